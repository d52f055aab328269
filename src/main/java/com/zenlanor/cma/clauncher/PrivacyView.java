/*
 * The layout is built in code: a password field, a message line, and OK and close buttons stacked
 * vertically. OK compares the entered text with the password stored by PrefsManager. It closes
 * through the callback only when the text matches and the callback confirms the check. setMode
 * decides whether OK checks at all.
 */
package com.zenlanor.cma.clauncher;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cma.PrefsManager;

/**
 * Asks for the privacy password: a password field, OK, close and a message line.
 */
public class PrivacyView extends LinearLayout {
	/**
	 * Only MODE_CHECK lets OK check the password; MODE_LOCKED disables the field and shows the
	 * locked message.
	 */
	public static final int MODE_CHECK = 2004;
	public static final int MODE_LOCKED = 2005;

	private final EditText password;
	private final TextView message;
	private PrivacyCallback callback;
	private int mode = MODE_CHECK;

	public PrivacyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		password = new EditText(context);
		password.setId(R.id.privacy_password);
		password.setHint(R.string.privacy_hint);
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		message = new TextView(context);
		message.setId(R.id.privacy_message);
		Button ok = new Button(context);
		ok.setId(R.id.privacy_ok);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				check();
			}
		});
		Button close = new Button(context);
		close.setId(R.id.privacy_close);
		close.setText(R.string.privacy_close);
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The callback may be unset, in which case close does nothing.
				if (callback != null) {
					callback.onClose();
				}
			}
		});
		addView(password);
		addView(message);
		addView(ok);
		addView(close);
	}

	public void setPrivacyCallback(PrivacyCallback callback) {
		this.callback = callback;
	}

	public void setMode(int mode) {
		this.mode = mode;
		boolean locked = mode == MODE_LOCKED;
		password.setEnabled(!locked);
		message.setText(locked ? getContext().getString(R.string.privacy_locked) : "");
	}

	private void check() {
		// In MODE_LOCKED, or with any other mode value, OK does nothing.
		if (mode != MODE_CHECK) {
			return;
		}
		String entered = password.getText().toString();
		// A matching password with no callback, or with isPrivacyChecked returning false, still
		// shows the wrong-password message.
		if (entered.equals(PrefsManager.getInstance().getPassword())
				&& callback != null && callback.isPrivacyChecked()) {
			callback.onClose();
		} else {
			message.setText(R.string.privacy_wrong_password);
		}
	}
}
