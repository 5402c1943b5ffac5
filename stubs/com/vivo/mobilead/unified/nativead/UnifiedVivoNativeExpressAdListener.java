// Stand-in for the vivo ad SDK's native express callback.
package com.vivo.mobilead.unified.nativead;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoNativeExpressAdListener {
    void onAdShow(VivoNativeExpressView view);

    void onAdClose(VivoNativeExpressView view);

    void onAdClick(VivoNativeExpressView view);

    void onAdReady(VivoNativeExpressView view);

    void onAdFailed(VivoAdError error);
}
