/*
 * Runs StarsMainActivity under Robolectric against the stubbed ad SDK and engine. It checks the
 * splash round trip, the banner's lifecycle, the numbers MrNCallJava sends to native code (read
 * back from the Game log tag), the taptap link and the rewarded ad. Every test calls launch first.
 * launch fills controller, request and splash, which the test then reads, and it leaves the log
 * empty so that each check sees only its own calls.
 */
package jp.co.zenrerix.hunter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obriren.android.happy.R;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StarsMainActivityTest {
    /**
     * These three fields are set by launch, and the tests read them after calling it.
     */
    private ActivityController<StarsMainActivity> controller;
    private ShadowActivity.IntentForResult request;
    private SplashActivity splash;

    /** Starts the app as the launcher does, lets the splash run out and hands its result back. */
    private StarsMainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() runs create, start and resume, and during them the main activity asks for the
        // splash with startActivityForResult.
        controller = Robolectric.buildActivity(StarsMainActivity.class, launcher).setup();
        StarsMainActivity main = controller.get();
        request = shadowOf(main).getNextStartedActivityForResult();
        // Robolectric only records the start, so the splash is built by hand from the recorded
        // intent.
        splash = Robolectric.buildActivity(SplashActivity.class, request.intent).setup().get();
        // Five seconds passes the stub splash's 3000 ms delay, so gotoActivity has already set the
        // result and finished the splash.
        idle(Duration.ofSeconds(5));
        // Hands the splash's result code and intent back to the main activity, as the system would
        // once the splash ends.
        shadowOf(main).receiveResult(request.intent, shadowOf(splash).getResultCode(), shadowOf(splash).getResultIntent());
        // Clears what launch logged, so that the log checks in each test list only that test's own
        // calls.
        ShadowLog.clear();
        return main;
    }

    private static void idle(Duration duration) {
        // Runs the main looper's tasks that fall due within the duration. Duration.ZERO runs only
        // the tasks already due, such as the onSuccess that the ad stub posts.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static List<String> logs(String tag) {
        // Keeps only the message texts, in the order they were logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The layout that F_InitBannerGDT lays over the game for the banner. */
    private static ViewGroup bannerLayout(StarsMainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        // Takes the last child of the content view as the overlay and that overlay's second child
        // as the banner holder, so this breaks if the order of those views changes.
        return (ViewGroup) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(1);
    }

    @Test
    public void launchShowsTheSplashThenTheBanner() {
        StarsMainActivity main = launch();
        assertEquals(7658902, request.requestCode);
        assertEquals(SplashActivity.class.getName(), request.intent.getComponent().getClassName());
        ViewGroup splashContent = splash.findViewById(android.R.id.content);
        // The stub splash's root FrameLayout holds the picture as its first child.
        ImageView picture = (ImageView) ((ViewGroup) splashContent.getChildAt(0)).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(picture.getDrawable()).getCreatedFromResId());
        assertTrue(splash.isFinishing());
        assertEquals(7658901, shadowOf(splash).getResultCode());
        assertEquals("splashFinish", shadowOf(splash).getResultIntent().getStringExtra("result"));

        ViewGroup banner = bannerLayout(main);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The single child is the blue placeholder that the stub banner's loadAd adds.
        assertEquals(1, banner.getChildCount());
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void pauseResumeAndDestroyReachTheBanner() {
        StarsMainActivity main = launch();
        ViewGroup banner = bannerLayout(main);
        // Each pause logs a refresh of 0 and the resume logs 30. Stop logs nothing, and destroy
        // logs removeBanner. The resume inside launch is missing from the list because launch
        // cleared the log.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(List.of("-------------------setRefresh-0", "-------------------setRefresh-30",
                "-------------------setRefresh-0", "-------------------removeBanner"), logs("Hunter"));
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void gameFlagsSendTheirNumbersToNativeCode() {
        launch();
        StarsMainActivity.MrNCallJava("start");
        StarsMainActivity.MrNCallJava("quit");
        StarsMainActivity.MrNCallJava("unknown");
        // start maps to 97 and quit maps to 98. Any other flag, such as unknown here, maps to 50.
        assertEquals(List.of("97", "98", "50"), logs("Game"));
    }

    @Test
    public void taptapOpensTheWebPageUnlessTheStoreIsInstalled() {
        StarsMainActivity main = launch();
        StarsMainActivity.MrNCallJava("taptap");
        // With no com.taptap package installed, the web address held in main.url is opened.
        assertEquals(main.url, shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo taptap = new PackageInfo();
        taptap.packageName = "com.taptap";
        shadowOf(main.getPackageManager()).installPackage(taptap);
        StarsMainActivity.MrNCallJava("taptap");
        // Once the store's package is present, the app link is opened instead of the web address.
        assertEquals("taptap://taptap.com/app?app_id=175474&source=outer", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void rewardedAdNeedsANetworkAndReportsItsRewardWhenClosed() {
        StarsMainActivity main = launch();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, no ad dialog may appear. Idling first runs any posted onSuccess,
        // so an ad that had been requested would already be showing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        StarsMainActivity.MrNCallJava("sheepmovie");
        idle(Duration.ZERO);
        assertNull(ShadowDialog.getLatestDialog());

        // Puts back the original network info, so the second request can go through.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        StarsMainActivity.MrNCallJava("movie1");
        idle(Duration.ZERO);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Dismissing the dialog fires the listener's onClose. The reward reported then is the only
        // Game log, 2, so neither ad request logged a number of its own.
        ad.dismiss();
        idle(Duration.ZERO);
        assertEquals(List.of("2"), logs("Game"));
    }
}
