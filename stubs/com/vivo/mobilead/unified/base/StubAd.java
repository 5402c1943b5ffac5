// Stand-in base of the vivo ad stand-ins: no ad server is reached. A load logs its parameters and,
// posted on the main looper, answers ready, or failed where a test set a failure for the next load.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public class StubAd {
    public static final String TAG = "VivoAd";
    protected final Activity activity;
    private final AdParams params;
    private int price;
    private String priceLevel = "";

    protected StubAd(Activity activity, AdParams params) {
        this.activity = activity;
        this.params = params;
    }

    protected void load(String kind, Runnable ready, Consumer<VivoAdError> failed) {
        Log.d(TAG, getClass().getSimpleName() + "." + kind + " " + params);
        VivoAdError failure = NextLoad.failure;
        price = NextLoad.price;
        priceLevel = NextLoad.priceLevel;
        NextLoad.failure = null;
        NextLoad.price = 0;
        NextLoad.priceLevel = "";
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failure != null) {
                failed.accept(failure);
            } else {
                ready.run();
            }
        });
    }

    public int getPrice() {
        return price;
    }

    public String getPriceLevel() {
        return priceLevel;
    }

    public void sendWinNotification(int price) {
        Log.d(TAG, getClass().getSimpleName() + ".sendWinNotification(" + price + ")");
    }

    public void sendLossNotification(int winPrice, int lossReason) {
        Log.d(TAG, getClass().getSimpleName() + ".sendLossNotification(" + winPrice + ", " + lossReason + ")");
    }

    public void destroy() {
        Log.d(TAG, getClass().getSimpleName() + ".destroy");
    }
}
