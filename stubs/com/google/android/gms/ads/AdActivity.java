// Stand-in for the Google Mobile Ads SDK (play-services-ads): AdActivity, the activity full-screen
// ads are shown in. The stand-in SDK never starts it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
