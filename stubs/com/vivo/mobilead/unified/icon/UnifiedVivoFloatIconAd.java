// Stand-in for the vivo float icon ad: showAd puts a placeholder icon (see AdBox) on the activity,
// destroy takes it off.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdBox;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StubAd;

public class UnifiedVivoFloatIconAd extends StubAd {
    private final UnifiedVivoFloatIconAdListener listener;
    private AdBox icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        super(activity, params);
        this.listener = listener;
    }

    public void loadAd() {
        load("loadAd", listener::onAdReady, listener::onAdFailed);
    }

    /**
     * Here showAd adds a placeholder box at the right edge, centred vertically, in place of the
     * SDK's floating icon ad.
     */
    public void showAd(Activity activity) {
        Log.d(TAG, "UnifiedVivoFloatIconAd.showAd");
        icon = new AdBox(activity, "Ad", 0xFFE65100, 64, 64, listener::onAdShow, listener::onAdClose);
        activity.addContentView(icon, new FrameLayout.LayoutParams(icon.getLayoutParams().width, icon.getLayoutParams().height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void destroy() {
        super.destroy();
        if (icon != null && icon.getParent() != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
        }
        icon = null;
    }
}
