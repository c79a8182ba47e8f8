package com.midalix.midalix.settings.hashtorent;

import java.io.Serializable;

/**
 * An item of the hash-to-rent market, as named by the EarningsListener of the extra-earnings
 * screens (another version of the app). No caller reads a member of it.
 */
public class HashRentItem implements Serializable {
}
