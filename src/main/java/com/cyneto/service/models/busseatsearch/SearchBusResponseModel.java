/*
 * Pairs a BusSearchResultModel with a guid string. Only the nested Response extends ErrorModel,
 * wrapping one such pair as its result.
 */
package com.cyneto.service.models.busseatsearch;

import com.cyneto.models.error.ErrorModel;

public class SearchBusResponseModel  {

	/**
	 * Null until set.
	 */
	public BusSearchResultModel busResults;
	public String guid;

	public BusSearchResultModel getBusResults() {
		return busResults;
	}

	public String getGuid() {
		return guid;
	}

	public void setBusResults(BusSearchResultModel busResults) {
		this.busResults = busResults;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}
	public static class Response extends ErrorModel {
		public SearchBusResponseModel result;

		public SearchBusResponseModel getResult() {
			return result;
		}

		public void setResult(SearchBusResponseModel result) {
			this.result = result;
		}

	}
}
