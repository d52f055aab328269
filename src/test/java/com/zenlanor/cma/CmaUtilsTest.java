/*
 * Covers the ad loaders and the APK download in CmaUtils. Ads are fed in through AdLoader.queueAd
 * and NativeAdsManager.queueAds, and results arrive on the RecommendCallback and are gathered in
 * got in arrival order. Downloads are served by LocalServer and observed through notifications,
 * toasts and the progress shown on a launcher icon. Native graphics mode makes drawn bitmaps hold
 * real pixels, which the icon checks depend on.
 */
package com.zenlanor.cma;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.mimeren.ads.mediation.ad.config.MediationConfigurationItem;
import com.zenlanor.cma.clauncher.BubbleTextView;
import com.zenlanor.cma.clauncher.Launcher;
import com.zenlanor.cma.recommend.NativeAdData;
import com.zenlanor.cma.recommend.RecommendCallback;
import com.zenlanor.cma.recommend.RecommendItem;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import testutil.Await;
import testutil.LocalServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CmaUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
    /**
     * Collects the results of both callback overloads, so a test can count everything delivered
     * without knowing which one fired.
     */
    final List<Object> got = new ArrayList<>();
    final RecommendCallback cb = new RecommendCallback() {
        public void onRecommendLoaded(List<RecommendItem> items) { got.addAll(items); }
        public void onRecommendLoaded(List<NativeAdData> ads, boolean facebook) { got.addAll(ads); }
    };

    /**
     * A content ad with headline "Hi"; a null logo makes getLogo return null rather than an empty
     * image.
     */
    static NativeContentAd content(Drawable logo) {
        return new NativeContentAd() {
            public CharSequence getHeadline() { return "Hi"; }
            public Image getLogo() {
                return logo == null ? null : new Image() { public Drawable getDrawable() { return logo; } };
            }
        };
    }

    /**
     * A native ad with the given title; a null icon URL makes getAdIcon return null.
     */
    static NativeAd fb(String title, String icon) {
        return new NativeAd() {
            public String getAdTitle() { return title; }
            public Image getAdIcon() { return icon == null ? null : new Image() { public String getUrl() { return icon; } }; }
        };
    }

    /**
     * The trailing 9L matches the tag of the workspace icon in the progress test, which expects
     * that icon to receive the progress; the BubbleTextView passed here is a fresh one on no
     * screen.
     */
    void download(String key, String url) {
        CmaUtils.downloadApk(key, false, app, "App", "1", url, app.getFilesDir(), "app", new BubbleTextView(app), 9L);
    }

    @Test
    public void admobAdBecomesRoundedRecommendItem() {
        AdLoader.queueAd(content(new ColorDrawable(Color.RED)));
        AdLoader.queueAd(content(null));
        // Two queued ads and three loads: the third finds nothing queued, and only the ad with a
        // logo yields a RecommendItem, so got ends with one item.
        for (int i = 0; i < 3; i++) { // logo, no logo, no fill
            CmaUtils.loadAdmobAd(app, "unit", "admob-id", cb);
        }
        // The loads finish on the main looper, which is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, got.size());
        RecommendItem item = (RecommendItem) got.get(0);
        assertEquals("Hi", item.getTitle());
        Bitmap icon = ((BitmapDrawable) item.getIcon()).getBitmap();
        // The centre keeps the logo colour while the corner pixel is fully transparent (0),
        // showing the icon was rounded.
        assertEquals(Color.RED, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
        assertEquals(0, icon.getPixel(0, 0));
    }

    @Test
    public void facebookAdsBecomeNativeAdData() throws Exception {
        // Maps the key "fb" to placement "P7", which every NativeAdData is expected to carry.
        MediationConfigurationItem.getInstance()
                .parseJsonToMediationConfigItem("{\"data\":{\"adid\":{\"fb\":{\"facebook\":\"P7\"}}}}");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4×4 PNG served locally gives the first ad a reachable icon URL; the second ad has
        // none.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        try (LocalServer s = new LocalServer().answer("/i.png", 200, png.toByteArray())) {
            NativeAdsManager.queueAds(fb("A", s.url("/i.png")), fb("B", null));
            CmaUtils.loadFacebookAds(app, "fb", 5, cb);
            CmaUtils.loadFacebookAds(app, "fb", 5, cb); // no fill
            shadowOf(Looper.getMainLooper()).idle();
            // Cleared before the asserts, so the shared singleton config is reset even when an
            // assert fails.
            MediationConfigurationItem.getInstance().clearAdsInfos();
            assertEquals(2, got.size());
            for (int i = 0; i < 2; i++) {
                assertEquals("AB".substring(i, i + 1), ((NativeAdData) got.get(i)).getTitle());
                assertEquals("P7", ((NativeAdData) got.get(i)).getPlacementId());
            }
            // The icon is fetched in the background after the ad is delivered, so only the first
            // ad, the one with a URL, is awaited.
            Await.until(() -> ((NativeAdData) got.get(0)).getIcon() != null);
        }
    }

    @Test
    public void apkDownloadShowsProgressOnTheIconItIsMovedTo() throws Exception {
        List<String> seen = new ArrayList<>();
        // Records percentage and notification progress only while the icon's started flag is set;
        // the final entry "1.0/100" means both reached completion together.
        BubbleTextView moved = new BubbleTextView(app) {
            @Override
            public void setPercentage(float p) {
                super.setPercentage(p);
                if (started) {
                    seen.add(p + "/" + nm.getAllNotifications().get(0).extras.getInt(Notification.EXTRA_PROGRESS));
                }
            }
        };
        moved.setTag(9L);
        // The icon must sit in a live Launcher workspace with tag 9L for the download started by
        // download() to update it.
        Robolectric.buildActivity(Launcher.class).setup().get().getWorkspace().addView(moved);
        File apk = new File(app.getFilesDir(), "app.apk");
        try (LocalServer s = new LocalServer().answer("/a.apk", 200, new byte[20000])) {
            download("k", s.url("/a.apk"));
            // The file appears only once the download ends, and the server is closed only after
            // that.
            Await.until(apk::exists);
        }
        assertEquals(20000, apk.length());
        assertEquals("1.0/100", seen.get(seen.size() - 1));
        // After completion neither the icon nor LauncherFlags may still hold a pending state.
        assertFalse(moved.started || LauncherFlags.bubbleRefreshPending);
        Notification n = nm.getAllNotifications().get(0);
        assertEquals(app.getString(R.string.cma_download_complete), shadowOf(n).getContentTitle());
        // The finished notification opens the APK through the file provider content URI, not a
        // file path.
        assertEquals("content://com.zenlanor.cma.clauncher.fileprovider/files/app.apk",
                shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void failedApkDownloadIsShownAnd404Explained() throws Exception {
        // A server closed before use gives a connection failure; the fresh server below has no
        // answers and so returns 404 for the APK path.
        LocalServer closed = new LocalServer();
        closed.close();
        download("k", closed.url("/a.apk"));
        Await.until(() -> nm.size() == 1);
        assertNull(ShadowToast.getTextOfLatestToast());
        try (LocalServer s = new LocalServer()) {
            download("k404", s.url("/a.apk"));
            Await.until(() -> nm.size() == 2);
        }
        // The first call, given an icon view, showed no toast; this call with a null view is
        // expected to show the failure dialog message as a toast.
        CmaUtils.downloadApk("noicon", false, app, "App", "1", closed.url("/a.apk"), app.getFilesDir(), "app", null, 8L);
        Await.until(() -> nm.size() == 3);
        assertEquals(app.getString(R.string.cma_apk_download_failed_dialog_message),
                ShadowToast.getTextOfLatestToast());
        // Every failure, whatever its cause, leaves a notification titled as failed.
        for (Notification n : nm.getAllNotifications()) {
            assertEquals(app.getString(R.string.cma_download_failed), shadowOf(n).getContentTitle());
        }
    }
}
