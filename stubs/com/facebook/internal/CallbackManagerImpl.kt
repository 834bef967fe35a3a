// Stands in for the Facebook SDK's com.facebook.internal.CallbackManagerImpl (facebook-core), which is
// not a dependency here. No callback can be registered with it, so no result is ever handled.
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

class CallbackManagerImpl : CallbackManager {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
