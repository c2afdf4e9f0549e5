package app.carousel;

public class AnimationComposition {
}
