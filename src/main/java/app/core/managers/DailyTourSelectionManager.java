package app.core.managers;

import com.cyneto.models.tour.DailyTourUserSelectionModel;
import com.cyneto.service.models.getHotelAutoComplete.HotelAutoCompleteList;
import com.cyneto.service.models.tourSearchDetail.TourPickupPointModel;

import java.util.ArrayList;
import java.util.List;

/** The daily tour the user is booking, the tour's pickup points and the hotel chosen to be met at. */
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
}
