/*
 * Shows a picker of cities grouped under country headings and returns the chosen city to the
 * screen that opened it. The caller's "isDeparture" extra selects which of FlightBookingManager's
 * two country-to-cities maps to read. Each country row holds its own nested ListView fed by
 * CityAdapter, and a tap on a city row goes through selectCity into setResultAndFinish, which
 * places the airport code, a descriptive line and the city name into the result Intent. The
 * "select all" view returns three empty strings instead, which the caller reads as no city chosen.
 */
package com.cyneto.activity.flightDeals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.flightdeals.FlightDealsCityModel;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.FlightBookingManager;

import java.util.List;
import java.util.Map;

public class FlightDealsCityListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state it closes at once without calling
        // setResult, so the caller gets the default cancelled result and the manager's maps are
        // not read again here.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // The flag chooses the map: true reads the departure cities and anything else, including a
        // missing flag, reads the arrival cities.
        boolean isDeparture = getIntent().getExtras().getBoolean("isDeparture", false);
        ListView lvCities = findViewById(R.id.lv_flightDealsCities);
        Map<String, List<FlightDealsCityModel>> cityList =
                isDeparture ? FlightBookingManager.getInstance().getDepartureCities()
                        : FlightBookingManager.getInstance().getArrivalCities();

        CountrySectionAdapter adapter = new CountrySectionAdapter(cityList);
        lvCities.setAdapter(adapter);

        findViewById(R.id.tv_selectAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three values empty is the "any city" signal; the caller checks for an empty
                // city name and clears its selection for that side.
                setResultAndFinish("", "", "");
            }
        });
    }

    /**
     * One list row per country key; getItem returns that country's city list, which getView hands
     * to a fresh CityAdapter for the row's inner list.
     */
    public class CountrySectionAdapter extends BaseAdapter {
        public Map<String, List<FlightDealsCityModel>> countries;
        public LayoutInflater inflater;
        public String[] countryNames;

        public CountrySectionAdapter(Map<String, List<FlightDealsCityModel>> countries) {
            this.countries = countries;

            // The key array snapshots the map's iteration order, so row positions follow whatever
            // order the map was built with, such as the home country first when the caller stored
            // a LinkedHashMap.
            countryNames = new String[countries.size()];
            countryNames = countries.keySet().toArray(countryNames);

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(countryNames[position]);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listCell = convertView;

            if (listCell == null) {
                listCell = inflater.inflate(R.layout.listitem_flight_deals_country_section, parent, false);
            }

            ListView lvCities = listCell.findViewById(R.id.lv_cities);
            TextView tvCountryName = listCell.findViewById(R.id.tv_countryName);
            tvCountryName.setText(countryNames[position]);

            // The cast holds because getItem returns the map's value for the key at this position.
            final List<FlightDealsCityModel> cities = (List<FlightDealsCityModel>)getItem(position);

            if (cities != null && cities.size() > 0) {
                CityAdapter adapter = new CityAdapter(cities);
                lvCities.setAdapter(adapter);
                // Called only after the adapter is set, so the helper works on the filled inner
                // list.
                HelperScrollView.getListViewSize(lvCities);
                ImageView ivCountryFlag = listCell.findViewById(R.id.iv_countryFlag);

                // The flag comes from the first city's country code; when that code is null or
                // empty the image view is left untouched.
                if (!StringUtils.isNullOrEmpty(cities.get(0).getCountryCode())) {
                    ivCountryFlag.setImageResource(ImageUtils.getCountryFlag(getApplicationContext(),
                            cities.get(0).getCountryCode(), false));
                }
            }

            return listCell;
        }
    }

    public class CityAdapter extends BaseAdapter {
        public List<FlightDealsCityModel> cities;
        public LayoutInflater inflater;

        public CityAdapter(List<FlightDealsCityModel> cities) {
            this.cities = cities;

            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View listCell = convertView;

            if (listCell == null) {
                listCell = inflater.inflate(R.layout.listitem_flight_deals_cities, parent, false);
            }

            // The inflated city row's root must be a LinearLayout, or this cast fails.
            LinearLayout llCity = (LinearLayout)listCell;
            // The listener is attached again on every bind because a recycled row would otherwise
            // keep the click handler for its old position.
            llCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity(position);
                }
            });

            FlightDealsCityModel city = cities.get(position);

            if (city != null) {
                TextView tvCity = listCell.findViewById(R.id.tv_city);
                // A row reads "(code) airport name, city name", e.g. code ABC, airport Central,
                // city Town gives "(ABC) Central, Town".
                tvCity.setText(String.format("(%s) %s, %s", city.getAirportCode(), city.getAirportName(),
                        city.getCityName()));
            }

            return listCell;
        }

        /**
         * Builds cityInfo as "airport name, city name, country code" and returns it with the
         * airport code and city name; the caller shows the code and cityInfo and filters by the
         * city name.
         */
        public final void selectCity(int position) {
            FlightDealsCityModel city = cities.get(position);
            String airportData = String.format("%s, %s, %s", city.getAirportName(), city.getCityName(),
                    city.getCountryCode());
            setResultAndFinish(city.getAirportCode(), airportData, city.getCityName());
        }
    }

    /**
     * The extra keys "airportCode", "cityInfo" and "cityName" are the ones the caller's
     * onActivityResult reads; RESULT_OK is set even for the empty "all" selection.
     */
    public final void setResultAndFinish(String airport, String cityInfo, String cityName) {
        Intent resultData = new Intent();
        resultData.putExtra("airportCode", airport);
        resultData.putExtra("cityInfo", cityInfo);
        resultData.putExtra("cityName", cityName);
        setResult(RESULT_OK, resultData);
        finish();
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.msg_choose_city);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_flight_deals_city_list;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
}
