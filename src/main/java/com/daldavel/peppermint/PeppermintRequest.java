/*
 * Plain mutable holder for one hub request; response stays null until set, because the constructor
 * fills only type and url.
 */
package com.daldavel.peppermint;

/**
 * One hub request: its type (the service name), the address it goes to, and the raw reply text.
 */
public class PeppermintRequest {
	public String type;
	public String url;
	public String response;

	public PeppermintRequest(String type, String url) {
		this.type = type;
		this.url = url;
	}
}
