/*
 * Shows the price list of the tour currently held by the DailyTourSelectionManager singleton and
 * returns the tapped row's position to the caller. onCreate reads the selection, sets the
 * dailyTour flag from the sale type, adjusts the date column headers, then attaches the inner
 * adapter. The adapter reads that same flag for every row, so the flag has to be set before the
 * adapter is attached. A tap goes to onPriceSelected, which returns the position under "index"
 * with RESULT_OK and closes the screen.
 */
package com.cyneto.activity.dailytour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.tourSearch.TourPriceModel;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.DailyTourSelectionManager;

import java.util.List;

public class DialogDailyTourPrices extends BaseActivity{

    /**
     * Shared singleton holding the selected tour name, its sale type and the price list this
     * screen reads; it is taken in the constructor, so it is available before onCreate runs.
     */
    public DailyTourSelectionManager tourData;
    /**
     * True when the sale type equals "DAILY" ignoring case (for example "daily"); in that case
     * only a single date column is shown, both in the header and in every row.
     */
    public boolean dailyTour;

    public DialogDailyTourPrices(){
        this.tourData = DailyTourSelectionManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_tour_prices_list;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is built only on a fresh launch; when it is restored from saved state it
        // closes without calling setResult, so the caller gets the default canceled result.
        if(savedInstanceState == null) {
            TextView tourNameTv = findViewById(R.id.tv_tourName);
            tourNameTv.setText(this.tourData.getSelection().getSelectedTourName());

            this.dailyTour = this.tourData.getSelection().getTourSaleType().equalsIgnoreCase("DAILY");

            TextView titleStartDateTv = findViewById(R.id.tv_titleStartDate);
            TextView titleEndDateTv = findViewById(R.id.tv_titleEndDate);

            // For daily tours the end date header is removed and the start date header is
            // relabelled as a general date, which matches the rows hiding their end date.
            if(this.dailyTour){
                titleEndDateTv.setVisibility(View.GONE);
                titleStartDateTv.setText(getString(R.string.title_general_date));
            }

            // A null or empty price list leaves the RecyclerView with no layout manager or
            // adapter, so the list area stays empty and no tap can produce a result.
            if(this.tourData.getTourPrices()!= null && this.tourData.getTourPrices().size() > 0) {

                RecyclerView recyclerView = findViewById(R.id.recyclerView_tourPrices);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
                DailyPriceAdapter adapter= new DailyPriceAdapter(this.tourData.getTourPrices());
                recyclerView.setAdapter(adapter);
                // Touches are caught by a touch listener on the whole RecyclerView rather than per
                // row, and the touched adapter position is passed on.
                recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        onPriceSelected(position);
                    }
                }));
            }
        }else{
            finish();
        }
    }

    /**
     * The position indexes tourPrices directly, because the adapter wraps that list unchanged;
     * tapping the third row returns "index" = 2.
     */
    public final void onPriceSelected(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("index",position);
        Intent returnIntent = new Intent();
        returnIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Binds one TourPriceModel per row, showing the start date, an optional end date and the
     * price.
     */
    public class DailyPriceAdapter extends RecyclerView.Adapter<DailyPriceAdapter.PriceViewHolder>{

        /**
         * Holds the list reference passed in from the selection manager; rows are read from it on
         * every bind.
         */
        public List<TourPriceModel> tourPrices;

        public DailyPriceAdapter(List<TourPriceModel> tourPrices) {
            this.tourPrices = tourPrices;
        }

        @Override
        public void onBindViewHolder(PriceViewHolder holder, int position) {

            TourPriceModel priceItem = tourPrices.get(position);
            holder.startDateView.setText(priceItem.getStartDate());

            // Rows are recycled, so visibility is set explicitly in both branches; otherwise a
            // reused row could keep a hidden or stale end date.
            if(dailyTour){
                holder.endDateView.setVisibility(View.GONE);
            }else {
                holder.endDateView.setVisibility(View.VISIBLE);
                holder.endDateView.setText(priceItem.getEndDate());
            }

            // Price text is the formatted total, a space, then the currency value from the model.
            holder.priceView.setText(String.format("%s %s",decimalFormat.format(priceItem.getTotalPrice()), priceItem.getCurrency()));

        }

        @Override
        public int getItemCount() {
            return tourPrices.size();
        }

        @Override
        public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
            View priceListItem = inflater.inflate(R.layout.listitem_dailytour_prices, parent, false);
            PriceViewHolder vh = new PriceViewHolder(priceListItem);
            return vh;
        }

        public class PriceViewHolder extends RecyclerView.ViewHolder{

            public TextView startDateView;
            public TextView endDateView;
            public TextView priceView;
            public PriceViewHolder(View itemView) {
                super(itemView);
                startDateView = itemView.findViewById(R.id.tv_startDate);
                endDateView = itemView.findViewById(R.id.tv_endDate);
                priceView = itemView.findViewById(R.id.tv_price_dailytour);
            }
        }
    }
}
