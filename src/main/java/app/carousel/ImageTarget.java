package app.carousel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import dralalio.launcher.R;

import kotlinx.coroutines.Job;

/** Row holder of the media card (layout item_media_control). */
public class ImageTarget extends ItemViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView playButton;
    public final ImageView artworkView;
    public final Drawable playingIcon;
    public final Drawable pausedIcon;
    public Job loadJob;

    public ImageTarget(MoveListener listener, View view, int viewType) {
        super(listener, view, viewType, true);
        titleView = view.findViewById(R.id.content_text_view);
        subtitleView = view.findViewById(R.id.subtitle_text_view);
        playButton = view.findViewById(R.id.action_play);
        artworkView = view.findViewById(R.id.icon_image_view);
        // The pause icon is shown while playing and the play icon while paused.
        playingIcon = ContextCompat.getDrawable(view.getContext(), android.R.drawable.ic_media_pause);
        pausedIcon = ContextCompat.getDrawable(view.getContext(), android.R.drawable.ic_media_play);
        // One listener serves the card and its three buttons; the delegate tells them apart by the
        // view it gets, and items that are not delegates ignore the click.
        View.OnClickListener actions = v -> {
            Item item = listener.getItemForHolder(this);
            if (item instanceof ListItemDelegate) {
                ((ListItemDelegate) item).onActionClick(this, v);
            }
        };
        view.setOnClickListener(actions);
        playButton.setOnClickListener(actions);
        view.findViewById(R.id.action_skip_next).setOnClickListener(actions);
        view.findViewById(R.id.action_skip_previous).setOnClickListener(actions);
    }

    public final void setArtwork(Drawable drawable, boolean animate) {
        artworkView.setImageDrawable(drawable);
        if (animate) {
            // Reset to transparent first so the fade always starts from zero.
            artworkView.setAlpha(0f);
            artworkView.animate().alpha(1f).start();
        }
    }
}
