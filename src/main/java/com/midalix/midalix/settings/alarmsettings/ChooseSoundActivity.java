/*
 * Shows an alarm-sound picker with one default notification sound and four bundled sounds, each a
 * row whose check icon and text color mark it as chosen. onCreate finds the views and marks the
 * sound passed in under "checked_sound". It also sets the title and tip text from the "warn_level"
 * and "currency" extras, and registers this activity as the click listener. Each row click records
 * a key in checkedSound, clears all marks, marks that row and plays the sound through one shared
 * MediaPlayer. The confirm button returns checkedSound to the caller, and onDestroy releases
 * whatever player is left.
 */
package com.midalix.midalix.settings.alarmsettings;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.midalix.midalix.BaseActivity;
import com.midalix.midalix.R;
import com.midalix.midalix.customview.TTFTextView;

import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SettingsPrefs;


public class ChooseSoundActivity extends BaseActivity implements View.OnClickListener {
    public TTFTextView defaultText;
    public ImageView defaultIcon;
    /**
     * The one player for previews; playSound releases it before creating the next, and onDestroy
     * releases the last one.
     */
    public MediaPlayer player;
    /**
     * Key of the chosen sound. Clicks store lowercase keys such as "classic". It starts as the
     * "checked_sound" extra, so confirming without a click returns that value, or null when the
     * intent had no extras.
     */
    public String checkedSound;
    /**
     * Default notification sound URI, set at the end of onCreate; playSound(0) plays nothing while
     * it is null.
     */
    public Uri defaultUri;

    public ImageView sound1Icon;
    public TTFTextView sound1Text;
    public ImageView sound2Icon;
    public TTFTextView sound2Text;
    public ImageView sound3Icon;
    public TTFTextView sound3Text;
    public ImageView sound4Icon;
    public TTFTextView sound4Text;

    /**
     * Both hold color resource ids, not color values, since setTextColorById receives them; they
     * are assigned in onCreate.
     */
    public int selectedColor;
    public int normalColor;

    /**
     * Clears every row's mark so the caller can then mark exactly one; each click handler runs it
     * before marking its own row.
     */
    public final void resetSoundSelection() {
        defaultIcon.setVisibility(View.GONE);
        sound1Icon.setVisibility(View.GONE);
        sound2Icon.setVisibility(View.GONE);
        sound3Icon.setVisibility(View.GONE);
        sound4Icon.setVisibility(View.GONE);

        defaultText.setTextColorById(normalColor);
        sound1Text.setTextColorById(normalColor);
        sound2Text.setTextColorById(normalColor);
        sound3Text.setTextColorById(normalColor);
        sound4Text.setTextColorById(normalColor);

    }

