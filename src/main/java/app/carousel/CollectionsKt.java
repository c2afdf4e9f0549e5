/*
 * Gathers stateless helpers: argument and range checks, theme attribute and dimension lookups,
 * Material shape elevation and corner helpers, locale and night-mode checks, color math and hex
 * formatting, list builders and a binary search, duration packing, token signature checks against
 * a device key, coroutine resumption, and keyframe parsing for animations. Nearly every method is
 * static and takes all its input as arguments, and none of them reads or writes this class's
 * mutable static fields. The instance methods implement several single-method callback interfaces,
 * so the class also serves as a ready-made parser, binder converter, task continuation, supplier
 * and failure listener, with the role instances built once in the static initializer. A few
 * helpers chain: the animation collectors go through collectAll or KeyframesParser,
 * durationToRawNanos picks encodeRawNanos or encodeRawNanosOdd, and binarySearch relies on
 * checkRange.
 */
package app.carousel;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import dralalio.launcher.R;
import dralalio.launcher.util.DIDException;
import dralalio.launcher.util.SIException;

import com.auth0.android.jwt.Claim;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapePath;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonEncoder;

public class CollectionsKt implements InstanceFactory, ValueParser, BinderConverter, TaskContinuation, ValueSupplier, FailureListener {
    public static CollectionsKt instance;
    public static Intrinsics checks;
    public static final int ZERO = 0;
    public static CollectionsKt cachedInstance;
    /**
     * Built once in the static initializer; nullInstance is also handed to collectAll as the value
     * parser in newCollectorZero.
     */
    public static final CollectionsKt nullInstance;
    public static final int[] dragDismissAttrs;
    public static final int[] maxSizeAttrs;
    public static final int[] roundedCornerAttrs;
    public static final int[] backgroundTintAttrs;
    public static final CollectionsKt defaultInstance;
    /**
     * Each of these is a separate CollectionsKt exposed only through one of the callback
     * interfaces the class implements, so callers get a single-role object.
     */
    public static final BinderConverter binderConverter;
    public static final TaskContinuation taskContinuation;
    public static final ValueSupplier valueSupplier;
    public static final FailureListener failureListener;

    /**
     * Using HOUR_OF_DAY rather than HOUR gives midnight regardless of AM/PM.
     */
    public static final void clearTimeOfDay(Calendar calendar) {
        // Mutates the passed calendar in place; the date fields stay as they were.
        calendar.set(Calendar.HOUR_OF_DAY, ZERO);
        calendar.set(Calendar.MINUTE, ZERO);
        calendar.set(Calendar.SECOND, ZERO);
        calendar.set(Calendar.MILLISECOND, ZERO);
    }

    public static int requireNonNegative(int value, String message) {
        // Zero passes; only negative values throw, carrying the caller's message.
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(message);
    }

    public static boolean resolveBooleanAttr(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        // The mask marks which arguments take defaults: bit 2 swaps in a new TypedValue, so the
        // passed one may be null, and bit 4 forces reference resolution. Example: mask 6 ignores
        // both the passed TypedValue and resolveRefs.
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        // Any nonzero data word counts as true.
        return typedValue.data != 0;
    }

