/*
 * Shows one media session as a list entry with title, subtitle, artwork and a play/pause button,
 * and turns taps, flings and long presses into transport commands or activity launches. The
 * constructor reads the session's current metadata and playback state, then registers a session
 * callback and observes the host scope's session data; both stay attached until release is called.
 * Session changes update mediaDescription, artwork and isPlaying and are reported through
 * StateListener, and bind then copies those fields into an ImageTarget holder. Artwork comes from
 * the description's icon bitmap, else from a background load when the notification has a large
 * icon, else from a fallback or a lazily scaled default note drawable.
 */
package app.carousel;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import androidx.lifecycle.Observer;

import dralalio.launcher.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import org.koin.core.component.KoinScopeComponent;
import org.koin.core.context.GlobalContext;

/** List item representing the currently playing media on a media session. */
public final class MediaControlViewHolder extends Item implements ListItemDelegate, Observer<Object> {
    public static final MediaControlViewHolder.Companion Companion = new MediaControlViewHolder.Companion(null);
    /**
     * Told of every change so the list can rebind; the second argument is true only when
     * updatePlaybackState reports a change, and false for metadata or session-data changes.
     */
    public final MediaControlViewHolder.StateListener stateListener;
    public final MediaController mediaController;
    public final int viewType;
    public final MediaController.TransportControls transportControls;
    /**
     * Null when the session has no metadata, in which case bind shows no title or subtitle.
     */
    public MediaDescription mediaDescription;
    public PlayerActions playerActions;
    /**
     * Null when the description has no icon bitmap, which sends bind to the fallback art or a
     * background load.
     */
    public Drawable artwork;
    public Job artLoadJob;
    /**
     * The minimum fling velocity, negated and scaled by 5; skipTrack flips the sign when the skip
     * goes right. For example, a minimum of 50 gives -250, and a rightward skip uses 250.
     */
    public final float flingDistance;
    /**
     * The same negated minimum fling velocity scaled by 0.05, used as the small nudge for the play
     * button's scale pulse.
     */
    public final float nudgeDistance;
    public Drawable fallbackArt;
    /**
     * Settles at full scale (1.0) with a low damping ratio, so the play button bounces slightly
     * before resting.
     */
    public final SpringForce playSpring;
    /**
     * Settles at zero translation, returning the item view to its place after a skip.
     */
    public final SpringForce skipSpring;
    public final int layoutStyle;
    public final boolean hasPlaybackControls;
    /**
     * Fixed at construction: 3 when playerActions reported playing at that moment, otherwise 0.
     */
    public final int actionCount;
    public final MediaController.Callback mediaCallback;
    public Drawable defaultArt;
    public boolean shouldLoadIcon;
    /**
     * A Boolean, so null can mean unknown; updatePlaybackState treats null as a change.
     */
    public Boolean isPlaying;

    public MediaControlViewHolder(app.carousel.HostScope hostScope, MediaSessionSource.MediaControlParams mediaControlParams, MediaControlViewHolder.StateListener stateListener) {
        super(hostScope, 6, 0L, 4);
        this.stateListener = stateListener;
        this.mediaController = mediaControlParams.mediaController;
        this.viewType = mediaControlParams.viewType;
        this.transportControls = this.mediaController.getTransportControls();
        this.playerActions = mediaControlParams.playerActions;
        MediaMetadata metadata = this.mediaController.getMetadata();
        this.mediaDescription = metadata == null ? null : metadata.getDescription();
        this.artwork = loadIcon(this.mediaDescription);
        this.flingDistance = -((float) ViewConfiguration.get(hostScope.context).getScaledMinimumFlingVelocity()) * 5.0f;
        this.nudgeDistance = -((float) ViewConfiguration.get(hostScope.context).getScaledMinimumFlingVelocity()) * 0.05f;
        SpringForce playSpring = new SpringForce(1.0f);
        playSpring.setDampingRatio(0.6f);
        playSpring.setStiffness(400.0f);
        this.playSpring = playSpring;
        SpringForce skipSpring = new SpringForce(0.0f);
        skipSpring.setDampingRatio(0.75f);
        skipSpring.setStiffness(200.0f);
        this.skipSpring = skipSpring;
        this.layoutStyle = 6;
        this.hasPlaybackControls = true;
        // Read from playerActions rather than from the isPlaying field, which is not yet set at
        // this point.
        this.actionCount = this.playerActions.isPlaying ? 3 : 0;
        this.mediaCallback = new MediaController.Callback() {
            @Override
            public void onMetadataChanged(MediaMetadata metadata) {
                // Metadata is read again from the controller instead of taken from the argument. A
                // track without an icon bitmap clears the previous artwork, so bind falls back.
                MediaMetadata current = MediaControlViewHolder.this.mediaController.getMetadata();
                MediaControlViewHolder.this.mediaDescription = current == null ? null : current.getDescription();
                MediaControlViewHolder.this.artwork = loadIcon(MediaControlViewHolder.this.mediaDescription);
                MediaControlViewHolder.this.stateListener.onStateChanged(MediaControlViewHolder.this, false);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackState state) {
                if (state != null) {
                    updatePlaybackState(state, true);
                }
            }
        };
        // Starts as playing, so a session with no playback state keeps the playing icon. The
        // initial update passes notify as false, so the listener is not called during
        // construction.
        this.isPlaying = true;
        PlaybackState playbackState = this.mediaController.getPlaybackState();
        if (playbackState != null) {
            updatePlaybackState(playbackState, false);
        }
        // Registered only after the initial state is read; the controller then holds this entry
        // until release unregisters it.
        this.mediaController.registerCallback(this.mediaCallback);
        // observeForever has no lifecycle owner, so only release removes the observer; each
        // emission reaches onChanged.
        hostScope.sessionHolder.getData().observeForever(this);
        // The notification's large icon is consulted only when SdkVersions.atLeastM holds;
        // otherwise bind never starts a background load.
        this.shouldLoadIcon = SdkVersions.atLeastM && this.playerActions.notification.getLargeIcon() != null;
    }

