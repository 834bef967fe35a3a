/*
 * Builds one adaptive banner for the whole app and controls whether it shows. loadBanner inflates
 * the banner layout, places a new AdView in its bannerContainer and starts the request. Its
 * listener records success in bannerLoaded, reports paid revenue, and shows or collapses the
 * placeholder text and group. The inflated view has no parent, so callers attach it themselves
 * through getCurrentBannerView. setBannerVisible hides or shows that view, and releaseBanner
 * destroys the ad when its screen goes away, so a later load starts over.
 */
package app.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.R;
import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.util.AppPrefs;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public abstract class BannerAdManager {

    private static View bannerView;
    private static boolean bannerLoaded = false;

    public static void setBannerVisible(boolean visible) {
        // Does nothing when banner_collap is yes, leaving that mode's visibility alone.
        if (AppPrefs.getInstance(WeatherApplication.getInstance())
                .getString("banner_collap", "no")
                .equals("yes")) return;
        int p = (new PremiumPreferences(WeatherApplication.getInstance())).getPremiumLevel();
        boolean isRemoved = (new PremiumPreferences(WeatherApplication.getInstance())).isAdRemoved();
        // For premium level 1 or removed ads the banner is hidden, whatever visible asks for.
        if (p ==1) {
            if (bannerView != null) bannerView.setVisibility(View.GONE);
            return;
        }
        if (isRemoved) {
            if (bannerView != null) bannerView.setVisibility(View.GONE);
            return;
        }
        try {
            if (bannerView != null) {
                if (visible){
                    bannerView.setVisibility(View.VISIBLE);
                }else {
                    bannerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }


    public static AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Converts pixels to dp for the adaptive size: 1080 px at density 2.625 gives 411.43,
        // truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void loadBanner(Activity activity) {
        // Returns early only while a loaded banner is held; a click, a failed load or
        // releaseBanner clears the flag, and the next call replaces bannerView with a new one.
        if (bannerLoaded) return;
        try {
            bannerView = LayoutInflater.from(activity).inflate(R.layout.banner, null);
            AdView adView = new AdView(activity);
            adView.setAdSize(getAdaptiveBannerSize(activity));
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            LinearLayout container = bannerView.findViewById(R.id.bannerContainer);
            // If the layout lacks bannerContainer, the call stops before any request is made.
            if (container == null) return;
            container.removeAllViews();
            container.addView(adView);
            adView.loadAd(createAdRequest());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    setBannerLoaded(true);
                    adView.setOnPaidEventListener(adValue -> {
                        try {
                            WeatherApplication.accumulateAdRevenue(adValue.getValueMicros(), adValue.getCurrencyCode());
                            AdjustAdRevenue adRevenue = new AdjustAdRevenue("admob_sdk");
                            adRevenue.setRevenue(adValue.getValueMicros() / 1_000_000d, adValue.getCurrencyCode());
                            Adjust.trackAdRevenue(adRevenue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    container.setVisibility(View.VISIBLE);
                    setBannerCollapsed(getBannerView(), false, activity);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    // A click hides the banner and clears bannerLoaded, so the next loadBanner
                    // builds a fresh one.
                    setBannerLoaded(false);
                    container.setVisibility(View.GONE);
                    setBannerCollapsed(getBannerView(), true, activity);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    setBannerLoaded(false);
                    container.setVisibility(View.GONE);
                    setBannerCollapsed(getBannerView(), true, activity);

                }
            });
            // Shows the text and group at once, before the request returns, sized to the height a
            // banner will take.
            setBannerCollapsed(bannerView, false, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Once the screen the banner was made in is destroyed, its ad is destroyed and the banner
     * dropped, so the next loadBanner builds a new one.
     */
    public static void releaseBanner(Activity activity) {
        // The banner is released only by the activity whose context inflated it; other screens
        // closing leave it in place.
        if (bannerView == null || bannerView.getContext() != activity) return;
        LinearLayout container = bannerView.findViewById(R.id.bannerContainer);
        // The AdView is the container's first child, and destroying it stops its ad before the
        // reference is dropped.
        if (container != null && container.getChildAt(0) instanceof AdView) ((AdView) container.getChildAt(0)).destroy();
        bannerView = null;
        bannerLoaded = false;
    }

    static View getBannerView() {
        return bannerView;
    }

    static void setBannerLoaded(boolean bannerLoaded) {
        BannerAdManager.bannerLoaded = bannerLoaded;
    }

    public static View getCurrentBannerView() {
        return bannerView;
    }

    public static void setBannerCollapsed(View container, boolean collapsed, Activity activity) {
        try {
            // If the view has no tt_text or group, the resulting exception is printed and the call
            // does nothing more.
            TextView text = container.findViewById(R.id.tt_text);
            // The minimum height equals the adaptive banner's height in pixels, so the text holds
            // the banner's space.
            text.setMinimumHeight(getAdaptiveBannerSize(activity).getHeightInPixels(activity));
            if (collapsed) {
                text.setVisibility(View.GONE);
                container.findViewById(R.id.group).setVisibility(View.GONE);
            } else {
                text.setVisibility(View.VISIBLE);
                container.findViewById(R.id.group).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
