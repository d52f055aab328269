/*
 * The action string is the package name plus a fixed suffix, so the receiver registered here hears
 * only this app's alarm broadcast. onUpgradeInfo compares the version_code in the fetched JSON
 * with the installed versionCode. It posts the notification only when the remote value is larger.
 * A JSON or package lookup failure ends the check silently.
 */
package com.zenlanor.cma;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.zenlanor.cma.clauncher.LauncherApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The daily upgrade check: an alarm wakes InnerBroadCast, which runs UpgradeChecker; a newer
 * version posts a notification that opens the app's page on Google Play.
 */
public final class AlarmUtils {
	/**
	 * A fixed id means each newer-version notice replaces the previous one instead of stacking.
	 */
	private static final int UPGRADE_NOTIFICATION_ID = 1;

	public static void start(Context context) {
		String action = context.getPackageName() + ".UPGRADE_CHECK";
		// The receiver is registered with the context rather than in the manifest, so broadcasts
		// reach it only while this process runs.
		context.registerReceiver(new InnerBroadCast(), new IntentFilter(action));
		// Request code 0 with an equal intent yields the same PendingIntent on every call.
		// setInexactRepeating therefore replaces the earlier alarm rather than adding a second
		// one.
		PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(action), 0);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setInexactRepeating(
				AlarmManager.RTC, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, operation);
	}

	/** page: JSON with the newest version_code. */
	static void onUpgradeInfo(String page) {
		Context context = LauncherApplication.getInstance();
		try {
			int newest = new JSONObject(page).getInt("version_code");
			int installed = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionCode;
			// Equal versions count as up to date. For example, remote 12 against installed 12
			// returns without notifying.
			if (newest <= installed) {
				return;
			}
		} catch (JSONException | PackageManager.NameNotFoundException e) {
			return;
		}
		Intent market = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()))
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(
				UPGRADE_NOTIFICATION_ID, CmaUtils.notificationBuilder(context)
						.setSmallIcon(android.R.drawable.stat_sys_download)
						.setContentTitle(context.getString(R.string.cma_upgrade_title))
						.setContentText(context.getString(R.string.cma_upgrade_text))
						.setAutoCancel(true)
						.setContentIntent(PendingIntent.getActivity(context, 0, market, 0))
						.build());
	}

	public static class InnerBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// onReceive runs on the main thread, so the check is started on a new thread.
			new Thread(new UpgradeChecker(this)).start();
		}
	}
}
