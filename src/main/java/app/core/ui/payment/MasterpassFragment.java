/*
 * Shows the Masterpass tab of a payment screen: it loads the account for the payment phone in a
 * chain of requests (status, then user check, then check result with the stored cards), lets the
 * user choose or delete a card, and sends the sale with the chosen card. Each MasterpassRequest
 * answer comes back through one of the on… callbacks, which update the fields and redraw through
 * showState. The chosen card's BIN answer and installment live in AppSession's MasterPass card
 * info, which is replaced with a fresh one whenever the choice changes or the chosen card is
 * deleted. Requests go under the "MASTERPASS" tag, so cancelling that tag drops whatever is in
 * flight.
 */
package app.core.ui.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.crashlytics.android.Crashlytics;
import com.cyneto.R;
import com.cyneto.activity.payment.DialogInstallmentOptions;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.masterpass.MasterPassUserModel;
import com.cyneto.models.payment.CreditCardInfoModel;
import com.cyneto.models.payment.SelectedInstallmentInfo;
import com.cyneto.service.models.getVposByBin.VposBinResponse;
import com.cyneto.service.models.masterpass.MasterPassStatusResponse;
import com.cyneto.service.models.masterpass.MasterPassUserCheckResultResponse;
import com.cyneto.service.models.masterpass.MasterPassUserResponse;
import com.cyneto.service.models.masterpass.MasterpassCardModel;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.NavigationHelper;
import app.core.managers.ScreenManager;
import app.core.network.requests.MasterpassRequest;
import app.core.network.requests.RequestQueueManager;

/**
 * The Masterpass tab: for the phone the payment is made with, the account's status, the user
 * check and the cards stored in the account (a card can be removed). The chosen card is looked up
 * for installments; pay sends the product's make-ticket request with the card, and a 3-D Secure
 * page in the answer is finished like the card tab's.
 */
public class MasterpassFragment extends BasePaymentFragment implements View.OnClickListener {

    /**
     * Request code for the installment dialog; onActivityResult only redraws the installment for
     * this code.
     */
    public static final int REQUEST_INSTALLMENTS = 2;

    public ProgressBar loadingBar;
    public TextView messageText;
    public LinearLayout cardsLayout;
    public LinearLayout installmentsLayout;
    public TextView installmentText;
    public CheckBox agreementCheck;
    public Button payButton;

    /**
     * Moves from NOT_LOADED to LOADING in onResume and to LOADED in finishLoading; a LOADED
     * fragment keeps its cards when its view is rebuilt.
     */
    public int loadState = STATE_NOT_LOADED;
    public String phone;
    public String message;
    public MasterPassUserCheckResultResponse userCheckResult;
    public List<MasterpassCardModel> cards = new ArrayList<>();
    /**
     * Compared by identity with the entries of cards, both for the checked row and when a deleted
     * card is matched.
     */
    public MasterpassCardModel selectedCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chosen card's BIN lookup and installment go on their own card info, apart from the card tab's.
        if (savedInstanceState == null || AppSession.getInstance().getMasterPassCardInfo() == null) {
            AppSession.getInstance().setMasterPassCardInfo(new CreditCardInfoModel());
        }
        // The navigation's payment phone comes first, then the site's Masterpass phone;
        // onStatusLoaded may still replace it with the phone in the status answer.
        phone = NavigationHelper.getInstance().getPaymentPhone();
        if (StringUtils.isNullOrEmpty(phone) && host.vposListResponse != null && host.vposListResponse.getMasterpass() != null) {
            phone = host.vposListResponse.getMasterpass().getPhone();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_masterpass, container, false);
        loadingBar = view.findViewById(R.id.pb_loading);
        messageText = view.findViewById(R.id.tv_masterpassMessage);
        cardsLayout = view.findViewById(R.id.ll_masterpassCards);
        installmentsLayout = view.findViewById(R.id.ll_installments);
        installmentText = view.findViewById(R.id.tv_installment);
        agreementCheck = view.findViewById(R.id.cb_agreement);
        payButton = view.findViewById(R.id.btn_pay);

