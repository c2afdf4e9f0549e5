package app.carousel;

import java.util.List;

public class AnimatableFloat {
    public final List keyframes;

    public AnimatableFloat(List keyframes) {
        this.keyframes = keyframes;
    }
}
