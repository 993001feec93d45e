/*
 * Shows a list of HousePropertyModel entries as rows inflated from listitem_house_feature. Each
 * holder caches its icon and name views, so binding only sets the text, the image and the
 * visibility.
 */
package app.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.models.house.HousePropertyModel;

import java.util.List;

/** A row of feature chips (rental houses, yachts): each an icon (a drawable id, 0 for none) and its text. */
public class HouseFeatureAdapter extends RecyclerView.Adapter<HouseFeatureAdapter.FeatureViewHolder> {

    /**
     * Kept by reference, not copied, so changes to this list appear only after the owner notifies
     * the adapter.
     */
    private final List<HousePropertyModel> features;

    public HouseFeatureAdapter(List<HousePropertyModel> features) {
        this.features = features;
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_house_feature, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        HousePropertyModel feature = features.get(position);
        holder.name.setText(feature.getName());
        // An image id of 0 hides the icon with GONE so the name takes its space. Both branches set
        // visibility because a recycled holder may still show the previous feature's icon.
        if (feature.getImage() != 0) {
            holder.icon.setImageResource(feature.getImage());
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of a NullPointerException.
        return features == null ? 0 : features.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        FeatureViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_featureIcon);
            name = view.findViewById(R.id.tv_featureName);
        }
    }
}
