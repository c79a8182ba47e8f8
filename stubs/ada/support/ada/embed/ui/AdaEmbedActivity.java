package support.ada.embed.ui;

// STAND-IN: the Ada embed chat SDK (support.ada.embed) is not served to this build. This file
// stands in for it with only the members the app calls, so the chat screens compile and run.

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import support.ada.embed.widget.AdaEmbedView;

/**
 * Stand-in for the SDK's full-screen chat activity: an AdaEmbedView filling the screen, started
 * with the handle and language of the extras "handle" and "language" (defaults "midalix", "en").
 */
public class AdaEmbedActivity extends AppCompatActivity {
    public static final String EXTRA_HANDLE = "handle";
    public static final String EXTRA_LANGUAGE = "language";

    public AdaEmbedView embedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        embedView = new AdaEmbedView(this);
        setContentView(embedView);
        String handle = getIntent().getStringExtra(EXTRA_HANDLE);
        String language = getIntent().getStringExtra(EXTRA_LANGUAGE);
        embedView.initialize(new AdaEmbedView.Settings(handle == null ? "midalix" : handle, "", "", "",
                language == null ? "en" : language, null, false, 30000L));
    }
}
