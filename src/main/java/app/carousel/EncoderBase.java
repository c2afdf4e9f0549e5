/*
 * Combines a Firebase component lookup, a kotlinx.serialization Encoder and an element encoder in
 * one abstract base whose subclasses supply the primitive writers. Each per-element method calls
 * shouldEncodeElement with the descriptor and index, then hands the value to the matching
 * primitive method, so a subclass only implements single-value output. Lookups resolve a provider
 * through findProvider or getSetProvider and then call get on it. A static check rejects
 * interfaces and abstract classes, and subclasses build instances through createInstance.
 */
package app.carousel;

import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Bundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import com.google.firebase.components.ComponentContainer;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

public abstract class EncoderBase implements ComponentContainer, Encoder, ElementEncoder
{
    public static EncoderBase instance;

    public EncoderBase() {
    }

    public EncoderBase(String text) {
    }

    /**
     * Returns normally for any concrete class and throws UnsupportedOperationException naming the
     * class otherwise; for example, passing List.class fails with the interface message.
     */
    public static void checkInstantiable(Class cls)
    {
        int modifiers = cls.getModifiers();
		if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException(new StringBuilder("Interface can't be instantiated! Interface name: ").append(cls.getName()).toString());
        }
		// Interfaces also carry the abstract modifier, so the interface test must come first or
		// List.class would get the abstract-class message.
		if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException(new StringBuilder("Abstract class can't be instantiated! Class name: ").append(cls.getName()).toString());
        }
    }

    /**
     * Subclasses build an instance of cls; reflective access and constructor failures surface
     * through the declared checked exceptions.
     */
    public abstract Object createInstance(Class cls) throws IllegalAccessException, InvocationTargetException;

    /**
     * Same shape as the other element writers: consult shouldEncodeElement for this descriptor
     * position, then write the bare value.
     */
    @Override
    public void encodeBooleanElement(SerialDescriptor serialDescriptor, int index, boolean value) {
        shouldEncodeElement(serialDescriptor, index);
        encodeBoolean(value);
    }

    @Override
    public void encodeByteElement(SerialDescriptor serialDescriptor, int index, byte b) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeByte(b);
    }

    @Override
    public void encodeCharElement(SerialDescriptor serialDescriptor, int index, char c) {
        // The char is written as a one-character string.
        shouldEncodeElement(serialDescriptor, index); 
		encodeString(String.valueOf(c));
    }

    @Override
    public void encodeDoubleElement(SerialDescriptor serialDescriptor, int index, double d) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeDouble(d);
    }

    @Override
    public void encodeFloatElement(SerialDescriptor serialDescriptor, int index, float f) {
        shouldEncodeElement(serialDescriptor, index);
        encodeFloat(f);
    }

    /**
     * Unlike the other element methods, this skips shouldEncodeElement and ignores index; it opens
     * a structure for the descriptor and returns that as the encoder for the inline value.
     */
    @Override
    public ElementEncoder encodeInlineElement(SerialDescriptor serialDescriptor, int index) {
        return beginStructure(serialDescriptor);
    }

    @Override
    public void encodeIntElement(SerialDescriptor serialDescriptor, int index, int value) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeInt(value);
    }

    @Override
    public void encodeLongElement(SerialDescriptor serialDescriptor, int index, long value) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeLong(value);
    }

    /**
     * Writes nothing, so a null value leaves no trace in the output.
     */
    @Override
    public void encodeNull() {
    }

    /**
     * The strategy drives the nested value through encodeSerializableValue, which subclasses
     * implement.
     */
    @Override
    public void encodeSerializableElement(SerialDescriptor serialDescriptor, int index, SerializationStrategy serializationStrategy, Object obj) {
        shouldEncodeElement(serialDescriptor, index);
        encodeSerializableValue(serializationStrategy, obj);
    }

    @Override
    public void encodeShortElement(SerialDescriptor serialDescriptor, int index, short s) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeShort(s);
    }

    @Override
    public void encodeStringElement(SerialDescriptor serialDescriptor, int index, String str) {
        shouldEncodeElement(serialDescriptor, index); 
		encodeString(str);
    }

    /**
     * Returns null when no provider is found for cls; otherwise each call asks the provider again,
     * so whether the same object comes back is up to the provider.
     */
    @Override
    public Object getProvided(Class cls) {
        Provider provider = findProvider(cls);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    /**
     * There is no null check here: getSetProvider must return a provider for cls, and its value is
     * cast to Set.
     */
    @Override
    public Set getSetInstance(Class cls) {
        return (Set) getSetProvider(cls).get();
    }

    /**
     * These are the primitive writers required by Encoder; each element method above except the
     * inline one ends in one of these.
     */
    @Override
    public abstract void encodeBoolean(boolean value);

    @Override
    public abstract void encodeByte(byte b);

    @Override
    public abstract void encodeDouble(double d);

    @Override
    public abstract void encodeFloat(float f);

    @Override
    public abstract void encodeInt(int value);

    @Override
    public abstract void encodeLong(long value);

    @Override
    public abstract void encodeSerializableValue(SerializationStrategy serializationStrategy, Object obj);

    @Override
    public abstract void encodeShort(short s);

    @Override
    public abstract void encodeString(String str);

    public abstract float getFloatValue(Object obj);

    public abstract long getTimestamp();

    public abstract void setProgress(Object obj, float f);

    public abstract void setRetryCount(int count);

    public abstract void setTypeface(Typeface typeface, boolean flag);

    /**
     * Called before every element write except the inline one, with the element's position in the
     * descriptor.
     */
    public abstract boolean shouldEncodeElement(SerialDescriptor serialDescriptor, int index);

    public abstract Path buildPath(float f, float f2, float f3, float f4);

    public abstract List filterByName(List list, String str);

    public abstract void writeBundle(Bundle bundle);
}
