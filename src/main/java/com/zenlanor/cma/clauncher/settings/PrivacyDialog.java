/*
 * Full-screen dialog that hosts a PrivacyView and registers itself as that view's callback. The
 * view's close request dismisses the dialog, and app selection events are ignored. The check
 * result comes from a PrivacyChecker supplied through bindChecker. Callers pick a mode with
 * showLockedMode or bindChecker.
 */
package com.zenlanor.cma.clauncher.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.clauncher.AppItem;
import com.zenlanor.cma.clauncher.BackgroundUtils;
import com.zenlanor.cma.clauncher.LauncherApplication;
import com.zenlanor.cma.clauncher.PrivacyCallback;
import com.zenlanor.cma.clauncher.PrivacyView;
import com.zenlanor.cma.clauncher.R;
import com.zenlanor.cma.clauncher.menu.bitmapfun.BitmapSupport;

import java.util.ArrayList;

public final class PrivacyDialog extends Dialog implements PrivacyCallback {
	private PrivacyView privacyView;
	private ViewGroup container;
	/**
	 * Null until bindChecker runs; while null, isPrivacyChecked reports false.
	 */
	private PrivacyChecker checker;

	public PrivacyDialog(Context context, ViewGroup parent) {
		super(context, R.style.Theme_Dialog_Privacy);
		this.setContentView(R.layout.privacy_view);

		privacyView = (PrivacyView) this.findViewById(R.id.privacy);
		this.privacyView.setPrivacyCallback(this);
		this.container = parent;

		// Adds bottom padding equal to the navigation bar height, but only when BitmapSupport asks
		// for it and the bar is showing, so content is not drawn under the bar.
		if (BitmapSupport.shouldPadBottom() && CmaUtils.isNavBarShown(context)) {
			View bg = findViewById(R.id.layoutContainer);
			bg.setPadding(0, 0, 0, CmaUtils.getNavBarHeight(context));
		}
	}

	@Override
	protected final void onStart() {
		super.onStart();
		// Reloaded on every start; when no background drawable is returned, the view keeps its
		// current background.
		Drawable drawable = BackgroundUtils.getBackground(LauncherApplication.getInstance());
		if (drawable != null) {
			privacyView.setBackgroundDrawable(drawable);
		}
	}

	@Override
	protected final void onStop() {
		super.onStop();
	}

	public final void showLockedMode() {
		privacyView.setMode(PrivacyView.MODE_LOCKED);
	}

	/**
	 * Binding a checker also switches the view to MODE_CHECK.
	 */
	public final void bindChecker(PrivacyChecker checker) {
		this.checker = checker;
		privacyView.setMode(PrivacyView.MODE_CHECK);
	}

	@Override
	public final void onClose() {
		this.dismiss();
	}

	@Override
	public final void onAppSelected(AppItem app) {
	}

	@Override
	public final void onAppsChanged(ArrayList<AppItem> lockedApps, ArrayList<AppItem> unlockedApps) {
	}

	@Override
	public final boolean isPrivacyChecked() {
		return this.checker != null ? this.checker.check() : false;
	}
}
