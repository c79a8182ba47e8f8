/*
 * Bundles many one-method callbacks into one class, with the mode fixed at construction choosing
 * how each callback behaves. One instance can act as a JSON response handler that copies settings
 * into SettingsPrefs, a profile-install result logger, a math function for pi, pow, rand and
 * round, a SHA-256 digest factory or a scheduler-config supplier. Static helpers turn a protocol
 * list into names and into length-prefixed bytes. The request-manager factory, create and get
 * behave the same for every mode.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.profileinstaller.ProfileInstaller;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.bumptech.glide.util.pool.FactoryPools;
import com.midalix.midalix.http.JsonObjectCallBack;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.graphbuilder.math.func.Function;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.internal.http2.PushObserver;

import org.json.JSONObject;

public final class ModeDispatcher implements TransitionFactory, Option.CacheKeyUpdater, JsonObjectCallBack,
	Function, ProfileInstaller.DiagnosticsCallback, PushObserver,
	RequestManagerRetriever.RequestManagerFactory, FactoryPools.Factory, CreationExtras.Key, Factory {
	/**
	 * Each switch falls to its default for any value it does not name.
	 */
	public final int mode;

	public ModeDispatcher(int i) {
		this.mode = i;
	}

	/**
	 * Makes a new RequestManager on every call, whatever the mode.
	 */
	@Override
	public RequestManager a(
		ImageLoader imageLoader,
		Lifecycle lifecycle,
		RequestManagerTreeNode requestManagerTreeNode,
		Context context) {
		return new RequestManager(imageLoader, lifecycle, requestManagerTreeNode, context);
	}

	@Override
	public void onSuccess2(JSONObject json) {
		String passwordRegex;
		switch (this.mode) {
			case 4:
				break;
			case 8:
				break;
			case 9:
				// Mode 9 copies the result object's fields into preferences, storing an empty
				// string for any field the response lacks.
				JSONObject result = json.optJSONObject("result");
				SettingsPrefs.putString("electricity_price", result.optString("electricity_price", ""));
				SettingsPrefs.putString("gpu_default_currency_code", result.optString("currency_code", ""));
				SettingsPrefs.putString("gpu_default_display_code", result.optString("display_code", ""));
				SettingsPrefs.putString("gpu_default_miner_id", result.optString("miner_id", ""));
				SettingsPrefs.putString("gpu_default_miner_name", result.optString("miner_name", ""));
				passwordRegex = result.optString("password_regx", "");
				SettingsPrefs.putString("password_regex", passwordRegex);
				return;
			case 16:
				return;
			case 17:
				// Mode 17 marks the settings for refresh and mode 20 clears the language-change
				// flag; modes 4, 8, 16 and all others store nothing.
				SettingsPrefs.putBoolean("settings_need_refresh", true);
				return;
			case 20:
				SettingsPrefs.putBoolean("need_to_post_lang_changed", false);
				return;
			default:
				return;
		}
	}

	@Override
	public void b(int i, Object obj) {
		switch (this.mode) {
			case 12:
				break;
			default:
				String ioException = "RESULT_IO_EXCEPTION";
				String resultName = "RESULT_INSTALL_SUCCESS";
				String installSkipFileSuccess = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
				String baselineProfileNotFound = "RESULT_BASELINE_PROFILE_NOT_FOUND";
				String desiredFormatUnsupported = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
				String unsupportedArtVersion = "RESULT_UNSUPPORTED_ART_VERSION";
				String deleteSkipFileSuccess = "RESULT_DELETE_SKIP_FILE_SUCCESS";
				String notWritable = "RESULT_NOT_WRITABLE";
				String parseException = "RESULT_PARSE_EXCEPTION";
				String alreadyInstalled = "RESULT_ALREADY_INSTALLED";
				// Mode 12 ignores results; other modes map the code to its name, where code 1
				// keeps the success name and unlisted codes such as 9 give an empty string.
				switch (i) {
					case 1:
						break;
					case 2:
						resultName = alreadyInstalled;
						break;
					case 3:
						resultName = unsupportedArtVersion;
						break;
					case 4:
						resultName = notWritable;
						break;
					case 5:
						resultName = desiredFormatUnsupported;
						break;
					case 6:
						resultName = baselineProfileNotFound;
						break;
					case 7:
						resultName = ioException;
						break;
					case 8:
						resultName = parseException;
						break;
					case 10:
						resultName = installSkipFileSuccess;
						break;
					case 11:
						resultName = deleteSkipFileSuccess;
						break;
					default:
						resultName = "";
						break;
				}
				// Only codes 6, 7 and 8 are logged, and for them obj is cast to Throwable, so
				// callers must pass a Throwable or null with those codes.
				if (i == 6 || i == 7 || i == 8) {
					Log.e("ProfileInstaller", resultName, (Throwable) obj);
					return;
				}
				return;
		}
	}

	/**
	 * Returns true for exactly one value of i per mode: 0 for modes 5 and 19, 2 for mode 11 and 1
	 * otherwise, matching how many dArr entries j reads for that mode.
	 */
	@Override
	public final boolean p(int i) {
		int constant = 0;
		switch (mode) {
			case 5:
				if (i == constant)
					return true;
				return false;
			case 11:
				if (i == 2)
					return true;
				return false;
			case 19:
				constant = 0;
				if (i == constant)
					return true;
				return false;
			default:
				constant = 1;
				if (i == constant)
					return true;
				return false;
		}
	}

	/**
	 * Evaluates the function chosen by mode; the default rounds dArr[0] half up, so 2.5 gives 3.0
	 * and -2.5 gives -2.0.
	 */
	@Override
	public final double j(double[] dArr, int i) {
		switch (mode) {
			case 5:
				return (double) Math.PI;
			case 11:
				return Math.pow(dArr[0], dArr[1]);
			case 19:
				return Math.random();
			default:
				double d = dArr[0];
				// Values at or beyond the long range, about ±9.22e18, are returned unchanged,
				// since Math.round would clamp them to the long limits; NaN fails both tests and
				// reaches Math.round, giving 0.0.
				if (!(d >= 9.223372036854776E18d)) {
					if (!(d <= -9.223372036854776E18d)) {
						return (double) Math.round(d);
					}
				}
				return d;
		}
	}

	@Override
	public final String toString() {
		switch (mode) {
			case 5:
				return "pi()";
			case 11:
				return "pow(x, y)";
			case 19:
				return "rand()";
			case 24:
				return "round(x)";
			default:
				return super.toString();
		}
	}

	/**
	 * A missing java.vm.name property gives false.
	 */
	public static boolean isDalvik() {
		return "Dalvik".equals(System.getProperty("java.vm.name"));
	}

	/**
	 * Keeps every protocol except HTTP_1_0, in list order, and returns their toString forms.
	 */
	public static ArrayList protocolNames(List list) {
		ArrayList arrayList = new ArrayList();
		for (Object obj : list) {
			if (((Protocol) obj) != Protocol.HTTP_1_0)
				arrayList.add(obj);
		}
		ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
		int size = arrayList.size();
		for (int i = 0; i < size; i = i + 1) {
			names.add(((Protocol) arrayList.get(i)).toString());
		}
		return names;
	}

	// Writes each protocol name prefixed by its length.
	public static byte[] encodeProtocols(List list) {
		// Each name becomes one length byte followed by its UTF-8 text, so a two-character ASCII
		// name adds three bytes.
		WriteBuffer buffer = new WriteBuffer();
		ArrayList protocolNames = protocolNames(list);
		int size = protocolNames.size();
		for (int i = 0; i < size; i++) {
			String name = (String) protocolNames.get(i);
			buffer.writeByte(name.length());
			buffer.writeUtf8(name);
		}
		return buffer.readByteArray(buffer.size);
	}

	@Override
	public final void onError(int i, String str) {
		int i2 = this.mode;
	}

	private final void logWarn(int code, String message) {
	}

	private final void logError(int code, String message) {
	}

	private final void logInfo(int code, String message) {
	}

	private final void logDebug(int code, String message) {
	}

	private final void logVerbose(int code, String message) {
	}

	private final void logNotice(int code, String message) {
	}

	private final void logTrace(int code, String message) {
	}

	private final void logFatal(int code, String message) {
	}

	private final void logObject(int code, Object value) {
	}

	private final void handleWorkers(JSONObject json) {
	}

	private final void handlePools(JSONObject json) {
	}

	private final void handleCoins(JSONObject json) {
	}

	private final void handleAccount(JSONObject json) {
	}

	private final void handleBalance(JSONObject json) {
	}

	@Override
	public Object create() {
		try {
			return new DigestContainer(MessageDigest.getInstance("SHA-256"));
		} catch (NoSuchAlgorithmException e) {
			ExceptionLogger.log(e);
			return null;
		}
	}

	@Override
	public Object get() {
		// DEFAULT gets 30000, HIGHEST 1000 and VERY_LOW 86400000 as the first value, all three
		// share 86400000 as the second, and only VERY_LOW carries the NETWORK_UNMETERED and
		// DEVICE_IDLE flags.
		ClockSource clock = new ClockSource(5);
		HashMap configs = new HashMap();
		Priority defaultPriority = Priority.DEFAULT;
		Set defaultFlags = Collections.EMPTY_SET;
		if (defaultFlags == null) {
			Errors.nullPointer("Null flags");
			return null;
		}
		configs.put(defaultPriority, new ConfigValue(30000L, 86400000L, defaultFlags));
		Priority highestPriority = Priority.HIGHEST;
		Set highestFlags = Collections.EMPTY_SET;
		if (highestFlags == null) {
			Errors.nullPointer("Null flags");
			return null;
		}
		configs.put(highestPriority, new ConfigValue(1000L, 86400000L, highestFlags));
		Priority veryLowPriority = Priority.VERY_LOW;
		Set noFlags = Collections.EMPTY_SET;
		if (noFlags == null) {
			Errors.nullPointer("Null flags");
			return null;
		}
		SchedulerFlag[] flags = {SchedulerFlag.NETWORK_UNMETERED, SchedulerFlag.DEVICE_IDLE};
		Set veryLowFlags = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
		if (veryLowFlags == null) {
			Errors.nullPointer("Null flags");
			return null;
		}
		configs.put(veryLowPriority, new ConfigValue(86400000L, 86400000L, veryLowFlags));
		// Succeeds only if the map has an entry for every Priority constant; otherwise
		// Errors.illegalState is called and null is returned.
		if (configs.keySet().size() >= Priority.values().length) {
			new HashMap();
			return new SchedulerConfig(clock, configs);
		}
		Errors.illegalState("Not all priorities have been configured");
		return null;
	}

	@Override
	public void g(byte[] keyBytes, Object value, MessageDigest messageDigest) {
		return;
	}
}
