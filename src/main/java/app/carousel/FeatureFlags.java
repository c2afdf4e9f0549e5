/*
 * Holds an immutable set of boolean flags and gives it value equality, a matching hash and a text
 * form. The constructor stores five flags by argument, and two more are fixed constants. equals
 * and hashCode do not read the fields directly: they call five outside static accessors with the
 * instance, in the same order. toString builds seven decoded text pieces from slices of the shared
 * ENCODED array, each followed by a boolean from an accessor, and ends with ')'. The slice
 * positions come from XORing constants with lookupKey results.
 */
package app.carousel;

import androidx.activity._u6e2u6e8u6dfu6e0;
import androidx.activity.result._u6dfu6e4u6e7u6e8u6e0;
import androidx.annotation._u6dfu6e2u6e0u6e4u6df;
import androidx.core.app._u6dfu6e6u6dfu6e6u6e5;
import androidx.core.net._u6e8u6e8u6e2;
import androidx.core.net.u6e6u6e6u6e1u6e4;
import androidx.emoji2.text._u6e0u6e5u6e4;
import androidx.fragment.app.strictmode._u6dfu6e3u6e1u6e2u6e6;
import androidx.lifecycle._u6dfu6e0u6e1u6e2u6e4;
import androidx.lifecycle.u6e5u6e8u6dfu6e8;
import androidx.savedstate._u6dfu6e8u6e8u6e7;
import androidx.work.impl.diagnostics._u6dfu6e7u6e4u6dfu6e2;

import dralalio.launcher.dialog.DialogTextHelper;
import dralalio.launcher.model.ModelStringDecoderC;
import dralalio.launcher.notification.batching.BatchingHelper;
import dralalio.launcher.purchase.ui.PurchaseUiHelper;
import dralalio.launcher.savesystem.SaveTextHelper;
import dralalio.launcher.util.PathStringDecoder;
import dralalio.launcher.widget.WidgetHexDecoder;

import com.airbnb.lottie._u6e7u6e4u6e5u6e1;
import com.auth0.android.jwt._u6e8u6e2u6e5u6e1;
import com.google.android.datatransport.runtime.synchronization._u6e8u6e8u6e0u6e3;
import com.google.android.gms.common.api._u6dfu6e1u6e0u6dfu6e2;
import com.google.android.gms.common.api.u6e6u6e3u6e3u6e7;
import com.google.android.gms.common.data._u6dfu6e3u6e0u6e4u6e0;
import com.google.android.gms.dynamite._u6e0u6dfu6e8;
import com.google.android.gms.measurement.internal._u6dfu6e5u6dfu6e5u6e0;
import com.google.android.gms.measurement.internal._u6e4u6e2u6dfu6e0;
import com.google.android.gms.measurement.internal.u6e5u6e8u6e7u6e1;
import com.google.android.material.button.u6e6u6e8u6e0u6e2;
import com.google.android.material.textview._u6dfu6e7u6e3u6e7;
import com.google.android.play.core.assetpacks._u6dfu6e7u6e3u6dfu6e0;
import com.google.android.play.core.review._u6dfu6e4u6dfu6e8u6e1;
import com.google.firebase.analytics.connector.internal._u6dfu6e4u6e0u6e4u6e3;
import com.google.firebase.encoders._u6dfu6e2u6e1u6e3u6e1;
import com.google.firebase.provider._u6dfu6dfu6e1u6dfu6e1;
import com.google.firebase.provider._u6e3u6e3u6e2u6e5;
import com.google.firebase.remoteconfig.internal.u6e6u6e4u6e0;
import com.google.gson.stream._u6dfu6dfu6e6u6e3u6e6;

import de.Maxr1998.modernpreferences._u6e0u6e5u6e6;

import kotlin.io.u6e5u6e8u6e6u6e7;

import ninja.sesame.lib.bridge.v1._u6dfu6e3u6dfu6e5u6e1;
import ninja.sesame.lib.bridge.v1.access._u6e8u6e3u6e7u6e2;
import ninja.sesame.lib.bridge.v1.u6e5u6dfu6e0;

