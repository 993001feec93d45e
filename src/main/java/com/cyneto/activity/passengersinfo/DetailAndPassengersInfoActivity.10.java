package com.cyneto.activity.passengersinfo;

import android.text.Editable;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.enums.EnumGenderType;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import core.common.data.restrictions.FieldRestrictionLoader;
import core.common.ui.text.EditTextWatcher;
import java.util.List;

/**
 * Screen that collects passenger and contact details. Each passenger gets one card from
 * PassengerAdapter, and which fields that card shows is decided by field restrictions loaded for
 * the passenger's person type.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements  View.OnClickListener{
    public PaymentAmountModel paymentAmount;
    public ContactInfoModel contactInfo;

    public RecyclerView passengersRecyclerView;
    public TextView totalPriceView;

    public boolean isFlight = false;
    public boolean isDailyTour = false;
    public boolean genderHidden = false;
    public boolean insuranceEnabled = false;
    public boolean contactEnabled = false;
    public boolean fieldRestrictionsEnabled = false;
    public boolean isEnsureIrknRequired = false;
    public PassengerAdapter passengerAdapter;
    public MenuScreen currentScreen;
    public double totalPrice;
    public int passengerIndex;
    public String countryCode;
    public LinearLayout bottomLayout;
    public TextView timerText;
    /**
     * Starts as an empty response object rather than null, so reads made before a real price
     * detail is assigned see empty values instead of failing.
     */
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();
    public LinearLayout contactLayout;
    public TextInputLayout phoneLayout;
    public ImageView countryFlag;
    public TextInputEditText emailInput;
    public TextInputEditText phoneInput;
    public LinearLayout passengerList;
    public CustomSecurePreferences securePreferences;
    public CustomUserModel currentUser;

    // Shows the soft keyboard when a passenger field gains focus
    public class SoftInputFocusListener implements View.OnFocusChangeListener {

        public SoftInputFocusListener() {
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus changes the window's soft input mode. Losing focus leaves the
            // mode as it was.
            if(hasFocus)
                DetailAndPassengersInfoActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    public class PassengerAdapter extends RecyclerView.Adapter<PassengerAdapter.PassengerViewHolder> {

        public List<PassengerModel> passengers;

        @Override
        public PassengerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.listitem_passengers_info, parent, false);

            return new PassengerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final PassengerViewHolder holder, final int position) {
            final PassengerModel passengerModel = passengers.get(position);

            // A null entry in the list binds nothing, and the holder keeps whatever its views
            // already show.
            if (passengerModel != null) {
                // A loader is built on every bind, keyed by the passenger's person type. Different
                // person types in the same list can therefore show different fields and required
                // marks.
                FieldRestrictionLoader fieldRestrictionLoader = new FieldRestrictionLoader(passengerModel.getPersontype(),
                        getApplicationContext());

                // Bus seat labels add the seat number, for example "1.<passengers title> (<seat
                // number title>: 14)". There is no space after the dot, unlike
                // formatPassengerLabel.
                if (DetailAndPassengersInfoActivity.isBusSeatMode(DetailAndPassengersInfoActivity.this)) {
                    holder.passengerLabel.setText(String.format( "%s.%s (%s: %s)",
                            String.valueOf(holder.g() + 1),
                            DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passengers),
                            DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_bus_seat_number),
                            String.valueOf(passengerModel.getSeatNumber())));
                } else {
                    String displayName = this.formatPassengerLabel(holder.g(), passengerModel.getPersontype());
                    holder.passengerLabel.setText(displayName);
                }

                // Every bind method below follows the same rule. A null restriction, or one that
                // is not visible, hides the field. Otherwise the field is shown, filled from the
                // model, and given a hint that carries " *" when it is required.
                this.bindGenderField(holder, passengerModel, fieldRestrictionLoader);
                this.bindMileField(holder, passengerModel, fieldRestrictionLoader);
                this.bindBirthdateField(holder, passengerModel, fieldRestrictionLoader);
                this.bindNameFields(holder, passengerModel, fieldRestrictionLoader);
                this.bindHesCodeField(holder, passengerModel, fieldRestrictionLoader);
                this.bindTcNoField(holder, passengerModel, fieldRestrictionLoader);
                this.bindPassportFields(holder, passengerModel, fieldRestrictionLoader);
                this.bindCarFields(holder, passengerModel, fieldRestrictionLoader);

                holder.fillFromFavoriteLabel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.togglePassengerDetails(DetailAndPassengersInfoActivity.this, holder.g());
                    }
                });

                // Favorite selections are kept as strings built with String.valueOf(holder.g()).
                // Checking a box adds that key, unchecking removes it, and the same key is used to
                // restore the box state on rebind.
                holder.addFavoriteCheckBox.setChecked(DetailAndPassengersInfoActivity.getSelectedPassengers(DetailAndPassengersInfoActivity.this)
                        .contains(String.valueOf(holder.g())));
                holder.addFavoriteCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checkbox state has already flipped when onClick runs, so isChecked
                        // reports the new value.
                        if (holder.addFavoriteCheckBox.isChecked()) {
                            DetailAndPassengersInfoActivity.getSelectedPassengers(DetailAndPassengersInfoActivity.this).add(String.valueOf(holder.g()));
                            return;
                        }

                        DetailAndPassengersInfoActivity.getSelectedPassengers(DetailAndPassengersInfoActivity.this).remove(String.valueOf(holder.g()));
                    }
                });
            }
        }

        public class PassengerViewHolder extends RecyclerView.ViewHolder{
            public TextView passengerLabel;
            public TextView fillFromFavoriteLabel;
            public TextInputEditText nameEditText;
            public TextInputEditText surnameEditText;
            public TextInputEditText birthdateEditText;
            public TextInputEditText tcNoEditText;
            public TextInputEditText mileEditText;
            public TextInputEditText hesCodeEditText;
            public TextInputEditText passportNoEditText;
            public TextInputEditText passportExpireDateEditText;
            public TextInputEditText passportNationalityEditText;
            public TextInputEditText carPlateEditText;
            public RadioGroup genderRadioGroup;
            public AppCompatRadioButton maleRadioButton;
            public AppCompatRadioButton femaleRadioButton;
            public AppCompatCheckBox addFavoriteCheckBox;
            public AppCompatCheckBox notTcCitizensCheckBox;
            public AppCompatCheckBox noExpireDateCheckBox;
            public AppCompatCheckBox carForRentCheckBox;

            public TextInputLayout nameInputLayout;
            public TextInputLayout surnameInputLayout;
            public TextInputLayout birthdateInputLayout;
            public TextInputLayout tcNoInputLayout;
            public TextInputLayout mileInputLayout;
            public TextInputLayout hesCodeInputLayout;
            public TextInputLayout passportNoInputLayout;
            public TextInputLayout passportExpireDateInputLayout;
            public TextInputLayout passportNationalityInputLayout;
            public TextInputLayout carPlateInputLayout;

            public LinearLayout tcNoLayout;
            public LinearLayout vehicleNumberLayout;

            public PassengerViewHolder(View itemView) {
                super(itemView);
                addFavoriteCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_addFavoritePassengers);
                notTcCitizensCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_notTCcitizens);
                noExpireDateCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_noExpireDate);
                carForRentCheckBox = (AppCompatCheckBox) itemView.findViewById(R.id.cb_carForRent);

                passengerLabel = (TextView) itemView.findViewById(R.id.tv_lblpassanger);
                fillFromFavoriteLabel = (TextView) itemView.findViewById(R.id.tv_fillFromFavorite);
                nameEditText = (TextInputEditText) itemView.findViewById(R.id.et_name);
                surnameEditText = (TextInputEditText) itemView.findViewById(R.id.et_surname);
                birthdateEditText = (TextInputEditText) itemView.findViewById(R.id.et_birthdate);
                tcNoEditText = (TextInputEditText) itemView.findViewById(R.id.et_TCNo);
                mileEditText = (TextInputEditText) itemView.findViewById(R.id.et_mile);
                hesCodeEditText = (TextInputEditText) itemView.findViewById(R.id.et_hesCode);
                passportNoEditText = (TextInputEditText) itemView.findViewById(R.id.et_passportNo);
                passportExpireDateEditText = (TextInputEditText) itemView.findViewById(R.id.et_passportExpireDate);
                passportNationalityEditText = (TextInputEditText) itemView.findViewById(R.id.et_passportNationality);
                carPlateEditText = (TextInputEditText) itemView.findViewById(R.id.et_carPlateNumber);
                genderRadioGroup = (RadioGroup) itemView.findViewById(R.id.radioGroupGender);
                maleRadioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radioBtnMale);
                femaleRadioButton = (AppCompatRadioButton) itemView.findViewById(R.id.radioBtnFemale);

                tcNoLayout = (LinearLayout) itemView.findViewById(R.id.ll_tcNo);
                vehicleNumberLayout = (LinearLayout) itemView.findViewById(R.id.ll_vehicleNumberView);

                nameInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_name);
                surnameInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_surname);
                birthdateInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_birthdate);
                tcNoInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_tcNo);
                mileInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_mile);
                hesCodeInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_hesCode);
                passportNoInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_passportNo);
                passportExpireDateInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_passportExpireDate);
                passportNationalityInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_passportNationality);
                carPlateInputLayout = (TextInputLayout) itemView.findViewById(R.id.input_layout_carPlateNumber);
            }
        }

        public final void bindBirthdateField(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            final FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.birthdate.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.birthdateEditText.setText(passengerModel.getBirthdate() != null ? passengerModel.getBirthdate() : "");
                holder.birthdateInputLayout.setVisibility(View.VISIBLE);
                holder.birthdateInputLayout.setHint(this.appendRequiredMark(restriction.isMandatory(), getString(R.string.title_general_birthdate)));
                holder.birthdateEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The passenger index is stored before the pickers are opened.
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.g());
                        DetailAndPassengersInfoActivity.showDatePicker(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.showBirthdatePicker(DetailAndPassengersInfoActivity.this);
                    }
                });

            } else {
                holder.birthdateInputLayout.setVisibility(View.GONE);
            }
        }

        public final void bindGenderField(final PassengerAdapter.PassengerViewHolder holder, PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.gender.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.genderRadioGroup.setVisibility(View.VISIBLE);

                // An empty or null gender clears both buttons. A non-empty value matching neither
                // MALE nor FEMALE leaves both buttons as they are.
                if (!StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    if (passengerModel.getGender().equals(EnumGenderType.MALE.toString())) {
                        holder.maleRadioButton.setChecked(true);
                    } else if (passengerModel.getGender().equals(EnumGenderType.FEMALE.toString())) {
                        holder.femaleRadioButton.setChecked(true);
                    }
                } else {
                    holder.genderRadioGroup.clearCheck();
                }

                // In bus seat mode the gender is shown but both buttons are disabled, so it cannot
                // be changed here.
                if (DetailAndPassengersInfoActivity.isBusSeatMode(DetailAndPassengersInfoActivity.this)) {
                    holder.maleRadioButton.setEnabled(false);
                    holder.femaleRadioButton.setEnabled(false);
                }

                holder.genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Only the two known radio ids write a gender. Any other checked id,
                        // including -1 from clearCheck, leaves the model unchanged.
                        switch (checkedId) {
                            case R.id.radioBtnFemale:
                                ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setGender(EnumGenderType.FEMALE.toString());
                                break;
                            case R.id.radioBtnMale:
                                ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setGender(EnumGenderType.MALE.toString());
                                break;
                        }
                    }
                });
            } else {
                holder.genderRadioGroup.setVisibility(View.GONE);
            }
        }

        public final void bindHesCodeField(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            final FieldRestriction restriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.hesCode.toString());

            if (restriction != null && restriction.isVisibility()) {
                holder.hesCodeEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.hesCodeEditText.setText(passengerModel.getHesCode());
                holder.hesCodeInputLayout.setVisibility(View.VISIBLE);

                // The star is dropped for passengers flagged as not TC citizens, even when the
                // restriction is mandatory.
                boolean showAsRequired = restriction.isMandatory() && !passengerModel.isNotTCcitizens();
                holder.hesCodeInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_hes_code)));
                holder.hesCodeEditText.addTextChangedListener(new EditTextWatcher(holder.hesCodeEditText) {
                    public void afterTextChanged(Editable s) {
                        // The watcher writes into the adapter's list at call time rather than into
                        // the passengerModel captured at bind. The captured passengerModel is used
                        // only for the initial text and hint.
                        String hesCode = DetailAndPassengersInfoActivity.readHesCode(DetailAndPassengersInfoActivity.this, editText);
                        ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setHesCode(hesCode);
                    }
                });

            } else {
                holder.hesCodeInputLayout.setVisibility(View.GONE);
            }
        }

        public final void bindPassportFields(final PassengerViewHolder holder, final PassengerModel passengerModel, final FieldRestrictionLoader fieldRestrictionLoader) {
            final FieldRestriction passportNoRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportNo.toString());
            if (passportNoRestriction != null && passportNoRestriction.isVisibility()) {
                holder.passportNoEditText.setOnFocusChangeListener(new SoftInputFocusListener());
                holder.passportNoEditText.setText(passengerModel.getPassportNo() != null ? passengerModel.getPassportNo() : "");
                holder.passportNoInputLayout.setVisibility(View.VISIBLE);

                // A max value of 0 means the restriction gives no length limit, so no filter is
                // installed. For example, a max value of 9 cuts typed or pasted input to 9
                // characters. setFilters replaces the whole filter array of the field.
                if (passportNoRestriction.getMaxValue() != 0) {
                    holder.passportNoEditText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(passportNoRestriction.getMaxValue())});
                }

                // The passport number is marked required when the restriction is mandatory. It is
                // also required in bus seat mode when the Irkn check is active and the passenger
                // is flagged as not a TC citizen. The next check adds a third case: Irkn is
                // required, the passenger has Irkn number enabled, and the passenger is not a TC
                // citizen. Any one of the three adds the star.
                boolean showAsRequired = passportNoRestriction.isMandatory() || (DetailAndPassengersInfoActivity.isBusSeatMode(DetailAndPassengersInfoActivity.this) && DetailAndPassengersInfoActivity.isEnsureIrknActive(DetailAndPassengersInfoActivity.this) && passengerModel.isNotTCcitizens());
                if ((DetailAndPassengersInfoActivity.isIrknRequired(DetailAndPassengersInfoActivity.this) && passengerModel.isEnsureIrknNo() && passengerModel.isNotTCcitizens())) {
                    showAsRequired = true;
                }

                holder.passportNoInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_no)));
                holder.passportNoEditText.addTextChangedListener(new EditTextWatcher(holder.passportNoEditText) {
                    @Override
                    public void afterTextChanged(Editable editable) {
                        ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setPassportNo(DetailAndPassengersInfoActivity.readPassportNo(DetailAndPassengersInfoActivity.this, editText));
                    }
                });
                holder.passportNoEditText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // ENTER is handled only while the expire date edit text is not GONE.
                        // Returning false lets the key event continue to other handlers.
                        if (holder.passportExpireDateEditText.getVisibility() == TextView.GONE) {
                            return false;
                        }
                        // Only the key-down half of ENTER is consumed. The key-up event falls
                        // through to the final return false.
                        if (event.getAction() == KeyEvent.ACTION_DOWN &&
                                keyCode == KeyEvent.KEYCODE_ENTER) {
                            holder.passportNoEditText.clearFocus();
                            DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.g());
                            DetailAndPassengersInfoActivity.hideKeyboard(DetailAndPassengersInfoActivity.this);
                            return true;
                        }
                        return false;
                    }
                });


            } else {
                holder.passportNoInputLayout.setVisibility(TextView.GONE);
            }

            final FieldRestriction passportExpireDateRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportExpireDate.toString());
            if (passportExpireDateRestriction != null && passportExpireDateRestriction.isVisibility()) {
                // The mandatory flag only counts while the passenger has not ticked "no expiry
                // date". The Irkn case for non-TC citizens still forces the star even when that
                // box is ticked.
                boolean showAsRequired = (passportExpireDateRestriction.isMandatory() && !passengerModel.isNoExpiryDate()) || (DetailAndPassengersInfoActivity.isIrknRequired(DetailAndPassengersInfoActivity.this) && passengerModel.isEnsureIrknNo() && passengerModel.isNotTCcitizens());
                holder.passportExpireDateInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_expire_date)));
                holder.passportExpireDateEditText.setText((passengerModel.getPassportEndDate() != null ? passengerModel.getPassportEndDate() : ""));
                holder.passportExpireDateInputLayout.setVisibility(TextView.VISIBLE);
                holder.passportExpireDateEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.g());
                        DetailAndPassengersInfoActivity.showDatePicker(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.hideKeyboard(DetailAndPassengersInfoActivity.this);
                    }
                });

            } else {
                holder.passportExpireDateInputLayout.setVisibility(TextView.GONE);
            }

            final FieldRestriction noPassportExpireDateRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.noPassportExpireDate.toString());
            if (noPassportExpireDateRestriction != null && noPassportExpireDateRestriction.isVisibility()) {
                holder.noExpireDateCheckBox.setVisibility(TextView.VISIBLE);
                // The box starts from the model value. A click writes the new state into the
                // adapter's list and then refreshes that passenger's card, so hints that depend on
                // the no-expiry flag are recalculated.
                holder.noExpireDateCheckBox.setChecked(passengerModel.isNoExpiryDate());
                holder.noExpireDateCheckBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setNoExpiryDate(holder.noExpireDateCheckBox.isChecked());
                        DetailAndPassengersInfoActivity.showDatePicker(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, holder.g());
                    }
                });

            } else {
                holder.noExpireDateCheckBox.setVisibility(TextView.GONE);
            }

            final FieldRestriction passportNationalityRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.passportNationality.toString());
            if (passportNationalityRestriction != null && passportNationalityRestriction.isVisibility()) {
                holder.passportNationalityEditText.setText(passengerModel.getPassportCitizenshipCountryName() != null ? passengerModel.getPassportCitizenshipCountryName() : "");
                holder.passportNationalityInputLayout.setVisibility(TextView.VISIBLE);

                // This double negation reduces to the same three cases as the passport number. The
                // field is required when the restriction is mandatory, or in bus seat mode with
                // Irkn active for a non-TC citizen, or when Irkn is required with the passenger's
                // Irkn flag on for a non-TC citizen. Keep it in step with the passport number rule
                // when editing either one.
                boolean showAsRequired = !(!passportNationalityRestriction.isMandatory() && (!DetailAndPassengersInfoActivity.isBusSeatMode(DetailAndPassengersInfoActivity.this) || !DetailAndPassengersInfoActivity.isEnsureIrknActive(DetailAndPassengersInfoActivity.this) || !passengerModel.isNotTCcitizens()) && (!DetailAndPassengersInfoActivity.isIrknRequired(DetailAndPassengersInfoActivity.this) || !passengerModel.isEnsureIrknNo() || !passengerModel.isNotTCcitizens()));
                holder.passportNationalityInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_passport_nationality)));
                holder.passportNationalityEditText.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        DetailAndPassengersInfoActivity.setPassengerIndex(DetailAndPassengersInfoActivity.this, holder.g());
                        DetailAndPassengersInfoActivity.showDatePicker(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.applyWithIndex(DetailAndPassengersInfoActivity.this, false, 1);
                    }
                });

            } else {
                holder.passportNationalityInputLayout.setVisibility(TextView.GONE);
            }
        }

        public final void bindCarFields(final PassengerViewHolder holder, final PassengerModel passengerModel, FieldRestrictionLoader fieldRestrictionLoader) {
            FieldRestriction carPlateNoRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.carPlate.toString());
            if (carPlateNoRestriction != null && carPlateNoRestriction.isVisibility()) {
                // The whole vehicle row is shown or hidden together. The plate edit text is set
                // visible only on this branch.
                holder.vehicleNumberLayout.setVisibility(LinearLayout.VISIBLE);
                holder.carPlateEditText.setVisibility(View.VISIBLE);
                holder.carPlateEditText.setText(passengerModel.getCarPlate());

                // Unlike the passport fields, the plate hint depends only on the restriction's
                // mandatory flag.
                boolean showAsRequired = carPlateNoRestriction.isMandatory();
                holder.carPlateInputLayout.setHint(this.appendRequiredMark(showAsRequired, getString(R.string.title_sbus_plate_number)));
                holder.carPlateEditText.addTextChangedListener(new EditTextWatcher(holder.carPlateEditText) {
                    public void afterTextChanged(Editable s) {
                        ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setCarPlate(DetailAndPassengersInfoActivity.readCarPlate(DetailAndPassengersInfoActivity.this, editText));
                    }
                });

            } else {
                holder.vehicleNumberLayout.setVisibility(LinearLayout.GONE);
            }

            FieldRestriction carForRentRestriction = fieldRestrictionLoader.getRestriction(EnumFieldRestrictions.carForRent.toString());
            if (carForRentRestriction != null && carForRentRestriction.isVisibility()) {
                holder.carForRentCheckBox.setVisibility(View.VISIBLE);
                // The box starts from the model value. A click stores the new state in the
                // adapter's list and then refreshes that passenger's card.
                holder.carForRentCheckBox.setChecked(passengerModel.isCarForRent());
                holder.carForRentCheckBox.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ((PassengerModel) PassengerAdapter.getPassengers(PassengerAdapter.this).get(holder.g())).setCarForRent(holder.carForRentCheckBox.isChecked());
                        DetailAndPassengersInfoActivity.showDatePicker(DetailAndPassengersInfoActivity.this);
                        DetailAndPassengersInfoActivity.refreshPassenger(DetailAndPassengersInfoActivity.this, holder.g());
                    }
                });

            } else {
                holder.carForRentCheckBox.setVisibility(View.GONE);
            }
        }

        /**
         * Builds a label such as "1. <title>" from a zero-based index, so index 0 gives "1. " and
         * index 2 gives "3. ". The branches are checked in order, so the single guest check wins
         * over all the others.
         */
        public final String formatPassengerLabel(int currentPersonTypeIndex, String personType) {
            String base = (currentPersonTypeIndex + 1) + ". ";
            if (DetailAndPassengersInfoActivity.isSingleGuest(DetailAndPassengersInfoActivity.this)) {
                // With a single guest, only the passenger title is shown and the person type is
                // left out.
                return base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passenger);
            } else if (DetailAndPassengersInfoActivity.isIrknRequired(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isTourMode(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isAdultFlag(DetailAndPassengersInfoActivity.this)) {
                base = base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_passenger);
                // The person type text is upper-cased using the activity's locale, so casing
                // follows that locale's rules.
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            } else if (DetailAndPassengersInfoActivity.isChildType(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isInfantType(DetailAndPassengersInfoActivity.this)
                    || DetailAndPassengersInfoActivity.isSeniorType(DetailAndPassengersInfoActivity.this)) {
                // Child, infant and senior use the guest title plus the upper-cased person type.
                base = base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_guest);
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            } else if (DetailAndPassengersInfoActivity.isGuestType(DetailAndPassengersInfoActivity.this)) {
                // A plain guest gets the guest title with no person type suffix.
                return base + DetailAndPassengersInfoActivity.this.getResources().getString(R.string.title_general_guest);
            } else {
                // When no flag matches, the label is the number followed only by the upper-cased
                // person type, for example "1.  (<TYPE>)". This has two spaces because base
                // already ends with one.
                return String.format("%s (%s)", base,
                        StringTitleUtils.getPassengerType(getApplicationContext(), personType).toUpperCase(DetailAndPassengersInfoActivity.getLocale(DetailAndPassengersInfoActivity.this)));
            }
        }

        /**
         * For example, "Name" becomes "Name *" when required and stays "Name" otherwise.
         */
        public final String appendRequiredMark(boolean isRequired, String label) {
            return isRequired ? label + " *" : label;
        }
    }
}
