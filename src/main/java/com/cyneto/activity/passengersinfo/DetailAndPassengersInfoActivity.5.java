package com.cyneto.activity.passengersinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.cyneto.R;
import com.cyneto.base.BaseActivity;
import com.cyneto.customview.recyclerview.NestedRecylerView;
import com.cyneto.models.enums.MenuScreen;
import com.cyneto.models.flight.CustomFlightBrandModel;
import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.general.ContactInfoModel;
import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.hotel.HotelInfoModel;
import com.cyneto.models.payment.PaymentAmountModel;
import com.cyneto.models.sectionitem.ItemFlight;
import com.cyneto.models.sectionitem.SectionItemFlight;
import com.cyneto.models.transfer.TransferDetailInfoModel;
import com.cyneto.models.user.CustomUserModel;
import com.cyneto.service.models.flightPriceDetail.ApplicablePriceModel;
import com.cyneto.service.models.flightPriceDetail.DepartureReturnFlightModel;
import com.cyneto.service.models.flightPriceDetail.FlightLegModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PriceDetail;
import com.cyneto.service.models.getHotelPriceDetail.HotelPriceDetailModel;
import com.cyneto.util.general.LocaleHelper;
import com.cyneto.util.security.CustomSecurePreferences;
import com.cyneto.util.stringUtils.StringUtils;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core.adapters.FlightItemAdapter;
import app.core.managers.AppSession;
import app.core.managers.BookingSession;
import app.core.managers.FlightBookingManager;
import app.core.managers.HotelSearchSession;
import app.core.managers.RatingBarHelper;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the booking details for the current screen type and collects passenger and billing input.
 * It is the click listener for the hotel cancellation and room info views.
 */
public class DetailAndPassengersInfoActivity extends BaseActivity implements View.OnClickListener {

    public PassengerAdapter passengerAdapter;
    public double totalPrice;
    public MenuScreen currentScreen;
    public TextView fillFromProfile;
    public TextInputEditText emailInput;
    public TextInputLayout phoneLayout;
    public ContactInfoModel contactInfo;
    public Button continueButton;
    public RecyclerView passengersRecyclerView;
    public CustomUserModel currentUser;
    public CustomSecurePreferences securePreferences;
    public PaymentAmountModel paymentAmount;
    public LinearLayout footerLayout;
    public LinearLayout bottomLayout;
    public LinearLayout bottomLayout2;
    public String flightGuid;
    public String countryCode;
    public AppCompatCheckBox invoiceCheckBox;
    public boolean fdsEnabled;
    public TextView totalPriceView;
    public ImageLoader imageLoader;
    public ListView listView;
    public AppCompatCheckBox insuranceCheckBox;
    public TextInputEditText billPersonNameInput;
    public TextView infoTextView;
    public TextInputEditText billPersonIdentityInput;
    public TextInputEditText billPersonAddressInput;
    public TextInputEditText companyNameInput;
    public TextInputEditText companyTaxOfficeInput;
    public TextInputEditText billTaxIdInput;
    public TextInputEditText companyAddressInput;
    public LinearLayout personalBillingLayout;
    public LinearLayout companyBillingLayout;
    public TransferDetailInfoModel transferDetail;
    public boolean fieldRestrictionsEnabled = false;
    public ArrayList<String> passengerTypes = new ArrayList<>();
    public FlightPriceDetailResponseModel priceDetailResponse = new FlightPriceDetailResponseModel();
    public BookingSession busSeatManager = BookingSession.getInstance();
    public HotelSearchSession billingManager = HotelSearchSession.getInstance();
    public int couponCodeId = -1;

