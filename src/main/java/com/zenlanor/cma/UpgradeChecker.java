/*
 * Fetches upgrade text from a fixed HTTPS address with blocking I/O and passes the whole body to
 * AlarmUtils.onUpgradeInfo. On any IOException the trace is printed and onUpgradeInfo is not
 * called. The connection is disconnected in every case.
 */
package com.zenlanor.cma;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class UpgradeChecker implements Runnable {

	final AlarmUtils.InnerBroadCast receiver;

	UpgradeChecker(AlarmUtils.InnerBroadCast receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			String path = "https://launcher-updates.example/api/ios_launcher_upgrade.html";
			URL url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			InputStream inputStream = conn.getInputStream();
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line = "";
			String result = "";
			while ((line = bufferedReader.readLine()) != null) {
				// Lines are joined without separators, so line breaks in the response are lost.
				result += line;
			}
			inputStream.close();
			bufferedReader.close();
			AlarmUtils.onUpgradeInfo(result);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

}
