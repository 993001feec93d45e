/*
 * Lets the user pick a transfer origin or destination. An empty query lists recent picks; three or
 * more trimmed characters list grouped autocomplete results. Each text change advances
 * latestRequestId, and a long enough query cancels earlier AUTOCOMPLETE requests before sending a
 * new one. Results go into items, which the adapter and click handler share, and autoCompleteMode
 * tells both which model type each row holds. A tap stores the point on the shared
 * SelectionManager, persists the selection and closes the screen.
 */
package com.cyneto.activity.transfer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumTransferPointTypes;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.models.transfer.TransferDestinationModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.getTransferPointAutoComplete.AutoCompleteTransferPoints;
import com.cyneto.service.models.getTransferPointAutoComplete.GetTransferAutoComplete;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;

import app.core.storage.keys.StorageKeys;
import app.core.managers.AppSession;
import app.core.managers.SelectionManager;
import app.core.listener.RecyclerItemClickListener;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.ArrayList;
import java.util.List;

public class TransferListActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TransferListAdapter adapter;

    /**
     * Stored recent destinations, newest first. This stays null if nothing was stored, until
     * addToRecent creates the list.
     */
    public List<TransferDestinationModel> recentTransfers = null;

    /**
     * latestRequestId advances whenever the query changes, so earlier replies become stale; a
     * response is applied only when the id taken at send time still equals it. requestCount
     * counts the searches sent.
     */
    public int latestRequestId = 0;
    public int requestCount = 0;
    /**
     * Set in onStop when a search was still showing progress, so onStart can send it again.
     */
    private boolean searchCancelledOnStop = false;

    public SelectionManager transferManager = SelectionManager.getInstance();

    /**
     * The list the adapter displays. setItems replaces its contents with the entries of whatever
     * list showItems is given, so groupedItems and recentItems remain separate lists.
     */
    public List<Item> items = new ArrayList<>();
    /**
     * Filled by groupAutoCompleteResults, which only appends to it. It is cleared before each new
     * search so sections from an earlier query are not kept.
     */
    public List<Item> groupedItems = new ArrayList<>();
    /**
     * A recent-searches header followed by the stored destinations. It is filled once in
     * setupAdapter and left empty when there is no history.
     */
    public List<Item> recentItems = new ArrayList<>();
    /**
     * True while items holds AutoCompleteTransferPoints rows, false while it holds recent
     * TransferDestinationModel rows. Binding and selection cast each row according to this flag.
     */
    public boolean autoCompleteMode;
    /**
     * Taken from the isFrom extra. True stores the pick as the origin, false as the destination.
     */
    public boolean fromOrigin;

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_list;
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.action_transfer_search_point);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Restrict dialog size for tablet
        if (DeviceUtils.isTablet(getApplicationContext())) {
            // On tablets the window is fixed at 550dp wide, converted to pixels for the display
            // density, with its height wrapping the content.
            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    550, getResources().getDisplayMetrics());
            getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // After recreation, a stored transfer selection, if there is one, replaces the one in the
        // shared manager before the views are set up.
        if (savedInstanceState != null) {
            TransferUserSelectionModel model = (TransferUserSelectionModel) getObjectPreference(StorageKeys.TRANSFER_SELECTION, "TD");
            if (model != null)
                this.transferManager.setSelection(model);
        }

        // initViews must run before setupAdapter, because setupAdapter uses the recycler view that
        // initViews finds.
        initViews();
        setupSearchField();
        setupAdapter();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A search dropped in onStop is sent again for the current query.
        if (searchCancelledOnStop) {
            searchCancelledOnStop = false;
            TextInputEditText editText = findViewById(R.id.et_searchTransfer);
            String query = String.valueOf(editText.getText()).trim();
            // Queries shorter than three characters are not searched, the same threshold as
            // onTextChanged. The new id makes any reply to the dropped request stale.
            if (query.length() >= 3) {
                nextRequestId(this);
                getGroupedItems(this).clear();
                searchTransfers(this, query);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // A visible progress bar means a reply is still pending. The cancel below drops that
        // request, so the flag asks onStart to search again.
        if (progressBar.getVisibility() == View.VISIBLE) {
            searchCancelledOnStop = true;
        }
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("AUTOCOMPLETE");
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        // Without extras, fromOrigin stays false and the pick goes to the destination.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            fromOrigin = bundle.getBoolean("isFrom");
        }

        progressBar = findViewById(R.id.pb_transfer);

        recyclerView = findViewById(R.id.recycler_view_transfer_list);
        recyclerView.setOnTouchListener(hideKeyboardListener);
    }

    public final void setupAdapter() {
        // The header is added only when at least one stored destination exists, so an empty
        // history shows an empty list.
        recentTransfers = (List<TransferDestinationModel>) getObjectPreference(StorageKeys.RECENT_TRANSFER_DESTINATIONS, "TLSP");
        if (recentTransfers != null && recentTransfers.size() > 0) {
            recentItems.add(new SectionItemTitle(getString(R.string.title_recent_searches)));
            recentItems.addAll(recentTransfers);
        }

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new TransferListAdapter();
        recyclerView.setAdapter(adapter);

        // Row taps go through selectItem to onItemSelected, which ignores section headers.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(TransferListActivity.this, position);
            }
        }));

        // The screen starts in recent mode, so rows are bound as TransferDestinationModel.
        showItems(recentItems, false);
    }

    public final void setupSearchField() {
        TextInputEditText editText = findViewById(R.id.et_searchTransfer);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every branch advances the request id first, so a reply to any earlier query is
                // ignored. Empty text restores the recent list. One or two characters hide the
                // list without searching. Three or more clear old groups, hide the list, cancel
                // queued AUTOCOMPLETE requests and search. Length is measured after trimming, so "
                // ab " counts as 2.
                if (s.toString().trim().length() == 0) {
                    nextRequestId(TransferListActivity.this);
                    applyItems(TransferListActivity.this, getRecentItems(TransferListActivity.this), false);

                } else if (s.toString().trim().length() < 3) {
                    nextRequestId(TransferListActivity.this);
                    getRecyclerView(TransferListActivity.this).setVisibility(View.INVISIBLE);
                } else {
                    nextRequestId(TransferListActivity.this);
                    getGroupedItems(TransferListActivity.this).clear();
                    getRecyclerView(TransferListActivity.this).setVisibility(View.INVISIBLE);

                    RequestQueueManager
                            .getInstance(TransferListActivity.this
                                    .getApplicationContext()).cancelAll("AUTOCOMPLETE");

                    searchTransfers(TransferListActivity.this, s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static void selectItem(TransferListActivity activity, int position) {
        activity.onItemSelected(position);
    }

    /****************
     * Click Listener
     ****************/
    public final void onItemSelected(int pos) {
        // Section headers cannot be selected. In autocomplete mode, an airport passes its country
        // name as the last value and any other type passes its destination name. Recent entries
        // pass their stored fields unchanged.
        if (!items.get(pos).isSection()) {
            if (autoCompleteMode) {
                AutoCompleteTransferPoints selectedPoint = (AutoCompleteTransferPoints) items.get(pos);
                finishWithSelection(selectedPoint.getId(), selectedPoint.getName(), selectedPoint.getType().toString(),
                                selectedPoint.getType().equals(EnumTransferPointTypes.AIRPORT) ? 
                                selectedPoint.getCountryName() : selectedPoint.getDestinationName());
            } else {
                TransferDestinationModel selectedPoint = (TransferDestinationModel) items.get(pos);
                finishWithSelection(selectedPoint.getTransferCode(),
                        selectedPoint.getTransferName(), selectedPoint.getTransferType(), selectedPoint.getDestinationName());
            }
        }
    }
    /*******************************
     * Show Items
     *******************************/

    public final void showItems(List<Item> items, boolean autoCompleteMode) {
        // The mode is set before updateItems triggers rebinding, because PointViewHolder casts
        // each row according to it.
        this.autoCompleteMode = autoCompleteMode;
        recyclerView.setVisibility(View.VISIBLE);
        adapter.updateItems(items);
        recyclerView.scrollToPosition(0);
    }

    /*******************************
     * Autocomplete Request
     *******************************/

    //Grouping results according to categories
    public final void groupAutoCompleteResults(List<AutoCompleteTransferPoints> pointList) {

        List<AutoCompleteTransferPoints> airportList = new ArrayList<>();
        List<AutoCompleteTransferPoints> hotelList = new ArrayList<>();
        List<AutoCompleteTransferPoints> destinationList = new ArrayList<>();
        List<AutoCompleteTransferPoints> cityList = new ArrayList<>();
        List<AutoCompleteTransferPoints> zoneList = new ArrayList<>();
        List<AutoCompleteTransferPoints> landmarkList = new ArrayList<>();

        // Sorts points into buckets by type while keeping the server's order within each type.
        // Points of any type outside these six cases are left out.
        for (AutoCompleteTransferPoints point : pointList) {
            switch (point.getType()) {
                case AIRPORT:
                    airportList.add(point);
                    break;
                case HOTEL:
                    hotelList.add(point);
                    break;
                case CITY:
                    cityList.add(point);
                    break;
                case DESTINATION:
                    destinationList.add(point);
                    break;
                case ZONE:
                    zoneList.add(point);
                    break;
                case LANDMARK:
                    landmarkList.add(point);
                    break;
            }
        }

        // Sections are appended in a fixed order: airports, hotels, cities, districts,
        // destinations, landmarks. Each has a title, and an empty one is omitted. For example,
        // [HOTEL a, AIRPORT b, HOTEL c] becomes [Airports title, b, Hotels title, a, c].
        if (airportList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_flight_airports)));
            groupedItems.addAll(airportList);
        }
        if (hotelList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_hotel_hotels)));
            groupedItems.addAll(hotelList);
        }
        if (cityList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_general_city)));
            groupedItems.addAll(cityList);
        }
        if (zoneList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_hotel_district)));
            groupedItems.addAll(zoneList);
        }
        if (destinationList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_transfer_destination)));
            groupedItems.addAll(destinationList);
        }
        if (landmarkList.size() > 0) {
            groupedItems.add(new SectionItemTitle(getString(R.string.title_transfer_landmark)));
            groupedItems.addAll(landmarkList);
        }
        showItems(groupedItems, true);
    }

    public final void requestAutoComplete(String query) {
        // requestCount only counts sends. Staleness is judged by requestId, the id that is current
        // when this request starts.
        requestCount++;
        final int requestId = latestRequestId;
        progressBar.setVisibility(View.VISIBLE);

        // The query is URL-encoded into a query= parameter.
        String encodedQuery = "query=" + StringUtils.encodeUrl(query);

        new BusPriceDetailRequest(getApplicationContext()).getTransferPointAutoComplete(encodedQuery, new Response.Listener<GetTransferAutoComplete.Response>() {
            @Override
            public void onResponse(GetTransferAutoComplete.Response response) {
                // Progress is hidden on every reply, whether stale or not.
                progressBar.setVisibility(View.GONE);

                // The secure-check value is saved from any non-null reply, before error handling.
                if (response != null) {
                    AppSession.getInstance().saveSecureCheck(
                            TransferListActivity.this.getApplicationContext(),
                            response.getSecureCheck());
                }

                // Error code REST039, compared without regard to case, shows the server's user
                // message. Otherwise points are grouped and shown only when the reply has a point
                // list and its id still equals latestRequestId. A stale reply, or one without
                // points, leaves the screen unchanged.
                if (response != null && response.getError() != null && response.getError().getCode() != null
                        && response.getError().getCode().equalsIgnoreCase("REST039")) {
                    reportErrorText(
                            TransferListActivity.this,
                            response.getError().getUserMessage());
                } else {
                    if (response != null && response.getResult() != null && response.getResult().getPoints() != null
                            && requestId == getLatestRequestId(TransferListActivity.this)) {
                        groupResults(TransferListActivity.this, response.getResult().getPoints());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

                // A null error falls back to the generic no-result text. Nothing is shown once the
                // activity is finishing.
                String errMsg =
                        error != null ? VolleyErrorMapper.getErrorMessage(error, getApplicationContext()) :
                                getString(R.string.warning_general_no_result);

                if (!isFinishing())
                    reportError(TransferListActivity.this, errMsg);
            }
        });
    }

    /*******************************
     * Recycler View Adapter
     ******************************/

    public class TransferListAdapter extends RecyclerView.Adapter<TransferListAdapter.BaseViewHolder> {

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

            // View type 1 marks a section header and uses the dark header layout. Every other item
            // is type 2 and uses the point row layout.
            final View view = LayoutInflater.from(viewGroup.getContext()).
                    inflate(viewType == 1 ? R.layout.listitem_section_header_darkblue : R.layout.listitem_hotels_list,
                            viewGroup, false);

            BaseViewHolder holder;

            if (viewType == 1) {
                holder = new SectionViewHolder(view);
            } else {
                holder = new PointViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
            // Rows are read from the activity's items list, which setItems refills before calling
            // notifyDataSetChanged.
            viewHolder.bind(items.get(position), position);
        }

        @Override
        public int getItemViewType(int position) {
            Item item = items.get(position);
            return item.isSection() ? 1 : 2;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void updateItems(List<Item> items) {
            setItems(items);
        }

        /**
         * Copies the entries into the activity's items list instead of keeping the caller's list.
         * Later changes to groupedItems or recentItems therefore appear only after showItems runs
         * again.
         */
        public final void setItems(List<Item> items) {
            TransferListActivity.this.items.clear();
            TransferListActivity.this.items.addAll(items);
            notifyDataSetChanged();
        }

        //View Holders

        //Header Section
        public class SectionViewHolder extends BaseViewHolder {

            public TextView titleText;

            public SectionViewHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bind(Item data, int position) {
                super.bind(data, position);

                SectionItemTitle section = (SectionItemTitle) data;
                titleText.setText(section.getTitle());
            }
        }

        //Transfer points
        public class PointViewHolder extends BaseViewHolder {

            public TextView whereText;

            public PointViewHolder(View itemView) {
                super(itemView);
                whereText = itemView.findViewById(R.id.tv_where);
            }

            @Override
            public void bind(Item data, int position) {
                super.bind(data, position);

                // Autocomplete rows show "name - country" for airports and "name (destination)"
                // for other types, using an empty string for a missing part. Recent rows show
                // "name, destination", or just the name when the destination is null.
                if (isAutoComplete(TransferListActivity.this)) {
                    AutoCompleteTransferPoints transferPoint = (AutoCompleteTransferPoints) data;
                    if (!transferPoint.getType().equals(EnumTransferPointTypes.AIRPORT))
                        whereText.setText(String.format("%s (%s)", transferPoint.getName(),
                                transferPoint.getDestinationName()!= null ? transferPoint.getDestinationName():""));
                    else
                        whereText.setText(String.format("%s - %s", transferPoint.getName(),
                                transferPoint.getCountryName() != null ? transferPoint.getCountryName():""));
                } else {
                    TransferDestinationModel transferPoint = (TransferDestinationModel) data;
                    String val = transferPoint.getTransferName();
                    if (transferPoint.getDestinationName() != null)
                        val += ", " + transferPoint.getDestinationName();
                    whereText.setText(val);
                }
            }
        }

        /**
         * The default bind does nothing. Subclasses call it first and then fill their own views.
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
            public BaseViewHolder(View itemView) {
                super(itemView);
            }

            public void bind(Item data, int position) {
            }
        }
    }

    /**
     * Both methods forward to showError. reportErrorText carries the server's message and
     * reportError a mapped network error.
     */
    public static void reportErrorText(TransferListActivity activity, String message) {
        activity.showError(message);
    }

    public static void reportError(TransferListActivity activity, String message) {

        activity.showError(message);
    }

    /**
     * Static wrappers and accessors used by the listeners and holders. Each reads from, or
     * forwards to, the activity passed in.
     */
    public static void groupResults(TransferListActivity activity, List<AutoCompleteTransferPoints> points) {
        activity.groupAutoCompleteResults(points);
    }

    /**
     * Returns the id from before the increment. The callers here use the call only to advance
     * latestRequestId.
     */
    public static int nextRequestId(TransferListActivity activity) {
        return activity.latestRequestId++;
    }

    public static List<Item> getGroupedItems(TransferListActivity activity) {
        return activity.groupedItems;
    }

    public static RecyclerView getRecyclerView(TransferListActivity activity) {
        return activity.recyclerView;
    }

    public static void applyItems(TransferListActivity activity, List<Item> items, boolean autoCompleteMode) {
        activity.showItems(items, autoCompleteMode);
    }

    public static void searchTransfers(TransferListActivity activity, String query) {
        activity.requestAutoComplete(query);
    }

    public static List<Item> getItems(TransferListActivity activity) {
        return activity.items;
    }

    public static int getLatestRequestId(TransferListActivity activity) {
        return activity.latestRequestId;
    }

    public static int getRequestCount(TransferListActivity activity) {
        return activity.requestCount;
    }

    public static ProgressBar getProgressBar(TransferListActivity activity) {
        return activity.progressBar;
    }

    public static boolean isAutoComplete(TransferListActivity activity) {
        return activity.autoCompleteMode;
    }

    public static List<Item> getRecentItems(TransferListActivity activity) {
        return activity.recentItems;
    }


    /**
     * Keeps at most 10 entries, newest first. A point whose code matches an existing entry is not
     * added and nothing is saved; a null code never counts as a match. For example, with 10
     * entries a new code is inserted at index 0, the oldest entry at index 10 is removed, and the
     * list is saved under TLSP.
     */
    public final void addToRecent(TransferDestinationModel point) {
        if (recentTransfers == null) {
            recentTransfers = new ArrayList<>();
        }
        boolean found = false;

        for (TransferDestinationModel s : recentTransfers) {
            if (s.getTransferCode() != null && point.getTransferCode() != null &&
                    s.getTransferCode().equals(point.getTransferCode())) {
                found = true;
                break;
            }
        }

        if (!found) {
            recentTransfers.add(0, point);
            if (recentTransfers.size() > 10)
                recentTransfers.remove(recentTransfers.size() - 1);
            putObjectPreference(recentTransfers, "TLSP");
        }
    }

    /**
     * Builds a new TransferDestinationModel from the chosen values and stores it as the origin or
     * destination according to fromOrigin. Only autocomplete picks are added to recents; picks
     * from the recent list are not added again. The whole selection is persisted under TD before
     * the screen closes.
     */
    public final void finishWithSelection(String code, String name, String type, String destinationName) {
        TransferDestinationModel destination = new TransferDestinationModel();
        destination.setTransferCode(code);
        destination.setTransferName(name);
        destination.setTransferType(type);
        destination.setDestinationName(destinationName);

        if (fromOrigin) {
            transferManager.getSelection().setFromDestination(destination);
        } else{
            transferManager.getSelection().setToDestination(destination);
        }

        if (autoCompleteMode) {
            addToRecent(destination);
        }

        putObjectPreference(transferManager.getSelection(), "TD");
        finish();
    }

}