    /** Called when the entry is dropped, so that the session and the scope's data stop reaching it. */
    public final void release() {
        this.mediaController.unregisterCallback(this.mediaCallback);
        this.scope.sessionHolder.getData().removeObserver(this);
    }

    @Override
    public boolean hasControls() {
        return this.hasPlaybackControls;
    }

    public final void skipTrack(boolean forward, View view) {
        // XOR with the RTL flag mirrors the direction. For example, forward true in RTL gives
        // right false, so it skips to the previous track and uses the unflipped flingDistance.
        boolean right = forward ^ LauncherUtils.isRtl;
        if (right) {
            this.transportControls.skipToNext();
        } else {
            this.transportControls.skipToPrevious();
        }
        // Animates the whole item view sideways; the spring pulls it back to zero translation.
        SpringAnimator spring = new SpringAnimator(view, DynamicAnimation.TRANSLATION_X);
        spring.spring = this.skipSpring;
        spring.distance = right ? -this.flingDistance : this.flingDistance;
        spring.start(0.0f);
    }

    public final Drawable getDefaultArt() {
        // Cached until onChanged clears it, so a new artwork size from the session holder yields a
        // freshly scaled drawable.
        Drawable cached = this.defaultArt;
        if (cached != null) {
            return cached;
        }
        Drawable drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_music_note_24dp);
        ArtworkSize size = this.scope.sessionHolder.getArtworkSize();
        return this.defaultArt = new ScaledDrawable(drawable, size.width, size.height, 0.5f);
    }

    public final BitmapDrawable loadIcon(MediaDescription description) {
        Bitmap bitmap;
        // Returns null for a missing description or a missing icon bitmap.
        if (description == null || (bitmap = description.getIconBitmap()) == null) {
            return null;
        }
        return new BitmapDrawable(this.context.getResources(), bitmap);
    }

    @Override
    public void bind(ItemViewHolder itemViewHolder) {
        // Only ImageTarget holders are accepted; any other holder type throws
        // IllegalArgumentException.
        if (itemViewHolder instanceof ImageTarget) {
            ImageTarget holder = (ImageTarget) itemViewHolder;
            MediaDescription description = this.mediaDescription;
            CharSequence title = description == null ? null : description.getTitle();
            String safeString = title == null ? null : String.valueOf(title);
            // The title is compared first, so rebinding the same track does not reset the title
            // view or its selected state.
            if (!Intrinsics.areEqual(String.valueOf(holder.titleView.getText()), safeString)) {
                holder.titleView.setText(safeString);
                holder.titleView.setSelected(true);
            }
            holder.subtitleView.setText(this.mediaDescription == null ? null : this.mediaDescription.getSubtitle());
            // Both null and false show the paused icon.
            Drawable icon = Intrinsics.areEqual(this.isPlaying, true) ? holder.playingIcon : holder.pausedIcon;
            holder.playButton.setImageDrawable(icon);
            if (this.artwork == null) {
                if (!this.shouldLoadIcon) {
                    Drawable drawable = this.fallbackArt;
                    holder.setArtwork(drawable == null ? getDefaultArt() : drawable, false);
                } else {
                    // Runs in the host scope. Any job still attached to this holder from an
                    // earlier bind is cancelled, so a reused holder does not receive stale art,
                    // and the new job is kept on both the holder and this entry.
                    Job launched = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadArtworkBlock(this, holder, null));
                    Job previous = holder.loadJob;
                    if (previous != null) {
                        previous.cancel(null);
                    }
                    holder.loadJob = launched;
                    this.artLoadJob = launched;
                }
            } else {
                holder.setArtwork(this.artwork, false);
            }
        } else {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    @Override
    public int getLayoutStyle() {
        return this.layoutStyle;
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void onActionClick(ItemViewHolder itemViewHolder, View view) {
        switch (view.getId()) {
            case R.id.action_play:
                // Chooses pause or play from the cached isPlaying value, not from a fresh session
                // query.
                if (Intrinsics.areEqual(this.isPlaying, true)) {
                    this.transportControls.pause();
                } else {
                    this.transportControls.play();
                }
                // Both axes spring back to full scale starting from the small nudge value, giving
                // a brief pulse.
                SpringAnimator scaleX = new SpringAnimator(view, DynamicAnimation.SCALE_X);
                scaleX.spring = this.playSpring;
                scaleX.distance = this.nudgeDistance;
                scaleX.start(1.0f);
                SpringAnimator scaleY = new SpringAnimator(view, DynamicAnimation.SCALE_Y);
                scaleY.spring = this.playSpring;
                scaleY.distance = this.nudgeDistance;
                scaleY.start(1.0f);
                return;
            case R.id.action_skip_next:
                skipTrack(true, itemViewHolder.itemView);
                return;
            case R.id.action_skip_previous:
                skipTrack(false, itemViewHolder.itemView);
                return;
            default:
                // Unrecognized ids go to playerActions first; if it handles the click, nothing
                // else runs.
                if (this.playerActions.handleClick(this.scope, view)) {
                    return;
                }
                Context context = this.context;
                PendingIntent sessionActivity = this.mediaController.getSessionActivity();
                boolean sent;
                // Opens the session's own activity, using a scale-up animation from the tapped
                // view when atLeastM holds; a cancelled PendingIntent counts as not sent.
                if (sessionActivity != null) {
                    boolean isAtLeastM = SdkVersions.atLeastM;
                    try {
                        if (isAtLeastM) {
                            sessionActivity.send(context, 0, null, null, null, null,
                                    ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle());
                        } else {
                            sessionActivity.send();
                        }
                        sent = true;
                    } catch (PendingIntent.CanceledException e) {
                        sent = false;
                    }
                } else {
                    sent = false;
                }
                if (sent) {
                    return;
                }
                // No session activity could be started: fall back to the player's launcher entry
                Intent intent = new Intent("android.intent.action.MAIN")
                        .addCategory("android.intent.category.LAUNCHER")
                        .setPackage(this.mediaController.getPackageName());
                Bundle options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
                try {
                    // Wraps the player package's launcher intent in a chooser; if no activity
                    // matches, a short error toast is shown instead.
                    Intent chooser = Intent.createChooser(intent, null);
                    LauncherUtils.prepareLaunchIntent(chooser, true);
                    context.startActivity(chooser, options);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }

    @Override
    public void onChanged(Object value) {
        // Session data changed, so the default art is dropped and getDefaultArt rebuilds it at the
        // current artwork size; the listener is told with false.
        this.defaultArt = null;
        this.stateListener.onStateChanged(this, false);
    }

    @Override
    public int getActionCount() {
        return this.actionCount;
    }

    @Override
    public boolean onFling(int direction, int velocity) {
        // Ignores direction and velocity and passes the scope's flingDistance to playerActions,
        // returning its result.
        return this.playerActions.fling(this.scope.flingDistance);
    }

    @Override
    public boolean onLongPress(ItemViewHolder itemViewHolder, View view) {
        // Resolves MediaMenuController from this entry's Koin scope when it is a
        // KoinScopeComponent, else from the global root scope. The menu opens on its executor, and
        // the long press is always consumed.
        MediaMenuController menu = (MediaMenuController) ((Object) this instanceof KoinScopeComponent
                ? ((KoinScopeComponent) (Object) this).getScope()
                : GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MediaMenuController.class), null, null);
        menu.executor.post(new OpenControlMenuTask(false, menu));
        return true;
    }

    @Override
    public String toString() {
        return "MHsi";
    }

    public final void updatePlaybackState(PlaybackState playbackState, boolean notify) {
        // Buffering is ignored so the icon does not flicker while loading. Only STATE_PLAYING
        // counts as playing; every other state counts as paused.
        if (playbackState.getState() != PlaybackState.STATE_BUFFERING) {
            boolean playing = playbackState.getState() == PlaybackState.STATE_PLAYING;
            Boolean current = this.isPlaying;
            // Stores and notifies only when the value differs. For example, with isPlaying true
            // and STATE_PAUSED arriving, false is stored and, if notify is set, the listener gets
            // true.
            if (current == null || !Intrinsics.areEqual(current, playing)) {
                this.isPlaying = Boolean.valueOf(playing);
                if (notify) {
                    this.stateListener.onStateChanged(this, true);
                }
            }
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    public interface StateListener {
        /**
         * The boolean is true when only the play/pause state changed.
         */
        void onStateChanged(MediaControlViewHolder mediaControlViewHolder, boolean playbackChanged);
    }
}
