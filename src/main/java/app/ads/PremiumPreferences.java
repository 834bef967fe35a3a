/*
 * Reads the purchase state from the private preferences file whose name comes from the
 * shared_preferences string resource.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import com.briteto.pdfreader.R;

/**
 * Helper class for reading from shared preferences
 */

public class PremiumPreferences {

    private final Context context;
    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    public PremiumPreferences(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getString(R.string.shared_preferences), Context.MODE_PRIVATE);
        this.editor = preferences.edit();
    }



    /**
     * Getters
     */

    public boolean getBooleanFlag(String flag, boolean fallback) {
        return preferences.getBoolean(flag, fallback);
    }

    public int getPremiumLevel() {
        // An unset Premium key reads as 0; the ad code treats only 1 as premium.
        int Premium = preferences.getInt("Premium",0);
        return Premium;
    }
    
    
    public boolean isAdRemoved() {
        // A missing RemoveAd key reads as false, so ads stay on.
        boolean RemoveAd = getBooleanFlag("RemoveAd",false);
        return RemoveAd;
    }



}
