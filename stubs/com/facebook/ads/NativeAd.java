// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): registering a view
// only logs.
package com.facebook.ads;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NativeAd {

    public void registerViewForInteraction(View view) {
        Log.d("NativeAd", "registered " + view);
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        Log.d("NativeAd", "registered " + view + " with " + clickableViews.size() + " clickable views");
    }
}
