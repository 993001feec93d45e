/*
 * Holds one hotel order as a mutable data object: order and provider identifiers, stay dates and
 * guest counts, contact details, hotel location and room or board names, cancellation dates, and
 * the payment, tax and fee amounts. All fields are public and each has a plain getter and setter
 * that read or write it with no validation, so the class carries data without computing anything.
 * Related values such as ids and names, dates and night count, or fees and payment amount are
 * stored independently and never reconciled here. Fields may be set in any order.
 */
package com.cyneto.service.models.orders;

public class OrdersHotels {

    /**
     * orderId and hotelOrderId are two separate ids; nothing here relates one to the other, and
     * both read 0 until set.
     */
    public int orderId;

    public int hotelOrderId;

    /**
     * status, providerId, channelId, paymentCurrencyId and boardId are raw ints with no range
     * check; the class keeps whatever number is assigned.
     */
    public int status;

    public int providerId;

    public int channelId;

    public int paymentCurrencyId;

    public int installmentCount;

    /**
     * adultCount, childCount and nightCount are stored apart from the check-in and check-out
     * strings; nightCount is not derived from the dates, so a three-night stay shows 3 only if 3
     * is set explicitly.
     */
    public int adultCount;

    public int childCount;

    public int nightCount;

    public int boardId;

    /**
     * Every date here is a plain string kept as given, with no parsing or validation, so an empty
     * or null value is stored just like a real date.
     */
    public String creationDate;

    public String checkInDate;

    public String checkOutDate;

    public String providerHotelCode;

    public String contactName;

    public String contactSurname;

    public String pnr;

    public String email;

    public String gsm;

    /**
     * paymentCurrency and paymentCurrencyId are independent; changing one does not update the
     * other.
     */
    public String paymentCurrency;

    public String saleMarket;

    public String roomName;

    /**
     * boardName is kept separately from boardId and is never looked up from it.
     */
    public String boardName;

    /**
     * iatiCancellationDate, cancellationDate and freeCancellationDate are independent strings;
     * none is computed from another or from nonRefundable.
     */
    public String iatiCancellationDate;

    public String hotelName;

    public String district;

    public String city;

    public String country;

    public String cancellationDate;

    public String freeCancellationDate;

    public String couponCode;

    /**
     * The tax, fee, commission and discount doubles are stored one by one; this class sums none of
     * them and does not derive paymentAmount from them.
     */
    public double salesTax;

    public double cityTax;

    public double commission;

    public double discountAmount;

    public double installmentRate;

    /**
     * A double, so sums of amounts follow binary floating point: adding 0.1 and 0.2 gives
     * 0.30000000000000004, not 0.3.
     */
    public double paymentAmount;

    public double hotelOccupancyTax;

    public double mandatoryFee;
    public double mandatoryTax;
    public double resortFee;

    /**
     * Starts false on a new instance, so an order reads as refundable until this flag is set to
     * true.
     */
    public boolean nonRefundable;

    /**
     * Each getter returns its public field directly and each setter assigns it, so direct field
     * writes and setter calls change the same value.
     */
    public int getAdultCount() {
        return adultCount;
    }

    public int getBoardId() {
        return boardId;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public int getChildCount() {
        return childCount;
    }

    public String getCity() {
        return city;
    }

    public double getCityTax() {
        return cityTax;
    }

    public double getCommission() {
        return commission;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactSurname() {
        return contactSurname;
    }

    public String getCountry() {
        return country;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getDistrict() {
        return district;
    }

    public String getEmail() {
        return email;
    }

    public String getFreeCancellationDate() {
        return freeCancellationDate;
    }

    public String getGsm() {
        return gsm;
    }

    public String getHotelName() {
        return hotelName;
    }

    public double getHotelOccupancyTax() {
        return hotelOccupancyTax;
    }

    public int getHotelOrderId() {
        return hotelOrderId;
    }

    public String getIatiCancellationDate() {
        return iatiCancellationDate;
    }

    public int getInstallmentCount() {
        return installmentCount;
    }

    public double getInstallmentRate() {
        return installmentRate;
    }

    public double getMandatoryFee() {
        return mandatoryFee;
    }

    public double getMandatoryTax() {
        return mandatoryTax;
    }

    public int getNightCount() {
        return nightCount;
    }

    /**
     * Returns the same field as isNonRefundable(), so the two methods always give the same result;
     * only one setter writes the field.
     */
    public boolean getNonRefundable() {
        return nonRefundable;
    }

    public int getOrderId() {
        return orderId;
    }

    public double getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentCurrency() {
        return paymentCurrency;
    }

    public int getPaymentCurrencyId() {
        return paymentCurrencyId;
    }

    public String getPnr() {
        return pnr;
    }

    public String getProviderHotelCode() {
        return providerHotelCode;
    }

    public int getProviderId() {
        return providerId;
    }

    public double getResortFee() {
        return resortFee;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getSaleMarket() {
        return saleMarket;
    }

    public double getSalesTax() {
        return salesTax;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNonRefundable() {
        return nonRefundable;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setChildCount(int childCount) {
        this.childCount = childCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityTax(double cityTax) {
        this.cityTax = cityTax;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactSurname(String contactSurname) {
        this.contactSurname = contactSurname;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFreeCancellationDate(String freeCancellationDate) {
        this.freeCancellationDate = freeCancellationDate;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setHotelOccupancyTax(double hotelOccupancyTax) {
        this.hotelOccupancyTax = hotelOccupancyTax;
    }

    public void setHotelOrderId(int hotelOrderId) {
        this.hotelOrderId = hotelOrderId;
    }

    public void setIatiCancellationDate(String iatiCancellationDate) {
        this.iatiCancellationDate = iatiCancellationDate;
    }

    public void setInstallmentCount(int installmentCount) {
        this.installmentCount = installmentCount;
    }

    public void setInstallmentRate(double installmentRate) {
        this.installmentRate = installmentRate;
    }

    public void setMandatoryFee(double mandatoryFee) {
        this.mandatoryFee = mandatoryFee;
    }

    public void setMandatoryTax(double mandatoryTax) {
        this.mandatoryTax = mandatoryTax;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public void setNonRefundable(boolean nonRefundable) {
        this.nonRefundable = nonRefundable;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPaymentAmount(double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentCurrency(String paymentCurrency) {
        this.paymentCurrency = paymentCurrency;
    }

    public void setPaymentCurrencyId(int paymentCurrencyId) {
        this.paymentCurrencyId = paymentCurrencyId;
    }

    public void setPnr(String pnr) {
        this.pnr = pnr;
    }

    public void setProviderHotelCode(String providerHotelCode) {
        this.providerHotelCode = providerHotelCode;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public void setResortFee(double resortFee) {
        this.resortFee = resortFee;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSaleMarket(String saleMarket) {
        this.saleMarket = saleMarket;
    }

    public void setSalesTax(double salesTax) {
        this.salesTax = salesTax;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
