// Replacement for the maker's download library (not served): what a download reports; the base
// does nothing. See Downloader.
package com.zenlanor.elegant.download;

public class DownloadListener {

	public void onDownloadComplete(Object result, String url) {
	}

	public void onDownloadProgress(long total, long current, long status, String url) {
	}

	public void onDownloadError(int error, String url) {
	}
}
