package com.beltadex.xmdyzlwtz.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.beltadex.xmdyzlwtz.vivo.privacyview.PrivacyPolicyActivity;
import com.beltadex.xmdyzlwtz.vivo.splash.BiddingAdExchangeDialog;
import com.beltadex.xmdyzlwtz.vivo.util.SettingSp;
import com.beltadex.xmdyzlwtz.vivo.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

/**
 * Unity host activity. It starts the vivo account login, then runs banner, interstitial, native,
 * float icon and reward ads, and reports results to Unity through the ADEMPTY object.
 */
public class UnityPlayerActivity extends Activity{
    public static String QuDao = "Vivo";
    private UnifiedVivoInterstitialAd vivoInterstitialAd;
    private UnifiedVivoRewardVideoAd vivoRewardVideoAd;
    private UnifiedVivoBannerAd vivoBannerAd;
    private UnifiedVivoFloatIconAd vivoFloatIconAd;

    public UnityPlayerActivity act;
    public static final String TAG = "logcatTag";

    private int delayTODO = 3000;
    /**
     * This is 6,000 ms, counted from when the login task runs. The first banner request therefore
     * comes about 9 seconds after login (3,000 + 6,000).
     */
    private int delay_banner = 6000;
    /**
     * This asks the SDK to refresh a loaded banner every 30 seconds.
     */
    private int banner_refreshIntervalSeconds = 30;
    private FrameLayout flContainer;
    private AdParams banner_adParams;

    private AdParams.Builder builder;
    private AdParams imageAdParams;
    private AdParams videoAdParams;

    private boolean isLoadAndShow;


    public static final Handler MainHandler = new Handler(Looper.getMainLooper());
    public static String platformName = "VIVO";

