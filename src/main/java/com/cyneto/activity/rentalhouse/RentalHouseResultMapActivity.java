/*
 * Shows the current rental house search results as clustered markers on a map, with a detail panel
 * for the tapped house. Control runs from onCreate into initMap, which waits for the map
 * asynchronously. Only once the map is ready does loadHouses read the results from AppSession,
 * place the markers and then handle the location permission, so map is assigned before anything
 * uses it. Each marker carries its house's index in that results list, which is how a tap is
 * traced back to the house that showHouseDetail displays and opens through HouseManager.
 */
package com.cyneto.activity.rentalhouse;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.MyClusterItem;
import com.cyneto.service.models.rentalhouse.HouseInfoModel;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.core.managers.AppSession;
import app.core.managers.HouseManager;
import app.common.util.PermissionUtils;
import app.core.network.requests.RequestQueueManager;

import java.util.List;

public class RentalHouseResultMapActivity extends BaseActivity{

	public ImageLoader imageLoader;
	public LinearLayout detailView;
	public TextView nameView, districtView, descriptionView, priceView ;
	public NetworkImageView houseImage;

	public GoogleMap map;
	/**
	 * Results list from AppSession. Marker indexes and showHouseDetail positions refer to
	 * positions in this list.
	 */
	public List<HouseInfoModel> houses;

    @Override
	public int getLayoutId() {
		return R.layout.activity_rentalhouse_search_map;
	}


	@Override
	public boolean isDrawerEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// On recreation from saved state the activity closes rather than restoring the map and
		// panel.
		if(savedInstanceState != null){
			finish();
			return;
		}

		Bundle data = getIntent().getExtras();
		// The launching intent must carry extras with a "screenName" string, which becomes the
		// toolbar title.
		toolbar.setTitle(data.getString("screenName"));

