/*
 * Builds a bottom sheet of selectable items and reports which values end up selected. A
 * caller-supplied action fills a fresh Builder with a title, items and callbacks. build runs that
 * action, copies the Builder's settings into a BuilderResult kept in result, and records the
 * values of checked items in selectedItems. show calls build every time, so each showing reruns
 * the action. onDismiss hands selectedItems to the stored callback. The static Builder helpers
 * take a bit mask in the style of Kotlin default arguments: each set bit swaps one argument for
 * its default before the call reaches addItem or a setter.
 */
package app.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import common.ScopeBase;
import dralalio.launcher.R;
import dralalio.launcher.ui.BaseActivity;
import dralalio.launcher.ui.ButtonDefaultBackground;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public class SelectionSheet<ItemId> extends BottomSheetBase {
	public final Context context;
	public final Function1<Builder, Unit> builderAction;
	/**
	 * Stays null until a build passes its title check; while it is null, onDismiss returns without
	 * reporting anything.
	 */
	public BuilderResult<ItemId> result;
	/**
	 * Starts as an empty list so a dismissal before any build has a non-null collection; build
	 * replaces it.
	 */
	public Collection<? extends ItemId> selectedItems;
	/**
	 * When true, onDismiss reports the selection even if the sheet was built with
	 * ignoreSelectionOnDismiss set.
	 */
	public boolean dismissed;

	public SelectionSheet(Context context, Function1<? super Builder, Unit> builderAction) {
		this.context = context;
		// The double cast through the raw Function1 only changes the static type so the action
		// fits the field; nothing is checked at runtime.
		this.builderAction = (Function1<Builder, Unit>) (Function1) builderAction;
		this.selectedItems = CollectionsKt.emptyList();
	}

	
	@Override
	public void onDismiss() {
		// The selection is reported unless the sheet ignores it on dismissal and the flag is not set.
		BuilderResult<ItemId> r = this.result;
		if (r == null) return;
		if (this.dismissed || !r.ignoreSelectionOnDismiss) {
			Function2<SelectionSheet<ItemId>, Collection<? extends ItemId>, Unit> callback = r.multiSelectionCompleteCallback;
			// Null when the builder action called neither setSelectionCallback nor
			// setMultiSelectionCallback, so nothing is reported.
			if (callback != null) {
				// Passes selectedItems as last assigned; in this class only build assigns it, from
				// the checked state of the items at build time.
				callback.invoke(this, this.selectedItems);
			}
		}
	}
	
	
	/**
	 * build calls this once per build, and the default returns a new Builder each time, so items
	 * added by an earlier build never carry over into a later one.
	 */
	public Builder createBuilder() {
		return new Builder(context);
	}

	@Override
	public Object show(BaseActivity host, Continuation<? super ScopeBase> continuation) {
		// The continuation is not used; build runs right away, so the builder action and the title
		// check happen before the coroutine object exists, and a missing title makes show itself
		// throw.
		return new ShowSheetCoroutine<>(host, this, build());
	}

	
	public final BuilderResult<ItemId> build() {
		Builder builder = createBuilder();
		// The action has to set title, for example through setTitle, or the check below throws
		// IllegalStateException.
		builderAction.invoke(builder);

		if (builder.title == null) {
			throw new IllegalStateException("Title cannot be null");
		}

		// On this path smallImage is always null and fullyExpandOnOpen always false. The builder's
		// items list is passed on as the same object, not copied.
		BuilderResult<ItemId> r = new BuilderResult<>(
				builder.title,
				null,
				builder.tintSmallImage,
				builder.items,
				builder.multiSelectionCompleteCallback,
				builder.closeOnSelection,
				builder.ignoreSelectionOnDismiss,
				builder.showProBadge,
				false
		);
		// result is assigned only after the title check succeeds, so a failed build leaves the
		// earlier result and selection in place.
		this.result = r;
		selectedItems = collectSelectedIds(r.items);
		return r;
	}
	
	/**
	 * Keeps item order and skips everything that is not a checked CheckableItem with a non-null
	 * value. For example, a checked A, an unchecked B, a checked item with a null value and a text
	 * item give [A].
	 */
	public final Collection<ItemId> collectSelectedIds(Iterable<? extends SheetItems.SheetItem> items) {
		Collection<ItemId> selected = new ArrayList<>();
		for (SheetItems.SheetItem item : items) {
			Object itemValue = item instanceof SheetItems.CheckableItem && ((SheetItems.CheckableItem) item).checked
					? ((SheetItems.CheckableItem) item).value
					: null;
			if (itemValue == null) continue;
			// The cast is unchecked, so nothing here confirms that the value really is an ItemId.
			selected.add((ItemId) itemValue);
		}
		return selected;
	}
	
	
	/**
	 * Holds a finished sheet configuration in final fields and compares by value, field by field.
	 */
	public static final class BuilderResult<ItemId> {
		public final CharSequence title;
		public final Drawable smallImage;
		public final boolean tintSmallImage;
		public final List<SheetItems.SheetItem> items;
		public final Function2<SelectionSheet<ItemId>, Collection<? extends ItemId>, Unit> multiSelectionCompleteCallback;
		public final boolean closeOnSelection;
		public final boolean ignoreSelectionOnDismiss;
		public final boolean showProBadge;
		public final boolean fullyExpandOnOpen;

		public BuilderResult(
				CharSequence title,
				Drawable smallImage,
				boolean tintSmallImage,
				List<? extends SheetItems.SheetItem> items,
				Function2<? super SelectionSheet<ItemId>, ? super Collection<? extends ItemId>, Unit> callback,
				boolean closeOnSelection,
				boolean ignoreSelectionOnDismiss,
				boolean showProBadge,
				boolean fullyExpandOnOpen
		) {
			this.title = title;
			this.smallImage = smallImage;
			this.tintSmallImage = tintSmallImage;
			this.items = (List<SheetItems.SheetItem>) items;
			this.multiSelectionCompleteCallback = (Function2<SelectionSheet<ItemId>, Collection<? extends ItemId>, Unit>) (Function2) callback;
			this.closeOnSelection = closeOnSelection;
			this.ignoreSelectionOnDismiss = ignoreSelectionOnDismiss;
			this.showProBadge = showProBadge;
			this.fullyExpandOnOpen = fullyExpandOnOpen;
		}

		/**
		 * Compares all nine fields. Text, drawable, list and callback use null-safe equals, and
		 * the flags are compared directly.
		 */
		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof BuilderResult)) return false;

			BuilderResult<?> that = (BuilderResult<?>) other;
			if (!Intrinsics.areEqual(this.title, that.title)) return false;
			if (!Intrinsics.areEqual(this.smallImage, that.smallImage)) return false;
			if (this.tintSmallImage != that.tintSmallImage) return false;
			if (!Intrinsics.areEqual(this.items, that.items)) return false;
			if (!Intrinsics.areEqual(this.multiSelectionCompleteCallback, that.multiSelectionCompleteCallback)) return false;
			if (this.closeOnSelection != that.closeOnSelection) return false;
			if (this.ignoreSelectionOnDismiss != that.ignoreSelectionOnDismiss) return false;
			if (this.showProBadge != that.showProBadge) return false;
			return this.fullyExpandOnOpen == that.fullyExpandOnOpen;
		}

		@Override
		public int hashCode() {
			// Folds the same nine fields with the factor 31 that equals compares, so results that
			// are equal also hash alike. Booleans count as 1 or 0, and null drawable or callback
			// counts as 0.
			int result = title.hashCode();
			result = 31 * result + (smallImage == null ? 0 : smallImage.hashCode());
			result = 31 * result + (tintSmallImage ? 1 : 0);
			result = 31 * result + items.hashCode();
			result = 31 * result + (multiSelectionCompleteCallback == null ? 0 : multiSelectionCompleteCallback.hashCode());
			result = 31 * result + (closeOnSelection ? 1 : 0);
			result = 31 * result + (ignoreSelectionOnDismiss ? 1 : 0);
			result = 31 * result + (showProBadge ? 1 : 0);
			result = 31 * result + (fullyExpandOnOpen ? 1 : 0);
			return result;
		}

		@Override
		public String toString() {
			return new StringBuilder().append("BuilderResult(title=")
					.append(this.title).append(", smallImage=")
					.append(this.smallImage).append(", tintSmallImage=")
					.append(this.tintSmallImage).append(", items=")
					.append(this.items).append(", multiSelectionCompleteCallback=")
					.append(this.multiSelectionCompleteCallback)
					.append(", closeOnSelection=")
					.append(this.closeOnSelection).append(", ignoreSelectionOnDismiss=")
					.append(this.ignoreSelectionOnDismiss)
					.append(", showProBadge=")
					.append(this.showProBadge)
					.append(", fullyExpandOnOpen=")
					.append(this.fullyExpandOnOpen).append(')').toString();
		}
	}
	
	
	/**
	 * Collects the title, the items and the callbacks of a selection sheet. The static methods take a mask whose bits
	 * mark the arguments to be replaced by their defaults.
	 */
	public class Builder {
		public final Context context;
		public CharSequence title;
		public boolean tintSmallImage;
		/**
		 * Display order of the sheet's rows. Each row stores items.size() at the moment it was
		 * added as its position.
		 */
		public final List<SheetItems.SheetItem> items;
		public Function2<? super SelectionSheet<ItemId>, ? super Collection<? extends ItemId>, Unit> multiSelectionCompleteCallback;
		public boolean closeOnSelection;
		public boolean ignoreSelectionOnDismiss;
		public boolean showProBadge;

		/**
		 * Defaults: tintSmallImage and closeOnSelection start true, and the other flags start
		 * false. title stays null until set, which build rejects.
		 */
		public Builder(Context context) {
			this.context = context;
			items = new ArrayList<>();
			tintSmallImage = true;
			closeOnSelection = true;
		}

		/**
		 * Sets whether a Pro badge is shown; it defaults to true.
		 */
		public static void setShowProBadgeWithDefaults(SelectionSheet.Builder builder, boolean showProBadge, int defaultMask, Object marker) {
			// Bit 1 is the showProBadge argument; when it is set, the passed value is ignored and
			// true is used.
			if ((defaultMask & 1) != 0) showProBadge = true;
			builder.showProBadge = showProBadge;
		}

		public final void setTitle(int resId) {
			title = context.getText(resId);
		}

		/**
		 * Adds an item with a switch indicator.
		 */
		public static void addSwitchItem(SelectionSheet.Builder builder, Object value, int primaryTextRes, CharSequence primaryText, int secondaryTextRes, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean checked, int defaultMask, Object marker) {
			// Bits follow the parameters after the builder: 1 value, 2 primaryTextRes, 4
			// primaryText, 8 secondaryTextRes, 0x10 secondaryText, 0x20 smallImage, 0x40
			// disabledSmallImage, 0x80 checked. Here bit 0x80 is not tested, so checked always
			// passes through.
			if ((defaultMask & 2) != 0) primaryTextRes = 0;
			CharSequence text = (defaultMask & 4) != 0 ? builder.context.getText(primaryTextRes) : primaryText;
			if ((defaultMask & 8) != 0) secondaryTextRes = 0;
			// Forwards with mask 512 (0x200), which in addItemWithDefaults defaults only enabled,
			// forcing it to true. Example: mask 0x18 sets secondaryTextRes to 0, so the secondary
			// text becomes null, and the row is added as kind 1.
			addItemWithDefaults(builder, 1, value, primaryTextRes, text, secondaryTextRes,
					(defaultMask & 0x10) != 0 ? secondaryTextRes == 0 ? null : builder.context.getText(secondaryTextRes) : secondaryText,
					(defaultMask & 0x20) != 0 ? null : smallImage, (defaultMask & 0x40) != 0 ? null : disabledSmallImage,
					checked, false, 512, null);
		}

		/**
		 * Adds an item with a radio button indicator.
		 */
		public static void addRadioItem(SelectionSheet.Builder builder, Object value, int primaryTextRes, CharSequence primaryText, int secondaryTextRes, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean checked, int defaultMask, Object marker) {
			if ((defaultMask & 2) != 0) primaryTextRes = 0;
			CharSequence text = (defaultMask & 4) != 0 ? builder.context.getText(primaryTextRes) : primaryText;
			if ((defaultMask & 8) != 0) secondaryTextRes = 0;
			// Kind 2 (radio). disabledSmallImage is always dropped to null, and bit 0x80 forces
			// checked to false; the rest matches addSwitchItem.
			addItemWithDefaults(builder, 2, value, primaryTextRes, text, secondaryTextRes,
					(defaultMask & 0x10) != 0 ? secondaryTextRes == 0 ? null : builder.context.getText(secondaryTextRes) : secondaryText,
					(defaultMask & 0x20) == 0 ? smallImage : null, null, (defaultMask & 0x80) != 0 ? false : checked,
					false, 512, null);
		}

		/**
		 * Adds an item with a check box indicator.
		 */
		public static void addCheckboxItem(SelectionSheet.Builder builder, Object value, int primaryTextRes, CharSequence primaryText, int secondaryTextRes, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean checked, int defaultMask, Object marker) {
			if ((defaultMask & 2) != 0) primaryTextRes = 0;
			CharSequence text = (defaultMask & 4) != 0 ? builder.context.getText(primaryTextRes) : primaryText;
			if ((defaultMask & 8) != 0) secondaryTextRes = 0;
			// Kind 3 (check box), with the same argument handling as addRadioItem: no disabled
			// image, and bit 0x80 clears checked.
			addItemWithDefaults(builder, 3, value, primaryTextRes, text, secondaryTextRes,
					(defaultMask & 0x10) != 0 ? secondaryTextRes == 0 ? null : builder.context.getText(secondaryTextRes) : secondaryText,
					(defaultMask & 0x20) == 0 ? smallImage : null, null, (defaultMask & 0x80) != 0 ? false : checked,
					false, 512, null);
		}

		/**
		 * Adds an item without a selection indicator.
		 */
		public static void addNoIndicatorItem(SelectionSheet.Builder builder, Object value, int primaryTextRes, CharSequence primaryText, int secondaryTextRes, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean enabled, int defaultMask, Object marker) {
			// Calls addItem directly rather than addItemWithDefaults. checked is always false, and
			// bit 0x80 applies to enabled instead, forcing it to true.
			int usedSecondaryRes = 0;
			int usedPrimaryRes = (defaultMask & 2) != 0 ? 0 : primaryTextRes;
			CharSequence text = (defaultMask & 4) != 0 ? builder.context.getText(usedPrimaryRes) : primaryText;
			if ((defaultMask & 8) == 0) usedSecondaryRes = secondaryTextRes;
			builder.addItem(4, value, text,
					(defaultMask & 0x10) != 0 ? usedSecondaryRes == 0 ? null : builder.context.getText(usedSecondaryRes) : secondaryText,
					(defaultMask & 0x20) != 0 ? null : smallImage, (defaultMask & 0x40) == 0 ? disabledSmallImage : null,
					false, (defaultMask & 0x80) != 0 ? true : enabled);
		}

		/**
		 * Maps kind 1 to switch, 2 to radio button, 3 to check box and 4 to no indicator. Each row
		 * records the value that markSelected and collectSelectedIds later match on.
		 */
		public final void addItem(int kind, Object value, CharSequence primaryText, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean checked, boolean enabled) {
			// Kind 0 is not a valid item kind.
			if (kind == 0) {
				// throw null raises a NullPointerException.
				throw null;
			}
			int layoutId;
			switch (kind) {
				case 1:
					layoutId = R.layout.dialog_sheet_tile_switch;
					break;
				case 2:
					layoutId = R.layout.dialog_sheet_tile_radio_button;
					break;
				case 3:
					layoutId = R.layout.dialog_sheet_tile_checkbox;
					break;
				case 4:
					layoutId = R.layout.dialog_sheet_tile_no_selection_indicator;
					break;
				default:
					// Any kind outside 0 to 4 ends here.
					throw new NoWhenBranchMatchedException();
			}
			// Only kind 2 rows are flagged as radio rows.
			boolean radio = kind == 2;
			// The position argument is the list size before the add, so the first row gets 0 and
			// the third gets 2.
			items.add(new SheetItems.CheckableItem(primaryText, secondaryText, smallImage, disabledSmallImage, items.size(), value, checked, layoutId, radio, enabled));
		}

		/**
		 * The returned function ignores its Context argument and always loads through the
		 * Builder's context. Each call creates a new IconLoader and runs invokeSuspend at once
		 * without suspending, so the drawable comes back as the direct result.
		 */
		public final Function2<Context, Continuation<? super Drawable>, Object> createIconLoader(final int smallImage, final int dimmedIcon) {
			final class IconLoader extends SuspendLambda implements Function2<Object, Object, Object> {
				public IconLoader(Continuation<? super IconLoader> completion) {
					super(2, (Continuation) completion);
				}

				@Override
				public final Object invokeSuspend(Object obj) {
					ResultKt.throwOnFailure(obj);
					Context loaderContext = Builder.this.context;
					int resId = smallImage;
					Drawable icon = ContextCompat.getDrawable(loaderContext, resId);
					// smallImage is loaded as a drawable resource, then wrapped together with
					// dimmedIcon and the constants -1, 0.0f and 16.
					return new IconDrawable(Builder.this.context, icon, -1, dimmedIcon, 0.0f, 16);
				}

				@Override
				public Object invoke(Object p1, Object p2) {
					Context target = (Context) p1;
					Continuation completion = (Continuation) p2;
					return new IconLoader(completion).invokeSuspend(Unit.INSTANCE);
				}

				@Override
				public final Continuation<Unit> create(Object value, Continuation<?> completion) {
					return (Continuation<Unit>) (Continuation) new IconLoader((Continuation) completion);
				}
			}
			// The instance returned here has a null completion and only serves as a factory:
			// invoke and create each build a new IconLoader.
			return (Function2<Context, Continuation<? super Drawable>, Object>) (Function2) new IconLoader(null);
		}

		/**
		 * Works like createIconLoader, but wraps the loaded drawable in an AlphaDrawable with
		 * factor 0.6666667f instead.
		 */
		public final Function2<Context, Continuation<? super Drawable>, Object> createDimmedIconLoader(final int smallImage) {
			final class DimmedIconLoader extends SuspendLambda implements Function2<Object, Object, Object> {
				public DimmedIconLoader(Continuation<? super DimmedIconLoader> completion) {
					super(2, (Continuation) completion);
				}

				@Override
				public final Object invokeSuspend(Object obj) {
					ResultKt.throwOnFailure(obj);
					Context loaderContext = Builder.this.context;
					int resId = smallImage;
					Drawable icon = ContextCompat.getDrawable(loaderContext, resId);
					return new AlphaDrawable(icon, 0.6666667f);
				}

				@Override
				public Object invoke(Object p1, Object p2) {
					Context target = (Context) p1;
					Continuation completion = (Continuation) p2;
					return new DimmedIconLoader(completion).invokeSuspend(Unit.INSTANCE);
				}

				@Override
				public final Continuation<Unit> create(Object value, Continuation<?> completion) {
					return (Continuation<Unit>) (Continuation) new DimmedIconLoader((Continuation) completion);
				}
			}
			return (Function2<Context, Continuation<? super Drawable>, Object>) (Function2) new DimmedIconLoader(null);
		}

		/**
		 * Marks every unchecked item that carries the given value as checked.
		 */
		public final void markSelected(ItemId input) {
			// Only CheckableItem rows whose value equals the input (a null-safe comparison) and
			// that are still unchecked get replaced. For example, with values [A unchecked, B, A
			// checked], markSelected(A) replaces only index 0.
			List<SheetItems.SheetItem> list = items;
			int idx = 0;
			for (Object item : list) {
				int nextIdx = idx + 1;
				// The index only goes negative after it wraps past Integer.MAX_VALUE; the overflow
				// helper then throws.
				if (idx < 0) {
					CollectionsKt.throwIndexOverflow();
					throw null;
				}
				SheetItems.SheetItem sheetItem = (SheetItems.SheetItem) item;
				if (sheetItem instanceof SheetItems.CheckableItem) {
					SheetItems.CheckableItem checkable = (SheetItems.CheckableItem) sheetItem;
					if (Intrinsics.areEqual(checkable.value, input) && !checkable.checked) {
						// Replaces the row with its copyChecked result at the same index.
						// ArrayList.set is not a structural change, so the running for-each
						// iterator stays valid.
						list.set(idx, checkable.copyChecked());
					}
				}
				idx = nextIdx;
			}
		}

		/**
		 * Add a subheader text item.
		 *
		 * @param textRes The string resource of the subheader.
		 */
		public final void addSubheader(int textRes) {
			// getString returns a plain String, so any styling in the resource is lost, unlike the
			// getText calls elsewhere.
			String text = context.getString(textRes);
			items.add(new SheetItems.TextItem(text, items.size(), R.layout.dialog_sheet_tile_subheader));
		}

		/**
		 * Add a message text item.
		 *
		 * @param text The text of the message.
		 * @param centered If true, the centered message layout is used.
		 */
		public final void addMessage(CharSequence text, boolean centered) {
			int layoutId = centered ? R.layout.dialog_sheet_message_centered : R.layout.dialog_sheet_message;
			items.add(new SheetItems.TextItem(text, items.size(), layoutId));
		}

		/**
		 * Add a positive button.
		 *
		 * @param text The primary text to be shown in the button.
		 * @param text2 The secondary text associated with the button.
		 * @param action The action to be executed on the button click.
		 */
		public final void addPositiveButton(CharSequence text, CharSequence text2, Function1<? super View, Unit> action) {

			// text and text2 are merged into one CharSequence before the button row is added, so
			// the row stores only the merged text.
			text = ButtonDefaultBackground.Companion.combineText(text, text2);
			items.add(new SheetItems.ButtonItem(text, items.size(), R.layout.dialog_sheet_button_positive, action));
		}

		/**
		 * Add a negative button.
		 *
		 * @param textRes The string resource of the button text.
		 * @param action The action to be executed on the button click.
		 */
		public final void addNegativeButton(int textRes, Function1<? super View, Unit> action) {

			CharSequence text = context.getText(textRes);
			items.add(new SheetItems.ButtonItem(text, items.size(), R.layout.dialog_sheet_button_negative, action));
		}

		/**
		 * textRes has no default bit. Bit 2 drops the secondary text and bit 4 drops the action.
		 * Example: mask 6 gives a button with only the primary text and a null action.
		 */
		public static void addPositiveButtonRes(SelectionSheet.Builder builder, int textRes, int secondaryTextRes, Function1 action, int defaultMask, Object marker) {
			if ((defaultMask & 2) != 0) secondaryTextRes = 0;
			Function1 usedAction = (defaultMask & 4) != 0 ? null : action;
			builder.addPositiveButton(builder.context.getText(textRes),
					secondaryTextRes != 0 ? builder.context.getText(secondaryTextRes) : null, usedAction);
		}

		/**
		 * Set a callback for single selection sheets.
		 *
		 * @param closeOnSelection Defaults to true.
		 * @param ignoreSelectionOnDismiss Defaults to false.
		 */
		public static void setSelectionCallback(SelectionSheet.Builder builder, boolean closeOnSelection, boolean ignoreSelectionOnDismiss, Function1 callback, int defaultMask, Object marker) {
			// Bit 1 defaults closeOnSelection to true and bit 2 defaults ignoreSelectionOnDismiss
			// to false.
			if ((defaultMask & 1) != 0) closeOnSelection = true;
			if ((defaultMask & 2) != 0) ignoreSelectionOnDismiss = false;
			// The one-argument callback is wrapped in ClickActionAdapter and stored in the same
			// field that setMultiSelectionCallback uses. Whichever setter runs last wins.
			builder.multiSelectionCompleteCallback = new ClickActionAdapter(callback);
			builder.closeOnSelection = closeOnSelection;
			builder.ignoreSelectionOnDismiss = ignoreSelectionOnDismiss;
		}

		/**
		 * Set the callback for multi selection sheets.
		 *
		 * @param closeOnSelection Defaults to true.
		 * @param ignoreSelectionOnDismiss Defaults to false.
		 */
		public static void setMultiSelectionCallback(SelectionSheet.Builder builder, boolean closeOnSelection, boolean ignoreSelectionOnDismiss, Function2 multiSelectionCompleteCallback, int defaultMask, Object marker) {
			if ((defaultMask & 1) != 0) closeOnSelection = true;
			if ((defaultMask & 2) != 0) ignoreSelectionOnDismiss = false;
			// Stored as given, with no wrapping; onDismiss invokes it with the sheet and the
			// collected values.
			builder.multiSelectionCompleteCallback = multiSelectionCompleteCallback;
			builder.closeOnSelection = closeOnSelection;
			builder.ignoreSelectionOnDismiss = ignoreSelectionOnDismiss;
		}

		/**
		 * Add a message text item.
		 *
		 * @param text The text of the message.
		 * @param centered Defaults to false.
		 */
		public static void addMessageWithDefaults(SelectionSheet.Builder builder, CharSequence text, boolean centered, int defaultMask, Object marker) {
			// Bit 2 is the centered argument, and the text argument has no default bit.
			builder.addMessage(text, (defaultMask & 2) != 0 ? false : centered);
		}

		public static void addMessageRes(SelectionSheet.Builder builder, int textRes, boolean centered, int defaultMask, Object marker) {
			// Same as addMessageWithDefaults, except the text comes from a string resource;
			// getText keeps any styling.
			if ((defaultMask & 2) != 0) centered = false;
			builder.addMessage(builder.context.getText(textRes), centered);
		}

		public static void addItemWithDefaults(SelectionSheet.Builder builder, int kind, Object value, int primaryTextRes, CharSequence primaryText, int secondaryTextRes, CharSequence secondaryText, Function2 smallImage, Function2 disabledSmallImage, boolean checked, boolean enabled, int defaultMask, Object marker) {
			// A non-null marker is rejected; every call in this class passes null.
			if (marker != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: selection");
			}
			// Bits after the builder: 1 kind, 2 value, 4 primaryTextRes, 8 primaryText, 0x10
			// secondaryTextRes, 0x20 secondaryText, 0x80 disabledSmallImage, 0x100 checked, 0x200
			// enabled. Bit 0x40 is not tested, so smallImage always passes through.
			int usedPrimaryRes = (defaultMask & 4) != 0 ? 0 : primaryTextRes;
			CharSequence text = (defaultMask & 8) != 0 ? builder.context.getText(usedPrimaryRes) : primaryText;
			if ((defaultMask & 0x10) != 0) secondaryTextRes = 0;
			// With 0x20 set, the secondary text is read from secondaryTextRes, or is null when
			// that is 0. For example, mask 0x30 forces the resource to 0 and so yields null.
			builder.addItem(kind, value, text,
					(defaultMask & 0x20) != 0 ? secondaryTextRes == 0 ? null : builder.context.getText(secondaryTextRes) : secondaryText,
					smallImage,
					(defaultMask & 0x80) == 0 ? disabledSmallImage : null,
					(defaultMask & 0x100) != 0 ? false : checked,
					(defaultMask & 0x200) != 0 ? true : enabled);
		}
	}
}
