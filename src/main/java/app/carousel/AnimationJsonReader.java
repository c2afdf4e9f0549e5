package app.carousel;

public abstract class AnimationJsonReader {
    public abstract int peek() throws AnimationParseException;

    public abstract void beginArray() throws AnimationParseException;

    public abstract void endArray() throws AnimationParseException;

    public abstract double nextDouble() throws AnimationParseException;
}
