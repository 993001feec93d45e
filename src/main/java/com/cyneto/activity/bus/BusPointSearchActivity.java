/*
 * Provides a type-ahead search that fills the departure or destination point of the shared bus
 * selection, depending on the "isDeparture" extra. Each text change of three or more trimmed
 * characters cancels pending "AUTOCOMPLETE" requests and calls searchPoints. searchPoints sends
 * the query through BusPriceDetailRequest and shows the returned point names in a list whose rows
 * call selectPoint. selectPoint writes the chosen name into the BookingSession model, saves it
 * under "BD" and finishes, and BusMainActivity picks up the change in its onResume. onStop cancels
 * an in-flight search, and onStart sends it again for the text currently in the field.
 */
package com.cyneto.activity.bus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.service.models.buspoints.BusPointsResponse;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;

import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;
import app.core.storage.keys.StorageKeys;

import java.util.ArrayList;
import java.util.List;

public class BusPointSearchActivity extends BaseActivity {

    public boolean isDeparture;
    public ProgressBar progressBar;
    public ListView listView;
    public BookingSession selectionManager = BookingSession.getInstance();
    public List<String> points = new ArrayList<>();
    /**
     * completedRequests and issuedRequests are each raised once per search started by the text
     * watcher or onStart. A response is displayed only when the two are equal.
     */
    public int completedRequests = 0;
    public int issuedRequests = 0;
    /**
     * Set by onStop only when the progress bar showed a search in flight, and cleared again by
     * onStart.
     */
    private boolean searchCancelledOnStop = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_point_search;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // After recreation, the stored selection is loaded back into the session, so selectPoint
        // and destination searches have a model to read and write.
        if(savedInstanceState != null){
            BusUserSelectionModel selection = (BusUserSelectionModel) getObjectPreference(StorageKeys.BUS_SELECTION, "BD");
            if(selection != null) {
                selectionManager.setBusSelection(selection);
            }
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing extra leaves isDeparture false, so the screen searches destinations.
            isDeparture = bundle.getBoolean("isDeparture", false);
        }

        progressBar = findViewById(R.id.pb_bus);
        progressBar.setVisibility(View.GONE);

        listView = findViewById(R.id.lv_search_busPoint);
        listView.setOnTouchListener(hideKeyboardListener);
        setupSearchField();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A search dropped in onStop is sent again for the current query.
        if (searchCancelledOnStop) {
            searchCancelledOnStop = false;
            TextInputEditText editText = findViewById(R.id.et_searchBus);
            String query = String.valueOf(editText.getText()).trim();
            if (query.length() >= 3) {
                completedRequests++;
                points.clear();
                searchPoints(query);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A visible progress bar means a request was still pending; recording this lets onStart
        // repeat the search after the cancel below.
        if (progressBar.getVisibility() == View.VISIBLE) {
            searchCancelledOnStop = true;
        }
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.Search_Bus);
    }

    public final void showPoints() {
        // A new adapter wraps the current points list each time, so the rows always reflect the
        // latest result.
        PointAdapter pointAdapter = new PointAdapter(this.points);
        listView.setAdapter(pointAdapter);
        listView.setVisibility(View.VISIBLE);
    }

