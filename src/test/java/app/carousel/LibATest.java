package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.util.Base64;

import dralalio.launcher.R;
import dralalio.launcher.lock_screen.LockScreenService;
import dralalio.launcher.stream.NiagaraStreamActivity;
import dralalio.launcher.util.DIDException;
import dralalio.launcher.util.SIException;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs on Robolectric with a plain Application; expectations below, such as the night-mode lookup
 * throwing, hold for this setup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibATest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Encodes one JWT segment as base64url with no padding or line breaks, as compact JWS segments
     * require.
     */
    private static String segment(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Builds header.payload.signature with a fixed signature segment, so only the device id and
     * issuer vary between cases.
     */
    private static SignedToken token(String did, String issuer) {
        return new SignedToken(segment("{\"alg\":\"RS512\",\"typ\":\"JWT\"}") + "." + segment("{\"did\":\"" + did + "\",\"iss\":\"" + issuer + "\"}") + ".c2lnbmF0dXJl");
    }

    @Test
    public void collectionsHelpers() {
        Address address = new Address(Locale.US);
        address.setAdminArea("Region");
        address.setSubLocality("Quarter");
        assertEquals("Quarter", CollectionsKt.getBestLocationName(address));
        assertNull(CollectionsKt.getBestLocationName(new Address(Locale.US)));
        Calendar day = Calendar.getInstance();
        day.set(2000, Calendar.JANUARY, 1);
        // Julian day numbers: 1 January 2000 is 2451545, and 1 March is 60 days later (31 in
        // January, 29 in leap February), giving 2451605.
        assertEquals(2451545, CollectionsKt.toJulianDay(day));
        day.set(2000, Calendar.MARCH, 1);
        assertEquals(2451605, CollectionsKt.toJulianDay(day));
        // 5,400,000 ms is 90 minutes, shown as one hour plus 30 minutes joined by a single space.
        String text = new CollectionsKt().formatDuration(context, 5400000L);
        assertEquals(context.getResources().getQuantityString(R.plurals.duration_hours_shortest, 1, 1) + " "
            + context.getResources().getQuantityString(R.plurals.duration_minutes_shortest, 30, 30), text);
        // With a plain Application the lookup throws rather than returning a default.
        assertThrows(IllegalArgumentException.class, () -> CollectionsKt.isNightMode(context));
        // An exception with no dedicated text falls back to the generic error message; the
        // exception's own message "x" is not shown.
        CollectionsKt.showErrorToast(new RuntimeException("x"), context, null, 0);
        assertEquals(context.getString(R.string.error_unknown), ShadowToast.getTextOfLatestToast());
        // The alpha byte is dropped: 0x80FF0000 becomes #FF0000.
        assertEquals("#FF0000", CollectionsKt.toHexColor(0x80FF0000));
        // Characters alternate, starting with the first string; the longer first string supplies
        // the last character.
        assertEquals("abcde", CollectionsKt.interleave("ace", "bd"));
        // An empty list gives -1.
        assertEquals(-1, CollectionsKt.binarySearch(java.util.Collections.emptyList(), null, null, 0, 0, 12));
        // A start after the end is an argument error, while an end beyond the size of 5 is an
        // index error.
        assertThrows(IllegalArgumentException.class, () -> CollectionsKt.checkRange(5, 3, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> CollectionsKt.checkRange(5, 0, 6));
    }

    @Test
    public void featureFlagsEqualityAndHash() {
        FeatureFlags flags = new FeatureFlags(true, false, true, false, true);
        FeatureFlags same = new FeatureFlags(true, false, true, false, true);
        assertEquals(flags, same);
        assertEquals(flags.hashCode(), same.hashCode());
        // Pins the exact hash so any change to how the five flags are hashed is noticed.
        assertEquals(924483, flags.hashCode());
        // Changing only the last flag, or only the first, breaks equality, so both ends of the
        // field list take part.
        assertNotEquals(flags, new FeatureFlags(true, false, true, false, false));
        assertNotEquals(flags, new FeatureFlags(false, false, true, false, true));
        assertFalse(flags.equals(null));
        // toString must not throw; its text is not checked.
        flags.toString();
    }

    @Test
    public void lockScreenServiceInstance() {
        ServiceController<LockScreenService> controller = Robolectric.buildService(LockScreenService.class).create();
        LockScreenService service = controller.get();
        service.onServiceConnected();
        // Connecting publishes the service through the static reference.
        assertSame(service, LockScreenService.instance.get());
        assertFalse(service.onUnbind(null));
        // Unbinding returns false and clears the reference field itself, not just its target.
        assertNull(LockScreenService.instance);
    }

    @Test
    public void streamActivityRefusesToStart() {
        // The activity throws during create, so it never reaches a started state.
        assertThrows(IllegalStateException.class, () -> Robolectric.buildActivity(NiagaraStreamActivity.class).create());
    }

    @Test
    public void licenceTokenCheckRefuses() {
        // A device id mismatch is reported before the issuer is looked at.
        assertThrows(DIDException.class, () -> CollectionsKt.verifyJwtSignature(token("device-a", "launcher-backend"), new DeviceIdentity("device-b", null)));
        SIException issuer = assertThrows(SIException.class, () -> CollectionsKt.verifyJwtSignature(token("device-a", "someone-else"), new DeviceIdentity("device-a", null)));
        assertEquals("issuer invalid.", issuer.getMessage());
        // A one-character signature is not valid base64, so decoding fails and the
        // IllegalArgumentException becomes the cause.
        SignedToken badSignature = new SignedToken(token("device-a", "launcher-backend").token.replace("c2lnbmF0dXJl", "a"));
        SIException encoding = assertThrows(SIException.class, () -> CollectionsKt.verifyJwtSignature(badSignature, new DeviceIdentity("device-a", null)));
        assertTrue(encoding.getCause() instanceof IllegalArgumentException);
        // With a matching device and an accepted issuer, the fixed signature still fails
        // verification; any exception type is accepted.
        assertThrows(Exception.class, () -> CollectionsKt.verifyJwtSignature(token("device-a", "launcher-backend"), new DeviceIdentity("device-a", null)));
    }
}
