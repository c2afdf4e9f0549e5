package app.carousel;

import java.util.List;

public class AnimatableKeyframes {
    public final List keyframes;
    public final int kind;

    public AnimatableKeyframes(List keyframes, int kind) {
        this.keyframes = keyframes;
        this.kind = kind;
    }
}
