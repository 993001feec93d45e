/*
 * Holds one house's cancellation terms: dates as plain strings, fee percentages as doubles, ids
 * and lists of notes under string keys. Each public field is also reachable through its getter and
 * setter.
 */
package com.cyneto.service.models.rentalhouseDetail;

import java.util.List;
import java.util.Map;

public class HouseCancelPolicyModel
{
	public String cancelDate;

	/**
	 * Unset doubles and ints read as 0, so a missing fee looks the same as a zero fee.
	 */
	public double cancelFeePercent;

	public String freeCancelDate;

	public int houseId;

	public double noshowFeePercent;

	/**
	 * Each key maps to a list of note lines. The setter stores the caller's map itself, so later
	 * changes the caller makes show through here.
	 */
	public Map<String, List<String>> notes;

	public int policyId;


	public String getCancelDate()
	{
		return cancelDate;
	}

	public double getCancelFeePercent()
	{
		return cancelFeePercent;
	}

	public String getFreeCancelDate()
	{
		return freeCancelDate;
	}

	public int getHouseId()
	{
		return houseId;
	}

	public double getNoshowFeePercent()
	{
		return noshowFeePercent;
	}

	public Map<String, List<String>> getNotes()
	{
		return notes;
	}

	public int getPolicyId()
	{
		return policyId;
	}

	public void setCancelDate(final String cancelDate)
	{
		this.cancelDate = cancelDate;
	}

	public void setCancelFeePercent(final double cancelFeePercent)
	{
		this.cancelFeePercent = cancelFeePercent;
	}

	public void setFreeCancelDate(final String freeCancelDate)
	{
		this.freeCancelDate = freeCancelDate;
	}

	public void setHouseId(final int houseId)
	{
		this.houseId = houseId;
	}

	public void setNoshowFeePercent(final double noshowFeePercent)
	{
		this.noshowFeePercent = noshowFeePercent;
	}

	public void setNotes(final Map<String, List<String>> notes)
	{
		this.notes = notes;
	}

	public void setPolicyId(final int policyId)
	{
		this.policyId = policyId;
	}
}
