// Stand-in for the vivo reward video ad: no video plays; showAd runs through the playback callbacks,
// show, start, completion, reward and close.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StubAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load("loadAd", listener::onAdReady, listener::onAdFailed);
    }

    public void showAd(Activity activity) {
        Log.d(TAG, "UnifiedVivoRewardVideoAd.showAd: the video plays through");
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
            mediaListener.onVideoCompletion();
        }
        listener.onRewardVerify();
        listener.onAdClose();
    }
}
