package app.carousel;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public interface aRC3PIDenIWEBhS extends Encoder, CompositeEncoder {
    @Override
    aRC3PIDenIWEBhS beginStructure(SerialDescriptor descriptor);

    @Override
    aRC3PIDenIWEBhS encodeInlineElement(SerialDescriptor descriptor, int index);

    void encodeSerializableElement(SerialDescriptor descriptor, int index, lQUylYHrINsnLd serializer, Object value);

    void encodeSerializableValue(lQUylYHrINsnLd serializer, Object value);
}
