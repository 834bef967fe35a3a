// THROWAWAY, for the branch `bases` only: stands in for src/main/java/app/ads/CollapsibleBannerLoader.java
// (the project's own class, which needs the ad SDK stand-ins and WeatherApplication) so that
// base.BaseActivity2.loadBanner compiles before that file enters build/sources.list.
// Delete the whole stubs/bases-throwaway directory when app/ads/CollapsibleBannerLoader.java is listed.
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class CollapsibleBannerLoader {

    public static void loadCollapsibleBanner(Activity activity, ViewGroup container) {
    }
}
