package com.mobileapptracker;

/**
 * Stand-in for MobileAppTracker's event item: it keeps what it is given and prints it.
 */
public class MATEventItem {
	private final String item;
	private int quantity;
	private double unitPrice;
	private double revenue;

	public MATEventItem(String item) {
		this.item = item;
	}

	public MATEventItem withQuantity(int quantity) {
		this.quantity = quantity;
		return this;
	}

	public MATEventItem withUnitPrice(double unitPrice) {
		this.unitPrice = unitPrice;
		return this;
	}

	public MATEventItem withRevenue(double revenue) {
		this.revenue = revenue;
		return this;
	}

	@Override
	public String toString() {
		return item + " x" + quantity + " at " + unitPrice + " revenue=" + revenue;
	}
}
