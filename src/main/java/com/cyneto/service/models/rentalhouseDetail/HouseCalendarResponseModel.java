/*
 * Carries a list of calendar dates as the result of a response, along with whatever state
 * ErrorModel adds.
 */
package com.cyneto.service.models.rentalhouseDetail;

import com.cyneto.models.error.ErrorModel;

import java.util.List;

public class HouseCalendarResponseModel extends ErrorModel
{

	public List<HouseCalendarDateModel> result;

	public List<HouseCalendarDateModel> getResult()
	{
		return result;
	}

	public void setResult(final List<HouseCalendarDateModel> result)
	{
		this.result = result;
	}

}
