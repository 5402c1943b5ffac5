// Stand-in helper of the vivo ad stand-ins: the placeholder that shows in place of an ad, a solid box
// with a word and a close mark. It answers onShow once it is on screen, and the close mark takes it
// off the screen and answers onClose.
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdBox extends FrameLayout {
    private final Runnable onShow;
    private final Runnable onClose;
    private boolean shown;

    public AdBox(Context context, String word, int color, int widthDp, int heightDp, Runnable onShow, Runnable onClose) {
        super(context);
        this.onShow = onShow;
        this.onClose = onClose;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new FrameLayout.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        setBackgroundColor(color);

        TextView label = new TextView(context);
        label.setText(word);
        label.setTextColor(Color.WHITE);
        addView(label, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x99000000);
        close.setPadding(12, 0, 12, 0);
        close.setContentDescription("close");
        close.setOnClickListener(v -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            onAdClose();
        });
        addView(close, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!shown) {
            shown = true;
            post(this::onAdShow);
        }
    }

    protected void onAdShow() {
        onShow.run();
    }

    protected void onAdClose() {
        onClose.run();
    }
}
