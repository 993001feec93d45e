/*
 * Recolours a RatingBar's progress drawable with three colour resources. A layered drawable gets
 * one colour per standard layer; any other drawable is tinted whole with the filled colour.
 */
package core.common.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import com.cyneto.R;

/** Colours the stars of a rating bar: filled, partly filled and empty stars. */
public class RatingBarStyler {

    private final Context context;

    public RatingBarStyler(Context context) {
        this.context = context;
    }

    public void bindRating(RatingBar ratingBar) {
        Drawable drawable = ratingBar.getProgressDrawable();
        if (drawable == null) {
            return;
        }
        int filled = ContextCompat.getColor(context, R.color.booking_rating_star_filled);
        // mutate() gives this bar its own drawable state, so the colour filter does not spread to
        // other bars sharing the same drawable resource.
        drawable = drawable.mutate();
        // The progress, secondaryProgress and background layer ids map to the filled, partial and
        // empty colours.
        if (drawable instanceof LayerDrawable) {
            LayerDrawable stars = (LayerDrawable) drawable;
            tint(stars.findDrawableByLayerId(android.R.id.progress), filled);
            tint(stars.findDrawableByLayerId(android.R.id.secondaryProgress), ContextCompat.getColor(context, R.color.booking_rating_star_partial));
            tint(stars.findDrawableByLayerId(android.R.id.background), ContextCompat.getColor(context, R.color.booking_rating_star_empty));
        } else {
            tint(drawable, filled);
        }
    }

    /**
     * A missing layer is skipped. SRC_ATOP keeps each star's shape and alpha and replaces only its
     * colour.
     */
    private static void tint(Drawable layer, int color) {
        if (layer != null) {
            layer.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