    public final void setupSearchField() {
        TextInputEditText editText = findViewById(R.id.et_searchBus);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The old result is hidden on every edit. It only reappears when a non-empty
                // response arrives.
                listView.setVisibility(View.INVISIBLE);
                // Queries shorter than three trimmed characters send nothing, and any pending
                // request is cancelled so a late result cannot appear.
                if (s.toString().trim().length() < 3) {
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                    progressBar.setVisibility(View.GONE);
                    return;
                }
                // The old results are cleared and requests tagged "AUTOCOMPLETE" are cancelled
                // before the new search, so only the latest query should answer.
                completedRequests++;
                points.clear();
                RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
                searchPoints(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public final void searchPoints(String keyword) {
        issuedRequests++;
        progressBar.setVisibility(View.VISIBLE);
        // The keyword is URL-encoded into a "searchKey" parameter. For a destination search,
        // "&departurePoint=" with the encoded departure from the session model is appended, which
        // requires that departure to be set.
        String requestParams = "searchKey=" + StringUtils.encodeUrl(keyword);
        if (isDeparture == false) {
            requestParams += "&departurePoint=" + StringUtils.encodeUrl(selectionManager.getBusSelection().getDeparturePoint());
        }

        new BusPriceDetailRequest(getApplicationContext()).fetchBusPoints(requestParams, isDeparture, new Response.Listener<BusPointsResponse>() {
            @Override
            public void onResponse(BusPointsResponse response) {
                if (response != null) {
                    // The secure-check value is saved from any non-null response, including error
                    // responses.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                progressBar.setVisibility(View.GONE);

                // An error with code REST039 shows the server's user message. An empty or missing
                // result shows nothing, and the list stays hidden.
                if (response != null && response.getError() != null && response.getError().getCode() != null && response.getError().getCode().equalsIgnoreCase("REST039")) {
                    showError(BusPointSearchActivity.this, response.getError().getUserMessage());
                } else if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    // Results are shown only when the request counters match
                    if (issuedRequests == completedRequests) {
                        points = response.getResult();
                        showPoints();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                // A null error falls back to the general no-result text. Otherwise
                // VolleyErrorMapper turns the error into a message.
                String message = ((error != null) ? VolleyErrorMapper.getErrorMessage(error, getApplicationContext()) : getString(R.string.warning_general_no_result));
                if (!isFinishing()) {
                    showErrorMessage(BusPointSearchActivity.this, message);
                }
            }
        });
    }

    public final void selectPoint(int position) {
        // Only a non-null entry is written to the departure or destination field of the session
        // model, but the screen finishes in either case.
        if (points.get(position) != null) {
            String selectedPoint = points.get(position);
            if(isDeparture) {
                selectionManager.getBusSelection().setDeparturePoint(selectedPoint);
            }else {
                selectionManager.getBusSelection().setDestinationPoint(selectedPoint);
            }
          // The updated model is saved before finishing so it survives a restart; BusMainActivity
          // reads it from the session in onResume.
          putObjectPreference(selectionManager.getBusSelection(),"BD");
        }
        finish();
    }

    public class PointAdapter extends BaseAdapter {

        public List<String> items;
        /**
         * The inflater is fetched from the enclosing activity when the adapter is created.
         */
        public LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        public PointAdapter(List<String> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final int j = position;

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_bus_point_search, parent, false);
            }

            ((LinearLayout) convertView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onPointClicked(BusPointSearchActivity.this, j);
                }
            });

            String item = items.get(position);
            if (item != null) {
                TextView pointTextView = convertView.findViewById(R.id.tv_busPoint);
                pointTextView.setText(item);
            }
            return convertView;
        }
    }

    /**
     * These static helpers expose the activity's fields and methods to outside callers and to the
     * anonymous classes above, which use onPointClicked, showError and showErrorMessage.
     */
    public static ListView getListView(BusPointSearchActivity activity) {
        return activity.listView;
    }

    public static int incrementCompletedRequests(BusPointSearchActivity activity) {
        return activity.completedRequests++;
    }

    public static List getPoints(BusPointSearchActivity activity) {
        return activity.points;
    }

    public static int getCompletedRequests(BusPointSearchActivity activity) {
        return activity.completedRequests;
    }

    public static void refreshPointList(BusPointSearchActivity activity) {
        activity.showPoints();
    }

    public static ProgressBar getProgressBar(BusPointSearchActivity activity) {
        return activity.progressBar;
    }

    public static int getIssuedRequests(BusPointSearchActivity activity) {
        return activity.issuedRequests;
    }

    public static List setPoints(BusPointSearchActivity activity,List data) {
        activity.points = data;
        return data;
    }

    public static void showError(BusPointSearchActivity activity, String message) {
        activity.showAlert(message);
    }

    public static void showErrorMessage(BusPointSearchActivity activity, String message) {
        activity.showAlert(message);
    }

    public static void onPointClicked(BusPointSearchActivity activity, int position) {
        activity.selectPoint(position);
    }

    public static void runSearch(BusPointSearchActivity activity,String keyword) {
        activity.searchPoints(keyword);
    }
}
