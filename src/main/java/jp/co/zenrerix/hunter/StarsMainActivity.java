/*
 * Hosts the Cocos2d-x game and its bottom ad banner, and passes game events between Java and
 * native code. On create it stores itself in a static field, initializes analytics and starts the
 * splash screen for a result. When that result arrives, it builds an overlay layout and loads the
 * banner, whose refresh follows pause and resume. MrNCallJava takes a flag string that may record
 * a reward number and request an ad, open TapTap, or call native code through MrNCallC. MrNReward
 * later sends the recorded reward number to native code.
 */
package jp.co.zenrerix.hunter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.finder.ij.h.ADError;
import com.finder.ij.h.ADListener;
import com.finder.ij.h.ADShow;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.cocos2dx.lib.Cocos2dxActivity;

public class StarsMainActivity extends Cocos2dxActivity {
    /**
     * Static reference set in onCreate so the static AppMovie can reach this instance; it is null
     * before that.
     */
    public static  Activity activity;
    /**
     * Which reward the last ad request was for: 1 to 5 from AppMovie, and 0 if none has been set
     * yet.
     */
    public static int RewardNum = 0;
    private int mwidth;
    private int mheight;
    private float mdensity;
    private int mdensityDpi;
    //GDT广告参数
    private FrameLayout  rootLayout;
    private FrameLayout.LayoutParams rootParams;
    private ImageView imageView;
    private FrameLayout bannerLayout;
    private FrameLayout.LayoutParams bannerParams;
    /**
     * Current banner, replaced on each getBanner call and used by onPause, onResume and onDestroy.
     */
    ADShow.ADBanner bv;
    private ADShow.ADInterstitial mInterstitial;
    
    String url = "https://d.taptap.com/taptap/dispatch?uri=%2Fapp%3Fapp_id%3D175474%26style%3D0%26source%3Douter%257Ctaptap";
    final String appId = "175474";
    /**
     * Cached result of taptapInstalled; once set to true it is never reset for this instance.
     */
    boolean TapTapInstalled=false;
    
    @Override
    protected void onStart() {
        super.onStart();
       
    }
    
