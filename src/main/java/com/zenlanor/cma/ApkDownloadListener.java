/*
 * Follows one APK download and reacts only to callbacks whose url argument equals this listener's
 * task id. Progress goes to the download notification, to CmaUtils.progresses and to the workspace
 * BubbleTextView. That view is reached through CmaUtils.downloadIds, which maps task id to item
 * id, and CmaUtils.bubbleViews, which maps item id to view. Completion renames the finished file
 * to apkName.apk, notifies and retires the bubble. Errors stop the bubble animation and notify.
 * The static CmaUtils maps are state shared by all downloads.
 */
package com.zenlanor.cma;

import android.content.Context;
import android.widget.Toast;

import com.zenlanor.cma.clauncher.BubbleTextView;
import com.zenlanor.cma.clauncher.Launcher;
import com.zenlanor.cma.download.core.DownLoadNotify;
import com.zenlanor.elegant.download.DownloadListener;
import com.download.core.util.DownloadIdUtils;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

final class ApkDownloadListener extends DownloadListener {

	BubbleTextView bubbleView;

	final Context context;
	final String key;
	final String appName;
	final String version;
	final String url;
	final String apkName;
	final File downloadDir;

	String taskId;
	final boolean silent;

	ApkDownloadListener(String key, boolean silent, Context context,
			String appName, String version, String url, File downloadDir,
			String apkName) {
		super();
		this.key = key;
		// Id of the download task that belongs to this key
		this.taskId = DownloadIdUtils.getTaskId(key);
		this.silent = silent;
		this.context = context;
		this.appName = appName;
		this.version = version;
		this.url = url;
		this.downloadDir = downloadDir;
		this.apkName = apkName;
	}

	@Override
	public void onDownloadComplete(Object result, String url) {
		File tempFile = (File) result;
		super.onDownloadComplete(tempFile, url);
		// Every task's callbacks arrive here, so the url argument is compared with this listener's
		// task id.
		if (url.equals(taskId)) {
			CmaUtils.init();
			String saveName = tempFile.getName();
			// The extension is taken from the last '.' of the URL stored for this task, e.g.
			// ".apk" for ".../app.apk".
			String tail = CmaUtils.urls.get(url).substring(
					CmaUtils.urls.get(url).lastIndexOf("."));
			// The file on disk is the temp file's name plus that extension.
			File sourceFile = new File(downloadDir.toString(), saveName + tail);
			File destFile = new File(downloadDir.toString(), apkName + ".apk");

			// Give the finished file its final .apk name
			sourceFile.renameTo(destFile);
			DownLoadNotify.notifyComplete(url, destFile);
			// Dropping the URL entry marks this task as no longer active.
			CmaUtils.urls.remove(url);

			if (CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId)) != null) {
				CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId))
						.stopAnimation();
				CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId))
						.setPercentage(1);
				CmaUtils.bubbleViews.remove(CmaUtils.downloadIds.get(taskId));
			}
		}
	}

	@Override
	public void onDownloadProgress(long total, long current, long status,
			String url) {
		super.onDownloadProgress(total, current, status, url);
		if (url.equals(taskId)) {
			// Integer division truncates to whole percent, then the value is scaled to a fraction:
			// current 512 and total 2048 give 25, then 0.25.
			float percent = (float) (Math.round(current * 100 / total) / 100.0);
			// The notification takes the whole-percent value, 25 in the example above.
			DownLoadNotify.notifyProgress(url, (int)(current * 100 / total));
			CmaUtils.progresses.put(CmaUtils.downloadIds.get(taskId),
					percent);
			if (CmaUtils.downloadIds.get(taskId) != null) {
				// While a refresh is pending, the cached view is discarded and looked up again on
				// the workspace by item id. It is then re-iconed, animated and cached. The flag is
				// cleared only once a Launcher exists, so a null instance makes the next progress
				// call retry.
				if (LauncherFlags.bubbleRefreshPending) {
					CmaUtils.bubbleViews.remove(CmaUtils.downloadIds
							.get(taskId));
					if (Launcher.getInstance() != null) {
						bubbleView = (BubbleTextView) Launcher.getInstance()
								.getWorkspace()
								.getViewByItemId(
										CmaUtils.downloadIds.get(taskId));
						bubbleView.setIcon(bubbleView
								.getCompoundDrawables()[1]);
						bubbleView.setDraw(true);
						bubbleView.startAnimation();
						CmaUtils.bubbleViews.put(
								CmaUtils.downloadIds.get(taskId),
								bubbleView);
						bubbleView.setPercentage(percent);
						LauncherFlags.bubbleRefreshPending = false;
					}
				} else if (CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId)) != null) {
					bubbleView = CmaUtils.bubbleViews
							.get(CmaUtils.downloadIds.get(taskId));
					// Starts the animation only if it is not already running.
					if (!bubbleView.started) {
						bubbleView.startAnimation();
					}
					bubbleView.setPercentage(percent);
				}
			}
		}
	}

	@Override
	public void onDownloadError(int error, String url) {
		super.onDownloadError(error, url);
		if (url.equals(taskId)) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("app_name", appName);
			params.put("errorCode", String.valueOf(error));
			CmaUtils.init();
			// Only a 404 shows the long toast; every error still notifies and clears the URL.
			if (error == HttpURLConnection.HTTP_NOT_FOUND) {
				Toast.makeText(context, R.string.cma_apk_download_failed_dialog_message,
						Toast.LENGTH_LONG).show();
			}
			if (CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId)) != null) {
				CmaUtils.bubbleViews.get(CmaUtils.downloadIds.get(taskId))
						.stopAnimation();
			}
			DownLoadNotify.notifyError(url);
			CmaUtils.urls.remove(url);
		}
	}

}