    /**
     * Walks the items in order and keeps the short flattened component name of each ItemEntry;
     * other CarouselItem types are skipped, so the result can be shorter than the input.
     */
    public static final ArrayList toComponentNames(List list) {
        ArrayList names = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CarouselItem carouselItem = (CarouselItem) it.next();
            String flattenToShortString = carouselItem instanceof ItemEntry ? ((ItemEntry) carouselItem).appInfo.componentName.flattenToShortString() : null;
            if (flattenToShortString != null) {
                names.add(flattenToShortString);
            }
        }
        return names;
    }

    public static void requireTrue(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Only backgrounds that are a MaterialShapeDrawable are touched, and the setter is skipped
     * when the elevation already matches.
     */
    public static void setShadowElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
            if (drawable.getElevation() != elevation) {
                drawable.setElevation(elevation);
            }
        }
    }

    static {
        // Creates the shared instances and attribute arrays once, when the class loads.
        // backgroundTintAttrs mixes the platform background attribute with the app's own tint
        // attributes.
        nullInstance = new CollectionsKt();
        dragDismissAttrs = new int[]{R.attr.dragDismissDistance, R.attr.dragDismissFraction, R.attr.dragDismissScale, R.attr.dragElasticity};
        maxSizeAttrs = new int[]{R.attr.setMaxHeight, R.attr.setMaxWidth};
        roundedCornerAttrs = new int[]{R.attr.cornerRadius, R.attr.reverseMask, R.attr.roundedCorners};
        backgroundTintAttrs = new int[]{android.R.attr.background, R.attr.backgroundTint, R.attr.backgroundTintMode};
        defaultInstance = new CollectionsKt();
        binderConverter = new CollectionsKt();
        taskContinuation = new CollectionsKt();
        valueSupplier = new CollectionsKt();
        failureListener = new CollectionsKt();
    }

    /**
     * Uses the same default mask as resolveBooleanAttr. The resolved value is converted to pixels
     * with the current display metrics, so a dp value comes back scaled by density.
     */
    public static float resolveDimensionAttr(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.getDimension(context.getResources().getDisplayMetrics());
    }

    public static final int checkRadix(int radix) {
        // Accepts 2 through 36 inclusive. Example: 36 comes back unchanged, while 1 or 37 throws
        // with a message naming the bad radix and the range 2..36.
        if (!(2 <= radix && radix < 37)) {
            throw new IllegalArgumentException(BuilderTemplates.builderOf("radix ", radix, " was not in valid range ").append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static final List listOf(Object... elements) {
        // An empty call returns the shared EmptyList. Otherwise the list is a fixed-size view
        // backed by the varargs array, so set writes through and add or remove throws.
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList.INSTANCE;
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        // Covers both Java notions of space, so characters such as the no-break space count even
        // though isWhitespace alone rejects them.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * The message and mask arguments are unused: the user always sees the generic unknown-error
     * string, and the throwable is reported with no extra data.
     */
    public static void showErrorToast(Throwable throwable, Context context, String message, int mask) {
        Toast.makeText(context, context.getString(R.string.error_unknown), Toast.LENGTH_SHORT).show();
        ErrorReporter.report(throwable, null);
    }

    public static final float getDimensionValue(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    /**
     * Application contexts are rejected with IllegalArgumentException. "Undefined" counts as not
     * night.
     */
    public static final boolean isNightMode(Context context) {
        if (context instanceof Application) {
            throw new IllegalArgumentException("Night mode status cannot be checked with Application context");
        }
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static int resolveViewKey(View view, int attr) {
        return MaterialAttributes.resolveOrThrow(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    /**
     * Mode 0 and any unknown mode give rounded corners; only 1 gives cut corners.
     */
    public static CornerTreatment createStrategyForMode(int mode) {
        switch (mode) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    public static String getStringWithDefaults(Context context, int formatRes, int firstArgRes, int secondArgRes, CharSequence firstArg, CharSequence secondArg, int mask) {
        // Mask bits: 4 zeroes secondArgRes; 8 formats the first argument from a resource, using id
        // 0 instead of firstArgRes when bit 2 is also set; 16 formats the second argument from
        // secondArgRes. Without 8 or 16 the passed CharSequences are used as they are. Example:
        // mask 16 keeps firstArg and looks up secondArgRes.
        if ((mask & 4) != 0) {
            secondArgRes = ZERO;
        }
        return context.getString(formatRes, (mask & 8) != 0 ? context.getString((mask & 2) != 0 ? ZERO : firstArgRes) : firstArg, (mask & 16) != 0 ? context.getString(secondArgRes) : secondArg);
    }

    public static final void resumeWithResult(DispatchedTask dispatchedTask, Continuation continuation, boolean undispatched) {
        // The state is taken once and becomes either a failure Result wrapping the exception or
        // the successful value, so the continuation receives exactly one outcome.
        Object state = dispatchedTask.takeState$kotlinx_coroutines_core();
        Throwable exception = dispatchedTask.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result = exception != null ? new Result.Failure(exception) : dispatchedTask.getSuccessfulResult$kotlinx_coroutines_core(state);
        // In the undispatched path the inner continuation runs on the current thread, so the
        // coroutine's thread-context elements are installed first and put back afterwards.
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) continuation;
            Continuation innerContinuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext context = innerContinuation.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            // When thread elements were installed, an UndispatchedCoroutine in the chain may be
            // tied to the saved state; it is kept here for the restore step.
            UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(innerContinuation, context, oldValue) : null;
            try {
                innerContinuation.resumeWith(result);
            } finally {
                // Runs even when resumeWith throws. The previous context is restored unless an
                // undispatched completion exists and its clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }

    public static int withAlphaFactor(int background, int foreground, float alphaFactor) {
        // Scales only the foreground alpha, rounding, then composites the result over the
        // background. Example: foreground alpha 200 with factor 0.5 becomes round(100.0) = 100
        // before compositing.
        return ColorMath.compositeColors(ColorMath.setAlphaComponent(foreground, Math.round(((float) Color.alpha(foreground)) * alphaFactor)), background);
    }

    public static final String getBestLocationName(Address address) {
        // Takes the first non-null field in this order: locality, sub-locality, feature name,
        // thoroughfare, sub-admin area, admin area, then the first address line. The result is
        // null only if all of them are null.
        String locality = address.getLocality();
        if (locality == null) {
            locality = address.getSubLocality();
            if (locality == null) {
                locality = address.getFeatureName();
                if (locality == null) {
                    locality = address.getThoroughfare();
                    if (locality == null) {
                        locality = address.getSubAdminArea();
                        if (locality == null) {
                            locality = address.getAdminArea();
                            if (locality == null) {
                                locality = address.getAddressLine(0);
                            }
                        }
                    }
                }
            }
        }
        return locality;
    }

    public static void applyElevationOffset(View view, MaterialShapeDrawable drawable) {
        // Does nothing unless the elevation overlay is on. The parent's absolute elevation is read
        // from the view hierarchy and set only when it differs.
        if (drawable.isElevationOverlayEnabled()) {
            float parentElevation = ViewElevation.getParentAbsoluteElevation(view);
            if (drawable.getParentAbsoluteElevation() != parentElevation) {
                drawable.setParentAbsoluteElevation(parentElevation);
            }
        }
    }

    public static final long encodeRawNanos(long value) {
        // Shifts left one bit so the lowest bit is 0. durationToRawNanos uses this form for
        // nanosecond values, while encodeRawNanosOdd sets that bit for millisecond values.
        // Example: 5 becomes 10.
        return value << 1;
    }

    public static final ArrayList arrayListOf(Object... elements) {
        // Always builds a new ArrayList that owns its elements, unlike listOf, so later changes to
        // the array do not show through.
        return elements.length == 0 ? new ArrayList() : new ArrayList(Arrays.asList(elements));
    }

    public static final long durationToRawNanos(long durationIn, DurationUnit sourceUnit) {
        DurationUnit nanos = DurationUnit.NANOSECONDS;
        // nsMax is the nanosecond bound expressed in the source unit, so the range test compares
        // values in the caller's unit without converting them first.
        long nsMax = UnitConversions.convertOverflowing(4611686018426999999L, nanos, sourceUnit);
        boolean inIntRange = -nsMax <= durationIn && durationIn <= nsMax;
        // Within range the duration is converted to nanoseconds and stored with a 0 low bit.
        if (inIntRange) {
            return encodeRawNanos(UnitConversions.convertOverflowing(durationIn, sourceUnit, nanos));
        }
        // Out of range, the value is converted to milliseconds through TimeUnit, which saturates,
        // then clamped to the bounds shown and stored with a 1 low bit. Any sub-millisecond part
        // is lost.
        long durationInMillis = DurationUnitKt.toTimeUnit(DurationUnit.MILLISECONDS).convert(durationIn, DurationUnitKt.toTimeUnit(sourceUnit));
        long millis = RangesKt.coerceIn(durationInMillis, -4611686018427387903L, 4611686018427387903L);
        return encodeRawNanosOdd(millis);
    }

    public static final void verifyJsonEncoder(Encoder encoder) {
        if (!(encoder instanceof JsonEncoder)) {
            throw new IllegalStateException(Intrinsics.stringPlus("This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ", Reflection.getOrCreateKotlinClass(encoder.getClass())));
        }
    }

    /**
     * Checks, in order, that the token's did claim equals the device id, that the issuer matches
     * the expected backend name, and that the SHA-512 RSA signature over the token text before its
     * last dot verifies with the device's public key. Each failure throws before the later checks
     * run, and the same SignedToken is returned only when all of them pass.
     */
    public static final SignedToken verifyJwtSignature(SignedToken signedToken, DeviceIdentity deviceIdentity) throws DIDException, SIException {
        Claim didClaim = signedToken.payload.claims.get("did");
        // A missing did claim is replaced by a NullClaim so that asString can still be called. The
        // check passes only when the device id equals the resulting string under areEqual.
        if (!Intrinsics.areEqual((didClaim == null ? new NullClaim() : didClaim).asString(), deviceIdentity.deviceId)) {
            throw new DIDException();
        } else if (!Intrinsics.areEqual(signedToken.payload.issuer, "launcher-backend")) {
            throw new SIException("issuer invalid.", null, 2);
        } else {
            String token = signedToken.token;
            // Scans backwards for the last '.'; lastDot stays -1 for an empty token or one without
            // a dot. Example: for a token shaped header.payload.sig, the signed text is
            // header.payload.
            int index = token.length() - 1;
            int lastDot = -1;
            if (index >= 0) {
                while (true) {
                    int previous = index - 1;
                    if (token.charAt(index) == '.') {
                        lastDot = index;
                        break;
                    } else if (previous < 0) {
                        break;
                    } else {
                        index = previous;
                    }
                }
            }
            if (lastDot < 0) {
                throw new SIException("JWT invalid.", null, 2);
            }
            byte[] signatureBytes = null;
            try {
                // Malformed Base64 surfaces as an SIException that keeps the decoding error as its
                // cause.
                signatureBytes = Base64.decode(signedToken.signature, 11);
            } catch (IllegalArgumentException e) {
                throw new SIException("Received bytes didn't correspond to a valid Base64 encoded string.", e);
            }
            PublicKey publicKey = deviceIdentity.publicKey;
            String substring = signedToken.token.substring(0, lastDot);
            Charset charset = Charsets.UTF_8;
            // The signed bytes are the UTF-8 encoding of the token prefix, and they must match the
            // signed data byte for byte.
            byte[] bytes = substring.getBytes(charset);
            boolean verified;
            try {
                Signature instance = Signature.getInstance("SHA512withRSA");
                instance.initVerify(publicKey);
                instance.update(bytes);
                verified = instance.verify(signatureBytes);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException e) {
                throw new SIException("Invalid key specification.", null, 2);
            } catch (SignatureException e) {
                throw new SIException("Signature exception.", null, 2);
            }
            if (!verified) {
                throw new SIException("Signature verification failed.", null, 2);
            }
            return signedToken;
        }
    }

    public static final void forEachSetBit(long bits, Function1 action) {
        // Visits powers of two from lowest to highest and stops once the bit exceeds bits.
        // Example: bits 10 invokes action with 2 and then 8, and stops at 16.
        for (int i = 0; i < 64; i++) {
            long bit = 1L << i;
            if (bit > bits) {
                return;
            }
            if ((bits & bit) == bit) {
                action.invoke(bit);
            }
        }
    }

    public static final List shuffled(Iterable iterable) {
        // Copies into a new mutable list before shuffling, so the source iterable keeps its order.
        List list = kotlin.collections.CollectionsKt.toMutableList(iterable);
        Collections.shuffle(list);
        return list;
    }

    /**
     * Uses the same default mask as resolveBooleanAttr and returns the raw data word, such as a
     * color or an enum value.
     */
    public static int resolveThemeInt(Context context, int attr, TypedValue typedValue, boolean resolveRefs, int mask) {
        if ((mask & 2) != 0) {
            typedValue = new TypedValue();
        }
        if ((mask & 4) != 0) {
            resolveRefs = true;
        }
        context.getTheme().resolveAttribute(attr, typedValue, resolveRefs);
        return typedValue.data;
    }

    public static final List listOfNullable(Object element) {
        // Null gives the shared EmptyList; anything else gives an immutable one-element list.
        return element != null ? Collections.singletonList(element) : EmptyList.INSTANCE;
    }

    public static final long getVersionCode(PackageInfo packageInfo) {
        // Reads the long version code when SdkVersions.atLeastP holds, and widens the legacy int
        // field otherwise.
        return SdkVersions.atLeastP ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode;
    }

    public static Object requireNotNull(Object value, Object message) {
        if (value != null) {
            return value;
        }
        // String.valueOf turns a null message into the text null instead of failing.
        throw new NullPointerException(String.valueOf(message));
    }

    public static void requireArgument(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static final void checkRange(int size, int fromIndex, int toIndex) {
        // The checks run in this order, so crossed bounds win over negative ones. Example: size 5,
        // from -2, to -3 throws IllegalArgumentException, not IndexOutOfBoundsException. An empty
        // range such as from 3, to 3 passes.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex (" + fromIndex + ") is greater than toIndex (" + toIndex + ").");
        } else if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(StringTemplates.concat("fromIndex (", fromIndex, ") is less than zero."));
        } else if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    public static int binarySearch(List list, Object key, Comparator comparator, int fromIndex, int toIndex, int mask) {
        // Mask bit 4 searches from 0 and bit 8 searches up to the list size, so callers can omit
        // the bounds. The range must be sorted by the comparator.
        if ((mask & 4) != 0) {
            fromIndex = 0;
        }
        if ((mask & 8) != 0) {
            toIndex = list.size();
        }
        checkRange(list.size(), fromIndex, toIndex);
        int high = toIndex - 1;
        int low = fromIndex;
        while (low <= high) {
            // The unsigned shift halves the sum correctly even when low + high passes
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            // The comparator must be an ItemKeyComparator, and the key and elements must be
            // CarouselItems, or the casts throw ClassCastException.
            int compare = ((ItemKeyComparator) comparator).compare((CarouselItem) list.get(mid), (CarouselItem) key);
            if (compare < 0) {
                low = mid + 1;
            } else if (compare <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // A miss returns -(insertion point + 1), which is always negative. Example: searching keys
        // 10, 20, 30 for 25, mid 1 moves low to 2, then mid 2 moves high to 1, so the result is
        // -3.
        return -(low + 1);
    }

    public static final boolean isOneOrTwo(int value) {
        return value == 1 || value == 2;
    }

    public static String interleave(String first, String second) {
        // first must be as long as second or one character longer; anything else throws. Example:
        // ace and bd give abcde.
        int difference = first.length() - second.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(first.length() + second.length());
        for (int i = ZERO; i < first.length(); i++) {
            sb.append(first.charAt(i));
            if (second.length() > i) {
                sb.append(second.charAt(i));
            }
        }
        return sb.toString();
    }

    public static final int compareNullable(Comparable first, Comparable second) {
        // Nulls sort before non-null values. Identical references, including two nulls, compare
        // equal without calling compareTo.
        return first == second ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
    }

    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Compares the uppercase forms, then the lowercase forms of those, so characters whose
        // uppercase forms differ but whose lowercase forms match still count as equal.
        char upperFirst = Character.toUpperCase(first);
        char upperSecond = Character.toUpperCase(second);
        return upperFirst == upperSecond || Character.toLowerCase(upperFirst) == Character.toLowerCase(upperSecond);
    }

    public static final long millisToNanos(long millis) {
        return millis * 1000000;
    }

    public static final int lastIndex(List list) {
        // Returns -1 for an empty list.
        return list.size() - 1;
    }

    public static final List singleOrEmpty(List list) {
        // Size 0 returns the shared EmptyList and size 1 a new immutable singleton. Larger lists
        // come back as the same object, still mutable if the input was.
        switch (list.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(list.get(ZERO));
            default:
                return list;
        }
    }

    public static final void tintDrawable(Drawable drawable, int color) {
        drawable.setTintList(null);
        drawable.setTint(color);
    }

    public static final void applyLocale(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        // The current locale is the first of the locale list when SdkVersions.atLeastN holds, else
        // the legacy field. Nothing changes when it already equals the requested locale.
        if (!Intrinsics.areEqual(locale, SdkVersions.atLeastN ? configuration.getLocales().get(0) : configuration.locale)) {
            // Also replaces the process-wide default locale, which affects formatting everywhere,
            // before the resources' configuration is updated.
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static void putBundleValue(Bundle bundle, Object value) {
        // Stores under the key value. Double and Long keep their type, any other object is stored
        // as its toString text, and a null value throws NullPointerException there. Example: an
        // Integer 3 is stored as the string 3.
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }

    public static final JsonDecoder asJsonDecoder(Decoder decoder) {
        // Casts when possible; otherwise it throws IllegalStateException naming the decoder's
        // actual class.
        JsonDecoder jsonDecoder = decoder instanceof JsonDecoder ? (JsonDecoder) decoder : null;
        if (jsonDecoder != null) {
            return jsonDecoder;
        }
        throw new IllegalStateException(Intrinsics.stringPlus("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ", Reflection.getOrCreateKotlinClass(decoder.getClass())));
    }

    public static final int getPixelOffset(Context context, int resId) {
        // Truncates the dimension to whole pixels, unlike getDimensionValue, which keeps the
        // fraction.
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static final int getPixelOffsetValue(Context context, int resId) {
        return context.getResources().getDimensionPixelOffset(resId);
    }

    public static final String toHexColor(int color) {
        // Masks off the alpha byte and prints six uppercase hex digits, with Locale.ROOT so the
        // digits stay ASCII. Example: 0x80336699 gives #336699.
        return String.format(Locale.ROOT, "#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 0xffffff)}, 1));
    }

    public static final String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static AnimatableFloat createTask(AnimationJsonReader reader, AnimationComposition composition, boolean scaleToDp) throws AnimationParseException {
        // Values are scaled by DisplayScale.dpScale() when scaleToDp is set and left at scale 1
        // otherwise, then parsed as floats into keyframes.
        return new AnimatableFloat(KeyframesParser.parse(reader, composition, scaleToDp ? DisplayScale.dpScale() : 1.0f, RuntimeSupport.floatParser, false));
    }

    public static ResponseResult emptyResponse(ResponseRequest request, int code) {
        // Both arguments are ignored; each call returns a new ImmediateResponse holding null.
        return new ImmediateResponse(null);
    }

    public static final long encodeRawNanosOdd(long value) {
        // Example: 5 becomes 11. The set low bit tells the millisecond form apart from
        // encodeRawNanos.
        return (value << 1) + 1;
    }

    public static final float getDimensionValue2(Context context, int resId) {
        return context.getResources().getDimension(resId);
    }

    public static AnimatableKeyframes newCollectorFirst(AnimationJsonReader reader, AnimationComposition composition) throws AnimationParseException {
        // Parses integer keyframes at scale 1.
        return new AnimatableKeyframes(collectAll(reader, composition, IntegerParser.INSTANCE), 1);
    }

    public static AnimatableKeyframes newCollectorZero(AnimationJsonReader reader, AnimationComposition composition) throws AnimationParseException {
        // Passes nullInstance, this class acting as a ValueParser, to parse each keyframe value.
        return new AnimatableKeyframes(collectAll(reader, composition, nullInstance), 0);
    }

    public static void logThrowable(Throwable throwable, String message, int mask) {
        // Only the throwable is reported; the message and mask are dropped.
        ErrorReporter.report(throwable, null);
    }

    public static int getThemeIntOr(Context context, int attr, int defaultValue) {
        // Returns the raw data word when the theme defines the attribute, and defaultValue
        // otherwise.
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultValue;
    }

    public static AnimatableFloat createTaskWithDefaults(AnimationJsonReader reader, AnimationComposition composition) throws AnimationParseException {
        return createTask(reader, composition, true);
    }

    public static void logException(Throwable throwable, String message, int mask) {
        // Writes the message, the throwable and every stack frame, one per line, to DebugLog. The
        // limit of -1 means no frames are cut off.
        DebugLog.instance.log("logException: message: " + message + " cause: " + throwable + "\nstackTrace: " + ArraysKt.joinToString(throwable.getStackTrace(), "\n", "", "", -1, "...", null));
    }

    public static List collectAll(AnimationJsonReader reader, AnimationComposition composition, ValueParser valueParser) throws AnimationParseException {
        // Parses at scale 1, with no dp scaling, using the given parser for each value.
        return KeyframesParser.parse(reader, composition, 1.0f, valueParser, false);
    }

    public static AnimatableKeyframes newCollectorTwo(AnimationJsonReader reader, AnimationComposition composition) throws AnimationParseException {
        // Scales by dpScale and parses points, passing true as the last parser argument, unlike
        // the other collectors.
        return new AnimatableKeyframes(KeyframesParser.parse(reader, composition, DisplayScale.dpScale(), UnitConversions.pointParser, true), 2);
    }

    public static int checkNonNegative(int value) {
        // Zero passes; a negative value throws without a message.
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException();
    }

    public static void checkState(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static final int toJulianDay(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so 1 is added to get 1 through 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Integer division truncates toward zero. Example: month 1 gives (1 - 14) / 12 = -1, and
        // month 3 gives (3 - 14) / 12 = 0, so January and February are counted with the previous
        // year.
        int monthShift = (month - 14) / 12;
        int yearDays = (year + 4800 + monthShift) * 1461 / 4;
        return (month - 2 - monthShift * 12) * 367 / 12 + yearDays - (year + 4900 + monthShift) / 100 * 3 / 4 + day - 32075;
    }

    public static Object getUserPropertyValue(Bundle bundle, String key, Class type, Object defaultValue) {
        // A missing key or a stored null gives defaultValue, and a value of a subclass of type is
        // accepted. Example: a Long stored where String is expected throws IllegalStateException
        // naming the key and both class names.
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (type.isAssignableFrom(value.getClass())) {
            return value;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{key, type.getCanonicalName(), value.getClass().getCanonicalName()}));
    }

    public static final void queryCursor(ContentResolver contentResolver, Uri uri, String[] projection, String selection, String sortOrder, Function1 block) {
        Cursor cursor = null;
        try {
            // Any other exception from the query propagates to the caller.
            cursor = contentResolver.query(uri, projection, selection, null, sortOrder);
        } catch (SecurityException | SQLiteException e) {
            // A failed query leaves the cursor null and the block is skipped.
        }
        // A null cursor, whether from a failed query or from the resolver itself, skips the block.
        if (cursor != null) {
            try {
                block.invoke(cursor);
            } catch (Throwable th) {
                // When the block throws, the cursor is still closed, with any close failure added
                // as suppressed, and the block's exception is rethrown.
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
        }
    }

    /**
     * Splits on underscores, hyphens, dots and spaces, title-cases each word, and can also split
     * camelCase. Camel splitting applies only when splitCamelCase is set and the text contains a
     * lowercase letter, so all-caps text is not split letter by letter. Examples: user_name gives
     * User Name, fooBar with splitCamelCase gives Foo Bar, and abc123 gives Abc 123.
     */
    public CharSequence humanize(CharSequence text, boolean splitCamelCase) {
        StringBuilder sb = new StringBuilder(text.length() + 1);
        boolean hasLowercase = false;
        if (splitCamelCase) {
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                if (Character.isLetter(c) && Character.isLowerCase(c)) {
                    hasLowercase = true;
                    break;
                }
            }
        }
        // seenDigit never resets, so only the first digit run after a letter gets a separating
        // space. Digits leave capitalizeNext unchanged.
        boolean seenDigit = false;
        int index = 0;
        boolean capitalizeNext = true;
        while (index < text.length()) {
            char charAt = text.charAt(index);
            index++;
            if (Character.isDigit(charAt)) {
                if (!capitalizeNext && !seenDigit) {
                    sb.append(' ');
                }
                sb.append(charAt);
                seenDigit = true;
            } else if (charAt == '_' || charAt == '-' || charAt == '.' || charAt == ' ') {
                // Runs of separators collapse to one space. Leading separators add none because
                // capitalizeNext starts true, but a trailing separator leaves a trailing space.
                if (!capitalizeNext) {
                    sb.append(' ');
                    capitalizeNext = true;
                }
            } else {
                if (hasLowercase && !capitalizeNext && Character.isUpperCase(charAt)) {
                    sb.append(' ');
                    capitalizeNext = true;
                }
                sb.append(!capitalizeNext ? Character.toLowerCase(charAt) : Character.toUpperCase(charAt));
                capitalizeNext = false;
            }
        }
        // Returns the builder itself as the CharSequence.
        return sb;
    }

    public void emitPoint(float length, float center, float interpolation, ShapePath shapePath) {
        // Ignores center and interpolation and draws a straight edge to (length, 0).
        shapePath.lineTo(length, 0.0f);
    }

    @Override
    public Object readColor(AnimationJsonReader reader, float scale) throws AnimationParseException {
        // The three color components may be wrapped in an array or read bare. An optional fourth
        // value is read as alpha, which otherwise defaults to 1.0.
        boolean isArray = reader.peek() == 1;
        double alpha;
        if (isArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        if (reader.peek() == 7) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0d;
        }
        if (isArray) {
            reader.endArray();
        }
        // When red, green and blue are all at most 1, they are treated as fractions and scaled to
        // 0 through 255, along with alpha if it is at most 1. Example: 0.5, 0.25, 1.0 with no
        // alpha gives 127, 63, 255 and alpha 255, since the casts truncate.
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    @Override
    public Object asInterface(IBinder binder) {
        InAppReviewService service;
        // A null binder gives null. In the same process the binder's local interface is returned
        // directly; otherwise a proxy is created that calls through the binder.
        if (binder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            if (queryLocalInterface instanceof InAppReviewService) {
                service = (InAppReviewService) queryLocalInterface;
            } else {
                service = new InAppReviewServiceProxy(binder);
            }
        }
        return service;
    }

    @Override
    public Object cancelIfNeeded(PendingTask task) {
        // Cancels only a task that is not yet done, and always returns null.
        if (!task.isDone()) {
            task.cancel();
        }
        return null;
    }

    public Object getComponents(ComponentContainer container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0$AnalyticsConnectorRegistrar(container);
    }

    @Override
    public void onError(Exception exception) {
        // Logs the exception text through the asset pack logger and does not rethrow it.
        AssetPackLogging.logger.log(5, String.format("Could not sync active asset packs. %s", new Object[]{exception}), new Object[0]);
    }

    @Override
    public Object createSerializer() {
        // Returns a new serializer on each call.
        return new DefaultSerializer();
    }

    @Override
    public Object getResult() {
        // Looks up the current flag value on each call rather than caching it here.
        return FlagStore.instance.current().value();
    }

    public String formatDuration(Context context, long millis) {
        // Hours and minutes are truncated and any seconds are dropped. Example: 5400000 ms gives 1
        // hour and 30 minutes, and 3659999 ms gives 1 hour and 0 minutes. Each part goes through
        // its plural resource, and the two are joined by a space.
        int hours = (int) (millis / 3600000);
        int minutes = (int) ((millis % 3600000) / 60000);
        Resources resources = context.getResources();
        return resources.getQuantityString(R.plurals.duration_hours_shortest, hours, new Object[]{Integer.valueOf(hours)}) + " " + resources.getQuantityString(R.plurals.duration_minutes_shortest, minutes, new Object[]{Integer.valueOf(minutes)});
    }

    public boolean isSelectable() {
        // True only when the runtime class implements SelectableMarker, which CollectionsKt itself
        // does not, so only a subclass can make this true.
        return this instanceof SelectableMarker;
    }
}
