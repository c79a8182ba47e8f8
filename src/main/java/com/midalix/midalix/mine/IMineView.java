package com.midalix.midalix.mine;

/**
 * Has no methods, so implementing it adds no obligations.
 */
public interface IMineView {
}
