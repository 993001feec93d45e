/*
 * Shows the session's sites in a vertical list with dividers, each row carrying a country flag, a
 * name and a URL. Picking a row stores that site as the current site and closes the screen. The
 * click handler and the adapter both read the activity's sites field, which onCreate loads once.
 * The adapter puts a tick on each row whose country code matches the current site's country code,
 * ignoring case.
 */
package com.cyneto.activity.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.getSites.CynetoSitesModel;
import com.cyneto.util.general.ImageUtils;

import app.core.listener.RecyclerItemClickListener;
import app.core.managers.AppSession;

import java.util.List;
import java.util.Locale;

public class CynetoSiteActivity extends BaseActivity {

    /**
     * Row positions from both the adapter and the touch listener are used directly as indexes into
     * this list.
     */
    public List<CynetoSitesModel> sites;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView recyclerView = findViewById(R.id.recyclerView_cynetoSites);
        sites = AppSession.getInstance().getSites();
        // With a null or empty list, no layout manager, adapter or click listener is attached, so
        // the screen stays blank and no row can be picked.
        if (sites != null && sites.size() > 0) {
            LinearLayoutManager ll = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(ll);
            recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));

            SiteAdapter adapter = new SiteAdapter();
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The chosen site is stored through sessionManager before finish, so the
                    // selection is in place by the time this screen is gone.
                    sessionManager.setCurrentSite(sites.get(position));
                    finish();
                }
            }));
        }
    }

    /**
     * Binds rows straight from the outer activity's sites field, so it is only attached after that
     * field is known to be non-empty, as onCreate does.
     */
    public class SiteAdapter extends RecyclerView.Adapter<SiteAdapter.SiteViewHolder> {

        @Override
        public void onBindViewHolder(SiteViewHolder holder, int position) {
            CynetoSitesModel site = sites.get(position);

            // Without a country code the flag drawable is cleared, so a recycled row never keeps
            // the previous site's flag.
            if (site.getCountryCode() != null) {
                holder.flagImage.setImageResource(ImageUtils.getCountryFlag(CynetoSiteActivity.this.getApplicationContext(),
                        site.getCountryCode(), true));
            } else {
                holder.flagImage.setImageDrawable(null);
            }

            holder.siteNameText.setText(site.getName());
            holder.siteUrlText.setText(site.getUrl());

            // tick the site matching the currently selected country
            if (sessionManager.getCurrentSite() != null && sessionManager.getCurrentSite().getCountryCode() != null
                    && site.getCountryCode() != null
                    && sessionManager.getCurrentSite().getCountryCode().toLowerCase(Locale.US)
                    .equals(site.getCountryCode().toLowerCase(Locale.US))) {
                // Both codes are lowercased with Locale.US, so "DE" and "de" match; a null code on
                // either side leaves the tick hidden.
                holder.tickImage.setVisibility(View.VISIBLE);
            } else {
                // GONE is set explicitly because holders are reused; otherwise a tick shown for an
                // earlier row would stay visible.
                holder.tickImage.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return sites.size();
        }

        @Override
        public SiteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.listitem_cyneto_site, parent, false);
            return new SiteViewHolder(itemView);
        }

        /**
         * Looks up the four row views once per inflated row, so binding does not repeat
         * findViewById.
         */
        public class SiteViewHolder extends RecyclerView.ViewHolder {
            public ImageView flagImage;
            public ImageView tickImage;
            public TextView siteNameText;
            public TextView siteUrlText;

            public SiteViewHolder(View view) {
                super(view);
                flagImage = view.findViewById(R.id.img_flag);
                tickImage = view.findViewById(R.id.img_tick);
                siteNameText = view.findViewById(R.id.tv_siteName);
                siteUrlText = view.findViewById(R.id.tv_siteUrl);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_aerobiletsite;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }
}
