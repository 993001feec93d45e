package app.core.ui.map;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.cyneto.R;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.managers.HotelSearchSession;
import app.core.network.requests.RequestQueueManager;
import core.common.helper.RatingBarStyler;

/**
 * The pop-up over a hotel or house marker: image, name, stars (hotels only) and district. The
 * marker carries the name as its title, the district and city as its snippet and the image in its
 * tag: "imageName::stars" for hotels, the image URL for houses. An info window is drawn once as a
 * picture, so an image that is not loaded yet is fetched and the window drawn again when it comes.
 */
public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private static final String TAG_SEPARATOR = "::";

    private final Activity activity;
    private final boolean isHotel;
    private final Map<String, Bitmap> images = new HashMap<>();
    private final Set<String> loading = new HashSet<>();

    public MapInfoWindowAdapter(Activity activity, boolean isHotel) {
        this.activity = activity;
        this.isHotel = isHotel;
    }

    /** The default frame is kept; only its contents are replaced. */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        ImageView imageView = view.findViewById(R.id.iv_image);
        TextView titleView = view.findViewById(R.id.tv_title);
        TextView snippetView = view.findViewById(R.id.tv_snippet);
        RatingBar ratingBar = view.findViewById(R.id.ratingbar_stars);

        titleView.setText(marker.getTitle());
        if (StringUtils.isNullOrEmpty(marker.getSnippet())) {
            snippetView.setVisibility(View.GONE);
        } else {
            snippetView.setText(marker.getSnippet());
        }

        String image = marker.getTag() != null ? marker.getTag().toString() : "";
        if (isHotel) {
            int stars = 0;
            int separator = image.lastIndexOf(TAG_SEPARATOR);
            if (separator >= 0) {
                try {
                    stars = Integer.parseInt(image.substring(separator + TAG_SEPARATOR.length()));
                } catch (NumberFormatException e) {
                    stars = 0;
                }
                image = image.substring(0, separator);
            }
            ratingBar.setRating(stars);
            new RatingBarStyler(activity).bindRating(ratingBar);
        } else {
            ratingBar.setVisibility(View.GONE);
        }

        if (StringUtils.isNullOrEmpty(image)) {
            imageView.setVisibility(View.GONE);
        } else {
            String url = isHotel ? HotelSearchSession.getInstance().getImageUrl(image) : image;
            Bitmap bitmap = images.get(url);
            if (bitmap == null) {
                loadImage(url, marker);
                // A cached image arrives at once, inside loadImage.
                bitmap = images.get(url);
            }
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
        return view;
    }

    private void loadImage(final String url, final Marker marker) {
        if (StringUtils.isNullOrEmpty(url) || !loading.add(url)) {
            return;
        }
        RequestQueueManager.getInstance(activity.getApplicationContext()).getImageLoader().get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // The loader first answers at once with no bitmap while the download runs.
                if (response.getBitmap() == null) {
                    return;
                }
                loading.remove(url);
                images.put(url, response.getBitmap());
                if (!isImmediate && marker.isInfoWindowShown()) {
                    marker.showInfoWindow();
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                loading.remove(url);
            }
        });
    }
}
