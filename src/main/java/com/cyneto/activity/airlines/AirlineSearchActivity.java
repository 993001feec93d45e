/*
 * Lets the user pick an airline from a searchable list and returns the choice to the caller as a
 * result intent. Airlines come from the app session; if that list is empty, a loader is started
 * under a cancellable progress. onAirlinesLoaded then shows the list or a warning. The full list
 * is sorted once, and a filtered copy drives the adapter. The text watcher rebuilds that filtered
 * list in place, and a row click returns the entry at that position in the filtered list.
 */
package com.cyneto.activity.airlines;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.getAllAirlines.AirlinesModel;
import com.cyneto.util.general.ImageUtils;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.textfield.TextInputEditText;

import app.core.managers.AppSession;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.AirlineLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AirlineSearchActivity extends BaseActivity {

    /**
     * airlines is the sorted source list. filteredAirlines is the same list instance the adapter
     * displays, so it is only cleared and refilled, never replaced.
     */
    public List<AirlinesModel> airlines = new ArrayList<>();
    public List<AirlinesModel> filteredAirlines = new ArrayList<>();

    public ListView listView;
    public ImageLoader imageLoader;
    public Intent resultIntent = new Intent();
    public AirlineAdapter adapter;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageLoader = RequestQueueManager.getInstance(getApplicationContext()).getImageLoader();
        listView =findViewById(R.id.lv_search_airline);
        listView.setOnTouchListener(hideKeyboardListener);

        // The tag "GET_AIRLINES" links this progress to the requests that onDestroy cancels.
        if (AppSession.getInstance().getAirlines() != null && AppSession.getInstance().getAirlines().size() > 0) {
            showAirlines();
        } else {
            showCancellableProgress("GET_AIRLINES", true);
            AirlineLoader loader = new AirlineLoader(getApplicationContext(), null, this, null);
            loader.load();
        }
        setupSearchField();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_AIRLINES");
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_flight_airline);
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_airline_search;
    }

    public final void setupSearchField() {
        TextInputEditText et_SearchAirline = findViewById(R.id.et_searchAirline);
        et_SearchAirline.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the airlines are shown, the adapter is null, so the filtered list changes
                // but no refresh is requested.
                if (airlines != null) {

                    // An empty query restores every airline in sorted order.
                    if (s.length() < 1) {
                        filteredAirlines.clear();
                        filteredAirlines.addAll(airlines);
                    } else {
                        List<AirlinesModel> list = new ArrayList<>();
                        // Case-insensitive substring match on name or code, lowercased with
                        // locale. For example, "ab" matches code "AB" and any name
                        // containing "ab". Entries with a null name and code never match.
                        String search = s.toString().toLowerCase(locale);
                        for (AirlinesModel model : airlines) {
                            if ((model.getName() != null && model.getName().toLowerCase(locale).contains(search)) || (model.getAirlineCode() != null && model.getAirlineCode().toLowerCase(locale).contains(search))) {
                                list.add(model);
                            }
                        }
                        filteredAirlines.clear();
                        filteredAirlines.addAll(list);
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Points airlines at the session list itself, then sorts it in place. The adapter is built on
     * filteredAirlines, so later filtering only needs notifyDataSetChanged.
     */
    public final void showAirlines() {
        airlines = AppSession.getInstance().getAirlines();

        sortAirlines();

        filteredAirlines.clear();
        filteredAirlines.addAll(airlines);

        adapter = new AirlineAdapter(filteredAirlines);

        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
    }

    //Sort ascending
    public final void sortAirlines() {
        // Sorts by name with case-sensitive String.compareTo and puts entries without a name last.
        // For example, names "b", null and "A" sort to "A", "b", null.
        Collections.sort(airlines, new Comparator<AirlinesModel>() {
            @Override
            public int compare(AirlinesModel lhs, AirlinesModel rhs) {
                if (lhs.getName() != null && rhs.getName() != null) {
                    return lhs.getName().compareTo(rhs.getName());
                } else if (lhs.getName() == null && rhs.getName() == null) {
                    return 0;
                } else {
                    return lhs.getName() == null ? 1 : -1;
                }
            }
        });
    }

    public class AirlineAdapter extends BaseAdapter {

        public List<AirlinesModel> airlines;
        public LayoutInflater inflater;

        public AirlineAdapter(List<AirlinesModel> airlines) {
            super();
            this.airlines = airlines;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return airlines.size();
        }

        @Override
        public Object getItem(int position) {
            return airlines.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AirlineViewHolder holder;
            if (convertView == null) {
                holder = new AirlineViewHolder();
                convertView = inflater.inflate(R.layout.listitem_airline_search, parent, false);
                holder.nameView = convertView.findViewById(R.id.tv_airlineName);
                holder.flagView = convertView.findViewById(R.id.iv_airline_flag);
                convertView.setTag(holder);
            } else {
                holder = (AirlineViewHolder) convertView.getTag();
            }

            ((LinearLayout)convertView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    returnSelection(position);
                }
            });

            AirlinesModel model = airlines.get(position);
            if (model != null) {
                String name = model.getName();

                // For example, name "Example Air" with code "EX" shows "Example Air  (EX)" and
                // loads the icon for that code.
                if (model.getAirlineCode() != null) {
                    name += "  " + String.format("(%s)", model.getAirlineCode());
                    holder.flagView.setImageUrl(ImageUtils.getAirlineIconUrl(model.getAirlineCode()), imageLoader);
                } else {
                    // Clearing the URL and setting a transparent image stops a recycled row from
                    // keeping the previous airline's icon.
                    holder.flagView.setImageUrl(null, imageLoader);
                    holder.flagView.setImageResource(android.R.color.transparent);
                }

                holder.nameView.setText(name);
            }

            return convertView;
        }

        public class AirlineViewHolder {
            public TextView nameView;
            public NetworkImageView flagView;
        }
    }

    /**
     * The position indexes filteredAirlines, the same list the adapter shows, so it matches the
     * tapped row under any active filter.
     */
    public final void returnSelection(int position) {
        resultIntent.putExtra("airlineCode", filteredAirlines.get(position).getAirlineCode());
        resultIntent.putExtra("airlineName", filteredAirlines.get(position).getName());
        resultIntent.putExtra("mileName", filteredAirlines.get(position).getMileName());
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Hides the progress shown in onCreate, then either shows the session's airlines or a warning
     * for a failed load.
     */
    public void onAirlinesLoaded(boolean loadSuccessful) {
        dismissProgress();

        if (loadSuccessful) {
            showAirlines();
        } else {
            showAlert(getString(R.string.warning_no_airlines_found), true);
        }
    }
}
