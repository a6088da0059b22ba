/*
 * Tests where LaunchActivity routes the app: a first run through splash and guide to the main
 * screen, clearing isFirst; a later run with a stored gesture password to gesture login; and a
 * later run without one to the main screen. Each test moves the main looper's clock forward by set
 * amounts so the screens' delayed starts run, then pops the screen started with next().
 */
package com.TalvoVex.bohomm.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.TalvoVex.bohomm.AppHarness;
import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.mine.LoginFingerPwdActivity;
import com.TalvoVex.bohomm.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class LaunchActivityTest extends AppHarness {

    @Test
    public void firstRunGoesThroughSplashAndGuideToMain() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // LaunchActivity opens the splash only after the clock has moved on; two seconds is enough
        // here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SplashActivity splash = next(launch, SplashActivity.class);
        // Tapping pass_ll leaves the splash without waiting out its timer.
        click(splash, R.id.pass_ll);
        GuideActivity guide = next(splash, GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The finish button is tapped on the guide's last page, so the pager is moved there first.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        settle();
        click(guide, R.id.text_complete);
        MainActivity main = next(guide, MainActivity.class);
        assertTrue(main.findViewById(R.id.tab_home_ll).isSelected());
        assertEquals(false, PrefUtils.getBoolean(main, "isFirst", true));
    }

    @Test
    public void storedGesturePasswordOpensGestureLogin() throws Exception {
        // The preferences are written before LaunchActivity is built, so it reads them when it
        // starts.
        PrefUtils.putBoolean(application(), "isFirst", false);
        PrefUtils.putString(application(), "fingerPwd", "0*0,0*1,0*2,1*1,");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SplashActivity splash = next(launch, SplashActivity.class);
        // Five seconds of clock lets the splash's own timer end and start the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(splash, LoginFingerPwdActivity.class);
    }

    @Test
    public void laterRunWithoutGestureGoesFromSplashToMain() throws Exception {
        PrefUtils.putBoolean(application(), "isFirst", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SplashActivity splash = next(launch, SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next(splash, MainActivity.class);
    }

    private android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
