// Stand-in for the vivo native express ad's view: a placeholder box (see AdBox) whose bid and
// notifications are those of the ad that loaded it.
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdBox;
import com.vivo.mobilead.unified.base.StubAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends AdBox {
    private final StubAd ad;
    private final UnifiedVivoNativeExpressAdListener listener;

    VivoNativeExpressView(Activity activity, StubAd ad, UnifiedVivoNativeExpressAdListener listener) {
        super(activity, "Native ad", 0xFF2E7D32, 300, 200, null, null);
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    protected void onAdShow() {
        listener.onAdShow(this);
    }

    @Override
    protected void onAdClose() {
        listener.onAdClose(this);
    }

    public void setMediaListener(MediaListener mediaListener) {
        Log.d(StubAd.TAG, "VivoNativeExpressView.setMediaListener");
    }

    public int getPrice() {
        return ad.getPrice();
    }

    public String getPriceLevel() {
        return ad.getPriceLevel();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int winPrice, int lossReason) {
        ad.sendLossNotification(winPrice, lossReason);
    }

    public void destroy() {
        ad.destroy();
    }
}
