/*
 * Lets the user pick a yacht, country, city or district by typing into a search field and choosing
 * from a grouped autocomplete list. Each edit of three or more characters cancels queued requests,
 * clears the previous results and starts a new autocomplete request. The response is grouped by
 * type into four lists and flattened into sectionItems, with a header before each non-empty group,
 * then shown through a new adapter. Tapping a result row writes its id and name into one of two
 * selection models held by SearchCriteriaManager and closes the screen. The caller therefore reads
 * the choice from that store rather than from an Intent result.
 */
package com.cyneto.activity.yacht;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.sectionitem.Item;
import com.cyneto.models.sectionitem.SectionItemTitle;
import com.cyneto.models.yacht.YachtUserSelectionModel;
import com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteModel;
import com.cyneto.service.models.yachtAutoComplete.YachtAutoCompleteResponseModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;
import app.core.managers.SearchCriteriaManager;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.ArrayList;
import java.util.List;

public class YachtListActivity extends BaseActivity{
	/**
	 * Raw results of the latest accepted response; replaced wholesale in onResponse and split into
	 * the four typed lists below by groupResultsByType.
	 */
	private List<YachtAutoCompleteModel> autoCompleteResults = new ArrayList<>();
	private List<YachtAutoCompleteModel> cities = new ArrayList<>();
	private List<YachtAutoCompleteModel> districts = new ArrayList<>();
	private List<YachtAutoCompleteModel> yachtNames = new ArrayList<>();
	private List<YachtAutoCompleteModel> countries = new ArrayList<>();
	
	private TextInputEditText searchInput;
	private RecyclerView recyclerView;
	private ProgressBar progressBar;

    private YachtUserSelectionModel selection;
    private YachtUserSelectionModel searchResultSelection;
    
    private boolean isResultScreenSearch;
    
    /**
     * textVersion and requestVersion both start at 0 and each is bumped once per query of three or
     * more characters, so a response whose captured version differs from textVersion belongs to
     * older text and is dropped.
     */
    private int textVersion = 0;
    private int requestVersion = 0;

	@Override
	public int getLayoutId() {
		return R.layout.activity_yacht_list;
	}

	@Override
	public String getScreenTitle() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The list is hidden on every edit, including when the text drops below three
                // characters; it becomes visible again only in showList.
                recyclerView.setVisibility(View.GONE);
                // Queries shorter than three characters send nothing: queued requests under
                // requestTag are cancelled and the spinner is hidden, but textVersion is not
                // bumped and sectionItems is left as it is until the next long enough query.
                if (s.length() < 3) {
                    RequestQueueManager.getInstance(getApplicationContext()).cancelAll(requestTag);
                    progressBar.setVisibility(View.GONE);
                    return;
                }

                textVersion++;
                // buildSectionItems only appends, so sectionItems must be emptied here before each
                // new request or rows from earlier queries would pile up.
                sectionItems.clear();
                autoCompleteResults.clear();

                // cancel previous requests
                RequestQueueManager.getInstance(getApplicationContext()).cancelAll(requestTag);

                // The text is trimmed before sending, so a trailing space does not produce a
                // different query.
                requestYachts(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
	}

