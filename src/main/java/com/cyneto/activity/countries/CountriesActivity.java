/*
 * Runs a country picker. The list comes from the session cache or, when that is empty, from
 * GetCountriesRequester, which reports back through reloadCountries. The full list in allCountries
 * is copied into filteredCountries, which backs CountryListAdapter. Search text rebuilds
 * filteredCountries, and the recent-picks header is removed while a filter is active. Picking a
 * country from either list ends in returnSelection, which puts id, code, name and phone code in
 * the result and finishes. A new pick from the main list is also added to a recent list capped at
 * five, which is stored in preferences.
 */
package com.cyneto.activity.countries;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.GetCountriesRequester;
import app.core.managers.AppSession;
import app.core.storage.keys.StorageKeys;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a country from the full country list or from the recently picked ones.
 */
public class CountriesActivity extends BaseActivity {

    /**
     * Main list. Its header view holds the recent-picks title and nested list.
     */
    public ListView countriesList;

    /**
     * Unfiltered source for filterCountries. It is filled only from the session cache, in onCreate
     * or in reloadCountries.
     */
    public List<CountryModel> allCountries = new ArrayList<CountryModel>();
    /**
     * The same list object is handed to every CountryListAdapter. This lets selectCountry index it
     * by the clicked position.
     */
    public List<CountryModel> filteredCountries = new ArrayList<CountryModel>();
    /**
     * Loaded from preferences and rewritten by selectCountry. It holds at most five entries, with
     * the oldest at index 0.
     */
    public List<CountryModel> recentCountries = new ArrayList<CountryModel>();

