/*
 * Stand-in for the ad SDK's splash screen: it shows the splash picture instead of a splash ad, and
 * a few seconds later, as the ad would end, hands on to gotoActivity.
 */
package com.finder.ij.h.splash;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(getBackgroundColor());
        ImageView splash = new ImageView(this);
        splash.setImageDrawable(getSplashDrawable());
        root.addView(splash, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (showLogo()) {
            ImageView logo = new ImageView(this);
            logo.setImageDrawable(getLogoDrawable());
            root.addView(logo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
        new Handler(Looper.getMainLooper()).postDelayed(() -> gotoActivity(false), 3000);
    }

    protected abstract boolean showLogo();

    protected abstract Drawable getLogoDrawable();

    protected abstract Drawable getSplashDrawable();

    protected abstract void gotoActivity(boolean isAdError);

    protected abstract int getBackgroundColor();
}
