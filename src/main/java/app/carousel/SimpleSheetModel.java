/*
 * Describes a simple bottom sheet through a builder lambda. buildResult runs that lambda on a
 * fresh Builder, requires a title and freezes every builder field into an immutable BuilderResult,
 * which show passes with the model to a new BottomSheet. Each Builder setter accepts its slot once
 * and throws on a second call. The static helpers resolve default-mask bits and resource ids
 * before delegating to those setters. Toggle helpers wire the two buttons to EnableToggleCoroutine
 * and DisableToggleCoroutine, or fall back to settings-derived labels when settings.current() is
 * not enabled.
 */
package app.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import common.ScopeBase;
import dralalio.launcher.R;
import dralalio.launcher.ui.BaseActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the builder lambda rather than its result, so every buildResult call, from show and
 * toString alike, runs it again on a new Builder.
 */
public class SimpleSheetModel extends BottomSheetBase {
    public final Context context;
    public final boolean cancelable;
    /**
     * Run once per buildResult; it must call setTitle or building fails.
     */
    public final Function1<SimpleSheetModel.Builder, Unit> builderAction;

    /**
     * Casts away the wildcard bound and takes cancelable exactly as given.
     */
    public SimpleSheetModel(Context context, boolean cancelable,
            Function1<? super SimpleSheetModel.Builder, Unit> builderAction) {
        this.context = context;
        this.cancelable = cancelable;
        this.builderAction = (Function1<SimpleSheetModel.Builder, Unit>) builderAction;
    }

    // Bit 2 of the defaults mask makes the sheet cancelable regardless of the passed value
    public SimpleSheetModel(Context context, boolean cancelable, Function1 builderAction, int defaultsMask) {
        // Example: mask 2 with cancelable false gives true, while mask 0 keeps false. The raw
        // Function1 is stored without a cast.
        boolean resolvedCancelable = (defaultsMask & 2) != 0 ? true : cancelable;
        this.context = context;
        this.cancelable = resolvedCancelable;
        this.builderAction = builderAction;
    }

    @Override
    public Object show(BaseActivity host,
            Continuation<? super ScopeBase> continuation) {
        return new BottomSheet(host, this, buildResult());
    }

    @Override
    public boolean canClose() {
        return cancelable;
    }

    public final BuilderResult buildResult() {
        // A fresh Builder each time, so the set-once checks apply per build and earlier builds
        // leave no state behind.
        SimpleSheetModel.Builder builder = new SimpleSheetModel.Builder(context);
        // Runs caller code that fills the builder; any set-once setter it calls twice throws
        // IllegalStateException from here.
        builderAction.invoke(builder);
        CharSequence title = builder.title;
        // Title is the only required field; message, buttons and images may all stay null or at
        // their defaults.
        if (title == null) {
            throw new IllegalStateException("Title cannot be null");
        }
        // Arguments follow BuilderResult's constructor order exactly. Many neighbours share a type
        // (CharSequence, Function3, boolean), so a swap would still compile.
        return new BuilderResult(title, builder.message, builder.onPositiveButtonPressed,
                builder.onNegativeButtonPressed, builder.onDialogClosed, builder.positiveButtonText,
                builder.positiveButtonSecondaryText, builder.positiveButtonTertiaryText,
                builder.positiveButtonClearsPreviousDialog, builder.negativeButtonText, builder.largeImage,
                builder.loadSmallImage, builder.tintSmallImage, builder.allowLinksInMessage,
                builder.contentViewLayoutRes, builder.onContentViewInitialized, builder.showProBadge,
                builder.fullyExpandOnOpen);
    }

    @Override
    public String toString() {
        // Runs the whole builder lambda just to read the title, so builder side effects repeat,
        // and a missing title throws from toString too.
        BuilderResult result = buildResult();
        return new StringBuilder("SimpleSheetModel(title=").append((Object) result.title)
                .append(')').toString();
    }

