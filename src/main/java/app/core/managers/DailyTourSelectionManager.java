package app.core.managers;

import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.models.tour.TourFilterModel;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.tourSearch.TourPriceModel;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The daily tour the user is booking, the tour's pickup points and the hotel chosen to be met at;
 * the search's filter and the chosen tour's prices.
 */
public class DailyTourSelectionManager {

    private static DailyTourSelectionManager instance;

    private DailyTourUserSelectionModel selection = new DailyTourUserSelectionModel();
    private List<TourPickupPointModel> pickupPoints = new ArrayList<>();
    private HotelAutoCompleteList selectedHotel;

    public static synchronized DailyTourSelectionManager getInstance() {
        if (instance == null) {
            instance = new DailyTourSelectionManager();
        }
        return instance;
    }

    public DailyTourUserSelectionModel getSelection() {
        return selection;
    }

    public void setSelection(DailyTourUserSelectionModel selection) {
        this.selection = selection;
    }

    public List<TourPickupPointModel> getPickupPoints() {
        return pickupPoints;
    }

    public void setPickupPoints(List<TourPickupPointModel> pickupPoints) {
        this.pickupPoints = pickupPoints != null ? pickupPoints : new ArrayList<TourPickupPointModel>();
    }

    public HotelAutoCompleteList getSelectedHotel() {
        return selectedHotel;
    }

    public void setSelectedHotel(HotelAutoCompleteList selectedHotel) {
        this.selectedHotel = selectedHotel;
    }

    // ---- the search's tour list: the chosen tour's prices and the filter

    private List<TourPriceModel> tourPrices = new ArrayList<>();
    private TourFilterModel selectedFilter = new TourFilterModel();
    private TourFilterModel defaultFilter = new TourFilterModel();

    /** The prices (dates) of the tour chosen from the results. */
    public List<TourPriceModel> getTourPrices() {
        return tourPrices;
    }

    public void setTourPrices(List<TourPriceModel> tourPrices) {
        this.tourPrices = tourPrices;
    }

    /** The filter the results are shown under. */
    public TourFilterModel getSelectedFilter() {
        return selectedFilter;
    }

    /** The options the results offer: every type, sale type and location, and the price bounds. */
    public TourFilterModel getDefaultFilter() {
        return defaultFilter;
    }

    public void setFilters(TourFilterModel selectedFilter, TourFilterModel defaultFilter) {
        this.selectedFilter = selectedFilter;
        this.defaultFilter = defaultFilter;
    }
}
