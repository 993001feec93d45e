/*
 * Shows the user's coupons in two tabs, active and all, backed by a ViewPager of
 * CouponListFragment pages. onCreate builds the tabs and starts a CouponsRequest with this
 * activity. The pager is built only in showCoupons, after a successful result has been stored, so
 * pages that read getCoupons see the loaded list. The "USER_COUPONS" tag passed to the progress
 * dialog is the same tag cancelled in onDestroy.
 */
package com.cyneto.activity.coupons;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.coupons.UserCouponsModel;
import com.google.android.material.tabs.TabLayout;

import app.core.fragments.coupons.CouponListFragment;
import app.core.network.requests.CouponsRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.managers.AppSession;

import java.util.List;

public class MyCouponsActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Null until showCoupons succeeds, so getCoupons returns null before the first successful
     * load.
     */
    private List<UserCouponsModel> coupons;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycoupons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tab order fixes the page positions: 0 is active and 1 is all coupons. getItem passes
        // these positions as "screenId".
        tabLayout = findViewById(R.id.tab_layout_coupons);
        TabLayout.Tab tabActive = tabLayout.newTab();
        tabActive.setText(getResources().getString(R.string.title_coupon_active));
        tabLayout.addTab(tabActive);

        TabLayout.Tab tabAll = tabLayout.newTab();
        tabAll.setText(getResources().getString(R.string.title_coupon_my_all_coupons));
        tabLayout.addTab(tabAll);

        // Called after both tabs exist, because setupViewPager sizes the adapter from
        // tabLayout.getTabCount().
        loadCoupons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        // Uses the same tag string that loadCoupons gives showCancellableProgress.
        RequestQueueManager.getInstance(getApplicationContext()).cancelAll("USER_COUPONS");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Paired with onResume so the session's foreground flag is false only while this screen is
        // paused.
        sessionManager.setForeground(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        sessionManager.setForeground(true);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.MyCoupons);
    }

    private void setupViewPager() {
        viewPager = findViewById(R.id.view_pager_coupons);
        // The page count equals the tab count, which is 2 here.
        CouponsPagerAdapter adapter = new CouponsPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        // The page listener moves the tab indicator on swipes, and the tab listener below moves
        // the pager on taps, keeping the two in sync.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Builds a fresh CouponListFragment for each position, told which tab it serves only through
     * its arguments.
     */
    public class CouponsPagerAdapter extends FragmentPagerAdapter {

        private int pageCount;

        CouponsPagerAdapter(FragmentManager fm, int pageCount) {
            // 1: only the current fragment is resumed
            super(fm, 1);
            this.pageCount = pageCount;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Position 0 gives screenId 0 for the active tab, and position 1 gives screenId 1 for
            // all coupons.
            bundle.putInt("screenId", position);

            CouponListFragment fragment = new CouponListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return pageCount;
        }
    }

    /** The coupons the last load gave, for the tabs' lists. */
    public List<UserCouponsModel> getCoupons() {
        return coupons;
    }

    private void loadCoupons() {
        showCancellableProgress("USER_COUPONS", false);
        new CouponsRequest(getApplicationContext(), this).execute();
    }

    /**
     * Dismisses the progress dialog in both branches. On success it replaces coupons and then
     * builds the pager. On failure it shows AppSession's stored error message, and no pager is set
     * up.
     */
    public void showCoupons(boolean isOk, List<UserCouponsModel> model) {
        dismissProgress();

        if (isOk) {
            coupons = model;
            setupViewPager();
        } else {
            showError(AppSession.getInstance().getErrorMessage(),true,true);
        }
    }
}
