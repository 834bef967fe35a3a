// Stand-in for the office document engine's com.wxiwei.office.macro.Application (an Android viewer engine
// for Word, Excel, PowerPoint and text documents, not served for this host). It shows the opened
// document's name in the container it is given and, for a text file, the file's text; the finish
// listeners are told once the document is shown, as the engine tells them after opening.
package com.wxiwei.office.macro;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Application {
    private final Activity activity;
    private final ViewGroup container;
    private final List<OpenFileFinishListener> openFileFinishListeners = new ArrayList<>();
    private String appName;

    public Application(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public boolean openFile(String filePath) {
        File file = new File(filePath);
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);

        TextView name = new TextView(activity);
        name.setText(file.getName());
        name.setTypeface(Typeface.DEFAULT_BOLD);
        page.addView(name);

        boolean opened = file.isFile();
        if (opened && file.getName().toLowerCase(Locale.ROOT).endsWith(".txt")) {
            TextView text = new TextView(activity);
            try {
                text.setText(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e("Application", "cannot read " + filePath, e);
                opened = false;
            }
            page.addView(text);
        }

        ScrollView view = new ScrollView(activity);
        view.addView(page);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The engine opens in the background and reports afterwards, so listeners added right after
        // this call are told too.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OpenFileFinishListener listener : new ArrayList<>(openFileFinishListeners)) {
                listener.openFileFinish();
            }
        });
        return opened;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void addOpenFileFinishListener(OpenFileFinishListener listener) {
        openFileFinishListeners.add(listener);
    }
}
