/*
 * Lists the installment plans for the card whose BIN lookup result is held in the session, shows
 * its bank and brand logos, and records the plan the user taps. The masterPass extra decides
 * whether the MasterPass or the regular card info is read and written throughout.
 * InstallmentAdapter works out each row's interest, per-installment amount and total from
 * totalAmount and the plan's rate. A tap calls selectInstallment, which reads the row's shown
 * texts back into a SelectedInstallmentInfo, stores and persists it with the card info, sets
 * result code 1 or 2 and closes the screen.
 */
package com.cyneto.activity.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.payment.SelectedInstallmentInfo;
import com.cyneto.service.models.getVposByBin.Installment;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;

import java.util.List;
import java.util.Locale;

import app.core.managers.AppSession;

public class DialogInstallmentOptions extends BaseActivity {
    public List<Installment> installments;

    public ListView installmentList;
    public ImageView bankLogo;
    public ImageView paymentLogo;

    /**
     * Base amount from the totalAmount extra; every row's interest and prices are derived from it.
     */
    public double totalAmount;
    public boolean masterPass;

    /**
     * Carries no extras; the caller tells single from installment payment by the result code
     * alone.
     */
    public Intent resultIntent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.dialog_installment_options;
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A re-created instance closes instead of restoring its state.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        // Full width, height wrapping the content.
        getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        Bundle extras = getIntent().getExtras();
        totalAmount = extras.getDouble("totalAmount");
        masterPass = extras.getBoolean("masterPass", false);

        TextView tvTitleTotalPrice = findViewById(R.id.tv_titleTotalPrice);

        tvTitleTotalPrice.setText(String.format("%s %s", getString(R.string.title_total_price), AppSession.getInstance().getPaymentAmount().getCurrentCurrency()));

