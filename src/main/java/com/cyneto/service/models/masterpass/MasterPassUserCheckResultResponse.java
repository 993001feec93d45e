/*
 * Groups a callback function name, a list of MasterpassCardModel cards, a MasterpassConnectModel
 * and four boolean flags. The nested Response class pairs one instance with ErrorModel through
 * result. Values move only by assignment. getCards and getConnectModel return the stored objects
 * themselves, so changes made through them show in this object.
 */
package com.cyneto.service.models.masterpass;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class MasterPassUserCheckResultResponse
{
    public static class Response extends ErrorModel
    {
        /**
         * result is null until it is assigned.
         */
        public MasterPassUserCheckResultResponse result;
        
        public MasterPassUserCheckResultResponse getResult()
        {
            return result;
        }
        
        public void setResult(MasterPassUserCheckResultResponse result)
        {
            this.result = result;
        }
    }
    
    public String callbackFunction;
    /**
     * cards is null until it is set, which is not the same as an empty list, so code that iterates
     * over it must check for null first.
     */
    public List<MasterpassCardModel> cards;
    /**
     * connectModel is null until it is set, and nothing here links it to the connectedToFirm flag.
     */
    public MasterpassConnectModel connectModel;
    /**
     * Each of the four flags defaults to false.
     */
    public boolean connectedToFirm;
    public boolean masterpassUser;
    /**
     * siteMasterPass is spelled with a capital P, unlike siteMasterpass in
     * MasterPassStatusResponse, so the bean property names differ between the two classes.
     */
    public boolean siteMasterPass;
    public boolean userExist;
    
    public String getCallbackFunction()
    {
        return callbackFunction;
    }
    
    /**
     * @return the cards
     */
    public List<MasterpassCardModel> getCards()
    {
        return cards;
    }
    
    public MasterpassConnectModel getConnectModel()
    {
        return connectModel;
    }
    
    /**
     * @return the connectedToFirm
     */
    public boolean isConnectedToFirm()
    {
        return connectedToFirm;
    }
    
    /**
     * @return the masterpassUser
     */
    public boolean isMasterpassUser()
    {
        return masterpassUser;
    }
    
    /**
     * @return the siteMasterPass
     */
    public boolean isSiteMasterPass()
    {
        return siteMasterPass;
    }
    
    /**
     * @return the userExist
     */
    public boolean isUserExist()
    {
        return userExist;
    }
    
    public void setCallbackFunction(String callbackFunction)
    {
        this.callbackFunction = callbackFunction;
    }
    
    /**
     * @param cards the cards to set
     */
    public void setCards(List<MasterpassCardModel> cards)
    {
        this.cards = cards;
    }
    
    public void setConnectModel(MasterpassConnectModel connectModel)
    {
        this.connectModel = connectModel;
    }
    
    /**
     * @param connectedToFirm the connectedToFirm to set
     */
    public void setConnectedToFirm(boolean connectedToFirm)
    {
        this.connectedToFirm = connectedToFirm;
    }
    
    /**
     * @param masterpassUser the masterpassUser to set
     */
    public void setMasterpassUser(boolean masterpassUser)
    {
        this.masterpassUser = masterpassUser;
    }
    
    /**
     * @param siteMasterPass the siteMasterPass to set
     */
    public void setSiteMasterPass(boolean siteMasterPass)
    {
        this.siteMasterPass = siteMasterPass;
    }
    
    /**
     * @param userExist the userExist to set
     */
    public void setUserExist(boolean userExist)
    {
        this.userExist = userExist;
    }
}
