// Stand-in for Banner 1.x (com.youth.banner, not served); only the members the app calls, plus a
// getter for the play state.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shows its child views one at a time; while auto-playing it moves to the next one every two
 * seconds.
 */
public class Banner extends FrameLayout {
    private static final long DELAY_TIME = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mCurrentItem;
    private boolean mAutoPlaying;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 0) {
                showItem((mCurrentItem + 1) % getChildCount());
            }
            mHandler.postDelayed(this, DELAY_TIME);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, DELAY_TIME);
        mAutoPlaying = true;
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mTask);
        mAutoPlaying = false;
    }

    public boolean isAutoPlaying() {
        return mAutoPlaying;
    }

    /**
     * Toggles child visibility; Banner 1.x pages through a ViewPager of its own.
     */
    private void showItem(int item) {
        mCurrentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
