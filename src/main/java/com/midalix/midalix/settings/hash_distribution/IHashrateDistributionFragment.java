/*
 * Empty interface: implementing it requires no methods and adds no behavior.
 */
package com.midalix.midalix.settings.hash_distribution;

public interface IHashrateDistributionFragment {
}
