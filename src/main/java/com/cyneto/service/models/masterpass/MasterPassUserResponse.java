/*
 * Holds a callback function name and a check URL response string, both null until set. A nested
 * Response class pairs one instance with ErrorModel through its result field, which is also null
 * until it is assigned.
 */
package com.cyneto.service.models.masterpass;

import com.cyneto.models.error.ErrorModel;

public class MasterPassUserResponse
{
    public static class Response extends ErrorModel
    {
        public MasterPassUserResponse result;
        
        public MasterPassUserResponse getResult()
        {
            return result;
        }
        
        public void setResult(MasterPassUserResponse result)
        {
            this.result = result;
        }
    }
    
    public String callbackFunction;
    /**
     * Stored as a plain String, with no parsing or checks.
     */
    public String checkUrlResponse;
    
    public String getCallbackFunction()
    {
        return callbackFunction;
    }
    
    public String getCheckUrlResponse()
    {
        return checkUrlResponse;
    }
    
    public void setCallbackFunction(String callbackFunction)
    {
        this.callbackFunction = callbackFunction;
    }
    
    public void setCheckUrlResponse(String checkUrlResponse)
    {
        this.checkUrlResponse = checkUrlResponse;
    }
}