    /**
     * Read from the "showPhoneCode" extra, defaulting to false. Both adapters check it before
     * showing a phone-code column.
     */
    public boolean showPhoneCode;
    public ViewGroup headerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_countries;
    }

    @Override
    public boolean isRightMenuEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.title_search_country);
    }

    @SuppressLint("ClickableViewAccessibility")

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The activity is being re-created; close it instead of restoring its state.
            finish();
            return;
        }

        countriesList = findViewById(R.id.lv_countriesList);
        countriesList.setOnTouchListener(hideKeyboardListener);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showPhoneCode = extras.getBoolean("showPhoneCode", false);
        }

        // Inflated against countriesList but not attached, so the list's layout params apply. It
        // is added before any adapter is set on the list.
        headerView = (ViewGroup) getLayoutInflater().inflate(R.layout.headerview_countries, countriesList, false);
        ListView lvRecentSearches = headerView.findViewById(R.id.lv_recentSearches);
        TextView tvRecentSearches = headerView.findViewById(R.id.tv_recentSearches);
        countriesList.addHeaderView(headerView);

        List<CountryModel> countries = AppSession.getInstance().getCountries();
        // A null or empty cache triggers a network request. The lists then stay empty until
        // reloadCountries fills them.
        if (countries == null || countries.size() == 0) {
            fetchCountries();
        } else {
            allCountries.addAll(countries);
            filteredCountries.addAll(countries);
            updateListAdapter();
        }

        TextInputEditText searchBox = findViewById(R.id.et_search_box);
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text restores the unfiltered view. The header count check re-adds the
                // header only when filtering removed it, so it is never added twice. The list is
                // refilled from the session cache rather than from allCountries.
                if (s.length() < 1) {
                    if (countriesList.getHeaderViewsCount() == 0) {
                        countriesList.setAdapter(null);
                        countriesList.addHeaderView(headerView);
                    }
                    filteredCountries.clear();
                    filteredCountries.addAll(AppSession.getInstance().getCountries());
                    updateListAdapter();
                } else {
                    // The query is trimmed first, so "  ger " searches for "ger".
                    filterCountries(s.toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A null or empty stored list hides both the "recent" title and its list inside the
        // header.
        recentCountries = (List<CountryModel>) getObjectPreference(StorageKeys.RECENT_COUNTRIES, "LCM");
        if (recentCountries != null && recentCountries.size() > 0) {
            RecentCountriesAdapter adapter = new RecentCountriesAdapter(recentCountries);
            lvRecentSearches.setAdapter(adapter);
            HelperScrollView.getListViewSize(lvRecentSearches);
        } else {
            tvRecentSearches.setVisibility(View.GONE);
            lvRecentSearches.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        dismissProgress();
        // The tag matches the one used by fetchCountries. This stops a pending request from
        // calling back into a destroyed screen.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("GET_COUNTRIES");
    }

    public final void updateListAdapter() {
        // A fresh adapter is built on each call. Because it wraps the live filteredCountries list,
        // it reflects every change made before it.
        CountryListAdapter adapter = new CountryListAdapter(this.filteredCountries);
        countriesList.setFastScrollEnabled(true);
        countriesList.setAdapter(adapter);
    }

    public final void filterCountries(String name) {
        // The header is dropped while a filter is active, and is restored by the empty-text branch
        // of the search watcher.
        countriesList.removeHeaderView(headerView);
        filteredCountries.clear();
        for (CountryModel countryModel : allCountries) {
            String countryName = StringUtils.encodeEnglish(countryModel.getCountry().toLowerCase(), false);
            // The query is normalised like the country name: lowercased, then passed through
            // StringUtils.encodeEnglish. Both name and code are then matched by substring. For
            // example, "tr" matches any name containing "tr" and a country whose code is "TR".
            name = StringUtils.encodeEnglish(name.toLowerCase(), false);
            if (countryName.contains(name) || countryModel.getCode().toLowerCase().contains(name)) {
                filteredCountries.add(countryModel);
            }
        }
        updateListAdapter();
    }

    public final void fetchCountries() {
        // The "GET_COUNTRIES" tag ties this progress indicator to the request cancelled in
        // onDestroy.
        showCancellableProgress("GET_COUNTRIES", true);

        // make actual service request
        GetCountriesRequester requester =
            new GetCountriesRequester(getApplicationContext(), this);
        requester.execute();
    }

    /**
     * Handles the end of the countries request: shows the loaded countries, otherwise falls back to the default country.
     *
     * @param isCacheCall
     */
    public void reloadCountries(boolean isCacheCall) {
        dismissProgress();

        // A cache call with a non-empty session list appends it to both lists and redraws. An
        // empty list leaves the screen unchanged. The non-cache path skips the list entirely and
        // returns the default country.
        if (isCacheCall) {
            List<CountryModel> countries = AppSession.getInstance().getCountries();
            if (countries != null && countries.size() > 0) {
                allCountries.addAll(countries);
                filteredCountries.addAll(countries);
                updateListAdapter();
            }
        } else {
            selectDefaultCountry(AppSession.getInstance().getDefaultCountry(), true, false);
        }
    }

    /**
     * Without the list, the site's own country is the answer when the server gave one; otherwise
     * the error is shown.
     */
    public final void selectDefaultCountry(CountryModel country, boolean finishOnError, boolean goHome) {
        // A null default country shows the session's error message. reloadCountries passes
        // finishOnError true and goHome false.
        if (country == null) {
            showError(AppSession.getInstance().getErrorMessage(), finishOnError, goHome);
            return;
        }
        returnSelection(country.getCountryId(), country.getCode(), country.getCountry(), country.getPhoneCode());
    }

    public final void returnSelection(int countryId, String code, String countryName, String phoneCode) {
        // The result extras use the keys "id", "code", "country" and "phoneCode", and the activity
        // finishes right after setting RESULT_OK.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("id", countryId);
        resultIntent.putExtra("code", code);
        resultIntent.putExtra("country", countryName);
        resultIntent.putExtra("phoneCode", phoneCode);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    public class CountryListAdapter extends BaseAdapter {
        public List<CountryModel> items;
        public LayoutInflater inflater;

        /**
         * Does a linear scan by country id. It runs after selectCountry has ensured
         * recentCountries is not null.
         */
        public final boolean isCountryRecent(int countryId) {
            for (CountryModel item : recentCountries) {
                if (item.getCountryId() == countryId) {
                    return true;
                }
            }
            return false;
        }

        public CountryListAdapter(List<CountryModel> items) {
            this.items = items;
            this.inflater = (LayoutInflater) CountriesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return this.items.size();
        }

        public Object getItem(int position) {
            return this.items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public final void selectCountry(final int position) {

            // Reads from filteredCountries, which is the adapter's own items list, so the position
            // maps to the clicked row.
            int countryId = filteredCountries.get(position).getCountryId();
            String name = filteredCountries.get(position).getCountry();
            String countryCode = filteredCountries.get(position).getCode();
            String phoneCode = filteredCountries.get(position).getPhoneCode();

            if (recentCountries == null) {
                recentCountries = new ArrayList<CountryModel>();
            }
            if (!isCountryRecent(countryId)) {
                // The stored copy keeps only id, name, code and phone code.
                CountryModel countryModel = new CountryModel();
                countryModel.setCountryId(countryId);
                countryModel.setCountry(name);
                countryModel.setCode(countryCode);
                countryModel.setPhoneCode(phoneCode);

                // At the cap of five, the oldest entry is dropped before appending. For example,
                // [A,B,C,D,E] plus F becomes [B,C,D,E,F]. A country already in the list is neither
                // re-added nor moved.
                if (recentCountries.size() == 5) {
                    recentCountries.remove(0);
                }
                recentCountries.add(countryModel);
                // The whole list is saved again, only when a new country was added.
                putObjectPreference(recentCountries, "LCM");

            }
            returnSelection(countryId, countryCode, name, phoneCode);
        }


        public View getView(final int position, View convertView, ViewGroup parent) {
            View retval = convertView;

            if (retval == null) {
                //Inflate
                retval = this.inflater.inflate(R.layout.listitem_countries_screen, parent, false);
            }

            LinearLayout layout = (LinearLayout) retval;
            // The listener is reattached on every bind, so a recycled row always selects its
            // current position.
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    selectCountry(position);
                }

            });

            CountryModel tmp = (CountryModel) this.items.get(position);

            if (tmp != null) {
                String tmpName = tmp.getCountry();

                ImageView countryFlag = retval.findViewById(R.id.iv_flag);

                // The flag and the code suffix are set only when the code is non-empty. For
                // example, "Germany" with code "DE" is shown as "Germany  (DE)".
                if (!StringUtils.isNullOrEmpty(tmp.getCode())) {
                    countryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(),
                        tmp.getCode(), false));
                    tmpName = tmpName + String.format("  (%s)", tmp.getCode());
                }

                TextView tvCountryInfo = retval.findViewById(R.id.tv_countryInfo);
                tvCountryInfo.setText(tmpName);
                TextView tvCountryPhoneCode = retval.findViewById(R.id.tv_countryPhoneCode);

                // A phone code "49" is shown as "+49". A null code or a disabled showPhoneCode
                // hides the column.
                if (showPhoneCode && tmp.getPhoneCode() != null) {
                    tvCountryPhoneCode.setText(String.format("+%s", tmp.getPhoneCode()));
                    tvCountryPhoneCode.setVisibility(View.VISIBLE);
                } else {
                    tvCountryPhoneCode.setVisibility(View.GONE);
                }

            }

            return retval;
        }

    }

    /**
     * Receives recentCountries itself, so it shows the stored picks in order from oldest to
     * newest.
     */
    public class RecentCountriesAdapter extends BaseAdapter {

        public List<CountryModel> items;
        public LayoutInflater inflater;

        public RecentCountriesAdapter(List<CountryModel> items) {
            this.items = items;
            this.inflater = (LayoutInflater) CountriesActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the recent entry directly, without updating or reordering the stored recent
         * list.
         */
        public final void selectRecent(final int position) {

            int countryId = recentCountries.get(position).getCountryId();
            String countryCode = recentCountries.get(position).getCode();
            String name = recentCountries.get(position).getCountry();
            String phoneCode = recentCountries.get(position).getPhoneCode();
            returnSelection(countryId, countryCode, name, phoneCode);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            View retval = convertView;

            if (retval == null) {
                //Inflate
                retval = this.inflater.inflate(R.layout.listitem_countries_screen, parent, false);
            }

            LinearLayout layout = (LinearLayout) retval;
            layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    selectRecent(position);
                }

            });

            CountryModel tmp = (CountryModel) this.items.get(position);

            if (tmp != null) {
                TextView tvCountryInfo = retval.findViewById(R.id.tv_countryInfo);
                TextView tvCountryPhoneCode = retval.findViewById(R.id.tv_countryPhoneCode);

                String countryName = tmp.getCountry();

                ImageView countryFlag = retval.findViewById(R.id.iv_flag);

                if (!StringUtils.isNullOrEmpty(tmp.getCode())) {
                    countryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(),
                        tmp.getCode(), false));
                    countryName = countryName + String.format("  (%s)", tmp.getCode());
                }

                tvCountryInfo.setText(countryName);

                if (showPhoneCode && tmp.getPhoneCode() != null) {
                    tvCountryPhoneCode.setText(String.format("+%s", tmp.getPhoneCode()));
                    tvCountryPhoneCode.setVisibility(View.VISIBLE);
                } else {
                    tvCountryPhoneCode.setVisibility(View.GONE);
                }

            }

            return retval;
        }
    }

}
