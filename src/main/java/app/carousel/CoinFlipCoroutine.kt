/*
 * Animates an ImageView as a coin spinning about its X axis until the given coroutine scope is no
 * longer active. Each call adds one to a flip counter stored in SharedPreferences, draws that
 * count on one face and an icon on the other, and randomly picks which face is revealed first. The
 * loop suspends on one ObjectAnimator at a time through animateRotation, and each listener resumes
 * the waiting continuation when its animation ends. Two of the listeners also swap the drawable
 * while the view is edge-on.
 */
package app.carousel

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import dralalio.launcher.R
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.random.Random

class CoinFlipCoroutine(
        private val preferences: SharedPreferences,
        private val imageView: ImageView,
        private val tint: Int,
        private val themeSource: ThemeSource) {

    suspend fun flip(scope: CoroutineScope) {
        // The counter defaults to 0, so the first flip shows "1", and apply writes the new value
        // back without blocking.
        val coinFlipCount = preferences.getInt("dralalio.launcher.key.COIN_FLIP_COUNT", 0) + 1
        with(preferences.edit()) {
            putInt("dralalio.launcher.key.COIN_FLIP_COUNT", coinFlipCount)
            apply()
        }
        val front = CoinDrawable(imageView.context, coinFlipCount.toString(),
                tint, 0,
                colorProvider = themeSource.palette().coinColor(withContrast = true, interactive = true),
                scale = 1f)
        val back = IconDrawable(imageView.context,
                R.drawable.ic_outline_niagara_no_padding).apply { setTint(tint) }

        // The first swap shows secondSide, so this random order decides which face is revealed
        // first.
        val (firstSide, secondSide) = if (Random.nextBoolean()) {
            back to front
        } else {
            front to back
        }

        // Randomize flip duration.
        val flipDuration = 80L + Random.nextLong(-40L, 40L)

        // Each pass is two half-turns. At 90 degrees the view is edge-on, so the drawable can be
        // swapped, and jumping to -90 for the next animation is not visible. isActive is checked
        // only between passes, but cancelling while suspended also cancels the running animator.
        while (scope.isActive) {
            animateRotation(imageView, 0f, 90f, flipDuration) { FlipSwapEndListener(it, imageView, secondSide) }
            animateRotation(imageView, -90f, 0f, flipDuration) { ResumeAfterRevealListener(it) }
            animateRotation(imageView, 0f, 90f, flipDuration) { FlipSwapResumeListener(it, imageView, firstSide) }
            animateRotation(imageView, -90f, 0f, flipDuration) { ResumeAfterHideListener(it) }
        }
    }

    /**
     * Suspends until the listener built around this continuation resumes it. The cancellation hook
     * stops the animator so that it does not keep rotating the view after the coroutine is
     * cancelled.
     */
    private suspend inline fun animateRotation(view: View, from: Float, to: Float, duration: Long, crossinline listener: (CancellableContinuation<Unit>) -> AnimatorListener) {
        suspendCancellableCoroutine<Unit> {
            val anim = ObjectAnimator.ofFloat(view, View.ROTATION_X, from, to)
            anim.interpolator = LinearInterpolator()
            anim.duration = duration
            anim.addListener(listener.invoke(it))
            anim.start()
            it.invokeOnCancellation {
                anim.cancel()
            }
        }
    }

    /**
     * Swaps the face at the edge-on point, then resumes. The isActive check skips resuming a
     * continuation that is already cancelled, because cancelling an Animator still delivers
     * onAnimationEnd.
     */
    class FlipSwapEndListener(private val continuation: CancellableContinuation<Unit>,
                              private val imageView: ImageView,
                              private val drawable: Drawable) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            imageView.setImageDrawable(drawable)
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * Works the same way as FlipSwapEndListener, and is used for the swap back to firstSide.
     */
    class FlipSwapResumeListener(private val continuation: CancellableContinuation<Unit>,
                                 private val imageView: ImageView,
                                 private val drawable: Drawable) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            imageView.setImageDrawable(drawable)
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * Only resumes the flip loop, once the new face has turned fully into view.
     */
    class ResumeAfterRevealListener(private val continuation: CancellableContinuation<Unit>) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }

    /**
     * Only resumes the flip loop, at the end of a full pass.
     */
    class ResumeAfterHideListener(private val continuation: CancellableContinuation<Unit>) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            if (continuation.isActive) {
                continuation.resume(Unit)
            }
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationRepeat(animation: Animator) {

        }

    }
}
