/*
 * Four static maps link a download to its icon. A task id resolves to its URL and to a launcher
 * item id, and the item id resolves to the BubbleTextView and its last progress. downloadApk fills
 * three of these maps before starting Downloader, which is why it calls init first. Alongside this
 * are navigation bar helpers, ad loading that hands results to a RecommendCallback through
 * listener adapters, and a notification builder.
 */
package com.zenlanor.cma;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.Display;
import android.view.WindowManager;

import com.download.core.util.DownloadIdUtils;
import com.facebook.ads.NativeAdsManager;
import com.mimeren.ads.mediation.ad.AdConstant;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import com.mimeren.ads.mediation.request.AdBeanInfo;
import com.mimeren.ads.mediation.request.AdRequestFactory;
import com.zenlanor.cma.clauncher.BubbleTextView;
import com.zenlanor.cma.recommend.RecommendCallback;
import com.zenlanor.elegant.download.Downloader;

import java.io.File;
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

	/**
	 * Creates all four maps together on the first call. urls doubles as the "already initialised"
	 * marker, so later calls keep the existing entries. Synchronized so two threads cannot both
	 * see null and replace each other's maps.
	 */
	public static synchronized void init() {
		if (urls == null) {
			urls = new HashMap<String, String>();
			downloadIds = new HashMap<String, Long>();
			bubbleViews = new HashMap<Long, BubbleTextView>();
			progresses = new HashMap<Long, Float>();
		}
	}

	/**
	 * Weak references let a finished activity be collected while still listed.
	 * LauncherApplication.exit finishes the ones still alive and then clears the list.
	 */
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
		// Either axis counts, since the bar can sit at the side in landscape. For example, a real
		// height of 2340 against a usable height of 2214 returns true.
		return real.y > usable.y || real.x > usable.x;
	}

	public static int getNavBarHeight(Context context) {
		Resources resources = context.getResources();
		int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the framework has no such dimension, and that case yields 0
		// rather than an exception.
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}

	/**
	 * Looks up the Facebook placement id configured for the given unit name.
	 */
	public static String getPlacementId(String unit) {
		return MediationConfigurationItem.getInstance()
				.getAdIdByPlatformAndAdunit(AdConstant.AD_FACEBOOK, unit);
	}

	/** Loads an ad for the unit through the mediation library; the callback gets it as a RecommendItem. */
	public static void loadAdmobAd(Context context, String adUnit, String admobId,
			RecommendCallback callback) {
		AdBeanInfo info = new AdBeanInfo();
		info.mAdId = adUnit;
		info.mAdmobId = admobId;
		// The unit and AdMob ids travel in the AdBeanInfo, and AdRequestListener adapts the
		// outcome for the callback.
		new AdRequestFactory(new AdRequestListener(context, callback), context, info).load();
	}

	/** Loads up to maxCount Facebook ads for the placement; the callback gets them as NativeAdData. */
	public static void loadFacebookAds(Context context, String placement, int maxCount,
			RecommendCallback callback) {
		// The manager receives the configured placement id, while the listener keeps the raw unit
		// name and count.
		NativeAdsManager manager = new NativeAdsManager(context, getPlacementId(placement), maxCount);
		manager.setListener(new FacebookAdsListener(manager, placement, maxCount, callback));
		manager.loadAds();
	}

	/** Downloads an APK to downloadDir/apkName.apk, its progress shown on the icon of item itemId. */
	public static void downloadApk(String key, boolean silent, Context context, String appName,
			String version, String url, File downloadDir, String apkName,
			BubbleTextView bubbleView, long itemId) {
		// Ensures the maps exist before the puts below.
		init();
		String taskId = DownloadIdUtils.getTaskId(key);
		urls.put(taskId, url);
		// The task id keys both urls and downloadIds, and itemId keys bubbleViews. A progress
		// update can thus go from task id to item id to view.
		downloadIds.put(taskId, itemId);
		bubbleViews.put(itemId, bubbleView);
		Downloader.start(url, downloadDir, taskId, new ApkDownloadListener(key, silent, context,
				appName, version, url, downloadDir, apkName));
	}

	/** A notification builder on the app's channel, which it creates from Android O on. */
	public static NotificationCompat.Builder notificationBuilder(Context context) {
		String channel = context.getPackageName();
		// NotificationChannel exists only from API 26 on. Creating a channel whose id already
		// exists does not make a second one, so calling this before each notification is
		// acceptable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.createNotificationChannel(new NotificationChannel(channel,
							context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
		}
		// Below O, the compat builder ignores the channel id.
		return new NotificationCompat.Builder(context, channel);
	}
}
