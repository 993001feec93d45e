/*
 * Fetches the list of airline online check-in links, shows them sorted by airline name with each
 * airline's icon and check-in start hour, and opens the tapped link in
 * FlightOnlineCheckinActivity. onCreate takes the image loader from the shared request queue and
 * starts the request. A response with a result fills airlineUrls and builds the RecyclerView. The
 * adapter and the click handler both index into that list, so it is sorted before the adapter is
 * attached. A request still pending when the screen is destroyed is cancelled by its tag.
 */
package com.cyneto.activity.checkin;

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
import com.cyneto.service.models.checkinLinks.AirlineCheckinURLModel;
import com.cyneto.service.models.checkinLinks.AirlineCheckinUrlsResponseModel;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CheckinLinksActivity extends BaseActivity {

    /**
     * Null until a response with check-in URLs arrives; setupRecyclerView and everything that
     * reads the list run only after that.
     */
    public List<AirlineCheckinURLModel> airlineUrls;

    public ImageLoader imageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_checkin_links;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.Checkin_Links);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RequestQueueManager provider = RequestQueueManager.getInstance(getApplicationContext());
        imageLoader = provider.getImageLoader();

        loadCheckinUrls();
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        // Cancels pending requests tagged "GET_LIST_DATA". This must stay the same tag that
        // showCancellableProgress receives.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_LIST_DATA");
        super.onDestroy();
    }

    public final void loadCheckinUrls() {
        showCancellableProgress("GET_LIST_DATA", true);

        new BusPriceDetailRequest(getApplicationContext()).fetchCheckinUrls(
                new Response.Listener<AirlineCheckinUrlsResponseModel.Response>() {
                    @Override
                    public void onResponse(AirlineCheckinUrlsResponseModel.Response response) {
                        dismissProgress();

                        if (response != null) {
                            // The secure-check value is saved from any non-null response,
                            // including one that carries an error, before the result is examined.
                            AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                        }

                        // Three outcomes: a list of URLs builds the screen; an error with a user
                        // message shows that message; anything else shows the generic no-result
                        // warning.
                        if (response != null && response.getResult() != null
                                && response.getResult().getCheckinURLs() != null) {
                            airlineUrls = response.getResult().getCheckinURLs();

                            setupRecyclerView();
                        } else if (response != null && response.getError() != null
                                && response.getError().getUserMessage() != null) {

                            showAlert(response.getError().getUserMessage(), true);

                        } else {

                            showAlert(getResources().getString(R.string.warning_general_no_result));

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgress();

                        // A null error only closes the progress indicator and shows no alert.
                        if (error != null) {
                            showAlert(VolleyErrorMapper.getErrorMessage(error, getApplicationContext()), true);
                        }
                    }
                }
        );
    }

    public final void setupRecyclerView() {
        // Sorting before the adapter is attached means on-screen positions and the indices used by
        // openCheckinLink refer to the same order.
        sortByAirlineName();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        RecyclerView rv = findViewById(R.id.recycler_view_checkinList);
        rv.setLayoutManager(mLayoutManager);
        rv.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        rv.setAdapter(new AirlineAdapter());
        rv.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The tapped position is used directly as an index into airlineUrls.
                openCheckinLink(i);
            }
        }));
    }

    public final void sortByAirlineName() {
        Collections.sort(airlineUrls, new Comparator<AirlineCheckinURLModel>() {
            @Override
            public int compare(AirlineCheckinURLModel lhs, AirlineCheckinURLModel rhs) {

                if (lhs.getAirlineName() != null && rhs.getAirlineName() != null) {
                    return lhs.getAirlineName().compareTo(rhs.getAirlineName());
                } else {
                    // When at least one name is null, null names sort after named entries: a null
                    // on the left gives 1 - 0 = 1, a null on the right gives 0 - 1 = -1, and two
                    // nulls compare equal.
                    return (lhs.getAirlineName() == null ? 1 : 0) - (rhs.getAirlineName() == null ? 1 : 0);
                }
            }
        });
    }

    public final void openCheckinLink(int pos) {
        Intent intent = new Intent(getApplicationContext(), FlightOnlineCheckinActivity.class);
        // The URL travels under "checkinUrl", the key FlightOnlineCheckinActivity reads.
        intent.putExtra("checkinUrl", airlineUrls.get(pos).getCheckinURL());
        startActivity(intent);
    }

    public class AirlineAdapter extends RecyclerView.Adapter<AirlineAdapter.AirlineViewHolder> {

        public class AirlineViewHolder extends RecyclerView.ViewHolder {

            public TextView airlineNameView;
            public TextView startHourView;
            public NetworkImageView airlineFlagView;

            public AirlineViewHolder(View itemView) {
                super(itemView);

                airlineNameView = itemView.findViewById(R.id.tv_airlineName);
                startHourView = itemView.findViewById(R.id.tv_startHour);
                airlineFlagView = itemView.findViewById(R.id.iv_airline_flag);
            }
        }

        @Override
        public AirlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_checkin_links, parent, false);
            return new AirlineViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(AirlineViewHolder holder, int position) {
            AirlineCheckinURLModel item = airlineUrls.get(position);

            holder.airlineNameView.setText(item.getAirlineName());
            // The start hour is passed as text into the formatted string resource.
            holder.startHourView.setText(getString(R.string.title_airline_checkinurl_hour, String.valueOf(item.getStartHour())));

            // Without an airline code the row clears its image URL and shows a transparent image,
            // so a reused row does not keep another airline's icon.
            if (item.getAirlineCode() != null) {
                holder.airlineFlagView.setImageUrl(ImageUtils.getAirlineIconUrl(item.getAirlineCode()), imageLoader);
            } else {
                holder.airlineFlagView.setImageUrl(null, imageLoader);
                holder.airlineFlagView.setImageResource(android.R.color.transparent);
            }
        }

        @Override
        public int getItemCount() {
            return airlineUrls.size();
        }
    }
}
