/*
 * Runs the Play in-app review flow in two steps. requestReview fetches a ReviewInfo in the
 * background and caches it in a field. launchReview later uses that cached value to show the
 * review UI. launchReview only starts a review after a request task has succeeded; before that,
 * the callback runs immediately.
 */
package app.review;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReviewHelper {
    private final FragmentActivity activity;
    private final ReviewManager manager;

    public ReviewHelper(FragmentActivity activity) {
        this.activity = activity;
        this.manager = ReviewManagerFactory.create(activity.getApplicationContext());
    }

    /**
     * Stays null until a requestReviewFlow task succeeds; a failed request leaves any earlier
     * value in place.
     */
    private ReviewInfo reviewInfo;

    public final void requestReview() {
        Task task = this.manager.requestReviewFlow();
        task.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public final void onComplete(Task<ReviewInfo> it) {
                if (it.isSuccessful()) {
                    // Reads the result from the captured task, which is the same task passed in as
                    // it.
                    ReviewHelper.this.reviewInfo = (ReviewInfo) task.getResult();
                }
            }
        });
    }

    public final void launchReview(Function0<Unit> doneCallback) {
        ReviewInfo reviewInfo = this.reviewInfo;
        if (reviewInfo != null) {
            Task reviewTask = this.manager.launchReviewFlow(this.activity, reviewInfo);
            // addOnCompleteListener returns the task, so this is non-null whenever a flow was
            // launched, and the method returns early.
            if (reviewTask.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public final void onComplete(Task<Void> it) {
                    // Runs whether the review flow succeeded or failed, because only completion is
                    // observed.
                    doneCallback.invoke();
                }
            }) != null) {
                return;
            }
        }
        // No review flow could be started, so the callback runs right away
        doneCallback.invoke();
    }
}
