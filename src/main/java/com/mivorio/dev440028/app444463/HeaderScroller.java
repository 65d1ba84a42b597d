/*
 * Animates a pull-to-refresh header's scroll offset by reposting itself on a Handler. The first
 * run only records the start time. Each later run computes an eased position and passes it to
 * setHeaderScroll. Posting stops once the end offset is reached or stop() has been called.
 */
package com.mivorio.dev440028.app444463;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScroller implements Runnable {
    private final int startScroll;
    private final int endScroll;
    private boolean running;
    private long startTime;
    private int currentScroll;
    private final Interpolator interpolator;
    private final Handler handler;
    final PullToRefreshBase pullToRefresh;

    public HeaderScroller(PullToRefreshBase ptrView, Handler handler, int start, int end) {
    	pullToRefresh = ptrView;
        running = true;
        // -1 marks that run() has not yet recorded a start time.
        startTime = -1;
        currentScroll = -1;
        this.handler = handler;
        startScroll = start;
        endScroll = end;
        interpolator = new AccelerateDecelerateInterpolator();
    }

    /**
     * Clearing running also keeps a run() already in progress from reposting itself.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    // Eases the header from startScroll to endScroll over 190 ms, one step every 16 ms.
    @Override
    public void run() {
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        } else {
            final long durationMillis = 190L;
            long oneSecond = 1000;
            // Elapsed time is scaled to 0..1000 and clamped. For example, 95 ms elapsed gives
            // 95*1000/190 = 500, which is the midpoint of the easing curve.
            long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * oneSecond / durationMillis), oneSecond), 0);
            float deltaY = (startScroll - endScroll);
			final int scrolledBy = Math.round((deltaY)
            		* interpolator.getInterpolation(normalizedTime / (float) oneSecond));
            currentScroll = startScroll - scrolledBy;
            pullToRefresh.setHeaderScroll(currentScroll);
        }

        // currentScroll is still -1 after the first run, so that run reposts unless endScroll is
        // itself -1.
        if (running && (endScroll != currentScroll)) {
            handler.postDelayed(this, 16L);
        }
    }
}
