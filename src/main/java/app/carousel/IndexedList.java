package app.carousel;

import java.util.AbstractList;

/**
 * Base for list types; adds nothing to AbstractList.
 */
public abstract class IndexedList<E> extends AbstractList<E> {
}
