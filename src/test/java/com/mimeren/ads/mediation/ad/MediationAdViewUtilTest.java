/*
 * Robolectric tests of how MediationAdViewUtil.registerInteractionView turns a click on an ad view
 * into a started intent, and of when it sends an impression request. click registers the item on
 * one shared view, clicks it, and returns the next activity the shadow application recorded.
 * installPlay adds the Play Store package to the shadow package manager, which makes market
 * intents target that package.
 */
package com.mimeren.ads.mediation.ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testutil.Await;
import testutil.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class MediationAdViewUtilTest {
    final Application app = RuntimeEnvironment.getApplication();
    final View v = new View(app);

    static MediationAdItem item(String source, String type, String url) {
        MediationAdItem item = new MediationAdItem();
        item.setAdSource(source);
        item.setType(type);
        item.setDownloadUrl(url);
        return item;
    }

    Intent click(MediationAdItem item) {
        MediationAdViewUtil.registerInteractionView(app, v, item, false);
        v.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    void installPlay() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    @Test
    public void applovinClickOpensMarket() {
        MediationAdItem ad = item("applovin", null, "http://a/?package_name=com.x");
        Intent i = click(ad);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The package_name query value becomes a market details URI; with no Play Store installed,
        // the intent has no target package.
        assertEquals("market://details?id=com.x", i.getDataString());
        assertNull(i.getPackage());
        installPlay();
        assertEquals("com.android.vending", click(ad).getPackage());
        // Extra query parameters are ignored and only package_name is used, so this URL gives
        // com.y.
        ad.setDownloadUrl("http://a/?package_name=com.y&clk=1");
        assertEquals("market://details?id=com.y", click(ad).getDataString());
    }

    @Test
    public void moboappsByTypeImpressionAndNulls() throws Exception {
        MediationAdViewUtil.registerInteractionView(app, v, null, true);
        // A null item leaves the view without a click listener.
        assertFalse(v.hasOnClickListeners());
        installPlay();
        // For moboapps the type decides: market targets the Play Store, while page opens the
        // download URL as given, with no package.
        assertEquals("com.android.vending", click(item("moboapps", "market", "http://m/1")).getPackage());
        Intent i = click(item("moboapps", "page", "http://m/2"));
        assertEquals("http://m/2", i.getDataString());
        assertNull(i.getPackage());
        try (LocalServer s = new LocalServer()) {
            MediationAdItem ad = item("applovin", null, null);
            ad.setImpressionUrl(s.url("/n"));
            // With a null view no impression is sent, so the server should record only the second
            // path, giving "[/i]".
            MediationAdViewUtil.registerInteractionView(app, null, ad, true);
            ad.setImpressionUrl(s.url("/i"));
            MediationAdViewUtil.registerInteractionView(app, v, ad, true);
            // Waits for the asynchronous request before checking the exact list.
            Await.until(() -> !s.requests.isEmpty());
            assertEquals("[/i]", s.requests.toString());
        }
    }
}
