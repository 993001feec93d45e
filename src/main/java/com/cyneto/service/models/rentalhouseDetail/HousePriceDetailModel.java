/*
 * Holds a priced offer for one house between a start and an end date: guest count, total price and
 * currency, provider and price keys, the cancellation policy and the commission. Dates are plain
 * strings, and nothing checks that the start comes before the end or that the price matches the
 * policy. Setters store nested models by reference.
 */
package com.cyneto.service.models.rentalhouseDetail;

import com.cyneto.service.models.rentalhouse.HouseCommissionModel;

public class HousePriceDetailModel
{
	public String address;

	/**
	 * askSell and direct are flags with getters in the is form. They read false when unset.
	 */
	public boolean askSell;

	public HouseCancelPolicyModel cancelPolicy;

	/**
	 * Comes from the rentalhouse package rather than this one.
	 */
	public HouseCommissionModel commission;

	public String currency;

	public boolean direct;

	public String endDate;

	public String houseDescription;

	/**
	 * Held as a String, unlike the int houseId of HouseDetailResponseModel and
	 * HouseCancelPolicyModel.
	 */
	public String houseId;

	public String houseName;

	/**
	 * housePriceKey and priceDetailId are opaque strings passed through unchanged; this class
	 * never builds or parses them.
	 */
	public String housePriceKey;

	public int pax;

	public String priceDetailId;

	public int providerId;

	public String startDate;

	/**
	 * A double total with no link to pax or the date range; the class does no per-night or
	 * per-guest math.
	 */
	public double totalPrice;


	public String getAddress()
	{
		return address;
	}

	public HouseCancelPolicyModel getCancelPolicy()
	{
		return cancelPolicy;
	}

	public HouseCommissionModel getCommission()
	{
		return commission;
	}

	public String getCurrency()
	{
		return currency;
	}

	public String getEndDate()
	{
		return endDate;
	}

	public String getHouseDescription()
	{
		return houseDescription;
	}

	public String getHouseId()
	{
		return houseId;
	}

	public String getHouseName()
	{
		return houseName;
	}

	public String getHousePriceKey()
	{
		return housePriceKey;
	}

	public int getPax()
	{
		return pax;
	}

	public String getPriceDetailId()
	{
		return priceDetailId;
	}

	public int getProviderId()
	{
		return providerId;
	}

	public String getStartDate()
	{
		return startDate;
	}

	public double getTotalPrice()
	{
		return totalPrice;
	}

	public boolean isAskSell()
	{
		return askSell;
	}

	public boolean isDirect()
	{
		return direct;
	}

	public void setAddress(final String address)
	{
		this.address = address;
	}

	public void setAskSell(final boolean askSell)
	{
		this.askSell = askSell;
	}

	public void setCancelPolicy(final HouseCancelPolicyModel cancelPolicy)
	{
		this.cancelPolicy = cancelPolicy;
	}

	public void setCommission(final HouseCommissionModel commission)
	{
		this.commission = commission;
	}

	public void setCurrency(final String currency)
	{
		this.currency = currency;
	}

	public void setDirect(final boolean direct)
	{
		this.direct = direct;
	}

	public void setEndDate(final String endDate)
	{
		this.endDate = endDate;
	}

	public void setHouseDescription(final String houseDescription)
	{
		this.houseDescription = houseDescription;
	}

	public void setHouseId(final String houseId)
	{
		this.houseId = houseId;
	}

	public void setHouseName(final String houseName)
	{
		this.houseName = houseName;
	}

	public void setHousePriceKey(final String housePriceKey)
	{
		this.housePriceKey = housePriceKey;
	}

	public void setPax(final int pax)
	{
		this.pax = pax;
	}

	public void setPriceDetailId(final String priceDetailId)
	{
		this.priceDetailId = priceDetailId;
	}

	public void setProviderId(final int providerId)
	{
		this.providerId = providerId;
	}

	public void setStartDate(final String startDate)
	{
		this.startDate = startDate;
	}

	public void setTotalPrice(final double totalPrice)
	{
		this.totalPrice = totalPrice;
	}

}
