/*
 * Holds six string settings, each readable and writable both as a public field and through a
 * matching getter and setter, with no checks and no defaults other than null.
 */
package com.cyneto.service.models.makeTicket;

public class BkmExpressModel
{
    /**
     * Every field starts as null until it is assigned, so code that reads these values must handle
     * a missing one.
     */
    public String  bkmPage;
    public String  callbackfunctionName;
    public String  containerElementId;
    public String  failPage;
    public String  initFunctionName;
    public String  successPage;
    
    public String getBkmPage()
    {
        return bkmPage;
    }
    
    /**
     * The accessor names keep the lowercase f of callbackfunctionName, so the bean property is
     * named callbackfunctionName; renaming only the field or only the accessors would split the
     * property from its field.
     */
    public String getCallbackfunctionName()
    {
        return callbackfunctionName;
    }
    
    public String getContainerElementId()
    {
        return containerElementId;
    }
    
    public String getFailPage()
    {
        return failPage;
    }
    
    public String getInitFunctionName()
    {
        return initFunctionName;
    }
    
    public String getSuccessPage()
    {
        return successPage;
    }
    
    public void setBkmPage(String bkmPage)
    {
        this.bkmPage = bkmPage;
    }
    
    public void setCallbackfunctionName(String callbackfunctionName)
    {
        this.callbackfunctionName = callbackfunctionName;
    }
    
    public void setContainerElementId(String containerElementId)
    {
        this.containerElementId = containerElementId;
    }
    
    public void setFailPage(String failPage)
    {
        this.failPage = failPage;
    }
    
    public void setInitFunctionName(String initFunctionName)
    {
        this.initFunctionName = initFunctionName;
    }
    
    public void setSuccessPage(String successPage)
    {
        this.successPage = successPage;
    }
}
