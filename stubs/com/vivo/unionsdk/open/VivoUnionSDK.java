// Stand-in for the vivo account SDK: no vivo account service is reached. login shows a plain dialog
// that signs in a local stand-in account; exit shows a plain dialog asking whether to quit.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import java.util.UUID;

public final class VivoUnionSDK {
    public static final String TAG = "VivoUnionSDK";
    private static VivoAccountCallback accountCallback;

    private VivoUnionSDK() {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        Log.d(TAG, "registerAccountCallback");
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login");
        new AlertDialog.Builder(activity)
                .setTitle("vivo account")
                .setMessage("Sign in as the stand-in player?")
                .setCancelable(false)
                .setPositiveButton("Login", (dialog, which) -> {
                    Log.d(TAG, "login confirmed");
                    accountCallback.onVivoAccountLogin("player", "openid-player", UUID.randomUUID().toString());
                })
                .setNegativeButton("Cancel", (dialog, which) -> {
                    Log.d(TAG, "login cancelled");
                    accountCallback.onVivoAccountLoginCancel();
                })
                .show();
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        Log.d(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setTitle("Quit")
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel())
                .show();
    }
}
