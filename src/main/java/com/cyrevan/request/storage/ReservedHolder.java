package com.cyrevan.request.storage;

/**
 * 空类.
 * 
 */
public final class ReservedHolder {
}