    @Override
   protected void onStop() {
        super.onStop();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppMovie reads this static field, so it must be set before any flag arrives.
        activity=this;
        UMConfigure.init (this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        Intent intent = new Intent();
        intent.setClass( StarsMainActivity.this, jp.co.zenrerix.hunter.SplashActivity.class );
        // onActivityResult matches this request code to set up the banner once the splash
        // finishes.
        startActivityForResult( intent, 7658902 );
    }
    
    private void ShowInterstitial(){
        try{
            getInterstitial();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * The first call creates the interstitial with a listener that shows it once loaded. Later
     * calls close the existing one and call loadAd on it, so the listener from the first call
     * stays attached.
     */
    private ADShow.ADInterstitial getInterstitial() throws Exception{
        ADListener mADInterstitialListener = new ADListener() {
            @Override
            public void onSuccess() {
                Log.w("Intertitial","Intertitial onSuccess============="  );
                mInterstitial.show();
            }
            
            @Override
            public void onError(ADError error) {
                Log.w("Intertitial","Intertitial onError============="+error  );
            }
            
            @Override
            public void onClose() {
                Log.w("Intertitial","Intertitial onClose============="  );
            }
        };
        if(mInterstitial!=null){
            try{
                mInterstitial.closeAd();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        if(mInterstitial==null){
            mInterstitial = ADShow.getInstance().addInterstitial ( this, false, mADInterstitialListener );
        }else{
            mInterstitial.loadAd();
        }
        return mInterstitial;
    }
    
    @Override
    protected void onDestroy() {
       // bv stays null until the splash result has set up the banner.
       if(bv!= null){
           Log.d("Hunter","-------------------removeBanner" );
            bv.removeBanner();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        MobclickAgent.onPause (this);
        if(bv != null){
            Log.d("Hunter","-------------------setRefresh-0" );
           // Refresh goes to 0 while paused; onResume restores 30, the value getBanner starts
           // with.
           bv.setRefresh(0);
        }
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        MobclickAgent.onResume (this);
        if(bv != null){
            Log.d("Hunter","-------------------setRefresh-30" );
            bv.setRefresh(30);
        }
        super.onResume();
    }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult( requestCode, resultCode, data );
        // Only the request code is checked, so the banner is set up whatever result the splash
        // returns, including a cancel.
        if(requestCode == 7658902){
            Admgr.instance();
            F_InitBannerGDT(0,0);
            F_showBanner_GDT();
        }
    }
    
    /**
     * Converts dp to pixels using the display density; for example, 50 dp at density 2.0 gives 100
     * px, and the cast drops any fraction.
     */
    private int dip2px(Context context, float dipValue)
     {
     return (int)TypedValue.applyDimension (
                     TypedValue.COMPLEX_UNIT_DIP,
                     dipValue,
                     context.getResources().getDisplayMetrics()
     );
     }
    //GDT广告参数
    public void F_InitBannerGDT(int m_width, int m_height) {
        // Builds a full-screen overlay with a stretched image view under a bottom-centred,
        // wrap-content banner container. The width and height arguments are not read. bannerLayout
        // must exist before F_showBanner_GDT runs, and each call adds another overlay on top.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        mwidth = metric.widthPixels;
        mheight = metric.heightPixels;
        mdensityDpi = metric.densityDpi;
        mdensity = metric.density;
        rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        
        rootLayout = new FrameLayout(this);
        addContentView(rootLayout,rootParams);
        
        imageView=new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(imageView, imageParams);
        
        bannerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        
        bannerLayout = new FrameLayout(this);
        rootLayout.addView(bannerLayout,bannerParams);
    }
    
    public void F_showBanner_GDT() {
        try{
            // Exceptions from creating or loading the banner are printed and not rethrown.
            getBanner().loadAd();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    
    private ADShow.ADBanner getBanner() throws Exception{
        // The previous banner is removed first, so only the newest one stays attached to
        // bannerLayout.
        if(bv!=null){
            try{
                bv.removeBanner();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        
        bv = ADShow.getInstance().addBanner (
                this,
                bannerLayout,
                true,
        new ADListener() {
            
            // The banner's listener callbacks do nothing.
            @Override
            public void onSuccess() {
            }
            
            @Override
            public void onError(ADError error) {
            }
            
            @Override
            public void onClose() {
                
            }
        });
        // Starts refreshing at 30 and hides the close button.
        bv.setRefresh(30);
        bv.setShowClose(false);
        return bv;
    }
    
    public static void AppMovie(String flag) {
        // Each test calls equals on flag, so a null flag throws. Flags shopmovie, movie1, movie2,
        // movie3 and sheepmovie set RewardNum to 1 through 5 and make the same Show_GGT call.
        // Without a network nothing happens, and RewardNum keeps its old value.
        if (flag.equals("shopmovie")) {
            if (isNetworkConnected(activity)) {
                RewardNum = 1;
                Admgr.m_gdt.Show_GGT(101, 2);
            }
        }
        
        if (flag.equals("movie1")) {
            if (isNetworkConnected(activity)) {
                RewardNum = 2;
                Admgr.m_gdt.Show_GGT(101, 2);
            }
        }
        
        if (flag.equals("movie2")) {
            if (isNetworkConnected(activity)) {
                RewardNum = 3;
                Admgr.m_gdt.Show_GGT(101, 2);
            }
        }
    
        if (flag.equals("movie3")) {
            if (isNetworkConnected(activity)) {
                RewardNum = 4;
                Admgr.m_gdt.Show_GGT(101, 2);
            }
        }
    
        if (flag.equals("sheepmovie")) {
            if (isNetworkConnected(activity)) {
                RewardNum = 5;
                Admgr.m_gdt.Show_GGT(101, 2);
            }
        }
        // The cast holds because onCreate stores this class's instance in activity.
        if (flag.equals("taptap")) {
            ((StarsMainActivity) activity).
                    _DoCallTaptap();
        }
        if (flag.equals("start")) {
            Log.d("Hunter", "-------------------start");
            MrNCallC(97);
            MrNCallC(98);
        }
    
        if (flag.equals("quit")) {
            MrNCallC(50);
        }
    }
    private void _DoCallTaptap() {
        // When the TapTap package is not found, the web address in url is opened with whatever app
        // handles it.
        if(taptapInstalled()){
            openTaptapApp();
        }
        else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    
    }
    private boolean taptapInstalled(){
        try {
            // NameNotFoundException is thrown when the package is absent, which leaves the field
            // unchanged.
            PackageInfo pInfo = getPackageManager().getPackageInfo("com.taptap", 0);
            if (pInfo != null) {
                TapTapInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return TapTapInstalled;
    }
    private void openTaptapApp(){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taptap://taptap.com/app?app_id="+appId+"&source=outer"));
        startActivity(intent);
    }
    public static void MrNCallJava(String flag){
        AppMovie(flag);
    }
    
    /**
     * Sends native code the reward number recorded by the last AppMovie ad request.
     */
    public static void MrNReward(){ MrNCallC(RewardNum); }
    
    /**
     * Returns false for a null context or no active network; otherwise returns whether the active
     * network is available.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }
    
    /**
     * Native method: AppMovie passes it fixed codes, and MrNReward passes the stored reward
     * number.
     */
    public static native void MrNCallC(int nNum);
    
}
