package app.carousel;

/**
 * Single factory method; implementers decide the type of the returned object.
 */
public interface InstanceFactory {
    Object createSerializer();
}
