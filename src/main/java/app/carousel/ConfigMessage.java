/*
 * Message type with a flag word, an integer level that defaults to 1 and a list of ConfigItem
 * entries that starts as the shared empty list. dynamicMethod is a single dispatch point for
 * schema, instance, builder and default-instance lookups. The static block creates and registers
 * the shared default instance at class load.
 */
package app.carousel;

public final class ConfigMessage extends MessageBase<ConfigMessage, ConfigMessageBuilder> implements ConfigMessageOrBuilder {
    private static final ConfigMessage defaultInstance;
    private int flags_;
    private int level_ = 1;
    private ValueSource<ConfigItem> items_ = (ValueSource<ConfigItem>) (ValueSource) EmptyLists.EMPTY;

    public static ConfigMessage getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Codes are shifted down by one, so method 4 hits case 3 and yields a fresh instance.
        // Method 2 and any unlisted code return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", LevelVerifier.INSTANCE, "", ConfigItem.class};
                ConfigMessage configMessage2 = defaultInstance;
                return new MessageSchemaInfo(configMessage2, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(null);
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    static {
        ConfigMessage configMessage = new ConfigMessage();
        defaultInstance = configMessage;
        MessageBase.registerDefaultInstance(ConfigMessage.class, configMessage);
    }
}
