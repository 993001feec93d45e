package com.cyneto.activity.passengersinfo;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.cyneto.R;
import com.cyneto.activity.countries.CountriesActivity;
import com.cyneto.base.BaseActivity;
import com.cyneto.models.enums.EnumFieldRestrictions;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PersonMilesModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.ido.IDOUserSelectionModel;
import com.cyneto.models.insurance.InsuranceUserSelectionModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.transfer.TransferUserSelectionModel;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FieldRestriction;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PriceDetail;
import com.cyneto.service.models.getCountries.CountryModel;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.service.models.loginRegister.UserMileCardModel;
import com.cyneto.service.models.sBusDetail.SBusSearchDetailResponseModel;
import com.cyneto.service.models.tourSearchDetail.TourSearchDetailResponseModel;
import com.cyneto.util.general.ImageUtils;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;
import com.cyneto.util.validationUtils.VerificationUtils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import common.core.config.fields.FieldRestrictionLoader;
import common.core.network.requests.CitiesRequest;
import common.core.network.requests.PriceDetailRequest;
import common.core.network.requests.SBusSeatsRequest;
import common.core.session.AppSession;
import common.core.session.AppSettings;
import common.core.session.BookingSession;
import common.core.session.DailyTourSelectionManager;
import common.core.session.FlightBookingManager;
import common.core.session.HotelSearchSession;
import common.core.session.HouseManager;
import common.core.session.InsuranceSelectionManager;
import common.core.storage.keys.StorageKeys;
import java.util.ArrayList;
import java.util.List;

