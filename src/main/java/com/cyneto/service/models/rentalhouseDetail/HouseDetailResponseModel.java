/*
 * Describes a single rental house as a flat data holder: location and distances, room and bed
 * counts, flags, price and currency, images, properties, an availability calendar and descriptions
 * under string keys. The nested Response class wraps one instance as its result and extends
 * ErrorModel, so the house model itself carries no error state. Each accessor reads or writes the
 * same public field. List and map setters keep the caller's object rather than a copy.
 */
package com.cyneto.service.models.rentalhouseDetail;

import com.cyneto.models.error.ErrorModel;

import java.util.List;
import java.util.Map;

public class HouseDetailResponseModel
{

	public String address;

	/**
	 * Distances to the airport, market and sea are doubles with no unit stated here. They read 0.0
	 * when unset.
	 */
	public double airportDistance;

	/**
	 * Uses the same HouseCalendarDateModel as HouseCalendarResponseModel, so a list from that
	 * response fits here without change.
	 */
	public List<HouseCalendarDateModel> availabilityCalendar;

	public int bathroomCount;

	public int bedroomCount;

	public String city;

	public int cityId;

	public String country;

	public String countryCode;

	public String currency;

	public int dblBedCount;

	/**
	 * Holds one HouseDescriptionModel per string key. A lookup with a key that has no entry gets
	 * null from the map.
	 */
	public Map<String, HouseDescriptionModel> descriptionByLang;

	public String district;

	public int districtId;

	public boolean freeInternet;

	public String guid;

	/**
	 * A single string kept apart from descriptionByLang; nothing here keeps the two in step.
	 */
	public String houseDescription;

	/**
	 * An int here, while HousePriceDetailModel holds houseId as a String, so moving an id between
	 * the two needs a conversion.
	 */
	public int houseId;

	public String houseName;

	public String houseType;

	public int houseTypeId;

	public List<HouseImageModel> imageList;

	/**
	 * Coordinates are plain doubles. With no value set, both read 0.0, which is also a valid
	 * coordinate.
	 */
	public double latitude;

	public double longitude;

	public double marketDistance;

	/**
	 * Reads 0 when unset; nothing here ties it to the bed counts.
	 */
	public int maxPax;

	public boolean nearCityCenter;

	public boolean petAllowed;

	/**
	 * Stored as a bare int; this class gives its values no meaning and does no range check.
	 */
	public int poolType;

	/**
	 * Pairs with currency. The amount is a double, so exact decimal sums are not guaranteed.
	 */
	public double price;

	public List<HousePropertyModel> properties;

	public double seaDistance;

	public int sglBedCount;

	/**
	 * Stored as given, with no URL check.
	 */
	public String shareUrl;


	public String getAddress()
	{
		return address;
	}

	public double getAirportDistance()
	{
		return airportDistance;
	}

	public List<HouseCalendarDateModel> getAvailabilityCalendar()
	{
		return availabilityCalendar;
	}

	public int getBathroomCount()
	{
		return bathroomCount;
	}

	public int getBedroomCount()
	{
		return bedroomCount;
	}

	public String getCity()
	{
		return city;
	}

	public int getCityId()
	{
		return cityId;
	}

	public String getCountry()
	{
		return country;
	}

	public String getCountryCode()
	{
		return countryCode;
	}

	public String getCurrency()
	{
		return currency;
	}

	public int getDblBedCount()
	{
		return dblBedCount;
	}

	public Map<String, HouseDescriptionModel> getDescriptionByLang()
	{
		return descriptionByLang;
	}

	public String getDistrict()
	{
		return district;
	}

	public int getDistrictId()
	{
		return districtId;
	}

	public String getGuid()
	{
		return guid;
	}

	public String getHouseDescription()
	{
		return houseDescription;
	}

	public int getHouseId()
	{
		return houseId;
	}

	public String getHouseName()
	{
		return houseName;
	}

	public String getHouseType()
	{
		return houseType;
	}

	public int getHouseTypeId()
	{
		return houseTypeId;
	}

