/*
 * Drives AdRequestFactory through one load at a time and reads the outcome from a listener that
 * records either the item count with the first item's source or the failure message. load() clears
 * the record first, so each call returns only its own result, and it waits for background work
 * with Await.
 */
package com.mimeren.ads.mediation.request;

import static org.junit.Assert.*;

import android.content.Context;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mimeren.ads.mediation.ad.MediationAdItem;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;

@RunWith(RobolectricTestRunner.class)
public class AdRequestFactoryTest {
    final Context app = RuntimeEnvironment.getApplication();
    final List<String> got = new ArrayList<>();
    final RequestListener listener = new RequestListener() {
        public void onSuccess(List<MediationAdItem> items) {
            got.add(items.size() + " " + items.get(0).getAdSource());
        }

        public void onFailed(String message) {
            got.add(message);
        }
    };

    static AdBeanInfo info(String unit, String admobId) {
        AdBeanInfo info = new AdBeanInfo();
        info.mAdId = unit;
        info.mAdmobId = admobId;
        return info;
    }

    String load(String admobId) throws Exception {
        got.clear();
        new AdRequestFactory(listener, app, info("unit", admobId)).load();
        Await.until(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void loadsThroughAdmob() throws Exception {
        // With no ad queued the load fails; after AdLoader.queueAd the next load succeeds with one
        // content item.
        assertEquals("AdmobAdRequest, loadAdFailed: 3", load("app"));
        AdLoader.queueAd(new NativeContentAd() {
            public CharSequence getHeadline() {
                return null;
            }

            public Image getLogo() {
                return null;
            }
        });
        assertEquals("1 admob_content", load("app"));
    }

    @Test
    public void missingIds() throws Exception {
        assertEquals("admob id is null", load(null));
        // A missing admob id is reported through onFailed, while an empty unit id makes the
        // constructor throw at once.
        assertThrows(IllegalStateException.class, () -> new AdRequestFactory(listener, app, info("", "app")));
    }
}
