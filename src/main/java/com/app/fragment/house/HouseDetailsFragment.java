/*
 * Fills the house details layout from the house detail in AppSession when the view is created. Two
 * chip lists are built: features from counts, distances and flags, and properties from the house's
 * property list. Both are HousePropertyModel items drawn by HouseFeatureAdapter in horizontal
 * rows, hidden when empty. The texts come from one description chosen by findDescription, and each
 * text view is hidden when its text is null or empty.
 */
package com.app.fragment.house;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.models.house.HousePropertyModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDescriptionModel;
import com.cyneto.service.models.rentalhouseDetail.HouseDetailResponseModel;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.stringUtils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.adapter.HouseFeatureAdapter;
import app.core.managers.AppSession;

/**
 * The details tab of a rental house (AppSession's house detail): its address, its rooms, beds,
 * guests, distances and comforts as chips, its amenities, and its texts in the app's language.
 */
public class HouseDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_details, container, false);
        HouseDetailResponseModel house = AppSession.getInstance().getHouseDetail();
        // Without a house detail, the layout is returned unfilled.
        if (house == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.tv_houseAddress)).setText(house.getAddress());
        showChips((RecyclerView) view.findViewById(R.id.rv_houseFeatures), buildFeatures(house));
        showChips((RecyclerView) view.findViewById(R.id.rv_houseProperties), buildProperties(house));

        HouseDescriptionModel description = findDescription(house.getDescriptionByLang());
        // The language information text is used only when it is non-empty; otherwise the house's
        // general description is used.
        String information = description != null && !StringUtils.isNullOrEmpty(description.getInformation())
                ? description.getInformation() : house.getHouseDescription();
        showText(view, R.id.tv_information, information);
        showText(view, R.id.tv_servicesInfo, description != null ? description.getServicesInfo() : null);
        showText(view, R.id.tv_importantInfo, description != null ? description.getImportantInfo() : null);
        showText(view, R.id.tv_cancelInfo, description != null ? description.getCancelInfo() : null);
        return view;
    }

    /** The text in the app's language, else the first one given. */
    private HouseDescriptionModel findDescription(Map<String, HouseDescriptionModel> descriptions) {
        if (descriptions == null || descriptions.isEmpty()) {
            return null;
        }
        // The map is keyed by the language code LocaleHelper gives for this context. With no entry
        // for that code, the first value the map's iteration yields is used.
        HouseDescriptionModel description = descriptions.get(LocaleHelper.getLanguage(requireContext()));
        return description != null ? description : descriptions.values().iterator().next();
    }

    private static void showText(View view, int id, String text) {
        // Each id must exist in the layout, because the TextView is used without a null check.
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void showChips(RecyclerView recyclerView, List<HousePropertyModel> chips) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new HouseFeatureAdapter(chips));
        recyclerView.setVisibility(chips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Only what the house has: counts and distances above zero, and the comforts it offers. */
    private List<HousePropertyModel> buildFeatures(HouseDetailResponseModel house) {
        List<HousePropertyModel> features = new ArrayList<>();
        // The order of these calls is the order in which the chips appear.
        addCount(features, house.getBedroomCount(), R.string.title_bedRoom, R.drawable.ic_bedroom);
        addCount(features, house.getBathroomCount(), R.string.title_bathRoom, R.drawable.ic_shower);
        addCount(features, house.getSglBedCount(), R.string.title_house_single_beds, R.drawable.ic_bedroom);
        addCount(features, house.getDblBedCount(), R.string.title_house_double_beds, R.drawable.ic_bedroom);
        addCount(features, house.getMaxPax(), R.string.title_maxPax, R.drawable.ic_people);
        // All distances share the kilometer label; only the icon tells market, sea and airport
        // apart.
        addDistance(features, house.getMarketDistance(), R.drawable.ic_shopping);
        addDistance(features, house.getSeaDistance(), R.drawable.ic_swimming);
        addDistance(features, house.getAirportDistance(), R.drawable.ic_airport);
        if (house.isFreeInternet()) {
            features.add(feature(getString(R.string.title_house_free_internet), 0));
        }
        if (house.isPetAllowed()) {
            features.add(feature(getString(R.string.title_house_pets_allowed), 0));
        }
        // Any pool type above zero shows the same pool chip.
        if (house.getPoolType() > 0) {
            features.add(feature(getString(R.string.title_house_pool), R.drawable.ic_swimming));
        }
        if (house.isNearCityCenter()) {
            features.add(feature(getString(R.string.title_house_near_city_center), 0));
        }
        return features;
    }

    private List<HousePropertyModel> buildProperties(HouseDetailResponseModel house) {
        List<HousePropertyModel> properties = new ArrayList<>();
        if (house.getProperties() != null) {
            // The fully qualified name is the service model, which is distinct from the imported
            // chip model of the same simple name.
            for (com.cyneto.service.models.rentalhouseDetail.HousePropertyModel property : house.getProperties()) {
                properties.add(feature(property.getName(), 0));
            }
        }
        return properties;
    }

    private void addCount(List<HousePropertyModel> features, int count, int label, int icon) {
        if (count > 0) {
            // A count of 3 with the bedroom title gives "3 " followed by the title. A count of
            // zero or below adds nothing.
            features.add(feature(count + " " + getString(label), icon));
        }
    }

    private void addDistance(List<HousePropertyModel> features, double distance, int icon) {
        if (distance > 0) {
            // The double is concatenated as Java prints it, so 2.5 shows as "2.5" and a whole 3 as
            // "3.0", followed by the short kilometer title.
            features.add(feature(distance + " " + getString(R.string.title_general_kilometer_short), icon));
        }
    }

    /**
     * Icon 0 is passed for chips that have no drawable of their own.
     */
    private static HousePropertyModel feature(String name, int icon) {
        HousePropertyModel feature = new HousePropertyModel();
        feature.setName(name);
        feature.setImage(icon);
        return feature;
    }
}
