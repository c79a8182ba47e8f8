package unnamed;

import static org.junit.Assert.assertEquals;

import com.midalix.midalix.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The skin the themed colours follow: the VIP skin only for a signed-in VIP who chose it and is
 * not looking at a wallet, dark mode over any skin, the plain resource where a skin has no variant.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeModeTest {

    @Test
    public void vipSkinNeedsASignedInVipWithoutWalletAndDarkModeWins() {
        SettingsPrefs.putString("userName", "alice");
        SettingsPrefs.putBoolean("is_vip", true);
        SettingsPrefs.putString("vip_skin", "1");
        ChainedCalcUtils.refreshThemeMode();
        assertEquals(10001, ChainedCalcUtils.getThemeMode());
        assertEquals(R.color.theme_vip_poster_text_color_hard, ChainedCalcUtils.resolveThemeResource(R.color.poster_text_color_hard));
        assertEquals(R.color.common_back_white_color, ChainedCalcUtils.resolveThemeResource(R.color.common_back_white_color));

        // A wallet login shows no skin.
        SettingsPrefs.putString("wallet_address", "1BoatSLRHtKNngkdXEeobR76b53LETtpyT");
        ChainedCalcUtils.refreshThemeMode();
        assertEquals(10000, ChainedCalcUtils.getThemeMode());
        assertEquals(R.color.poster_text_color_hard, ChainedCalcUtils.resolveThemeResource(R.color.poster_text_color_hard));

        SettingsPrefs.putBoolean("is_dark_mode", true);
        ChainedCalcUtils.refreshThemeMode();
        assertEquals(10002, ChainedCalcUtils.getThemeMode());
        assertEquals(R.color.theme_dark_common_back_white_color, ChainedCalcUtils.resolveThemeResource(R.color.common_back_white_color));
    }

    @After
    public void signOut() {
        SettingsPrefs.prefs.edit().clear().commit();
        ChainedCalcUtils.refreshThemeMode();
    }
}
