/*
 * Holds a callback function name, a delete URL response string and a userExist flag. A nested
 * Response class pairs one instance with ErrorModel through its result field, which stays null
 * until it is assigned.
 */
package com.cyneto.service.models.masterpass;

import com.cyneto.models.error.ErrorModel;

public class MasterPassCardDeleteResponse
{
    public static class Response extends ErrorModel
    {
        public MasterPassCardDeleteResponse result;
        
        public MasterPassCardDeleteResponse getResult()
        {
            return result;
        }
        
        public void setResult(MasterPassCardDeleteResponse result)
        {
            this.result = result;
        }
    }
    
    public String callbackFunction;
    public String deleteUrlResponse;
    /**
     * Defaults to false, so an unset flag reads the same as an explicit false.
     */
    public boolean userExist;
    
    public String getCallbackFunction()
    {
        return callbackFunction;
    }
    
    public String getDeleteUrlResponse()
    {
        return deleteUrlResponse;
    }
    
    public boolean isUserExist()
    {
        return userExist;
    }
    
    public void setCallbackFunction(String callbackFunction)
    {
        this.callbackFunction = callbackFunction;
    }
    
    public void setDeleteUrlResponse(String deleteUrlResponse)
    {
        this.deleteUrlResponse = deleteUrlResponse;
    }
    
    public void setUserExist(boolean userExist)
    {
        this.userExist = userExist;
    }
}
