// Stand-in for the CountdownView library: a TextView counting down the given milliseconds as
// "[d天 ]HH:mm:ss", ticking on the main-thread Handler and calling the end listener at zero.
// Written from this app's callers.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long endAt;
    private OnCountdownEndListener endListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = getRemainTime();
            show(left);
            if (left > 0) {
                handler.postDelayed(this, nextChange(left));
            } else if (endListener != null) {
                endListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Restarts the count from millis; at or below zero the end listener is called on the next tick. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        endAt = SystemClock.uptimeMillis() + millis;
        show(millis);
        handler.postDelayed(tick, millis > 0 ? nextChange(millis) : 0);
    }

    public long getRemainTime() {
        return Math.max(0, endAt - SystemClock.uptimeMillis());
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        endListener = listener;
    }

    /** Milliseconds until the shown (rounded-up) second changes. */
    private static long nextChange(long left) {
        return (left - 1) % 1000 + 1;
    }

    private void show(long left) {
        long s = (Math.max(0, left) + 999) / 1000;
        long days = s / 86400;
        String hms = String.format(Locale.US, "%02d:%02d:%02d", s / 3600 % 24, s / 60 % 60, s % 60);
        setText(days > 0 ? days + "天 " + hms : hms);
    }
}
