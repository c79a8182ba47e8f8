/*
 * Declares an empty interface with no methods to implement.
 */
package com.midalix.midalix.login.normal;

public interface QuickViewCallBack {
}
