/*
 * Serves unrelated roles chosen by the constructor and recorded in kind, all sharing bits and
 * payload. As kind 0 it is a growable bit set: each node holds 64 bits and payload links to the
 * node for the next 64, so each bit method recurses with the index reduced by 64. Kind 1 reads
 * header lines from a source, kind 2 is the paged block-list callback for an activity, and kind 4
 * only stores a clock.
 */
package unnamed;

import com.midalix.midalix.R;
import com.midalix.midalix.earnings.pplns_page.PoolBlockListActivity;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.google.android.gms.common.util.Clock;

import java.io.EOFException;
import java.util.ArrayList;

import okhttp3.Headers;
import okio.BufferedSource;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NestedLongBitSet implements JsonObjectCallBack {
    // Selects the role of this instance; kind 0 is the chained bit set.
    public final int kind;
    /**
     * Kind 0 uses this for the node's 64 bits, kind 1 for the remaining header byte budget, and
     * kind 2 for the request offset, where 0 marks the first page.
     */
    public long bits;
    /**
     * Holds the next node or null, the source, the activity or the clock, depending on kind. Bit
     * methods cast it to NestedLongBitSet, so they suit only kind 0.
     */
    public Object payload;

    public NestedLongBitSet(PoolBlockListActivity activity, long offset) {
        this.kind = 2;
        bits = offset;
        this.payload = activity;
    }

    public NestedLongBitSet(Clock clock) {
        this.kind = 4;
        ImageLoader.checkNotNull(clock);
        payload = clock;
    }

    public NestedLongBitSet(BufferedSource source) {
        this.kind = 1;
        payload = source;
        bits = 262144L;
    }

    public NestedLongBitSet() {
        this.kind = 0;
        bits = 0;
    }

    /**
     * Zeros every node in the chain but keeps the nodes.
     */
    public final void clearAll() {
        bits = 0L;
        NestedLongBitSet next = (NestedLongBitSet) payload;
        if (next != null)
            ((NestedLongBitSet) payload).clearAll();
    }

    public final void clearBit(int index) {
        if (index >= Long.SIZE) {
            // A missing child means the bit is already clear, so no child is created.
            if ((NestedLongBitSet) payload != null)
                ((NestedLongBitSet) payload).clearBit(index - Long.SIZE);
            return;
        }
        bits &= ~(1L << index);
    }

    public final int countBitsBelow(int limit) {
        NestedLongBitSet next = (NestedLongBitSet) payload;
        if (next == null) {
            long value = bits;
            // Java masks shift counts to six bits, so 1L << 64 equals 1 and would give an empty
            // mask. Limits of 64 or more therefore count the whole word.
            if (limit < Long.SIZE) {
                long mask = (1L << limit) - 1L;
                // For example, bits 0b1011 with limit 2 give mask 0b11 and a count of 2.
                return Long.bitCount(value & mask);
            } else
                return Long.bitCount(value);
        }
        if (limit >= Long.SIZE) {
            int deeper = next.countBitsBelow(limit - Long.SIZE);
            return Long.bitCount(bits) + deeper;
        }
        long value = bits;
        long mask = (1L << limit) - 1L;
        return Long.bitCount(value & mask);
    }

    public final void ensureChild() {
        if ((NestedLongBitSet) payload == null)
            payload = new NestedLongBitSet();
    }

    public final boolean getBit(int index) {
        if (index >= Long.SIZE) {
            // Reading past this node creates an empty child, so lookups can lengthen the chain.
            ensureChild();
            return ((NestedLongBitSet) payload).getBit(index - Long.SIZE);
        } else if ((bits & (1L << index)) != 0L)
            return true;
        else
            return false;
    }

    /**
     * Inserts value at index and moves every bit at or above it up one place, passing bit 63 of
     * each node into bit 0 of the next.
     */
    public final void insertBit(int index, boolean value) {
        if (index >= Long.SIZE) {
            ensureChild();
            ((NestedLongBitSet) payload).insertBit(index - Long.SIZE, value);
            return;
        }
        long j = this.bits;
        // The shift pushes out bit 63, so it is saved here to become the child's new bit 0.
        boolean carry = (j & Long.MIN_VALUE) != 0L;
        long mask = (1L << index) - 1L;
        // For example, bits 0b101 with index 1 give 0b100 << 1 | 0b1 = 0b1001, and setting bit 1
        // then yields 0b1011.
        this.bits = (j & ~mask) << 1 | j & mask;
        if (value)
            setBit(index);
        else
            clearBit(index);
        // An existing child must still shift even when the carry is false. A new child is created
        // only when a set bit overflows.
        if (!carry && (NestedLongBitSet) payload == null)
            return;
        ensureChild();
        ((NestedLongBitSet) payload).insertBit(0, carry);
    }

    // Reads header lines up to an empty line, spending the remaining byte budget held in bits.
    public final Headers readHeaders() throws java.io.IOException {
        Headers.Builder sb = new Headers.Builder();

        while (true) {
            // okio throws EOFException if no newline arrives within the remaining budget.
            String line = ((BufferedSource) payload).readUtf8LineStrict(bits);
            // Each line's length is charged against one budget, so all headers together stay
            // within it.
            bits -= line.length();

            int length = line.length();
            if (length == 0)
                return sb.build();

            // Searching from position 1 keeps a leading colon in the name: ":path:/x" gives name
            // ":path" and value "/x".
            int index = line.indexOf(':', 1);
            if (index != -1) {
                String name = line.substring(0, index);
                String value = line.substring(index + 1);
                sb.addLenient$okhttp(name, value);
            } else {
                if (line.charAt(0) == ':') {
                    String v = line.substring(1);
                    sb.addLenient$okhttp("", v);
                } else {
                    // A line with no separator is stored whole, under an empty name.
                    sb.addLenient$okhttp("", line);
                }
            }
        }
    }

    /**
     * Removes the bit at index, moves higher bits down one place and pulls the next node's bit 0
     * into bit 63. It returns whether the removed bit was set.
     */
    public final boolean removeBit(int index) {
        if (index >= Long.SIZE) {
            ensureChild();
            return ((NestedLongBitSet) payload).removeBit(index - Long.SIZE);
        }
        long mask = 1L << index;
        long j = this.bits;
        boolean set = (j & mask) != 0L;
        long cleared = j & ~mask;
        this.bits = cleared;
        long lowMask = mask - 1L;
        // The upper part's lowest bit was just cleared, so rotating it right leaves bit 63 at 0.
        // For example, bits 0b1101 with index 2 give cleared 0b1001, and the result is 0b01 |
        // 0b100 = 0b101.
        this.bits = cleared & lowMask | Long.rotateRight(~lowMask & cleared, 1);
        NestedLongBitSet next = (NestedLongBitSet) payload;
        if (next != null) {
            // The child's first bit refills bit 63, then the child shifts down in turn.
            boolean lowByte = next.getBit(0);
            if (lowByte)
                setBit(63);
            ((NestedLongBitSet) payload).removeBit(0);
        }
        return set;
    }

    public final void setBit(int index) {
        if (index >= Long.SIZE) {
            ensureChild();
            ((NestedLongBitSet) payload).setBit(index - Long.SIZE);
            return;
        }
        bits |= 1L << index;
    }

    /**
     * Leaves hasMore true so a later request can retry. Only a first-page request closes the
     * loading dialog and resets the layout.
     */
    @Override
    public final void onError(int code, String message) {
        PoolBlockListActivity activity = ((PoolBlockListActivity) payload);
        activity.isLoading = false;
        activity.hasMore = true;
        if (bits == 0) {
            activity.dismissLoadingDialog();
            activity.coordinateLayout.resetPosition();
        }
    }

    @Override
    public final void onSuccess2(JSONObject response) {
        PoolBlockListActivity activity = ((PoolBlockListActivity) payload);
        ArrayList<BlockRewardInfo> currentList = activity.items;
        activity.isLoading = false;
        // A first-page response replaces the list, while later pages append to it.
        if (bits == 0) {
            activity.dismissLoadingDialog();
            activity.coordinateLayout.resetPosition();
            currentList.clear();
        }
        JSONArray result = null;
        JSONObject resultData = response.optJSONObject("result");
        if (resultData != null) {
            result = resultData.optJSONArray("block_list");
        }
        boolean noMore = false;
        // Amounts default to 8 decimal places when amount_precision is missing.
        int amountPrecision = 8;
        if (resultData != null) {
            amountPrecision = resultData.optInt("amount_precision", 8);
        }
        if (result != null) {
            for (int i = 0; i < result.length(); i++) {
                JSONObject item = result.optJSONObject(i);
                if (item != null) {
                    BlockRewardInfo blockRewardInfo = new BlockRewardInfo(item.optString("height", ""), item.optString("block_hash", ""),
                            item.optString("base_reward", ""), item.optString("total_reward", ""), item.optLong("timestamp", 0),
                            item.optLong("settle_timestamp", 0), item.optString("transfer_fee", ""),
                            item.optString("block_url", ""), activity.currencyCode, activity.displayCode,
                            amountPrecision);
                    currentList.add(blockRewardInfo);
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        // A missing or empty block_list ends paging; otherwise more pages are assumed.
        if (result == null || result.length() == 0)
            noMore = true;
        if (!noMore) {
            activity.hasMore = true;
            activity.loadMoreText.setText(ResourceUtils.getString(activity, R.string.Loading_More));
            return;
        }
        activity.hasMore = false;
        activity.loadMoreText.setText(ResourceUtils.getString(activity, R.string.No_More));
    }

    /**
     * Kind 0 prints deeper nodes first, joined by "xx", so higher bits stand to the left. Leading
     * zeros of each word are dropped.
     */
    @Override
    public final String toString() {
        switch (kind) {
            default:
                break;
            case 0:
                return payload ==  null
                        ? Long.toBinaryString(bits)
                        : ((NestedLongBitSet) payload).toString() + "xx"
                        + Long.toBinaryString(bits);
        }
        return super.toString();
    }
}