    /**
     * Plays a preview: soundId 0 streams the default notification URI, and any other value is a
     * raw resource id such as R.raw.classic.
     */
    public final void playSound(int soundId) {
        // The previous sound stops and its player is let go before the next one starts.
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            if (soundId == 0) {   // default sound
                if (defaultUri == null) {
                    // The old player is already released at this point, so tapping Default with no
                    // URI just silences the preview.
                    return;
                }
                player = new MediaPlayer();
                player.setDataSource(this, defaultUri);
                // prepare() blocks until the source is ready. If it or setDataSource throws, the
                // catch logs it and the unstarted player stays in the field until the next call or
                // onDestroy releases it.
                player.prepare();
            } else {
                // create() gives null when the sound cannot be played.
                player = MediaPlayer.create(this, soundId);
            }
            if (player != null) {
                player.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches by view id. Each sound row follows the same order: record the key, clear all
     * marks, mark this row, then play. Only the last tapped row stays marked.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iconFinish) {
            finish();
        } else if (id == R.id.defaultSound) {
            checkedSound = "default";
            resetSoundSelection();
            defaultIcon.setVisibility(View.VISIBLE);
            defaultText.setTextColorById(selectedColor);
            playSound(0);

        } else if (id == R.id.sound1) {
            checkedSound = "classic";
            resetSoundSelection();
            sound1Icon.setVisibility(View.VISIBLE);
            sound1Text.setTextColorById(selectedColor);
            playSound(R.raw.classic);

        } else if (id == R.id.sound2) {
            checkedSound = "note";
            resetSoundSelection();
            sound2Icon.setVisibility(View.VISIBLE);
            sound2Text.setTextColorById(selectedColor);
            playSound(R.raw.note);

        } else if (id == R.id.sound3) {
            checkedSound = "radar";
            resetSoundSelection();
            sound3Icon.setVisibility(View.VISIBLE);
            sound3Text.setTextColorById(selectedColor);
            playSound(R.raw.radar);

        } else if (id == R.id.sound4) {
            checkedSound = "radiation";
            resetSoundSelection();
            sound4Icon.setVisibility(View.VISIBLE);
            sound4Text.setTextColorById(selectedColor);
            playSound(R.raw.radiation);

        } else if (id == R.id.btnSure) {
            Intent intent = new Intent();
            intent.putExtra("checked_sound", checkedSound);
            // Result code 1 carries the key under "checked_sound" in the returned intent.
            setResult(1, intent);
            this.finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_sound);

        DensityUtils.setTranslucentStatus(this, true);
        DensityUtils.setStatusBarLightMode(this, true);
        DensityUtils.fitStatusBar(findViewById(R.id.statusBarFit));
        //导航栏适配
        DensityUtils.fitNavigationBar(findViewById(R.id.alarmSoundBottomTips));
        TTFTextView titleText = findViewById(R.id.titleText);
        TTFTextView tips = findViewById(R.id.tips);
        TTFTextView readOnlyTips = findViewById(R.id.readOnlyTips);
        ImageView finish = findViewById(R.id.iconFinish);
        TTFTextView btnSure = findViewById(R.id.btnSure);

        defaultIcon = findViewById(R.id.iconDefault);
        sound1Icon = findViewById(R.id.iconSound1);
        sound2Icon = findViewById(R.id.iconSound2);
        sound3Icon = findViewById(R.id.iconSound3);
        sound4Icon = findViewById(R.id.iconSound4);

        defaultText = (TTFTextView) findViewById(R.id.defaultSound);
        sound1Text = (TTFTextView) findViewById(R.id.sound1);
        sound2Text = (TTFTextView) findViewById(R.id.sound2);
        sound3Text = (TTFTextView) findViewById(R.id.sound3);
        sound4Text = (TTFTextView) findViewById(R.id.sound4);

        View progressBar1 = findViewById(R.id.progressBar1);
        View progressBar2 = findViewById(R.id.progressBar2);
        View progressBar3 = findViewById(R.id.progressBar3);
        View progressBar4 = findViewById(R.id.progressBar4);

        //userName可能是apikey or 钱包地址
        String userName = SettingsPrefs.getString("api_key");
        // Falls back to the wallet address only when no API key is stored. If either is non-empty,
        // the regular tip is hidden and readOnlyTips is shown instead.
        if (TextUtils.isEmpty(userName)) {
            userName = SettingsPrefs.getString("wallet_address");
        }
        if (!TextUtils.isEmpty(userName)) { //apikey or 钱包地址 不为空
            tips.setVisibility(View.GONE);
            readOnlyTips.setVisibility(View.VISIBLE);
        }

        selectedColor = R.color.pool_text_color_select;
        normalColor = R.color.pool_text_color_hard;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // warn_level defaults to 1 and currency to an empty string, so the "*" in a tip is
            // simply removed when no currency is passed.
            int grade = extras.getInt("warn_level", 1);
            String currency = extras.getString("currency", "");
            checkedSound = extras.getString("checked_sound");
            // Only the exact capitalized names mark a row at start; any other value, including
            // null, leaves every row unmarked.
            if (checkedSound != null) {
                switch (checkedSound) {
                    case "Default":
                        defaultIcon.setVisibility(View.VISIBLE);
                        defaultText.setTextColorById(selectedColor);
                        break;
                    case "Classic":
                        sound1Icon.setVisibility(View.VISIBLE);
                        sound1Text.setTextColorById(selectedColor);

                        break;
                    case "Note":
                        sound2Icon.setVisibility(View.VISIBLE);
                        sound2Text.setTextColorById(selectedColor);

                        break;
                    case "Radar":
                        sound3Icon.setVisibility(View.VISIBLE);
                        sound3Text.setTextColorById(selectedColor);

                        break;
                    case "Radiation":
                        sound4Icon.setVisibility(View.VISIBLE);
                        sound4Text.setTextColorById(selectedColor);

                        break;
                }
            }

            // Levels other than 1, 20, 50 and 100 leave the title and tips as the layout set them.
            // Example: level 20 with currency "BTC" sets the Medium_Alarm title and turns each "*"
            // in the level-20 tip into "BTC" in both tip views.
            switch (grade) {
                case 1:
                    titleText.setText(ResourceUtils.getString(this, R.string.Single_Alarm));
                    tips.setText(ResourceUtils.getString(this, R.string.Notification_Level_1_Tips).replace("*", currency));
                    readOnlyTips.setText(ResourceUtils.getString(this, R.string.Notification_Level_1_Tips).replace("*", currency));
                    break;
                case 20:
                    titleText.setText(ResourceUtils.getString(this, R.string.Medium_Alarm));
                    tips.setText(ResourceUtils.getString(this, R.string.Notification_Level_20_Tips).replace("*", currency));
                    readOnlyTips.setText(ResourceUtils.getString(this, R.string.Notification_Level_20_Tips).replace("*", currency));
                    break;
                case 50:
                    titleText.setText(ResourceUtils.getString(this, R.string.Advanced_Alarm));
                    tips.setText(ResourceUtils.getString(this, R.string.Notification_Level_50_Tips).replace("*", currency));
                    readOnlyTips.setText(ResourceUtils.getString(this, R.string.Notification_Level_50_Tips).replace("*", currency));
                    break;
                case 100:
                    titleText.setText(ResourceUtils.getString(this, R.string.Emergency_Alarm));
                    tips.setText(ResourceUtils.getString(this, R.string.Notification_Level_100_Tips).replace("*", currency));
                    readOnlyTips.setText(ResourceUtils.getString(this, R.string.Notification_Level_100_Tips).replace("*", currency));
                    break;
            }
        }

        finish.setOnClickListener(this);
        findViewById(R.id.defaultSound).setOnClickListener(this);
        findViewById(R.id.sound1).setOnClickListener(this);
        findViewById(R.id.sound2).setOnClickListener(this);
        findViewById(R.id.sound3).setOnClickListener(this);
        findViewById(R.id.sound4).setOnClickListener(this);
        btnSure.setOnClickListener(this);

        defaultUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    @Override
    public final void onDestroy() {
        // Frees the preview player so playback does not outlive the screen.
        super.onDestroy();
        if (player != null) {
            player.release();
            player = null;
        }
    }

}
