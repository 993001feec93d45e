/*
 * Shows a dialog with one row per passenger type, each giving fare, tax, service fee, supplement
 * and total. show reads the flight price detail from the session and asks collectFares for the
 * rows. collectFares picks a fare source and merges fares of the same type through addFares. Each
 * list row is then filled by bindFare, which formats every amount with formatPrice. The price
 * detail's currency stands in for fares that carry none.
 */
package app.core.dialogs.info;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cyneto.R;
import com.cyneto.models.flight.FlightSelectedBrandsModel;
import com.cyneto.models.flight.FlightUserSelectionModel;
import com.cyneto.service.models.flightPriceDetail.FlightPriceDetailResponseModel;
import com.cyneto.service.models.flightPriceDetail.PersonFare;
import com.cyneto.service.models.flightPriceDetail.PriceDetail;
import com.cyneto.util.stringUtils.StringTitleUtils;
import com.cyneto.util.stringUtils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.managers.AppSession;
import app.core.managers.FlightBookingManager;

/**
 * Fare breakdown per passenger type. Fares of the departure and return directions are added up per type.
 * Regular flights use the selected brands' fares; flight deals and flights without them use the price detail.
 */
public class PriceInfoDialog {

    private final Activity activity;
    /**
     * Shows at most two fraction digits, with no trailing zeros and no grouping: 120.456 shows as
     * 120.46 and 1500 as 1500. The decimal separator follows the device's default locale.
     */
    private final DecimalFormat priceFormat = new DecimalFormat("##.##");

    public PriceInfoDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(boolean isFlightDeals, String title) {
        FlightPriceDetailResponseModel priceDetail = AppSession.getInstance().getFlightPriceDetail();
        // Read once and used by every row. With no price detail in the session it is null, and
        // rows without a currency of their own then print an empty one.
        final String defaultCurrency = priceDetail != null ? priceDetail.getCurrency() : null;
        List<PersonFare> fares = collectFares(isFlightDeals, priceDetail);

        View view = activity.getLayoutInflater().inflate(R.layout.dialog_price_info, null);
        ListView listView = view.findViewById(R.id.lv_priceInfo);
        // Rows are recycled through convertView, so bindFare has to set every view of a row,
        // including whether the optional lines are visible. Otherwise a reused row would keep an
        // earlier fare's values.
        listView.setAdapter(new ArrayAdapter<PersonFare>(activity, R.layout.listitem_price_info, fares) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = convertView != null ? convertView
                        : activity.getLayoutInflater().inflate(R.layout.listitem_price_info, parent, false);
                bindFare(row, getItem(position), defaultCurrency);
                return row;
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(R.string.action_title_ok, null)
                .show();
    }

    /**
     * Sources are tried in order until one yields a fare. Regular flights first use the selected
     * brands' departure and then return fares. Deals then try the price detail's person fares.
     * Next come the fares of every price detail entry, and last the person fares again. For
     * example, a regular flight with no selected brands but price details holding adult fares
     * shows those adult fares merged into one row.
     */
    private List<PersonFare> collectFares(boolean isFlightDeals, FlightPriceDetailResponseModel priceDetail) {
        List<PersonFare> fares = new ArrayList<>();
        if (!isFlightDeals) {
            FlightUserSelectionModel userSelection = FlightBookingManager.getInstance().getUserSelection();
            FlightSelectedBrandsModel selectedBrands = userSelection != null ? userSelection.getFlightSelectedBrandsModel() : null;
            if (selectedBrands != null) {
                addFares(fares, selectedBrands.getDeparturePersonFares());
                addFares(fares, selectedBrands.getReturnPersonFares());
            }
        }
        // Reached only when the brands gave nothing. Without a price detail the list stays empty
        // and the dialog shows no rows.
        if (fares.isEmpty() && priceDetail != null) {
            if (isFlightDeals) {
                addFares(fares, priceDetail.getPersonFares());
            }
            if (fares.isEmpty() && priceDetail.getPriceDetails() != null) {
                for (PriceDetail detail : priceDetail.getPriceDetails()) {
                    addFares(fares, detail.getFares());
                }
            }
            if (fares.isEmpty()) {
                addFares(fares, priceDetail.getPersonFares());
            }
        }
        return fares;
    }

    /**
     * Merges fares into target by passenger type, keeping the order in which types first appear.
     * Null entries and a null source are skipped, and fares with a null type share one row. For
     * example, a departure adult fare of 100 with tax 20 and a return adult fare of 80 with tax 15
     * end as one adult row of 180 and 35.
     */
    private static void addFares(List<PersonFare> target, List<PersonFare> source) {
        if (source == null) {
            return;
        }
        for (PersonFare fare : source) {
            if (fare == null) {
                continue;
            }
            PersonFare sum = null;
            for (PersonFare existing : target) {
                if (existing.getType() == null ? fare.getType() == null : existing.getType().equals(fare.getType())) {
                    sum = existing;
                    break;
                }
            }
            // The first fare of a type sets the row's type and currency. Later fares of that type
            // only add their amounts, and their currency is not compared.
            if (sum == null) {
                sum = new PersonFare();
                sum.setType(fare.getType());
                sum.setCurrency(fare.getCurrency());
                target.add(sum);
            }
            sum.setFare(sum.getFare() + fare.getFare());
            sum.setTax(sum.getTax() + fare.getTax());
            sum.setServiceFee(sum.getServiceFee() + fare.getServiceFee());
            sum.setSupplement(sum.getSupplement() + fare.getSupplement());
        }
    }

    private void bindFare(View row, PersonFare fare, String defaultCurrency) {
        String currency = !StringUtils.isNullOrEmpty(fare.getCurrency()) ? fare.getCurrency() : (defaultCurrency != null ? defaultCurrency : "");
        ((TextView) row.findViewById(R.id.tv_passengerType)).setText(StringTitleUtils.getPassengerType(activity, fare.getType()));
        ((TextView) row.findViewById(R.id.tv_fare)).setText(formatPrice(fare.getFare(), currency));
        ((TextView) row.findViewById(R.id.tv_tax)).setText(formatPrice(fare.getTax(), currency));
        ((TextView) row.findViewById(R.id.tv_serviceFee)).setText(formatPrice(fare.getServiceFee(), currency));
        // The service fee and supplement lines show only when nonzero, while the fare and tax
        // lines always show.
        row.findViewById(R.id.ll_serviceFee).setVisibility(fare.getServiceFee() != 0 ? View.VISIBLE : View.GONE);
        ((TextView) row.findViewById(R.id.tv_supplement)).setText(formatPrice(fare.getSupplement(), currency));
        row.findViewById(R.id.ll_supplement).setVisibility(fare.getSupplement() != 0 ? View.VISIBLE : View.GONE);
        // For example, fare 180, tax 35, no service fee and a supplement of 10 give 225.
        double total = fare.getFare() + fare.getTax() + fare.getServiceFee() + fare.getSupplement();
        ((TextView) row.findViewById(R.id.tv_totalFare)).setText(formatPrice(total, currency));
    }

    private String formatPrice(double amount, String currency) {
        // The amount comes first, then a space and the currency, as in "225 EUR". An empty
        // currency leaves a trailing space.
        return String.format("%s %s", priceFormat.format(amount), currency);
    }
}
