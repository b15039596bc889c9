/*
 * Extends ViewPager so that, while auto swiping is on, it moves forward one page every 5 seconds
 * and wraps from the last page back to the first. A java.util.Timer waits out the delay on its own
 * thread and posts swipeRunnable to a Handler, which calls setCurrentItem on that handler's
 * thread. The onPageSelected that follows cancels the pending wait, records the page and schedules
 * the next wait, so every page change, by hand or automatic, restarts the 5 second countdown. The
 * flags, the timer and currentPosition are shared by these callbacks. Touch paging can be turned
 * off with swipeable, separately from auto swiping.
 */
package com.fenlerel.custom;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listeners.HomeViewPagerListener;

import com.fenlerel.fragment.HomeFragment;

import java.util.Timer;
import java.util.TimerTask;

public class AutoSwipingViewPager extends ViewPager {

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * view. The TimerTask uses it to bring each swipe back from the timer thread.
     */
    public final Handler handler;
    public final Runnable swipeRunnable;
    /**
     * Last page seen by onPageSelected or by the one-argument setCurrentItem. swipeRunnable works
     * out the next page from this value, not from getCurrentItem.
     */
    public int currentPosition;
    /**
     * Replaced by resetTimer while auto swiping is on, because a cancelled Timer cannot take new
     * tasks.
     */
    public Timer timer;
    public PagerAdapter adapter;


    public static final int START_PAGE = 0;

    public boolean autoSwiping;
    public boolean swipeable;
    public BannerChangeListener bannerChangeListener;

    public ViewPager.OnPageChangeListener pageChangeListener;

    public AutoSwipingViewPager(@NonNull Context context) {
        super(context);
        handler = new Handler();
        currentPosition = 0;
        timer = new Timer();
        autoSwiping = false;
        swipeable = true;
        // Does nothing with fewer than two pages. Example with 3 pages: currentPosition 2 is the
        // last index, so next is START_PAGE 0, while from 1 it is 2.
        swipeRunnable = new Runnable() {
            public void run() {
                if (adapter == null || adapter.getCount() < 2)
                    return;

                int next = currentPosition == adapter.getCount() - 1 ? START_PAGE : currentPosition + 1;
                setCurrentItem(next, true);
            }
        };
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cancelling first drops any countdown started for the previous page, so at most
                // one swipe is pending at a time.
                resetTimer();
                currentPosition = position;
                scheduleNextSwipe();

                if ( bannerChangeListener != null ) {
                    // The listener must be a HomeViewPagerListener, or this cast throws
                    // ClassCastException.
                    HomeFragment homeFragment = ((HomeViewPagerListener) bannerChangeListener).fragment;
                    homeFragment.trackBannerImpression(position);
                }
            }
        };

        addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Same setup as the one-argument constructor. This is the constructor LayoutInflater uses when
     * the pager comes from XML.
     */
    public AutoSwipingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler();
        currentPosition = 0;
        timer = new Timer();
        autoSwiping = false;
        swipeable = true;
        swipeRunnable = new Runnable() {
            public void run() {
                if (adapter == null || adapter.getCount() < 2)
                    return;

                int next = currentPosition == adapter.getCount() - 1 ? START_PAGE : currentPosition + 1;
                setCurrentItem(next, true);
            }
        };

        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                resetTimer();
                currentPosition = position;
                scheduleNextSwipe();

                if ( bannerChangeListener != null ) {
                    HomeFragment homeFragment = ((HomeViewPagerListener) bannerChangeListener).fragment;
                    homeFragment.trackBannerImpression(position);
                }
            }
        };

        addOnPageChangeListener(pageChangeListener);

    }


    /**
     * A cancelled java.util.Timer rejects new tasks, so a fresh one is made while auto swiping is
     * on. A swipe the old timer already posted to the handler is removed as well.
     */
    public final void resetTimer() {
        timer.cancel();
        handler.removeCallbacks(swipeRunnable);
        if (autoSwiping) timer = new Timer();
    }

    /**
     * Needs a timer that has not been cancelled, which holds whenever autoSwiping is true after
     * resetTimer. The TimerTask runs on the timer's thread, so it only posts swipeRunnable and
     * does not touch the view itself.
     */
    public final void scheduleNextSwipe() {
        if(autoSwiping && adapter != null && adapter.getCount() >= 2) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(swipeRunnable);
                }
            }, 5000);
        }
    }

    public void startAutoSwiping() {
        // The flag is set before resetTimer so that resetTimer builds a fresh timer for the
        // schedule that follows.
        autoSwiping = true;
        resetTimer();
        if (adapter != null && adapter.getCount() >= 2)
            scheduleNextSwipe();
    }

    public void stopAutoSwiping() {
        // Clearing the flag first means resetTimer leaves the timer cancelled and does not replace
        // it, and scheduleNextSwipe then refuses to schedule.
        autoSwiping = false;
        resetTimer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow cancels the timer without replacing it. Restarting here builds a
        // new timer and resumes the countdown.
        if (autoSwiping) startAutoSwiping();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        handler.removeCallbacks(swipeRunnable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When not swipeable, the pager neither intercepts nor consumes touches, so they pass on
        // to children and parents. Swipes made in code and auto swipes still work.
        if (swipeable) {
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeable) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Reset so that the next auto swipe counts from page 0 of the new adapter.
        currentPosition = 0;

        resetTimer();
        this.adapter = adapter;
        // Scheduling happens before super.setAdapter and uses the adapter stored just above for
        // the page-count check.
        if (autoSwiping) startAutoSwiping();
        super.setAdapter(adapter);
    }

    public void setOnBannerChangeListener(BannerChangeListener bannerChangeListener) {
        this.bannerChangeListener = bannerChangeListener;
    }


    public void setSwipeable(boolean swipeable) {
        this.swipeable = swipeable;
    }

    /**
     * Only this one-argument overload records the position directly; it notifies the listener
     * itself only when the page does not change, as onPageSelected does so otherwise.
     * Auto swipes use the two-argument call and update through onPageSelected.
     */
    @Override
    public void setCurrentItem(int item) {
        // Read before super.setCurrentItem changes the current item.
        int previous = getCurrentItem();
        super.setCurrentItem(item);

        currentPosition = item;

        if ( bannerChangeListener != null && previous == item ) {
            HomeFragment homeFragment = ((HomeViewPagerListener) bannerChangeListener).fragment;
            homeFragment.trackBannerImpression(item);
        }
    }

    /**
     * Has no methods. Any implementation passed in is cast to HomeViewPagerListener to reach its
     * fragment.
     */
    public interface BannerChangeListener {
    }

}
