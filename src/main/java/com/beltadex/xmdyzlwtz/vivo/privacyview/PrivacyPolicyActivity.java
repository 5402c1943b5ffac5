/*
 * Shows the game's privacy policy text, held in POLICY, inside a scroll view so that text taller
 * than the screen can scroll; the activity keeps no state, and the default back handling finishes
 * it.
 */
package com.beltadex.xmdyzlwtz.vivo.privacyview;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 游戏隐私政策: the policy text in a scrolling view; back closes it.
 */
public class PrivacyPolicyActivity extends Activity {
    public static final String POLICY = "隐私政策\n\n"
            + "1. vivo 账号: 登录时, vivo 账号服务提供您的账号昵称、openId 和登录凭证, 仅用于识别玩家身份。\n\n"
            + "2. vivo 广告: 展示横幅、插屏、原生、悬浮图标和激励视频广告时, vivo 广告服务会使用设备信息和网络信息来投放广告和结算。\n\n"
            + "3. 友盟统计: 友盟 (Umeng) 会收集设备标识、应用启动和页面访问等统计数据, 用于分析游戏的使用情况。\n\n"
            + "我们不会出售您的个人信息。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(POLICY);
        // Padding is in pixels, not dp, so the margin looks smaller on denser screens.
        text.setPadding(32, 32, 32, 32);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