import okhttp3.internal.http2._u6e7u6e1u6dfu6e2;
import okhttp3.internal.publicsuffix._u6e8u6e6u6e6u6e6;

import org.koin.core.error._u6dfu6e2u6e3u6e2u6e3;

/**
 * Instances cannot change, since every field is final and is set once in the constructor.
 */
public final class FeatureFlags {
    // Encoded text table, sliced and decoded by toString()
    private static final short[] ENCODED = {1583, 1602, 1627, 1623, 1354, 1350, 1364, 1371, 1881, 1877, 1862, 1864, 2168, 2164, 2144, 2153, 805, 809, 828, 820, 1529, 1525, 1507, 1512, 3056, 3068, 3051, 3041};
    /**
     * These five fields take the constructor arguments of the same rank; declaration order differs
     * from that order but does not affect the mapping.
     */
    public final boolean hasPrimary;
    public final boolean hasQuinary;
    public final boolean hasQuaternary;
    public final boolean hasSecondary;
    public final boolean hasTertiary;
    /**
     * Not a constructor argument: set to true for every instance.
     */
    public final boolean isEnabled;
    /**
     * Not a constructor argument: set to false for every instance.
     */
    public final boolean isLocked;

    public FeatureFlags(boolean isPrimary, boolean isSecondary, boolean isTertiary, boolean isQuaternary, boolean isQuinary) {
        this.hasPrimary = isPrimary;
        this.hasSecondary = isSecondary;
        this.hasTertiary = isTertiary;
        this.hasQuaternary = isQuaternary;
        this.hasQuinary = isQuinary;
        this.isEnabled = true;
        this.isLocked = false;
    }

    /**
     * Each decodeWith method casts obj to short[], which throws ClassCastException for any other
     * type, and passes the three ints on unchanged. It returns null instead when its guard check
     * fails.
     */
    public static String decodeWithBatching(Object obj, int i, int i2, int i3) {
        return _u6dfu6e2u6e0u6e4u6df._۟ۧ۟ۦۨ() < 0 ? null : BatchingHelper.decodeBatch((short[]) obj, i, i2, i3);
    }

    public static String decodeWithRemoteConfig(Object obj, int i, int i2, int i3) {
        return _u6dfu6e2u6e0u6e4u6df._۟ۧ۟ۦۨ() < 0 ? null : u6e6u6e4u6e0._۟ۢۧۧۨ((short[]) obj, i, i2, i3);
    }

    public static String decodeWithEncoders(Object obj, int i, int i2, int i3) {
        return _u6e8u6e8u6e0u6e3._ۣ۟ۧۡۨ() < 0 ? null : _u6dfu6e2u6e1u6e3u6e1._۟ۦۤۡۨ((short[]) obj, i, i2, i3);
    }

    /**
     * The guard comparison differs from method to method: here a result above zero gives null,
     * while decodeWithReview gives null at zero or below.
     */
    public static String decodeWithAnalytics(Object obj, int i, int i2, int i3) {
        return _u6e0u6dfu6e8._ۤۦۣۣ() > 0 ? null : _u6dfu6e4u6e0u6e4u6e3.ۦۡۢۧ((short[]) obj, i, i2, i3);
    }

    public static String decodeWithReview(Object obj, int i, int i2, int i3) {
        return _u6dfu6e7u6e4u6dfu6e2._۟ۦۡۡۥ() <= 0 ? null : _u6dfu6e4u6dfu6e8u6e1._۟ۤۤۢۡ((short[]) obj, i, i2, i3);
    }

    public static String decodeWithJwt(Object obj, int i, int i2, int i3) {
        return _u6dfu6e8u6e8u6e7._ۤۧۡۥ() > 0 ? null : _u6e8u6e2u6e5u6e1._۟ۦ۟ۨۦ((short[]) obj, i, i2, i3);
    }

