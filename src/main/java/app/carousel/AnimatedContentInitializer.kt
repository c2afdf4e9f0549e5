package app.carousel

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class AnimatedContentInitializer(private val autoPlay: Boolean, private val loop: Boolean, private val animationRes: Int) :
    (BottomSheet, View) -> Unit {
    override fun invoke(sheet: BottomSheet, view: View) {
        // The view must be a LottieAnimationView, or the cast throws.
        val animation = view as LottieAnimationView
        animation.setAnimation(animationRes)
        // A repeatCount of 0 plays once, and INFINITE loops until stopped.
        animation.repeatCount = if (loop) LottieDrawable.INFINITE else 0
        if (autoPlay) animation.playAnimation()
    }
}
