/*
 * Declares an empty interface in the sort package with no members.
 */
package com.midalix.midalix.miners.sort;

public interface SortConstant {
}
