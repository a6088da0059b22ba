package com.TalvoVex.bohomm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.TalvoVex.bohomm.base.CCApp;
import com.TalvoVex.bohomm.home.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.Server;

/**
 * Starts the app as a user does (README: the start command): the stand-in server on the port of the app's
 * base_url setting, then LaunchActivity under Robolectric. The app routes itself; each screen it reaches is
 * printed and saved as target/screens/NN-Name.png. On the guide's last page and on the main screen's tabs it
 * taps as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        Server server = Server.start(Uri.parse(CCApp.baseUrl).getPort());
        try {
            Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            show(screen);
            for (int i = 0; i < 5 && !screen.getClass().getSimpleName().equals("MainActivity"); i++) {
                if (screen.getClass().getSimpleName().equals("GuideActivity")) {
                    ViewPager pager = screen.findViewById(R.id.viewpager);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    run(Duration.ofSeconds(1));
                    show(screen);
                    screen.findViewById(R.id.text_complete).performClick();
                }
                screen = follow(screen);
                show(screen);
            }
            for (int tab : new int[]{R.id.tab_invest_ll, R.id.tab_shop_ll, R.id.tab_mine_ll, R.id.tab_home_ll}) {
                screen.findViewById(tab).performClick();
                run(Duration.ofSeconds(1));
                show(screen);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the app run (its timers and server replies) until it opens its next screen. */
    private Activity follow(Activity from) throws Exception {
        for (int i = 0; i < 200 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            run(Duration.ofMillis(100));
        }
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private void run(Duration time) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Thread.sleep(time.toMillis() / 4);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity screen) throws Exception {
        run(Duration.ofMillis(500));
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(String.format("target/screens/%02d-%s.png", ++shots, screen.getClass().getSimpleName()));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen: " + screen.getClass().getSimpleName() + " -> " + out);
    }
}
