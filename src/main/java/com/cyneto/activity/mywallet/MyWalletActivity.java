/*
 * Shows the user's wallet: the balance and a list of transactions for a chosen time window, loaded
 * from the server. onCreate binds the views and calls loadBalance. loadBalance builds query
 * parameters from timeFilter, requests the balance, stores the result in AppSession and then calls
 * displayAccount to draw it. timeFilter is an index from 0 to 3 in the order of getTimeOptions,
 * and the dialog, the query builder and the title switch all read it. The add-balance dialog is
 * started with request code 1, and a result of 1 from it triggers a reload.
 */
package com.cyneto.activity.mywallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.service.models.account.TransactionModel;
import com.cyneto.service.models.account.UserAccountBalanceModel;
import com.cyneto.service.models.account.UserAccountBalanceResponseModel;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.core.managers.AppSession;
import app.core.network.requests.BusPriceDetailRequest;
import app.core.network.requests.RequestQueueManager;
import app.core.network.requests.VolleyErrorMapper;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyWalletActivity extends BaseActivity {

    /**
     * Index into getTimeOptions: 0 today, 1 last week, 2 last month, 3 all. It starts at 3, so the
     * first load covers every transaction.
     */
    public int timeFilter = 3;

    public TextView balanceText;
    public TextView dateTitleText;
    public ListView transactionsList;
    public TextView addBalanceView;
    /**
     * Set from the account model in displayAccount and passed to the add-balance dialog. It stays
     * null until the first successful load.
     */
    public String agencyCurrency;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mywallet;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 1 from the add-balance dialog (request code 1) reloads. A
        // cancelled dialog or any other request leaves the shown balance as it is.
        if ((requestCode == 1) && (resultCode == 1)) {
            loadBalance();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        balanceText = findViewById(R.id.tv_amountPrice);
        dateTitleText = findViewById(R.id.tv_transactionDateTitle);
        transactionsList = findViewById(R.id.lv_transactions);
        addBalanceView = findViewById(R.id.tv_addBalance);

        addBalanceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets an amount of 0 and the currency from the last loaded account.
                final Intent intent = new Intent(getApplicationContext(), DialogWalletFreePayment.class);
                intent.putExtra("amount", 0);
                intent.putExtra("agencyCurrency", agencyCurrency);
                startActivityForResult(intent, 1);
            }
        });

        findViewById(R.id.ll_transactionDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimeChoices();
            }
        });
        // The first load uses the default filter, so it fetches every transaction.
        loadBalance();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	dismissProgress();
    	// Uses the same USER_ACCOUNT tag as loadBalance's progress, so a pending balance request
    	// is dropped together with the screen.
    	RequestQueueManager.getInstance(getApplicationContext()).cancelAll("USER_ACCOUNT");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The foreground flag in sessionManager follows this screen's pause and resume pair.
        sessionManager.setForeground(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionManager.setForeground(true);
    }

    @Override
    public String getScreenTitle() {
        return getString(R.string.My_Wallet);
    }


    /**
     * Turns timeFilter into a date range written with sessionManager.formatDate and appends
     * getCurrency(). For example, with timeFilter 2 the calendar moves 30 days back, so fromDate
     * is today minus 30 days and toDate is today. Filter 0 uses today for both ends. A value
     * outside 0 to 3 leaves both dates empty.
     */
    public final String buildQueryParams() {
        String fromDate = "";
        String toDate = "";
        Calendar calendar = Calendar.getInstance();
        switch (timeFilter) {
            case 0://HOY
                fromDate = sessionManager.formatDate(new Date());
                toDate = sessionManager.formatDate(new Date());
                break;
            case 1: // ULTIMA SEMANA
                calendar.add(Calendar.DAY_OF_MONTH, -7);
                fromDate = sessionManager.formatDate(calendar.getTime());
                toDate = sessionManager.formatDate(new Date());
                break;
            case 2: // ULTIMO MES
                calendar.add(Calendar.DAY_OF_MONTH, -30);
                fromDate = sessionManager.formatDate(calendar.getTime());
                toDate = sessionManager.formatDate(new Date());
                break;
            case 3: // TODOS
                // This literal is written by hand, so it must keep the same pattern that
                // sessionManager.format produces.
                fromDate = "01/01/2000";
                toDate = sessionManager.formatDate(new Date());
                break;
        }
        // The result has the form fromDate=<from>&toDate=<to>&currency=<code> and goes unchanged
        // to fetchBalance.
        return "fromDate=" + fromDate + "&toDate=" + toDate + "&currency=" + getCurrency();
    }

    /**
     * The order must match the timeFilter indices in buildQueryParams and loadBalance, because the
     * dialog stores the chosen index straight into timeFilter.
     */
    public final String[] getTimeOptions() {
        return new String[]{
                getString(R.string.title_general_today),
                getString(R.string.title_wallet_last_week),
                getString(R.string.title_wallet_last_month),
                getString(R.string.title_general_all)
        };
    }

    /**
     * Sets the period title, shows a cancellable progress indicator and asks the server for the
     * balance of the current filter. A successful response goes through AppSession into
     * displayAccount. A server-side error or a transport failure is shown as a message instead.
     */
    public final void loadBalance() {
        switch (timeFilter) {
            case 3:
                // Only the All title is shown in upper case.
                dateTitleText.setText(getString(R.string.title_general_all).toUpperCase());
                break;
            case 2:
                dateTitleText.setText(getString(R.string.title_wallet_last_month));
                break;
            case 1:
                dateTitleText.setText(getString(R.string.title_wallet_last_week));
                break;
            case 0:
                dateTitleText.setText(getString(R.string.title_general_today));
                break;
        }

        // The progress indicator and the request share the USER_ACCOUNT tag, so they can be
        // cancelled together.
        showCancellableProgress("USER_ACCOUNT", true);
        BusPriceDetailRequest busRequest = new BusPriceDetailRequest(getApplicationContext());
        busRequest.fetchBalance(buildQueryParams(), new Response.Listener<UserAccountBalanceResponseModel>() {
            @Override
            public void onResponse(UserAccountBalanceResponseModel response) {
                dismissProgress();

                // cacheamos el token de sesion, en cada petición
                if (response != null) {
                    // The secure check is saved whenever a response arrives, even one that carries
                    // an error.
                    AppSession.getInstance().saveSecureCheck(getApplicationContext(), response.getSecureCheck());
                }

                if (response != null && response.getResult() != null) {
                    AppSession.getInstance().setAccountBalance(response.getResult());
                    displayAccount();
                } else if (response != null && response.getError() != null) {
                    // A server-reported error goes to showError with both flags true. A response
                    // with neither a result nor an error gets the generic unexpected-error text.
                    showError(response.getError(), true, true);

                } else {
                    showInfoMessage(MyWalletActivity.this, getResources().getString(R.string.error_unexpected_error_has_occurred), true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgress();
                // A transport failure is turned into text by VolleyErrorMapper and shown through
                // showAlert by way of showErrorMessage.
                if (error != null) {
                    showErrorMessage(MyWalletActivity.this,
                            VolleyErrorMapper.getErrorMessage(error, getApplicationContext()),
                    		true);
                }
            }
        });
    }

    /**
     * Opens a single-choice dialog with the current timeFilter already selected. Picking an entry
     * stores its index and reloads at once; Cancel keeps the old filter.
     */
    public final void showTimeChoices() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.msg_wallet_select_time);
        alert.setSingleChoiceItems(getTimeOptions(), timeFilter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                timeFilter = which;
                reloadBalance(MyWalletActivity.this);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.action_title_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alert.create().show();
    }

    /**
     * Reads the account from AppSession, not from the response, so it must run after
     * setAccountBalance; the model is dereferenced without a null check. The balance is credit
     * minus debit, e.g. 150.5 - 40 = 110.5, formatted by decimalFormat with a currency appended.
     */
    public final void displayAccount() {
        UserAccountBalanceModel accountModel = AppSession.getInstance().getAccountBalance();
        // Stored here for the add-balance dialog launched from onCreate.
        agencyCurrency = accountModel.getAgencyCurrency();
        if ((accountModel.getTurnover() != null)) {
            String amount = decimalFormat.format(accountModel.getTurnover().getCredit() - accountModel.getTurnover().getDebit());
            if (accountModel.getTurnover().getCurrency() != null) {
                amount = amount + " " + accountModel.getTurnover().getCurrency();
            } else {
                // When the turnover has no currency of its own, the screen's getCurrency() is
                // shown instead.
                amount = amount + " " + getCurrency();
            }
            balanceText.setText(amount);
        } else {
            // Without turnover data the balance text is cleared, so an earlier value does not stay
            // on screen.
            balanceText.setText("");
        }
        // The list is hidden when the transactions are null or empty, and a new adapter is set on
        // every display.
        if ((accountModel.getTransactions() != null) && (accountModel.getTransactions().size() > 0)) {
            TransactionAdapter adapter = new TransactionAdapter((accountModel.getTransactions()));
            transactionsList.setAdapter(adapter);
            transactionsList.setVisibility(View.VISIBLE);
            transactionsList.setFastScrollEnabled(true);
        } else {
            transactionsList.setVisibility(View.GONE);
        }
        // The add-balance button shows only when the account reports an active payment form.
        addBalanceView.setVisibility(accountModel.isPaymentFormActive() ? View.VISIBLE : View.GONE);
    }


    /**
     * Caches the four row views in the row's tag, so a recycled row skips findViewById.
     */
    public static class TransactionViewHolder {
        public TextView dateView;
        public TextView timeView;
        public TextView descriptionView;
        public TextView amountView;
    }

    /**
     * Backs the transaction list with the list reference it was given; rows are recycled through
     * TransactionViewHolder.
     */
    public class TransactionAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<TransactionModel> transactions;

        public TransactionAdapter(List<TransactionModel> tList) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            transactions = tList;
        }

        @Override
        public int getCount() {
            return transactions.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return transactions.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            TransactionViewHolder holder;
            if (convertView == null) {
                // A new row is inflated only when there is no recycled view to reuse.
                convertView = inflater.inflate(R.layout.listitem_mywallet_screen, parent, false);
                holder = new TransactionViewHolder();
                holder.dateView = convertView.findViewById(R.id.tv_transactionDate);
                holder.timeView = convertView.findViewById(R.id.tv_transactionTime);
                holder.descriptionView = convertView.findViewById(R.id.tv_description);
                holder.amountView = convertView.findViewById(R.id.tv_amount);
                convertView.setTag(holder);
            } else {
                holder = (TransactionViewHolder) convertView.getTag();
            }

            ((LinearLayout) convertView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set again on every getView call, so a recycled row opens the
                    // position it now shows.
                    openTransactionDetail(MyWalletActivity.this, position);
                }
            });

            TransactionModel transaction = transactions.get(position);
            if (transaction != null) {
                holder.dateView.setText(transaction.getCreationDate());
                if (transaction.getCreationTime() != null) {
                    // Keeps the first five characters, e.g. 14:30:00 becomes 14:30. The string
                    // needs at least five characters.
                    holder.timeView.setText(transaction.getCreationTime().substring(0, 5));
                } else {
                    holder.timeView.setText("");
                }
                holder.descriptionView.setText(transaction.getTransactionType());
                // D marks a debit, shown with a minus sign in red; C marks a credit, shown with a
                // plus sign in dark blue. For example, amount 25 with code D shows "-" followed by
                // decimalFormat's form of 25.
                if (transaction.getDcCode().equals("D")) {
                    holder.amountView.setText(String.format("-%s", decimalFormat.format(transaction.getAmount())));
                    holder.amountView.setTextColor(ContextCompat.getColor(MyWalletActivity.this.getApplicationContext(), R.color.red));
                } else if (transaction.getDcCode().equals("C")) {
                    holder.amountView.setText(String.format("+%s", decimalFormat.format(transaction.getAmount())));
                    holder.amountView.setTextColor(ContextCompat.getColor(MyWalletActivity.this.getApplicationContext(), R.color.dark_blue_color));
                }
            }
            return convertView;
        }
    }

    public final void showTransactionDetail(int pos) {
        final Intent intent = new Intent(getApplicationContext(), DialogWalletTransactionDetail.class);
        // The transactionId extra holds the list position, not a field of the model.
        intent.putExtra("transactionId", pos);
        startActivity(intent);
    }

    /**
     * Static forwarders to members of the given activity; each one does a single call or field
     * access.
     */
    public static String getAgencyCurrency(MyWalletActivity baseActivity) {
    	return baseActivity.agencyCurrency;
    }

    public static void openTimeChoices(MyWalletActivity baseActivity) {
    	baseActivity.showTimeChoices();
    }

    /**
     * Returns the same decimalFormat instance as getCreditFormat.
     */
    public static DecimalFormat getDebitFormat(MyWalletActivity baseActivity) {
    	return baseActivity.decimalFormat;
    }

    public static DecimalFormat getCreditFormat(MyWalletActivity baseActivity) {
    	return baseActivity.decimalFormat;
    }
    
    public static void reloadBalance(MyWalletActivity baseActivity) {
    	baseActivity.loadBalance();
    }

    public static void hideLoading(MyWalletActivity baseActivity) {
    	baseActivity.dismissProgress();
    }
    
    public static void displayAccountFromResult(MyWalletActivity baseActivity) {
    	baseActivity.displayAccount();
    }
    
	public static void hideLoadingOnError(MyWalletActivity baseActivity) {
		baseActivity.dismissProgress();
	}
	
	public static void openTransactionDetail(MyWalletActivity baseActivity, int pos) {
		baseActivity.showTransactionDetail(pos);
	}

	/**
	 * Sets the filter and returns it without reloading. Call reloadBalance afterwards to apply it.
	 */
	public static int setTimeFilter(MyWalletActivity baseActivity, int filter) {
		baseActivity.timeFilter = filter;
		return filter;
	}

	public static void showResponseError(MyWalletActivity baseActivity, ErrorMessage message, boolean finishActivity, boolean goHome) {
		baseActivity.showError(message, finishActivity, goHome);
	}

	/**
	 * Does the same as showInfoMessage: both pass the text and the finish flag to showAlert.
	 */
	public static void showErrorMessage(MyWalletActivity baseActivity, String message, boolean finishActivity) {
		baseActivity.showAlert(message, finishActivity);
	}

	public static void showInfoMessage(MyWalletActivity baseActivity, String message, boolean finishActivity) {
		baseActivity.showAlert(message, finishActivity);
	}

}
