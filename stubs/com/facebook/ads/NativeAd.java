// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): registering a view
// only logs; the getters have nothing to give (tests override them).
package com.facebook.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NativeAd {

    /**
     * Only logs; the SDK tracks clicks and impressions there. Getters here always return null.
     */
    public void registerViewForInteraction(View view) {
        Log.d("NativeAd", "registered " + view);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        Log.d("NativeAd", "registered " + view + " with " + clickableViews.size() + " clickable views");
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public String getAdChoicesLinkUrl() {
        return null;
    }

    public abstract static class Image {
        public abstract String getUrl();
    }
}
