/*
 * Key and value pair with a public checked flag that callers can change freely.
 */
package com.cyrevan.homepage.model;

public final class NameValuePair {
	private String key;
	private String value;
	public boolean checked;  

	/**
	 * Leaves key and value null, and with no setters they then stay null.
	 */
	public NameValuePair() {
	}
	
	public NameValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public final String getKey() {
		return key;
	}
	public final String getValue() {
		return value;
	}
	

}
