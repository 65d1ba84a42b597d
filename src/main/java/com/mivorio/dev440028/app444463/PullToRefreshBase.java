/*
 * A vertical LinearLayout whose first child is the header and whose second is the refreshable
 * view. A negative top padding equal to the header's height hides the header, and scrolling the
 * layout to a negative y pulls it into view. The touch handlers move through pulling,
 * past-threshold and refreshing states, and while refreshing they swallow every touch. Subclasses
 * supply the inner view and report when it is at its top. Callers must call onRefreshComplete to
 * leave the refreshing state.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refreshable view under a PullToRefreshHeader that is hidden above it. Pulling down from the
 * top scrolls the header in; let go past its height, the header shows the refreshing state and the
 * callback is told, until onRefreshComplete scrolls it back.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
	/**
	 * Only the touch handlers and onRefreshComplete change the state.
	 */
	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/**
	 * Finger travel is halved before scrolling, so a 200 px pull moves the header 100 px.
	 */
	private static final float FRICTION = 2.0f;

	final T refreshableView;
	final PullToRefreshHeader header;
	private final int headerHeight;
	private final int touchSlop;
	/**
	 * Created on the thread that builds the view, so scroller steps run on that thread.
	 */
	private final Handler handler = new Handler();
	private HeaderScroller scroller;
	private HeaderScrollCallback callback;
	private int state = PULL_TO_REFRESH;
	private boolean beingDragged;
	private float initialY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new PullToRefreshHeader(context, 1, context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
		header.showPullState();
		addView(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Measured without constraints before layout, so its height is known for the padding and
		// the release threshold.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// A top padding of minus the header height places the header just above the visible area.
		setPadding(0, -headerHeight, 0, 0);
		refreshableView = createRefreshableView(context, attrs);
		// Zero height with weight 1 makes the refreshable view fill the rest of the layout.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True while the refreshable view shows its top, so a pull down reveals the header.
	 */
	protected abstract boolean isReadyForPull();

	public final void setOnRefreshListener(HeaderScrollCallback callback) {
		this.callback = callback;
	}

	public final void setHeaderScroll(int y) {
		// A negative y reveals the header; 0 hides it.
		scrollTo(0, y);
	}

	private void smoothScrollTo(int y) {
		// Stopping the running scroller keeps two animations from fighting over the scroll
		// position.
		if (scroller != null) {
			scroller.stop();
		}
		scroller = new HeaderScroller(this, handler, getScrollY(), y);
		handler.post(scroller);
	}

	/**
	 * The load has ended: the header scrolls back and resets.
	 */
	public final void onRefreshComplete() {
		// The state is reset first, so touches are accepted again while the header slides back.
		state = PULL_TO_REFRESH;
		header.showResetState();
		header.showPullState();
		smoothScrollTo(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, every event is intercepted and consumed, so the inner view cannot
		// scroll.
		if (state == REFRESHING) {
			return true;
		}
		// A gesture is taken over only after a downward move passes the touch slop with the view
		// at its top, so taps and upward scrolls still reach the children.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			initialY = event.getY();
			beingDragged = false;
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && isReadyForPull() && event.getY() - initialY > touchSlop) {
			beingDragged = true;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			initialY = event.getY();
			// The gesture is claimed only when a pull could start from here.
			return isReadyForPull();
		case MotionEvent.ACTION_MOVE:
			// A drag can also begin here, when events arrive directly at this view rather than
			// through interception.
			beingDragged = beingDragged || (isReadyForPull() && event.getY() - initialY > touchSlop);
			if (beingDragged) {
				// Only downward travel counts: with initialY at 100 and y at 400, min(-300, 0) / 2
				// gives a scroll of -150.
				int scroll = Math.round(Math.min(initialY - event.getY(), 0) / FRICTION);
				setHeaderScroll(scroll);
				// With a 120 px header, a scroll of -150 passes the threshold and shows the
				// release label; moving back to -100 returns to the pull label.
				if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
					state = RELEASE_TO_REFRESH;
					header.showReleaseState();
				} else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
					state = PULL_TO_REFRESH;
					header.showResetState();
				}
			}
			return beingDragged;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A touch that never became a drag is left to other views.
			if (!beingDragged) {
				return false;
			}
			beingDragged = false;
			if (state == RELEASE_TO_REFRESH) {
				state = REFRESHING;
				header.showRefreshingState();
				// Holding the scroll at minus the header height keeps the whole header visible
				// while loading.
				smoothScrollTo(-headerHeight);
				if (callback != null) {
					// The listener hears of the release after the header has started moving into
					// its refreshing position.
					callback.onRefreshComplete();
				}
			} else {
				// Released short of the threshold, the header simply hides again.
				smoothScrollTo(0);
			}
			return true;
		default:
			return false;
		}
	}
}
