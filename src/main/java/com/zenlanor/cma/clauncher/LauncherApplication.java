/*
 * On startup it records itself as the static instance and builds the phone status info from
 * connectivity, the Android ID and the channel string. It hands that info to the mediation manager
 * before requesting the strategy and initialising AdMob, then schedules the daily upgrade alarm.
 * exit finishes the activities that CmaUtils has recorded.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.ad.PhoneStatusInfo;
import com.zenlanor.cma.AlarmUtils;
import com.zenlanor.cma.CmaUtils;

import java.lang.ref.WeakReference;

/**
 * The launcher's application: starts the ad mediation library and the upgrade check.
 */
public class LauncherApplication extends Application {
	private static LauncherApplication instance;

	public static LauncherApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, because PrefsManager, AlarmUtils.onUpgradeInfo and others read getInstance.
		instance = this;
		PhoneStatusInfo info = new PhoneStatusInfo();
		info.setNetworkState(networkState());
		info.setAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
		info.setGAID("");
		info.setChannel(getString(R.string.channel));
		MediationAdsManager manager = MediationAdsManager.getInstance();
		// The info is given to the manager before the strategy and AdMob calls that follow.
		manager.initSDK(this, info);
		manager.requestAdStrategory();
		manager.initAdmob(getString(R.string.admob_app_id));
		AlarmUtils.start(this);
	}

	private String networkState() {
		NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			return "none";
		}
		// Any connected type other than Wi-Fi, such as Ethernet, reports as mobile.
		return network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	/** Finishes every activity recorded by CmaUtils.initActivity. */
	public void exit() {
		synchronized (CmaUtils.activities) {
			for (WeakReference<Activity> ref : CmaUtils.activities) {
				Activity activity = ref.get();
				if (activity != null) {
					activity.finish();
				}
			}
			// Cleared afterwards, so no activity is finished twice and dead references do not pile
			// up.
			CmaUtils.activities.clear();
		}
	}
}
