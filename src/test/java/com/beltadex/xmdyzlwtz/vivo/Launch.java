package com.beltadex.xmdyzlwtz.vivo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as the host does: launches the manifest's launcher activity, UnityPlayerActivity,
 * taps login on the vivo account dialog, and runs the main looper for -Dseconds of game time (15 by default), the log on stdout.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Robolectric.buildActivity(main, launcher).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 15)));
    }
}
