// Stand-in for the ad service, which is not rebuilt here: it takes the same calls and shows no ad.
package com.dorribex.musicdrums;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

public class AdAdmob {

    public AdAdmob(Context context) {
    }

    /**
     * The ad service would place a banner in adContainerView; the stand-in leaves it empty.
     */
    public void BannerAd(RelativeLayout adContainerView, Activity activity) {
    }

    /**
     * The ad service would show a full-screen ad over activity; the stand-in shows none.
     */
    public void FullscreenAd(Activity activity) {
    }
}
