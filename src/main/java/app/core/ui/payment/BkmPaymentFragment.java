/*
 * Shows whether BKM Express can be used and lets the user pay with it. The status is asked once
 * per fragment instance: onResume sends BkmStatusRequest, whose answer comes to onBkmStatusLoaded,
 * and showState turns loadState and available into the spinner, message and pay button. Pay adds
 * useBkm to the host's booking JSON and sends it through sendTicket. The base class's
 * onTicketResult then asks this class's getPaymentPage which page to show.
 */
package app.core.ui.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.service.models.makeTicket.MakeTicketResponseModel;
import com.cyneto.util.stringUtils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.network.requests.BkmStatusRequest;
import app.core.network.requests.RequestQueueManager;

/**
 * The BKM Express tab: checks that BKM Express can be used now, then pay sends the product's
 * make-ticket request for BKM; the BKM page in the answer is shown by ThreeDSecureDialogActivity
 * and its callback completes the sale.
 */
public class BkmPaymentFragment extends BasePaymentFragment implements View.OnClickListener {

    public ProgressBar loadingBar;
    public TextView messageText;
    public CheckBox agreementCheck;
    public Button payButton;

    /**
     * Goes NOT_LOADED, then LOADING in onResume, then LOADED in onBkmStatusLoaded. onDestroyView
     * puts LOADING back to NOT_LOADED, so a status request cancelled with the view is sent again
     * on the next resume; LOADED is kept across views.
     */
    public int loadState = STATE_NOT_LOADED;
    /**
     * Read only once loadState is LOADED; a failed check also leaves it false.
     */
    public boolean available;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_bkm, container, false);
        loadingBar = view.findViewById(R.id.pb_loading);
        messageText = view.findViewById(R.id.tv_bkmMessage);
        agreementCheck = view.findViewById(R.id.cb_agreement);
        payButton = view.findViewById(R.id.btn_pay);

        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        payButton.setOnClickListener(this);
        payButton.setText(getString(R.string.action_pay_amount, host.decimalFormat.format(getTotalAmount()), getCurrencyCode()));

        // loadState outlives the view, so a recreated view shows the stored state at once; for
        // example LOADED with available true gives the info message and an enabled button without
        // a new request.
        showState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard keeps each resume from sending the request again while one is running or
        // already answered.
        if (loadState == STATE_NOT_LOADED) {
            loadState = STATE_LOADING;
            showState();
            // A null currency is sent as an empty value, URL-encoded like any other.
            new BkmStatusRequest(requireContext(), this).execute("currency=" + StringUtils.encodeUrl(getCurrencyCode() == null ? "" : getCurrencyCode()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The request is cancelled by its tag, so it may never answer; that is why a LOADING state
        // is reset just below.
        RequestQueueManager.getInstance(requireContext()).cancelAll("BKM_STATUS");
        if (loadState == STATE_LOADING) {
            loadState = STATE_NOT_LOADED;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_agreement) {
            openAgreement(getString(R.string.title_bkm));
        } else if (id == R.id.btn_pay) {
            pay();
        }
    }

    /** BkmStatusRequest's answer: whether BKM Express can be used (false also when the check failed). */
    public void onBkmStatusLoaded(boolean siteBkmExpress) {
        // An answer that arrives after the fragment left its activity is dropped, and loadState
        // stays as it was.
        if (!isAdded()) {
            return;
        }
        loadState = STATE_LOADED;
        available = siteBkmExpress;
        // The fragment can be added without a view (between onDestroyView and onCreateView); the
        // result is still stored, and the next onCreateView shows it.
        if (getView() != null) {
            showState();
        }
    }

    public final void showState() {
        loadingBar.setVisibility(loadState == STATE_LOADING ? View.VISIBLE : View.GONE);
        messageText.setVisibility(loadState == STATE_LOADED ? View.VISIBLE : View.GONE);
        // The text is set even while the message is hidden, so it is already right when LOADED
        // makes it visible.
        messageText.setText(available ? R.string.msg_bkm_express_info : R.string.msg_bkm_express_not_available);
        // Pay is enabled only when the check has answered yes.
        payButton.setEnabled(loadState == STATE_LOADED && available);
    }

    public final void pay() {
        if (checkAgreement(agreementCheck)) {
            try {
                JSONObject params = host.buildTicketJson();
                // If getTicketUrl gives null, sendTicket shows the error alert and sends nothing.
                params.put("useBkm", true);
                sendTicket(getTicketUrl(), "params=" + StringUtils.encodeUrl(params.toString()));
            } catch (JSONException e) {
                e.printStackTrace();
                Crashlytics.logException(e);
                host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            }
        }
    }

    /** The BKM page when the answer has one, else a 3-D Secure page; none means the sale is done. */
    @Override
    public String getPaymentPage(MakeTicketResponseModel result) {
        // Unlike the base class, this ignores isUse3DSecure: a non-empty BKM page wins, then a
        // non-empty page3d, else null and the sale completes.
        if (result.getBkm() != null && !StringUtils.isNullOrEmpty(result.getBkm().getBkmPage())) {
            return result.getBkm().getBkmPage();
        }
        return StringUtils.isNullOrEmpty(result.getPage3d()) ? null : result.getPage3d();
    }
}
