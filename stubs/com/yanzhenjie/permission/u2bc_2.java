// Stand-in for the permission library's request, with the names the code calls (the real
// library has not these names): u2bc_2.ʻ(fragment).ʼ().ʻ(granted).ʿ() asks for "draw over other
// apps". When Settings.canDrawOverlays allows it, granted runs at once; otherwise the overlay
// permission settings of the app open and nothing runs.
package com.yanzhenjie.permission;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public final class u2bc_2 {
    private final Fragment fragment;
    private u2bb_2<?> granted;

    private u2bc_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** A request made from the fragment. */
    public static u2bc_2 ʻ(Fragment fragment) {
        return new u2bc_2(fragment);
    }

    /** Asks for the overlay ("draw over other apps") permission. */
    public u2bc_2 ʼ() {
        return this;
    }

    /** What runs when the permission is granted. */
    public u2bc_2 ʻ(u2bb_2<?> granted) {
        this.granted = granted;
        return this;
    }

    /** Starts the request. */
    public void ʿ() {
        if (Settings.canDrawOverlays(fragment.getActivity())) {
            granted.ʻ();
        } else {
            fragment.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + fragment.getActivity().getPackageName())));
        }
    }
}
