/*
 * Turns booking-form data into org.json objects that callers put together into a booking request.
 * buildPassengerParams and buildContactParams each return a new object. finalizeParams instead
 * adds keys to an object the caller already holds, reading the payment phone and form choices from
 * the NavigationHelper singleton. Optional text goes through putText, so a null or empty value
 * leaves its key out rather than sending an empty string.
 */
package app.core.network.requests;

import com.cyneto.models.flight.PassengerModel;
import com.cyneto.models.flight.PersonMilesModel;
import com.cyneto.models.payment.PaymentUserSelectionModel;
import com.cyneto.util.stringUtils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.managers.NavigationHelper;

/**
 * Builds the JSON pieces of a booking request (make-ticket, reservation): one passenger, the
 * contact, and the common fields every booking carries.
 */
public class RequestParamBuilder {

    /**
     * One passenger as the booking form filled it. A non-empty departure or return seat number
     * replaces the passenger's own; includeVehicle adds the vehicle (sea bus), includeHesCode the
     * health code. Empty fields are left out.
     */
    public JSONObject buildPassengerParams(PassengerModel passenger, String departureSeatNumber, String returnSeatNumber,
                                           boolean includeVehicle, boolean includeHesCode) throws JSONException {
        JSONObject params = new JSONObject();
        putText(params, "name", passenger.getName());
        putText(params, "surname", passenger.getSurname());
        putText(params, "gender", passenger.getGender());
        putText(params, "birthdate", passenger.getBirthdate());
        putText(params, "personType", passenger.getPersontype());
        putText(params, "idNo", passenger.getIdNo());
        putText(params, "countryCode", passenger.getCountryCode());
        putText(params, "passportNo", passenger.getPassportNo());
        putText(params, "passportEndDate", passenger.getPassportEndDate());
        putText(params, "passportCitizenshipCountryCode", passenger.getPassportCitizenshipCountryCode());
        putText(params, "email", passenger.getEmail());
        putText(params, "mobilePhone", passenger.getMobilePhone());
        putText(params, "address", passenger.getAddress());
        // The flags are only written when true, so a false flag and a missing one look the same in
        // the JSON.
        if (passenger.isNotTCcitizens()) {
            params.put("notTCcitizens", true);
        }
        if (passenger.isNoExpiryDate()) {
            params.put("noExpiryDate", true);
        }
        // An argument of "" or null keeps the passenger's own seat, while "12A" sends 12A whatever
        // the passenger holds.
        putText(params, "departureSeatNumber", StringUtils.isNullOrEmpty(departureSeatNumber) ? passenger.getDepartureSeatNumber() : departureSeatNumber);
        putText(params, "returnSeatNumber", StringUtils.isNullOrEmpty(returnSeatNumber) ? passenger.getReturnSeatNumber() : returnSeatNumber);
        if (includeVehicle) {
            // When includeVehicle is set, the vehicle type id and carForRent are always sent,
            // whatever their values. Only carPlate is dropped when empty.
            params.put("vehicleTypeId", passenger.getVehicleTypeId());
            params.put("carForRent", passenger.isCarForRent());
            putText(params, "carPlate", passenger.getCarPlate());
        }
        if (includeHesCode) {
            putText(params, "hesCode", passenger.getHesCode());
        }
        if (passenger.getPersonMilesModels() != null) {
            JSONArray miles = new JSONArray();
            for (PersonMilesModel mile : passenger.getPersonMilesModels()) {
                // Null entries and entries without a miles code are skipped, so two entries where
                // one has an empty code give an array of one.
                if (mile != null && !StringUtils.isNullOrEmpty(mile.getMilesCode())) {
                    JSONObject mileParams = new JSONObject();
                    mileParams.put("airlineCode", mile.getAirlineCode());
                    mileParams.put("milesCode", mile.getMilesCode());
                    miles.put(mileParams);
                }
            }
            // An empty array is not sent, so a passenger whose entries were all skipped gets no
            // miles key.
            if (miles.length() > 0) {
                params.put("miles", miles);
            }
        }
        return params;
    }

    /** {"phoneCode", "mobilePhone", "email"} of the booking's contact. */
    public JSONObject buildContactParams(String phoneCode, String phone, String email) throws JSONException {
        JSONObject params = new JSONObject();
        // Null becomes "", so all three keys are always present, unlike in the passenger object.
        params.put("phoneCode", phoneCode == null ? "" : phoneCode);
        params.put("mobilePhone", phone == null ? "" : phone);
        params.put("email", email == null ? "" : email);
        return params;
    }

    /**
     * Adds what every booking carries: the phone the payment was opened for ("phone") and the
     * extras chosen on the booking form ("wantInsurance", "wantInvoice").
     */
    public void finalizeParams(JSONObject params) throws JSONException {
        NavigationHelper session = NavigationHelper.getInstance();
        // All three keys are always written: a missing phone gives "", and a missing selection
        // makes both extras false.
        params.put("phone", session.getPaymentPhone() == null ? "" : session.getPaymentPhone());
        PaymentUserSelectionModel selection = session.getPaymentUserSelection();
        params.put("wantInsurance", selection != null && selection.isWantInsurance());
        params.put("wantInvoice", selection != null && selection.isWantInvoice());
    }

    /**
     * Because empty values are skipped, an existing key of the same name is only overwritten when
     * the new value is non-empty.
     */
    private static void putText(JSONObject params, String key, String value) throws JSONException {
        if (!StringUtils.isNullOrEmpty(value)) {
            params.put(key, value);
        }
    }
}
