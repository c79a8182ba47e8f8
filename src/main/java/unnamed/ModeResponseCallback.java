package unnamed;

import com.midalix.midalix.http.JsonObjectCallBack;

import org.json.JSONObject;

/**
 * The JSON answers of ModeDispatcher's app modes, whose other roles are library internals that
 * stay out of the build. 4 and 16 ("signout"): nothing to do. 17 (monitor messages marked read):
 * the settings page reloads next time.
 */
public final class ModeResponseCallback implements JsonObjectCallBack {
	public final int mode;

	public ModeResponseCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public void onSuccess2(JSONObject json) {
		switch (this.mode) {
			case 17:
				SettingsPrefs.putBoolean("settings_need_refresh", true);
				return;
			default:
				return;
		}
	}

	@Override
	public final void onError(int i, String str) {
	}
}