    /**
     * Immutable snapshot of one build, with value equality across all eighteen fields. title is
     * non-null when produced by buildResult, and hashCode depends on that.
     */
    public static final class BuilderResult {
        public final CharSequence title;
        public final CharSequence message;
        public final Function3<BottomSheet, View, Continuation<? super Unit>, Object> onPositiveButtonPressed;
        public final Function3<BottomSheet, View, Continuation<? super Unit>, Object> onNegativeButtonPressed;
        public final Function2<BottomSheet, DialogInterface, Unit> onDialogClosed;
        public final CharSequence positiveButtonText;
        public final CharSequence positiveButtonSecondaryText;
        public final CharSequence positiveButtonTertiaryText;
        public final boolean positiveButtonClearsPreviousDialog;
        public final CharSequence negativeButtonText;
        public final Drawable largeImage;
        public final Function3<BottomSheet, Context, Continuation<? super Drawable>, Object> loadSmallImage;
        public final boolean tintSmallImage;
        public final boolean allowLinksInMessage;
        public final int contentViewLayoutRes;
        public final Function2<BottomSheet, View, Unit> onContentViewInitialized;
        public final boolean showProBadge;
        public final boolean fullyExpandOnOpen;

        public BuilderResult(CharSequence title, CharSequence message,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPositiveButtonPressed,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onNegativeButtonPressed,
                Function2<? super BottomSheet, ? super DialogInterface, Unit> onDialogClosed,
                CharSequence positiveButtonText, CharSequence positiveButtonSecondaryText,
                CharSequence positiveButtonTertiaryText, boolean positiveButtonClearsPreviousDialog,
                CharSequence negativeButtonText, Drawable largeImage,
                Function3<? super BottomSheet, ? super Context, ? super Continuation<? super Drawable>, ? extends Object> loadSmallImage,
                boolean tintSmallImage, boolean allowLinksInMessage, int contentViewLayoutRes,
                Function2<? super BottomSheet, ? super View, Unit> onContentViewInitialized,
                boolean showProBadge, boolean fullyExpandOnOpen) {
            this.title = title;
            this.message = message;
            // The double cast drops the wildcard bounds so the field can hold any compatible
            // handler; it is unchecked and does nothing at run time.
            this.onPositiveButtonPressed = (Function3<BottomSheet, View, Continuation<? super Unit>, Object>) (Function3) onPositiveButtonPressed;
            this.onNegativeButtonPressed = (Function3<BottomSheet, View, Continuation<? super Unit>, Object>) (Function3) onNegativeButtonPressed;
            this.onDialogClosed = (Function2<BottomSheet, DialogInterface, Unit>) onDialogClosed;
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonSecondaryText = positiveButtonSecondaryText;
            this.positiveButtonTertiaryText = positiveButtonTertiaryText;
            this.positiveButtonClearsPreviousDialog = positiveButtonClearsPreviousDialog;
            this.negativeButtonText = negativeButtonText;
            this.largeImage = largeImage;
            this.loadSmallImage = (Function3<BottomSheet, Context, Continuation<? super Drawable>, Object>) (Function3) loadSmallImage;
            this.tintSmallImage = tintSmallImage;
            this.allowLinksInMessage = allowLinksInMessage;
            this.contentViewLayoutRes = contentViewLayoutRes;
            this.onContentViewInitialized = (Function2<BottomSheet, View, Unit>) onContentViewInitialized;
            this.showProBadge = showProBadge;
            this.fullyExpandOnOpen = fullyExpandOnOpen;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof BuilderResult)) {
                return false;
            }
            BuilderResult other = (BuilderResult) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so
            // callbacks compare by whatever equals their function objects define.
            if (!Intrinsics.areEqual(title, other.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(message, other.message)) {
                return false;
            }
            if (!Intrinsics.areEqual(onPositiveButtonPressed, other.onPositiveButtonPressed)) {
                return false;
            }
            if (!Intrinsics.areEqual(onNegativeButtonPressed, other.onNegativeButtonPressed)) {
                return false;
            }
            if (!Intrinsics.areEqual(onDialogClosed, other.onDialogClosed)) {
                return false;
            }
            if (!Intrinsics.areEqual(positiveButtonText, other.positiveButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(positiveButtonSecondaryText, other.positiveButtonSecondaryText)) {
                return false;
            }
            if (!Intrinsics.areEqual(positiveButtonTertiaryText, other.positiveButtonTertiaryText)) {
                return false;
            }
            // Primitive fields compare with ==; the order of checks only decides how early a
            // mismatch returns.
            if (positiveButtonClearsPreviousDialog != other.positiveButtonClearsPreviousDialog) {
                return false;
            }
            if (!Intrinsics.areEqual(negativeButtonText, other.negativeButtonText)) {
                return false;
            }
            if (!Intrinsics.areEqual(largeImage, other.largeImage)) {
                return false;
            }
            if (!Intrinsics.areEqual(loadSmallImage, other.loadSmallImage)) {
                return false;
            }
            if (tintSmallImage != other.tintSmallImage) {
                return false;
            }
            if (allowLinksInMessage != other.allowLinksInMessage) {
                return false;
            }
            if (contentViewLayoutRes != other.contentViewLayoutRes) {
                return false;
            }
            if (!Intrinsics.areEqual(onContentViewInitialized, other.onContentViewInitialized)) {
                return false;
            }
            if (showProBadge != other.showProBadge) {
                return false;
            }
            return fullyExpandOnOpen == other.fullyExpandOnOpen;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier fold in field order, with null as 0 and booleans as 1 or 0; int
            // overflow wraps silently. title is dereferenced without a null guard, so an instance
            // built directly with a null title throws NullPointerException here.
            int result = title.hashCode() * 31;
            result = (result + (message == null ? 0 : message.hashCode())) * 31;
            result = (result + (onPositiveButtonPressed == null ? 0 : onPositiveButtonPressed.hashCode())) * 31;
            result = (result + (onNegativeButtonPressed == null ? 0 : onNegativeButtonPressed.hashCode())) * 31;
            result = (result + (onDialogClosed == null ? 0 : onDialogClosed.hashCode())) * 31;
            result = (result + (positiveButtonText == null ? 0 : positiveButtonText.hashCode())) * 31;
            result = (result + (positiveButtonSecondaryText == null ? 0 : positiveButtonSecondaryText.hashCode())) * 31;
            result = (result + (positiveButtonTertiaryText == null ? 0 : positiveButtonTertiaryText.hashCode())) * 31;
            result = (result + (positiveButtonClearsPreviousDialog ? 1 : 0)) * 31;
            result = (result + (negativeButtonText == null ? 0 : negativeButtonText.hashCode())) * 31;
            result = (result + (largeImage == null ? 0 : largeImage.hashCode())) * 31;
            result = (result + (loadSmallImage == null ? 0 : loadSmallImage.hashCode())) * 31;
            result = (result + (tintSmallImage ? 1 : 0)) * 31;
            // Two steps are fused: allowLinksInMessage is folded in, then the raw layout id is
            // added unchanged before the next multiply.
            result = ((result + (allowLinksInMessage ? 1 : 0)) * 31 + contentViewLayoutRes) * 31;
            result = (result + (onContentViewInitialized == null ? 0 : onContentViewInitialized.hashCode())) * 31;
            result = (result + (showProBadge ? 1 : 0)) * 31;
            // The last field is added without a trailing multiply, and the fields match equals one
            // for one, so equal results hash equally.
            return result + (fullyExpandOnOpen ? 1 : 0);
        }

        @Override
        public String toString() {
            // CharSequence fields are cast to Object so append uses their toString; callbacks
            // print via their own toString.
            return new StringBuilder("BuilderResult(title=").append((Object) title)
                    .append(", message=").append((Object) message)
                    .append(", onPositiveButtonPressed=").append(onPositiveButtonPressed).append(", onNegativeButtonPressed=")
                    .append(onNegativeButtonPressed).append(", onDialogClosed=").append(onDialogClosed)
                    .append(", positiveButtonText=").append((Object) positiveButtonText)
                    .append(", positiveButtonSecondaryText=").append((Object) positiveButtonSecondaryText)
                    .append(", positiveButtonTertiaryText=").append((Object) positiveButtonTertiaryText)
                    .append(", positiveButtonclearsPreviousDialog=").append(positiveButtonClearsPreviousDialog)
                    .append(", negativeButtonText=").append((Object) negativeButtonText).append(", largeImage=")
                    .append(largeImage).append(", loadSmallImage=").append(loadSmallImage)
                    .append(", tintSmallImage=").append(tintSmallImage).append(", allowLinksInMessage=")
                    .append(allowLinksInMessage).append(", contentViewLayoutRes=").append(contentViewLayoutRes)
                    .append(", onContentViewInitialized=").append(onContentViewInitialized).append(", showProBadge=")
                    .append(showProBadge).append(", fullyExpandOnOpen=").append(fullyExpandOnOpen).append(')')
                    .toString();
        }
    }

