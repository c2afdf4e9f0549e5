/*
 * Provides a kotlinx.serialization Decoder and CompositeDecoder base in which subclasses supply
 * only byte, short, int and long reads, while char, boolean, float, double, string and enum reads
 * fail through failUntyped. Structures and inline values reuse this same decoder, so nested fields
 * read from one shared position. Each element-level call ignores its descriptor and index and
 * forwards to the matching single-value read. The class also declares many unrelated abstract
 * hooks (string and int puts, listeners, serializer lookup, runnables) that subclasses must
 * implement.
 */
package app.carousel;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.lifecycle.LiveData;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

@SuppressLint("AddedAbstractMethod")
public abstract class BaseValueDecoder implements Decoder, CompositeDecoder {
    public BaseValueDecoder() {
    }

    /**
     * The Kotlin DefaultConstructorMarker argument is accepted and ignored; like the no-arg
     * constructor, this sets up no state.
     */
    public BaseValueDecoder(DefaultConstructorMarker marker) {
    }

    public abstract void putString(String key, String value);

    public abstract boolean isEnabled();

    public abstract void update(UpdateCallback callback);

    public abstract void reset();

    public abstract List getItems();

    public abstract void setString(String key, String value);

    public abstract LiveData getLiveData();

    public abstract void putInt(String key, int value);

    public abstract void addSuppressed(Throwable target, Throwable suppressed);

    public abstract StateHolder getState();

    public abstract void logString(String key, String value);

    public abstract void post(Runnable runnable);

    public abstract View findView(int id);

    public abstract boolean isActive();

    public abstract void setListener(ChangeListener listener);

    public abstract DeserializationStrategy findDeserializer(KClass baseClass, String name);

    public abstract SerializationStrategy findSerializer(KClass baseClass, Object value);

    public abstract KSerializer findContextualSerializer(KClass type, List typeArgumentSerializers);

    public abstract void attachSuppressed(Throwable target, Throwable suppressed);

    public abstract String currentTag();

    public abstract long getTimestamp();

    public abstract void execute(Runnable runnable);

    public abstract void setItems(List items);

    public abstract void recordString(String key, String value);

    public abstract void setInt(String key, int value);

    public abstract void putLong(String key, long value);

       /**
        * Always throws a SerializationException naming the runtime subclass; the Object return
        * type only lets callers use it where a value is expected, and it never returns.
        */
       public Object failUntyped() {
               throw new SerializationException(Reflection.getOrCreateKotlinClass(getClass()) + " can't retrieve untyped values");
        }

       /**
        * Byte, short, int and long reads are the only primitive reads left abstract; every other
        * primitive read fails here unless a subclass overrides it.
        */
       public abstract byte decodeByte();

       public abstract short decodeShort();

    @Override
    public Void decodeNull() {
        // Returns null without consuming any input.
        return null;
    }

    public char decodeChar() {
        failUntyped();
        // Unreachable because failUntyped always throws; the statement lets the method end without
        // a return value.
        throw null;
    }

    public boolean decodeBoolean() {
        failUntyped();
        throw null;
    }

    public float decodeFloat() {
        failUntyped();
        throw null;
    }

    public double decodeDouble() {
        failUntyped();
        throw null;
    }

    public String decodeString() {
        failUntyped();
        throw null;
    }

   public abstract int decodeInt();

   public abstract long decodeLong();

    /**
     * Inline values are read with this same decoder, so an inline wrapper around a long is read by
     * decodeLong.
     */
    public Decoder decodeInline(SerialDescriptor inlineDescriptor) {
        return this;
    }

    public int decodeEnum(SerialDescriptor descriptor) {
        failUntyped();
        throw null;
    }

    public CompositeDecoder beginStructure(SerialDescriptor descriptor) {
        // Nested structures share this decoder instead of opening a child, and endStructure below
        // does nothing, so begin and end need no pairing.
        return this;
    }

    public boolean decodeSequentially() {
        // Returning false makes generated serializers ask decodeElementIndex for each field, which
        // concrete subclasses must provide.
        return false;
    }

    public boolean decodeNotNullMark() {
        // Every nullable value is reported as present, so the null branch of
        // decodeNullableSerializableElement is reached only if a subclass overrides this.
        return true;
    }

    public int decodeCollectionSize(SerialDescriptor descriptor) {
        // Returning -1 reports an unknown size, so collection serializers read elements one at a
        // time through decodeElementIndex.
        return -1;
    }

    public Object decodeSerializableValue(DeserializationStrategy deserializer) {
        return deserializer.deserialize(this);
    }

    /**
     * Descriptor and index are ignored; which field is read depends only on the current decoder
     * position.
     */
    public String decodeStringElement(SerialDescriptor descriptor, int index) {
        return decodeString();
    }

    public char decodeCharElement(SerialDescriptor descriptor, int index) {
        return decodeChar();
    }

    public int decodeIntElement(SerialDescriptor descriptor, int index) {
        return decodeInt();
    }

    public double decodeDoubleElement(SerialDescriptor descriptor, int index) {
        return decodeDouble();
    }

    public void endStructure(SerialDescriptor descriptor) {
    }

    public boolean decodeBooleanElement(SerialDescriptor descriptor, int index) {
        return decodeBoolean();
    }

    public byte decodeByteElement(SerialDescriptor descriptor, int index) {
        return decodeByte();
    }

    public short decodeShortElement(SerialDescriptor descriptor, int index) {
        return decodeShort();
    }

    public long decodeLongElement(SerialDescriptor descriptor, int index) {
        return decodeLong();
    }

    public float decodeFloatElement(SerialDescriptor descriptor, int index) {
        return decodeFloat();
    }

    public Object decodeSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        // previousValue is ignored, so a field seen twice is decoded anew rather than merged into
        // the earlier value.
        return decodeSerializableValue(deserializer);
    }

    public Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, DeserializationStrategy deserializedSerializer, Object previousValue) {
        // A nullable descriptor lets the deserializer handle null itself; otherwise the not-null
        // mark decides, and since it is true here, decoding normally goes ahead.
        if (deserializedSerializer.getDescriptor().isNullable() || decodeNotNullMark()) {
            return decodeSerializableValue(deserializedSerializer);
        }
        return decodeNull();
    }
}
