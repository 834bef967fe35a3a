/*
 * Applies the saved language to every screen's base context before the screen uses any resource.
 */
package base;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.briteto.pdfreader.util.AppPrefs;
import com.briteto.pdfreader.util.LocaleHelper;

/**
 * The host type that the fragments hold and the adapters and dialogs cast their context to. Every
 * screen is one, through BaseActivity2. Each screen comes up in the language saved on the language
 * screen, if any.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, so every resource the screen loads uses the chosen locale. An
        // empty value, also the default when nothing was saved, keeps the system locale.
        String language = AppPrefs.getInstance(newBase).getString("language", "");
        super.attachBaseContext(language.isEmpty() ? newBase : LocaleHelper.setLocale(newBase, language));
    }
}