    /**
     * Mutable collector handed to the model's builder lambda. Each slot may be set once, and a
     * setter throws IllegalStateException when its slot is already filled.
     */
    public static final class Builder {
        public final Context context;

        /**
         * Stays null until setTitle; buildResult rejects a null title.
         */
        public CharSequence title;
        public CharSequence message;
        public boolean allowLinksInMessage;

        public CharSequence positiveButtonText;
        public CharSequence positiveButtonSecondaryText;
        public CharSequence positiveButtonTertiaryText;
        public boolean positiveButtonClearsPreviousDialog;
        public Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPositiveButtonPressed;

        public CharSequence negativeButtonText;
        public Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onNegativeButtonPressed;

        public Function2<? super BottomSheet, ? super DialogInterface, Unit> onDialogClosed;

        public Drawable largeImage;
        public Function3<? super BottomSheet, ? super Context, ? super Continuation<? super Drawable>, ? extends Object> loadSmallImage;
        public boolean tintSmallImage;

        /**
         * Zero means no custom content view; setContentView treats any non-zero value as already
         * set.
         */
        public int contentViewLayoutRes;
        public Function2<? super BottomSheet, ? super View, Unit> onContentViewInitialized;

        public boolean showProBadge;
        public boolean fullyExpandOnOpen;

        public Builder(Context context) {
            this.context = context;
            // Small images are tinted unless setImage passes false.
            tintSmallImage = true;
        }

