/*
 * Passes a combined click flag to ItemViewHolder and keeps the two preview containers found in the
 * item view; either field is null when the layout lacks that id.
 */
package app.carousel;

import android.view.View;
import android.view.ViewGroup;

import dralalio.launcher.R;

public final class PreviewHolder extends ItemViewHolder {
    public final ViewGroup previewContainer;
    public final ViewGroup livePreviewContainer;

    public PreviewHolder(MoveListener moveListener, View view, int viewType, boolean clickable, int overlayMode) {
        // Bit 8 of overlayMode forces the base flag on, just as clickable does.
        super(moveListener, view, viewType, (overlayMode & 8) != 0 || clickable);

        previewContainer = view.findViewById(R.id.preview_container);
        livePreviewContainer = view.findViewById(R.id.live_preview_container);
    }
}
