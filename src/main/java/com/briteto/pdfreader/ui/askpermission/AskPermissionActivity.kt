/*
 * Shows a screen that asks for file access before the home screen opens. On Android 11 and later,
 * tapping the first label opens the system all-files-access settings and starts a main-thread poll
 * every 150 ms. Once access is granted, the poll brings this activity back to the front, and
 * returning from settings with access starts HomeActivity. On older versions the same tap loads
 * files only if read or write storage permission is already held. The second label goes to
 * HomeActivity through InterstitialState, and a runtime permission result with code 1 loads files,
 * opens home and then asks for notification permission.
 */
package com.briteto.pdfreader.ui.askpermission

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.ui.binding.IncludeLayoutBinding
import app.ads.AppLifecycleObserver
import app.ads.InterstitialState
import com.briteto.pdfreader.R
import com.briteto.pdfreader.WeatherApplication
import com.briteto.pdfreader.ui.main.HomeActivity
import com.briteto.pdfreader.util.AppPrefs
import com.briteto.pdfreader.util.AppUtils
import base.BaseActivity2
import base.BaseFragment
import event.DataLoadedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

class AskPermissionActivity : BaseActivity2() {

    /**
     * Milliseconds between permission checks in checkRunnable, and also the delay before the first
     * check.
     */
    private val delayMillis = 150
    /**
     * Uses the main looper, so checkRunnable runs on the UI thread and can start activities;
     * onDestroy clears its queue.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set in initContentView; the !! uses in initViews and onResume throw if either runs before
     * that.
     */
    private var binding: IncludeLayoutBinding? = null
    /**
     * Asks only on Android 13 and later, and only when the permission is not yet granted; the
     * answer comes back to onRequestPermissionsResult under code 121.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                    121
                )
            }
        }
    }

    /**
     * Does nothing when storage access is missing and does not request it. With access, files load
     * off the main thread and subscribers receive DataLoadedEvent once loading ends.
     */
    private fun checkAndLoadData() {
        if (AppUtils.companion.hasStoragePermission(this)) {
            Log.d("ContentValues", "CheckkkkData1")

            val start = System.currentTimeMillis()
            // Launch a coroutine
            CoroutineScope(Dispatchers.IO).launch {

                AppUtils.companion.loadFiles()


                Log.e("ddd", "query: " + (System.currentTimeMillis() - start))

                // Files load on IO, but DataLoadedEvent is posted from the main thread.
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(DataLoadedEvent())
                }

            }
        }
    }

    // Polls until all-files access is granted, then brings this activity back to the front
    private val checkRunnable = object : Runnable {
        // Once access is granted the runnable is not posted again, so polling ends by itself;
        // until then it re-posts every 150 ms. The two flags are distinct bits, so xor sets both,
        // which reuses an existing instance of this activity in the task instead of stacking a new
        // one.
        override fun run() {
            if (hasStoragePermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WeatherApplication.logEvent("auto_permission")
                val intent = Intent(this@AskPermissionActivity, this@AskPermissionActivity.javaClass)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP xor Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            } else {
                handler.postDelayed(this, delayMillis.toLong())
            }
        }
    }


    override fun getContainerId(): Int
        = R.id.fragment_container
    /**
     * No fragment is supplied; the screen's content comes from the binding inflated in
     * initContentView.
     */
    override fun getStartFragment(): BaseFragment<*>? {
        return null
    }

    override fun initListeners() {
        binding?.firstLabel?.setOnClickListener {
            checkPermissionAndNavigate()
        }

        binding?.secondLabel?.setOnClickListener {
            // openHome is passed as the callback, so InterstitialState decides when navigation
            // happens.
            InterstitialState.showInterstitial(this) {
                openHome()
            }
        }
    }
    fun checkPermissionAndNavigate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WeatherApplication.logEvent("check_per_android12_main")
            try {
                // Polling starts before the settings screen opens, so a grant is noticed while the
                // user is still in settings and not only on return.
                startPolling()
                // Targets the per-app all-files page. If starting it throws, the catch falls back
                // to the generic all-files list, and a second failure is ignored.
                val uri = Uri.parse("package:com.pdfreader.pdfviewer.fastpdfreader.pdf")
                val intent =
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri)
                startActivityForResult(intent, 2453)
            } catch (e: Exception) {
                try {
                    val intent = Intent()
                    intent.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    startActivityForResult(intent, 2453)
                } catch (_: Exception) {
                }
            }
            // Set after either branch, even when neither settings intent could be started.
            AppLifecycleObserver.firstStartPending = true
        } else {
            WeatherApplication.logEvent("check_per_android10_main")
            checkAndLoadData()
        }
    }

    override fun initData() {
    }

    override fun initViews() {

        setupFullscreen()

        // A missing pref defaults to "no". The collapsible banner goes in the toolbar; otherwise
        // contentFrame holds the banner and the toolbar is hidden.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no") == "yes") {
            loadBanner(binding!!.toolbar.bannerContainer)
        } else {
            loadBanner(binding!!.contentFrame)
            binding!!.toolbar.root.visibility = View.GONE
        }
    }


    /**
     * Android 11 and later require all-files manager status. Earlier versions accept either read
     * or write permission, so read granted with write denied still returns true.
     */
    fun hasStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(
                this,
                "android.permission.READ_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                this, "android.permission.WRITE_EXTERNAL_STORAGE"
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    override fun initContentView() {
        super.initContentView()
        binding = IncludeLayoutBinding.inflate(layoutInflater)
        setContentView(binding?.root)

    }

    private fun setupFullscreen() {
        super.setupWindow()
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * Handles only the settings request 2453. HomeActivity opens only if access is now held;
     * otherwise the user stays on this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2453) {
            if (AppUtils.companion.hasStoragePermission(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            }
        }
    }

    /**
     * Clearing first keeps at most one pending checkRunnable, so repeated taps do not start
     * parallel polls.
     */
    private fun startPolling() {
        try {
            stopPolling()
            // Start the polling after a short delay
            handler.postDelayed(checkRunnable, delayMillis.toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun stopPolling() {
        try {
            handler.removeCallbacks(checkRunnable)
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }


        private fun openHome() {
        val intent = Intent(this@AskPermissionActivity, HomeActivity::class.java)
        startActivity(intent)
    }
    /**
     * Removes any queued check so the runnable does not keep running after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopPolling()

    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Calendar.getInstance().timeInMillis
        Log.d("ContentValues", "Codeeee::: $requestCode")
        // Code 1 is the storage request. It posts an Intent on EventBus for any listener, and on
        // grant it loads files on IO and then opens home on the main thread.
        when (requestCode) {
            1 -> {

                EventBus.getDefault().post(Intent("PERMISSION_RESULT"))
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CoroutineScope(Dispatchers.IO).launch {

                        AppUtils.companion.loadFiles()
                        Log.d("ContentValues", "CheckkkkData2")

                        withContext(Dispatchers.Main) {
                            startActivity(Intent(this@AskPermissionActivity, HomeActivity::class.java))
                        }
                    }

                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {

                }

                // Runs whatever the storage answer was, so the notification prompt always follows
                // it.
                requestNotificationPermission()
            }

            121 -> {
                val notificationGranted = ContextCompat.checkSelfPermission(
                    this,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
            }
        }
    }


    /**
     * Repeats the non-collapsible banner setup from initViews on each resume; with the collapsible
     * option, nothing is reloaded here.
     */
    override fun onResume() {
        super.onResume()
        if (AppPrefs.getInstance(this).getString("banner_collap", "no") == "yes") {
        } else {
            loadBanner(binding!!.contentFrame)
            binding!!.toolbar.root.visibility = View.GONE
        }
    }
}
