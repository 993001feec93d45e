/*
 * Lets the user pick a display currency from a fixed list and hands the choice back to the calling
 * screen. onCreate reads the current currency, builds the thirteen entries, sorts them by code,
 * lifts the site's default currency to the top, and only then attaches the adapter and touch
 * listener. Both read the same currencies list, so a tapped position indexes the row that was
 * drawn. A tap saves the currency and returns RESULT_OK with a "currencyInfo" extra; cancel
 * finishes with no result set.
 */
package com.cyneto.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumCurrencyType;
import com.cyneto.models.general.CurrencyModel;
import com.cyneto.service.models.getSiteSpecificParams.SiteSpecificParamsResult;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.managers.LocaleHelper2;
import app.core.listener.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialogCurrencySelect extends BaseActivity {

    /**
     * Currency in effect when the screen opened; rows are highlighted by a case-insensitive match
     * against it, and it is not changed by a tap because the screen finishes at once.
     */
    public String selectedCurrency;
    /**
     * Filled once in populateCurrencies and read live by the adapter and the click handler, so its
     * order is the on-screen order.
     */
    public List<CurrencyModel> currencies = new ArrayList<>();

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_currency_select;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before the list is shown, because onBindViewHolder compares every row against it.
        selectedCurrency = getCurrency();

        populateCurrencies();

        // The list is already final here (sorted, default moved), so the first layout shows the
        // final order.
        setupRecycler();

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called, so the caller receives Android's default
                // RESULT_CANCELED.
                finish();
            }
        });
    }

    public final void setupRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view_currency);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getApplicationContext(), LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(new CurrencyListAdapter());

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // The position reported by the listener is used directly as an index into
                // currencies.
                finishWithCurrency(pos);
            }
        }));
    }

    public final void finishWithCurrency(int pos) {
        // This local shadows the selectedCurrency field, which keeps the value read in onCreate.
        CurrencyModel selectedCurrency = currencies.get(pos);
        LocaleHelper2.saveCurrency(getApplicationContext(), selectedCurrency.getCurrency());

        Intent intent = new Intent();
        // Shows the currency value in brackets, not the code; for the TL row that means the TL
        // value, even though its code column shows TRY.
        intent.putExtra("currencyInfo", String.format("%s (%s)", selectedCurrency.getCurrencyName(), selectedCurrency.getCurrency()));
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void populateCurrencies() {
        // The TL row is the only one built from two different constants, so it sorts and displays
        // by TRY while saving and highlighting use TL.
        currencies.add(createCurrencyModel(EnumCurrencyType.TL, getString(R.string.TL), EnumCurrencyType.TRY));
        currencies.add(createCurrencyModel(EnumCurrencyType.USD, getString(R.string.USD), EnumCurrencyType.USD));
        currencies.add(createCurrencyModel(EnumCurrencyType.EUR, getString(R.string.EUR), EnumCurrencyType.EUR));
        currencies.add(createCurrencyModel(EnumCurrencyType.RUB, getString(R.string.RUB), EnumCurrencyType.RUB));
        currencies.add(createCurrencyModel(EnumCurrencyType.UAH, getString(R.string.UAH), EnumCurrencyType.UAH));
        currencies.add(createCurrencyModel(EnumCurrencyType.GBP, getString(R.string.GBP), EnumCurrencyType.GBP));
        currencies.add(createCurrencyModel(EnumCurrencyType.EGP, getString(R.string.EGP), EnumCurrencyType.EGP));
        currencies.add(createCurrencyModel(EnumCurrencyType.SAR, getString(R.string.SAR), EnumCurrencyType.SAR));
        currencies.add(createCurrencyModel(EnumCurrencyType.AED, getString(R.string.AED), EnumCurrencyType.AED));
        currencies.add(createCurrencyModel(EnumCurrencyType.AZN, getString(R.string.AZN), EnumCurrencyType.AZN));
        currencies.add(createCurrencyModel(EnumCurrencyType.QAR, getString(R.string.QAR), EnumCurrencyType.QAR));
        currencies.add(createCurrencyModel(EnumCurrencyType.INR, getString(R.string.INR), EnumCurrencyType.INR));
        currencies.add(createCurrencyModel(EnumCurrencyType.KWD, getString(R.string.KWD), EnumCurrencyType.KWD));

        // Sorting has to happen before the default is moved, or the sort would push the default
        // out of the top slot again.
        sortCurrencies();

        //Default currency from site specific params is moved to the top
        SiteSpecificParamsResult siteSpecificParamsResult = AppSession.getInstance().getSiteSpecificParams();
        if (siteSpecificParamsResult != null && !StringUtils.isNullOrEmpty(siteSpecificParamsResult.getDefaultCurrency())) {
            int index = -1;
            String defaultCurrency = siteSpecificParamsResult.getDefaultCurrency();
            // The first row whose currency value matches the default, ignoring case, is taken;
            // with no match, index stays -1 and the sorted order is kept.
            for (int i = 0; i < currencies.size(); i++) {
                if (defaultCurrency.equalsIgnoreCase(currencies.get(i).getCurrency())) {
                    index = i;
                    break;
                }
            }

            if (index != -1) {
                CurrencyModel defaultCurrencyModel = currencies.get(index);
                // Removing and reinserting at 0 shifts the rows above it down by one; a default
                // found at index 7 moves to 0 and former rows 0 to 6 become 1 to 7.
                currencies.remove(index);
                currencies.add(0, defaultCurrencyModel);
            }
        }

    }

    public final void sortCurrencies() {
        Collections.sort(currencies, new Comparator<CurrencyModel>() {
            @Override
            public int compare(CurrencyModel currencyModel, CurrencyModel t1) {
                // Only the code decides the order, compared as plain strings, so "AED" comes
                // before "AZN"; names and currency values play no part.
                if (currencyModel.getCurrencyCode() != null && t1.getCurrencyCode() != null) {
                    return currencyModel.getCurrencyCode().compareTo(t1.getCurrencyCode());
                }
                return -1;
            }
        });
    }

    /**
     * Both enum arguments are stored as strings: the first becomes the currency value that is
     * saved and matched, and the second becomes the code that is sorted and shown.
     */
    public final CurrencyModel createCurrencyModel(EnumCurrencyType currency, String currencyName, EnumCurrencyType currencyCode) {
        CurrencyModel currencyModel = new CurrencyModel();
        currencyModel.setCurrency(currency.toString());
        currencyModel.setCurrencyCode(currencyCode.toString());
        currencyModel.setCurrencyName(currencyName);
        return currencyModel;
    }

    /**
     * Keeps no copy of its own; it reads the activity's currencies list and selectedCurrency field
     * on every bind.
     */
    public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder> {

        public CurrencyListAdapter() {
        }

        @Override
        public CurrencyListAdapter.CurrencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_currency_select, parent, false);
            return new CurrencyViewHolder(item);
        }

        @Override
        public void onBindViewHolder(CurrencyListAdapter.CurrencyViewHolder holder, int position) {
            CurrencyModel item = currencies.get(position);

            boolean isSelected = selectedCurrency.equalsIgnoreCase(item.getCurrency());
            // The icon lookup gets the selection state, so highlighted and plain rows can use
            // different icons.
            holder.logoView.setImageResource(ImageUtils.getCurrencyIcon(isSelected, item.getCurrency()));
            holder.codeView.setText(item.getCurrencyCode());
            holder.nameView.setText(item.getCurrencyName());

            // selected item color
            if (isSelected) {
                holder.codeView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));
                holder.nameView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.blue_cyneto_color2));
            } else {
                holder.codeView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
                holder.nameView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey));
            }
        }

        @Override
        public int getItemCount() {
            return currencies.size();
        }

        /**
         * Looks up the three views once per inflated row, so binding does not search the layout
         * again.
         */
        public class CurrencyViewHolder extends RecyclerView.ViewHolder {

            public ImageView logoView;
            public TextView codeView;
            public TextView nameView;

            public CurrencyViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tv_currencyName);
                codeView = itemView.findViewById(R.id.tv_currencyCode);
                logoView = itemView.findViewById(R.id.iv_currencyLogo);

            }
        }
    }
}
