package app.carousel;

/**
 * Keeps the default instance with its info string and object table; the array is stored, not
 * copied.
 */
public final class MessageSchemaInfo {
    public final MessageBase<?, ?> defaultInstance;
    public final String info;
    public final Object[] objects;

    public MessageSchemaInfo(MessageBase<?, ?> defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
