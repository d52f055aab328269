package com.zenlanor.cma;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.mimeren.ads.mediation.ad.AdConstant;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import com.zenlanor.cma.clauncher.BubbleTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Launcher-wide helpers and the state shared by running downloads.
 */
public final class CmaUtils {

	/** Download task id to its URL. */
	public static Map<String, String> urls;
	/** Download task id to the launcher item id whose icon shows its progress. */
	public static Map<String, Long> downloadIds;
	/** Launcher item id to its icon. */
	public static Map<Long, BubbleTextView> bubbleViews;
	/** Launcher item id to the last progress shown, from 0 to 1. */
	public static Map<Long, Float> progresses;

	/** The activities to finish when the launcher exits. */
	public static final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

	public static synchronized void init() {
		if (urls == null) {
			urls = new HashMap<String, String>();
			downloadIds = new HashMap<String, Long>();
			bubbleViews = new HashMap<Long, BubbleTextView>();
			progresses = new HashMap<Long, Float>();
		}
	}

	public static void initActivity(Activity activity) {
		synchronized (activities) {
			activities.add(new WeakReference<Activity>(activity));
		}
	}

	public static boolean isNavBarShown(Context context) {
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		Point real = new Point();
		Point usable = new Point();
		display.getRealSize(real);
		display.getSize(usable);
		return real.y > usable.y || real.x > usable.x;
	}

	public static int getNavBarHeight(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	public static String getPlacementId(String unit) {
		return MediationConfigurationItem.getInstance()
				.getAdIdByPlatformAndAdunit(AdConstant.AD_FACEBOOK, unit);
	}
}
