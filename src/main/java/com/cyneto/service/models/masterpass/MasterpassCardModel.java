/*
 * Describes one entry of MasterPassUserCheckResultResponse.cards: a string id, name, product name,
 * loyalty code, bin number and masked card pan, plus a debit flag and a CcBinInfoModel. Values
 * move only through the public fields or their plain accessors, with no checks.
 */
package com.cyneto.service.models.masterpass;

import com.cyneto.service.models.getVposByBin.CcBinInfoModel;

public class MasterpassCardModel
{
    /**
     * binInfo and binNumber are separate fields, and nothing here derives one from the other, so
     * they can disagree if they are set apart.
     */
    public CcBinInfoModel  binInfo;
    public String          binNumber;
    /**
     * Defaults to false, so a card whose flag was never set reads as not debit; its getter is
     * isDebit.
     */
    public boolean         debit;
    public String          id;
    public String          loyaltyCode;
    public String          maskedCardPan;
    public String          name;
    public String          productName;
    
    public CcBinInfoModel getBinInfo()
    {
        return binInfo;
    }
    
    public String getBinNumber()
    {
        return binNumber;
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getLoyaltyCode()
    {
        return loyaltyCode;
    }
    
    public String getMaskedCardPan()
    {
        return maskedCardPan;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getProductName()
    {
        return productName;
    }
    
    public boolean isDebit()
    {
        return debit;
    }
    
    public void setBinInfo(CcBinInfoModel binInfo)
    {
        this.binInfo = binInfo;
    }
    
    public void setBinNumber(String binNumber)
    {
        this.binNumber = binNumber;
    }
    
    public void setDebit(boolean debit)
    {
        this.debit = debit;
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
    public void setLoyaltyCode(String loyaltyCode)
    {
        this.loyaltyCode = loyaltyCode;
    }
    
    public void setMaskedCardPan(String maskedCardPan)
    {
        this.maskedCardPan = maskedCardPan;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setProductName(String productName)
    {
        this.productName = productName;
    }
}
