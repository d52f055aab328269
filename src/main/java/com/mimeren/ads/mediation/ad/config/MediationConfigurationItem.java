package com.mimeren.ads.mediation.ad.config;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed mediation config: the source order for each adunit, the ids for each adunit and
 * source, and the init info for each platform.
 */
public class MediationConfigurationItem {

    //config json key
    private static final String CONFIG_KEY_ADID = "adid";
    private static final String CONFIG_KEY_INITINFO = "initinfo";

    /** Key is adunit, value is list of ads
    * adimage - [BAIDU, FACEBOOK....]
    * adtop- [Baidu, mobvista....]
    * */
    Map<String, List<String>> mAdDatas;

    /** Key is platform, value is initinfo
     * baidu - 12345676
     * facebook - 34567889
     * */
    Map<String, String> mAdInitInfos;

    /** Key is adunit, value is list of ads id info
     * adimage - [{Baidu, 123456}, {Facebook, 78910}...]
     * adtop- [{mobvista, 34567889}, {BAIDU, 1234567}....]
     * */
    Map<String, List<MediationAdsIdBean>> mAdIdsInfo;


    /**
     * Requests read the config through getInstance, so data parsed into another instance is not
     * seen by them.
     */
    public MediationConfigurationItem() {
        mAdDatas = new HashMap<>();
        mAdInitInfos = new HashMap<>();
        mAdIdsInfo = new HashMap<>();
    }

    /**
     * The holder class is only initialized on the first getInstance call, so the instance is
     * created lazily, once, under the language's class-init locking.
     */
    private static class InnerSingleTon {
        static final MediationConfigurationItem sInstance = new MediationConfigurationItem();
    }

    public static MediationConfigurationItem getInstance() {
        return InnerSingleTon.sInstance;
    }

    /**
     * MediationConfigItem configuration exist three block.
     * adid and initinfo are RESERVED KEY, others is adsorce sequence.
     * @param str
     * {
     *      "data": {
     *          "adid": {
     *              "adimage": {
     *                  "baidu": "XXXXXX",
     *                  "facebook": "XXXXXX"
     *              },
     *              "adtop": {
     *                  "admob": "XXXXXX"
     *              }
     *          },
     *          "adimage": [
     *              "BAIDU",
     *              "FACEBOOK"
     *          ],
     *          "adtop": [
     *              "MOBVISTA",
     *              "FACEBOOK",
     *              "ADMOB",
     *              "APPLOVIN"
     *          ],
     *          "initinfo": {
     *              "baidu" : "XXXX",
     *              "facebook" : "XXXX"
     *          }
     *      }
     *    }
     *
     *
     */
    public void parseJsonToMediationConfigItem(String str) {
        // Every failure is swallowed. A block is cleared before it is filled, so a bad entry
        // leaves that map holding only the entries read before it, and later blocks are not parsed
        // at all.
        try {
            JSONObject json = new JSONObject(str);
            JSONObject data = json.optJSONObject("data");

            // parse ad id config info.
            JSONObject adlist = (JSONObject) data.remove(CONFIG_KEY_ADID);
            // parse init config info.
            JSONObject initInfo = (JSONObject) data.remove(CONFIG_KEY_INITINFO);

            // Sequences are parsed first because adid and initinfo have been removed from data.
            // Every key left here is an adunit whose value must be an array.
            if (data != null) {
                parseAdSequenceInfo(data);
            }
            if (adlist != null) {
                parseAdIdsInfo(adlist);
            }
            if (initInfo != null) {
                parseAdInitInfo(initInfo);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Replaces all sequences. Each value must be an array of strings, otherwise getJSONArray or
     * the cast throws and parsing stops.
     */
    private void parseAdSequenceInfo(JSONObject json) throws JSONException {
        if (json != null) {
            mAdDatas.clear();
            Iterator<String> sequence = json.keys();
            while (sequence.hasNext()) {
                String key = sequence.next();
                JSONArray array = json.getJSONArray(key);
                // key is adunit
                ArrayList<String> list = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        Object obj = array.get(i);
                        list.add((String)obj); // value is ad source such as FACEBOOK
                    }
                }
                mAdDatas.put(key, list);
            }
        }
    }

    /**
     * Replaces all init info. getString coerces values, so a number such as 12345676 is stored as
     * "12345676".
     */
    private void parseAdInitInfo(JSONObject json) throws JSONException {
        if (json != null) {
            mAdInitInfos.clear();
            Iterator<String> platformKey = json.keys();
            while (platformKey.hasNext()) {
                //key is platform such as FACEBOOK
                String key = platformKey.next();
                String value = json.getString(key); //initinfo
                mAdInitInfos.put(key, value);
            }
        }
    }

    /**
     * Replaces all ids. Each adunit maps to an object of source to id, and the beans follow that
     * object's key iteration order.
     */
    private void parseAdIdsInfo(JSONObject json) throws JSONException {
        if (json != null) {
            mAdIdsInfo.clear();
            Iterator<String> adkey = json.keys();
            while (adkey.hasNext()) {
                String key = adkey.next(); //key is adunit
                JSONObject jsdata = json.getJSONObject(key);
                Iterator<String> platformKey = jsdata.keys();
                List<MediationAdsIdBean> set = new ArrayList<>();
                while (platformKey.hasNext()) {
                    MediationAdsIdBean tmp = new MediationAdsIdBean();
                    //the key list as follow
                    String k = platformKey.next(); // k is platform such as FACEBOOK
                    String v = jsdata.getString(k);  // v is ad Id
                    tmp.mAdSource = k;
                    tmp.mAdSourceId = v;
                    set.add(tmp);
                }
                mAdIdsInfo.put(key, set);
            }
        }
    }

    /**
     * Get the init information.
     * @param adsource
     * @return
     */
    public String getInitInfoByPlatform(String adsource) {
        // An empty source gives "", but an unknown source gives null.
        String result = "";
        if (TextUtils.isEmpty(adsource)) {
            return result;
        } else {
            result = mAdInitInfos.get(adsource);
        }
        return result;
    }

    /**
     * get the ad id of adsource
     * @param adsource
     * @param adUnit
     * @return
     */
    public String getAdIdByPlatformAndAdunit(String adsource, String adUnit) {
        // Returns "" for an empty adunit or when nothing matches. The first bean with an equal
        // source wins, and the comparison is case-sensitive, so "admob" does not match "ADMOB".
        String result = "";
        if (TextUtils.isEmpty(adUnit)) {
            return result;
        }
        List<MediationAdsIdBean> adsList = mAdIdsInfo.get(adUnit);
        if (adsList != null) {
            for (MediationAdsIdBean bean : adsList) {
                if (bean.mAdSource != null && bean.mAdSource.equals(adsource)) {
                    return bean.mAdSourceId;
                }
            }
        }
        return result;
    }

    /**
     * Get the ad sequence list by adunit
     *
     * @param adunit
     * @return
     */
    public List<String> getAdSequenceByAdUnit(String adunit) {
        // Null for an empty or unknown adunit. The stored list itself is returned, so changing it
        // changes the config.
        List<String> result = null;
        if (TextUtils.isEmpty(adunit)) {
            return result;
        }
        result = mAdDatas.get(adunit);
        return result;
    }

    /**
     * Only the ids are cleared; sequences and init info stay.
     */
    public void clearAdsInfos() {
        if (mAdIdsInfo != null) {
            mAdIdsInfo.clear();
        }
    }
}