    protected UnityPlayer mUnityPlayer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,"UnityPlayerActivity.onCreate() 游戏主界面进入....");
        // Window features must be requested before any content is set, and setContentView comes
        // later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉 标题导航栏
        super.onCreate(savedInstanceState);

        // The Unity arguments are rewritten and put back into the intent before the UnityPlayer is
        // created, so the player starts with the updated value.
        String userArgs = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", userArgs);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The layout helpers and delayed tasks create views and call SDKs through act, so it must
        // be set before any of them run.
        act = this;
        SettingSp.getInstance().init(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        Runnable umengRunnable = () -> {
            // QuDao is passed here as the channel name.
            UMConfigure.init(act, "YOUR_UMENG_APPKEY", QuDao, UMConfigure.DEVICE_TYPE_PHONE, null);
            // Manual page mode pairs with the MobclickAgent onResume and onPause calls in the
            // lifecycle methods below.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);
        };

        // Umeng starts 2,000 ms after onCreate, on the main thread. By then act is already
        // assigned, which the runnable relies on.
        MainHandler.postDelayed(umengRunnable,2000);

        vivoLogin();
    }

    public void vivoLogin(){
        Log.d(TAG,"vivoLogin() 账户登录方法调用...");

        // The account callback is registered before login starts so the login result reaches it.
        VivoUnionSDK.registerAccountCallback(this, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String name, String openId, String authToken) {
                Log.d(TAG,"vivoLogin.onVivoAccountLogin() vivo账户登录成功!");
                Log.d(TAG,"name=" + name
                        +" |openId=" + openId);

                DelayTODO();
            }

            @Override
            public void onVivoAccountLogout(int code) {
                Log.d(TAG,"vivoLogin.onVivoAccountLogout() 登录出去: " + code);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.d(TAG,"vivoLogin.onVivoAccountLoginCancel() 登录取消");
            }
        });
        VivoUnionSDK.login(this);
    }

    private void DelayTODO(){
        Log.d(TAG,"DelayTODO() 进入游戏主界面需要做的事情....");

        Runnable todo = () -> {
            SetAdTagToTrue();
            delayShowBannerAd();//先加载横幅,然后切换为插屏
            ADShowChaPing();
            loadNativeFloatDelayed();
        };

        // This runs 3,000 ms after a successful login. Each login callback schedules it again.
        MainHandler.postDelayed(todo,delayTODO);
    }

    //设置Tag标签设为true
    private void SetAdTagToTrue(){
        Log.d(TAG,"设置游戏Tag标签=true!");
        UnityPlayer.UnitySendMessage("ADEMPTY", "SetAdTagToTrue","");
    }

    //banner 横幅广告
    private void delayShowBannerAd(){
        Log.d(TAG,"delayShowBannerAd() 延迟展示横幅广告方法调用...");

        Runnable bannerTODO = () -> {
            ADShowBanner();
        };
        MainHandler.postDelayed(bannerTODO,delay_banner);
    }

    //关闭广告后延迟重新展示横幅
    private void delayShowBannerAdOnClose(){
        Log.d(TAG,"delayShowBannerAdOnClose() 延迟展示横幅广告方法调用...");

        Runnable bannerTODO = () -> {
            ADShowBanner();
        };

        // This is 20,000 ms (20 seconds) after the user closes a banner, against the 6,000 ms used
        // at startup and after a load failure.
        int delay_banner_on_close = 20000;

        MainHandler.postDelayed(bannerTODO,delay_banner_on_close);
    }

    //退出游戏界面
    public void ADShowQuit(){
        Log.d(TAG,"ADShowQuit()退出游戏..");
        //退出游戏
        MobclickAgent.onKillProcess(getApplication());
        finish();
        System.exit(0);
    }

    /**
     * 游戏隐私条款
     */
    public void YinSiZhengCe(){
        Log.d(TAG,"YinSiZhengCe() 展示隐私政策");
        startActivity(new Intent(this, PrivacyPolicyActivity.class));
    }

    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    protected void showTip(final String tips) {
        Toast.makeText(this, tips, Toast.LENGTH_SHORT).show();
    }

    //横幅广告
    public void ADShowBanner(){
        act.runOnUiThread(() -> loadBannerAdDelayed());
    }

    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,"onAdFailed  横幅广告加载错误!重新延迟播放横幅!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());
            // Each failure schedules another attempt 6 seconds later, so retries continue until a
            // load succeeds.
            delayShowBannerAd();
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG,"onAdReady");
            showBannerAd(view);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"onAdClose");
            delayShowBannerAdOnClose();
        }
    };

    private void loadBannerAdDelayed() {
        loadBannerAd();
    }

    protected void showBannerAd(View view) {
        flContainer.addView(view);
    }

    protected void InitLayoutResFromBanner()
    {
        //容器大小为WRAP_CONTENT，需要设置横幅广告在该容器中的位置
        DestroyBannerLayout();
        // DestroyBannerLayout always leaves flContainer null, so this check always passes. Every
        // call attaches a fresh top-centered container after the old one is detached, so at most
        // one banner container stays on screen.
        if (flContainer == null) {
            flContainer = new FrameLayout(act);
            FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            lp.topMargin = 0;

            act.addContentView(flContainer, lp);

        }
    }

    protected void initBannerAdParams() {
        AdParams.Builder builder = new AdParams.Builder(SettingSp.getInstance().getStringValue("banner_position_id", "YOUR_BANNER_POSITION_ID"));
        builder.setWxAppid("");

        //广告主动轮训刷新时间
        builder.setRefreshIntervalSeconds(banner_refreshIntervalSeconds);
        banner_adParams = builder.build();
    }

    protected void loadBannerAd() {
        InitLayoutResFromBanner();
        initBannerAdParams();
        //销毁旧的广告
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(this, banner_adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    private void DestroyBannerLayout(){
        if (flContainer != null) {
            flContainer.removeAllViews();
            ViewGroup parent =(ViewGroup) flContainer.getParent();
            if (parent != null) {
                parent.removeView(flContainer);
            }
        }
        flContainer = null;
    }

    //插屏广告
    public void ADShowChaPing(){
        act.runOnUiThread(() -> loadInterstitialAdByType());
    }

    /**
     * 此处的物料类型可以根据需求进行选择，可选的物料类型如下:
     * 1、仅加载图片广告 : loadImgAd();
     * 2、仅加载视频广告 : loadVideoAd();
     */
    private void loadInterstitialAdByType(){
        // materialType starts at 2, so the first request is a video ad. Only 1 selects the image
        // path.
        if (materialType == 1) {
            initImageAdParams();
            loadImgAd();
        } else {
            initVideoAdParams();
            loadVideoAd();
        }
    }

    private void showImgAd() {
        vivoInterstitialAd.showAd();
    }

    private void showVideoAd() {
        vivoInterstitialAd.showVideoAd(this);
    }

    private String cpFloorPrice = "0";
    //初始化物料类型为图片广告的参数
    private void initImageAdParams() {
        String interstitial_position_id = SettingSp.getInstance().getStringValue("interstitial_position_id", "YOUR_INTERSTITIAL_POSITION_ID");

        AdParams.Builder adParamsBuilder = new AdParams.Builder(interstitial_position_id);
        adParamsBuilder.setWxAppid("");
        adParamsBuilder.setFloorPrice(getInputFloorPrice(cpFloorPrice));
        imageAdParams = adParamsBuilder.build();
    }
    //初始化物料类型为视频广告的参数
    private void initVideoAdParams() {
        String interstitial_video_position_id = SettingSp.getInstance().getStringValue("interstitial_video_position_id", "YOUR_INTERSTITIAL_POSITION_ID");
        AdParams.Builder adParamsBuilder = new AdParams.Builder(interstitial_video_position_id);
        adParamsBuilder.setFloorPrice(getInputFloorPrice(cpFloorPrice));
        videoAdParams = adParamsBuilder.build();
    }

    private void loadImgAd() {
        initImageAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, imageAdParams, interstitialAdListener);
        vivoInterstitialAd.loadAd();
        vivoInterstitialAd.setMediaListener(mediaListener);
        // This records which kind was last requested. onAdReady uses it to choose between the
        // image and the video show path.
        materialType = 1;
    }

    private void loadVideoAd() {
        initVideoAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd(this, videoAdParams, interstitialAdListener);
        vivoInterstitialAd.setMediaListener(mediaListener);
        vivoInterstitialAd.loadVideoAd();
        materialType = 2;
    }

    private int materialType = 2;
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG,"onAdReady");
            // A non-zero price or a non-empty price level marks a bidding ad. A bidding ad goes
            // through the exchange dialog and is shown only if it wins. Any other ad is shown
            // straight away.
            if (vivoInterstitialAd.getPrice() > 0 || !TextUtils.isEmpty(vivoInterstitialAd.getPriceLevel())) {
                handlerBidding(materialType);
            } else {
                if (materialType == 1) {
                    showImgAd();
                } else {
                    showVideoAd();
                }
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG,"onAdFailed  插屏广告加载错误!  errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
            showTip("插屏加载失败! "+"errorCode=" + error.getCode() + " | " + "errorMsg=" + error.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"onAdClose");
        }
    };

    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG,"onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG,"onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG,"onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.e(TAG,"onVideoError  插屏广告错误!  errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
            showTip("插屏加载失败! "+"errorCode=" + error.getCode() + " | " + "errorMsg=" + error.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG,"onVideoCompletion");
        }

        //视频缓存结果回调
        @Override
        public void onVideoCached() {
            Log.d(TAG,"onVideoCached");
        }
    };

    /**
     * The parameter shadows the field so the dialog keeps the type of the ad it was built for,
     * even if a later load changes materialType before the user decides.
     */
    private void handlerBidding(final int materialType) {
        BiddingAdExchangeDialog adExchangeDialog = new BiddingAdExchangeDialog(this);
        adExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int price) {
                // The win price is reported to the SDK before the ad is shown.
                vivoInterstitialAd.sendWinNotification(price);
                if (materialType == 1) {
                    showImgAd();
                } else {
                    showVideoAd();
                }
            }

            @Override
            public void sendLossNotification(int winPrice, int lossReason) {
                // A lost bid is only reported, and the ad is not shown.
                vivoInterstitialAd.sendLossNotification(winPrice, lossReason);
            }

            @Override
            public int getPrice() {
                return vivoInterstitialAd.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return vivoInterstitialAd.getPriceLevel();
            }
        });
        adExchangeDialog.show();
    }

    /*
    原生广告
     */
    public void ADShowNative(){
        act.runOnUiThread(() -> {
            if (isCanShowNative && !isPlaying_Native) {
                loadNativeAdDelayed();
            }
        });
    }

    private String nativeFloorPrice = "0";
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    private VivoNativeExpressView nativeExpressView;
    private FrameLayout container_Native;
    private int width_Native = 300;
    private int height_Native = 300;
    private boolean autoWidth_Native = false;
    private boolean autoHeight_Native = true;
    private int videoPolicy = 1;
    private boolean isPlaying_Native = false;
    private boolean isCanShowNative = true;

    private void showNativeAd(){
        nativeExpressView.setMediaListener(mediaNativeListener);
        container_Native.addView(nativeExpressView);
    }

    private void loadNativeAdDelayed(){ loadNativeAd(); }
    private void loadNativeFloatDelayed(){ loadNativeFloat(); }

    private void DestroyNativeLayout(){
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            if (container_Native != null) {
                container_Native.removeAllViews();
                ViewGroup parent =(ViewGroup) container_Native.getParent();
                if (parent != null) {
                    parent.removeView(container_Native);
                }
                container_Native = null;
            }
        }
        isPlaying_Native = false;
    }

    private void CreateNativeLayout(){
        if (container_Native == null) {
            container_Native = new FrameLayout(act);
            FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            act.addContentView(container_Native,lp);

        }
    }

    private void loadNativeAd(){
        Log.d(TAG,"loadNativeAd: 原生模板加载");

        // Destroying before creating keeps only one centered native container attached. The
        // previous express view is destroyed before a new request replaces it.
        DestroyNativeLayout();
        CreateNativeLayout();

        Utils.hideSoftInput(UnityPlayerActivity.this);

        String native_position_id = "YOUR_NATIVE_POSITION_ID";
        AdParams.Builder builder = new AdParams.Builder(native_position_id);
        builder.setVideoPolicy(videoPolicy);

        // With the defaults, a width of 300 dp is sent. The height is left to the SDK because
        // autoHeight_Native is true. A size of 0 or less is never sent.
        if (!autoWidth_Native && width_Native > 0) {
            builder.setNativeExpressWidth(width_Native);
        }

        if (!autoHeight_Native && height_Native > 0) {
            builder.setNativeExpressHegiht(height_Native);
        }
        //进行竞价广告需求设置，通过调用AdParams.Builder中的setFloorPrice设置
        builder.setFloorPrice(getInputFloorPrice(nativeFloorPrice));
        builder.setWxAppid("");
        nativeExpressAd = new UnifiedVivoNativeExpressAd(this, builder.build(), expressNativeListener);
        nativeExpressAd.loadAd();
    }

    /**
     * Every show sets isCanShowNative to false, and it turns back to true 8,000 ms later.
     */
    private void CanShowNative(){
        isCanShowNative = false;
        Log.d(TAG,"原生广告间隔时间");

        Runnable CanShow =() -> isCanShowNative = true;
        MainHandler.postDelayed(CanShow,8000);
    }

    private UnifiedVivoNativeExpressAdListener expressNativeListener = new UnifiedVivoNativeExpressAdListener() {
        @Override
        public void onAdShow(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdShow 原生广告显示");
            CanShowNative();
        }

        @Override
        public void onAdClose(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdClose................");
            container_Native.removeAllViews();
            DestroyNativeLayout();
        }

        @Override
        public void onAdClick(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdClick................");
        }

        @Override
        public void onAdReady(VivoNativeExpressView nativeExpressView) {
            Log.i(TAG, "onAdReady................");
            // The view is stored before the bidding check because the dialog callbacks and the
            // show path read the field, not the callback argument.
            UnityPlayerActivity.this.nativeExpressView = nativeExpressView;
            if (UnityPlayerActivity.this.nativeExpressView.getPrice() > 0 || !TextUtils.isEmpty(UnityPlayerActivity.this.nativeExpressView.getPriceLevel())) {
                // 竞价广告，通过竞价弹窗处理
                handlerBiddingFromNative();
            } else {
                showNativeAd();
            }
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG,"onAdFailed  原生广告加载错误!  errorCode=" + error.getCode() + " | errorMsg=" + error.getMsg());
            showTip("原生加载失败!  "+"errorCode=" + error.getCode() + " | " + "errorMsg=" + error.getMsg());
            isPlaying_Native = false;
        }
    };

    private MediaListener mediaNativeListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart................");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause................");
            isPlaying_Native = false;
        }

        @Override
        public void onVideoPlay() {
            Log.i(TAG, "onVideoPlay................");
            // isPlaying_Native is true only between a play callback and the next pause, error or
            // cache result, and any native layout teardown also clears it.
            isPlaying_Native = true;
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "onVideoError:  error.Code=" + vivoAdError.getCode() +"  | error.Mesg=" + vivoAdError.getMsg());
            showTip("原生加载失败!  "+"errorCode=" + vivoAdError.getCode() + " | " + "errorMsg=" + vivoAdError.getMsg());
            isPlaying_Native = false;
        }

        @Override
        public void onVideoCompletion() {

        }

        //视频缓存结果回调
        @Override
        public void onVideoCached() {
            Log.i(TAG, "onVideoCached................");
            isPlaying_Native = false;
        }
    };

    private void handlerBiddingFromNative() {
        BiddingAdExchangeDialog adExchangeDialog = new BiddingAdExchangeDialog(this);
        adExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int price) {
                nativeExpressView.sendWinNotification(price);
                showNativeAd();
            }

            @Override
            public void sendLossNotification(int winPrice, int lossReason) {
                nativeExpressView.sendLossNotification(winPrice, lossReason);
            }

            @Override
            public int getPrice() {
                return nativeExpressView.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return nativeExpressView.getPriceLevel();
            }
        });
        adExchangeDialog.show();
    }

    /*
    奖励广告
     */
    public void ADShowReward(String rd)
    {
        Log.d(TAG,"ADShowReward 播放激励广告!");
        // The index is stored before loading so onRewardVerify can send it back to Unity. The
        // failure paths send "fail" in the same slot, so no reward index may be the string "fail".
        rewardIndex = rd;

        Runnable rewardTODO =() -> {
            //进行广告的物料资源、广告参数的初始化
            initRewardAdParams();

            //进行广告资源的加载
            loadRewardAd();
        };

        // The work is posted to the UI thread so the reward ad is built and loaded there, whatever
        // thread the caller is on.
        act.runOnUiThread(rewardTODO);
    }

    private String rewardFloorPrice = "0";

    private String rewardIndex = "";

    /**
     * This must run before loadRewardAd, which reads the shared builder field. ADShowReward keeps
     * that order.
     */
    protected void initRewardAdParams() {
        String video_position_id = SettingSp.getInstance().getStringValue("video_position_id", "YOUR_VIDEO_POSITION_ID");
        builder = new AdParams.Builder(video_position_id);
        builder.setWxAppid("");
    }

    /**
     * 解析floorPrice，无效时返回-1
     */
    private int getInputFloorPrice(String floorPrice) {
        // Examples: "0" gives 0 and "250" gives 250. Null, "", "abc" and a value beyond int range
        // such as "3000000000" all give -1.
        int price = -1;
        try {
            if (!TextUtils.isEmpty(floorPrice)) {
                price = Integer.parseInt(floorPrice);
            }
        } catch (NumberFormatException e) {}
        return price;
    }

    protected void loadRewardAd() {
        //进行广告加载时标志
        isLoadAndShow = true;
        //进行竞价广告需求设置，通过调用AdParams.Builder中的setFloorPrice设置
        builder.setFloorPrice(getInputFloorPrice(rewardFloorPrice));
        vivoRewardVideoAd = new UnifiedVivoRewardVideoAd(this, builder.build(), rewardVideoAdListener);
        //支持播放过程中的多种状态监听,传入MediaListener可以监听到视频的开始/暂停/播放完成/缓存结果/播放器错误等回调；

        vivoRewardVideoAd.setMediaListener(reward_mediaListener);
        vivoRewardVideoAd.loadAd();
    }

    protected void showRewardAd() {
        if (vivoRewardVideoAd != null) {
            vivoRewardVideoAd.showAd(this);
        }
    }

    //激励广告回调方法
    private UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG,"onAdReady");
            if (vivoRewardVideoAd.getPrice() > 0 || !TextUtils.isEmpty(vivoRewardVideoAd.getPriceLevel())) {
                // 竞价广告，通过竞价弹窗处理
                handlerBidding();
            } else {
                // 普通广告流程， 在此调用接口显示广告
                if (isLoadAndShow) {
                    showRewardAd();
                    // The flag is cleared after the first show, so a later ready callback for this
                    // load does not show the ad again.
                    isLoadAndShow = false;
                }
            }
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG,"onAdFailed  激励广告加载错误!  errorCode=" + vivoAdError.getCode() + " | errorMsg=" + vivoAdError.getMsg());

            // ReceiveRewardFromAndroid gets "fail" here and the reward index on success, and that
            // value is how the two cases differ.
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid","fail");
            DelayShowRewardText(false);
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"onAdClose");
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG,"onRewardVerify");

            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid",rewardIndex);
            DelayShowRewardText(true);
        }
    };

    //激励广告回调方法 - 视屏
    private MediaListener reward_mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG,"onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG,"onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG,"onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError error) {
            Log.e(TAG,"onVideoError:  error.Code = " + error.getCode() + "  |  error.Msg = " + error.getMsg());
            UnityPlayer.UnitySendMessage("ADEMPTY", "ReceiveRewardFromAndroid","fail");
            DelayShowRewardText(false);
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG,"onVideoCompletion");
        }

        //视频缓存结果回调
        @Override
        public void onVideoCached() {
            Log.d(TAG,"onVideoCached");
        }
    };

    /**
     * The failure toast appears after 500 ms and the success toast after 2,000 ms. Both use the
     * application context rather than the activity.
     */
    private void DelayShowRewardText(boolean isSuccessful){
        if (isSuccessful){
            Runnable SuccessGetTips = () -> {
                Toast.makeText(getApplicationContext(), "恭喜您,成功获取奖励", Toast.LENGTH_LONG).show();
            };
            MainHandler.postDelayed(SuccessGetTips,2000);
        }
        else{
            Runnable FailGetTips = () -> {
                Toast.makeText(getApplicationContext(), "广告加载失败,很遗憾,您未获取奖励", Toast.LENGTH_LONG).show();
            };
            MainHandler.postDelayed(FailGetTips,500);
        }
    }

    private void handlerBidding() {
        BiddingAdExchangeDialog adExchangeDialog = new BiddingAdExchangeDialog(this);
        adExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int price) {
                vivoRewardVideoAd.sendWinNotification(price);
                // The reward ad is shown only after the win is reported. A loss shows nothing.
                vivoRewardVideoAd.showAd(UnityPlayerActivity.this);
            }

            @Override
            public void sendLossNotification(int winPrice, int lossReason) {
                vivoRewardVideoAd.sendLossNotification(winPrice, lossReason);
            }

            @Override
            public int getPrice() {
                return vivoRewardVideoAd.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return vivoRewardVideoAd.getPriceLevel();
            }
        });
        adExchangeDialog.show();
    }

    private AdParams nativeFloatAdParams;

    private UnifiedVivoFloatIconAdListener floatIconAdListener = new UnifiedVivoFloatIconAdListener() {
        @Override
        public void onAdShow() {
            Log.d(TAG,"onAdShow");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.d(TAG,"onAdFailed 悬浮原生加载错误 :  " + "errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
            showTip("onAdFailed: 悬浮原生加载错误  errorCode=" + vivoAdError.getCode() + "  | errorMsg=" + vivoAdError.getMsg());
        }

        @Override
        public void onAdReady() {
            Log.d(TAG,"onAdReady");
            showNativeFloatAd();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG,"onAdClick");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG,"onAdClose");
            DestroyFloatNativeAd();
        }
    };

    protected void showNativeFloatAd(){
        vivoFloatIconAd.showAd(act);
    }

    //初始化游戏悬浮原生UI
    protected void initNativeFloatAdParams() {
        // The parameters are built once and reused for every later float icon load.
        if (nativeFloatAdParams == null) {
            //悬浮图标 id
            String persistent_position_id = "YOUR_FLOAT_ICON_POSITION_ID";
            nativeFloatAdParams = new AdParams.Builder(persistent_position_id).setWxAppid("").build();
        }
    }

    //悬浮原生广告请求
    protected void loadNativeFloat() {
        Log.d(TAG,"loadNativeFloat: 悬浮原生广告加载");
        // Any previous icon is destroyed first, so only one float icon ad exists at a time.
        DestroyFloatNativeAd();
        initNativeFloatAdParams();
        vivoFloatIconAd = new UnifiedVivoFloatIconAd(this, nativeFloatAdParams, floatIconAdListener);
        vivoFloatIconAd.loadAd();
    }

    private void DestroyFloatNativeAd() {
        if (vivoFloatIconAd != null) {
            vivoFloatIconAd.destroy();
        }
        // The field is cleared so a second call, for example from onAdClose followed by
        // loadNativeFloat, does nothing.
        vivoFloatIconAd = null;
    }

    @Override protected void onNewIntent(Intent intent) {
        // To support deep linking, we need to make sure that the client can get access to
        // the last sent intent. The clients access this through a JNI api that allows them
        // to get the intent set on launch. To update that after launch we have to manually
        // replace the intent with the one caught here.
        setIntent(intent);
    }

    @Override protected void onDestroy()
    {
        // Ads are released before the player quits and before super.onDestroy runs.
        if (vivoBannerAd != null){
            vivoBannerAd.destroy();
        }

        if (vivoRewardVideoAd != null){
            vivoRewardVideoAd.destroy();
        }

        if (vivoFloatIconAd != null){
            vivoFloatIconAd.destroy();
        }
        mUnityPlayer.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
        mUnityPlayer.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        mUnityPlayer.resume();
    }

    @Override protected void onStart()
    {
        // The player is resumed and paused here as well as in onResume and onPause.
        super.onStart();
        mUnityPlayer.resume();
    }

    @Override protected void onStop()
    {
        super.onStop();
        mUnityPlayer.pause();
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // For some reason the multiple keyevent type is not supported by the ndk.
    // Forward these events to the player's core
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(event);
        return super.dispatchKeyEvent(event);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed and handed to the SDK exit dialog, and only a confirmed exit
        // ends the game. Other key-down events return false and are not injected into the player,
        // while key-up events reach it through onKeyUp.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            VivoUnionSDK.exit(this, new VivoExitCallback() {
                @Override
                public void onExitCancel() {

                }

                @Override
                public void onExitConfirm() {
                    ADShowQuit();
                }
            });
            return true;
        }

        return false;
    }
    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public void onLowMemory()
    {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override public void onTrimMemory(int level)
    {
        // Only the critical trim level is forwarded to the player as low memory.
        super.onTrimMemory(level);
        if(level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }
}