    // Ucus detay bilgilerini getir ve goster
    public final void showFlightInfo() {
        // A response with no field restrictions counts as no result. The method warns and stops
        // before anything is stored or shown.
        if (priceDetailResponse == null || priceDetailResponse.getFieldRestrictions() == null) {
            showWarning(getString(R.string.warning_general_no_result), true);
            return;
        }
        // Flight-level restrictions go into the session, and any passenger-level ones left over
        // are cleared. The same object is also persisted under "FREST", so both copies hold the
        // same restrictions.
        AppSession.getInstance().setFieldRestrictions(priceDetailResponse.getFieldRestrictions());
        AppSession.getInstance().setPassengerFieldRestrictions(null);
        storeObject((Object) priceDetailResponse.getFieldRestrictions(), "FREST");

        // Multiprovider uyarısı
        if (priceDetailResponse.isMultiprovider()) {
            // The departure flight is read here without a null check, so a multi-provider response
            // must carry one.
            List<FlightLegModel> depLegs = priceDetailResponse.getDepartureFlight().getLegs();
            DepartureReturnFlightModel returnFlight = priceDetailResponse.getReturnFlight();
            // The multi-provider warning needs at least one leg in both directions.
            if (returnFlight != null && depLegs != null && depLegs.size() > 0 && returnFlight.getLegs() != null && returnFlight.getLegs().size() > 0) {
                // Only the first leg of each direction is compared, by operating airline code and
                // ignoring case. The same airline gets its own message.
                String warning = depLegs.get(0).getOperatingAirlineCode().equalsIgnoreCase(((FlightLegModel) returnFlight.getLegs().get(0)).getOperatingAirlineCode())
                        ? getString(R.string.warning_flight_reservation_multiprovider_sameairline)
                        : getString(R.string.warning_multi_provider);
                TextView tv = findViewById(R.id.tv_multiProvider);
                tv.setText(warning);
                tv.setVisibility(View.VISIBLE);
            }
        }
        if (priceDetailResponse.isSegmentChanged()) {
            findViewById(R.id.tv_segmendChange).setVisibility(View.VISIBLE);
        }
        if (priceDetailResponse.isTimeChanged()) {
            findViewById(R.id.tv_timeChanged).setVisibility(View.VISIBLE);
        }
        flightGuid = priceDetailResponse.getGuid();
        // The flight guid is persisted under "FGUID".
        securePreferences.storeString(flightGuid, "FGUID");
        totalPriceView = findViewById(R.id.tv_flightTotalPrice);
        paymentAmount.setCurrentCurrency(priceDetailResponse.getCurrency());
        DepartureReturnFlightModel depFlight = priceDetailResponse.getDepartureFlight();
        DepartureReturnFlightModel retFlight = priceDetailResponse.getReturnFlight();
        ArrayList<ItemFlight> list = new ArrayList<>();
        if (depFlight != null && depFlight.getLegs() != null && depFlight.getLegs().size() > 0) {
            // Kalkis
            String depDate = fdsEnabled ? "" : FlightBookingManager.getInstance().getSearchModel().getFromDate();
            list.add(new SectionItemFlight(getString(R.string.title_general_departure), depDate,
                    "ic_flight_departure_white", R.color.blue_menu_color, R.color.white));
            List<PriceDetail> priceDetails = priceDetailResponse.getPriceDetails();
            List<ApplicablePriceModel> depApplicable = null;
            List<ApplicablePriceModel> retApplicable = null;
            boolean showBranded = true;
            if (priceDetails != null && priceDetails.size() > 0) {
                List<List<ApplicablePriceModel>> branded = priceDetails.get(0).getApplicablePrices();
                // A single combined brand section is used only when there is at most one price
                // detail and it has at most one applicable price list. For example, one detail
                // with 2 lists gives separate departure and return sections, and so do 2 details
                // with 1 list each. With no price details this stays true, but depApplicable stays
                // null, so no brand section is added at all.
                showBranded = priceDetails.size() <= 1 && (branded == null || branded.size() <= 1);
                if (branded != null && branded.size() > 0) {
                    depApplicable = branded.get(0);
                    // In a single price detail, the second applicable list belongs to the return
                    // direction.
                    if (branded.size() > 1) retApplicable = branded.get(1);
                }
                // With two price details, the return prices come from the first list of the second
                // detail. This replaces anything taken from the first detail's second list.
                if (priceDetails.size() > 1) {
                    List<List<ApplicablePriceModel>> retApplicables = priceDetails.get(1).getApplicablePrices();
                    if (retApplicables != null && retApplicables.size() > 0) {
                        retApplicable = retApplicables.get(0);
                    }
                }
            }
            for (FlightLegModel leg : depFlight.getLegs()) {
                leg.setProviderKey(depFlight.getProviderKey());
                leg.setCharter(depFlight.isCharter());
                // Legs are flagged only when their direction has an applicable price list. In the
                // combined case retApplicable stays null, so return legs are never flagged.
                leg.setCustomExistBrand(depApplicable != null);
                list.add(leg);
            }
            // Separate departure brand section. It needs the split mode and a non-empty price
            // list.
            if (!showBranded && depApplicable != null && depApplicable.size() > 0) {
                list.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_departure), "", "", R.color.white, R.color.blue_menu_color));
                CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                brandModel.setApplicablePriceModel(depApplicable);
                brandModel.setDepartureFlight(true);
                list.add(brandModel);
            }
            // Donus
            if (retFlight != null && retFlight.getLegs() != null && retFlight.getLegs().size() > 0) {
                String retDate = fdsEnabled ? "" : FlightBookingManager.getInstance().getSearchModel().getToDate();
                list.add(new SectionItemFlight(getString(R.string.title_general_return), retDate,
                        "ic_flight_return_white", R.color.orange_cyneto_color, R.color.white));
                for (FlightLegModel leg : retFlight.getLegs()) {
                    leg.setProviderKey(retFlight.getProviderKey());
                    leg.setCharter(retFlight.isCharter());
                    leg.setCustomExistBrand(retApplicable != null);
                    list.add(leg);
                }
                if (!showBranded && retApplicable != null && retApplicable.size() > 0) {
                    list.add(new SectionItemFlight(getString(R.string.title_flight_change_branded_fare_return), "", "", R.color.white, R.color.orange_cyneto_color));
                    CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                    brandModel.setApplicablePriceModel(retApplicable);
                    brandModel.setDepartureFlight(false);
                    list.add(brandModel);
                }
            }
            // Tek branded model (gidis-donus ortak)
            if (showBranded && depApplicable != null) {
                list.add(new SectionItemFlight(getString(R.string.title_flight_branded_fare), "", "", R.color.blue_menu_color, R.color.white));
                CustomFlightBrandModel brandModel = new CustomFlightBrandModel();
                brandModel.setApplicablePriceModel(depApplicable);
                brandModel.setDepartureFlight(true);
                list.add(brandModel);
            }
        }
        // Price details and warnings are applied even when the departure has no legs and the list
        // stays empty.
        applyPriceDetails(priceDetailResponse.getPriceDetails());
        buildFlightWarnings();

        // Ulke bazli footer (Sigorta + Fatura)
        if (countryCode.equalsIgnoreCase("TR")
                && (priceDetailResponse.isAskInsurance() || priceDetailResponse.isAskInvoice())) {
            footerLayout.setVisibility(View.VISIBLE);
            // bottomLayout2 holds the insurance part and bottomLayout the invoice part.
            bottomLayout2.setVisibility(priceDetailResponse.isAskInsurance() ? View.VISIBLE : View.GONE);
            bottomLayout.setVisibility(priceDetailResponse.isAskInvoice() ? View.VISIBLE : View.GONE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
        // RecyclerView
        Context context = LocaleHelper.getCurrentContext(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        NestedRecylerView recyclerView = findViewById(R.id.recycler_view_flight_info);
        recyclerView.setLayoutManager(manager);
        // The adapter gets a context in the user's chosen language, while the layout manager uses
        // the plain application context.
        recyclerView.setAdapter(new FlightItemAdapter(context, list, this));
        findViewById(R.id.ll_flightInfo).setVisibility(View.VISIBLE);
        // Screen-specific setup runs last, after the flight list is in place.
        bindScreenData();
    }

    // Otel detay bilgilerini getir ve goster
    public final void showHotelInfo() {
        // hotelInfo is used before the price detail check, so it must be non-null even when no
        // price detail exists.
        HotelInfoModel hotelInfo = billingManager.getHotelInfo();
        findViewById(R.id.tv_cancellationInfo).setOnClickListener(this);
        TextView roomView = findViewById(R.id.tv_guestRoomInfo);
        roomView.setOnClickListener(this);
        roomView.setText(String.format("%s (%s %s)", getString(R.string.title_hotel_rooms), String.valueOf(hotelInfo.getRoomCount()), getString(R.string.title_hotel_room)));
        ((TextView) findViewById(R.id.tv_checkinOutDateTitle)).setText(String.format("%s / %s", getString(R.string.title_hotel_checkin), getString(R.string.title_hotel_checkout)));
        HotelPriceDetailModel priceDetail = AppSession.getInstance().getHotelPriceDetail();
        if (priceDetail != null) {
            // The total uses a locale NumberFormat, while the pay-at-hotel amounts below use
            // priceFormat.
            NumberFormat nf = NumberFormat.getInstance(locale);
            totalPrice = priceDetail.getTotalAmount();
            ((TextView) findViewById(R.id.tv_hotel_name)).setText(priceDetail.getHotelName());
            ((TextView) findViewById(R.id.tv_totalPrice)).setText(String.format("%s %s", nf.format(totalPrice), priceDetail.getCurrency()));
            // The amount and currency are set before updatePaymentAmount, so it works on the hotel
            // total.
            paymentAmount.setTotalPaidAmount(totalPrice);
            paymentAmount.setCurrentCurrency(priceDetail.getCurrency());
            updatePaymentAmount();
            Date cIn = DateUtils.parseDate(priceDetail.getCheckin());
            Date cOut = DateUtils.parseDate(priceDetail.getCheckout());
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy EEE", locale);
            ((TextView) findViewById(R.id.tv_checkinOutDate)).setText(String.format("%s / %s", sdf.format(cIn), sdf.format(cOut)));
            ((TextView) findViewById(R.id.tv_hotel_cityCountry)).setText(hotelInfo.getHotelDistrictCityName());
            ((TextView) findViewById(R.id.tv_totalGuestCount)).setText(String.format("%s %s", String.valueOf(hotelInfo.getTotalAdultCount() + hotelInfo.getTotalChildCount()), getString(R.string.title_hotel_people)));
            AppCompatRatingBar ratingBar = findViewById(R.id.ratingbarHotelStars);
            RatingBarHelper ratingHelper = new RatingBarHelper(getApplicationContext());
            ratingBar.setRating(hotelInfo.getStars());
            ratingHelper.applyStyle(ratingBar);
            // The amount paid at the hotel is the mandatory tax plus the city tax plus the resort
            // fee. For example, 10 + 5 + 0 = 15 shows the tax block with the mandatory and city
            // rows. The resort row is left as it is, because no row is ever set back to GONE here.
            double totalHotelPay = 0.0;
            if (priceDetail.getTaxDetail() != null) {
                totalHotelPay = priceDetail.getTaxDetail().getMandatoryTax() + priceDetail.getTaxDetail().getCityTax() + priceDetail.getTaxDetail().getResortFee();
            }
            // A positive total can only come from a non-null tax detail, so the calls below need
            // no null check.
            if (totalHotelPay > 0) {
                findViewById(R.id.ll_hotelTaxView).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_hotelPayAtHotel)).setText(String.format("%s %s", priceFormat.format(totalHotelPay), priceDetail.getCurrency()));
                if (priceDetail.getTaxDetail().getMandatoryTax() > 0) {
                    findViewById(R.id.ll_hotelMandatoryTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelMandatoryTax)).setText(String.format("%s %s", priceFormat.format(priceDetail.getTaxDetail().getMandatoryTax()), priceDetail.getCurrency()));
                }
                if (priceDetail.getTaxDetail().getCityTax() > 0) {
                    findViewById(R.id.ll_hotelCityTaxView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelCityTax)).setText(String.format("%s %s", priceFormat.format(priceDetail.getTaxDetail().getCityTax()), priceDetail.getCurrency()));
                }
                if (priceDetail.getTaxDetail().getResortFee() > 0) {
                    findViewById(R.id.ll_hotelResortFeeView).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_hotelResortFee)).setText(String.format("%s %s", priceFormat.format(priceDetail.getTaxDetail().getResortFee()), priceDetail.getCurrency()));
                }
            }
            findViewById(R.id.ll_hotelDetailInfo).setVisibility(View.VISIBLE);
            bindScreenData();
        } else {
            showWarning(getString(R.string.warning_general_no_result), true);
        }
    }

    // Otel fatura bilgilerini ayarla
    public final void setupBillingInfo() {
        billPersonNameInput = findViewById(R.id.et_billPersonName);
        billPersonIdentityInput = findViewById(R.id.et_billPersonIdentity);
        billPersonAddressInput = findViewById(R.id.et_billPersonAddress);
        companyNameInput = findViewById(R.id.et_billCompanyName);
        companyTaxOfficeInput = findViewById(R.id.et_billTaxOffice);
        billTaxIdInput = findViewById(R.id.et_billTaxId);
        companyAddressInput = findViewById(R.id.et_billCompanyAddress);
        ((TextInputLayout) findViewById(R.id.input_layout_billPersonName)).setHint(String.format("%s *", getString(R.string.title_hotel_personal_name)));
        ((TextInputLayout) findViewById(R.id.input_layout_billPersonAddress)).setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));
        ((TextInputLayout) findViewById(R.id.input_layout_billCompanyName)).setHint(String.format("%s *", getString(R.string.title_hotel_company_name)));
        ((TextInputLayout) findViewById(R.id.input_layout_billTaxOffice)).setHint(String.format("%s *", getString(R.string.title_hotel_tax_office)));
        ((TextInputLayout) findViewById(R.id.input_layout_billTaxId)).setHint(String.format("%s *", getString(R.string.title_hotel_tax_id)));
        ((TextInputLayout) findViewById(R.id.input_layout_billingAddress)).setHint(String.format("%s *", getString(R.string.title_hotel_billing_address)));
        RadioButton radioNo = findViewById(R.id.radioNo);
        RadioButton radioCompany = findViewById(R.id.radioCompany);
        RadioButton radioIndividual = findViewById(R.id.radioIndividual);
        LinearLayout invoiceInfoLayout = findViewById(R.id.ll_billingInfo);
        personalBillingLayout = findViewById(R.id.ll_personalBilling);
        companyBillingLayout = findViewById(R.id.ll_companyBilling);
        HotelInfoModel hotelInfo = billingManager.getHotelInfo();
        // The radio listeners store the billing type on hotelInfo: "" for none, "C" for company,
        // "P" for personal. They are registered before the restore below, so setChecked there also
        // runs them.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    hotelInfo.setBillingPersonOrCompany("");
                }
            }
        });
        radioCompany.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
                    hotelInfo.setBillingPersonOrCompany("C");
                }
            }
        });
        radioIndividual.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getPersonalBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.VISIBLE);
                    getCompanyBillingLayout(DetailAndPassengersInfoActivity.this).setVisibility(View.GONE);
                    hotelInfo.setBillingPersonOrCompany("P");
                }
            }
        });
        // This restores the earlier billing choice and its fields. A stored "" matches neither
        // branch, so the radios keep their layout defaults. For "C" or "P", the billing info must
        // be non-null.
        if (hotelInfo.getBillingPersonOrCompany() != null) {
            BillingInfo billingInfo = billingManager.getBillingInfo();
            if (hotelInfo.getBillingPersonOrCompany().equals("C")) {
                radioCompany.setChecked(true);
                radioNo.setChecked(false);
                radioIndividual.setChecked(false);
                companyNameInput.setText(billingInfo.getCompanyName());
                companyTaxOfficeInput.setText(billingInfo.getCompanyTaxOffice());
                billTaxIdInput.setText(billingInfo.getCompanyTaxID());
                companyAddressInput.setText(billingInfo.getCompanyAddress());
                companyBillingLayout.setVisibility(View.VISIBLE);
            } else if (hotelInfo.getBillingPersonOrCompany().equals("P")) {
                radioCompany.setChecked(false);
                radioNo.setChecked(false);
                radioIndividual.setChecked(true);
                billPersonNameInput.setText(billingInfo.getPersonalName());
                billPersonIdentityInput.setText(billingInfo.getPersonalID());
                billPersonAddressInput.setText(billingInfo.getPersonalAddress());
                personalBillingLayout.setVisibility(View.VISIBLE);
            }
        }
        // The whole invoice block is hidden unless the hotel asks for an invoice. The restored
        // values above are still kept.
        invoiceInfoLayout.setVisibility(hotelInfo.isAskForInvoice() ? View.VISIBLE : View.GONE);
        buildPassengerTypesFromUser();
    }

    // Ekran tipine gore veri ayarla
    @SuppressLint("ClickableViewAccessibility")
    public final void bindScreenData() {
        // currentScreen must be non-null, because a switch on a null enum throws. Screens not
        // listed get no specific setup.
        switch (currentScreen) {
            case FLIGHT:
                setupFlightScreen();
                break;
            case HOTEL:
                setupBillingInfo();
                break;
            case TRANSFER:
                initPassengerTypes();
                break;
            case BUS:
                initPassengerList();
                break;
            case DAILYTOUR:
                buildPassengerTypes();
                break;
            case INSURANCE:
                setupInsuranceScreen();
                break;
            case SBUS:
                setupSbusScreen();
                break;
            case RENTALHOUSE:
                setupRentalHouseScreen();
                break;
            case YATCH:
                initDefaultPassenger();
                break;
            default:
                break;
        }

        // Autofill looks only at the first passenger. If the user has autofill on and that name is
        // null or empty, the profile is filled in. With autofill off, a prompt appears only for a
        // null name, so an empty name gets no prompt.
        if (DateUtils.hasPassengers()) {
            // currentUser must be non-null here, and a list that has passengers is assumed to have
            // an element at index 0.
            if (currentUser.isAutoFill() && StringUtils.isNullOrEmpty(((PassengerModel) DateUtils.getPassengers().get(0)).getName())) {
                fillPassengerFromProfile();
            } else if (((PassengerModel) DateUtils.getPassengers().get(0)).getName() == null) {
                confirmAutoFill(getResources().getString(R.string.msg_auto_fill_informations));
            }
        }
        setupPassengerSection();
        // The adapter is created after the autofill step and over the same passenger list.
        passengerAdapter = new PassengerAdapter(DateUtils.getPassengers());
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        passengersRecyclerView.setLayoutManager(manager);
        // Nested scrolling is off so the passenger list scrolls with its enclosing container
        // instead of on its own.
        passengersRecyclerView.setNestedScrollingEnabled(false);
        passengersRecyclerView.setAdapter(passengerAdapter);
    }

}
