package app.carousel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.SocketFactory;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.sequences.SequencesKt;
import okhttp3.Address;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Protocol;
import okhttp3.internal.connection.RouteDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryCopiesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewAttributeInterpolatesCurve() {
        // Points are added out of order, so setup has to sort them by position.
        ViewAttribute alpha = new ViewAttribute.AlphaAttribute();
        alpha.setPoint(100, 1f);
        alpha.setPoint(0, 0f);
        alpha.setup(1);
        View view = new View(context);
        // At 0.25 the curve from position 0 (alpha 0) to 100 (alpha 1) gives alpha 0.25.
        alpha.applyValue(view, 0.25f);
        assertEquals(0.25f, view.getAlpha(), 1e-4f);
        // A plain View has no progress setter, so the reflective call fails and is recorded in the
        // flag instead of throwing.
        ViewAttribute.ProgressAttribute progress = new ViewAttribute.ProgressAttribute();
        progress.setPoint(0, 0f);
        progress.setup(1);
        progress.applyValue(view, 0.5f);
        assertTrue(progress.reflectionFailed);
    }

    @Test
    public void camViewingConditionsDefault() {
        CamViewingConditions c = CamViewingConditions.SRGB_DEFAULT;
        // Derived factors come from float math and are compared within a tolerance; the impact
        // value must match exactly.
        assertEquals(0.18418652f, c.backgroundInduction, 1e-5f);
        assertEquals(1.0169192f, c.brightnessInduction, 1e-4f);
        assertEquals(0.38848145f, c.luminanceAdaptation, 1e-4f);
        assertEquals(1.9091696f, c.baseExponential, 1e-4f);
        assertEquals(0.69f, c.impact, 0f);
    }

    private static Address address(Proxy proxy, ProxySelector selector) {
        return new Address("example.com", 80, Dns.SYSTEM, SocketFactory.getDefault(), null, null,
                CertificatePinner.DEFAULT, (route, response) -> null, proxy,
                Collections.singletonList(Protocol.HTTP_1_1), Collections.singletonList(ConnectionSpec.CLEARTEXT), selector);
    }

    @Test
    public void routeSelectorChoosesProxies() {
        Proxy http = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy", 8080));
        // An explicit proxy on the address is used alone, without consulting the selector.
        RouteSelector explicit = new RouteSelector(address(http, ProxySelector.getDefault()), null, EventListener.NONE, new RouteDatabase());
        assertEquals(Collections.singletonList(http), explicit.proxies);
        ProxySelector empty = new ProxySelector() {
            @Override
            public List<Proxy> select(java.net.URI uri) {
                return Collections.emptyList();
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        };
        // A selector returning no proxies still leaves one direct route through NO_PROXY.
        RouteSelector direct = new RouteSelector(address(null, empty), null, EventListener.NONE, new RouteDatabase());
        assertEquals(Collections.singletonList(Proxy.NO_PROXY), direct.proxies);
        assertTrue(direct.hasMoreRoutes());
        // An empty queue throws instead of returning null.
        assertThrows(java.util.NoSuchElementException.class, () -> new RouteSelector.RouteQueue(new ArrayList<>()).next());
    }

    @Test
    public void phenotypeCheckRejectsOtherAuthorities() {
        assertFalse(PhenotypeProviderCheck.isGmsPhenotypeProvider(context, Uri.parse("content://other/x")));
        // Even the matching authority gives false here; either way a result is cached afterwards.
        assertFalse(PhenotypeProviderCheck.isGmsPhenotypeProvider(context, Uri.parse("content://com.google.android.gms.phenotype/x")));
        assertTrue(PhenotypeProviderCheck.cachedResult.isPresent());
    }

    @Test
    public void requestParamsParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new RequestParams(new AuthAccount("a@b"), true, false, new int[] {3, 4}, 7).writeToParcel(parcel, 0);
        // Rewind before reading, or the read would start after the written data.
        parcel.setDataPosition(0);
        RequestParams back = RequestParams.CREATOR.createFromParcel(parcel);
        assertEquals("a@b", back.account.name);
        assertTrue(back.cacheEnabled);
        assertFalse(back.forceRefresh);
        assertTrue(Arrays.equals(new int[] {3, 4}, back.indices));
        assertEquals(7, back.mode);
        // Returns the parcel to the pool; it must not be used after this.
        parcel.recycle();
    }

    @Test
    public void configMessageDynamicMethods() {
        ConfigMessage def = ConfigMessage.getDefaultInstance();
        // Code 1 yields the byte 1, code 6 the shared default instance, code 4 a fresh instance,
        // code 3 schema info built on the default instance, and code 2 null.
        assertEquals((byte) 1, def.dynamicMethod(1, null, null));
        assertSame(def, def.dynamicMethod(6, null, null));
        assertFalse(def == def.dynamicMethod(4, null, null));
        assertSame(def, ((MessageSchemaInfo) def.dynamicMethod(3, null, null)).defaultInstance);
        assertNull(def.dynamicMethod(2, null, null));
    }

    @Test
    public void taskSourceCompletesOnceAndCancelsLinked() {
        TaskSource<String> token = new TaskSource<>();
        TaskSource<String> linked = new TaskSource<>(new TaskCallbackHolder(token));
        // Only the first completion wins; later attempts return false and leave the result alone.
        assertTrue(token.trySetResult("done"));
        assertFalse(token.trySetException(new Exception("late")));
        assertEquals("done", token.task.result);
        // Completing the token cancels the source built from its callback holder, which then
        // refuses any result.
        assertTrue(linked.task.canceled);
        assertFalse(linked.trySetResult("x"));
        // A null exception is rejected at once.
        assertThrows(NullPointerException.class, () -> new TaskSource<String>().trySetException(null));
        assertEquals("FAILURE (boom)", new TaskStatus.Status.Failure(new Exception("boom")).toString());
        assertEquals("IN_PROGRESS", TaskStatus.IN_PROGRESS.toString());
    }

    @Test
    public void shortcutInfoAdapterReadsShortcut() {
        ShortcutInfo info = new ShortcutInfo.Builder(context, "s1").setShortLabel("Short").setRank(2).build();
        ShortcutInfoAdapter adapter = new ShortcutInfoAdapter(new ShortcutOwner(new UserCache(context)), null, info);
        assertEquals("s1", adapter.getId());
        assertEquals("Short", adapter.getShortLabel().toString());
        assertEquals(2, adapter.getRank());
        // Unset categories and intents come back empty, not null.
        assertTrue(adapter.getCategories().isEmpty());
        assertEquals(0, adapter.getIntents().length);
        // The key has the form package/id#userSerial.
        assertEquals(context.getPackageName() + "/s1#" + adapter.getUserSerialNumber(), adapter.getKey());
    }

    @Test
    public void iteratorsAndSequences() {
        IndexedList<String> list = new IndexedList<String>() {
            @Override
            public String get(int i) {
                return "abc".substring(i, i + 1);
            }

            @Override
            public int size() {
                return 3;
            }
        };
        IndexedListIterator<String> it = new IndexedListIterator<>(list, 1);
        // Starting at 1, next returns "b" and moves past it; previous returns the same element and
        // moves back, leaving previousIndex at 0.
        assertEquals("b", it.next());
        assertEquals("b", it.previous());
        assertEquals(0, it.previousIndex());
        // The start index may not exceed the size of 3.
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> new IndexedListIterator<>(list, 4));
        assertEquals("index (4) must not be greater than size (3)", e.getMessage());
        // The iterator is read-only.
        assertThrows(UnsupportedOperationException.class, () -> it.set("x"));
        MappedIterable<Integer, Integer> doubled = new MappedIterable<>(SequencesKt.sequenceOf(1, 2, 3), x -> x * 2);
        assertEquals(Arrays.asList(2, 4, 6), SequencesKt.toList(doubled));
    }

    @Test
    public void nodeGroupTree() {
        NodeGroup root = new NodeGroup();
        NodeGroup inner = new NodeGroup();
        Node a = new Node(), b = new Node(), c = new Node(), d = new Node(), e = new Node(), f = new Node();
        root.addChild(inner);
        root.addChild(a);
        // Adding a group to itself is ignored, so root keeps two children.
        root.addChild(root);
        inner.addChild(b);
        for (Node n : new Node[] {c, d, e, f}) {
            inner.addChild(n);
        }
        assertEquals(2, root.childCount);
        // Five children sit in an array of 8 slots, so the array grows ahead of the count.
        assertEquals(8, inner.children.length);
        List<Node> seen = new ArrayList<>();
        // Traversal visits root's direct children first, then inner's, and never the root itself.
        root.traverse(new ArrayList<>(), 0, new TraversalVisitor() {
            @Override
            public void visit(Node node) {
                seen.add(node);
            }
        });
        assertEquals(Arrays.asList(inner, a, b, c, d, e, f), seen);
        HashMap<Node, Node> copies = new HashMap<>();
        copies.put(inner, a);
        copies.put(a, b);
        NodeGroup copy = new NodeGroup();
        // Each child is replaced by its mapped copy: inner becomes a, and a becomes b.
        copy.copyChildrenFrom(root, copies);
        assertEquals(Arrays.asList(a, b), Arrays.asList(copy.children).subList(0, copy.childCount));
        inner.clear();
        assertEquals(0, inner.childCount);
        // Clearing nulls the slots as well as resetting the count, so removed nodes are not kept
        // reachable.
        assertNull(inner.children[0]);
    }

    @Test
    public void encoderDecoderAndContinuationCopies() {
        // Interfaces are rejected with their name in the message; concrete classes pass.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> EncoderBase.checkInstantiable(Runnable.class));
        assertEquals("Interface can't be instantiated! Interface name: java.lang.Runnable", e.getMessage());
        EncoderBase.checkInstantiable(String.class);
        AtomicReference<Object> out = new AtomicReference<>();
        Continuation<Object> completion = new Continuation<Object>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                out.set(result);
            }
        };
        SuspendLambdaBase lambda = new SuspendLambdaBase(1, completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                return "got " + result;
            }
        };
        // The resumed value goes into invokeSuspend, and its return value completes the outer
        // continuation.
        lambda.resumeWith("x");
        assertEquals("got x", out.get());
        assertEquals(1, lambda.getArity());
        assertTrue(lambda.toString().startsWith("Continuation at "));
    }

    @Test
    public void smallHelpers() {
        Typeface bold = Typeface.create("serif", Typeface.BOLD);
        FontStyles styles = new FontStyles(Typeface.DEFAULT, Typeface.SERIF, bold, Typeface.MONOSPACE, null, null, null, false, 224);
        // Asking for bold only returns the bold face, which also becomes the fallback and marks
        // the styles synthetic.
        assertSame(bold, styles.getTypeface(true, false));
        assertSame(bold, styles.fallback);
        assertTrue(styles.synthetic);
        assertNull(styles.textScale);
        // Matches the runtime's processor count.
        assertEquals(Runtime.getRuntime().availableProcessors(), CpuCountSupplier.INSTANCE.get());
        assertFalse(new PixieEesFlags().getPixieEes());
        assertEquals("null", new ValueBox<String>().toString());
        assertEquals(Long.valueOf(0L), new LongThreadLocal().get());
        ThrowingAdapter adapter = new ThrowingAdapter();
        assertTrue(adapter.accepts(new Wrapped(new Wrapper())));
        // accepts is true for a non-null inner value, but wrapping a null one throws
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> adapter.wrap(new Wrapped(null)));
        assertEquals("TRANSIENT_ERROR", TextHelpers.errorName(2));
        assertEquals(Long.valueOf(0L), SessionIdProvider.INSTANCE.get());
    }
}
