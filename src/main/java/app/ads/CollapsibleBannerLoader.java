/*
 * Loads a collapsible adaptive banner into a container the caller provides, and toggles the
 * placeholder text and group views found in the activity. Each call makes a new AdView and
 * replaces the container's contents, so no state is shared between calls. The request asks the
 * AdMob adapter to collapse the banner toward the bottom, and paid events are reported to
 * WeatherApplication and Adjust as for the other ad formats.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.briteto.pdfreader.R;
import com.briteto.pdfreader.WeatherApplication;
import com.briteto.pdfreader.util.AppPrefs;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public abstract class CollapsibleBannerLoader {

    private static AdRequest createCollapsibleRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        return builder.build();
    }


    public static AdSize getAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Width in dp: 720 px at density 2 gives 360 dp.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    public static void setCollapsed(Activity activity, boolean collapsed) {
        // Views are looked up in the whole activity, not the container, and nothing is caught, so
        // the activity must contain tt_text and group or this throws.
        TextView text = activity.findViewById(R.id.tt_text);
        text.setMinimumHeight(getAdaptiveBannerSize(activity).getHeightInPixels(activity));
        if (collapsed) {
            text.setVisibility(View.GONE);
            activity.findViewById(R.id.group).setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.group).setVisibility(View.VISIBLE);
        }
    }

    public static void loadCollapsibleBanner(Activity activity, ViewGroup container) {
        AdView adView = new AdView(activity);
        adView.setAdSize(getAdaptiveBannerSize(activity));
        adView.setAdUnitId("YOUR_COLLAPSIBLE_BANNER_AD_UNIT_ID");
        // Clearing the container first keeps a single AdView in it when the loader is called
        // again.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(createCollapsibleRequest());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                container.setVisibility(View.GONE);
                setCollapsed(activity, true);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // A click hides the banner unless not_hide_banner is exactly yes; the default no
                // hides it.
                boolean notHide =
                        AppPrefs.getInstance(activity).getString("not_hide_banner", "no")
                                .equals("yes");
                if (!notHide) {
                    container.setVisibility(View.GONE);
                    setCollapsed(activity, true);
                }

            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                container.setVisibility(View.VISIBLE);
                setCollapsed(activity, false);
                // The revenue hook is attached only once an ad has loaded, and micros are divided
                // by a million for Adjust.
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
            }
        });
        // The placeholder shows at once and stays until the load fails or a click hides it.
        setCollapsed(activity, false);
    }
}
