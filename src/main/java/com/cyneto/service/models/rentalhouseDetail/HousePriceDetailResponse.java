/*
 * Pairs a house price detail with a list of PersonFieldRestriction entries. The nested Response
 * wraps that pair as its result and extends ErrorModel.
 */
package com.cyneto.service.models.rentalhouseDetail;

import com.cyneto.models.error.ErrorModel;
import com.cyneto.service.models.flightPriceDetail.PersonFieldRestriction;

import java.util.List;

public class HousePriceDetailResponse
{
	/**
	 * Reuses the restriction type from the flight price detail models; it is null until set.
	 */
	public List<PersonFieldRestriction> fieldRestrictions;

	public HousePriceDetailModel priceDetail;


	public List<PersonFieldRestriction> getFieldRestrictions()
	{
		return fieldRestrictions;
	}

	public HousePriceDetailModel getPriceDetail()
	{
		return priceDetail;
	}

	public void setFieldRestrictions(final List<PersonFieldRestriction> fieldRestrictions)
	{
		this.fieldRestrictions = fieldRestrictions;
	}

	public void setPriceDetail(final HousePriceDetailModel priceDetail)
	{
		this.priceDetail = priceDetail;
	}

	/**
	 * result is null until setResult runs.
	 */
	public static class Response extends ErrorModel
	{

		public HousePriceDetailResponse result;

		public HousePriceDetailResponse getResult()
		{
			return result;
		}

		public void setResult(final HousePriceDetailResponse result)
		{
			this.result = result;
		}

	}
}
