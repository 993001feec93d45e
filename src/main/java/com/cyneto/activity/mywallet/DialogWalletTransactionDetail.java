/*
 * Shows one wallet transaction in a dialog-sized window, using the "transactionId" extra as an
 * index into the session's account balance transactions. It fills in the date, the creation time
 * cut to hours and minutes, the type, the PNR and a signed amount, and the close button finishes
 * the screen.
 */
package com.cyneto.activity.mywallet;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.service.models.account.TransactionModel;
import com.cyneto.util.general.DeviceUtils;

import app.core.managers.AppSession;

public class DialogWalletTransactionDetail extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A recreated instance closes instead of being rebuilt.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        if (!DeviceUtils.isTablet(getApplicationContext())) {
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Despite its name, the extra is used as a position in the transactions list, not as an
        // identifier.
        final int transactionIndex = getIntent().getExtras().getInt("transactionId");

        TextView transactionDateText = findViewById(R.id.tv_transactionDate);
        TextView transactionTimeText = findViewById(R.id.tv_transactionTime);
        TextView descriptionText = findViewById(R.id.tv_description);
        TextView pnrText = findViewById(R.id.tv_pnr);
        TextView amountText = findViewById(R.id.tv_amount);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TransactionModel transaction = AppSession.getInstance().getAccountBalance().getTransactions().get(transactionIndex);

        transactionDateText.setText(transaction.getCreationDate());
        // Keeps the first five characters, so "14:35:20" is shown as "14:35".
        transactionTimeText.setText(transaction.getCreationTime().substring(0, 5));
        descriptionText.setText(transaction.getTransactionType());
        pnrText.setText(transaction.getPnr());

        // "D" marks a debit, shown as a negative amount
        String amountString = decimalFormat.format(transaction.getAmount()) + " " + transaction.getCurrency();
        // Any code other than "D" is shown with a plus sign.
        if (transaction.getDcCode().equals("D"))
            amountText.setText(String.format("-%s", amountString));
        else
            amountText.setText(String.format("+%s", amountString));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wallet_transaction_detail;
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
