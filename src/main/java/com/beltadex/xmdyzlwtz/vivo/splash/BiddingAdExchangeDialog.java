/*
 * Settles one ad bid by hand: the dialog shows the ad's price and price level, reads the competing
 * bid typed into the field, and reports a win or a loss back to the same IBiddingAd. setBiddingAd
 * must be called before the dialog is first shown, because onCreate reads the ad at once. Back and
 * outside taps do not close it; the settle button dismisses it once the typed bid parses.
 */
package com.beltadex.xmdyzlwtz.vivo.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竞价广告交换弹窗: shows the ad's price and price level, takes the other bidder's price, and settles
 * the exchange. The ad wins when its price is at least the other bid.
 */
public class BiddingAdExchangeDialog extends Dialog {
    public interface IBiddingAd {
        void sendWinNotification(int price);

        void sendLossNotification(int winPrice, int lossReason);

        int getPrice();

        String getPriceLevel();
    }

    private IBiddingAd biddingAd;

    public BiddingAdExchangeDialog(Context context) {
        super(context);
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("竞价广告");
        setCancelable(false);

        TextView priceView = new TextView(getContext());
        priceView.setText("广告价格: " + biddingAd.getPrice() + "\n价格等级: " + biddingAd.getPriceLevel());
        EditText bidInput = new EditText(getContext());
        bidInput.setHint("其他竞价方出价");
        bidInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button settle = new Button(getContext());
        settle.setText("竞价");
        settle.setOnClickListener(v -> {
            int otherBid;
            try {
                // Empty or non-numeric text, or a number outside int range, throws here and leaves
                // the dialog open with an error on the field.
                otherBid = Integer.parseInt(bidInput.getText().toString().trim());
            } catch (NumberFormatException e) {
                bidInput.setError("请输入出价");
                return;
            }
            dismiss();
            // Ties go to the ad. A price of 500 against a bid of 500 wins and reports 500. Against
            // a bid of 501 it loses, with 501 as the winning price and reason 1.
            if (biddingAd.getPrice() >= otherBid) {
                biddingAd.sendWinNotification(biddingAd.getPrice());
            } else {
                biddingAd.sendLossNotification(otherBid, 1);
            }
        });

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        layout.addView(priceView);
        layout.addView(bidInput);
        layout.addView(settle);
        setContentView(layout);
    }
}
