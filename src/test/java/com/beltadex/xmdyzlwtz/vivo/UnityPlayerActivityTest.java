/*
 * Robolectric tests of UnityPlayerActivity's start-up, login, privacy page, quit prompt and the
 * host events it passes on to the player. The static helpers are shared with AdsTest. log reads
 * the messages logged under a tag; the player here logs every call under "Unity". idle advances
 * the main looper's clock by some milliseconds and runs whatever falls due. dialog returns the
 * most recently shown AlertDialog.
 */
package com.beltadex.xmdyzlwtz.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.beltadex.xmdyzlwtz.vivo.privacyview.PrivacyPolicyActivity;
import com.unity3d.player.UnityPlayer;

import java.security.Permission;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Only the message text is kept, in logging order, so tests can use contains and indexOf on
     * the list.
     */
    static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static void idle(long millis) {
        // idle(0) still runs tasks that are already due, such as those posted by a click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    @Test
    public void startShowsThePlayerStartsUmengLaterAndAsksForLogin() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(dialog().isShowing());
        assertTrue(dialog().getButton(AlertDialog.BUTTON_POSITIVE).isShown());

        // Umeng is expected to start between 1900 and 2100 ms after setup, with nothing logged
        // under UMConfigure before then.
        idle(1900);
        assertTrue(log("UMConfigure").isEmpty());
        idle(200);
        assertFalse(log("UMConfigure").isEmpty());
    }

    @Test
    public void loginTellsUnityTheAdTagThreeSecondsLaterAndCancelLeavesTheGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The ad tag should reach Unity between 2900 and 3100 ms after login.
        idle(2900);
        assertFalse(log("Unity").contains("ADEMPTY.SetAdTagToTrue()"));
        idle(200);
        assertTrue(log("Unity").contains("ADEMPTY.SetAdTagToTrue()"));

        ShadowLog.clear();
        // A second activity whose login is cancelled sends no tag within 10 s, and cancel keeps it
        // running.
        UnityPlayerActivity other = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10000);
        assertFalse(log("Unity").contains("ADEMPTY.SetAdTagToTrue()"));
        assertFalse(other.isFinishing());
    }

    @Test
    public void privacyPolicyOpensAndShowsThePolicy() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.YinSiZhengCe();
        // getNextStartedActivity returns the intent the activity started without launching it, so
        // the policy page is then built from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), intent.getComponent().getClassName());

        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();
        ScrollView scroll = (ScrollView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        String text = ((TextView) scroll.getChildAt(0)).getText().toString();
        assertTrue(text.contains("vivo") && text.contains("友盟"));
        policy.onBackPressed();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void backAsksBeforeQuittingAndConfirmExits() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // The login dialog is cancelled first, so that dialog() next returns the quit prompt.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // The quit prompt's negative button closes it and keeps the game running.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        int[] status = {-1};
        SecurityManager before = System.getSecurityManager();
        // This SecurityManager turns System.exit into a SecurityException after recording the
        // code, so the test JVM keeps running; the empty checkPermission lets every other check
        // pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
        } catch (SecurityException expected) {
        } finally {
            // The previous manager is put back even when the click throws.
            System.setSecurityManager(before);
        }
        // Confirming is expected to exit with status 0 and finish the activity.
        assertEquals(0, status[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hostEventsReachThePlayer() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        UnityPlayerActivity activity = controller.get();
        controller.pause().resume();
        activity.onWindowFocusChanged(true);
        KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A);
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_A, keyUp));
        // A down event at (1, 1) goes to both onTouchEvent and onGenericMotionEvent, and both must
        // report it as handled.
        MotionEvent touch = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0);
        assertTrue(activity.onTouchEvent(touch));
        assertTrue(activity.onGenericMotionEvent(touch));
        // Three memory calls are made but only two lowMemory lines are expected, so one of the two
        // trim levels does not reach the player.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        activity.onConfigurationChanged(new Configuration());
        Intent intent = new Intent("deep.link");
        controller.newIntent(intent);
        assertEquals("deep.link", activity.getIntent().getAction());
        controller.pause().stop().destroy();

        List<String> unity = log("Unity");
        assertTrue(unity.containsAll(List.of("pause", "resume", "windowFocusChanged(true)", "injectEvent(" + keyUp + ")",
                "injectEvent(" + touch + ")", "configurationChanged(" + new Configuration() + ")", "quit")));
        assertEquals(2, unity.stream().filter("lowMemory"::equals).count());
        // quit must come after the last pause, the one made before destroy.
        assertTrue(unity.indexOf("quit") > unity.lastIndexOf("pause"));
    }
}
