package dralalio.launcher.purchase.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.carousel.CollectionsKt;

import dralalio.launcher.R;

/**
 * Sheet view with a shape drawable background.
 * This class uses Kotlin.
 */
public final class SheetView extends ConstraintLayout {

    /**
     Shape drawable used as the view background. Created in the constructor.
     */
    public final MaterialShapeDrawable shapeDrawable;

    /**
     Instantiate the view; sets up the appropriate background/drawable.
     */
    public SheetView(Context context, AttributeSet attrs) {

        // A defStyleAttr of 0 means no default style attribute is applied.
        super(context, attrs, 0);

        // Configure the shape: two corners with the large corner radius
        this.shapeDrawable = MaterialShapeDrawable.createWithElevationOverlay(context);

        float cornerSize = this.getResources().getDimension(R.dimen.corner_radius_large);
        ShapeAppearanceModel.Builder appearanceBuilder = new ShapeAppearanceModel.Builder();

        // Only the top corners get the large radius, and the bottom corners stay as the builder
        // has them.
        appearanceBuilder.setTopLeftCorner(CollectionsKt.createStrategyForMode(0));
        appearanceBuilder.setTopLeftCornerSize(cornerSize);
        appearanceBuilder.setTopRightCorner(CollectionsKt.createStrategyForMode(0));
        appearanceBuilder.setTopRightCornerSize(cornerSize);

        // Resolve the theme colours used for stroke and fill
        TypedArray style = context.obtainStyledAttributes(new int[]{R.attr.backgroundColorSecondary, R.attr.backgroundColor});

        try {
            this.shapeDrawable.setStroke(CollectionsKt.getDimensionValue(context, R.dimen.stroke_width_button), style.getColor(0, 0));
            this.shapeDrawable.setFillColor(ColorStateList.valueOf(style.getColor(1, 0)));
            // This colour lasts only until setBackground installs the shape drawable below.
            this.setBackgroundColor(0xffff0000);
        } finally {
            // Recycling in finally returns the TypedArray even if setting the stroke or fill
            // throws.
            style.recycle();
        }

        // Synchronise shape drawable & set as background drawable
        ShapeAppearanceModel shapeAppearance = appearanceBuilder.build();

        this.shapeDrawable.setShapeAppearanceModel(shapeAppearance);
        // The model was written straight into the drawable state, so the drawable must be redrawn
        // by hand.
        this.shapeDrawable.invalidateSelf();
        this.setBackground(this.shapeDrawable);
    }

    /**
     Called every time the elevation of the view is set.
     */
    @Override
    public void setElevation(float elevation) {
        super.setElevation(elevation);

        // The View constructor can call setElevation from XML attributes before shapeDrawable is
        // assigned, so the field may still be null here.
        if (this.shapeDrawable != null) {


            // The shape is rebuilt only when the elevation actually changes.
            if (this.shapeDrawable.getElevation() != elevation) {
                this.shapeDrawable.setElevation(elevation);
            }
        }
    }
}
