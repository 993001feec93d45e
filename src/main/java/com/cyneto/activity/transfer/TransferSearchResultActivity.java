/*
 * Shows the transfer search results held in the app session as a price-sorted list, and on request
 * a map of the route between pickup and drop-off. onCreate restores the user selection when the
 * activity is recreated, binds the views, fills the toolbar with dates and passenger counts, then
 * loads the results; with no results it shows an error and closes. Tapping a row requests that
 * transfer's detail, stores it in the session and in preferences, and opens the passenger info
 * screen. The map button fetches the map asynchronously, reads coordinates from the first result,
 * checks location permission, places markers, then chains two background tasks that download and
 * parse a Directions response before drawing the route.
 */
package com.cyneto.activity.transfer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.activity.passengersinfo.DetailAndPassengersInfoActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flight.PassengerSelectModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.getTransferSearchDetail.TransferSearchDetail;
import com.cyneto.service.models.searchTransfer.TransferSearchModel;
import com.cyneto.service.models.searchTransfer.TransferSearchResultResponse;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.managers.AppSession;
import app.core.managers.SelectionManager;
import app.core.storage.keys.StorageKeys;
import app.common.util.DirectionsJsonParser;
import app.common.util.PermissionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class TransferSearchResultActivity extends BaseActivity {

    public TextView toolbarTitleTextView;
    /**
     * Set by loadSearchResults from AppSession. The map and detail paths read it later and assume
     * its transfer list is already sorted by price.
     */
    public TransferSearchResultResponse transferSearchResultResponse;
    public ListView listView;
    public TextView adultTextView;
    public TextView childTextView;
    public TextView infantTextView;
    public TextView priceTextView;
    public ImageLoader imageLoader;
    public LinearLayout routeMapView;
    /**
     * Stored by setUpMap only after the coordinates pass the null check. setUpOriginAndDestination
     * and the route-drawing task use it afterwards.
     */
    public GoogleMap googleMap;
    /**
     * Built by setUpMap from the first transfer's coordinates. They are read by
     * setUpOriginAndDestination and by fetchRouteDirections.
     */
    public LatLng origin;
    public LatLng destination;
    public TextView coordinateTextView;
    public FrameLayout mapContiner;
    public LinearLayout listContainer;
    /**
     * Process-wide holder of the user's search selection. It supplies the summary data, the place
     * names used as marker titles and the transfer type labels.
     */
    public SelectionManager selectionManager = SelectionManager.getInstance();

    public final void bindViews() {
        this.toolbarTitleTextView = findViewById(R.id.tv_title_toolbar);
        this.adultTextView = findViewById(R.id.tv_adult);
        this.childTextView = findViewById(R.id.tv_child);
        this.infantTextView = findViewById(R.id.tv_infant);
        this.priceTextView = findViewById(R.id.tv_titlePrice);
        this.listView = findViewById(R.id.lv_transferResults);
        this.routeMapView = findViewById(R.id.ll_routeMapView);
        this.listContainer = findViewById(R.id.ll_listView);
        this.coordinateTextView = findViewById(R.id.tv_notfoundCoordinate);
        this.mapContiner = findViewById(R.id.ll_googleMap);
        // Each tap on the map button asks for the map again and then swaps the list for the map
        // view. The map contents are filled in later, when the asynchronous callback fires.
        findViewById(R.id.fab_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferSearchResultActivity.this.loadMap();
                TransferSearchResultActivity.this.routeMapView.setVisibility(View.VISIBLE);
                TransferSearchResultActivity.this.listContainer.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.fab_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TransferSearchResultActivity.this.routeMapView.setVisibility(View.GONE);
                TransferSearchResultActivity.this.listContainer.setVisibility(View.VISIBLE);
            }
        });
        // The shared Volley image loader. The adapter uses it to fetch provider logos into each
        // row.
        this.imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
    }

    /**
     * position is an index into the price-sorted list.
     */
    public final void openTransferDetail(int position) {
        TransferSearchModel transferSearchModel = this.transferSearchResultResponse.getTransfers().get(position);
        requestTransferDetail(transferSearchModel.getId(), transferSearchModel.getVehicleCategoryId(), transferSearchModel.getCurrency(), this.transferSearchResultResponse.getSearchId(), this.transferSearchResultResponse.getGuid());
    }

    public final void setUpMap(GoogleMap googleMap) {
        if (this.transferSearchResultResponse.getTransfers() == null || this.transferSearchResultResponse.getTransfers().size() <= 0) {
            return;
        }
        // The map always uses the first transfer. Because the list was already sorted in
        // loadSearchResults, this is the cheapest entry.
        TransferSearchModel transferSearchModel = this.transferSearchResultResponse.getTransfers().get(0);
        // The coordinates arrive as strings. If any one is missing, the map is hidden and the
        // not-found message is shown instead.
        if (transferSearchModel.getDeplat() == null || transferSearchModel.getDeplon() == null || transferSearchModel.getArlat() == null || transferSearchModel.getArlon() == null) {
            this.mapContiner.setVisibility(View.GONE);
            this.coordinateTextView.setVisibility(View.VISIBLE);
            return;
        }
        this.googleMap = googleMap;
        double originLat;
        double originLng;
        double destLat;
        double destLng;
        try {
            originLat = Double.parseDouble(transferSearchModel.getDeplat());
            originLng = Double.parseDouble(transferSearchModel.getDeplon());
            destLat = Double.parseDouble(transferSearchModel.getArlat());
            destLng = Double.parseDouble(transferSearchModel.getArlon());
        } catch (NumberFormatException e) {
            this.mapContiner.setVisibility(View.GONE);
            this.coordinateTextView.setVisibility(View.VISIBLE);
            return;
        }
        this.origin = new LatLng(originLat, originLng);
        this.destination = new LatLng(destLat, destLng);
        setUpOriginAndDestination();
    }

    // Reads the whole response body of the given URL into one string; failures are logged and give "".
    public final String downloadUrl(String url) throws IOException {
        String body = "";
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            // readLine strips line breaks, so the lines are joined with no separator. This still
            // gives valid JSON for the parse task.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                buffer.append(readLine);
            }
            body = buffer.toString();
            bufferedReader.close();
        } catch (Exception e) {
            Log.d("Exception downloading", e.toString());
            Crashlytics.logException(e);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return body;
    }

    public final void loadSearchResults() {
        this.transferSearchResultResponse = AppSession.getInstance().getTransferSearchResultResponse();
        if (this.transferSearchResultResponse == null || this.transferSearchResultResponse.getTransfers() == null || this.transferSearchResultResponse.getTransfers().size() <= 0) {
            showError(getString(R.string.warning_general_no_result));
            finish();
            return;
        }
        // The currency label comes from the first entry before sorting, for example "Price EUR".
        // This assumes every result uses one currency.
        this.priceTextView.setText(String.format("%s %s", getString(R.string.title_general_price), this.transferSearchResultResponse.getTransfers().get(0).getCurrency()));
        // Sorts ascending by price in place. The same list is then given to the adapter, so a
        // row's position is the index that openTransferDetail looks up.
        Collections.sort(this.transferSearchResultResponse.getTransfers(), new PriceComparator());
        this.listView.setAdapter(new TransferListAdapter(this.transferSearchResultResponse.getTransfers()));
    }

    public final void setUpOriginAndDestination() {
        // Place names from the current selection become the marker titles. The selection must be
        // set, which onCreate restores after recreation.
        String fromName = this.selectionManager.getSelection().getFromDestination().getTransferName();
        String toName = this.selectionManager.getSelection().getToDestination().getTransferName();
        // The map needs either fine or coarse location. setMyLocationEnabled is only called inside
        // this branch, where one of them is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Hue 120 gives a green origin marker and hue 0 a red destination marker. The camera
            // is then centred on the origin at zoom 12.
            this.googleMap.addMarker(new MarkerOptions().position(this.origin).title(fromName).icon(BitmapDescriptorFactory.defaultMarker(120.0f)));
            this.googleMap.addMarker(new MarkerOptions().position(this.destination).title(toName).icon(BitmapDescriptorFactory.defaultMarker(0.0f)));
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.origin, 12.0f));
            fetchRouteDirections();
            this.mapContiner.setVisibility(View.VISIBLE);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Request code 2 is matched in onRequestPermissionsResult, which calls this method
            // again once access is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        } else if (PermissionUtils.isFirstTimeAsking(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The first-time flag is cleared before asking. On a later call with no rationale and
            // no grant, the code falls through to the settings dialog.
            PermissionUtils.setFirstTimeAsking(this, Manifest.permission.ACCESS_FINE_LOCATION, false);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 2);
        } else {
            // The permission was denied for good, so only the app settings screen can grant it.
            showLocationPermissionDialog(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", TransferSearchResultActivity.this.getPackageName(), null));
                    // Opens this app's system settings page with request code 3, so the user can
                    // grant location there.
                    TransferSearchResultActivity.this.startActivityForResult(intent, 3);
                }
            });
        }
    }

    /**
     * Builds the Directions request from the two points. For origin 41.0,29.0 and destination
     * 41.1,29.1 the query reads
     * origin=41.0,29.0&destination=41.1,29.1&sensor=false&mode=driving&key=…, with the key read
     * from string resources.
     */
    public final String buildDirectionsUrl(LatLng from, LatLng to) {
        return "https://maps.googleapis.com/maps/api/directions/json?" + ((("origin=" + from.latitude + "," + from.longitude) + "&destination=" + to.latitude + "," + to.longitude) + "&sensor=false&mode=driving") + "&key=" + getString(R.string.google_maps_directions_key);
    }

    /**
     * Starts a two-step chain. The download runs off the main thread, then its result feeds the
     * parse task, whose main-thread callback draws the route.
     */
    public final void fetchRouteDirections() {
        new DirectionsDownloadTask().execute(buildDirectionsUrl(this.origin, this.destination));
    }

    public final void loadMap() {
        // If the map fragment is not in the layout, nothing happens. Otherwise setUpMap runs on
        // the main thread once the map is ready.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.routeMap);
        if (supportMapFragment != null) {
            supportMapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    TransferSearchResultActivity.this.setUpMap(googleMap);
                }
            });
        }
    }

    public final void requestTransferDetail(int id, int vehicleCategoryId, String currency, String searchId, String guid) {
        // The progress dialog is tagged "PRICE_DETAIL". onDestroy cancels queued requests under
        // the same tag.
        showCancellableProgress("PRICE_DETAIL", false);
        // Keeps the search id under the key "TSID" for later screens.
        putStringPreference(searchId, "TSID");
        // Builds a query such as id=5&vehicleCategoryId=2&searchId=s1&guid=g1&currency=EUR, with
        // values appended as they are.
        String query = ((("id=" + id) + "&vehicleCategoryId=" + vehicleCategoryId + "&searchId=" + searchId) + "&guid=" + guid) + "&currency=" + currency;
        // Success and failure listeners both dismiss the progress dialog first, so it never stays
        // on screen after a reply.
        new BusPriceDetailRequest(getApplicationContext()).getTransferSearchDetail(query, new Response.Listener<TransferSearchDetail.Response>() {
            @Override
            public void onResponse(TransferSearchDetail.Response response) {
                TransferSearchResultActivity.this.dismissProgress();
                if (response != null) {
                    // The secure-check value is saved for every non-null reply, including replies
                    // that carry an error.
                    AppSession.getInstance().saveSecureCheck(TransferSearchResultActivity.this.getApplicationContext(), response.getSecureCheck());
                }
                // Navigation happens only when the result, its transfer and its field restrictions
                // are all present. Each is stored in AppSession and preferences before the next
                // screen starts, because that screen depends on them.
                if (response != null && response.getResult() != null && response.getResult().getTransfer() != null && response.getResult().getFieldRestrictions() != null) {
                    AppSession.getInstance().setFieldRestrictions(response.getResult().getFieldRestrictions());
                    AppSession.getInstance().setTransferSearchDetail(response.getResult());
                    TransferSearchResultActivity.this.putObjectPreference(response.getResult(), "TSD");
                    TransferSearchResultActivity.this.putStringPreference(response.getResult().getGuid(), "TG");
                    TransferSearchResultActivity.this.putObjectPreference(response.getResult().getFieldRestrictions(), "FREST");
                    TransferSearchResultActivity.this.startActivity(new Intent(TransferSearchResultActivity.this, DetailAndPassengersInfoActivity.class));
                } else if (response != null && response.getError() != null) {
                    TransferSearchResultActivity.this.showError(response.getError(), false, false);
                } else {
                    TransferSearchResultActivity.this.showAlert(TransferSearchResultActivity.this.getResources().getString(R.string.warning_general_no_result), false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                TransferSearchResultActivity.this.dismissProgress();
                // A null error only dismisses the progress dialog and shows no message.
                if (volleyError != null) {
                    TransferSearchResultActivity.this.showAlert(VolleyErrorMapper.getErrorMessage(volleyError, TransferSearchResultActivity.this.getApplicationContext()), false);
                }
            }
        });
    }

    public final void showLocationPermissionDialog(DialogInterface.OnClickListener onClickListener) {
        // Showing a dialog while the activity is finishing would attach it to a window that is
        // going away, so the call is skipped.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.warning_permission_location));
        builder.setPositiveButton(getString(R.string.action_title_ok), onClickListener);
        // A null listener makes Cancel simply close the dialog without doing anything else.
        builder.setNegativeButton(getString(R.string.action_title_cancel), null);
        builder.create().show();
    }

    public final void showSearchSummary() {
        // Dates are shown as two-digit day, full month, year and short weekday in the screen's
        // locale. A non-empty return date is appended after " - ".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy EEE", locale);
        TransferUserSelectionModel selection = this.selectionManager.getSelection();
        String format = simpleDateFormat.format(sessionManager.parseDate(selection.getFromDate()));
        if (!StringUtils.isNullOrEmpty(selection.getToDate())) {
            format = format + " - " + simpleDateFormat.format(sessionManager.parseDate(selection.getToDate()));
        }
        this.toolbarTitleTextView.setText(format);
        // The list is read by index: 0 as adults, 1 as children, 2 as infants. It must hold at
        // least three entries.
        List<PassengerSelectModel> selectedPassengersList = selection.getSelectedPassengersList();
        this.adultTextView.setText(String.valueOf(selectedPassengersList.get(0).getSelectedCount()));
        // A zero child or infant count hides that view instead of showing 0.
        if (selectedPassengersList.get(1).getSelectedCount() != 0) {
            this.childTextView.setText(String.valueOf(selectedPassengersList.get(1).getSelectedCount()));
        } else {
            this.childTextView.setVisibility(View.GONE);
        }
        if (selectedPassengersList.get(2).getSelectedCount() != 0) {
            this.infantTextView.setText(String.valueOf(selectedPassengersList.get(2).getSelectedCount()));
        } else {
            this.infantTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_search_result;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_flight_search_result);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A non-null bundle means the activity is being recreated. The selection is reloaded from
        // storage so SelectionManager is not left without one.
        if (bundle != null) {
            TransferUserSelectionModel transferUserSelectionModel = (TransferUserSelectionModel) getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
            if (transferUserSelectionModel != null) {
                SelectionManager.getInstance().setSelection(transferUserSelectionModel);
            }
        }
        // Views must be bound before the summary and results write to them. loadSearchResults goes
        // last because it may call finish.
        bindViews();
        showSearchSummary();
        loadSearchResults();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Cancelling the tagged detail requests stops Volley from delivering their callbacks to a
        // destroyed activity.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("PRICE_DETAIL");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2, the location request from setUpOriginAndDestination, is handled
        // here. After a grant the map setup is retried.
        if (requestCode == 2 && PermissionUtils.isGranted(grantResults)) {
            setUpOriginAndDestination();
        }
    }

    /**
     * The first step of the route chain. It downloads the Directions JSON on a background thread.
     */
    public class DirectionsDownloadTask extends AsyncTask<String, Void, String> {
        public DirectionsDownloadTask() {
        }

        @Override
        public String doInBackground(String... urls) {
            try {
                // Failures from downloadUrl become an empty string. onPostExecute treats that as a
                // signal to stop the chain.
                return TransferSearchResultActivity.this.downloadUrl(urls[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
                Crashlytics.logException(e);
                return "";
            }
        }

        @Override
        public void onPostExecute(String body) {
            super.onPostExecute(body);
            if (body == null || body.equals("")) {
                return;
            }
            // A new parse task is started from the main thread, where this callback runs.
            // AsyncTask requires it to be executed from there.
            new DirectionsParseTask().execute(body);
        }
    }

    /**
     * The second step. It turns the JSON into paths, each a list of maps holding "lat" and "lng"
     * strings, then draws them on the main thread.
     */
    public class DirectionsParseTask extends AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        public DirectionsParseTask() {
        }

        @Override
        public List<List<HashMap<String, String>>> doInBackground(String... bodies) {
            try {
                // The parser result is passed through unchanged. Any parse exception gives null,
                // which onPostExecute checks for.
                return new DirectionsJsonParser().parse(new JSONObject(bodies[0]));
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                return null;
            }
        }

        @Override
        public void onPostExecute(List<List<HashMap<String, String>>> paths) {
            // Parsing failed, there is no route to draw.
            if (paths == null) {
                return;
            }
            PolylineOptions polylineOptions = null;
            for (int i = 0; i < paths.size(); i++) {
                ArrayList<LatLng> arrayList = new ArrayList<>();
                polylineOptions = new PolylineOptions();
                for (HashMap<String, String> point : paths.get(i)) {
                    // Each point's coordinate strings are parsed back into doubles to build the
                    // polyline vertices.
                    arrayList.add(new LatLng(Double.parseDouble(point.get("lat")), Double.parseDouble(point.get("lng"))));
                }
                polylineOptions.addAll(arrayList);
                polylineOptions.width(4.0f);
                polylineOptions.color(Color.RED);
            }
            // An empty path list leaves polylineOptions null, so nothing is drawn.
            if (polylineOptions != null) {
                TransferSearchResultActivity.this.googleMap.addPolyline(polylineOptions);
            }
        }
    }

    /**
     * Binds the sorted transfers to rows. It reads the activity's image loader and selection
     * manager.
     */
    public class TransferListAdapter extends BaseAdapter {
        public LayoutInflater layoutInflater;
        public List<TransferSearchModel> transferSearchModels;

        public TransferListAdapter(List<TransferSearchModel> list) {
            this.transferSearchModels = list;
            this.layoutInflater = (LayoutInflater) TransferSearchResultActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.transferSearchModels.size();
        }

        @Override
        public Object getItem(int position) {
            return this.transferSearchModels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list offers one. Otherwise a new row is inflated
            // without attaching it to the parent.
            View inflate = convertView == null ? this.layoutInflater.inflate(R.layout.listitem_transfer_search_result, parent, false) : convertView;
            TransferSearchModel transferSearchModel = this.transferSearchModels.get(position);
            // A null entry leaves the row with whatever content it held before.
            if (transferSearchModel != null) {
                TextView priceText = inflate.findViewById(R.id.tv_price_transfer_search);
                TextView vehicleText = inflate.findViewById(R.id.tv_vehicle);
                TextView capacityText = inflate.findViewById(R.id.tv_capacity);
                TextView transferTypeText = inflate.findViewById(R.id.tv_transferType);
                ((NetworkImageView) inflate.findViewById(R.id.image_vehicle)).setImageUrl(ImageUtils.getTransferProviderLogo(transferSearchModel.getProviderLogo()), TransferSearchResultActivity.this.imageLoader);
                // The price is rounded to a whole number, for example 24.6 shows as "25".
                priceText.setText(String.valueOf((int) Math.round(transferSearchModel.getPrice())));
                vehicleText.setText(transferSearchModel.getVehicleCategory());
                // Capacity reads as a range from one, for example "1-4" when maxper is 4.
                capacityText.setText(String.format("1-%s", String.valueOf(transferSearchModel.getMaxper())));
                transferTypeText.setText(TransferSearchResultActivity.this.selectionManager.getTransferTypeName(TransferSearchResultActivity.this.getApplicationContext(), transferSearchModel.getTransferType()));
                // The listener is set again on every bind, so a recycled row opens the transfer at
                // its current position.
                inflate.findViewById(R.id.ll_backgroundView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TransferSearchResultActivity.this.openTransferDetail(position);
                    }
                });
            }
            return inflate;
        }
    }

    /**
     * Orders transfers by ascending price. Collections.sort is stable, so equal prices keep their
     * order from the server.
     */
    public class PriceComparator implements Comparator<TransferSearchModel> {
        public PriceComparator() {
        }

        @Override
        public int compare(TransferSearchModel first, TransferSearchModel second) {
            // Double.compare gives a consistent order even for NaN or signed zero prices.
            return Double.compare(first.getPrice(), second.getPrice());
        }
    }
}