    @Override
    public void onDestroy() {
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll(requestTag);
        super.onDestroy();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(){
        // Both selections come from the shared store; selectItem writes into one of them, which is
        // how the choice reaches the calling screen.
        SearchCriteriaManager store = SearchCriteriaManager.getInstance();
        selection = store.getYachtSelection();
        searchResultSelection = store.getYachtSearchSelection();
        
        Bundle extras = getIntent().getExtras();
        if(extras != null){
        	// Without extras the flag stays false and picks go into the main yacht selection.
        	isResultScreenSearch = extras.getBoolean("isYachtResultScreenSearch", false);
        }

		progressBar = findViewById(R.id.pb_yacht);
		searchInput = findViewById(R.id.et_searchYacht);
        recyclerView = findViewById(R.id.recycler_view_yacht);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setOnTouchListener(hideKeyboardListener);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext()
                , new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectItem(position);
            }
        }));
    }

    /**
     * Flat list the adapter renders, with SectionItemTitle headers interleaved with
     * YachtAutoCompleteModel rows; positions from the click listener index straight into it.
     */
    private List<Item> sectionItems = new ArrayList<>();


    private void showList(){
        // Grouping must run first, since buildSectionItems reads the four typed lists it fills.
        groupResultsByType();
        buildSectionItems();

        recyclerView.setVisibility(View.VISIBLE);

        // A new adapter is set each time instead of notifying the old one; it keeps no copy and
        // reads sectionItems directly.
        YachtResultsAdapter adapter = new YachtResultsAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void groupResultsByType() {
        yachtNames.clear();
        districts.clear();
        cities.clear();
        countries.clear();

        // Type codes 9, 1, 3 and 4 go to the yacht name, country, city and district lists; an item
        // with any other type is left out of the displayed list.
        for (int i = 0; i < autoCompleteResults.size(); i++) {
            YachtAutoCompleteModel item = autoCompleteResults.get(i);
            switch (item.getType()) {

                case 9:
                    yachtNames.add(item);
                    break;

                case 1:
                    countries.add(item);
                    break;

                case 3:
                    cities.add(item);
                    break;

                case 4:
                    districts.add(item);
                    break;
            }
        }
    }

    private void buildSectionItems() {

        // Sections are added in the fixed order country, city, district, yacht name, each with a
        // header only when non-empty. Example: two cities and one yacht give city header, city,
        // city, yacht-name header, yacht, five rows in all.
        if(countries != null && countries.size() > 0){
            sectionItems.add(new SectionItemTitle(getString(R.string.title_general_country)));
            sectionItems.addAll(countries);
        }

        if (cities != null && cities.size() > 0) {
            sectionItems.add(new SectionItemTitle(getString(R.string.title_general_city)));
            sectionItems.addAll(cities);
        }

        if (districts != null && districts.size() > 0) {
            sectionItems.add(new SectionItemTitle(getString(R.string.title_general_district)));
            sectionItems.addAll(districts);
        }

        if (yachtNames != null && yachtNames.size() > 0) {
            sectionItems.add(new SectionItemTitle(getString(R.string.title_yacht_name)));
            sectionItems.addAll(yachtNames);
        }
    }

    private class YachtResultsAdapter extends RecyclerView.Adapter<YachtResultsAdapter.BaseViewHolder> {

        // 1: section header, 2: result row
        @Override
        public int getItemViewType(int position) {
            return sectionItems.get(position).isSection() ? 1 : 2;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // The view type picks the layout and the holder together, so a header always binds
            // through SectionViewHolder and a result row through ResultViewHolder, which keeps the
            // casts in bind valid.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType == 1 ?
                            R.layout.listitem_section_header_darkblue :
                            R.layout.listitem_hotels_list
                            , parent, false);

            return viewType == 1 ?
                    new SectionViewHolder(view) :
                    new ResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(sectionItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return sectionItems.size();
        }

        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

            public BaseViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * The default bind does nothing; each subclass overrides it and casts the item to its
             * own type.
             */
            public void bind(Item item, int position) {

            }
        }

        public class SectionViewHolder extends BaseViewHolder {

            private TextView titleView;

            public SectionViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_sectionTitle);
            }

            @Override
            public void bind(Item item, int position) {
                SectionItemTitle sectionItem = (SectionItemTitle) item;
                titleView.setText(sectionItem.getTitle());
            }
        }

        public class ResultViewHolder extends BaseViewHolder {

            private TextView label;

            public ResultViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_where);
            }

            @Override
            public void bind(Item item, int position) {
                YachtAutoCompleteModel model = (YachtAutoCompleteModel) item;
                label.setText(model.getName());
            }
        }
    }

    private void selectItem(int position) {

        Item item = sectionItems.get(position);
        // Headers are not selectable; a tap on one leaves the screen open.
        if (item.isSection()) return;

        YachtAutoCompleteModel model = (YachtAutoCompleteModel) sectionItems.get(position);
        // The flag decides which shared model receives the pick: the search-result model when the
        // screen was opened with isYachtResultScreenSearch true, otherwise the main selection.
        if(isResultScreenSearch){
        	searchResultSelection.setId(model.getId());
        	searchResultSelection.setName(model.getName());
        }else{
	        selection.setId(model.getId());
	        selection.setName(model.getName());
        }

        // finish() is called without setResult, so the caller receives RESULT_CANCELED and must
        // read the choice from SearchCriteriaManager.
        finish();
    }

    /**
     * Tag passed to RequestQueueManager.cancelAll on every new query, on short text and in
     * onDestroy.
     */
    private String requestTag = "GET_LIST_DATA";

    private void requestYachts(String query){

        requestVersion++;
        // Captured per request so its callback can compare it with textVersion when the response
        // arrives.
        final int version = requestVersion;

        progressBar.setVisibility(View.VISIBLE);

        // The query is URL-encoded before it is put into the parameter string.
        String urlParameter = "query=" + StringUtils.encodeUrl(query);

        BusPriceDetailRequest request = new BusPriceDetailRequest(getApplicationContext());
        request.getYachtAutoComplete(urlParameter, new Response.Listener<YachtAutoCompleteResponseModel.Response>() {

            @Override
            public void onResponse(YachtAutoCompleteResponseModel.Response response) {
                // The spinner is hidden on any response, even one that is later dropped as
                // outdated.
                progressBar.setVisibility(View.GONE);

                if(response != null){
                	// The secure check is saved from every non-null response before the error
                	// check, so error responses update it too.
                	AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }
                
                // An error coded REST039, compared ignoring case, shows its user message and no
                // list; any other response is shown only if it carries a yacht list.
                if (response != null
                        && response.getError() != null
                        && response.getError().getCode() != null
                        && response.getError().getCode().equalsIgnoreCase("REST039")) {

                    showAlert(response.getError().getUserMessage());

                } else if (response != null
                        && response.getResult() != null
                        && response.getResult().getYachts() != null) {

                    // only the response to the latest typed text is shown
                    if(version == textVersion){
                        autoCompleteResults = response.getResult().getYachts();
                        showList();
                    }

                }
            }
        },new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);

                // A null error falls back to the generic no-result text instead of the mapped
                // message.
                String message = error != null ?
                        VolleyErrorMapper.getErrorMessage(error, getApplicationContext())
                        : getString(R.string.warning_general_no_result);

                // No alert is raised once the activity is finishing, for example after a selection
                // has closed it.
                if(!isFinishing()){
                    showAlert(message);
                }
            }
        });
    }
}
