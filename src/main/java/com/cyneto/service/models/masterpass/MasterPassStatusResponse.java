package com.cyneto.service.models.masterpass;

import com.cyneto.models.error.ErrorModel;

import java.util.Map;

public class MasterPassStatusResponse
{
    public static class Response extends ErrorModel
    {
        public MasterPassStatusResponse result;
        
        public MasterPassStatusResponse getResult()
        {
            return result;
        }
        
        public void setResult(MasterPassStatusResponse result)
        {
            this.result = result;
        }
    }
    
    /**
     * The map is stored by reference and the getter returns that same instance, so changes made
     * through it alter this response. It is null until set.
     */
    public Map<String, String> extras;
    
    public String phone;
    /**
     * Spelled siteMasterpass here, while MasterPassUserCheckResultResponse uses siteMasterPass, so
     * the two classes expose differently named accessors.
     */
    public boolean siteMasterpass;
    public boolean userExist;
    
    /**
     * @return the extras
     */
    public Map<String, String> getExtras()
    {
        return extras;
    }
    
    /**
     * @return the phone
     */
    public String getPhone()
    {
        return phone;
    }
    
    /**
     * @return the siteMasterpass
     */
    public boolean isSiteMasterpass()
    {
        return siteMasterpass;
    }
    
    /**
     * @return the userExist
     */
    public boolean isUserExist()
    {
        return userExist;
    }
    
    /**
     * @param extras the extras to set
     */
    public void setExtras(Map<String, String> extras)
    {
        this.extras = extras;
    }
    
    /**
     * @param phone the phone to set
     */
    public void setPhone(String phone)
    {
        this.phone = phone;
    }
    
    /**
     * @param siteMasterpass the siteMasterpass to set
     */
    public void setSiteMasterpass(boolean siteMasterpass)
    {
        this.siteMasterpass = siteMasterpass;
    }
    
    /**
     * @param userExist the userExist to set
     */
    public void setUserExist(boolean userExist)
    {
        this.userExist = userExist;
    }
}
