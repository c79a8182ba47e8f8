package com.midalix.midalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app from its launcher against the stub pool server and shows
 * where it arrives. Skipped unless -Dstart is given:
 *
 *   mvn test -Dtest=StartRunner -Dstart [-Dstart.user=alice] [-Dstart.click=idName,...]
 *
 * It starts the stub server, signs the seeded user in when start.user names one (a returning user
 * who has seen this version's guide; otherwise the app starts as freshly installed), launches the manifest's launcher activity, lets the app move
 * on (answers, delayed tasks, the activities it starts), clicks the views named by start.click
 * (resource id names) in the screen it arrived at, then writes target/start.png and prints the
 * texts on screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartRunner extends StubServerTest {

    @Test
    public void start() throws Exception {
        Assume.assumeTrue("run with -Dstart", System.getProperty("start") != null);
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            signIn(user);
            // a user who signed in has used this version: its guide has been seen
            unnamed.SettingsPrefs.putString("version_name",
                    unnamed.ResourceUtils.getVersionName(RuntimeEnvironment.getApplication()));
        }
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = follow(launch);
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            if (view == null) {
                throw new AssertionError("no view with id " + id + " in " + activity.getClass().getName());
            }
            view.performClick();
            Intent next = settle();
            if (next != null) {
                activity = follow(next);
            }
        }
        System.out.println("== start: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        File png = new File(System.getProperty("user.dir"), "target/start.png");
        png.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("== texts:");
        printTexts(root);
    }

    /** Opens the intent's activity and the ones it starts in turn; returns the last. */
    private Activity follow(Intent intent) throws ClassNotFoundException, InterruptedException {
        Activity activity = null;
        for (int hops = 0; intent != null && hops < 10; hops++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== open: " + type.getName());
            activity = Robolectric.buildActivity(type, intent).setup().get();
            intent = settle();
        }
        return activity;
    }

    /** Lets answers, pictures loading in the background and (up to 5 s of) delayed tasks run; returns the next activity started, if any. */
    private Intent settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            awaitAnswers();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        awaitAnswers();
        Intent next = null;
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (started.getComponent() != null) {
                next = started;
            }
        }
        return next;
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
