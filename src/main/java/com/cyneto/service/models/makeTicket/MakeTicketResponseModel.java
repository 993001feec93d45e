/*
 * Holds the result data for the makeTicket package: order, reservation, service and user ids,
 * string codes such as pnr, guid and orderKey, several boolean flags and two nested
 * MakeTicketResponseType values. The nested Response class wraps one instance in result next to
 * whatever ErrorModel supplies, so callers read the wrapper first and then result. Every field is
 * public and also has a JavaBeans accessor, with is-prefixed getters for the booleans. Nothing
 * here validates the values or links them to each other.
 */
package com.cyneto.service.models.makeTicket;

import com.cyneto.models.error.ErrorModel;

public class MakeTicketResponseModel
{
    /**
     * Response adds only the result field to ErrorModel, and result stays null until setResult is
     * called or the field is assigned.
     */
    public static class Response extends ErrorModel
    {
        public MakeTicketResponseModel result;
        
        public MakeTicketResponseModel getResult()
        {
            return result;
        }
        
        public void setResult(MakeTicketResponseModel result)
        {
            this.result = result;
        }
    }
    
    /**
     * bkm is null by default, and nothing here ties it to the useBkm or bkmExpressPayment flags,
     * so each must be set on its own.
     */
    public BkmExpressModel             bkm;
    /**
     * The boolean fields default to false, so an unset flag reads the same as an explicit false.
     */
    public boolean                     bkmExpressPayment;
    /**
     * depProvTicket and retProvTicket share the MakeTicketResponseType type. Each has its own
     * orderId and pnr, kept apart from the top-level orderId and pnr here, and either may be null.
     */
    public MakeTicketResponseType      depProvTicket;
    public String                      dueDate;
    public String                      guid;
    public String                      hotelVoucherNo;
    public boolean                     masterPassPayment;
    /**
     * The int fields default to 0, so an id that was never set cannot be told apart from an id of
     * 0.
     */
    public int                         orderId;
    public String                      orderKey;
    public boolean                     orderPending;
    public String                      page3d;
    public String                      pnr;
    public int                         reservationId;
    public MakeTicketResponseType      retProvTicket;
    public int                         serviceId;
    public int                         serviceType;
    public boolean                     use3DSecure;
    public boolean                     useBkm;
    public int                         userId;
    
    public BkmExpressModel getBkm()
    {
        return bkm;
    }
    
    public MakeTicketResponseType getDepProvTicket()
    {
        return depProvTicket;
    }
    
    public String getDueDate()
    {
        return dueDate;
    }
    
    public String getGuid()
    {
        return guid;
    }
    
    public String getHotelVoucherNo()
    {
        return hotelVoucherNo;
    }
    
    public int getOrderId()
    {
        return orderId;
    }
    
    public String getOrderKey()
    {
        return orderKey;
    }
    
    public String getPage3d()
    {
        return page3d;
    }
    
    public String getPnr()
    {
        return pnr;
    }
    
    public int getReservationId()
    {
        return reservationId;
    }
    
    public MakeTicketResponseType getRetProvTicket()
    {
        return retProvTicket;
    }
    
    public int getServiceId()
    {
        return serviceId;
    }
    
    public int getServiceType()
    {
        return serviceType;
    }
    
    public int getUserId()
    {
        return userId;
    }
    
    public boolean isBkmExpressPayment()
    {
        return bkmExpressPayment;
    }
    
    public boolean isMasterPassPayment()
    {
        return masterPassPayment;
    }
    
    public boolean isOrderPending()
    {
        return orderPending;
    }
    
    public boolean isUse3DSecure()
    {
        return use3DSecure;
    }
    
    public boolean isUseBkm()
    {
        return useBkm;
    }
    
    public void setBkm(BkmExpressModel bkm)
    {
        this.bkm = bkm;
    }
    
    public void setBkmExpressPayment(boolean bkmExpressPayment)
    {
        this.bkmExpressPayment = bkmExpressPayment;
    }
    
    public void setDepProvTicket(MakeTicketResponseType depProvTicket)
    {
        this.depProvTicket = depProvTicket;
    }
    
    public void setDueDate(String dueDate)
    {
        this.dueDate = dueDate;
    }
    
    public void setGuid(String guid)
    {
        this.guid = guid;
    }
    
    public void setHotelVoucherNo(String hotelVoucherNo)
    {
        this.hotelVoucherNo = hotelVoucherNo;
    }
    
    public void setMasterPassPayment(boolean masterPassPayment)
    {
        this.masterPassPayment = masterPassPayment;
    }
    
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }
    
    public void setOrderKey(String orderKey)
    {
        this.orderKey = orderKey;
    }
    
    public void setOrderPending(boolean orderPending)
    {
        this.orderPending = orderPending;
    }
    
    public void setPage3d(String page3d)
    {
        this.page3d = page3d;
    }
    
    public void setPnr(String pnr)
    {
        this.pnr = pnr;
    }
    
    public void setReservationId(int reservationId)
    {
        this.reservationId = reservationId;
    }
    
    public void setRetProvTicket(MakeTicketResponseType retProvTicket)
    {
        this.retProvTicket = retProvTicket;
    }
    
    public void setServiceId(int serviceId)
    {
        this.serviceId = serviceId;
    }
    
    public void setServiceType(int serviceType)
    {
        this.serviceType = serviceType;
    }
    
    /**
     * The parameter name differs from the field only in the case of the d, which is why no this.
     * is needed. If the parameter were renamed to use3DSecure without adding this., the line would
     * assign the parameter to itself and leave the field unchanged.
     */
    public void setUse3DSecure(boolean use3dSecure)
    {
        use3DSecure = use3dSecure;
    }
    
    public void setUseBkm(boolean useBkm)
    {
        this.useBkm = useBkm;
    }
    
    public void setUserId(int userId)
    {
        this.userId = userId;
    }
}
