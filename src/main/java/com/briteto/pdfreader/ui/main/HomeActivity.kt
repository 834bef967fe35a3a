/*
 * Hosts the home screen. It inflates a toolbar-container binding, places a banner either in the
 * toolbar or in the content frame according to the stored "banner_collap" flag, and shows
 * HomeFragment in fragment_container. Files are loaded by AppUtils.companion.loadFiles on an IO
 * coroutine, and a DataLoadedEvent is then posted on the main thread through EventBus. That load
 * can start from a delayed check after initViews, from the all-files settings screen returning
 * with request 2453, from refreshData, or from a grant of permission request 1. On Android 13 and
 * later it also asks for notification permission, and it may offer a set-default dialog.
 */
package com.briteto.pdfreader.ui.main

import android.Manifest
import android.content.ContentValues.TAG
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity2
import base.BaseFragment
import com.briteto.pdfreader.R
import com.briteto.pdfreader.WeatherApplication
import com.briteto.pdfreader.util.AppPrefs
import com.briteto.pdfreader.util.AppUtils
import app.ui.binding.ToolbarContainerBinding
import event.DataLoadedEvent
import app.dialog.HomeFragment
import app.dialog.SetDefaultDialog
import app.utils.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Calendar

class HomeActivity : BaseActivity2() {
    /**
     * Both arrays are lateinit and are filled by loadStrings, which initViews calls first; reading
     * either before that throws.
     */
    private lateinit var titles: Array<String>
    private lateinit var descriptions: Array<String>

    /**
     * Does nothing without storage permission, so no DataLoadedEvent is posted in that case.
     */
    private fun checkStorageData() {
        if(AppUtils.companion.hasStoragePermission(this)){
            Log.d(TAG, "CheckkkkData1")
            // Taken before the launch, so the logged duration covers the coroutine's dispatch as
            // well as loadFiles.
            val currentTime = System.currentTimeMillis()
            // DataLoadedEvent is posted on the main thread, and only after loadFiles has finished on
            // IO.
            CoroutineScope(Dispatchers.IO).launch {
                AppUtils.companion.loadFiles()
                Log.e("ddd", "query: " +(System.currentTimeMillis()-currentTime))
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(DataLoadedEvent())
                }
            }
        }
    }

    private fun loadStrings() {
        titles = resources.getStringArray(R.array.home_titles)
        descriptions = resources.getStringArray(R.array.home_descriptions)
    }

    /**
     * Runs the base setupWindow first, then lays content out under a transparent status bar and
     * requests dark status-bar icons through the light-status-bar flag.
     */
    private fun setupStatusBar() {
        super.setupWindow()
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun initViews() {
        loadStrings()
        setupStatusBar()
        // "yes" puts the banner in the toolbar's bannerContainer. Any other value, including the
        // "no" default when the key is unset, puts it in the content frame and hides the toolbar.
        if (AppPrefs.getInstance(this).getString("banner_collap", "no") == "yes") {
            loadBanner(binding.toolbar.bannerContainer)
        } else
        {
            loadBanner(binding.contentFrame)
            binding.toolbar.root.visibility = View.GONE
        }
        // The refresh runs 300 ms later on this thread's looper, after initViews returns, and only
        // with storage access; without it the lists keep their allow-access state.
        Handler().postDelayed({ checkStorageData() }, 300)
        try {
        // This request uses code 101, while onRequestPermissionsResult branches only on 1 and 121,
        // so this result takes no branch there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    101
                )
            }
        }
        }catch (ex:Exception){

        }
        // Offers to become the default PDF viewer when remote config asks for it and another app
        // opens PDFs now.
        if (AppPrefs.getInstance(this).getString("set_default", "no") == "yes" && !FileUtils.INSTANCE.isDefaultPdfViewer(this)) {
            val setDefaultDialog = SetDefaultDialog()
            // The dialog receives the path of simple.pdf after it has been copied from assets into
            // the cache.
            setDefaultDialog.setFilePath(FileUtils.INSTANCE.copyAssetToCache(this, "simple.pdf"))
            setDefaultDialog.show(supportFragmentManager, null)
        }
    }

    override fun getContainerId(): Int {
        return R.id.fragment_container
    }

    /**
     * Assigned in initContentView; initViews and onResume read it, so they need initContentView to
     * have run first.
     */
    private lateinit var binding: ToolbarContainerBinding
    override fun initContentView() {
        super.initContentView()
        binding = ToolbarContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    override fun initListeners() {
    }

    override fun getStartFragment(): BaseFragment<*> {
        return HomeFragment()
    }

    override fun initObservers() {
    }

    /**
     * On Android 11 and later it opens the per-app all-files-access screen with request 2453. If
     * that intent cannot start, it falls back to the general all-files-access screen, and if that
     * fails too, nothing happens. Below Android 11 it logs and calls checkStorageData, which loads
     * files only when permission is already held.
     */
    fun checkAllFilesPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
            WeatherApplication.logEvent("check_per_android12_main")
            try {
                val uri = Uri.parse("package:com.pdfreader.pdfviewer.fastpdfreader.pdf")
                startActivityForResult(
                    Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri),
                    2453
                )
            } catch (e: Exception) {
                try {
                    val i = Intent()
                    i.action = Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
                    startActivityForResult(i, 2453)
                } catch (ex: Exception) {
                }
            }
        } else { // Android 10 and below
            WeatherApplication.logEvent("check_per_android10_main")
            checkStorageData()
        }
    }

    /**
     * Loads files unconditionally, without checking storage permission, so callers decide when it
     * is appropriate.
     */
    fun refreshData() {
        // loadFiles completes before DataLoadedEvent is posted, and the event is posted from
        // the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            AppUtils.companion.loadFiles()
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(DataLoadedEvent())
            }
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not read; only the permission check decides whether files reload after
        // returning from settings.
        if (requestCode == 2453) {
            if (AppUtils.companion.hasStoragePermission(this)) {
                refreshData()
            }
        }



    }

    @Subscribe
    fun onUpdate(string:String){
    }
    /**
     * finishAffinity closes this activity together with the activities below it in the same task,
     * instead of only this one.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var date = Calendar.getInstance()
        val timeInMillis = date.timeInMillis
        Log.d(TAG, "Codeeee::: $requestCode")
        when (requestCode) {
            // The "PERMISSION_RESULT" intent is posted before the grant is checked, so subscribers
            // receive it whether the request was granted or denied. Only grantResults[0] is
            // inspected, and an empty array, as from a cancelled request, loads nothing.
            1 -> {
                EventBus.getDefault().post(Intent("PERMISSION_RESULT"))
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CoroutineScope(Dispatchers.IO).launch {
                        AppUtils.companion.loadFiles()
                        Log.d(TAG, "CheckkkkData2")
                        withContext(Dispatchers.Main) {
                            EventBus.getDefault().post(DataLoadedEvent())
                        }
                    }
                } else if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED ) {

                }
            }
            121 -> {
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Only the non-"yes" layout is reapplied on each resume; the toolbar banner is shown once,
        // in initViews.
        if(AppPrefs.getInstance(this).getString("banner_collap", "no") != "yes"){
            loadBanner(binding.contentFrame)
            binding.toolbar.root.visibility = View.GONE
        }
    }

}
