/*
 * Keeps at most one fake notch view in a system overlay window, held in static fields. init stores
 * the application context and must run before enable or disable. enable builds a pill shape and
 * adds it; disable removes it and clears the field, so a later enable can add it again.
 */
package com.zenlanor.cma.clauncher.menu.cutout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Shows a black rounded notch in an overlay window at the top centre of the screen.
 */
public final class CutoutHelper {
	private static final int WIDTH_DP = 160;
	private static final int HEIGHT_DP = 28;

	private static Context context;
	private static View notch;

	public static void init(Context context) {
		// The application context lives as long as the process, so the static field holds no
		// activity.
		CutoutHelper.context = context.getApplicationContext();
	}

	/** Adds the notch window unless it is already shown. */
	public static void enable() {
		if (notch != null) {
			return;
		}
		float density = context.getResources().getDisplayMetrics().density;
		GradientDrawable shape = new GradientDrawable();
		shape.setColor(Color.BLACK);
		// Half the height makes the ends fully round; at density 2 the notch is 320 by 56 pixels
		// with a 28 pixel radius.
		shape.setCornerRadius(HEIGHT_DP * density / 2);
		notch = new View(context);
		notch.setBackground(shape);
		// The window neither takes focus nor takes touches, so input reaches whatever lies
		// beneath. LAYOUT_IN_SCREEN places it against the whole screen rather than below the
		// status bar.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				(int) (WIDTH_DP * density), (int) (HEIGHT_DP * density),
				WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		windowManager().addView(notch, params);
	}

	public static void disable() {
		if (notch != null) {
			windowManager().removeView(notch);
			notch = null;
		}
	}

	private static WindowManager windowManager() {
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}
}
