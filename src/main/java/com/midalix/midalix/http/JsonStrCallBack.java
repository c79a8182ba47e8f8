/*
 * Declares no methods, so it serves only as a marker type.
 */
package com.midalix.midalix.http;

public interface JsonStrCallBack {
}
