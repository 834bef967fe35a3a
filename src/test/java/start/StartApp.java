/*
 * Drives the app under Robolectric through its first screens and records each one. start prepares
 * the environment in a set order before any activity exists, so all of it is in place when the
 * first activity is created: documents, one idle of the main looper, preferences, an external
 * volume, the all-files app op and a provider for the media authority. Each round builds one
 * activity and lets settle run the looper and drain the application's queue of started intents.
 * Only after that does show print the visible texts and render the window to a PNG. The app intent
 * that settle picks becomes the next round's activity, and the walk stops at the step limit or
 * when none was started.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.annotation.GraphicsMode;

import media.store.MediaStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the host would: the manifest's application, then its launcher activity, then each
 * activity the app starts in turn. For each it prints the class name and the texts it shows, and saves a
 * screenshot under target/start/. Input, all optional:
 * -Ddocs=/path/a.pdf,/path/b.docx   files copied into the emulated external storage (Documents/)
 * -Dprefs=key=value;key2=true       values put into the app's preference file (true/false as booleans)
 * -Daccess=true                     all-files access granted
 * -Dsteps=6                         how many activities to follow at most
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An empty -Ddocs splits into one blank entry, which copyDocuments skips, so nothing is
        // copied and no Documents folder is made.
        copyDocuments(System.getProperty("docs", ""));
        // The application's start-up work (its Remote Config defaults written into the preferences)
        // runs first, so the given preferences are what the screens read, as on a device that had them.
        shadowOf(Looper.getMainLooper()).idle();
        putPreferences(app, System.getProperty("prefs", ""));
        // As on a device, there is an external storage volume (Environment.isExternalStorageManager reads it).
        ShadowEnvironment.addExternalDir("storage");
        // Boolean.getBoolean is true only when the property is the string true, in any case;
        // otherwise the op is left at MODE_DEFAULT rather than MODE_ALLOWED.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(),
                Boolean.getBoolean("access") ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_DEFAULT);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // get(0) throws IndexOutOfBoundsException when the manifest declares no launcher activity,
        // and with several only the first is followed; setClassName changes launcher itself and
        // keeps its MAIN action and LAUNCHER category.
        Intent next = launcher.setClassName(app, found.get(0).activityInfo.name);
        // Integer.getInteger falls back to 6 when the property is absent or not a number.
        int steps = Integer.getInteger("steps", 6);
        // next becomes null when a round started no activity of the app, which ends the walk
        // early; with -Dsteps=2 at most two screens are shown.
        for (int i = 1; i <= steps && next != null; i++) {
            // After the first round, next always comes from settle, which keeps only intents whose
            // component is in the app's package, so getComponent is non-null here; asSubclass
            // throws ClassCastException for a class that is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible
            // before returning it.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            List<Intent> others = new ArrayList<>();
            // settle fills others, and they are printed after show, so intents to settings or
            // permission screens are listed but never followed.
            next = settle(app, others);
            // show runs after settle, so the texts and screenshot include what background work
            // delivered during the 10 s of looper time.
            show(i, activity);
            for (Intent other : others) System.out.println("   -> starts " + other);
        }
    }

    /**
     * Runs the main looper for a while (giving background work time), then answers the first activity of
     * the app that was started meanwhile; other started intents (settings, permission requests) go to others.
     */
    private static Intent settle(Application app, List<Intent> others) throws InterruptedException {
        Intent next = null;
        // 40 rounds of 250 ms advance the main looper's clock by 10 s in total, while the 25 ms
        // real sleeps give background threads at least 1 s of wall time to post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            Thread.sleep(25);
            // getNextStartedActivity removes each intent it returns, so the queue is empty after
            // this loop and the next round sees only new starts.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An implicit intent has no component and counts as not ours, as does one aimed at
                // another package.
                boolean ours = started.getComponent() != null
                        && started.getComponent().getPackageName().equals(app.getPackageName());
                // Only the first app intent is kept; later app intents are dropped, not added to
                // others.
                if (!ours) others.add(started);
                else if (next == null) next = started;
            }
        }
        return next;
    }

    private static void show(int index, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView().getRootView();
        System.out.println("== " + activity.getClass().getName());
        // Texts are read before measure and layout; printTexts looks only at visibility and text,
        // so it needs no layout.
        printTexts(root);
        // A fixed 1080 by 1920 pixel frame, measured EXACTLY so the root fills it whatever size
        // its layout parameters ask for.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named from the step and the simple class name, e.g. target/start/1-MainActivity.png,
        // relative to the working directory; a later run overwrites a file of the same name.
        File out = new File("target/start/" + index + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   screenshot " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view ends the walk there, so none of its children are printed even
        // when they are visible themselves.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too and are printed; an empty text, such as a
        // field showing only its hint, is skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    private static void copyDocuments(String docs) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Documents");
        for (String path : docs.split(",")) {
            if (path.isBlank()) continue;
            File source = new File(path.trim());
            folder.mkdirs();
            // A missing source throws NoSuchFileException and fails the run; two sources with the
            // same file name leave only the later one.
            Files.copy(source.toPath(), new File(folder, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private static void putPreferences(Context context, String prefs) {
        SharedPreferences.Editor editor = context.getSharedPreferences("myBase", Context.MODE_PRIVATE).edit();
        for (String pair : prefs.split(";")) {
            // The pair is split at the first =, so a=b=c gives key a and string value b=c; a pair
            // without =, including the one blank pair from an empty -Dprefs, is skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq).trim(), value = pair.substring(eq + 1).trim();
            // Only the exact lowercase words become booleans; True or 1 stay strings.
            if (value.equals("true") || value.equals("false")) editor.putBoolean(key, Boolean.parseBoolean(value));
            else editor.putString(key, value);
        }
        // commit writes synchronously, so the values are stored before the launcher activity is
        // built.
        editor.commit();
    }
}