        // Bits of defaultsMask: 2 resets enabled, 4 resets clearsPreviousDialog
        public static void setEnabledFromSettings(SimpleSheetModel.Builder builder, SettingsRepository settings,
                boolean enabled, boolean clearsPreviousDialog, int defaultsMask) {
            // Example: mask 6 forces both resolvedEnabled and resolvedClears to false, whatever
            // was passed.
            boolean resolvedEnabled = (defaultsMask & 2) != 0 ? false : enabled;
            boolean resolvedClears = (defaultsMask & 4) != 0 ? false : clearsPreviousDialog;
            builder.showProBadge = true;
            // Text and subtext come from the settings repository, the tertiary slot stays null,
            // and the press goes to a LabelsButtonAction built from the same labels. Because this
            // goes through setPositiveButton, it throws if a positive button already exists.
            SettingsRepository.ButtonLabels labels = settings.resolve(resolvedEnabled, 4);
            builder.setPositiveButton(labels.text, labels.subtext, null, resolvedClears,
                    new LabelsButtonAction(labels, null));
        }

        // Bits of defaultsMask: 4 resets settingsOnly, 8 drops the action
        public static void setToggleButtonFromSettings(SimpleSheetModel.Builder builder, SettingsRepository settings,
                boolean enabled, boolean settingsOnly, Function1 action, Function2 onToggled, int defaultsMask) {
            // Example: mask 12 clears settingsOnly and drops the action, so a keep-enabled or
            // keep-disabled press then does nothing.
            if ((defaultsMask & 4) != 0) {
                settingsOnly = false;
            }
            if ((defaultsMask & 8) != 0) {
                action = null;
            }
            builder.showProBadge = true;
            // When the settings report enabled, both toggle buttons are installed. Otherwise the
            // positive slot gets settings-derived labels, with settingsOnly passed as their
            // enabled flag and clearsPreviousDialog forced false by mask 4, and only the negative
            // slot keeps the toggle handler.
            if (settings.current().enabled) {
                builder.setToggle(enabled, action, onToggled);
            } else {
                setEnabledFromSettings(builder, settings, settingsOnly, false, 4);
                // Only DisableToggleCoroutine is attached here; the positive press goes to
                // LabelsButtonAction instead.
                builder.setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled,
                        new DisableToggleCoroutine(enabled, onToggled, action, null));
            }
        }

