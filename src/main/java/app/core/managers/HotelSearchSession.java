package app.core.managers;

import com.cyneto.models.hotel.BillingInfo;
import com.cyneto.models.hotel.HotelInfoModel;

/**
 * The hotel search: the committed search (hotel info) and the draft the results screen edits
 * before searching again (new hotel info), and who the hotel bills.
 */
public class HotelSearchSession {

    private static HotelSearchSession instance;

    private HotelInfoModel hotelInfo = new HotelInfoModel();
    private HotelInfoModel newHotelInfo = new HotelInfoModel();
    private BillingInfo billingInfo = new BillingInfo();

    public static synchronized HotelSearchSession getInstance() {
        if (instance == null) {
            instance = new HotelSearchSession();
        }
        return instance;
    }

    public HotelInfoModel getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfoModel hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public HotelInfoModel getNewHotelInfo() {
        return newHotelInfo;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }
}
