/*
 * Helpers for the AppLovin source. One assembles the request's query parameters from the mediation
 * manager's app and device info. The other turns the XML reply into a MediationAdItem. The parse
 * gathers each element's text into a flat name-to-text map, so nesting is ignored and a repeated
 * tag keeps its last value. An item is produced only when both title and download_url are
 * non-empty.
 */
package com.mimeren.ads.mediation.util;

import android.text.TextUtils;
import android.util.Log;
import android.util.Xml;

import com.mimeren.ads.mediation.ad.AdConstant;
import com.mimeren.ads.mediation.ad.MediationAdItem;
import com.mimeren.ads.mediation.ad.MediationAdsManager;
import com.mimeren.ads.mediation.ad.PhoneStatusInfo;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the AppLovin ad request and reads its XML reply:
 * {@code <ad><title/><description/><icon_url/><banner_url/><cta/><impression_url/>
 * <download_url/><package_name/></ad>}.
 */
public class AppLovinAdUtil {
    static final String TAG = AppLovinAdUtil.class.getSimpleName();

    /**
     * sdk_key, package name and version code are always put, and the device fields only when the
     * manager has phone status info. Values may be null here; HttpRequestUtil.executeGetHttp skips
     * null-valued entries when building the query.
     */
    public static Map<String, String> buildRequestParams() {
        MediationAdsManager manager = MediationAdsManager.getInstance();
        PhoneStatusInfo info = manager.getPhoneStatusInfo();
        Map<String, String> params = new HashMap<>();
        params.put("sdk_key", MediationConfigurationItem.getInstance()
                .getInitInfoByPlatform(AdConstant.AD_APPLOVIN));
        params.put("package_name", manager.getPackageName());
        params.put("version_code", String.valueOf(manager.getVersionCode()));
        if (info != null) {
            params.put("network", info.getNetworkState());
            params.put("android_id", info.getAndroidId());
            params.put("gaid", info.getGAID());
            params.put("channel", info.getChannel());
        }
        return params;
    }

    /**
     * Returns null both when the XML cannot be parsed and when a required field is missing, so a
     * caller cannot tell these two cases apart.
     */
    public static MediationAdItem parseAppLovinXml(String xml) {
        Map<String, String> fields = new HashMap<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            String name = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                    event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    // Remembers the element just opened, so the text that follows is filed under
                    // its name.
                    name = parser.getName();
                } else if (event == XmlPullParser.TEXT && name != null) {
                    // Text is trimmed before storing. For example, <title> Foo </title> stores
                    // title=Foo. Whitespace between a closing tag and the next opening tag is
                    // skipped, because name is null there.
                    fields.put(name, parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    // Clearing the name here keeps text after a closing tag from being filed under
                    // the element that just closed.
                    name = null;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }
        // title and download_url are the minimum an item needs; every other field may be left
        // null.
        if (TextUtils.isEmpty(fields.get("title")) || TextUtils.isEmpty(fields.get("download_url"))) {
            return null;
        }
        MediationAdItem item = new MediationAdItem();
        item.setAdSource(AdConstant.AD_APPLOVIN);
        item.setTitle(fields.get("title"));
        item.setDescription(fields.get("description"));
        item.setIconUrl(fields.get("icon_url"));
        item.setBannerUrl(fields.get("banner_url"));
        item.setCta(fields.get("cta"));
        item.setImpressionUrl(fields.get("impression_url"));
        item.setDownloadUrl(fields.get("download_url"));
        item.setPkgName(fields.get("package_name"));
        return item;
    }
}
