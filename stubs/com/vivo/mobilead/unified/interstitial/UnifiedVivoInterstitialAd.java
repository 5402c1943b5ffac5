// Stand-in for the vivo interstitial ad (image or video): a show logs and answers onAdShow.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd extends StubAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        Log.d(TAG, "UnifiedVivoInterstitialAd.setMediaListener");
    }

    public void loadAd() {
        load("loadAd", listener::onAdReady, listener::onAdFailed);
    }

    public void loadVideoAd() {
        load("loadVideoAd", listener::onAdReady, listener::onAdFailed);
    }

    public void showAd() {
        Log.d(TAG, "UnifiedVivoInterstitialAd.showAd");
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity) {
        Log.d(TAG, "UnifiedVivoInterstitialAd.showVideoAd");
        listener.onAdShow();
    }
}
