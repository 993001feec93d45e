package app.core.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.cyneto.R;
import com.cyneto.util.stringUtils.StringUtils;

import app.core.managers.AppSession;
import app.core.network.requests.MoneyTransferBankListRequest;
import app.core.network.requests.RequestQueueManager;

/**
 * The flight's reserve tab: reserve and pay by bank transfer (the bank accounts to pay into are
 * loaded first, since the success screen lists them), or reserve and pay later. The host sends
 * the reservation and opens the success screen.
 */
public class TransferMoneyFragment extends BasePaymentFragment implements View.OnClickListener {

    public ProgressBar loadingBar;
    public CheckBox agreementCheck;

    public int loadState = STATE_NOT_LOADED;
    public boolean reserveAfterLoad;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_transfer_money, container, false);
        loadingBar = view.findViewById(R.id.pb_loading);
        agreementCheck = view.findViewById(R.id.cb_agreement);

        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        view.findViewById(R.id.btn_reserveWithTransfer).setOnClickListener(this);
        view.findViewById(R.id.btn_reserveOnly).setOnClickListener(this);

        loadingBar.setVisibility(loadState == STATE_LOADING && !reserveAfterLoad ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadState == STATE_NOT_LOADED) {
            loadBankList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestQueueManager.getInstance(requireContext()).cancelAll("GET_BANK_LIST");
        if (loadState == STATE_LOADING) {
            loadState = STATE_NOT_LOADED;
            reserveAfterLoad = false;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            openAgreement(getString(R.string.title_payment_with_transfer_money));
        } else if (id == R.id.btn_reserveWithTransfer) {
            if (checkAgreement(agreementCheck)) {
                reserveWithTransfer();
            }
        } else if (id == R.id.btn_reserveOnly) {
            if (checkAgreement(agreementCheck)) {
                host.submitTicket(false);
            }
        }
    }

    public final void loadBankList() {
        loadState = STATE_LOADING;
        if (loadingBar != null && !reserveAfterLoad) {
            loadingBar.setVisibility(View.VISIBLE);
        }
        new MoneyTransferBankListRequest(requireContext(), this).execute("currency="
                + StringUtils.encodeUrl(getCurrencyCode() == null ? "" : getCurrencyCode()));
    }

    /** The reservation goes out once the bank accounts are known; until then they are loaded first. */
    public final void reserveWithTransfer() {
        if (loadState == STATE_LOADED && AppSession.getInstance().getBankList() != null) {
            host.submitTicket(true);
        } else {
            reserveAfterLoad = true;
            host.showCancellableProgress("GET_BANK_LIST", false);
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            // A load still under way (or one the progress's cancel dropped) starts over.
            RequestQueueManager.getInstance(requireContext()).cancelAll("GET_BANK_LIST");
            loadBankList();
        }
    }

    /** MoneyTransferBankListRequest's answer; on success the accounts are in AppSession.getBankList(). */
    public void onBankListLoaded(boolean success) {
        if (!isAdded()) {
            return;
        }
        // A failed load is tried again when the reservation is asked for.
        loadState = success ? STATE_LOADED : STATE_NOT_LOADED;
        if (loadingBar != null && getView() != null) {
            loadingBar.setVisibility(View.GONE);
        }
        if (reserveAfterLoad) {
            reserveAfterLoad = false;
            host.dismissProgress();
            if (success) {
                host.submitTicket(true);
            } else {
                host.showError(AppSession.getInstance().getErrorMessage(), false, false);
            }
        }
    }
}
