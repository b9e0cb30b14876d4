// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: only the members this app calls.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * No ad server here: every splash request is answered, on the main thread, with a plain splash
 * (a coloured page with a "跳过 N" button) that counts down three seconds and then reports
 * onAdTimeOver; tapping the button reports onAdSkip, tapping the page onAdClicked.
 */
public class TTAdSdk {

    private static final int SPLASH_SECONDS = 3;
    private static final int INTERACTION_TYPE_UNKNOWN = -1;

    public static TTAdManager getAdManager() {
        return new TTAdManager() {
            @Override
            public TTAdNative createAdNative(final Context context) {
                return new TTAdNative() {
                    @Override
                    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeOut) {
                        // The slot and timeOut are ignored and a splash always loads, so onError
                        // and onTimeout are never called, unlike the SDK, which reports them when
                        // no ad arrives in time.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSplashAdLoad(new PlainSplash(context));
                            }
                        });
                    }
                };
            }
        };
    }

    private static class PlainSplash implements TTSplashAd, Runnable {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final FrameLayout view;
        private final TextView skip;
        private AdInteractionListener listener;
        private int secondsLeft = SPLASH_SECONDS;
        private boolean over;

        PlainSplash(Context context) {
            view = new FrameLayout(context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (over) return;
                    if (listener != null) listener.onAdShow(this, INTERACTION_TYPE_UNKNOWN);
                    handler.postDelayed(PlainSplash.this, 1000);
                }

                @Override
                protected void onDetachedFromWindow() {
                    handler.removeCallbacks(PlainSplash.this);
                    super.onDetachedFromWindow();
                }
            };
            view.setBackgroundColor(Color.parseColor("#FF7A45"));
            float density = context.getResources().getDisplayMetrics().density;
            skip = new TextView(context);
            skip.setTextColor(Color.WHITE);
            skip.setBackgroundColor(0x66000000);
            int pad = (int) (8 * density);
            skip.setPadding(2 * pad, pad, 2 * pad, pad);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            lp.setMargins(0, 4 * pad, 2 * pad, 0);
            view.addView(skip, lp);
            showSeconds();
            skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (over) return;
                    over = true;
                    handler.removeCallbacks(PlainSplash.this);
                    if (listener != null) listener.onAdSkip();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onAdClicked(v, INTERACTION_TYPE_UNKNOWN);
                }
            });
        }

        private void showSeconds() {
            skip.setText("跳过 " + secondsLeft);
        }

        @Override
        public void run() {
            if (over) return;
            secondsLeft--;
            showSeconds();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else {
                over = true;
                if (listener != null) listener.onAdTimeOver();
            }
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }
    }
}
