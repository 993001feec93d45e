/*
 * When its view is created, the fragment filters the host screen's loaded coupons into its own
 * list and shows either that list or an empty message for its tab. Each row is bound through
 * CouponAdapter and CouponViewHolder, and getStatusText turns a status value into its label. The
 * list is filled only in onCreateView, so a change in the host's coupons shows here only once the
 * view is created again.
 */
package app.core.fragments.coupons;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.activity.coupons.MyCouponsActivity;
import com.cyneto.service.models.coupons.UserCouponsModel;
import com.cyneto.util.stringUtils.StringTitleUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the coupons screen: the "screenId" argument 0 lists the coupons that can still be
 * used, 1 all of the member's coupons with their state. The list is the one the host screen
 * loaded.
 */
public class CouponListFragment extends Fragment {

    /** The states a coupon's couponStatus carries. */
    public static final int STATUS_USABLE = 0;
    /**
     * getStatusText labels any couponStatus other than these three values as expired.
     */
    public static final int STATUS_USED = 1;
    public static final int STATUS_EXPIRED = 2;

    public RecyclerView couponList;
    public TextView emptyText;
    /**
     * Holds the filtered coupons that the adapter reads by position. It stays the same list object
     * for the fragment's life and is refilled in place.
     */
    public List<UserCouponsModel> coupons = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_list, container, false);
        couponList = view.findViewById(R.id.rv_coupons);
        emptyText = view.findViewById(R.id.tv_noCoupons);

        // No arguments, or a screenId of 0, mean the usable-coupons tab; any other id shows every
        // coupon.
        boolean usableOnly = getArguments() == null || getArguments().getInt("screenId", 0) == 0;
        // Only a MyCouponsActivity host supplies coupons. Under any other host the list stays
        // empty and the empty message shows.
        List<UserCouponsModel> loaded = getActivity() instanceof MyCouponsActivity ? ((MyCouponsActivity) getActivity()).getCoupons() : null;
        // Cleared first because onCreateView runs again each time the view is recreated, and would
        // otherwise add every coupon a second time.
        coupons.clear();
        if (loaded != null) {
            for (UserCouponsModel coupon : loaded) {
                if (!usableOnly || coupon.getCouponStatus() == STATUS_USABLE) {
                    coupons.add(coupon);
                }
            }
        }
        emptyText.setText(usableOnly ? R.string.msg_no_usable_coupons : R.string.msg_no_coupons);
        // Exactly one of the empty message and the list is visible at a time.
        emptyText.setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        couponList.setVisibility(coupons.isEmpty() ? View.GONE : View.VISIBLE);
        couponList.setLayoutManager(new LinearLayoutManager(getContext()));
        couponList.setAdapter(new CouponAdapter());
        return view;
    }

    public final String getStatusText(int status) {
        switch (status) {
            case STATUS_USABLE:
                return getString(R.string.title_coupon_status_usable);
            case STATUS_USED:
                return getString(R.string.title_coupon_status_used);
            // Covers STATUS_EXPIRED and also any unknown value.
            default:
                return getString(R.string.title_coupon_status_expired);
        }
    }

    static class CouponViewHolder extends RecyclerView.ViewHolder {
        final TextView codeText;
        final TextView productText;
        final TextView expiryText;
        final TextView statusText;

        CouponViewHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.tv_couponCode);
            productText = itemView.findViewById(R.id.tv_couponProduct);
            expiryText = itemView.findViewById(R.id.tv_couponExpiration);
            statusText = itemView.findViewById(R.id.tv_couponStatus);
        }
    }

    /**
     * An inner class rather than a static one, so it reads the fragment's coupons list and
     * getString directly; its item count and rows always follow that list.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponViewHolder> {

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_mycoupon, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            UserCouponsModel coupon = coupons.get(position);
            holder.codeText.setText(coupon.getCouponCode());
            // Service type 0 is a coupon for any product.
            holder.productText.setText(coupon.getServiceType() == 0 ? getString(R.string.title_coupon_any_product)
                    : StringTitleUtils.getServiceTypeTitle(holder.itemView.getContext(), coupon.getServiceType()));
            // The expiration date is put into the format string's placeholder exactly as the
            // service sent it.
            holder.expiryText.setText(getString(R.string.title_coupon_valid_until, coupon.getExpirationDate()));
            holder.statusText.setText(getStatusText(coupon.getCouponStatus()));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }
    }
}
