/*
 * Supplies the ViewPager with one page per image URL, each page loading its photo through the
 * app's shared request queue. When openGallery is true, photos are cropped to fill the page, and a
 * tap opens HotelDetailPhotosDialog with all URLs and the tapped index. Otherwise each photo is
 * fitted whole and taps do nothing.
 */
package core.common.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.NetworkImageView;
import com.cyneto.R;
import com.cyneto.activity.hotel.HotelDetailPhotosDialog;

import app.core.network.requests.RequestQueueManager;

/** Photo pages of a detail screen; when openGallery is set, a tap shows the photos full screen. */
public class HousePhotoAdapter extends PagerAdapter {

    private final Context context;
    private final String[] imageUrls;
    private final boolean openGallery;

    public HousePhotoAdapter(Context context, String[] imageUrls, boolean openGallery) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.openGallery = openGallery;
    }

    @Override
    public int getCount() {
        // A null array gives a pager with no pages.
        return imageUrls == null ? 0 : imageUrls.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View page = LayoutInflater.from(context).inflate(R.layout.listitem_photo_pager, container, false);
        NetworkImageView photo = page.findViewById(R.id.niv_photo);
        photo.setScaleType(openGallery ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // Images are fetched and cached by the ImageLoader of the request queue shared across the
        // app.
        photo.setImageUrl(imageUrls[position], RequestQueueManager.getInstance(context).getImageLoader());

        if (openGallery) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, HotelDetailPhotosDialog.class);
                    intent.putExtra("imageUrls", imageUrls);
                    // The tapped position is sent so the full-screen dialog can open at the same
                    // photo.
                    intent.putExtra("imageIndex", position);
                    // Lets startActivity work when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem.
        container.removeView((View) object);
    }
}
