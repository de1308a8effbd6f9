/*
 * Keeps one shared Admgr that, for each request, asks ADShow for an interstitial, shows it as soon
 * as the SDK reports it loaded, and calls StarsMainActivity.MrNReward when the player closes it; a
 * failed load is only logged, so no reward follows.
 */
package jp.co.zenrerix.hunter;

import android.util.Log;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADListener;
import com.finder.ij.h.ADShow;

/**
 * Shows the rewarded ads that AppMovie asks for and reports the reward once the player closes one.
 */
public class Admgr {
    public static Admgr m_gdt;
    private ADShow.ADInterstitial mRewardAd;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static Admgr instance() {
        if (m_gdt == null) {
            m_gdt = new Admgr();
        }
        return m_gdt;
    }

    public void Show_GGT(int adId, int adType) {
        // Each call replaces mRewardAd, and onSuccess reads the field when it fires, so the field
        // must already hold this ad by then.
        mRewardAd = ADShow.getInstance().addInterstitial(StarsMainActivity.activity, false, new ADListener() {
            @Override
            public void onSuccess() {
                mRewardAd.show();
            }

            @Override
            public void onError(ADError error) {
                Log.w("Admgr", "Reward onError=============" + error);
            }

            @Override
            public void onClose() {
                StarsMainActivity.MrNReward();
            }
        });
    }
}
