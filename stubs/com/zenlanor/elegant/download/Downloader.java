// Replacement for the maker's download library (not served). On a background thread it GETs the
// URL into downloadDir/<task id><the URL's extension> and reports to the listener on the main
// thread, the task id standing as "url": onDownloadProgress(total, current, HTTP status) as bytes
// arrive when the length is known, then onDownloadComplete(downloadDir/<task id>) (the listener
// adds the extension), or onDownloadError(HTTP code, or -1 when there is none).
package com.zenlanor.elegant.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class Downloader {

	public static void start(final String url, final File downloadDir, final String taskId,
			final DownloadListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				int code = -1;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					code = conn.getResponseCode();
					if (code == HttpURLConnection.HTTP_OK) {
						final long total = conn.getContentLength();
						final int status = code;
						InputStream in = conn.getInputStream();
						OutputStream out = new FileOutputStream(new File(downloadDir,
								taskId + url.substring(url.lastIndexOf('.'))));
						byte[] buffer = new byte[4096];
						long current = 0;
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
							current += read;
							if (total > 0) {
								final long done = current;
								main.post(new Runnable() {
									@Override
									public void run() {
										listener.onDownloadProgress(total, done, status, taskId);
									}
								});
							}
						}
						out.close();
						in.close();
						conn.disconnect();
						main.post(new Runnable() {
							@Override
							public void run() {
								listener.onDownloadComplete(new File(downloadDir, taskId), taskId);
							}
						});
						return;
					}
					conn.disconnect();
				} catch (IOException e) {
					Log.w("Downloader", url + ": " + e);
					code = -1;
				}
				final int error = code;
				main.post(new Runnable() {
					@Override
					public void run() {
						listener.onDownloadError(error, taskId);
					}
				});
			}
		}).start();
	}
}
