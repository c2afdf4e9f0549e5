/*
 * Mutable holder for a lookup's status, string payload, extras and callback.
 */
package app.carousel;

import java.util.List;

public final class LookupResult implements Lookup {
    public String iconBytes;
    public LookupRegistry.LookupStatus status;
    public List<Object> extras;
    public ItemActive callback;
}
