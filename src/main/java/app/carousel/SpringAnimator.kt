package app.carousel

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

class SpringAnimator(private val view: View, private val property: DynamicAnimation.ViewProperty) {
    @JvmField var spring: SpringForce = SpringForce()
    @JvmField var distance = 0f

    /**
     * Every start makes a new animation, moves the shared spring's final position and uses
     * distance as the start velocity.
     */
    fun start(finalPosition: Float) {
        SpringAnimation(view, property).setSpring(spring.setFinalPosition(finalPosition)).setStartVelocity(distance).start()
    }
}
