/*
 * Static helpers for currency icons: looking up an icon URL in a local "currency_image" table,
 * refilling that table from the "currencyiconlist" API, choosing local resource ids and rate
 * suffixes, and loading images into ImageViews with Glide. getCurrencyImageUrl returns a stored
 * URL or an empty string. When the table exists but has no row for the currency, it starts
 * fetchCurrencyIconList, and saveCurrencyIcons then writes the rows so a later lookup can find
 * them. The static fetching flag allows only one such request at a time. Each load method does
 * nothing when the context is null or is a destroyed AppCompatActivity.
 */
package com.midalix.midalix.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.midalix.midalix.LocalApplication;
import com.midalix.midalix.R;
import com.midalix.midalix.http.ApiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CallbackHub;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestOptions;
import unnamed.StringUtils2;
import unnamed.ChainedCalcUtils;
import unnamed.SettingsPrefs;

public abstract class CurrencyIconUtil {
    /**
     * Set just before the icon-list request and cleared in both its success and failure callbacks,
     * so lookups that miss while a request is running do not start another.
     */
    private static boolean fetching = false;

    /**
     * Only an AppCompatActivity is checked for being destroyed; any other non-null context,
     * including an application context, counts as valid.
     */
    public static boolean isContextValid(Context context) {
        if (context != null) {
            if (context instanceof AppCompatActivity && ((AppCompatActivity) context).isDestroyed()) {
                Log.e("CurrencyIconUtil", "picture load failed, because of activity destroyed");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the image_url of the first row whose currency column equals the argument, or "" when
     * nothing is found. Example: for "btc" with no stored row, the call returns "" and starts a
     * fetch, and a later call can return the saved URL once the fetch has succeeded.
     */
    public static String getCurrencyImageUrl(String currency) {
        CallbackHub mDBHelper = CallbackHub.getInstance();
        if (mDBHelper.tableExists("currency_image")) {
            Cursor cursor = mDBHelper.queryTable("currency_image", null, "currency=?", new String[]{currency}, null);
            try {
                // The loop returns on the first row, so it acts as a single check; the finally
                // block still closes the cursor before that value is returned.
                while (cursor.moveToNext()) {
                    return cursor.getString(cursor.getColumnIndex("image_url"));
                }
            } finally {
                cursor.close();
            }
            // The fetch is started only when the table already exists and lacks the currency. If
            // the table does not exist, the method returns "" without requesting anything.
            if (!fetching) {
                fetchCurrencyIconList();
            }
        }
        return "";
    }

    /**
     * Always returns -1 (no local icon).
     */
    public static int getDefaultIconResId(String currency) {
        return -1;
    }

    /**
     * Returns the local drawable for "btc", -1 for any other currency.
     */
    public static int getCurrencyIconResId(String currentCoin) {
        if ("btc".equals(currentCoin)) {
            return R.drawable.icon_coin_btc;
        }
        return -1;
    }

    public static String getCurrentUnit() {
        String currentCoin = SettingsPrefs.getString("current_coin");
        return getPerSecondSuffix(currentCoin);
    }

    /**
     * Example: "eth" gives "/s", "XCH" gives "" because the comparison ignores case, and null or
     * an empty string also gives "".
     */
    public static String getPerSecondSuffix(String currentCoin) {
        if (TextUtils.isEmpty(currentCoin) ||
                "xch".equalsIgnoreCase(currentCoin)) {
            return "";
        }
        return "/s";
    }

    /**
     * Keeps only the text before the first dash. Example: "btc-usd" gives "btc", "eth" is returned
     * unchanged, and null or an empty string gives "".
     */
    public static String getBaseCurrency(String coin) {
        String currency = "";
        if (!StringUtils2.isEmpty(coin)) {
            if (coin.contains("-")) {
                currency = coin.split("-")[0];
            } else {
                currency = coin;
            }
        }
        return currency;
    }

    public static void loadCurrencyIcon(Context context, String url, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                // Skin type 10002 uses the theme_dark placeholder and any other skin uses the
                // default one. dontAnimate turns off Glide's fade when the loaded image replaces
                // the placeholder.
                if (ChainedCalcUtils.getSkinType() == 10002) {
                    ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.theme_dark_icon_coin_placeholder)).dontAnimate()).into(view);
                } else {
                    ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(url).placeholder(R.drawable.icon_coin_placeholder)).dontAnimate()).into(view);
                }
            }
        }
    }

    public static void loadIcon(Context context, String url, ImageView view) {
        loadCurrencyIcon(context, url, view);
    }

    /**
     * DiskCacheStrategy.ALL makes Glide cache both the downloaded data and the decoded result. The
     * image is cropped to a circle, and icon_load_error is shown if loading fails; no placeholder
     * is set while loading.
     */
    public static void loadCircleCurrencyIcon(Context context, String url, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(url)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .error(R.drawable.icon_load_error))
                        .apply(RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop()))
                        .into(view);
            }
        }
    }

    /**
     * Loads a drawable resource into the view.
     */
    public static void loadResourceIcon(Context context, int resId, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(resId)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .error(R.drawable.icon_load_error))
                        .into(view);
            }
        }
    }

    /**
     * Loads an image from a URI into the view.
     */
    public static void loadUriIcon(Context context, Uri uri, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(uri)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .error(R.drawable.icon_load_error))
                        .into(view);
            }
        }
    }

    /**
     * Loads an image from the given address into the view.
     * @param placeholderResId resource used while loading, or -1 for none.
     */
    public static void loadCurrencyIconWithPlaceholder(Context context, String currency, int placeholderResId, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                // -1 is the no-placeholder value, the same value getCurrencyIconResId and
                // getDefaultIconResId return, so their results can be passed in directly. The
                // currency argument is handed to Glide as the load model, so it has to be an image
                // address such as one from getCurrencyImageUrl.
                if (placeholderResId != -1) {
                    ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(currency).placeholder(placeholderResId))
                            .dontAnimate())
                            .into(view);
                } else {
                    ((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(currency).dontAnimate())
                            .into(view);
                }
            }
        }
    }

    /**
     * Loads an image from the given address into the view.
     * With a placeholder, the listener is notified when loading succeeds or fails.
     * @param placeholderResId resource used while loading, or -1 for none.
     */
    public static void loadCurrencyIconWithCallback(Context context, String currency, int placeholderResId, ImageView view, OnLoadFinishListener listener) {
        if (context != null) {
            if (isContextValid(context)) {
                if (placeholderResId != -1) {
                    ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(currency).placeholder(placeholderResId))
                            .dontAnimate()).listener(new RequestListener() {
                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return handleResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                            // Both callbacks return false so Glide still does its normal handling,
                            // setting the loaded drawable or the failure state on the view. The
                            // listener only adds a notification on top of that.
                            return false;
                        }

                        public boolean handleResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (listener != null) {
                                listener.onLoadFinished();
                            }
                            return false;
                        }
                    })
                            .into(view);
                } else {
                    ((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(currency).dontAnimate())
                            .into(view);
                }
            }
        }
    }

    /**
     * Loads an image from the given address into the view.
     */
    public static void loadCurrencyIconFromUrl(Context context, String currencyName, ImageView view) {
        if (context != null) {
            if (isContextValid(context)) {
                ((com.bumptech.glide.RequestBuilder)((com.bumptech.glide.RequestBuilder)com.bumptech.glide.Glide.with(context).load(currencyName)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL))
                        .error(R.drawable.icon_load_error))
                        .into(view);
            }
        }
    }

    /**
     * Fetches the list of currency icon URLs from the API and stores it in the database.
     */
    private static void fetchCurrencyIconList() {
        // The flag is raised before the request is made, so lookups that arrive while it is
        // running skip the fetch.
        fetching = true;
        ApiClient.request(LocalApplication.getContext(), "currencyiconlist", null,
                new ApiCallback() {
                    @Override
                    public void onFailure(String msg, int resultCode) {
                        fetching = false;
                    }

                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        saveCurrencyIcons(jsonObject);
                        fetching = false;
                    }
                });
    }

    /**
     * Saves fetched currency icons to the local DB.
     * @param jsonObject API response containing icon data.
     */
    private static void saveCurrencyIcons(JSONObject jsonObject) {
        CallbackHub mDBHelper = CallbackHub.getInstance();
        mDBHelper.createTextTable("currency_image", new String[]{"currency", "image_url"});
        mDBHelper.beginTransaction2();
        try {
            // A missing "result" array makes optJSONArray return null, and an entry that is not an
            // object makes optJSONObject return null. Either way the next access throws, and the
            // catch below ends the transaction without marking it successful. A missing "code" or
            // "icon_url" key is stored as "".
            JSONArray userarray = jsonObject.optJSONArray("result");
            for (int i = 0; i < userarray.length(); i++) {
                JSONObject userobj = userarray.optJSONObject(i);
                ContentValues values = new ContentValues();
                values.put("currency", userobj.optString("code", ""));
                values.put("image_url", userobj.optString("icon_url", ""));
                mDBHelper.insertRow("currency_image", values);
            }
            // The transaction is marked successful only after every row is inserted. The catch
            // path ends it without that mark.
            mDBHelper.markTransactionSuccessful();
            mDBHelper.endTransactionIfOpen();
        } catch (Exception e) {
            e.printStackTrace();
            mDBHelper.endTransactionIfOpen();
        }
    }

    /**
     * Callback interface for when image load is finished.
     */
    public interface OnLoadFinishListener {
        void onLoadFinished();
    }
}
