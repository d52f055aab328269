/*
 * A plain dialog built from the menu_dialog layout, with its texts taken from resource ids.
 * Callers set the title, message and button ids and the listener, then call initView to apply
 * them. Clicks on either button go on to that listener.
 */
package com.zenlanor.cma.clauncher.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.R;

/**
 * A dialog with a title, a message, an upgrade button and a cancel button.
 */
public class MenuDialog extends Dialog implements View.OnClickListener {
	private final LinearLayout view;
	/**
	 * The three ids start at 0, which is not a resource id, so each setter must run before
	 * initView.
	 */
	private int titleId;
	private int messageId;
	private int buttonTextId;
	private UpgradeCallback listener;

	public MenuDialog(Context context) {
		super(context);
		// This must come before setContentView, because Android rejects a window feature requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.menu_dialog, null);
		setContentView(view);
	}

	/** The dialog's content layout. */
	public LinearLayout getView() {
		return view;
	}

	public void setTitleText(int resId) {
		titleId = resId;
	}

	public void setMessage(int resId) {
		messageId = resId;
	}

	public void setButtonText(int resId) {
		buttonTextId = resId;
	}

	public void setListener(UpgradeCallback listener) {
		this.listener = listener;
	}

	/** Shows the texts set and joins the buttons to the listener. */
	public void initView() {
		((TextView) view.findViewById(R.id.menu_dialog_title)).setText(titleId);
		((TextView) view.findViewById(R.id.menu_dialog_message)).setText(messageId);
		Button upgrade = (Button) view.findViewById(R.id.menu_dialog_upgrade);
		upgrade.setText(buttonTextId);
		upgrade.setOnClickListener(this);
		view.findViewById(R.id.menu_dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.menu_dialog_upgrade) {
			listener.onUpgrade();
		} else {
			listener.onCancel();
		}
	}
}
