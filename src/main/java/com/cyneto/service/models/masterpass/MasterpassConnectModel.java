/*
 * Holds three strings, a call function name, a connect URL and a connect URL response, each null
 * until set. MasterPassUserCheckResultResponse carries one of these as its connectModel.
 */
package com.cyneto.service.models.masterpass;

public class MasterpassConnectModel
{
    public String callFunctionName;
    public String connectUrl;
    /**
     * connectUrl and connectUrlResponse are stored independently, and no code here checks one
     * against the other.
     */
    public String connectUrlResponse;
    
    public String getCallFunctionName()
    {
        return callFunctionName;
    }
    
    public String getConnectUrl()
    {
        return connectUrl;
    }
    
    public String getConnectUrlResponse()
    {
        return connectUrlResponse;
    }
    
    public void setCallFunctionName(String callFunctionName)
    {
        this.callFunctionName = callFunctionName;
    }
    
    public void setConnectUrl(String connectUrl)
    {
        this.connectUrl = connectUrl;
    }
    
    public void setConnectUrlResponse(String connectUrlResponse)
    {
        this.connectUrlResponse = connectUrlResponse;
    }
}
