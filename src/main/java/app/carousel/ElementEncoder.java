package app.carousel;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Narrows both overridden methods to return this type, so callers keep both encoder roles.
 */
public interface ElementEncoder extends Encoder, CompositeEncoder {
    @Override
    ElementEncoder beginStructure(SerialDescriptor descriptor);

    @Override
    ElementEncoder encodeInlineElement(SerialDescriptor descriptor, int index);
}
