/*
 * Stand-in for the ad SDK's entry point: it serves plain placeholder ads (a solid colour with the
 * word AD) instead of real ones, and reaches no ad network.
 */
package com.finder.ij.h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ADShow {
    private static ADShow instance;

    public static void setDebug(boolean debug) {
    }

    public static void setNativeVersion(Context context, float version) {
    }

    public static ADShow getInstance() {
        if (instance == null) {
            instance = new ADShow();
        }
        return instance;
    }

    public ADBanner addBanner(Activity activity, ViewGroup container, boolean show, ADListener listener) {
        return new ADBanner(activity, container, listener);
    }

    public ADInterstitial addInterstitial(Activity activity, boolean video, ADListener listener) {
        ADInterstitial interstitial = new ADInterstitial(activity, listener);
        interstitial.loadAd();
        return interstitial;
    }

    private static TextView placeholder(Context context, int color) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    public static class ADBanner {
        private final TextView view;
        private final ViewGroup container;
        private final ADListener listener;

        ADBanner(Activity activity, ViewGroup container, ADListener listener) {
            this.view = placeholder(activity, Color.BLUE);
            this.container = container;
            this.listener = listener;
        }

        public void loadAd() {
            container.addView(view, new ViewGroup.LayoutParams(320, 50));
            listener.onSuccess();
        }

        /** The placeholder never rotates, so the interval is not used. */
        public void setRefresh(int seconds) {
        }

        /** The placeholder has no close button. */
        public void setShowClose(boolean show) {
        }

        public void removeBanner() {
            container.removeView(view);
        }
    }

    public static class ADInterstitial {
        private final Activity activity;
        private final ADListener listener;
        private Dialog dialog;

        ADInterstitial(Activity activity, ADListener listener) {
            this.activity = activity;
            this.listener = listener;
        }

        public void loadAd() {
            new Handler(Looper.getMainLooper()).post(listener::onSuccess);
        }

        public void show() {
            dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            dialog.setContentView(placeholder(activity, Color.MAGENTA));
            dialog.setOnDismissListener(d -> listener.onClose());
            dialog.show();
        }

        public void closeAd() {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