        installmentList = findViewById(R.id.lv_installmentItems);
        bankLogo = findViewById(R.id.iv_bankLogo);
        paymentLogo = findViewById(R.id.iv_paymentLogo);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        loadInstallments();
    }

    public final void loadInstallments() {
        VposBinResponse model;
        if (masterPass)
            model = AppSession.getInstance().getMasterPassCardInfo().getVposByBinModel();
        else
            model = AppSession.getInstance().getCardInfo().getVposByBinModel();

        updateBankLogos(model);

        // When vpos or its list is null or empty, no adapter is set and the list stays blank.
        if (model.getVpos() != null && model.getVpos().getInstallments() != null) {
            if (model.getVpos().getInstallments().size() > 0) {
                installments = model.getVpos().getInstallments();
                InstallmentAdapter listAdapter = new InstallmentAdapter(installments);
                installmentList.setAdapter(listAdapter);
            }
        }
    }

    public final void updateBankLogos(VposBinResponse model) {
        if (model != null) {
            if (model.getCcBinInfo() != null) {
                String bankCode = model.getCcBinInfo().getBankCode();
                String brandType = model.getCcBinInfo().getBrandType();
                if (!StringUtils.isNullOrEmpty(bankCode)) {
                    // The bank code is used as a drawable name; an id of 0 means no such drawable,
                    // and the layout's image is left as it is.
                    int bankLogoResId = getResources().getIdentifier(bankCode, "drawable", getPackageName());
                    if (bankLogoResId != 0)
                        bankLogo.setImageResource(bankLogoResId);
                }

                if (!StringUtils.isNullOrEmpty(brandType)) {
                    // The brand type is lowercased with Locale.US and prefixed, e.g. brand "VISA"
                    // looks up payment_method_visa.
                    int paymentLogoResId = getResources().getIdentifier("payment_method_" + brandType.toLowerCase(Locale.US), "drawable", getPackageName());
                    if (paymentLogoResId != 0)
                        paymentLogo.setImageResource(paymentLogoResId);
                }
            }
        }
    }

    public final void storeSelectedInstallment(SelectedInstallmentInfo info) {
        if (masterPass)
            AppSession.getInstance().getMasterPassCardInfo().setSelectedInstallmentInfo(info);
        else
            AppSession.getInstance().getCardInfo().setSelectedInstallmentInfo(info);
    }
    /**
     * installmentId is the adapter position, not the plan's own id.
     */
    public final void selectInstallment(int installmentId, View view) {
        SelectedInstallmentInfo info = new SelectedInstallmentInfo();

        TextView interest = view.findViewById(R.id.tv_lateInterest);
        // Interest is judged from the row's shown text, so this depends on a zero amount
        // formatting exactly as "0".
        boolean isNoInterest = interest.getText().toString().equals("0");

        int installmentNumber = installments.get(installmentId).getNumber();
        String numberofInstallments = installmentNumber == 0 ? "1" : String.valueOf(installmentNumber);

        // The single-payment path stores only the id of the first plan in the list; price and
        // count fields stay unset.
        if (installmentNumber == 0 && isNoInterest) {
            info.setInstallmentId(installments.get(0).getId());
            setResult(1, resultIntent);    // result code 1 for single payment
        } else {
            // Otherwise the prices are copied from the tapped row's texts, with a plan number of 0
            // recorded as "1".
            setResult(2, resultIntent);    // result code 2 for installment payment

            TextView totalPrice = view.findViewById(R.id.tv_totalPrice);
            TextView installmentsPrice = view.findViewById(R.id.tv_installmentsPrice);
            
            info.setTotalPrice(totalPrice.getText().toString());
            info.setNumberofInstallments(numberofInstallments);
            info.setInstallmentsPrice(installmentsPrice.getText().toString());
            info.setInstallmentId(installments.get(installmentId).getId());
        }
        // Stored before persisting so the saved card info includes the chosen plan.
        storeSelectedInstallment(info);

        // MasterPass and regular card info are saved under separate keys, so each keeps its own
        // record.
        CustomSecurePreferences prefs = new CustomSecurePreferences(getApplicationContext());
        if (masterPass)
            prefs.storeUserData(AppSession.getInstance().getMasterPassCardInfo(), "CREDITCARDINFO_MASTERPASS");
        else
            prefs.storeUserData(AppSession.getInstance().getCardInfo(), "CREDITCARDINFO");

        finish();
    }

    public class InstallmentAdapter extends BaseAdapter {
        public List<Installment> installments;
        public LayoutInflater inflater;

        public InstallmentAdapter(List<Installment> data) {
            installments = data;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return installments.size();
        }

        @Override
        public Object getItem(int position) {
            return installments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; selection relies on the position passed to the listener
            // instead.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            if (view == null)
                view = inflater.inflate(R.layout.listitem_installment_options, parent, false);

            LinearLayout content = (LinearLayout) view;
            // The listener is set again on every bind so a recycled view carries its current
            // position.
            content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View listView) {
                    selectInstallment(position, listView);
                }
            });

            Installment item = installments.get(position);
            if (item != null) {
                TextView numberofInstallments = view.findViewById(R.id.tv_numberofInstallments);
                TextView installmentsPrice = view.findViewById(R.id.tv_installmentsPrice);
                TextView interest = view.findViewById(R.id.tv_lateInterest);
                TextView totalPrice = view.findViewById(R.id.tv_totalPrice);

                int installmentNumber = item.getNumber();
                double installment = 0, interestAmount = 0;
                // Plan number 0 is shown as single payment and treated as one installment in the
                // sums.
                if (installmentNumber == 0) {
                    numberofInstallments.setText(getResources().getString(R.string.title_installment_single_payment));
                    installmentNumber = 1;
                } else
                    numberofInstallments.setText(String.valueOf(item.getNumber()));
                // Without a tv_installmentsPrice view, interest and installment stay 0, so both
                // interest and total show 0.
                if (installmentsPrice != null) {
                    // E.g. totalAmount 1000 at rate 5 over 3 installments: interest 50, total
                    // 1050, each installment 350, shown total 350 × 3 = 1050.
                    interestAmount = ((totalAmount * item.getRate()) / 100);
                    double totalAmountWithInterest = totalAmount + interestAmount;
                    installment = totalAmountWithInterest / installmentNumber;
                    installmentsPrice.setText(decimalFormat.format(installment));
                }
                interest.setText(decimalFormat.format(interestAmount));
                totalPrice.setText(decimalFormat.format(installment * installmentNumber));
            }

            return view;
        }
    }
}
