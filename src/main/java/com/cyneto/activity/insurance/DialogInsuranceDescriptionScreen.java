/*
 * Shows the coverages and premium prices of the insurance product selected in AppSession. The
 * wording switches between cancellation and standard travel according to the
 * "cancellationInsurance" intent extra. onCreate reads that flag, sets the title and the two
 * buttons, and then calls populateFooter. populateFooter loads the product into the product field,
 * puts the coverage rows into the main list and appends a footer that holds the description and a
 * nested list of premiums. The details button reads that product field and opens a dialog whose
 * WebView shows the product's info document through the Google Docs viewer.
 */
package com.cyneto.activity.insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.insuranceProducts.CoveragesModel;
import com.cyneto.service.models.insuranceProducts.InsuranceProductModel;
import com.cyneto.service.models.insuranceProducts.PremiumsModel;
import com.cyneto.util.general.HelperScrollView;

import app.core.managers.AppSession;

import java.util.List;

/**
 * Teminat açıklamaları
 *
 */

public class DialogInsuranceDescriptionScreen extends BaseActivity {

    /**
     * Assigned from AppSession in populateFooter at the end of onCreate. The details button
     * listener reads it later.
     */
    public InsuranceProductModel product;
    /**
     * Picks the cancellation or standard wording for the title, the premium header and each
     * premium row's title. It is false unless the extra sets it, and it must be set before
     * populateFooter runs and before any rows are bound.
     */
    public boolean isCancellation;

    /**
     * Builds a new WebView on each call, puts it in an alert dialog and loads the document through
     * the viewer embed URL. JavaScript and DOM storage are enabled so the viewer page can run.
     * Wide viewport and zoom controls let the user scale the rendered document.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void showProductDetails(final String productUrl) {

        final WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(webView);
        dialog.setTitle(getString(R.string.title_general_details));

        // Any dismissal tears the WebView down. After destroy() the view must not be
        // used again, so a new one is built on every call.
        dialog.setNegativeButton(getString(R.string.action_title_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int arg1) {

                d.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                webView.removeAllViews();
                webView.clearHistory();
                webView.destroy();
            }
        });
        dialog.show();
        // Uri.encode percent-encodes the product URL so its own "?" and "&" stay inside the url
        // parameter instead of splitting the viewer's query. For example, "a.pdf?x=1" becomes
        // "a.pdf%3Fx%3D1".
        final String urlAdress = "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(productUrl);

        // The load is posted to the view's message queue, so it runs on a later main-thread pass,
        // after show() has returned.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(urlAdress);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_insurance_descriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            //Kaydedilmiş durumdan geri yüklenmek yerine ekranı kapat
            this.finish();
            return;
        }


        // With no extras the flag stays false, so the standard travel title and labels are used.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isCancellation = extras.getBoolean("cancellationInsurance", false);
        }

        TextView tv_title = findViewById(R.id.tv_titleInsuranceDesc);
        tv_title.setText(isCancellation ? getString(R.string.title_insurance_cancellation_travel) :
                getString(R.string.title_insurance_standart_travel));

        AppCompatButton btn_details = findViewById(R.id.btn_details);
        // The label is the general details title followed by " >>".
        btn_details.setText(String.format("%s >>", getString(R.string.title_general_details)));
        btn_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // product was assigned by populateFooter at the end of onCreate, so the URL comes
                // from the product currently selected in AppSession.
                showProductDetails(product.getProduct().getProductInfoUrl());
            }
        });

        (findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        populateFooter();
    }

    /**
     * Inflates the footer with lvCoverage as the parent but without attaching it, so ListView
     * layout params apply while addFooterView does the attaching. The two age headers are fixed at
     * "< 70" and "> 70" and line up with the premium row's age1 and age2 prices. The footer is
     * added only when coverages exist; the premium list inside it is filled either way.
     */
    public final void populateFooter() {

        ListView lvCoverage = findViewById(R.id.lv_guarantees);
        LayoutInflater infalInflater = (LayoutInflater) getLayoutInflater();
        ViewGroup footerView = (ViewGroup) infalInflater.inflate(R.layout.footerview_insurance_descriptions,
                lvCoverage, false);
        product = AppSession.getInstance().getSelectedInsuranceProduct();

        TextView tv_productDes = footerView.findViewById(R.id.tv_productDescription);
        tv_productDes.setText(product.getProduct().getProductDescription());

        TextView tv_titlePremium = footerView.findViewById(R.id.tv_titlePremium);
        tv_titlePremium.setText(isCancellation ? getString(R.string.title_insurance_guarante) :
                getString(R.string.title_general_duraction));

        TextView tv_age1 = footerView.findViewById(R.id.tv_age1);
        tv_age1.setText(String.format("%s < 70", getString(R.string.title_general_age)));

        TextView tv_age2 = footerView.findViewById(R.id.tv_age2);
        tv_age2.setText(String.format("%s > 70", getString(R.string.title_general_age)));

        if (product.getCoverages() != null) {

            CoveragesAdapter adapter = new CoveragesAdapter(product.getCoverages());
            lvCoverage.setAdapter(adapter);
            // Without a coverage list the footer is never added, so neither the description nor
            // the premium prices appear.
            lvCoverage.addFooterView(footerView);
        }

        if (product.getPremiums() != null) {

            PremiumsAdapter premiumsAdapter = new PremiumsAdapter(product.getPremiums());
            ListView premiums = footerView.findViewById(R.id.lv_premiumPrices);
            premiums.setAdapter(premiumsAdapter);
            HelperScrollView.getListViewSize(premiums);

        }
    }

