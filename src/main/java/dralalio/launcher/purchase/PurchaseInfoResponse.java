/*
 * Carries a purchase's expiry time in milliseconds and its payment state, and lets
 * kotlinx.serialization read and write it. Companion.serializer() returns the single $serializer.
 * Its descriptor puts expiryTimeMillis at index 0 and paymentState at index 1. deserialize records
 * each element it reads as a bit in a mask and hands the mask to the constructor, which throws
 * unless both bits are set. equals, hashCode and toString each use both fields.
 */
package dralalio.launcher.purchase;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Purchase info response model.
 * This class uses Kotlin.
 */
public final class PurchaseInfoResponse {

    /**
     * This static instance is how callers reach the serializer through Companion.serializer().
     */
    public static final Companion Companion = new Companion();

    // kx.serialization-synthesised constructor; seenMask has one bit per field that was read
    public PurchaseInfoResponse(int seenMask, long expiryTimeMillis, int paymentState) {
        // 3 covers bits 0 and 1, so both elements must have been read. A mask of 1 (expiry only)
        // fails, and 3 passes.
        if (3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, $serializer.INSTANCE.getDescriptor());
            // throwMissingFieldException throws, so this statement only marks that the branch
            // never falls through.
            throw null;
        } else {
            this.expiryTimeMillis = expiryTimeMillis;
            this.paymentState = paymentState;
        }
    }

    // kx.serialization-synthesised serializer
    public static final class $serializer implements GeneratedSerializer<PurchaseInfoResponse> {

        public static final $serializer INSTANCE = new $serializer();
        public static final SerialDescriptor descriptor;

        static {
            // The order of addElement calls fixes the indexes that deserialize and serialize use.
            // The false flag marks each element as required.
            PluginGeneratedSerialDescriptor obf = new PluginGeneratedSerialDescriptor("dralalio.launcher.purchase.PurchaseInfoResponse", INSTANCE, 2);
            obf.addElement("expiryTimeMillis", false);
            obf.addElement("paymentState", false);
            descriptor = obf;
        }

        private $serializer() { }

        @Override
        public KSerializer<?>[] childSerializers() {
            // The order must match the descriptor: a Long at index 0 and an Int at index 1.
            return new KSerializer[] {LongSerializer.INSTANCE, IntSerializer.INSTANCE};
        }

        @Override
        public PurchaseInfoResponse deserialize(Decoder decoder) {

            SerialDescriptor desc = this.getDescriptor();
            CompositeDecoder pctx = decoder.beginStructure(desc);
            int mask = 0;

            long exp;
            int pay;
            // In sequential mode the format supplies every element in descriptor order, so both
            // are read directly and both mask bits are set together.
            if (pctx.decodeSequentially()) {

                exp = pctx.decodeLongElement(desc, 0);

                pay = pctx.decodeIntElement(desc, 1);
                mask |= 3;

            } else {

                // These defaults only survive when an element never arrives, and the constructor's
                // mask check then throws.
                exp = 0;
                pay = 0;

                boolean unfin = true;
                while (unfin) {

                    // Elements may come in any order. -1 ends the loop, and an index other than 0
                    // or 1 throws UnknownFieldException. A repeated element overwrites the earlier
                    // value.
                    int read = pctx.decodeElementIndex(desc);
                    switch (read) {

                        case -1:
                            unfin = false;
                            break;

                        case 0:
                            exp = pctx.decodeLongElement(desc, 0);
                            mask |= 1;
                            break;

                        case 1:
                            pay = pctx.decodeIntElement(desc, 1);
                            mask |= 2;
                            break;

                        default:
                            throw new UnknownFieldException(read);
                    }
                }
            }

            // The structure is closed only after all reads and before the object is built.
            pctx.endStructure(desc);
            return new PurchaseInfoResponse(mask, exp, pay);
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public void serialize(Encoder encoder, PurchaseInfoResponse obj) {

            SerialDescriptor desc = this.getDescriptor();
            CompositeEncoder pctx = encoder.beginStructure(desc);
            // Elements are written in descriptor index order.
            pctx.encodeLongElement(desc, 0, obj.expiryTimeMillis);
            pctx.encodeIntElement(desc, 1, obj.paymentState);
            pctx.endStructure(desc);
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            // The class has no type parameters, so there are no serializers to return.
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }
    }

    public static final class Companion {

        public Companion() { }

        public final KSerializer<PurchaseInfoResponse> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     Expiry timestamp, in milliseconds.
     */
    public final long expiryTimeMillis;

    /**
     Payment state of the purchase.
     */
    public final int paymentState;

    /**
     Field-wise equality.

     @return true if this object is equal to the reference object, false otherwise
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseInfoResponse)) {
            return false;
        } else {
            PurchaseInfoResponse parsed = (PurchaseInfoResponse) other;
            // Two objects are equal only when both the expiry and the payment state match.
            if (this.expiryTimeMillis != parsed.expiryTimeMillis) {
                return false;
            } else {
                return this.paymentState == parsed.paymentState;
            }
        }
    }

    /**
     * Hash code built from both fields.
     *
     * @return hashcode of this object
     */
    @Override
    public int hashCode() {
        // Combines the field hashes with the multiplier 31. For example, expiry 5 and state 1 give
        // 5 * 31 + 1 = 156.
        int result = Long.hashCode(this.expiryTimeMillis);
        return result * 31 + Integer.hashCode(this.paymentState);
    }

    /**
     * Creates a string representation of this object.
     *
     * @return string representation of this object
     */
    @Override
    public java.lang.String toString() {
        // Expiry 5 and state 1 produce "PurchaseInfoResponse(expiryTimeMillis=5, paymentState=1)".
        return new StringBuilder("PurchaseInfoResponse(expiryTimeMillis=").append(this.expiryTimeMillis).append(", paymentState=").append(this.paymentState).append(')').toString();
    }
}
