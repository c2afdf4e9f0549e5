package app.carousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.ActivityOptions
import android.content.Context
import android.os.Bundle
import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object ViewAnimations {
    fun getOptions(view: View?): Bundle? =
        view?.let { ActivityOptions.makeScaleUpAnimation(it, 0, 0, it.width, it.height).toBundle() }

    fun getDefaultOptions(context: Context): Bundle? =
        ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out).toBundle()

    fun pulse(view: View, duration: Long) {
        // The start state is set before animating, so the view grows in from 80 percent size and
        // full transparency.
        view.alpha = 0f
        view.scaleX = 0.8f
        view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).start()
    }

    /**
     * Starts at once from the current alpha, so a view that is already partly faded continues
     * without a jump.
     */
    fun fade(view: View, duration: Long) = Fade(ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f).setDuration(duration).apply { start() })

    class Fade(private val animator: Animator) {
        suspend fun awaitEnd() = suspendCancellableCoroutine<Unit> { cont ->
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The isActive guard keeps the continuation from resuming after cancellation
                    // or a second end.
                    if (cont.isActive) cont.resume(Unit)
                }
            })
            // An animator that has already ended will not call onAnimationEnd again. Resuming here
            // keeps awaitEnd from hanging.
            if (!animator.isStarted) cont.resume(Unit)
            // Cancelling the coroutine cancels the animation. That cancel still fires
            // onAnimationEnd, which the isActive check ignores.
            cont.invokeOnCancellation { animator.cancel() }
        }
    }
}
