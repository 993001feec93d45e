/*
 * Full-screen photo viewer that pages through the image URLs passed in the intent, starting at the
 * given index. On tablets it is sized as a dialog and resized on orientation change, and a
 * non-empty screenName extra replaces the toolbar title.
 */
package com.cyneto.activity.hotel;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;

import core.common.adapter.HousePhotoAdapter;

public class HotelDetailPhotosDialog extends BaseActivity {
    @Override
    public String getScreenTitle() {
        return getString(R.string.title_general_photos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_detail_photos_dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tablets get dialog sizing for the current orientation, while phones let the system pick
        // the orientation.
        if (DeviceUtils.isTablet(getApplicationContext())) {
            setDialogSize(getResources().getConfiguration().orientation, 4);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        Bundle b = getIntent().getExtras();

        String screenName = b.getString("screenName", "");
        if (!StringUtils.isNullOrEmpty(screenName)) {
            toolbar.setTitle(screenName);
        }

        // Defaults to 0 when the extra is missing, so the first photo is shown.
        int imageIndex = b.getInt("imageIndex");
        String[] imageUrls = b.getStringArray("imageUrls");

        // With no URLs the pager gets no adapter and stays empty.
        if (imageUrls != null && imageUrls.length > 0) {
            ViewPager pager = findViewById(R.id.viewPagerPhotos);
            pager.setAdapter(new HousePhotoAdapter(getApplicationContext(), imageUrls, false));
            pager.setCurrentItem(imageIndex);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sizes the dialog for the new orientation; unlike onCreate this runs without the tablet
        // check.
        setDialogSize(newConfig.orientation, 4);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
