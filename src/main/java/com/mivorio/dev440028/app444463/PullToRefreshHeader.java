/*
 * Inflates the pull-to-refresh header layout into itself and drives its label, arrow and progress
 * bar through pull, release, refreshing and reset states. Two 150 ms linear rotations about the
 * arrow's center flip it between 0 and -180 degrees. fillAfter holds each end pose, so after
 * release the arrow stays flipped until reset turns it back. Labels come from the constructor; the
 * setters replace them but only take effect on the next state call.
 */
package com.mivorio.dev440028.app444463;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout {
    private final Animation flipDownAnimation;
    private final Animation flipUpAnimation;
    private final ImageView arrowImage;
    private final TextView pullText;
    private final ProgressBar progressBar;
    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel,
            String pullLabel, String refreshingLabel) {
        super(context);

        // Inflating with this as root attaches the layout to this FrameLayout, so the returned
        // view is this container and the lookups search it.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
        this.pullText = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        this.arrowImage = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        this.progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        final Interpolator interpolator = new LinearInterpolator();
        // A pivot of 0.5 relative to self rotates the arrow around its own center.
        this.flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipUpAnimation.setInterpolator(interpolator);
        this.flipUpAnimation.setDuration(150);
        this.flipUpAnimation.setFillAfter(true);
        this.flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        this.flipDownAnimation.setInterpolator(interpolator);
        this.flipDownAnimation.setDuration(150);
        this.flipDownAnimation.setFillAfter(true);

        this.pullLabel = pullLabel;
        this.releaseLabel = releaseLabel;
        this.refreshingLabel = refreshingLabel;

        // Mode 2 uses the upward arrow; every other mode the downward one.
        switch (mode) {
            case 2:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                this.arrowImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Shows the arrow again and hides the spinner, undoing showRefreshingState; the arrow's
     * current rotation is left as it is.
     */
    public void showPullState() {
        this.pullText.setText(this.pullLabel);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
    }

    public void showReleaseState() {
        this.pullText.setText(this.releaseLabel);
        // Clearing first cancels any flip still running, so the new flip starts cleanly.
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipUpAnimation);
    }

    public void showRefreshingState() {
        this.pullText.setText(this.refreshingLabel);
        this.arrowImage.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's layout space while the spinner shows.
        this.arrowImage.setVisibility(View.INVISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the pull label and rotates the arrow back from -180 to 0 degrees; arrow and spinner
     * visibility stay unchanged.
     */
    public void showResetState() {
        this.pullText.setText(this.pullLabel);
        this.arrowImage.clearAnimation();
        this.arrowImage.startAnimation(this.flipDownAnimation);
    }

    /**
     * Stored only; the displayed text changes on the next showPullState or showResetState.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    /**
     * Stored only; it is shown on the next showRefreshingState.
     */
    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Stored only; it is shown on the next showReleaseState.
     */
    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * @param color the color to set for the label text
     */
    public void setTextColor(int color) {
        this.pullText.setTextColor(color);
    }
}
