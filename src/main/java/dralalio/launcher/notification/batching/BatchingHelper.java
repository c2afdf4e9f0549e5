// Stand-in for hidden-string machinery: decoder (returns null, decodes nothing).
package dralalio.launcher.notification.batching;

public final class BatchingHelper {
    /**
     * Returns null for any data, offset, count and key.
     */
    public static String decodeBatch(short[] data, int offset, int count, int key) {
        return null;
    }
}
