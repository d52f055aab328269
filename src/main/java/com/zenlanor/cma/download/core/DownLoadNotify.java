/*
 * Posts download notifications through the system NotificationManager, each keyed by the task id
 * as tag with id 0. A task's later state therefore replaces its earlier one, while other tasks
 * keep their own notifications. All three calls share one builder helper that sets the icon and
 * title from the application context.
 */
package com.zenlanor.cma.download.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.zenlanor.cma.CmaUtils;
import com.zenlanor.cma.R;
import com.zenlanor.cma.clauncher.LauncherApplication;

import java.io.File;

/**
 * One notification per download task (tagged with its id): its progress, then "downloaded", whose
 * tap opens the APK for install, or "failed".
 */
public final class DownLoadNotify {
	/** Declared in the manifest with the paths of res/xml/download_paths.xml. */
	private static final String AUTHORITY = "com.zenlanor.cma.clauncher.fileprovider";

	public static void notifyProgress(String taskId, int percent) {
		// percent is drawn against a maximum of 100, so 45 fills 45 percent of the bar. Ongoing
		// keeps the notification from being swiped away, and alert-once stops each update from
		// sounding again.
		notify(taskId, builder(R.string.cma_download_progress, android.R.drawable.stat_sys_download)
				.setOngoing(true)
				.setOnlyAlertOnce(true)
				.setProgress(100, percent, false));
	}

	public static void notifyComplete(String taskId, File apk) {
		Context context = LauncherApplication.getInstance();
		// FileProvider gives a content URI for the file and throws if the file lies outside the
		// provider's paths. The read grant lets the installer open the file, and NEW_TASK is
		// needed because the activity starts from outside an activity.
		Intent install = new Intent(Intent.ACTION_VIEW)
				.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, apk),
						"application/vnd.android.package-archive")
				.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		// The request code is the task id's hash, so each task keeps its own PendingIntent and
		// FLAG_UPDATE_CURRENT refreshes only that one, unless two ids share a hash.
		notify(taskId, builder(R.string.cma_download_complete, android.R.drawable.stat_sys_download_done)
				.setContentText(apk.getName())
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, taskId.hashCode(), install,
						PendingIntent.FLAG_UPDATE_CURRENT)));
	}

	public static void notifyError(String taskId) {
		// This replaces the progress notification of the same task, and auto-cancel removes it on
		// tap.
		notify(taskId, builder(R.string.cma_download_failed, android.R.drawable.stat_notify_error)
				.setAutoCancel(true));
	}

	private static NotificationCompat.Builder builder(int title, int icon) {
		Context context = LauncherApplication.getInstance();
		return CmaUtils.notificationBuilder(context)
				.setSmallIcon(icon)
				.setContentTitle(context.getString(title));
	}

	private static void notify(String taskId, NotificationCompat.Builder builder) {
		((NotificationManager) LauncherApplication.getInstance()
				.getSystemService(Context.NOTIFICATION_SERVICE)).notify(taskId, 0, builder.build());
	}
}
