package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.midalix.midalix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The number rules the screens share, and numeric resource ids the code uses: one of this build's
 * numbering, and ones of the older numbering held by the color2/string2/layout2 aliases.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUtilsTest {

    @Test
    public void numericIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // HashrateReceivedAdapter's "done" status and HashToRentActivity's end-time placeholder.
        assertEquals(res.getString(R.string.Rent_History_Done), res.getString(2131821559));
        assertEquals(res.getString(R.string.Hash_To_Rent_End_Time), res.getString(2131689724));
        // HashToRentActivity's selected time colour and its layout.
        assertEquals(res.getColor(R.color.pool_text_color_select, null), res.getColor(2131034378, null));
        assertNotNull(res.getLayout(2131427402));
    }

    @Test
    public void hashratesScaleByThousandsAndAmountsAreCutNotRounded() {
        assertArrayEquals(new String[]{"1.5", "T", "4"}, HashrateFormatter.splitHashrate(1.5e12));
        assertArrayEquals(new String[]{"999", "", "0"}, HashrateFormatter.splitHashrate(999));
        assertEquals("0.12345678", HashrateFormatter.formatAmount(0.123456789, 8));
        assertEquals("0.12345679", HashrateFormatter.format(0.123456789, 8));
        assertEquals("12", HashrateFormatter.formatDecimal(12.0, 2));
        assertEquals(3, HashrateFormatter.decimalPlaces(12345.678, 8));
        assertEquals(8, HashrateFormatter.decimalPlaces(0.00012345, 8));
    }

    @Test
    public void passwordNeedsLettersDigitsAndEightCharacters() {
        assertTrue(CloseUtils.isValid("abc12345"));
        assertFalse(CloseUtils.isValid("abcdefgh"));
        assertFalse(CloseUtils.isValid("ab1"));
    }
}
