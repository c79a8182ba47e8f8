/*
 * Holds one sound entry's metadata and the base names of its four level files. The setters
 * normalise those names, and toJson turns them back into .m4a file names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class SoundLevels
{
	public String lev20File;
	public String lev0File;
	public boolean locked;
	public boolean enabled;
	public int priority;
	public String source;
	public ArrayList tags;
	public String lev100File;
	public String title;
	public String category;
	public String author;
	public String lev50File;
	public boolean hidden;
	public String lev50FileLabel;
	public String lev20FileLabel;
	public long timestamp;
	public boolean muted;

	public static String capitalize(String value)
	{
		// Upper-cases only the first character, in the English locale. An empty value throws
		// StringIndexOutOfBoundsException, and null throws NullPointerException.
		return value.substring(0, 1).toUpperCase(Locale.ENGLISH) + value.substring(1);
	}

	public final String toJson()
	{
		JSONObject levelObject;
		try
		{
			levelObject = new JSONObject();
			// The fields hold names without an extension, so ".m4a" is added back here. A field
			// that was never set yields "null.m4a".
			levelObject.put("lev100", lev100File + ".m4a");
			levelObject.put("lev50", lev50File + ".m4a");
			levelObject.put("lev20", lev20File + ".m4a");
			levelObject.put("lev0", lev0File + ".m4a");
		} catch (JSONException e)
		{
			e.printStackTrace();
			// Fallback JSON with every level set to "default", returned if building the object
			// fails.
			return "{\"lev100\": \"default\", \"lev50\": \"default\", \"lev20\": \"default\", \"lev0\": \"default\"}";
		}
		return levelObject.toString();
	}

	public final void setLev100File(String value)
	{
		value = value.toLowerCase(Locale.ENGLISH);
		// Lower-cases the name, then keeps the text before the first dot, so "Rain.Loud.M4A"
		// becomes "rain". A name without a dot is kept whole.
		lev100File = value.contains(".") ? value.split("\\.")[0] : value;
	}

	public final void setLev0File(String value)
	{
		value = value.toLowerCase(Locale.ENGLISH);
		lev0File = value.contains(".") ? value.split("\\.")[0] : value;
	}

	public final void setLev20File(String value)
	{
		value = value.toLowerCase(Locale.ENGLISH);
		lev20File = value.contains(".") ? value.split("\\.")[0] : value;
	}

	public final void setLev50File(String value)
	{
		value = value.toLowerCase(Locale.ENGLISH);
		lev50File = value.contains(".") ? value.split("\\.")[0] : value;
	}
}