		initViews();
		initMap();
	}

	@Override
	public String getScreenTitle() {
		return "";
	}

	public final void initViews(){
		imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
		detailView = findViewById(R.id.view_house_detail);
		houseImage = findViewById(R.id.img_house);
		nameView = findViewById(R.id.tv_houseName);
		districtView = findViewById(R.id.tv_houseDistrict);
		descriptionView = findViewById(R.id.tv_houseDescription);
		priceView = findViewById(R.id.tv_price_rental_house);
	}

	/**
	 * Called only from the map-ready callback. Markers go in first, and the location layer is
	 * enabled only after the permission check reports it granted.
	 */
	public final void loadHouses(){
		houses = AppSession.getInstance().getHouseResults();
		addMarkers();

		PermissionUtils.checkPermission(RentalHouseResultMapActivity.this,
				Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtils.PermissionCallback()
        {
            @Override
            public void onPermissionNeeded() {
                // Request code 1 is used for both the first request and the request after an
                // earlier denial.
                ActivityCompat.requestPermissions(RentalHouseResultMapActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }

            @Override
            public void onPermissionGranted() {
                // Returns early only when both fine and coarse location are missing, so either
                // permission is enough to turn on the my-location layer.
                if(ContextCompat.checkSelfPermission(RentalHouseResultMapActivity.this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(RentalHouseResultMapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
                    // Missing permission
                    return;
                }
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                ActivityCompat.requestPermissions(RentalHouseResultMapActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }

            @Override
            public void onPermissionDisabled() {
                // When the permission can no longer be requested, the dialog's OK button opens
                // this app's system settings page with request code 3.
                showPermissionDialog(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package",
                                RentalHouseResultMapActivity.this.getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, 3);
                    }
                });
            }

        });
		
	}

	public final void initMap(){
		// If the map fragment is not in the layout, the map is never requested and no houses are
		// loaded.
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.houseMap);
        if(mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    map = googleMap;
                    loadHouses();
                }});
        }

	}

	public final void addMarkers(){
        // Clears earlier markers, then builds a fresh cluster manager and points the map's
        // camera-idle and marker-click listeners at it, so clustering is recomputed whenever the
        // camera settles.
        map.clear();
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        ClusterManager<MyClusterItem> mClusterManager = new ClusterManager<>(this, map);
        mClusterManager.clearItems();
        map.setOnCameraIdleListener(mClusterManager);

        map.setOnMarkerClickListener(mClusterManager);
        HouseClusterRenderer<MyClusterItem> houseMarkerRenderer = new HouseClusterRenderer<>(this, map, mClusterManager);
        mClusterManager.setRenderer(houseMarkerRenderer);

        boolean isNeedShowMarker = false;
        for(int i = 0; i < houses.size(); i++){
			HouseInfoModel current = houses.get(i);
			// Houses whose latitude or longitude is exactly 0.0 get no marker and do not widen the
			// camera bounds.
			if (current.getLatitude() != 0.0 && current.getLongitude() != 0.0) {
                boundsBuilder.include(new LatLng(current.getLatitude(), current.getLongitude()));
                // Stores the loop index i, not a house id, so the click handler can look the house
                // up in houses directly.
                mClusterManager.addItem(new MyClusterItem(i, current.getLatitude(), current.getLongitude(), current.getHouseName(), false));
                isNeedShowMarker = true;
            }
		}

        // The camera is fitted only when at least one marker was added, because building bounds
        // with no points would fail. The fit waits for the map to load and uses 50 pixels of
        // padding.
        if(isNeedShowMarker) {
            final LatLngBounds bounds = boundsBuilder.build();
            map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                }
            });
        }

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterItemClick(MyClusterItem marker) {
                showHouseDetail(marker.getIndex());
                // Returning false lets the map's default marker-click handling run after the
                // detail panel is shown.
                return false;
            }
        });

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>(){
			@Override
			public boolean onClusterClick(Cluster<MyClusterItem> cluster) {
				// Zooms in by one whole level, rounded down. For example, zoom 12.4 becomes
				// floor(13.4) = 13, animated over 300 ms. Returning true stops any further click
				// handling.
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
						(float)Math.floor(map.getCameraPosition().zoom+1)), 300, null);
				return true;
			}	
		});
	}

    public class HouseClusterRenderer<T extends ClusterItem> extends DefaultClusterRenderer<MyClusterItem> {
        public HouseClusterRenderer(Context context, GoogleMap map, ClusterManager<MyClusterItem> clusterManager) {
            super(context, map, clusterManager);
        }

        @Override
        public int getColor(int clusterSize) {
            return Color.parseColor("#3984D2");
        }

        @Override
        public boolean shouldRenderAsCluster(Cluster<MyClusterItem> cluster) {
            // Groups are drawn as a cluster only with 10 or more houses. Nine or fewer nearby
            // houses are shown as separate markers.
            return cluster.getSize() > 9;
        }

        @Override
        public void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {
            // Every single house marker uses the same blue house icon.
            int currentMarkerIcon = R.drawable.ic_house_marker_blue;
            markerOptions.icon(BitmapDescriptorFactory.fromResource(currentMarkerIcon));
        }
    }

    public final void showPermissionDialog(DialogInterface.OnClickListener listener)
	{
		// Skips the dialog while the activity is finishing, so no dialog is attached to a closing
		// window.
		if (!isFinishing())
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(RentalHouseResultMapActivity.this);
			builder.setMessage(getString(R.string.warning_permission_location));
            builder.setPositiveButton(getString(R.string.action_title_ok), listener);
            builder.setNegativeButton(getString(R.string.action_title_cancel), null);
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	/**
	 * Fills the panel from the house at this index in houses. The panel is still made visible when
	 * that entry is null, and then keeps the previous text.
	 */
	public final void showHouseDetail(int position){		
		HouseInfoModel current = houses.get(position);
		if(current != null){
			nameView.setText(current.getHouseName());
			houseImage.setImageUrl(current.getImageUrl(), imageLoader);
			descriptionView.setText(current.getHouseDescription());
			// Location is shown as city, then district, for example "Izmir, Alsancak".
			districtView.setText(String.format("%s, %s", current.getCity(), current.getDistrict()));
			// Rounds the total price to the nearest whole number, for example 1249.6 shows as
			// 1250.
			priceView.setText(String.valueOf((int)Math.round(current.getTotalPrice())));
		}

		detailView.setVisibility(View.VISIBLE);
		detailView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Tapping the panel opens the full detail screen for the same house, looked up
				// again by its index.
				HouseManager.getInstance().openHouseDetail(RentalHouseResultMapActivity.this, houses.get(position));
			}
		});
	}
}