public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener{

    public PassengerAdapter passengerAdapter;
    public int passengerIndex;
    public double totalPrice;
    public int childCount;
    public int infantCount;
    public boolean IsFlight = false;

    public boolean isDailyTour = false;
    public boolean genderHidden = false;
    public boolean insuranceEnabled = false;
    public boolean contactEnabled;
    public boolean isEnsureIrknRequired = false;

    public boolean autoFillEnabled = false;
    public ContactInfoModel contactInfo;

    public String countryCode;
    public String flightGuid;

    public boolean houseInfoShown = false;
    public int passengerCount;
    public TourSearchDetailResponseModel tourSearchDetail;
    public PaymentAmountModel paymentAmount;
    public DailyTourUserSelectionModel tourSelection = new DailyTourUserSelectionModel();
    public AppCompatCheckBox invoiceCheckBox2;
    public AppCompatCheckBox invoiceCheckBox;
    public InsuranceUserSelectionModel insuranceSelection;

    public BookingSession busSeatManager = BookingSession.getInstance();
    public AppSettings appSettings = AppSettings.getInstance();
    public HotelSearchSession billingManager = HotelSearchSession.getInstance();
    public boolean IsHotel = false;
    public TransferDetailInfoModel transferDetail2;
    public boolean isSBusSeats = false;
    public Button continueButton;
    public TransferUserSelectionModel transferSelection;

    public ImageView countryFlag;
    public TextInputEditText phoneInput;
    public TextInputEditText countryCodeInput;
    public TextInputLayout phoneLayout;
    public Button actionButton;
    public TextInputEditText cityInput;
    public ProgressBar cityLoadingBar;
    public TextView totalPriceView;
    public ProgressBar loadingBar;
    public TextInputEditText extraInput;
    public FlightPriceDetailResponseModel flightPriceDetail = new FlightPriceDetailResponseModel();

    /**
     * The flag is stored first so that onSelectionToggled can route the result.
     */
    public final void loadSBusSeats(boolean fromBillingConfirm) {
        this.isSBusSeats = fromBillingConfirm;
        this.showLoading("SBUS_SEATS", false);
        new SBusSeatsRequest(getApplicationContext(), this.getUserToken(), this.contactInfo, this).start();
    }

    public DailyTourSelectionManager meetingPointManager = DailyTourSelectionManager.getInstance();
    public InsuranceSelectionManager insuranceManager = InsuranceSelectionManager.getInstance();
    public HouseManager flightSearchManager = HouseManager.getInstance();

    public final void openCountries(boolean varType, int addressType) {
        Intent countriesIntent = new Intent(this, CountriesActivity.class);
        countriesIntent.putExtra("showPhoneCode", varType);
        // addressType is passed back as the request code, so the result handler can tell which
        // address field asked.
        this.startActivityForResult(countriesIntent, addressType);
    }

    /**
     * Setting autoFillEnabled makes requestPriceDetail use request type 9. Saved state is read
     * only on recreation. A missing saved value leaves the current singleton untouched.
     */
    public final void restoreIdoState(Bundle savedInstanceState) {
        autoFillEnabled = true;
        if (null != savedInstanceState) {
            IDOUserSelectionModel idoUserSelectionModel = (IDOUserSelectionModel)this.readSavedState(StorageKeys.IDO_SELECTION, "IDOUS");
            if (null != idoUserSelectionModel) {
                appSettings.setSelection(idoUserSelectionModel);
            }
            SBusSearchDetailResponseModel sbusSearchDetailResponseModel = (SBusSearchDetailResponseModel)this.readSavedState(StorageKeys.IDO_SEARCH_DETAIL, "IDOSD");
            if (sbusSearchDetailResponseModel != null) {
                AppSession.getInstance().setSBusSearchDetail(sbusSearchDetailResponseModel);
            }
        }
        showSBusDetails();
    }

    public final void openAddMiles(int personIndex) {
        Intent AddMilesIntent = new Intent(this, AddMilesNoActivity.class);
        AddMilesIntent.putExtra("personIndex", personIndex);
        // Request code 7 identifies the miles result, and personIndex says which passenger it
        // belongs to.
        this.startActivityForResult(AddMilesIntent, 7);
    }

    public final void assignMileCards(List<UserMileCardModel> mileCards, PassengerModel passengerModel) {
        DepartureReturnFlightModel departureReturnFlightModel;
        FlightPriceDetailResponseModel flightPriceDetailResponseModel;
        List<PersonMilesModel> personMilesModels = new ArrayList<PersonMilesModel>();
        // A passenger always gets a fresh list. If the departure flight has no legs, that list
        // stays empty and replaces any miles set before.
        if ((null != (departureReturnFlightModel = (flightPriceDetailResponseModel = this.flightPriceDetail).getDepartureFlight()) && departureReturnFlightModel.getLegs() != null) && departureReturnFlightModel.getLegs().size() > 0) {
            for (UserMileCardModel userMileCardModel : mileCards) {
                for (FlightLegModel flightLegModel : departureReturnFlightModel.getLegs()) {
                    addMileCard(personMilesModels, userMileCardModel, flightLegModel);
                }
                DepartureReturnFlightModel returnFlightModel;
                // Return legs are matched for the same card. The departure and return legs share
                // one list, so an airline is added only once.
                if (null != (returnFlightModel = flightPriceDetailResponseModel.getReturnFlight())) {
                    for (FlightLegModel flightLegModel : returnFlightModel.getLegs()) {
                        addMileCard(personMilesModels, userMileCardModel, flightLegModel);
                    }
                }
            }
        }
        passengerModel.setPersonMilesModels(personMilesModels);
    }

    /**
     * On a fresh start the selection comes from the manager. On recreation it changes only if a
     * saved selection exists.
     */
    public final void restoreInsuranceState(Bundle savedInstanceState) {
        this.insuranceEnabled = true;
        this.actionButton.setText(this.getString(R.string.action_calculate_price));
        if (null != savedInstanceState) {
            InsuranceUserSelectionModel insuranceUserSelectionModel = (InsuranceUserSelectionModel)this.readSavedState(StorageKeys.INSURANCE_SELECTION, "I_DESTINATION");
            if (null != insuranceUserSelectionModel) {
                this.insuranceSelection = insuranceUserSelectionModel;
                this.insuranceManager.setSelection(insuranceUserSelectionModel);
            }
        } else {
            this.insuranceSelection = this.insuranceManager.getSelection();
        }
        this.showInsuranceDetails();
    }

    public final void showTimePicker(int n) {
        this.passengerCount = n;
        // The final true makes the picker use 24-hour format.
        new TimePickerDialog(this, timeSetListener, childCount, infantCount, true).show();
    }

    /**
     * Null or empty input gives "". The code is removed once and only as a leading prefix.
     * Example: "905321234567" with code "90" gives "5321234567". When no code is passed, it is
     * looked up from this.countryCode.
     */
    public final String stripCountryCode(String phone, String countryPhoneCode) {
        if (!StringUtils.isNullOrEmpty(phone)) {
            phone = DateUtils.cleanPhoneNumber(phone);
            phone = DateUtils.normalizePhoneNumber(phone);
            if (StringUtils.isNullOrEmpty(countryPhoneCode)) {
                CountryModel countryModel = DateUtils.findCountry(this.countryCode, "");
                if (null != countryModel && countryModel.getPhoneCode() != null) {
                    countryPhoneCode = countryModel.getPhoneCode();
                } else {
                    // Falls back to Turkey's dialing code
                    countryPhoneCode = "90";
                }
            }
            if (phone.startsWith(countryPhoneCode)) {
                phone = phone.substring(countryPhoneCode.length());
            }
            phone = phone.trim();
        } else {
            phone = "";
        }
        return phone;
    }

    /**
     * The flag is set before restoring, so later price requests use request type 5.
     */
    public final void restoreTourState(Bundle savedInstanceState) {
        this.isDailyTour = true;
        if (null != savedInstanceState) {
            DailyTourUserSelectionModel dailyTourUserSelectionModel = (DailyTourUserSelectionModel)this.readSavedState(StorageKeys.DAILY_TOUR_SELECTION, "DTUS");
            if (null != dailyTourUserSelectionModel) {
                this.tourSelection = dailyTourUserSelectionModel;
                this.meetingPointManager.setSelection(dailyTourUserSelectionModel);
            }
            TourSearchDetailResponseModel tourSearchDetailResponseModel = (TourSearchDetailResponseModel)this.readSavedState(StorageKeys.DAILY_TOUR_SEARCH_DETAIL, "DTSD");
            if (null != tourSearchDetailResponseModel) {
                AppSession.getInstance().setTourSearchDetail(tourSearchDetailResponseModel);
            }
        } else {
            this.tourSelection = this.meetingPointManager.getSelection();
        }
        this.showTourDetails();
    }

    public final void addMileCard(List<PersonMilesModel> personMiles, UserMileCardModel mileCard, FlightLegModel flightLegModel) {
        // Airline codes match regardless of case. When two cards share an airline, only the first
        // one is kept.
        if (mileCard.getAirlineCode().equalsIgnoreCase(flightLegModel.getOperatingAirlineCode()) && !containsAirline(personMiles, flightLegModel.getOperatingAirlineCode())) {
            PersonMilesModel personMilesModel = new PersonMilesModel();
            personMilesModel.setMilesCode(mileCard.getMileCardNo());
            personMilesModel.setAirlineCode(mileCard.getAirlineCode());
            personMilesModel.setAirlineName(mileCard.getAirlineName());
            personMiles.add(personMilesModel);
        }
    }

    public final boolean validateField(PassengerModel passengerModel, FieldRestriction fieldRestriction) {
        // Each case shows its own message and returns on the first failure. Unknown field names
        // pass. A maxValue of 0 turns off the length or age range check, and the bounds are
        // inclusive. Example: min 2 and max 30 reject the name "A"; with max 0 any non-empty name
        // passes.
        switch (fieldRestriction.getFieldName()) {
            case "passportNationality":
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportCitizenshipCountryCode())) {
                    this.showMessage(this.getString(R.string.error_mandatory_field_empty, this.getString(R.string.title_passport_nationality)), false);
                    return false;
                }
                break;
            case "gender":
                if (StringUtils.isNullOrEmpty(passengerModel.getGender())) {
                    this.showMessage(this.getString(R.string.msg_select_gender), false);
                    return false;
                }
                break;
            case "carPlate":
                if (StringUtils.isNullOrEmpty(passengerModel.getCarPlate())) {
                    showMessage(this.getString(R.string.error_sbus_choose_car_plate), false);
                    return false;
                }
                break;
            case "passportExpireDate":
                // A passport marked as never expiring passes without an end date.
                if (passengerModel.isNoExpiryDate()) {
                    return true;
                }
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportEndDate())) {
                    showMessage(this.getString(R.string.error_mandatory_field_empty, this.getString(R.string.title_passport_expire_date)), false);
                    return false;
                }
                break;
            case "name":
                if (StringUtils.isNullOrEmpty(passengerModel.getName()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getName().length() < fieldRestriction.getMinValue() || passengerModel.getName().length() > fieldRestriction.getMaxValue())) {
                    showMessage(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_name), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "irsaNo":
                // Passengers flagged as not TC citizens skip this check and the tcNo and hesCode
                // checks.
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                if (VerificationUtils.validIRKNNo(passengerModel.getIdNo()) && (fieldRestriction.getMaxValue() == 0 || passengerModel.getIdNo().length() >= fieldRestriction.getMinValue() && passengerModel.getIdNo().length() <= fieldRestriction.getMaxValue())) {
                    break;
                }
                showMessage(this.getString(R.string.error_mandatory_field_wrong_irkn), false);
                return false;
            case "birthdate":
                if (StringUtils.isNullOrEmpty(passengerModel.getBirthdate()) || fieldRestriction.getMaxValue() != 0 && !DateUtils.isAgeInRange(passengerModel.getBirthdate(), fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), this.IsFlight)) {
                    showMessage(this.getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerModel.getPersontype()), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "mile":
                // At least one mile entry is required. These entries come from assignMileCards.
                if (passengerModel.getPersonMilesModels() != null && passengerModel.getPersonMilesModels().size() != 0) break;
                showMessage(this.getString(R.string.error_mandatory_field_milesno, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerModel.getPersontype()), fieldRestriction.getLocalization()), false);
                return false;
            case "tcNo":
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                if (VerificationUtils.isValidTcNo(passengerModel.getIdNo()) && (fieldRestriction.getMaxValue() == 0 || passengerModel.getIdNo().length() >= fieldRestriction.getMinValue() && passengerModel.getIdNo().length() <= fieldRestriction.getMaxValue())) {
                    break;
                }
                showMessage(this.getString(R.string.error_mandatory_field_wrong_tcno), false);
                return false;
            case "hesCode":
                if (passengerModel.isNotTCcitizens()) {
                    return true;
                }
                if (StringUtils.isNullOrEmpty(passengerModel.getHesCode())) {
                    showMessage(this.getString(R.string.error_mandatory_field_hes_code), false);
                    return false;
                }
                break;
            case "passportNo":
                if (StringUtils.isNullOrEmpty(passengerModel.getPassportNo()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getPassportNo().length() < fieldRestriction.getMinValue() || passengerModel.getPassportNo().length() > fieldRestriction.getMaxValue())) {
                    showMessage(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_passport_no), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
                break;
            case "surname":
                if (StringUtils.isNullOrEmpty(passengerModel.getSurname()) || fieldRestriction.getMaxValue() != 0 && (passengerModel.getSurname().length() < fieldRestriction.getMinValue() || passengerModel.getSurname().length() > fieldRestriction.getMaxValue())) {
                    showMessage(this.getString(R.string.error_mandatory_field_minmax_required, this.getString(R.string.title_general_surname), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
                    return false;
                }
        }
        return true;
    }

    public final void loadCities(int countryId) {
        // The city field is cleared and disabled while loading, so a city from the previous
        // country cannot stay selected.
        this.cityInput.setEnabled(false);
        this.cityInput.setText("");
        this.cityLoadingBar.setVisibility(View.VISIBLE);
        // The country id goes out as a query fragment, for example "&countryId=5".
        new CitiesRequest(this.getApplicationContext(), "&countryId=" + countryId, null, null,this).send();
    }

    /**
     * Matching ignores case. An empty list gives false.
     */
    public final boolean containsAirline(List<PersonMilesModel> personMiles, String airlineCode) {
        for (PersonMilesModel personMilesModel : personMiles) {
            if (!personMilesModel.getAirlineCode().equalsIgnoreCase(airlineCode)) continue;
            return true;
        }
        return false;
    }

    // Sums the default applicable prices of the departure and return legs
    public final void applyPriceDetails(List<PriceDetail> priceDetails) {
        // Results are written into the shared booking's selected brands model as well as summed.
        // priceDetails[0] holds the departure, plus a return when its applicable prices carry a
        // second list. priceDetails[1], when present, holds a separately priced return.
        FlightSelectedBrandsModel flightSelectedBrandsModel = FlightBookingManager.getInstance().getBooking().getFlightSelectedBrandsModel();
        double totalPrice = 0.0;
        if (priceDetails != null && priceDetails.size() > 0) {
            PriceDetail priceDetail = priceDetails.get(0);
            if (priceDetail.getApplicablePrices() != null && priceDetail.getApplicablePrices().size() > 0) {
                List<ApplicablePriceModel> departureApplicablePrices = priceDetail.getApplicablePrices().get(0);
                if (departureApplicablePrices != null && departureApplicablePrices.size() > 0) {
                    // Only the first default entry counts; if no entry is marked default, this leg
                    // adds nothing to the total.
                    for (ApplicablePriceModel departureApplicablePrice : departureApplicablePrices) {
                        if (!departureApplicablePrice.isDefaultApplicablePrice()) continue;
                        flightSelectedBrandsModel.setSelectedDeparturePriceKey(departureApplicablePrice.getPriceKey());
                        flightSelectedBrandsModel.setDepartureTotalPrice(departureApplicablePrice.getTotalPrice());
                        flightSelectedBrandsModel.setDeparturePersonFares(departureApplicablePrice.getFares());
                        totalPrice += departureApplicablePrice.getTotalPrice();
                        break;
                    }
                }

                if (priceDetail.getApplicablePrices().size() > 1) {
                    List<ApplicablePriceModel> returnApplicablePrices = priceDetail.getApplicablePrices().get(1);
                    if (returnApplicablePrices != null && returnApplicablePrices.size() > 0) {
                        for (ApplicablePriceModel returnApplicablePrice : returnApplicablePrices) {
                            if (!returnApplicablePrice.isDefaultApplicablePrice()) continue;
                            flightSelectedBrandsModel.setSelectedReturnPriceKey(returnApplicablePrice.getPriceKey());
                            flightSelectedBrandsModel.setReturnTotalPrice(returnApplicablePrice.getTotalPrice());
                            flightSelectedBrandsModel.setReturnPersonFares(returnApplicablePrice.getFares());
                            totalPrice += returnApplicablePrice.getTotalPrice();
                            break;
                        }
                    }
                }
            } else {
                // Without applicable prices the detail's flat total is used. Example: departure
                // default 120.0 and return default 80.0 give 200.0.
                totalPrice += priceDetail.getTotalPrice();
                flightSelectedBrandsModel.setDepartureTotalPrice(priceDetail.getTotalPrice());
                flightSelectedBrandsModel.setDeparturePersonFares(priceDetail.getFares());
            }
        }

        // A null or empty list skips both blocks, so the displayed total becomes 0.0.
        if (priceDetails != null && priceDetails.size() > 1) {
            PriceDetail priceDetail = priceDetails.get(1);
            if (priceDetail.getApplicablePrices() != null && priceDetail.getApplicablePrices().size() > 0) {
                List<ApplicablePriceModel> returnApplicablePrices = priceDetail.getApplicablePrices().get(0);
                if (returnApplicablePrices != null && returnApplicablePrices.size() > 0) {
                    for (ApplicablePriceModel returnApplicablePrice : returnApplicablePrices) {
                        if (!returnApplicablePrice.isDefaultApplicablePrice()) continue;
                        flightSelectedBrandsModel.setSelectedReturnPriceKey(returnApplicablePrice.getPriceKey());
                        flightSelectedBrandsModel.setReturnTotalPrice(returnApplicablePrice.getTotalPrice());
                        flightSelectedBrandsModel.setReturnPersonFares(returnApplicablePrice.getFares());
                        totalPrice += returnApplicablePrice.getTotalPrice();
                        break;
                    }
                }
            } else {
                totalPrice += priceDetail.getTotalPrice();
                flightSelectedBrandsModel.setReturnTotalPrice(priceDetail.getTotalPrice());
                flightSelectedBrandsModel.setReturnPersonFares(priceDetail.getFares());
            }
        }
        this.updateTotalPrice(totalPrice);
    }

    /**
     * With activateCoupon the blocking loading dialog is used; otherwise only the inline progress
     * bar shows. paymentAmount must be set before this call.
     */
    public final void requestPriceDetail(String priceDetailId, boolean activateCoupon) {
        if (activateCoupon) {
            showLoading("CHECK_USER_AVAILABLE_COUPONS", false);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
        }
        int requestType = 0;
        String guid = "";
        String phoneNumber = "";
        // Only the first set flag in this chain decides the request, so the order matters when
        // several booking flags are true. With none set, an empty guid and request type 0 are
        // sent.
        if (IsFlight) {
            guid = flightGuid;
            requestType = 1;
        } else if (IsHotel) {
            guid = billingManager.getHotelInfo().getGuid();
            requestType = 2;
        } else if (isEnsureIrknRequired) {
            guid = getGuid("TG");
            requestType = 3;
        } else if (genderHidden) {
            guid = busSeatManager.getSelection().getGuid();
            requestType = 7;
        } else if (isDailyTour) {
            guid = tourSearchDetail.getPriceDetailId();
            requestType = 5;
        } else if (autoFillEnabled) {
            // Here the price detail key goes out in the slot that other booking types leave empty.
            phoneNumber = appSettings.getSelection().getPriceDetailKey();
            guid = appSettings.getSelection().getGuid();
            requestType = 9;
        } else if (houseInfoShown) {
            guid = flightSearchManager.getSelection().getGuid();
            requestType = 12;
        }
        new PriceDetailRequest(getApplicationContext(), this, guid, priceDetailId, paymentAmount.getCurrentCurrency(), activateCoupon, requestType, phoneNumber).send();
    }

    /**
     * The phone code and the flag are updated independently. An empty argument leaves its part
     * unchanged.
     */
    public final void updatePhoneCountry(String phoneCode, String countryCode1) {
        if (!StringUtils.isNullOrEmpty(phoneCode)) {
            this.countryCodeInput.setText(String.format("+%s", phoneCode));
            // Code "90" limits the number to 10 characters and marks the field as required with "
            // *". Other codes allow 15 characters.
            if (phoneCode.equals("90")) {
                InputFilter[] inputFilters = new InputFilter[1];
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(10);
                inputFilters[0] = lengthFilter;
                // setFilters replaces every filter on the input rather than adding one.
                this.phoneInput.setFilters(inputFilters);
                TextInputLayout textInputLayout = this.phoneLayout;
                CharSequence charSequence = String.format("%s *", this.getString(R.string.title_general_mobile_phone));
                textInputLayout.setHint(charSequence);
            } else {
                InputFilter[] inputFilters = new InputFilter[1];
                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(15);
                inputFilters[0] = lengthFilter;
                this.phoneInput.setFilters(inputFilters);
                this.phoneLayout.setHint(this.getString(R.string.title_general_phone));
            }
        }
        if (!StringUtils.isNullOrEmpty(countryCode1)) {
            this.countryFlag.setImageResource(ImageUtils.getCountryFlag(this.getApplicationContext(), countryCode1, false));
        }
    }

    public final void refreshPassenger(int n) {
        // Does nothing until the adapter exists.
        if (null != this.passengerAdapter) {
            this.passengerAdapter.c(n);
        }
    }

    /**
     * A null birthdate is rejected without a message. The restriction is loaded for the passenger
     * at passengerIndex. A maxValue of 0 accepts any birthdate.
     */
    public final boolean validateBirthdate(String birthdate, boolean showError) {
        if (birthdate == null) {
            return false;
        }
        PassengerModel passengerModel = (PassengerModel)DateUtils.getPassengers().get(this.passengerIndex);
        String passengerType = passengerModel.getPersontype();
        FieldRestriction fieldRestriction = (new FieldRestrictionLoader(passengerType, this.getApplicationContext())).getRestriction(EnumFieldRestrictions.birthdate.toString());
        if (fieldRestriction.getMaxValue() != 0 && !DateUtils.isAgeInRange(birthdate, fieldRestriction.getMinValue(), fieldRestriction.getMaxValue(), this.IsFlight)) {
            if (showError) {
                this.showMessage(this.getString(R.string.error_mandatory_field_birthdate_required, StringTitleUtils.getPassengerType(this.getApplicationContext(), passengerType), String.valueOf(fieldRestriction.getMinValue()), String.valueOf(fieldRestriction.getMaxValue())), false);
            }
            return false;
        }
        return true;
    }

    /**
     * IsHotel takes precedence over every other flag except IsFlight in requestPriceDetail.
     */
    public final void restoreHotelState(Bundle savedInstanceState) {
        IsHotel = true;
        if (null != savedInstanceState) {
            HotelInfoModel hotelInfoModel = (HotelInfoModel)this.readSavedState(StorageKeys.HOTEL_INFO, "HSI");
            if (null != hotelInfoModel) {
                HotelSearchSession.getInstance().setHotelInfo(hotelInfoModel);
            }
            HotelPriceDetailModel hotelPriceDetailModel = (HotelPriceDetailModel)this.readSavedState(StorageKeys.HOTEL_PRICE_DETAIL, "HPD");
            if (null != hotelPriceDetailModel) {
                AppSession.getInstance().setHotelPriceDetail(hotelPriceDetailModel);
            }
        }
        showHotelInfo();
    }

    /**
     * The total and the paid amount are both set to the same value before the payment summary is
     * refreshed. The currency label always comes from flightPriceDetail.
     */
    public final void updateTotalPrice(double priceAmount) {
        totalPrice = priceAmount;
        totalPriceView.setText(String.format("%s %s", priceFormat.format(priceAmount), flightPriceDetail.getCurrency()));
        paymentAmount.setTotalAmount(totalPrice);
        paymentAmount.setTotalPaidAmount(totalPrice);
        updatePaymentAmount();
    }

    /**
     * This hides the loading shown by loadSBusSeats. isSBusSeats decides whether billing details
     * or seat selection follows.
     */
    public void onSelectionToggled(boolean isChecked) {
        hideLoading();
        if (isChecked) {
            if (isSBusSeats) {
                showBillingDetails();
            } else {
                showSeatSelection();
            }
        } else {
            // Unchecking also clears the second invoice box and redraws passengers from the
            // session list.
            invoiceCheckBox2.setChecked(false);
            updatePassengers(AppSession.getInstance().getPassengerList(), false, false);
        }
    }

    public class SoftInputFocusListener implements View.OnFocusChangeListener {
        public SoftInputFocusListener() {}

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 4 is the platform's SOFT_INPUT_STATE_VISIBLE, so the keyboard shows when a field
            // gains focus. Losing focus leaves the mode unchanged.
            if (hasFocus) {
                getWindow().setSoftInputMode(4);
            }
        }
    }
}
