// Stand-in for the vivo native express ad: a load answers with a placeholder VivoNativeExpressView.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd extends StubAd {
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load("loadAd");
    }

    @Override
    protected void onReady() {
        listener.onAdReady(new VivoNativeExpressView(activity, this, listener));
    }

    @Override
    protected void onFailed(VivoAdError error) {
        listener.onAdFailed(error);
    }
}
