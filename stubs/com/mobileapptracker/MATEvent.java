package com.mobileapptracker;

import java.util.List;

/**
 * Stand-in for MobileAppTracker's event: it keeps what it is given and prints it.
 */
public class MATEvent {
	private final String name;
	private List<MATEventItem> eventItems;
	private double revenue;
	private String currencyCode;
	private String advertiserRefId;

	public MATEvent(String name) {
		this.name = name;
	}

	public MATEvent withEventItems(List<MATEventItem> eventItems) {
		this.eventItems = eventItems;
		return this;
	}

	public MATEvent withRevenue(double revenue) {
		this.revenue = revenue;
		return this;
	}

	public MATEvent withCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
		return this;
	}

	public MATEvent withAdvertiserRefId(String advertiserRefId) {
		this.advertiserRefId = advertiserRefId;
		return this;
	}

	@Override
	public String toString() {
		return name + " revenue=" + revenue + " currency=" + currencyCode + " ref=" + advertiserRefId + " items=" + eventItems;
	}
}
