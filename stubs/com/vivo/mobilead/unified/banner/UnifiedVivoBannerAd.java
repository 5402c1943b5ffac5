// Stand-in for the vivo banner ad: a load answers with a placeholder banner view (see StubAd, AdBox).
package com.vivo.mobilead.unified.banner;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdBox;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;

public class UnifiedVivoBannerAd extends StubAd {
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load("loadAd", () -> listener.onAdReady(
                new AdBox(activity, "Banner ad", 0xFF1565C0, 320, 50, listener::onAdShow, listener::onAdClose)), listener::onAdFailed);
    }
}