        installmentsLayout.setOnClickListener(this);
        view.findViewById(R.id.tv_agreement).setOnClickListener(this);
        payButton.setOnClickListener(this);
        // The label carries the total formatted with the host's decimal format and the currency
        // code.
        payButton.setText(getString(R.string.action_pay_amount, host.decimalFormat.format(getTotalAmount()), getCurrencyCode()));

        // Must run after the views above are found, since showState writes to all of them; before
        // any load it hides the bar and the message and disables pay.
        showState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded when the tab is first shown, not when the pager prepares it next to another.
        if (loadState == STATE_NOT_LOADED) {
            loadState = STATE_LOADING;
            showState();
            new MasterpassRequest(requireContext(), this).checkStatus(phone);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the load chain, a BIN lookup or a delete still under way, so no answer arrives for
        // a view that is gone.
        RequestQueueManager.getInstance(requireContext()).cancelAll("MASTERPASS");
        // A load cut off here starts again when the tab is shown next.
        if (loadState == STATE_LOADING) {
            loadState = STATE_NOT_LOADED;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_installments) {
            // When the dialog closes, onActivityResult redraws the row from the installment held
            // in the session's MasterPass card info.
            Intent intent = new Intent(requireContext(), DialogInstallmentOptions.class);
            intent.putExtra("totalAmount", getTotalAmount());
            intent.putExtra("masterPass", true);
            startActivityForResult(intent, REQUEST_INSTALLMENTS);
        } else if (id == R.id.tv_agreement) {
            openAgreement(getString(R.string.title_masterpass));
        } else if (id == R.id.btn_pay) {
            pay();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // installmentText belongs to the view, so nothing is drawn once the view is gone.
        if (requestCode == REQUEST_INSTALLMENTS && getView() != null) {
            showInstallment();
        }
    }

    /** MasterpassRequest.checkStatus's answer (null: failed). An existing account goes on to the user check. */
    public void onStatusLoaded(MasterPassStatusResponse status) {
        // Answers can arrive after the fragment is detached; requireContext and getString would
        // fail then.
        if (!isAdded()) {
            return;
        }
        if (status == null) {
            finishLoading(errorText());
        } else if (!status.isSiteMasterpass()) {
            finishLoading(getString(R.string.msg_masterpass_not_available));
        } else {
            // A phone in the answer replaces the one from onCreate and is used by the user check,
            // deletes and the payment.
            if (!StringUtils.isNullOrEmpty(status.getPhone())) {
                phone = status.getPhone();
            }
            if (status.isUserExist()) {
                new MasterpassRequest(requireContext(), this).checkUser(phone);
            } else {
                // A missing phone shows as an empty string in the message.
                finishLoading(getString(R.string.msg_masterpass_no_account, phone == null ? "" : phone));
            }
        }
    }

    /** MasterpassRequest.checkUser's answer (null: failed); its check goes back for the result. */
    public void onUserChecked(MasterPassUserResponse userCheck) {
        if (!isAdded()) {
            return;
        }
        if (userCheck == null) {
            finishLoading(errorText());
        } else {
            // The result request needs both the phone and the user check answer.
            new MasterpassRequest(requireContext(), this).getUserCheckResult(phone, userCheck);
        }
    }

    /** MasterpassRequest.getUserCheckResult's answer (null: failed): the account's stored cards. */
    public void onCardsLoaded(MasterPassUserCheckResultResponse result) {
        if (!isAdded()) {
            return;
        }
        if (result == null) {
            finishLoading(errorText());
            return;
        }
        userCheckResult = result;
        // A copy of the cards, so the removals in onCardDeleted change only the fragment's list; a
        // null list becomes empty.
        cards = result.getCards() != null ? new ArrayList<>(result.getCards()) : new ArrayList<MasterpassCardModel>();
        // The no-account message shows only when the user is missing and there are no cards; cards
        // that came back are shown even for a missing user.
        if (!result.isUserExist() && cards.isEmpty()) {
            finishLoading(getString(R.string.msg_masterpass_no_account, phone == null ? "" : phone));
        } else {
            // A null message hides the message text when there are cards.
            finishLoading(cards.isEmpty() ? getString(R.string.msg_masterpass_no_cards) : null);
        }
    }

    /** MasterpassRequest.deleteCard's answer: the card leaves the list, or the error is shown. */
    public void onCardDeleted(String cardName, boolean success) {
        if (!isAdded()) {
            return;
        }
        // Closes the progress that confirmDelete opened, both on success and on failure.
        host.dismissProgress();
        if (!success) {
            host.showError(AppSession.getInstance().getErrorMessage(), false, false);
            return;
        }
        // Walks backwards so that remove(i) never shifts an index still to be visited; every card
        // with the deleted name is removed.
        for (int i = cards.size() - 1; i >= 0; i--) {
            if (cardName != null && cardName.equals(cards.get(i).getName())) {
                // Deleting the chosen card also resets the card info, so its BIN answer and
                // installment no longer show.
                if (cards.get(i) == selectedCard) {
                    selectedCard = null;
                    AppSession.getInstance().setMasterPassCardInfo(new CreditCardInfoModel());
                }
                cards.remove(i);
            }
        }
        message = cards.isEmpty() ? getString(R.string.msg_masterpass_no_cards) : null;
        showState();
    }

    /** MasterpassRequest.lookupBin's answer for the chosen card: installments when its bank offers them. */
    public void onVposBinLoaded(boolean success) {
        // On failure the installment row stays hidden, because selectCard already reset the card
        // info.
        if (!isAdded() || getView() == null || !success) {
            return;
        }
        // A new BIN answer drops any installment chosen before, so the row starts at single
        // payment.
        AppSession.getInstance().getMasterPassCardInfo().setSelectedInstallmentInfo(null);
        showInstallments();
    }

    /**
     * Marks the load done and keeps the message; when the view is gone, onCreateView's showState
     * draws it later.
     */
    public final void finishLoading(String text) {
        loadState = STATE_LOADED;
        message = text;
        if (getView() != null) {
            showState();
        }
    }

    /**
     * The session error's user message when it has one, else the generic not-available text.
     */
    public final String errorText() {
        ErrorMessage error = AppSession.getInstance().getErrorMessage();
        if (error != null && !StringUtils.isNullOrEmpty(error.getUserMessage())) {
            return error.getUserMessage();
        }
        return getString(R.string.msg_masterpass_not_available);
    }

    /** The loading bar, the message and the cards as they stand. */
    public final void showState() {
        loadingBar.setVisibility(loadState == STATE_LOADING ? View.VISIBLE : View.GONE);
        messageText.setVisibility(StringUtils.isNullOrEmpty(message) ? View.GONE : View.VISIBLE);
        messageText.setText(message);
        // Pay is enabled whenever there are cards; pay itself asks for a choice.
        payButton.setEnabled(!cards.isEmpty());

        // Every call rebuilds all rows; selectCard calls this, so the checked button follows
        // selectedCard.
        cardsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (final MasterpassCardModel card : cards) {
            View row = inflater.inflate(R.layout.listitem_masterpass_card, cardsLayout, false);
            RadioButton cardButton = row.findViewById(R.id.rb_card);
            // Name on the first line and masked PAN on the second, each empty when null.
            cardButton.setText(String.format("%s\n%s", card.getName() == null ? "" : card.getName(),
                    card.getMaskedCardPan() == null ? "" : card.getMaskedCardPan()));
            cardButton.setChecked(card == selectedCard);
            cardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCard(card);
                }
            });
            row.findViewById(R.id.iv_deleteCard).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDelete(card);
                }
            });
            cardsLayout.addView(row);
        }
        showInstallments();
    }

    /** A new choice starts from a fresh card info; its BIN is looked up for installments. */
    public final void selectCard(MasterpassCardModel card) {
        // Tapping the chosen card again neither resets its card info nor looks it up again.
        if (card == selectedCard) {
            return;
        }
        selectedCard = card;
        // Drops an earlier choice's BIN lookup, whose answer would otherwise fill the new choice's
        // card info.
        RequestQueueManager.getInstance(requireContext()).cancelAll("MASTERPASS");
        // The fresh card info has no BIN answer, so showState hides the installment row until
        // onVposBinLoaded.
        AppSession.getInstance().setMasterPassCardInfo(new CreditCardInfoModel());
        showState();
        if (!StringUtils.isNullOrEmpty(card.getBinNumber())) {
            // The payment type is the current screen's enum name, or an empty string when there is
            // no screen.
            String paymentType = ScreenManager.getInstance().getCurrentScreen() != null ? ScreenManager.getInstance().getCurrentScreen().name() : "";
            new MasterpassRequest(requireContext(), this).lookupBin(card.getBinNumber(), getCurrencyCode(), paymentType, host.getBookingGuid());
        }
    }

    public final void confirmDelete(final MasterpassCardModel card) {
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.msg_masterpass_delete_card, card.getName() == null ? "" : card.getName()))
                .setPositiveButton(R.string.action_title_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The progress cancels under the same tag, so cancelling it drops the
                        // delete request.
                        host.showCancellableProgress("MASTERPASS", false);
                        // MasterpassFragment.this because "this" here is the dialog listener;
                        // onCardDeleted then removes cards by this same name.
                        new MasterpassRequest(requireContext(), MasterpassFragment.this).deleteCard(phone, card.getName());
                    }
                })
                .setNegativeButton(R.string.action_title_cancel, null)
                .show();
    }

    /** The installment row shows when the chosen card's bank offers installments. */
    public final void showInstallments() {
        CreditCardInfoModel cardInfo = AppSession.getInstance().getMasterPassCardInfo();
        VposBinResponse binInfo = cardInfo != null ? cardInfo.getVposByBinModel() : null;
        // All must hold: a chosen card, a BIN answer with a vpos and a non-empty installment list;
        // an empty list hides the row.
        boolean hasInstallments = selectedCard != null && binInfo != null && binInfo.getVpos() != null
                && binInfo.getVpos().getInstallments() != null && binInfo.getVpos().getInstallments().size() > 0;
        installmentsLayout.setVisibility(hasInstallments ? View.VISIBLE : View.GONE);
        if (hasInstallments) {
            showInstallment();
        }
    }

    /** Single payment unless installments were chosen: then "count × price". */
    public final void showInstallment() {
        CreditCardInfoModel cardInfo = AppSession.getInstance().getMasterPassCardInfo();
        SelectedInstallmentInfo installment = cardInfo != null ? cardInfo.getSelectedInstallmentInfo() : null;
        // For example a count of 3 and its price fill format_installment; no count shows the
        // single payment text.
        if (installment != null && !StringUtils.isNullOrEmpty(installment.getNumberofInstallments())) {
            installmentText.setText(getString(R.string.format_installment, installment.getNumberofInstallments(), installment.getInstallmentsPrice()));
        } else {
            installmentText.setText(R.string.title_installment_single_payment);
        }
    }

    /** A chosen card and the agreement; the sale goes to the product's make-ticket endpoint. */
    public final void pay() {
        if (selectedCard == null) {
            host.showAlert(getString(R.string.error_masterpass_choose_card), false);
        } else if (checkAgreement(agreementCheck)) {
            String params = buildPaymentParams();
            // An empty string is what buildPaymentParams returns when the JSON could not be built.
            if (params.isEmpty()) {
                host.showAlert(getString(R.string.error_unexpected_error_has_occurred), false);
            } else {
                sendTicket(getTicketUrl(), params);
            }
        }
    }

    /**
     * "params=" + the URL-encoded JSON: the host's booking part plus masterPassInfo {phone,
     * cardname, maskedCardPan, callbackFunction} and installmentId when installments were chosen.
     */
    public final String buildPaymentParams() {
        try {
            MasterPassUserModel user = new MasterPassUserModel();
            user.setPhone(phone);
            user.setCardname(selectedCard.getName());
            user.setMaskedCardPan(selectedCard.getMaskedCardPan());
            // The callback function of the user check result, null when there is none.
            user.setCallbackFunction(userCheckResult != null ? userCheckResult.getCallbackFunction() : null);

            JSONObject params = host.buildTicketJson();
            // Gson turns the user into a JSON string, which is parsed back so it nests as an
            // object; Gson leaves out null fields by default.
            params.put("masterPassInfo", new JSONObject(new Gson().toJson(user)));
            SelectedInstallmentInfo installment = AppSession.getInstance().getMasterPassCardInfo().getSelectedInstallmentInfo();
            if (installment != null) {
                params.put("installmentId", installment.getInstallmentId());
            }
            return "params=" + StringUtils.encodeUrl(params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        // An empty string tells pay that building failed.
        return "";
    }
}
