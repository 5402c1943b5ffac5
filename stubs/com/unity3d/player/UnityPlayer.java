// Stand-in for the Unity engine's player view: no engine runs here; each call is logged under "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    public UnityPlayer(Activity activity) {
        super(activity);
        setFocusable(true);
        Log.d(TAG, "UnityPlayer created");
    }

    /**
     * In this stub the message is only logged; the Unity engine delivers it to the named method of
     * the named GameObject.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        Log.d(TAG, object + "." + method + "(" + message + ")");
    }

    public void quit() { Log.d(TAG, "quit"); }

    public void pause() { Log.d(TAG, "pause"); }

    public void resume() { Log.d(TAG, "resume"); }

    public void windowFocusChanged(boolean hasFocus) { Log.d(TAG, "windowFocusChanged(" + hasFocus + ")"); }

    public boolean injectEvent(KeyEvent event) {
        Log.d(TAG, "injectEvent(" + event + ")");
        return true;
    }

    public boolean injectEvent(MotionEvent event) {
        Log.d(TAG, "injectEvent(" + event + ")");
        return true;
    }

    public void lowMemory() { Log.d(TAG, "lowMemory"); }

    public void configurationChanged(Configuration newConfig) { Log.d(TAG, "configurationChanged(" + newConfig + ")"); }
}
