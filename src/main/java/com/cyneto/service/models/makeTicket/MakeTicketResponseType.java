package com.cyneto.service.models.makeTicket;

/**
 * Holds an orderId and pnr pair. orderId reads 0 and pnr null until set, since nothing initialises
 * them.
 */
public class MakeTicketResponseType
{
    public int orderId;
    public String pnr;
    
    /**
     * @return the orderId
     */
    public int getOrderId()
    {
        return orderId;
    }
    
    /**
     * @return the pnr
     */
    public String getPnr()
    {
        return pnr;
    }
    
    /**
     * @param orderId the orderId to set
     */
    public void setOrderId(int orderId)
    {
        this.orderId = orderId;
    }
    
    /**
     * @param pnr the pnr to set
     */
    public void setPnr(String pnr)
    {
        this.pnr = pnr;
    }
}
