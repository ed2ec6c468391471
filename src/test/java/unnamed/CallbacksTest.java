/*
 * Robolectric tests that drive each small callback class of the unnamed package through the
 * library object that invokes it, then check what that object holds, received or logged. An
 * integer passed to most constructors selects which of several behaviours the class performs, so
 * each test covers every kind it knows. LIGHT, DARK and holderOf are the only shared fixtures;
 * every other object is built inside its own test.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Insets;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import com.google.android.material.color.utilities.SchemeTonalSpot;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.utilities.ImmutableTree;
import com.google.firebase.events.Event;
import com.google.firebase.iid.FirebaseInstanceId;
import com.inmobi.ads.controllers.e;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.DoubleConsumer;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

/** The callbacks of unnamed/, each run through the library (or its stand-in) that hands it on. */
@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    /**
     * Both schemes come from the same seed and contrast level 0.0 and differ only in the dark
     * flag, so any difference between their results comes from that flag alone.
     */
    private static final DynamicScheme LIGHT = new SchemeTonalSpot(Hct.fromInt(0xFF6750A4), false, 0.0);
    private static final DynamicScheme DARK = new SchemeTonalSpot(Hct.fromInt(0xFF6750A4), true, 0.0);

    /**
     * The proxy answers getSurface with the given surface and every other call with null;
     * BoundConsumer kind 3 is only exercised through getSurface.
     */
    private static SurfaceHolder holderOf(Surface surface) {
        return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("getSurface") ? surface : null);
    }

    @Test
    public void boundConsumerHandsTheTargetToItsKindsCall() {
        SmaatoSdkBrowserActivity browser = new SmaatoSdkBrowserActivity();
        com.smaato.sdk.core.browser.a presenter = new com.smaato.sdk.core.browser.a();
        // Kind 0 stores the accepted value as the browser's presenter.
        new BoundConsumer(browser, 0).accept(presenter);
        assertSame(presenter, browser.presenter);

        RewardedAdEventListenerNotifications notifications = new RewardedAdEventListenerNotifications();
        EventListener listener = new EventListener() {
        };
        // Kind 1 installs the accepted listener on the notifications object.
        new BoundConsumer(notifications, 1).accept(listener);
        assertSame(listener, notifications.eventListener);

        List<Exception> errors = new ArrayList<>();
        Exception parseError = new IllegalArgumentException("bad wrapper");
        // Kind 2 appends the accepted exception to the bound list.
        new BoundConsumer(errors, 2).accept(parseError);
        assertEquals(List.of(parseError), errors);

        Surface surface = new Surface(new SurfaceTexture(0));
        List<Surface> destroyed = new ArrayList<>();
        VastSurfaceHolder.OnSurfaceDestroyedListener onDestroyed = destroyed::add;
        // Kind 3 hands the holder's surface to the destroyed listener only when there is one, so
        // the null-surface call below adds nothing and the list ends with exactly one entry.
        new BoundConsumer(holderOf(surface), 3).accept(onDestroyed);
        new BoundConsumer(holderOf(null), 3).accept(onDestroyed);
        assertEquals(List.of(surface), destroyed);
    }

    @Test
    public void contextExceptionIsItsContextWithNoTrace() {
        // The message is the context's toString, and no stack trace is kept.
        ContextException exception = new ContextException(EmptyCoroutineContext.INSTANCE);
        assertEquals("EmptyCoroutineContext", exception.getLocalizedMessage());
        assertEquals(0, exception.getStackTrace().length);
    }

    @Test
    public void decoderScoreComparatorPutsHigherScoresFirst() {
        List<String> decoders = new ArrayList<>(List.of("c2.soft", "c2.hardware.decoder", "omx.vendor"));
        // Scores here are name lengths, 19, 10 and 7, so a descending sort gives the hardware,
        // vendor, soft order asserted below.
        decoders.sort(new DecoderScoreComparator(decoder -> decoder.toString().length()));
        assertEquals(List.of("c2.hardware.decoder", "omx.vendor", "c2.soft"), decoders);
    }

    @Test
    public void doubleConsumerChainGivesEachValueToAllInOrder() {
        List<String> calls = new ArrayList<>();
        DoubleConsumer first = value -> calls.add("first " + value);
        // Each andThen wraps the chain built so far, which nests as ((first, second), third) while
        // still calling them in order.
        DoubleConsumer chain = first.andThen(value -> calls.add("second " + value)).andThen(value -> calls.add("third " + value));
        chain.accept(2.5);
        assertEquals(List.of("first 2.5", "second 2.5", "third 2.5"), calls);
        // The outer chain's first part is itself a chain, confirming the left-deep nesting.
        assertTrue(((DoubleConsumerChain) chain).first instanceof DoubleConsumerChain);
    }

    @Test
    public void dynamicSchemeMapperPicksPaletteOrInverseSurface() {
        // Kind 0 returns the scheme's tertiary palette object itself, and kind 1 returns the
        // surfaceInverse colour, not a tone.
        assertSame(LIGHT.tertiaryPalette, new DynamicSchemeMapper(0).apply(LIGHT));
        assertSame(MaterialDynamicColors.surfaceInverse, new DynamicSchemeMapper(1).apply(LIGHT));
    }

    @Test
    public void instanceIdHandlerRefreshesOnlyWhenAutoInitIsOn() {
        FirebaseInstanceId instanceId = new FirebaseInstanceId();
        Event<Boolean> event = new Event<>(Boolean.class, true);
        // The same event goes to both handlers, so only the wrapper's boolean decides; with false
        // no sync happens.
        new InstanceIdHandler(new FirebaseInstanceId.a(instanceId, false)).handle(event);
        assertEquals(0, instanceId.syncs);
        new InstanceIdHandler(new FirebaseInstanceId.a(instanceId, true)).handle(event);
        assertEquals(1, instanceId.syncs);
    }

    @Test
    public void intentTimeoutWarnsThenCallsTheHandler() {
        List<Integer> logsAtTimeout = new ArrayList<>();
        // The handler records how many entries the tag already has at the moment it runs; a count
        // of 1 proves the warning is logged before the handler is called.
        new IntentTimeoutRunnable(() -> logsAtTimeout.add(ShadowLog.getLogsForTag("EnhancedIntentService").size()),
                new Intent("com.example.SYNC")).run();
        assertEquals(List.of(1), logsAtTimeout);
        ShadowLog.LogItem warning = ShadowLog.getLogsForTag("EnhancedIntentService").get(0);
        // The intent's action is spliced between the two fixed phrases.
        assertEquals("Service took too long to process intent: com.example.SYNC App may get closed.", warning.msg);
    }

    @Test
    public void interstitialConsumerReportsTheErrorOrSetsThePixelRatio() {
        InterstitialRequestError error = new InterstitialRequestError();
        List<InterstitialRequestError> failures = new ArrayList<>();
        // The cast picks the EventListener interface for the method reference; kind 0 reports the
        // stored error to it.
        new InterstitialConsumer(error, 0).accept((com.smaato.sdk.interstitial.EventListener) failures::add);
        assertEquals(List.of(error), failures);

        Icon.Builder builder = new Icon.Builder();
        // Kind 1 writes the accepted float into the builder's pxRatio.
        new InterstitialConsumer(builder, 1).accept(2.0f);
        assertEquals(2.0f, builder.pxRatio, 0f);
    }

    @Test
    public void multiTaskRunnableRunsQueuedTasksInTurn() {
        List<Runnable> handedOn = new ArrayList<>();
        List<String> ran = new ArrayList<>();
        // Tasks are queued wrapped as MultiTaskRunnable kind 0, and a task reaches the inner
        // executor only when no other task is active.
        androidx.appcompat.app.f.a serial = new androidx.appcompat.app.f.a(handedOn::add);
        serial.execute(() -> ran.add("one"));
        serial.execute(() -> ran.add("two"));
        // The second task waits in the queue because the first is still active.
        assertEquals(1, handedOn.size());
        // Running the first wrapped task also hands the next one on, which is why the count
        // becomes 2.
        handedOn.get(0).run();
        assertEquals(2, handedOn.size());
        handedOn.get(1).run();
        assertEquals(List.of("one", "two"), ran);
    }

    @Test
    public void multiTaskRunnableDeliversMessagesAndRethrowsTheirFailure() {
        List<Object> delivered = new ArrayList<>();
        PlayerMessage message = new PlayerMessage((type, payload) -> delivered.add(type + ":" + payload), 7, "volume");
        // Kind 1 delivers the message to its target as type 7 with payload "volume".
        new MultiTaskRunnable(1, new ExoPlayerImplInternal(), message).run();
        assertEquals(List.of("7:volume"), delivered);

        ExoPlaybackException failure = new ExoPlaybackException(new IllegalStateException("renderer"));
        PlayerMessage failing = new PlayerMessage((type, payload) -> {
            throw failure;
        }, 1, null);
        // A playback exception thrown by the target comes back out wrapped in a RuntimeException
        // that carries it as its cause.
        try {
            new MultiTaskRunnable(1, new ExoPlayerImplInternal(), failing).run();
            fail();
        } catch (RuntimeException e) {
            assertSame(failure, e.getCause());
        }
        // Across both runs exactly one entry lands under this tag.
        assertEquals(1, ShadowLog.getLogsForTag("ExoPlayerImplInternal").size());

        e controller = new e();
        // Kind 2 hands the map to the given object, whose params then holds the placement entry.
        new MultiTaskRunnable(2, controller, Map.of("placement", 42L)).run();
        assertEquals(42L, controller.params.get("placement"));
    }

    @Test
    public void nodeCountVisitorCountsPathsMissingFromTheTree() {
        // Known paths are users/ann and rooms; the visited tree adds users/bob and logs, and those
        // two are the ones counted.
        ImmutableTree<String> known = new ImmutableTree<String>().set(new Path("users/ann"), "Ann").set(new Path("rooms"), "Lobby");
        ImmutableTree<Void> visited = new ImmutableTree<Void>().set(new Path("users/ann"), null).set(new Path("users/bob"), null).set(new Path("logs"), null);
        assertEquals(2, (int) visited.fold(0, new NodeCountVisitor(known)));
    }

    @Test
    public void surfaceToneMapperGivesBackgroundToneOrHighestSurface() {
        // Kind 0 gives the background tone, 95 for the light scheme and 20 for the dark one; kind
        // 1 gives the scheme's highest surface colour.
        assertEquals(95.0, (Double) new SurfaceToneMapper(0).apply(LIGHT), 0);
        assertEquals(20.0, (Double) new SurfaceToneMapper(0).apply(DARK), 0);
        assertSame(MaterialDynamicColors.highestSurface(DARK), new SurfaceToneMapper(1).apply(DARK));
    }

    @Test
    public void toneContrastMapperGivesInverseSurfaceToneOrTertiaryContainer() {
        // Kind 0 matches the inverse surface tone in both schemes, and kind 1 returns the tertiary
        // container colour itself.
        assertEquals(MaterialDynamicColors.surfaceInverse.tone.apply(LIGHT), (Double) new ToneContrastMapper(0).apply(LIGHT), 0);
        assertEquals(MaterialDynamicColors.surfaceInverse.tone.apply(DARK), (Double) new ToneContrastMapper(0).apply(DARK), 0);
        assertSame(MaterialDynamicColors.tertiaryContainer, new ToneContrastMapper(1).apply(LIGHT));
    }

    @Test
    public void windowInsetsApplierFitsContentAndGuardsTheStatusBar() {
        // The content view sits inside the sub-decor at full size and is attached to a live
        // activity, so its layout params can be read back as margins.
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppCompatDelegateImpl delegate = new AppCompatDelegateImpl();
        delegate.m = activity;
        delegate.D = new FrameLayout(activity);
        delegate.x = new FrameLayout(activity);
        delegate.D.addView(delegate.x, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(delegate.D);
        // Idling the main looper lets the attach and layout posted by setContentView finish before
        // insets are applied.
        shadowOf(getMainLooper()).idle();
        // Insets are 10 left, 60 top, 20 right and 0 bottom.
        WindowInsetsCompat insets = WindowInsetsCompat.toWindowInsetsCompat(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(10, 60, 20, 0)).build());

        WindowInsetsCompat passedOn = new WindowInsetsApplier(delegate).onApplyWindowInsets(delegate.D, insets);

        // The content's left, top and right margins take the matching insets.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) delegate.x.getLayoutParams();
        assertEquals(Arrays.asList(10, 60, 20), Arrays.asList(margins.leftMargin, margins.topMargin, margins.rightMargin));
        // The first pass with a top inset creates the status guard, shown with height 60, the top
        // inset, and a black background.
        assertEquals(View.VISIBLE, delegate.F.getVisibility());
        assertEquals(60, delegate.F.getLayoutParams().height);
        assertEquals(Color.BLACK, ((ColorDrawable) delegate.F.getBackground()).getColor());
        // With the guard absorbing the top inset, none of it is passed on.
        assertEquals(0, passedOn.getSystemWindowInsetTop());

        // With K set the guard no longer absorbs the inset, so the full 60 passes through.
        delegate.K = true;
        assertEquals(60, new WindowInsetsApplier(delegate).onApplyWindowInsets(delegate.D, insets).getSystemWindowInsetTop());
    }
}