        // Bits of defaultsMask: 2 and 4 drop the secondary and tertiary texts, 8 resets clearsPreviousDialog, 0x10 drops the handler
        public static void setPositiveButtonRes(SimpleSheetModel.Builder builder, int textRes, int secondaryTextRes,
                int tertiaryTextRes, boolean clearsPreviousDialog, Function3 onPressed, int defaultsMask) {
            // A resource id of 0 means the text is absent and becomes null below; these masks just
            // force that value.
            if ((defaultsMask & 2) != 0) {
                secondaryTextRes = 0;
            }
            if ((defaultsMask & 4) != 0) {
                tertiaryTextRes = 0;
            }
            boolean resolvedClears = (defaultsMask & 8) != 0 ? false : clearsPreviousDialog;
            // Example: mask 0x18 gives resolvedClears false and a null handler, while both extra
            // texts are kept.
            Function3 resolvedOnPressed = (defaultsMask & 0x10) != 0 ? null : onPressed;
            // getText resolves the primary id unconditionally, so textRes must name a valid string
            // resource.
            builder.setPositiveButton(builder.context.getText(textRes),
                    secondaryTextRes != 0 ? builder.context.getText(secondaryTextRes) : null,
                    tertiaryTextRes != 0 ? builder.context.getText(tertiaryTextRes) : null, resolvedClears,
                    resolvedOnPressed);
        }

        // Bits of defaultsMask: 2 turns autoPlay on, 4 turns loop off
        public static void setAnimatedContent(SimpleSheetModel.Builder builder, int animationRes, boolean autoPlay,
                boolean loop, int defaultsMask) {
            // Example: mask 6 plays automatically and does not loop, whatever was passed.
            boolean resolvedAutoPlay = (defaultsMask & 2) != 0 ? true : autoPlay;
            boolean resolvedLoop = (defaultsMask & 4) != 0 ? false : loop;
            // Takes the content-view slot with a fixed animation layout; the initializer receives
            // the resolved flags and the animation id.
            builder.setContentView(R.layout.dialog_content_animation,
                    new AnimatedContentInitializer(resolvedAutoPlay, resolvedLoop, animationRes));
        }

        // Bit 2 of defaultsMask drops the handler
        public static void setNegativeButtonRes(SimpleSheetModel.Builder builder, int textRes, Function3 onPressed,
                int defaultsMask) {
            // Example: mask 2 gives a labelled button with no handler.
            builder.setNegativeButton(builder.context.getText(textRes), (defaultsMask & 2) != 0 ? null : onPressed);
        }

        // Bit 2 of defaultsMask resets allowLinks
        public static void setMessageRes(SimpleSheetModel.Builder builder, int messageRes, boolean allowLinks,
                int defaultsMask) {
            // The message id is resolved here; as with setMessage, a second call throws.
            boolean resolvedAllowLinks = (defaultsMask & 2) != 0 ? false : allowLinks;
            builder.setMessage(builder.context.getText(messageRes), resolvedAllowLinks);
        }

        /**
         * A second title throws, even with the same text, and setTitle(int) shares this check.
         */
        public final void setTitle(CharSequence title) {
            if (this.title != null) {
                throw new IllegalStateException("Check failed.");
            }
            this.title = title;
        }

