/*
 * Splash screen built on the ad library's splash base class. It supplies the splash image, a
 * transparent background and logo settings. When the base class is done, it hands a result back to
 * the activity that started it and closes.
 */
package jp.co.zenrerix.hunter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import com.finder.ij.h.ADShow;
import com.obriren.android.happy.R;

public class SplashActivity extends com.finder.ij.h.splash.SplashActivity {
  
    
    @Override
    protected void onCreate (Bundle savedInstanceState){
        Log.e("==========","ffee");
        super.onCreate (savedInstanceState);
        
        ADShow.setDebug (false);
        // These ad library settings are applied only after super.onCreate has returned.
        ADShow.setNativeVersion (SplashActivity.this, 2.0f );
        
       
    }
    
    @Override
    protected boolean showLogo () {
        return true;
    }
    
    @Override
    protected Drawable getLogoDrawable () {
        
        // No logo image is supplied here, even though showLogo returns true.
        return null;
    }
    
    @Override
    protected Drawable getSplashDrawable () {
        return getResources ().getDrawable (R.drawable.splash);
    }
    
    @Override
    protected void gotoActivity (boolean isAdError) {
        
        // The intent only carries result data and is never started. The caller checks the request
        // code, not this result code, and isAdError is ignored.
        Intent intent = new Intent (SplashActivity.this,StarsMainActivity.class);
        intent.putExtra( "result", "splashFinish" );
        setResult( 7658901, intent );
        finish();
    }
    
    @Override
    protected int getBackgroundColor(){
        // In the #AARRGGBB form, alpha 00 makes this white fully transparent.
        return Color.parseColor("#00ffffff");//设置背景色
    }
}