	public List<HouseImageModel> getImageList()
	{
		return imageList;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public double getMarketDistance()
	{
		return marketDistance;
	}

	public int getMaxPax()
	{
		return maxPax;
	}

	public int getPoolType()
	{
		return poolType;
	}

	public double getPrice()
	{
		return price;
	}

	public List<HousePropertyModel> getProperties()
	{
		return properties;
	}

	public double getSeaDistance()
	{
		return seaDistance;
	}

	public int getSglBedCount()
	{
		return sglBedCount;
	}

	public String getShareUrl()
	{
		return shareUrl;
	}

	/**
	 * Boolean getters use the JavaBeans is prefix, so tools that map properties by accessor name
	 * see freeInternet, nearCityCenter and petAllowed.
	 */
	public boolean isFreeInternet()
	{
		return freeInternet;
	}

	public boolean isNearCityCenter()
	{
		return nearCityCenter;
	}

	public boolean isPetAllowed()
	{
		return petAllowed;
	}

	public void setAddress(final String address)
	{
		this.address = address;
	}

	public void setAirportDistance(final double airportDistance)
	{
		this.airportDistance = airportDistance;
	}

	public void setAvailabilityCalendar(final List<HouseCalendarDateModel> availabilityCalendar)
	{
		this.availabilityCalendar = availabilityCalendar;
	}

	public void setBathroomCount(final int bathroomCount)
	{
		this.bathroomCount = bathroomCount;
	}

	public void setBedroomCount(final int bedroomCount)
	{
		this.bedroomCount = bedroomCount;
	}

	public void setCity(final String city)
	{
		this.city = city;
	}

	public void setCityId(final int cityId)
	{
		this.cityId = cityId;
	}

	public void setCountry(final String country)
	{
		this.country = country;
	}

	public void setCountryCode(final String countryCode)
	{
		this.countryCode = countryCode;
	}

	public void setCurrency(final String currency)
	{
		this.currency = currency;
	}

	public void setDblBedCount(final int dblBedCount)
	{
		this.dblBedCount = dblBedCount;
	}

	public void setDescriptionByLang(final Map<String, HouseDescriptionModel> descriptionByLang)
	{
		this.descriptionByLang = descriptionByLang;
	}

	public void setDistrict(final String district)
	{
		this.district = district;
	}

	public void setDistrictId(final int districtId)
	{
		this.districtId = districtId;
	}

	public void setFreeInternet(final boolean freeInternet)
	{
		this.freeInternet = freeInternet;
	}

	public void setGuid(final String guid)
	{
		this.guid = guid;
	}

	public void setHouseDescription(final String houseDescription)
	{
		this.houseDescription = houseDescription;
	}

	public void setHouseId(final int houseId)
	{
		this.houseId = houseId;
	}

	public void setHouseName(final String houseName)
	{
		this.houseName = houseName;
	}

	public void setHouseType(final String houseType)
	{
		this.houseType = houseType;
	}

	public void setHouseTypeId(final int houseTypeId)
	{
		this.houseTypeId = houseTypeId;
	}

	public void setImageList(final List<HouseImageModel> imageList)
	{
		this.imageList = imageList;
	}

	public void setLatitude(final double latitude)
	{
		this.latitude = latitude;
	}

	public void setLongitude(final double longitude)
	{
		this.longitude = longitude;
	}

	public void setMarketDistance(final double marketDistance)
	{
		this.marketDistance = marketDistance;
	}

	public void setMaxPax(final int maxPax)
	{
		this.maxPax = maxPax;
	}

	public void setNearCityCenter(final boolean nearCityCenter)
	{
		this.nearCityCenter = nearCityCenter;
	}

	public void setPetAllowed(final boolean petAllowed)
	{
		this.petAllowed = petAllowed;
	}

	public void setPoolType(final int poolType)
	{
		this.poolType = poolType;
	}

	public void setPrice(final double price)
	{
		this.price = price;
	}

	public void setProperties(final List<HousePropertyModel> properties)
	{
		this.properties = properties;
	}

	public void setSeaDistance(final double seaDistance)
	{
		this.seaDistance = seaDistance;
	}

	public void setSglBedCount(final int sglBedCount)
	{
		this.sglBedCount = sglBedCount;
	}

	public void setShareUrl(final String shareUrl)
	{
		this.shareUrl = shareUrl;
	}

	/**
	 * Pairs one house detail with the fields inherited from ErrorModel; result stays null until it
	 * is set.
	 */
	public static class Response extends ErrorModel
	{

		public HouseDetailResponseModel result;

		public HouseDetailResponseModel getResult()
		{
			return result;
		}

		public void setResult(final HouseDetailResponseModel result)
		{
			this.result = result;
		}

	}
}
