/*
 * Robolectric tests of UnityPlayerActivity's ad calls. Each test starts the activity through
 * start, calls its ad methods and advances the main looper clock with idle. It then checks the
 * views added to the content frame and the lines logged under "VivoAd" and "Unity". The vivo ad
 * classes here log each call and answer loads from NextLoad, so a test sets NextLoad just before a
 * call to make the next load fail or carry a bid price. Settings are written straight into the
 * "setting" preferences, so the activity reads another position id. The helpers ads, close, find
 * and bid turn the view tree and the bidding dialog into plain lookups and clicks.
 */
package com.beltadex.xmdyzlwtz.vivo;

import static com.beltadex.xmdyzlwtz.vivo.UnityPlayerActivityTest.dialog;
import static com.beltadex.xmdyzlwtz.vivo.UnityPlayerActivityTest.idle;
import static com.beltadex.xmdyzlwtz.vivo.UnityPlayerActivityTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.beltadex.xmdyzlwtz.vivo.splash.BiddingAdExchangeDialog;
import com.beltadex.xmdyzlwtz.vivo.util.SettingSp;
import com.vivo.mobilead.unified.base.AdBox;
import com.vivo.mobilead.unified.base.NextLoad;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Layout gravity by which ads() recognises banners; FLOAT_ICON matches the gravity
     * UnifiedVivoFloatIconAd.showAd gives its icon.
     */
    static final int BANNER = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    static final int FLOAT_ICON = Gravity.END | Gravity.CENTER_VERTICAL;

    /**
     * Builds and starts the activity, then answers the login dialog it opens: true taps the
     * positive button, false the negative one. idle(0) then runs what the click posted.
     */
    static UnityPlayerActivity start(boolean login) {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        dialog().getButton(login ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        return activity;
    }

    /**
     * commit writes synchronously, so the value is stored before the test's next ad call reads it.
     */
    static void setting(String key, String value) {
        RuntimeEnvironment.getApplication().getSharedPreferences(SettingSp.NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The ad views on screen in the containers (or as views) laid out with the given gravity. */
    static List<View> ads(UnityPlayerActivity activity, int gravity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> ads = new ArrayList<>();
        // Index 0 is skipped because the content frame's first child is the UnityPlayer view, as
        // UnityPlayerActivityTest checks.
        for (int i = 1; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // Children of the content frame carry FrameLayout params, so the cast holds; the
            // gravity separates the top banner, the centre and the float icon spots.
            if (((FrameLayout.LayoutParams) child.getLayoutParams()).gravity != gravity) {
                continue;
            }
            // An AdBox added directly counts as one ad; any other child is taken as a container,
            // and each of its children counts as one ad.
            if (child instanceof AdBox) {
                ads.add(child);
            } else {
                for (int j = 0; j < ((ViewGroup) child).getChildCount(); j++) {
                    ads.add(((ViewGroup) child).getChildAt(j));
                }
            }
        }
        return ads;
    }

    /**
     * Child 1 of an AdBox is its close mark (child 0 is the label), so this clicks close; idle(0)
     * lets posted callbacks run.
     */
    static void close(View ad) {
        ((ViewGroup) ad).getChildAt(1).performClick();
        idle(0);
    }

    /**
     * Depth-first search that returns the first view of the given type, root included, or null
     * when there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Answers the bidding dialog with the other bidder's price and settles it. */
    static Dialog bid(String otherBid) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BiddingAdExchangeDialog && dialog.isShowing());
        find(dialog.getWindow().getDecorView(), EditText.class).setText(otherBid);
        find(dialog.getWindow().getDecorView(), Button.class).performClick();
        idle(0);
        return dialog;
    }

    @Test
    public void bannerShowsAfterLoginRetriesAfterFailureAndComesBackAfterClose() {
        UnityPlayerActivity activity = start(true);
        // Checking 100 ms either side of 9000 ms after login pins down when the activity first
        // puts the banner on screen.
        idle(3000 + 5900);
        assertTrue(ads(activity, BANNER).isEmpty());
        idle(100);
        assertEquals(1, ads(activity, BANNER).size());
        assertTrue(log("VivoAd").contains("UnifiedVivoBannerAd.loadAd positionId=YOUR_BANNER_POSITION_ID floorPrice=-1 refreshIntervalSeconds=30"));

        // No banner returns within 19900 ms of closing, but one is back by 20000 ms, so a closed
        // banner is reopened 20 seconds later.
        close(ads(activity, BANNER).get(0));
        assertTrue(ads(activity, BANNER).isEmpty());
        idle(19900);
        assertTrue(ads(activity, BANNER).isEmpty());
        idle(100);
        assertEquals(1, ads(activity, BANNER).size());

        setting("banner_position_id", "banner-7");
        // The next load fails with code 40; its position id now comes from the stored setting, and
        // a replacement banner appears 6000 ms later.
        NextLoad.failure = new VivoAdError(40, "no fill");
        activity.ADShowBanner();
        idle(0);
        assertTrue(log("VivoAd").contains("UnifiedVivoBannerAd.loadAd positionId=banner-7 floorPrice=-1 refreshIntervalSeconds=30"));
        assertTrue(ads(activity, BANNER).isEmpty());
        idle(6000);
        assertEquals(1, ads(activity, BANNER).size());
        // A second ADShowBanner while a banner is on screen must not add another.
        activity.ADShowBanner();
        idle(0);
        assertEquals(1, ads(activity, BANNER).size());
    }

    @Test
    public void interstitialLoadsTheVideoAdAndShowsItOrToastsTheFailure() {
        UnityPlayerActivity activity = start(false);
        // Position id video-3 should reach loadVideoAd with floor price 0, not the builder's
        // default of -1.
        setting("interstitial_video_position_id", "video-3");
        activity.ADShowChaPing();
        idle(0);
        assertTrue(log("VivoAd").containsAll(List.of("UnifiedVivoInterstitialAd.loadVideoAd positionId=video-3 floorPrice=0",
                "UnifiedVivoInterstitialAd.showVideoAd")));

        NextLoad.failure = new VivoAdError(41, "timeout");
        activity.ADShowChaPing();
        idle(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("插屏加载失败! errorCode=41"));
    }

    @Test
    public void nativeShowsCentredOnceInEightSecondsAndCloses() {
        UnityPlayerActivity activity = start(false);
        activity.ADShowNative();
        idle(0);
        List<View> shown = ads(activity, Gravity.CENTER);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof VivoNativeExpressView);

        // Clearing the log leaves the next checks with only the loads made from here on.
        ShadowLog.clear();
        // A second ADShowNative 7900 ms after the first makes no load, but one at 8000 ms does, so
        // native ads are spaced at least eight seconds apart.
        idle(7900);
        activity.ADShowNative();
        idle(0);
        assertFalse(log("VivoAd").contains("UnifiedVivoNativeExpressAd.loadAd positionId=YOUR_NATIVE_POSITION_ID floorPrice=0"));
        idle(100);
        activity.ADShowNative();
        idle(0);
        assertTrue(log("VivoAd").contains("UnifiedVivoNativeExpressAd.loadAd positionId=YOUR_NATIVE_POSITION_ID floorPrice=0"));
        assertEquals(1, ads(activity, Gravity.CENTER).size());

        close(ads(activity, Gravity.CENTER).get(0));
        assertTrue(ads(activity, Gravity.CENTER).isEmpty());
    }

    @Test
    public void floatIconShowsAfterLoginAndClosingDestroysIt() {
        UnityPlayerActivity activity = start(true);
        idle(3000);
        assertEquals(1, ads(activity, FLOAT_ICON).size());
        close(ads(activity, FLOAT_ICON).get(0));
        assertTrue(ads(activity, FLOAT_ICON).isEmpty());
        // Closing the icon must also destroy the ad, which shows as the destroy line in the log.
        assertTrue(log("VivoAd").contains("UnifiedVivoFloatIconAd.destroy"));
    }

    @Test
    public void rewardIsSentToUnityAndToastedOrTheFailureIs() {
        UnityPlayerActivity activity = start(false);
        activity.ADShowReward("3");
        idle(0);
        // The reward id reaches Unity right after the video. The success toast follows 2000 ms
        // later, not at 1900 ms.
        assertTrue(log("Unity").contains("ADEMPTY.ReceiveRewardFromAndroid(3)"));
        idle(1900);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals("恭喜您,成功获取奖励", ShadowToast.getTextOfLatestToast());

        // A failed load sends "fail" to Unity instead of the reward id, and its toast is expected
        // within 500 ms.
        NextLoad.failure = new VivoAdError(42, "no fill");
        activity.ADShowReward("4");
        idle(0);
        assertTrue(log("Unity").contains("ADEMPTY.ReceiveRewardFromAndroid(fail)"));
        assertFalse(log("Unity").contains("ADEMPTY.ReceiveRewardFromAndroid(4)"));
        idle(500);
        assertEquals("广告加载失败,很遗憾,您未获取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void biddingAdsAreShownOnlyWhenTheyWin() {
        UnityPlayerActivity activity = start(false);
        // A price of 500 against a bid of 400 wins: the dialog closes, the win is reported at the
        // ad's own price, and the video shows.
        NextLoad.price = 500;
        activity.ADShowChaPing();
        idle(0);
        assertFalse(bid("400").isShowing());
        assertTrue(log("VivoAd").containsAll(List.of("UnifiedVivoInterstitialAd.sendWinNotification(500)",
                "UnifiedVivoInterstitialAd.showVideoAd")));

        // Price 100 loses to a bid of 300, so a loss with reason 1 is sent and no native ad is
        // placed.
        NextLoad.price = 100;
        activity.ADShowNative();
        idle(0);
        bid("300");
        assertTrue(log("VivoAd").contains("UnifiedVivoNativeExpressAd.sendLossNotification(300, 1)"));
        assertTrue(ads(activity, Gravity.CENTER).isEmpty());

        NextLoad.priceLevel = "A";
        activity.ADShowReward("2");
        idle(0);
        // An empty bid leaves the dialog open with an error on the field. A bid of 0 then ties
        // with the ad's price of 0, which the earlier load reset, and wins.
        Dialog dialog = bid("");
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), EditText.class).getError());
        bid("0");
        assertFalse(dialog.isShowing());
        assertTrue(log("VivoAd").contains("UnifiedVivoRewardVideoAd.sendWinNotification(0)"));
        assertTrue(log("Unity").contains("ADEMPTY.ReceiveRewardFromAndroid(2)"));
    }
}
