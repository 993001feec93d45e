package com.cyneto.activity.passengersinfo;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.bus.BusUserSelectionModel;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.error.ErrorMessage;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PersonMilesModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.service.models.bussearchdetail.BusSearchDetailResponseModel;
import com.cyneto.service.models.coupons.UserAvailableCouponsModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.util.general.DeviceUtils;
import com.cyneto.util.general.HelperScrollView;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;

import app.core.common.AppSession;
import app.core.common.BusSeatManager;
import app.core.common.DateUtils;
import app.core.helper.text.EditTextWatcher;
import app.core.model.restriction.FieldRestrictionLoader;
import app.core.storage.keys.StorageKeys;
import java.util.ArrayList;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    public double totalPrice;
    public ImageView headerImage;
    public TextView headerText;
    public TextInputEditText primaryInput;
    public TextInputEditText secondaryInput;
    public Button actionButton;
    public PaymentAmountModel paymentAmount;
    public LinearLayout containerLayout;
    public String selectedValue;
    public ProgressBar cityLoadingBar;
    public AppCompatCheckBox confirmCheckBox;
    public AppCompatCheckBox optInCheckBox;

    public LinearLayout couponCodeView;
    public LinearLayout contentLayout;
    public LinearLayout couponDetailLayout;
    public ListView listView;
    public ProgressBar loadingBar;
    public TextView couponNumberText;
    public TextView discountAmountText;
    public TextView totalPaidText;
    public TextView totalWithDiscountText;
    public TextInputEditText couponCodeInput;
    public Button applyCouponButton;
    public Button removeCouponButton;
    public CouponAdapter couponAdapter;

    public TransferDetailInfoModel transferDetail;
    public boolean isFlight = false;
    public boolean isBus = false;
    public boolean contactEnabled = false;
    public boolean fieldRestrictionsEnabled = false;
    public boolean detailsLoaded = false;

    public ArrayList<String> passengerTypes = new ArrayList<>();
    public ArrayList<String> guestTypes = new ArrayList<>();

    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public BusSeatManager busSeatManager = BusSeatManager.getInstance();
    public boolean couponApplied = false;

    public void onCitiesResult(boolean state) {
        // The loading bar is hidden for both success and failure.
        cityLoadingBar.setVisibility(View.GONE);
        if (state)
            loadCities();
        else
            handleError(AppSession.getInstance().getLastError(), false, false);
    }

    public final boolean validateField(PassengerModel passenger, FieldRestriction fieldRestriction) {

        switch (fieldRestriction.getFieldName()) {
            case "tcNo": {
                if (!passenger.isNotTCcitizens() && !StringUtils.isNullOrEmpty(passenger.getIdNo())) {
                    // An empty ID, or a passenger marked as non-citizen, passes this case. Only a
                    // filled-in ID number is checked, against `isValidTcNo` and, when max is
                    // non-zero, the min/max length.
                    if (!VerificationUtils.isValidTcNo(passenger.getIdNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getIdNo().length() < fieldRestriction.getMinValue() || passenger.getIdNo().length() > fieldRestriction.getMaxValue()))) {
                        showValidationError(getString(R.string.error_mandatory_field_wrong_tcno), false);
                        return false;
                    }
                }
            }
            break;
            case "birthdate": {
                if (!StringUtils.isNullOrEmpty(passenger.getBirthdate())) {
                    // The age range is enforced only when the restriction has a non-zero max. An
                    // empty birthdate passes here.
                    if (fieldRestriction.getMaxValue() != 0 && !DateUtils.isAgeInRange(passenger.getBirthdate(), fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), isFlight)) {
                        showValidationError(getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(getApplicationContext(), passenger.getPersontype()), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                    }
                }
            }
            break;
            case "passportNo": {
                // For buses, a visible restriction and the non-citizen flag are enough to require
                // the passport. Flights additionally require the IRKN mode set in `bindIdField`.
                if (((isBus && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility()))
                        || (isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo())))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getPassportNo().length() < fieldRestriction.getMinValue() || passenger.getPassportNo().length() > fieldRestriction.getMaxValue()))) {
                        showValidationError(getString(R.string.error_mandatory_field_minmax_required, getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                        return false;
                    }
                }
            }
            break;
            case "irsaNo": {
                if (!passenger.isNotTCcitizens() && !StringUtils.isNullOrEmpty(passenger.getIdNo())) {
                    if (!VerificationUtils.validIRKNNo(passenger.getIdNo()) || (fieldRestriction.getMaxValue() != 0 && (passenger.getIdNo().length() < fieldRestriction.getMinValue() || passenger.getIdNo().length() > fieldRestriction.getMaxValue()))) {
                        showValidationError(getString(R.string.error_mandatory_field_wrong_irkn), false);
                        return false;
                    }
                }
            }
            break;
            // A missing `break` lets this case fall into the "passportExpireDate" and "mile"
            // checks. A single "passportNationality" restriction can therefore reject a passenger
            // for an empty expire date or for bad mile cards.
            case "passportNationality": {
                if ((isBus && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility()))
                        || (isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo()))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportCitizenshipCountryCode())) {
                        showValidationError(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_nationality)), false);
                        return false;
                    }
                }
            }
            // falls through to the expire date and mile checks
            case "passportExpireDate": {
                // This check applies only to flights. Bus passengers reach this code through the
                // fall-through but never trigger it.
                if ((isFlight && (passenger.isNotTCcitizens() && fieldRestriction.isVisibility() && passenger.isEnsureIrknNo()))) {
                    if (StringUtils.isNullOrEmpty(passenger.getPassportEndDate())) {
                        showValidationError(getString(R.string.error_mandatory_field_empty, getString(R.string.title_passport_expire_date)), false);
                        return false;
                    }
                }
            }
            // falls through to the mile checks
            case "mile": {
                // Mile entries are checked in order, and the first bad entry stops validation with
                // a single message. A null or empty list passes.
                if (passenger.getPersonMilesModels() != null && passenger.getPersonMilesModels().size() > 0) {
                    for (int i = 0; i < passenger.getPersonMilesModels().size(); i++) {
                        PersonMilesModel mileModel = passenger.getPersonMilesModels().get(i);
                        if (StringUtils.isNullOrEmpty(mileModel.getAirlineCode()) || StringUtils.isNullOrEmpty(mileModel.getMilesCode())) {
                            showValidationError(getString(R.string.warning_mile_empty_fields), false);
                            return false;
                        }

                        // This check is safe only because the empty-field check above runs first.
                        // A null airline code would fail on `equals` here.
                        if (mileModel.getAirlineCode().equals("TK")) {
                            // For "TK" the length must be exactly 9. The numeric check and the
                            // limit of 20 below still apply after this, so a 9-character code with
                            // a letter in it is still rejected.
                            if (mileModel.getMilesCode().length() != 9) {
                                showValidationError(getString(R.string.title_general_mile_nine_char), false);
                                return false;
                            }
                        }
                        if (!VerificationUtils.isOnlyNumericValues(mileModel.getMilesCode()) || mileModel.getMilesCode().length() > 20) {
                            showValidationError(getString(R.string.error_invalid_miles_format), false);

                            return false;
                        }
                    }
                }
            }
            break;
        }
        // The method returns true for field names it does not handle, and for any case whose
        // conditions do not apply.
        return true;
    }

    public void showCoupons(boolean state, List<UserAvailableCouponsModel> coupons) {
        loadingBar.setVisibility(View.GONE);
        if (state) {
            if (coupons != null && coupons.size() > 0) {
                couponAdapter = new CouponAdapter(coupons);
                listView.setAdapter(couponAdapter);
                HelperScrollView.getListViewSize(listView);
                couponDetailLayout.setVisibility(View.VISIBLE);
            } else {
                // An empty or null list hides the coupon section instead of showing an empty list.
                couponDetailLayout.setVisibility(View.GONE);
            }
        } else {
            ErrorMessage errorMessage = AppSession.getInstance().getLastError();
            if (errorMessage != null) {

                // A session-expired code is replaced by a "log in again" alert instead of the
                // server message. No alert is shown when there is no stored error.
                if (isSessionExpiredCode(errorMessage.getCode())) {
                    showAlert(getString(R.string.warning_login_again));
                } else {
                    showAlert(errorMessage.getUserMessage());
                }
            }
            // On failure the coupon list is hidden, whether or not an alert was shown.
            couponDetailLayout.setVisibility(View.GONE);
        }
    }

    public void onCouponChecked(boolean state, UserAvailableCouponsModel userAvailableCouponModel) {
        // Loading is hidden before either branch, so an error dialog or the coupon result never
        // appears over the spinner.
        hideLoading();

        if (!state) {
            handleError(AppSession.getInstance().getLastError(), false, false);
        } else {
            applyCouponStatus(userAvailableCouponModel);
        }
    }

    public final void applyCouponStatus(UserAvailableCouponsModel userAvailableCouponModel) {
        // Status 0 is the only success. Codes 1 to 4 map to specific coupon errors. Any other code
        // reuses the "not found" message.
        switch (userAvailableCouponModel.getCheckStatus()) {
            case 0: {
                //success
                couponApplied = true;
                contentLayout.setVisibility(View.VISIBLE);
                couponCodeView.setVisibility(View.VISIBLE);
                totalWithDiscountText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icn_arrow_blue_up, 0);
                couponCodeInput.setText(userAvailableCouponModel.getCouponCode());
                couponNumberText.setText(userAvailableCouponModel.getCouponCode());
                discountAmountText.setText(String.format("-%s %s", priceFormat.format(userAvailableCouponModel.getPriceDiscountAmount()), userAvailableCouponModel.getCurrency()));
                // The total is read again from `getTotalPrice2()` before the discount is
                // subtracted, rather than taken from the current `totalPrice`.
                totalPrice = getTotalPrice2();
                // The total amount gets the figure before the discount and the paid amount gets
                // the figure after it. For example, a total of 500 with a discount of 50 gives a
                // total amount of 500 and a paid amount of 450. Moving the subtraction above
                // `setTotalAmount` would store 450 in both.
                paymentAmount.setCouponCodeId(userAvailableCouponModel.getCouponCodeId());
                paymentAmount.setTotalAmount(totalPrice);
                totalPrice -= userAvailableCouponModel.getPriceDiscountAmount();
                paymentAmount.setTotalPaidAmount(totalPrice);
                updatePaymentAmount();
                totalPaidText.setText(String.format("%s %s", priceFormat.format(paymentAmount.getTotalPaidAmount()), userAvailableCouponModel.getCurrency()));
                applyCouponButton.setVisibility(View.GONE);
                removeCouponButton.setVisibility(View.VISIBLE);
            }
            break;
            case 1:
                showValidationError(getString(R.string.error_coupon_not_found), false);
                break;
            case 2:
                showValidationError(getString(R.string.error_coupon_used), false);
                break;
            case 3:
                showValidationError(getString(R.string.error_coupon_date_not_valid), false);
                break;
            case 4:
                showValidationError(getString(R.string.error_coupon_allocated), false);
                break;
            default:
                showValidationError(getString(R.string.error_coupon_not_found), false);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_and_passengersinfo;
    }

    public final void restoreBusState(Bundle savedInstanceState) {
        // The mode is set before anything else, so it holds even when nothing is restored.
        isBus = true;
        if (savedInstanceState != null) {
            // Saved bus state is read back only when the activity is being recreated. On a fresh
            // start the seat manager and session are used as they are.
            BusUserSelectionModel savedState = (BusUserSelectionModel) loadSessionValue(StorageKeys.BUS_SELECTION, "BD");
            if (savedState != null) {
                busSeatManager.addSelection(savedState);
            }
            BusSearchDetailResponseModel busSearchDetailResponseModel = (BusSearchDetailResponseModel) loadSessionValue(StorageKeys.BUS_SEARCH_DETAIL, "BSD");
            if (busSearchDetailResponseModel != null) {
                AppSession.getInstance().setBusSearchDetail(busSearchDetailResponseModel);
            }
        }
        // This runs after the restore, so the details see the restored selection and search
        // detail.
        showBusDetails();
    }

    public final void setCouponSectionHidden(boolean hidden) {
        couponCodeView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        // The applied-coupon content is hidden in both cases. Showing the code view does not
        // reveal a previous discount.
        contentLayout.setVisibility(View.GONE);
    }

    public class CouponAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public List<UserAvailableCouponsModel> coupons;

        public CouponAdapter(List<UserAvailableCouponsModel> coupons) {
            inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            this.coupons = coupons;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = inflater.inflate(R.layout.listitem_mycoupons_available, viewGroup, false);
            }

            final UserAvailableCouponsModel couponModel = coupons.get(position);
            final RadioButton rbCheck = view.findViewById(R.id.rb_couponCode);

            rbCheck.setText(String.format("%s ( %s %s )", couponModel.getCouponCode(), getPriceFormat(DetailAndPassengersInfoActivity.this).format(couponModel.getPriceDiscountAmount()), couponModel.getCurrency()));
            // Both branches set the check state because rows are recycled. A reused view would
            // otherwise keep the radio state of another coupon.
            if (getCouponIndex(DetailAndPassengersInfoActivity.this) == position) {
                rbCheck.setChecked(true);
            } else {
                rbCheck.setChecked(false);
            }
            LinearLayout textLayout = ((LinearLayout) view);
            textLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Tapping the coupon that is already selected does nothing, so the same code
                    // is not checked again.
                    if (!rbCheck.isChecked()) {
                        // The index is stored before `notifyDataSetChanged`, so the redraw moves
                        // the check mark to the tapped row before the coupon request starts.
                        setCouponIndex(DetailAndPassengersInfoActivity.this, position);
                        notifyDataSetChanged();
                        checkCouponCode(DetailAndPassengersInfoActivity.this, couponModel.getCouponCode(), true);
                    }
                }
            });
            return view;
        }
    }

    public class PassengerAdapter extends RecyclerView.Adapter<PassengerViewHolder> {

        public List<PassengerModel> passengers;

        public PassengerAdapter(List<PassengerModel> identityList) {
            passengers = identityList;
        }

        @Override
        public int getItemCount() {
            return passengers.size();
        }

        public final void bindNameFields(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {

            FieldRestriction nameRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.name.toString());
            if (nameRestriction != null && nameRestriction.isVisibility()) {
                holder.nameEditText.setOnFocusChangeListener(new SoftInputFocusListener());

                // A null name is shown as an empty field.
                holder.nameEditText.setText(model.getName() != null ? model.getName() : "");

                holder.nameInputLayout.setVisibility(View.VISIBLE);
                holder.nameInputLayout.setHint(appendRequiredMark(nameRestriction.isMandatory(),
                        getString(R.string.title_general_name)));

                TextInputEditText editText = holder.nameEditText;
                editText.addTextChangedListener(new EditTextWatcher(editText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The stored name passes through `encodeEnglish`, so the model can differ
                        // from the text shown.
                        String name = StringUtils.encodeEnglish(readNameText(DetailAndPassengersInfoActivity.this, this.editText), true);
                        int position = holder.g();
                        passengers.get(position).setName(name);
                    }
                });

            } else holder.nameInputLayout.setVisibility(View.GONE);


            FieldRestriction surnameRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.surname.toString());
            if (surnameRestriction != null && surnameRestriction.isVisibility()) {
                holder.surnameEditText.setOnFocusChangeListener(new SoftInputFocusListener());

                holder.surnameEditText.setText(model.getSurname() != null ? model.getSurname() : "");

                holder.surnameInputLayout.setVisibility(View.VISIBLE);
                holder.surnameInputLayout.setHint(appendRequiredMark(surnameRestriction.isMandatory(),
                        getString(R.string.title_general_surname)));
                holder.surnameEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // When the birthdate field is hidden, Enter is not consumed and keeps its
                        // default behaviour.
                        if (holder.birthdateInputLayout.getVisibility() == View.GONE) return false;
                        // Only the key-down half of Enter is handled. The key-up event falls
                        // through and returns false.
                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                            holder.surnameEditText.clearFocus();
                            int position = holder.g();
                            setPassengerIndex(DetailAndPassengersInfoActivity.this, position);
                            refreshAfterSurname(DetailAndPassengersInfoActivity.this);
                            return true;
                        }
                        return false;
                    }
                });

                TextInputEditText editText = holder.surnameEditText;
                editText.addTextChangedListener(new EditTextWatcher(editText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // The stored surname passes through `encodeEnglish` in the same way as the
                        // name.
                        String surname = StringUtils.encodeEnglish(readSurnameText(DetailAndPassengersInfoActivity.this, this.editText), true);
                        int position = holder.g();
                        passengers.get(position).setSurname(surname);
                    }
                });
            } else holder.surnameInputLayout.setVisibility(View.GONE);
        }

        public final void bindIdField(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {

            FieldRestriction tcFieldRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.tcNo.toString());

            // The flag is reset on every bind before the restriction is resolved. Otherwise a
            // recycled row would keep the IRKN mode of the passenger it showed before.
            model.setEnsureIrknNo(false);
            if (tcFieldRestriction == null || !tcFieldRestriction.isVisibility()) {
                // If tcNo is missing or hidden, the same input is reused for irsaNo. Its title,
                // the not-citizen label and the flight passport checks in `validateField` then
                // follow `isEnsureIrknNo`.
                tcFieldRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.irsaNo.toString());
                if (tcFieldRestriction != null && tcFieldRestriction.isVisibility())
                    model.setEnsureIrknNo(true);
            }

            if (tcFieldRestriction != null && tcFieldRestriction.isVisibility()) {
                holder.tcNoEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                String infoTitle = getString(model.isEnsureIrknNo() ? R.string.title_irkn_no : R.string.title_general_id_no);
                // Non-citizens never see the required mark on the ID field, even when the
                // restriction is mandatory.
                holder.tcNoInputLayout.setHint(appendRequiredMark(tcFieldRestriction.isMandatory() && !model.isNotTCcitizens(), infoTitle));
                // A max value of 0 means no length limit. The same convention is used in
                // `validateField`, where a zero max skips the min and max length checks.
                if (tcFieldRestriction.getMaxValue() != 0)
                    holder.tcNoEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tcFieldRestriction.getMaxValue())});

                holder.tcNoEditText.setText(model.getIdNo() != null ? model.getIdNo() : "");
                holder.tcNoInputLayout.setVisibility(View.VISIBLE);

                // Tablets have an extra wrapper layout, which must be shown and hidden together
                // with the input.
                if (DeviceUtils.isTablet(getApplicationContext()))
                    holder.tcNoLayout.setVisibility(View.VISIBLE);

                TextInputEditText tcEditText = holder.tcNoEditText;
                tcEditText.addTextChangedListener(new EditTextWatcher(tcEditText) {
                    @Override
                    public void afterTextChanged(Editable s) {
                        String idNo = readIdNoText(DetailAndPassengersInfoActivity.this, this.editText);
                        int position = holder.g();
                        passengers.get(position).setIdNo(idNo);
                    }
                });
            } else {
                holder.tcNoInputLayout.setVisibility(View.GONE);
                if (DeviceUtils.isTablet(getApplicationContext()))
                    holder.tcNoLayout.setVisibility(View.GONE);
            }

            FieldRestriction notTCcitizensRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.notTCcitizens.toString());
            if (notTCcitizensRestriction != null && notTCcitizensRestriction.isVisibility()) {
                holder.notTcCitizensCheckBox.setVisibility(View.VISIBLE);
                holder.notTcCitizensCheckBox.setText(getString(model.isEnsureIrknNo() ? R.string.title_not_ir_citizens : R.string.title_not_tc_citizens));
                // The checkbox state comes from the model on every bind, so recycled rows show the
                // right passenger's choice.
                holder.notTcCitizensCheckBox.setChecked(model.isNotTCcitizens());
                holder.notTcCitizensCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.g();
                        boolean checked = holder.notTcCitizensCheckBox.isChecked();
                        passengers.get(position).setNotTCcitizens(checked);
                        // Checking the box clears the ID number. The tcNo and irsaNo checks in
                        // `validateField` skip non-citizens anyway, so a stale number is neither
                        // kept nor validated.
                        if (checked)
                            passengers.get(position).setIdNo("");
                        refreshPassengerViews(DetailAndPassengersInfoActivity.this);
                        refreshPassenger(DetailAndPassengersInfoActivity.this, position);
                    }
                });
            } else holder.notTcCitizensCheckBox.setVisibility(View.GONE);

        }

        public final void bindMileField(final PassengerViewHolder holder, PassengerModel model, FieldRestrictionLoader fieldRestrictionLoader) {
            FieldRestriction mileRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.mile.toString());
            if (mileRestriction != null && mileRestriction.isVisibility()) {
                holder.mileEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.mileInputLayout.setVisibility(View.VISIBLE);
                // A localized title from the restriction replaces the default mile hint when
                // present.
                String infoTitle = mileRestriction.getLocalization() != null ? mileRestriction.getLocalization() : getString(R.string.title_general_mile_no);
                holder.mileInputLayout.setHint(appendRequiredMark(mileRestriction.isMandatory(), infoTitle));
                // The mile field opens a dialog on tap instead of taking typed text. Its shown
                // text is rebuilt from the passenger's mile list on each bind.
                holder.mileEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshPassengerViews(DetailAndPassengersInfoActivity.this);
                        openMileCardDialog(DetailAndPassengersInfoActivity.this, holder.g());
                    }
                });
                if (model.getPersonMilesModels() != null && model.getPersonMilesModels().size() > 0) {
                    StringBuilder mileDetail = new StringBuilder();
                    for (PersonMilesModel miles : model.getPersonMilesModels())
                        mileDetail.append(String.format("%s%s, ", miles.getAirlineCode(), miles.getMilesCode()));

                    // This drops the trailing ", " after the last entry. For example, TK123456789
                    // and XY42 become "TK123456789, XY42".
                    if (mileDetail.length() > 2)
                        mileDetail.setLength(Math.max(mileDetail.length() - 2, 0));

                    holder.mileEditText.setText(mileDetail.toString().trim());
                } else
                    holder.mileEditText.setText("");
            } else holder.mileInputLayout.setVisibility(View.GONE);
        }
    }

    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {}

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // This only forces the keyboard open when focus is gained. Losing focus leaves the
            // soft input mode as it is.
            if (hasFocus)
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }
}
