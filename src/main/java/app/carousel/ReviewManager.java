/*
 * Two Task-returning calls: one requests a review flow, the other launches it for an Activity with
 * a ReviewInfo.
 */
package app.carousel;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;

public interface ReviewManager {
    Task launchReviewFlow(Activity activity, ReviewInfo reviewInfo);

    Task requestReviewFlow();
}
