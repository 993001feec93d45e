/*
 * Fills the yacht details layout from the yacht search detail held in AppSession, read once when
 * the view is created. Each text goes through showText, which hides its view when the text is null
 * or empty. Each chip list goes through showChips, which hides the list when it is empty, so
 * missing data leaves no blank rows. Chips for both lists are built by feature() as
 * HousePropertyModel items and drawn by the shared HouseFeatureAdapter.
 */
package app.core.ui.yacht;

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
import com.cyneto.service.models.yachtDetail.YachtCancelPolicyModel;
import com.cyneto.service.models.yachtDetail.YachtCategoryModel;
import com.cyneto.service.models.yachtDetail.YachtDescriptionModel;
import com.cyneto.service.models.yachtDetail.YachtDetailModel;
import com.cyneto.service.models.yachtDetail.YachtSearchDetailResponseModel;
import com.cyneto.util.stringUtils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.common.adapter.HouseFeatureAdapter;
import app.core.managers.AppSession;

/**
 * The details tab of a yacht (AppSession's yacht detail): its type and marina, its cabins,
 * bathrooms, guests and length as chips, what its catalogue lists, its texts and when it can be
 * cancelled free of charge.
 */
public class YachtDetailsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yacht_details, container, false);
        YachtSearchDetailResponseModel detail = AppSession.getInstance().getYachtSearchDetail();
        // Without a detail or its yacht, the layout is returned as inflated, with nothing filled
        // or hidden.
        if (detail == null || detail.getYacht() == null) {
            return view;
        }
        YachtDetailModel yacht = detail.getYacht();
        showText(view, R.id.tv_yachtType, yacht.getYachtType());
        showText(view, R.id.tv_yachtAddress, yacht.getAddress());
        showChips((RecyclerView) view.findViewById(R.id.rv_yachtFeatures), buildFeatures(yacht));
        showChips((RecyclerView) view.findViewById(R.id.rv_yachtCatalog), buildCatalog(yacht));

        YachtDescriptionModel description = yacht.getDescriptionByLang();
        // The language text's information is used only when it is non-empty. Otherwise the yacht's
        // general description is shown, and showText hides the view if that is empty too.
        String information = description != null && !StringUtils.isNullOrEmpty(description.getInformation())
                ? description.getInformation() : yacht.getYachtDescription();
        showText(view, R.id.tv_information, information);
        showText(view, R.id.tv_servicesInfo, description != null ? description.getServicesInfo() : null);
        showText(view, R.id.tv_importantInfo, description != null ? description.getImportantInfo() : null);
        showText(view, R.id.tv_alternativeInfo, description != null ? description.getAlternativeInfo() : null);
        showText(view, R.id.tv_cancelInfo, description != null ? description.getCancelInfo() : null);

        // A missing price detail or cancel policy gives null here, which means no free
        // cancellation line.
        YachtCancelPolicyModel policy = detail.getPriceDetail() != null ? detail.getPriceDetail().getCancelPolicy() : null;
        // The line appears only when the policy is refundable and carries a free cancel date,
        // which goes into the formatted string as given. In every other case null is passed, which
        // hides the view.
        showText(view, R.id.tv_freeCancellation, policy != null && policy.isRefundable() && !StringUtils.isNullOrEmpty(policy.getFreeCancelDate())
                ? getString(R.string.msg_free_cancellation_until, policy.getFreeCancelDate()) : null);
        return view;
    }

    private static void showText(View view, int id, String text) {
        // Every id passed in must exist in fragment_yacht_details, because the TextView is used
        // without a null check.
        TextView textView = view.findViewById(id);
        textView.setText(text);
        textView.setVisibility(StringUtils.isNullOrEmpty(text) ? View.GONE : View.VISIBLE);
    }

    private void showChips(RecyclerView recyclerView, List<HousePropertyModel> chips) {
        // Chips are laid out in one horizontal, scrollable row.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(new HouseFeatureAdapter(chips));
        recyclerView.setVisibility(chips.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The counts and the length the yacht has (above zero), as the results list shows them. */
    private List<HousePropertyModel> buildFeatures(YachtDetailModel yacht) {
        List<HousePropertyModel> features = new ArrayList<>();
        // A count of zero or below adds no chip. A yacht with 4 cabins gets the chip "4 " followed
        // by the cabin title.
        if (yacht.getCabinCount() > 0) {
            features.add(feature(yacht.getCabinCount() + " " + getString(R.string.title_yacht_cabin), R.drawable.ic_cabin));
        }
        if (yacht.getBathroomCount() > 0) {
            features.add(feature(yacht.getBathroomCount() + " " + getString(R.string.title_bathRoom), R.drawable.ic_shower));
        }
        if (yacht.getMaxPax() > 0) {
            features.add(feature(yacht.getMaxPax() + " " + getString(R.string.title_maxPax), R.drawable.ic_people));
        }
        if (yacht.getYachtSize() > 0) {
            // "#.##" keeps at most two decimals and drops trailing zeros: a size of 15.0 shows as
            // "15" and 12.456 as "12.46".
            features.add(feature(new DecimalFormat("#.##").format(yacht.getYachtSize()) + " " + getString(R.string.title_general_meter), R.drawable.ic_meter));
        }
        return features;
    }

    private List<HousePropertyModel> buildCatalog(YachtDetailModel yacht) {
        List<HousePropertyModel> catalog = new ArrayList<>();
        if (yacht.getCatalog() != null) {
            for (YachtCategoryModel category : yacht.getCatalog()) {
                // Catalogue chips pass icon 0 and use the category name as it stands.
                catalog.add(feature(category.getName(), 0));
            }
        }
        return catalog;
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
