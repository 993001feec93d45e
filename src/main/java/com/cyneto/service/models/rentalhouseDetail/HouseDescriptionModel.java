/*
 * Groups five free-text sections of a house description as plain strings, with no parsing or
 * checks, each reachable through its public field or its getter and setter.
 */
package com.cyneto.service.models.rentalhouseDetail;

public class HouseDescriptionModel
{
	/**
	 * Any section left unset stays null, so readers must handle missing text.
	 */
	public String alternativeInfo;

	public String cancelInfo;

	public String importantInfo;

	public String information;

	public String servicesInfo;


	public String getAlternativeInfo()
	{
		return alternativeInfo;
	}

	public String getCancelInfo()
	{
		return cancelInfo;
	}

	public String getImportantInfo()
	{
		return importantInfo;
	}

	public String getInformation()
	{
		return information;
	}

	public String getServicesInfo()
	{
		return servicesInfo;
	}

	public void setAlternativeInfo(final String alternativeInfo)
	{
		this.alternativeInfo = alternativeInfo;
	}

	public void setCancelInfo(final String cancelInfo)
	{
		this.cancelInfo = cancelInfo;
	}

	public void setImportantInfo(final String importantInfo)
	{
		this.importantInfo = importantInfo;
	}

	public void setInformation(final String information)
	{
		this.information = information;
	}

	public void setServicesInfo(final String servicesInfo)
	{
		this.servicesInfo = servicesInfo;
	}

}
