/*
 * RecyclerView that scrolls itself 2 px on both axes every 20 ms and ignores touch. startPolling
 * posts PollRunnable, which reposts itself after each scroll while polling and scrolling are true.
 * stopPolling clears polling and removes the pending post.
 */
package com.syrator.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    public boolean polling;
    public boolean scrolling;
    /**
     * Holds the view weakly, so a queued task does not keep it reachable, and run returns once the
     * view is collected.
     */
    public PollRunnable pollTask = new PollRunnable(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public void startPolling() {
        // Removing the pending post first keeps a restart from running two chains at once.
        if (polling) {
            stopPolling();
        }
        scrolling = true;
        polling = true;
        postDelayed(pollTask, 20);
    }

    public void stopPolling() {
        polling = false;
        removeCallbacks(pollTask);
    }

    static class PollRunnable implements Runnable {

        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (!view.polling) {
                return;
            }
            if (view.scrolling) {
                view.scrollBy(2, 2);
                view.postDelayed(view.pollTask, 20);
            }
        }
    }
}
