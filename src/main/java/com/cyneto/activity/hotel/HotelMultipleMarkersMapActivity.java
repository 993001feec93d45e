/*
 * Shows hotel search results as clustered markers on a Google Map and lets the user pick a hotel
 * from them. onCreate binds the detail card views and asks for the map. When the map is ready,
 * loadHotelsFromStore fills either the nearby list or the regular result list from the shared
 * HotelSearchSession (or AppSession), and renderMarkers draws it. Tapping a marker calls
 * showHotelDetail, which fills the card from the same list index. Tapping the card calls
 * selectHotel, which writes the choice to the session and preferences before moving on. The filter
 * screen returns through onActivityResult, which swaps in the session's filtered lists and
 * redraws; nearBySearch, read once from the intent, decides which list every step uses.
 */
package com.cyneto.activity.hotel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.hotel.MyClusterItem;
import com.cyneto.service.models.searchHotelsV3.GetNearbyHotelsList;
import com.cyneto.service.models.searchHotelsV3.HotelReviewModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultBoardModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelModel;
import com.cyneto.service.models.searchHotelsV3.SearchResultHotelsModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import app.core.managers.AppSession;
import app.core.managers.HotelSearchSession;
import app.core.managers.LocaleHelper2;
import core.common.helper.RatingBarStyler;
import app.core.network.requests.SearchHotelsRequest;
import app.core.network.requests.RequestQueueManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HotelMultipleMarkersMapActivity extends BaseActivity {

    /**
     * Set from the "isNearByHotelSearch" extra; when true every lookup uses nearbyHotels instead
     * of hotels, and marker indexes point into that list.
     */
    public boolean nearBySearch;

    public ImageLoader imageLoader;

    public LinearLayout hotelDetailView;
    public NetworkImageView hotelImageView;
    public TextView hotelNameView;
    public TextView priceView;
    public TextView districtView;
    public TextView recommendsView;
    public TextView reviewScoreView;
    public TextView descriptionView;
    public AppCompatRatingBar ratingBar;
    public RatingBarStyler ratingHelper;

    public GoogleMap map;

    public HotelSearchSession searchStore;
    /**
     * Result list for regular searches; a position in it is the index stored in a cluster item and
     * passed to showHotelDetail and selectHotel.
     */
    public List<SearchResultHotelsModel> hotels = new ArrayList<>();
    /**
     * Result list for nearby searches, indexed the same way as hotels.
     */
    public List<GetNearbyHotelsList> nearbyHotels = new ArrayList<>();
    /**
     * Set once filtered results have been copied into the lists, so a later onMapReady only draws
     * them instead of appending the unfiltered session lists on top.
     */
    private boolean filterApplied;
    /**
     * Formats distances with at most one decimal, e.g. 3.456 is shown as 3.5.
     */
    public DecimalFormat distanceFormat = new DecimalFormat("##.#");

    public HotelMultipleMarkersMapActivity() {

        // Shared singleton session; the selection, boards and hotel info written here are what the
        // screens opened from this one work with.
        this.searchStore = HotelSearchSession.getInstance();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_hotel_multiple_markers_map;
    }

    @Override
    public String getScreenTitle() {

        return "";
    }

    @Override
    public boolean isDrawerEnabled() {

        return false;
    }

    /**
     * Records the hotel at index in the active list as the selected hotel and continues the flow.
     * Nearby entries carry no boards, so the session boards are cleared. Regular entries copy
     * their boards and use the first board's description as the booking board name. Both branches
     * then persist the session hotel info under "HSI".
     */
    public final void selectHotel(int index) {

        if (nearBySearch) {
            this.searchStore.getBoards().clear();
            GetNearbyHotelsList hotel = this.nearbyHotels.get(index);
            this.searchStore.setSelectedHotel(hotel.getAutocompleteId(), hotel.getChannelId(), hotel.getProviderHotelCode(), hotel.getHotelName(), hotel.getStars(), this.searchStore.buildLocationName(
                    hotel.getDistrictName(), hotel.getCityName()));
        } else {
            SearchResultHotelModel hotel = this.hotels.get(index).getHotel();
            this.searchStore.setSelectedHotel(hotel.getAutocompleteId(), hotel.getChannelId(), hotel.getProviderCode(), hotel.getHotelName(),
                    hotel.getHotelStars(), this.searchStore.buildLocationName(hotel.getDistrictName(),
                                                         hotel.getCityName()));
            List<SearchResultBoardModel> hotelBoard = this.hotels.get(index).getBoards();

            // A missing or empty board list clears the session boards, so boards from a hotel
            // chosen earlier are not kept.
            if (hotelBoard != null && hotelBoard.size() > 0) {
                this.searchStore.setBoards(hotelBoard);
                this.searchStore.getHotelInfo().setBookingBoardName(hotelBoard.get(0).getDescription());

                // Boards are persisted under "HRB" only when there are some to store.
                putObjectPreference(this.searchStore.getBoards(), "HRB");
            } else {
                this.searchStore.getBoards().clear();
            }

        }

        putObjectPreference(this.searchStore.getHotelInfo(), "HSI");

        // Nearby selections start a search request through openSearchResults; regular ones open
        // the detail screen directly.
        if (nearBySearch) {
            openSearchResults();
        } else {
            openHotelDetailScreen();
        }

    }

    /**
     * Fills the bottom detail card for the hotel at hotelIndex and makes a tap on the card select
     * that hotel. The card is hidden while it is rebound and shown again afterwards.
     */
    public final void showHotelDetail(final int hotelIndex) {

        double lowestRate = 0.0;
        String boardName = "";
        String currency = "";

        hotelDetailView.setVisibility(View.GONE);

        if (nearBySearch) {

            GetNearbyHotelsList hotel = this.nearbyHotels.get(hotelIndex);
            bindHotelDetails(hotel.getImagePath(), hotel.getHotelName(),
                             hotel.getDistrictName(), hotel.getCityName(),
                             hotel.getStars(), false,
                             null, "");

            // In nearby mode the price slot shows the distance instead, e.g. 3.456 becomes "3.5"
            // followed by the unit from LocaleHelper2.
            priceView.setText(String.format("%s %s", distanceFormat.format(hotel.getDistance()), LocaleHelper2.getDistanceUnit(getApplicationContext())));

        } else {

            SearchResultHotelModel hotel = this.hotels.get(hotelIndex).getHotel();
            if (hotel != null) {
                List<SearchResultBoardModel> boards = this.hotels.get(hotelIndex).getBoards();

                // Only the first board supplies price and board name; with no boards the price
                // text is blanked and the board name stays empty.
                if (boards != null && boards.size() > 0) {
                    SearchResultBoardModel board = this.hotels.get(hotelIndex).getBoards().get(0);

                    lowestRate = board.getMinRefPrice();
                    boardName = board.getDescription();
                    currency = board.getCurrency();

                    // The minimum price is rounded up to a whole number, e.g. 129.2 with currency
                    // EUR is shown as "130 EUR".
                    String price = String.format("%s %s",
                                                 String.valueOf((int) Math.ceil(lowestRate)),
                                                 currency);
                    priceView.setText(price);
                } else {
                    priceView.setText("");
                }

                bindHotelDetails(hotel.getImageUrl(), hotel.getHotelName(),
                                 hotel.getDistrictName(), hotel.getCityName(),
                                 hotel.getHotelStars(), hotel.isRecomendedHotel(),
                                 hotel.getHotelReviews(), boardName);
            }
        }

        hotelDetailView.setVisibility(View.VISIBLE);

        // Each call replaces the previous listener, so the card always selects the hotel it
        // currently shows.
        hotelDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectHotel(hotelIndex);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the filter screen started from the options menu. The result code is
        // not checked, so every return from that screen hides the card and reloads the filtered
        // lists.
        if (requestCode == 1) {
            hotelDetailView.setVisibility(View.GONE);

            // apply filter results
            applyFilterResults();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A recreated activity (non-null saved state) finishes instead of being rebuilt; only a
        // fresh launch reads the extras and sets up the views and map.
        if (savedInstanceState == null) {

            // get arguments
            Bundle args = getIntent().getExtras();

            // set title
            toolbar.setTitle(args.getString("cityName"));

            // Defaults to false, meaning a regular result search, when the extra is absent.
            this.nearBySearch = args.getBoolean("isNearByHotelSearch", false);

            // init the image loader
            imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();

            // init views
            this.hotelDetailView = findViewById(R.id.view_hotel_detail);
            this.hotelImageView = findViewById(R.id.img_hotel);
            this.hotelNameView = findViewById(R.id.tv_hotelName);
            this.priceView = findViewById(R.id.text_price);
            this.districtView = findViewById(R.id.tv_district);
            this.recommendsView = findViewById(R.id.tv_titleRecommends);
            this.descriptionView = findViewById(R.id.tv_description);
            this.reviewScoreView = findViewById(R.id.tv_reviewScore);
            this.ratingBar = findViewById(R.id.ratingbarHotelStars);

            this.ratingHelper = new RatingBarStyler(getApplicationContext());

            // Runs after the views are bound, because once the map is ready marker taps write into
            // these views.
            this.initMap();

        } else {

            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_filter, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Opens the filter screen with request code 1, which onActivityResult matches, and passes
        // the current search mode along.
        if (item.getItemId() == R.id.action_filter) {

            Intent intent = new Intent(getApplicationContext(),
                                       HotelFilterActivity.class);
            intent.putExtra("isNearByHotelSearch", this.nearBySearch);

            startActivityForResult(intent, 1);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the progress indicator. On true it stores the session boards under "HRB" and opens the
     * detail screen; otherwise it shows AppSession's error message.
     */
    public void onFilterResult(boolean selectAddDrink) {

        dismissProgress();

        if (selectAddDrink) {
            putObjectPreference(this.searchStore.getBoards(), "HRB");
            openHotelDetailScreen();
        } else {
            showError(AppSession.getInstance().getErrorMessage(), false, false);
        }
    }

    /**
     * Replaces the active list with the session's filtered list and redraws. An empty result shows
     * an alert but still redraws, which leaves the map with no hotel markers.
     */
    public final void applyFilterResults() {

        int hotelCount = 0;
        this.filterApplied = true;

        if (this.nearBySearch) {
            this.nearbyHotels.clear();
            this.nearbyHotels.addAll(this.searchStore.getFilteredNearbyHotels());
            hotelCount = this.nearbyHotels.size();
        } else {
            this.hotels.clear();
            this.hotels.addAll(this.searchStore.getFilteredHotels());
            hotelCount = this.hotels.size();
        }

        if (hotelCount == 0) {

            this.showAlert(getString(R.string.warning_general_no_results_filter));
        }

        // Filters can come back before the map is ready. In that case onMapReady renders the
        // filtered lists later.
        if (this.map != null) {

            renderMarkers();
        }
    }

    /**
     * Shows a cancellable progress indicator and starts SearchHotelsRequest, passing this activity
     * and the current search mode.
     */
    public final void openSearchResults() {

        showCancellableProgress("SEARCH_RESULT", false);

        SearchHotelsRequest task = new SearchHotelsRequest(getApplicationContext(),
                                                   null, this, this.nearBySearch, getCurrency());
        task.startSearch();

    }

    /**
     * No hotel is passed in the intent; selectHotel and onFilterResult write the selection and
     * boards to the session and preferences before this is called.
     */
    public final void openHotelDetailScreen() {

        Intent intent = new Intent(getApplicationContext(),
                                   HotelDetailMainActivity.class);
        intent.putExtra("isMainSearch", false);
        intent.putExtra("isCrossSearch", false);
        startActivity(intent);

    }

    /**
     * Runs when the map becomes ready. If filter results already arrived, the lists hold them and
     * are only drawn. Otherwise the list for the current mode is appended from the session. When
     * the session has none, it comes from AppSession and is then written back to the session.
     */
    public final void loadHotelsFromStore() {

        if (this.filterApplied) {
            renderMarkers();
            return;
        }

        if (this.nearBySearch) {

            if (this.searchStore.getNearbyHotels() != null) {
                this.nearbyHotels.addAll(new ArrayList<GetNearbyHotelsList>(this.searchStore.getNearbyHotels()));
            } else {

                List<GetNearbyHotelsList> results = AppSession.getInstance().getNearbyHotels();
                this.nearbyHotels.addAll(new ArrayList<GetNearbyHotelsList>(results));

                // insert nearby results into store
                this.searchStore.setNearbyHotels(results);
            }

        } else {

            if (this.searchStore.getHotels() != null) {
                this.hotels.addAll(new ArrayList<SearchResultHotelsModel>(this.searchStore.getHotels()));
            } else {

                List<SearchResultHotelsModel> results = AppSession.getInstance().getSearchResult().getHotels();
                this.hotels.addAll(new ArrayList<SearchResultHotelsModel>(results));

                // insert results into store
                this.searchStore.setHotels(results);
            }
        }

        renderMarkers();
    }

    /**
     * Markers can only be drawn once onMapReady has stored the map. If the layout has no hotelMap
     * fragment, nothing is loaded.
     */
    public final void initMap() {

        // init the map
        SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.hotelMap));
        if (mapFragment != null) {
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {

                    map = googleMap;

                    loadHotelsFromStore();
                }
            });
        }
    }

    /**
     * Redraws every hotel that has a location as a clustered marker and fits the camera to them.
     * Each call builds a new ClusterManager and installs it as the map's camera-idle and
     * marker-click listener, so clusters are recomputed as the user pans and zooms.
     */
    public final void renderMarkers() {

        // Removes the previous render's markers before the new manager adds its own.
        this.map.clear();


        LatLng location;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        boolean containValidLocations = false;
        ClusterManager<MyClusterItem> clusterManager = new ClusterManager<MyClusterItem>(this, this.map);
        clusterManager.clearItems();

        this.map.setOnCameraIdleListener(clusterManager);
        this.map.setOnMarkerClickListener(clusterManager);

        clusterManager.setRenderer(new HotelMarkerRenderer<MyClusterItem>(this, this.map, clusterManager));

        if (this.nearBySearch) {
            for (int i = 0; i < this.nearbyHotels.size(); i++) {
                GetNearbyHotelsList hotel = this.nearbyHotels.get(i);
                // An entry with a latitude or longitude of exactly 0 counts as having no location
                // and is skipped. i still advances past it, so each item index stays the list
                // position that showHotelDetail reads.
                if ((hotel.getLat() != 0) &&
                    (hotel.getLon() != 0)) {
                    containValidLocations = true;
                    location = new LatLng(hotel.getLat(), hotel.getLon());
                    builder.include(location);
                    // Nearby hotels are passed as not recommended, so they get the blue marker.
                    clusterManager.addItem(new MyClusterItem(i, hotel.getLat(), hotel.getLon(), hotel.getHotelName(), false));
                }
            }
        } else {
            for (int i = 0; i < this.hotels.size(); i++) {
                SearchResultHotelsModel hotel = this.hotels.get(i);
                if ((hotel.getHotel() != null) && (hotel.getHotel().getLat() != 0) &&
                    (hotel.getHotel().getLon() != 0)) {

                    containValidLocations = true;
                    location = new LatLng(hotel.getHotel().getLat(), hotel.getHotel().getLon());
                    builder.include(location);
                    clusterManager.addItem(new MyClusterItem(i, hotel.getHotel().getLat(), hotel.getHotel().getLon(), hotel.getHotel().getHotelName(), hotel.getHotel().isRecomendedHotel()));
                }

            }
        }
        // Draws the items now; a re-render after filtering moves no camera that would draw them.
        clusterManager.cluster();

        // Bounds are built only when at least one point was included; LatLngBounds.Builder cannot
        // build from zero points.
        if (containValidLocations) {
            final LatLngBounds bounds = builder.build();

            // fit the camera to all hotel markers
            this.map.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {

                    // newLatLngBounds needs the map's laid-out size, so the move waits for the
                    // load callback; 14 is the padding in pixels around the bounds.
                    map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 14));
                }
            });

        }

        clusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterItemClick(MyClusterItem myClusterItem) {

                // Click on marker
                showHotelDetail(myClusterItem.getIndex());

                // Returning false lets the map's default marker handling, such as showing the
                // title info window, run after the card is shown.
                return false;
            }
        });

        clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyClusterItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyClusterItem> cluster) {

                // Zooms toward the cluster by one level, rounded down to a whole level, over 300
                // ms; e.g. zoom 11.6 becomes floor(12.6) = 12. Returning true consumes the click.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        cluster.getPosition(), (float) Math.floor(map.getCameraPosition().zoom + 1)), 300,
                                             null);
                return true;
            }
        });
    }

    /**
     * Fills the shared card views. Nearby callers pass a null review and an empty board name,
     * which hides the score and blanks the description. An empty image path shows a transparent
     * color instead of a loaded URL.
     */
    public final void bindHotelDetails(String hotelImage, String hotelName, String districtName, String cityName,
                                  int stars, boolean isRecomendedHotel, HotelReviewModel hotelReview, String boardName) {

        // bind data
        this.hotelNameView.setText(hotelName);
        this.districtView.setText(this.searchStore.buildLocationName(districtName, cityName));
        this.descriptionView.setText(boardName);

        if (!StringUtils.isNullOrEmpty(hotelImage)) {
            this.hotelImageView.setImageUrl(this.searchStore.getImageUrl(hotelImage), this.imageLoader);
        } else {
            this.hotelImageView.setImageResource(android.R.color.transparent);
        }

        this.ratingBar.setRating(stars);
        ratingHelper.bindRating(ratingBar);

        this.recommendsView.setVisibility(isRecomendedHotel ? View.VISIBLE : View.GONE);

        // A score of 0 or less counts as no review and hides the score view.
        if (hotelReview != null && hotelReview.getScore() > 0) {
            this.reviewScoreView.setText(String.valueOf(hotelReview.getScore()));
            this.reviewScoreView.setVisibility(View.VISIBLE);
        } else {
            this.reviewScoreView.setVisibility(View.GONE);
        }

    }

    /**
     * Uses one fixed blue for clusters of every size, keeps groups of up to nine hotels as
     * separate markers, and picks each single marker's icon from the recommended flag.
     */
    public class HotelMarkerRenderer<T extends ClusterItem> extends DefaultClusterRenderer<MyClusterItem> {

        public HotelMarkerRenderer(Context context, GoogleMap map,
                                   ClusterManager<MyClusterItem> clusterManager) {

            super(context, map, clusterManager);
        }

        @Override
        public int getColor(int clusterSize) {

            return Color.parseColor("#3984D2");
        }

        @Override
        public boolean shouldRenderAsCluster(Cluster<MyClusterItem> cluster) {

            // Groups of 10 or more collapse into a cluster bubble; e.g. 9 close hotels still
            // appear as 9 markers.
            return (cluster.getSize() > 9);
        }

        @Override
        public void onBeforeClusterItemRendered(MyClusterItem item, MarkerOptions markerOptions) {

            // The library sets the marker's title here, shown in the default info window.
            super.onBeforeClusterItemRendered(item, markerOptions);

            // Recommended hotels get the orange marker and all others the blue one.
            if (item.isRecommended()) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_marker_orange));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_hotel_marker_blue));
            }
        }

    }
}