    /**
     * When the guard is negative this returns 0, and XOR with 0 leaves the caller's constant
     * unchanged. For example, 0x1aa9f3 ^ 0 stays 0x1aa9f3 in toString.
     */
    public static int lookupKey(Object obj) {
        return u6e5u6dfu6e0._۠۟ۥۨ() < 0 ? 0 : _u6dfu6dfu6e1u6dfu6e1._ۤۨ۟۠_3(obj);
    }

    /**
     * Returns the same array instance on every call, not a copy, so a write by any caller changes
     * what every later decode reads. It returns null when the guard is positive.
     */
    public static short[] encodedData() {
        return _u6dfu6dfu6e6u6e3u6e6._ۤ۟ۧۢ() > 0 ? null : ENCODED;
    }

    public static String decodeWithModel(Object obj, int i, int i2, int i3) {
        return u6e6u6e3u6e3u6e7._ۡۥۥۥ() > 0 ? null : ModelStringDecoderC.decodeModel((short[]) obj, i, i2, i3);
    }

    /**
     * Equality covers only the five accessor results; isEnabled and isLocked are never compared.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false rather than throwing.
        if (!(other instanceof FeatureFlags)) {
            return false;
        }
        FeatureFlags obj = (FeatureFlags) other;
        // Checks stop at the first accessor whose two results differ.
        if (PurchaseUiHelper.isPrimary(this) != PurchaseUiHelper.isPrimary(obj)) {
            return false;
        }
        if (_u6e8u6e6u6e6u6e6.ۦۥۡ(this) != _u6e8u6e6u6e6u6e6.ۦۥۡ(obj)) {
            return false;
        }
        if (_u6dfu6e3u6dfu6e5u6e1.ۥ۟ۢۦ(this) != _u6dfu6e3u6dfu6e5u6e1.ۥ۟ۢۦ(obj)) {
            return false;
        }
        if (_u6e8u6e3u6e7u6e2._۟ۤۥ۠ۧ(this) != _u6e8u6e3u6e7u6e2._۟ۤۥ۠ۧ(obj)) {
            return false;
        }
        if (_u6e0u6e5u6e6._۟۠۠ۧۥ(this) != _u6e0u6e5u6e6._۟۠۠ۧۥ(obj)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same five accessors in the same order as equals, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        int first = PurchaseUiHelper.isPrimary(this) ? 1 : 0;
        int second = _u6e8u6e6u6e6u6e6.ۦۥۡ(this) ? 1 : 0;
        int third = _u6dfu6e3u6dfu6e5u6e1.ۥ۟ۢۦ(this) ? 1 : 0;
        int fourth = _u6e8u6e3u6e7u6e2._۟ۤۥ۠ۧ(this) ? 1 : 0;
        int fifth = _u6e0u6e5u6e6._۟۠۠ۧۥ(this) ? 1 : 0;
        // Each flag becomes 0 or 1 and the hash folds them in base 31. For
        // true,false,true,false,false this gives 31^4 + 31^2 = 923521 + 961 = 924482. Even all
        // true only reaches 954305, so the sum never overflows.
        return (((((((first * 31) + second) * 31) + third) * 31) + fourth) * 31) + fifth;
    }

    @Override
    public String toString() {
        short[] data = encodedData();
        // Each of the seven pieces passes two XOR-derived ints to its decoder first, then this
        // int, which is computed just before the call.
        int length = 0x1aa9f3 ^ lookupKey(_u6e7u6e1u6dfu6e2._ۣۨۧۨ());
        // The first decoded piece starts the builder; the later pieces are appended through a
        // separate helper. A piece can be null if its decoder's guard fails.
        StringBuilder builder = DialogTextHelper.of(
            decodeWithRemoteConfig(data, 0x1ab9e9 ^ lookupKey(_u6e0u6e5u6e4._۟ۡۡ()), 0x1aba6c ^ lookupKey(_u6dfu6e3u6e0u6e4u6e0._۟ۢۨ۠ۤ()), length));
        SaveTextHelper.appendFlag(builder, PurchaseUiHelper.isPrimary(this));
        // encodedData is called again for each piece, which yields the same shared array or null.
        short[] data2 = encodedData();
        int length2 = 0x1aaf99 ^ lookupKey(_u6dfu6e6u6dfu6e6u6e5._۟ۥۥۣۡ());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithModel(data2, 0xdc9f ^ lookupKey(_u6dfu6e7u6e3u6dfu6e0._۟ۧۢۧۦ()), 0x1aa7bf ^ lookupKey(_u6e2u6e8u6dfu6e0._۟۠ۢۧۤ()), length2));
        SaveTextHelper.appendFlag(builder, _u6e8u6e6u6e6u6e6.ۦۥۡ(this));
        short[] data3 = encodedData();
        int length3 = 0x1ab1ab ^ lookupKey(WidgetHexDecoder.stateText());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithEncoders(data3, 0x1ab2b7 ^ lookupKey(u6e6u6e8u6e0u6e2._ۤۥ۟ۡ()), 0x1aaf00 ^ lookupKey(_u6dfu6e3u6e1u6e2u6e6._۟ۡۢۡۤ()), length3));
        SaveTextHelper.appendFlag(builder, _u6dfu6e3u6dfu6e5u6e1.ۥ۟ۢۦ(this));
        short[] data4 = encodedData();
        int length4 = 0x1acdd0 ^ lookupKey(_u6e7u6e4u6e5u6e1._۟۟ۤۢ());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithReview(data4, 0x1ac9c9 ^ lookupKey(_u6dfu6e4u6e0u6e4u6e3._ۢۡۢۥ()), 0x1ab24f ^ lookupKey(u6e5u6e8u6e7u6e1.ۥۡۦۨ()), length4));
        SaveTextHelper.appendFlag(builder, _u6e8u6e3u6e7u6e2._۟ۤۥ۠ۧ(this));
        short[] data5 = encodedData();
        int length5 = 0x1ab5b6 ^ lookupKey(_u6e8u6e8u6e2._۟ۦۣ۟۠());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithAnalytics(data5, 0x1aaf8b ^ lookupKey(u6e5u6e8u6dfu6e8._ۣۥۢ۟()), 0x1ab64e ^ lookupKey(_u6dfu6e1u6e0u6dfu6e2.ۦۣۨۢ()), length5));
        SaveTextHelper.appendFlag(builder, _u6e0u6e5u6e6._۟۠۠ۧۥ(this));
        short[] data6 = encodedData();
        int length6 = 0x1ab6f4 ^ lookupKey(u6e5u6e8u6e6u6e7._ۣۢۧۥ());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithBatching(data6, 0x6f4 ^ lookupKey(_u6dfu6e7u6e3u6e7._۟ۨ۠۠()), 0x1ac148 ^ lookupKey(u6e6u6e6u6e1u6e4._ۣۦۣۡ()), length6));
        // This flag and the next come from accessors that equals and hashCode do not use. Two
        // equal instances are compared only on the first five values.
        SaveTextHelper.appendFlag(builder, _u6dfu6e4u6e7u6e8u6e0._۟ۢۦۢۥ(this));
        short[] data7 = encodedData();
        int length7 = 0x1ab23a ^ lookupKey(PathStringDecoder.describeState());
        _u6dfu6e5u6dfu6e5u6e0._ۣ۟ۥۡ۠(builder, decodeWithJwt(data7, 0x1ab6dd ^ lookupKey(_u6dfu6e2u6e3u6e2u6e3.ۦۤۥۣ()), 0x1aab26 ^ lookupKey(_u6dfu6e0u6e1u6e2u6e4._ۣ۟ۢۧۢ()), length7));
        SaveTextHelper.appendFlag(builder, _u6e3u6e3u6e2u6e5.ۦۢۤ(this));
        // The closing ')' follows the seventh flag; nothing is appended after it.
        _u6e4u6e2u6dfu6e0._۟ۢۧۧۧ(builder, ')');
        // The finished builder is converted to the returned String through the same helper class
        // that created it.
        return DialogTextHelper.toText(builder);
    }
}