    /**
     * Binds each CoveragesModel to a row with its name and limit text. The list position serves as
     * both the index and the item id.
     */
    public class CoveragesAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<CoveragesModel> coverages;

        public CoveragesAdapter(List<CoveragesModel> coverages) {
            this.coverages = coverages;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return coverages.size();
        }

        @Override
        public Object getItem(int i) {
            return coverages.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A new row stores its ViewHolder in the view tag. Recycled rows reuse that holder, so
            // findViewById runs only when a row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listitem_insurance_coverage, parent, false);

                holder.name = convertView.findViewById(R.id.tv_name);
                holder.limit = convertView.findViewById(R.id.tv_limit);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            CoveragesModel model = coverages.get(position);

            // Null entries are skipped, but the row is still returned to the list.
            if (model != null) {
                holder.name.setText(model.getName());
                holder.limit.setText(model.getLimits());
            }

            return convertView;

        }

        public class ViewHolder {
            public TextView name;
            public TextView limit;
        }
    }

    /**
     * Binds each PremiumsModel to a row with a title and two prices, reusing rows through
     * PremiumViewHolder the same way CoveragesAdapter does.
     */
    public class PremiumsAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<PremiumsModel> premiums;

        public PremiumsAdapter(List<PremiumsModel> premiums) {
            this.premiums = premiums;
            this.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return premiums.size();
        }

        @Override
        public Object getItem(int i) {
            return premiums.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PremiumViewHolder holder;

            if (convertView == null) {
                holder = new PremiumViewHolder();
                convertView = inflater.inflate(R.layout.listitem_insurance_premium_prices, parent, false);

                holder.title = convertView.findViewById(R.id.tv_title);
                holder.age1Price = convertView.findViewById(R.id.tv_age1);
                holder.age2Price = convertView.findViewById(R.id.tv_age2);
                convertView.setTag(holder);

            } else {
                holder = (PremiumViewHolder) convertView.getTag();
            }

            PremiumsModel model = premiums.get(position);

            if (model != null) {

                // Cancellation rows title themselves by the price limit, rounded up to whole units
                // with the currency appended. For example, 1499.2 with EUR gives "1500 EUR" inside
                // the "and less" string. Standard rows show the day count instead.
                if (isCancellation) {
                    String insurancePriceLimit = String.format("%s %s", String.valueOf((int) Math.ceil(model.getPriceLimit())), model.getCurrency());
                    holder.title.setText(getString(R.string.title_insurance_and_less, insurancePriceLimit));
                } else {
                    holder.title.setText(getString(R.string.title_insurance_until_days, String.valueOf(model.getDays())));
                }

                // Both prices are rounded up with Math.ceil and then cast to int, so 12.01 is
                // shown as "13". age1 is the under-70 column and age2 the over-70 column.
                holder.age1Price.setText(String.format("%s %s", String.valueOf((int) Math.ceil(model.getPriceAge1())), model.getCurrency()));
                holder.age2Price.setText(String.format("%s %s", String.valueOf((int) Math.ceil(model.getPriceAge2())), model.getCurrency()));

            }

            return convertView;
        }


        public class PremiumViewHolder {
            public TextView title;
            public TextView age1Price;
            public TextView age2Price;
        }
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