        /**
         * Only one close callback is held; registering another throws instead of replacing or
         * chaining it.
         */
        public final void onDialogClosed(Function2<? super BottomSheet, ? super DialogInterface, Unit> onClosed) {
            if (this.onDialogClosed != null) {
                throw new IllegalStateException("Another onDialogClosed callback was already registered");
            }
            this.onDialogClosed = onClosed;
        }

        public final void setDisableButton(boolean enabled,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPressed) {
            // Picks the label from the state: enabled shows the disable text, otherwise
            // keep-disabled.
            setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled, onPressed);
        }

        public final void setImage(boolean tint,
                Function3<? super BottomSheet, ? super Context, ? super Continuation<? super Drawable>, ? extends Object> loadImage) {
            // Guarded on the loader alone; tint is overwritten on the one allowed call.
            if (loadSmallImage != null) {
                throw new IllegalStateException("Check failed.");
            }
            loadSmallImage = loadImage;
            tintSmallImage = tint;
        }

        public final void setPositiveButton(CharSequence text, CharSequence secondaryText,
                CharSequence tertiaryText, boolean clearsPreviousDialog,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPressed) {
            // Only the primary text marks the slot as used, so a call with null text leaves it
            // open for another call that overwrites every field.
            if (positiveButtonText != null) {
                throw new IllegalStateException("Check failed.");
            }
            positiveButtonText = text;
            positiveButtonSecondaryText = secondaryText;
            positiveButtonTertiaryText = tertiaryText;
            positiveButtonClearsPreviousDialog = clearsPreviousDialog;
            onPositiveButtonPressed = onPressed;
        }

        public final void setNegativeButton(int textRes,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPressed) {
            // Resolves the label and defers to the CharSequence overload, which holds the set-once
            // check.
            setNegativeButton(context.getText(textRes), onPressed);
        }

        public final void setContentView(int layoutRes,
                Function2<? super BottomSheet, ? super View, Unit> onInitialize) {
            // A layout id of 0 counts as unset, so passing 0 leaves the slot free for a later
            // call.
            if (contentViewLayoutRes != 0) {
                throw new IllegalStateException("Check failed.");
            }
            contentViewLayoutRes = layoutRes;
            onContentViewInitialized = onInitialize;
        }

        public final void setNegativeButton(CharSequence text,
                Function3<? super BottomSheet, ? super View, ? super Continuation<? super Unit>, ? extends Object> onPressed) {
            // As with the positive button, a null text leaves the slot open.
            if (negativeButtonText != null) {
                throw new IllegalStateException("Check failed.");
            }
            negativeButtonText = text;
            onNegativeButtonPressed = onPressed;
        }

        public final void setMessage(CharSequence message, boolean allowLinks) {
            // A null message leaves the slot open for a later call.
            if (this.message != null) {
                throw new IllegalStateException("Check failed.");
            }
            this.message = message;
            allowLinksInMessage = allowLinks;
        }

        public final void setToggle(boolean enabled,
                Function1<? super BottomSheet, Unit> action,
                Function2<? super BottomSheet, ? super Boolean, Unit> onToggled) {
            // Mask 14 sets bits 2, 4 and 8 but not 0x10. The extra texts and the clears flag are
            // forced off, as they already are here, while the EnableToggleCoroutine handler is
            // kept. The label is keep-enabled when enabled, else enable.
            setPositiveButtonRes(this, enabled ? R.string.button_keep_enabled : R.string.button_enable, 0, 0, false,
                    new EnableToggleCoroutine(enabled, onToggled, action, null), 14);
            // Both buttons share the same flag and callbacks, so exactly one of them reports a
            // change and the other runs action. This throws if a negative button was already set.
            setNegativeButton(enabled ? R.string.button_disable : R.string.button_keep_disabled,
                    new DisableToggleCoroutine(enabled, onToggled, action, null));
        }

        public final void setTitle(int titleRes) {
            // Resolves the resource, then applies the same set-once check as the CharSequence
            // overload.
            setTitle(context.getText(titleRes));
        }
    }
}
