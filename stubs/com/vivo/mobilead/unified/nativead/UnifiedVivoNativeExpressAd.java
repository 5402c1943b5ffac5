// Stand-in for the vivo native express ad: a load answers with a placeholder VivoNativeExpressView.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;

public class UnifiedVivoNativeExpressAd extends StubAd {
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load("loadAd", () -> listener.onAdReady(new VivoNativeExpressView(activity, this, listener)), listener::onAdFailed);
    }
}
