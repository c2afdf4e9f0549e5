/*
 * Mutable serializable holder for one value; toString prints it via String.valueOf.
 */
package app.carousel;

import java.io.Serializable;

public final class ValueBox<T> implements Serializable {
    public T value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
