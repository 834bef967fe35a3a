/*
 * Shows the loaded files of one document type in a sortable list, with an optional native ad shown
 * in adContainer. Data comes from AppUtils.getLoadedFileList() into refreshFileList, which keeps
 * only the extensions for the TYPE argument, sorts by the current SortOption and hands the result
 * to a new FileListAdapter. The fields files, fileType, sortOption and adapter are shared by these
 * steps, so filterFilesByType must run before sortFiles. EventBus events trigger either a full
 * reload or only a redraw, and a pull-to-refresh asks HomeActivity to reload, then waits for
 * DataLoadedEvent. The ad loads only when two preference flags allow it, and its paid events are
 * reported for revenue tracking.
 */
package app.dialog

import base.BaseFragment
import event.FavoriteChangedEvent
import event.RecentFilesChangedEvent
import event.DataLoadedEvent
import event.FileRenamedEvent
import model.FileItem
import model.SortOption
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.adapter.FileListAdapter
import app.ui.binding.FileListBinding
import app.ui.binding.NativeAdWithIconBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.briteto.pdfreader.R
import com.briteto.pdfreader.WeatherApplication
import com.briteto.pdfreader.ui.main.HomeActivity
import com.briteto.pdfreader.util.AppPrefs
import com.briteto.pdfreader.util.AppUtils
import com.briteto.pdfreader.util.hide
import com.briteto.pdfreader.util.show
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

class FileListFragment : BaseFragment<FileListBinding>() {
    private var adapter: FileListAdapter? = null
    /**
     * Replaced on each refreshFileList. After filtering it is either a new list or the very list
     * returned by getLoadedFileList, and sortFiles then sorts that list in place.
     */
    private var files: ArrayList<FileItem>? = ArrayList()
    /**
     * Overwritten from the TYPE argument in refreshFileList, so this starting value applies only
     * until the first reload.
     */
    private var fileType: String? = "PDF"
    /**
     * Starts on key "dateAZ", which sortFiles orders newest first. The sort dialog replaces it
     * through setSortOption.
     */
    private var sortOption: SortOption? =
        SortOption("Date", "new to old", "dateAZ", true)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FileListBinding {
        return FileListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and unregistering in onDestroy keeps the subscriptions for the
        // fragment's whole life, not only while its view exists. The handlers reach views only
        // through binding?, which is null-safe.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad still on screen. Earlier ads are destroyed in onNativeAdLoaded when they
        // are replaced.
        EventBus.getDefault().unregister(this)
        nativeAd?.destroy()
    }

    /**
     * Holds the ad currently shown, so a newer load can destroy it before taking its place.
     */
    private var nativeAd: NativeAd? = null
    private val testAdUnitId = "ca-app-pub-3940256099942544/2247696110"
    private val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"

    @Subscribe
    fun onUpdate(event: DataLoadedEvent) {
        // Stops the pull-to-refresh spinner and the loading view before the list is rebuilt from
        // the new data.
        binding?.swipeRefresh?.isRefreshing = false
        binding?.loadingLayout?.hide()
        refreshFileList()
    }

    override fun initViews() {
        // With storage access the list is loaded at once. Without it the upgrade layout shows, whose
        // button asks HomeActivity for the all-files permission.
        if (AppUtils.companion.hasStoragePermission(activity)) {
            refreshFileList()
            binding?.upgradeLayout?.hide()
        } else {
            binding?.upgradeLayout?.show()
            binding?.emptyState?.root?.findViewById<View>(R.id.upgradeButton)
                ?.setOnClickListener { view: View -> requestAllFilesAccess(view) }
        }

        // Both preferences must agree: "native_home" must equal "yes" and the boolean "hehe" must
        // be true. Otherwise no ad request is made.
        if (AppPrefs.getInstance(activity).getString("native_home", "no").equals("yes") && AppPrefs.getInstance(
                activity
            ).getBoolean("hehe", false)
        ) {
            loadNativeAd()
        }
    }

    private fun loadNativeAd() {
        // The loader is tied to the activity and adUnitId, and forNativeAd routes each loaded ad
        // to onNativeAdLoaded.
        val builder = AdLoader.Builder(
            activity,
            adUnitId
        )
        builder.forNativeAd { nativeAd: NativeAd ->
            onNativeAdLoaded(nativeAd)
        }
        // Video ads start muted.
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        // The failure handler only reads the error fields, so a failed load leaves adContainer
        // unchanged.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                loadAdError.getDomain()
                // Gets the error code.
                loadAdError.getCode()

                // Gets an error message.
                loadAdError.getMessage()
            }
        }).build()

        // Sends one request per call. Each successful load replaces the ad shown.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    private fun onNativeAdLoaded(nativeAd: NativeAd) {

        // Any exception below is caught and ignored, so the fragment goes on without the ad.
        try {
            // Check if the activity context is valid
            if (activity.isDestroyed || activity.isFinishing || activity.isChangingConfigurations) {
                // If not, destroy the loaded ad and stop
                nativeAd.destroy()
                return
            }

            // Set the paid event listener
            nativeAd.setOnPaidEventListener { adValue: AdValue ->
                this@FileListFragment.reportAdRevenue(
                    adValue
                )
            }

            // Destroy the previous native ad if exists
            this@FileListFragment.nativeAd?.destroy()
            // The new ad is stored only after the old one is destroyed, so onDestroy later frees
            // the ad that is actually shown.
            this@FileListFragment.nativeAd = nativeAd

            // Inflate the ad view with binding
            val adBinding = NativeAdWithIconBinding.inflate(layoutInflater)

            // Populate ad view
            populateNativeAdView(nativeAd, adBinding)

            // Remove existing views from adContainer before adding the new view
            binding?.adContainer?.removeAllViews()

            // Add the new ad view
            binding?.adContainer?.addView(adBinding.root)

        } catch (e: Exception) {
            // Ignored
        }
    }

    /**
     * Reports ad revenue to Adjust.
     *
     * @param adValue The ad value containing revenue details.
     */
    private fun reportAdRevenue(adValue: AdValue) {
        // Tracking errors are only printed, so a failed report never interrupts the ad itself.
        try {
            // Accumulate ad revenue in the application
            WeatherApplication.accumulateAdRevenue(
                adValue.valueMicros.toDouble(),
                adValue.currencyCode
            )

            // Create AdjustAdRevenue object
            val revenue = AdjustAdRevenue("admob_sdk")
            // Converts micros to currency units: a valueMicros of 1500000 becomes 1.5 in
            // adValue.currencyCode.
            revenue.setRevenue(
                adValue.valueMicros / 1000000.0,
                adValue.currencyCode
            )

            // Track ad revenue
            Adjust.trackAdRevenue(revenue)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the binding's views from the ad's assets and registers them with the NativeAdView as
     * asset views before setNativeAd attaches the ad.
     */
    private fun populateNativeAdView(nativeAd: NativeAd, adBinding: NativeAdWithIconBinding) {
        // Set the media view
        val adView: NativeAdView = adBinding.rootNative
        adView.setMediaView(adBinding.mediaView)

        // Set other ad assets
        adView.setHeadlineView(adBinding.callToActionView)
        adView.setBodyView(adBinding.headlineView)
        adView.setCallToActionView(adBinding.bodyText)
        adView.setIconView(adBinding.iconView)


        adBinding.callToActionView.setText(nativeAd.getHeadline())
        adBinding.bodyText.setText(nativeAd.getCallToAction())

        nativeAd.mediaContent?.let { adBinding.mediaView.setMediaContent(it) }


        // Body and icon are optional. A missing one hides its view, so no content from a previous
        // ad remains visible.
        if (nativeAd.getBody() == null) {
            adBinding.headlineView.visibility = View.GONE
        } else {
            adBinding.headlineView.visibility = View.VISIBLE
            adBinding.headlineView.setText(nativeAd.getBody())
        }

        if (nativeAd.getIcon() == null) {
            adBinding.iconView.visibility = View.GONE
        } else {
            adBinding.iconView.setImageDrawable(nativeAd.getIcon()?.getDrawable())
            adBinding.iconView.visibility = View.VISIBLE
        }


        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd)


        // Get the video controller for the ad, if there is one.
        val vc = nativeAd.mediaContent?.videoController

        // Callbacks are set only when the media holds video. onVideoEnd does nothing beyond the
        // default.
        if (vc != null && nativeAd.mediaContent?.hasVideoContent() == true) {
            vc.videoLifecycleCallbacks =
                object : VideoController.VideoLifecycleCallbacks() {
                    override fun onVideoEnd() {
                        super.onVideoEnd()
                    }
                }
        }
    }

    override fun bindListeners() {
        // The spinner started by this gesture is cleared in onUpdate(DataLoadedEvent).
        binding?.swipeRefresh?.setOnRefreshListener { this.onRefreshRequested() }
        // Opens SortDialog on the current sort option.
        binding?.sortButton
            ?.setOnClickListener { view: View -> showSortDialog(view) }
    }

    /**
     * Only asks HomeActivity to reload. The cast throws ClassCastException if the fragment sits in
     * any other activity.
     */
    private fun onRefreshRequested() {
        (activity as HomeActivity).refreshData()
    }

    private fun showSortDialog(view: View) {
        val dialog = SortDialog()
        // The dialog starts on the current option. A choice stores it and re-sorts the current
        // list without reloading files.
        dialog.setSelectedOption(sortOption)
        dialog.setListener(object : SortDialog.SortListener {
            override fun onOptionSelected(sort: SortOption) {
                setSortOption(sort)
                sortFiles()
            }
        })
        dialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Delegates the permission request to HomeActivity, which the cast requires as host.
     */
    private fun requestAllFilesAccess(view: View?) {
        (activity as HomeActivity).checkAllFilesPermission()
    }

    private fun filterFilesByType() {
        try {
            // A null or empty list is left as it is, so refreshFileList still shows a count of 0.
            if (files == null || (files?.size ?: 0) <= 0) {
                return
            }
            // filterTo builds a new list, so the list from AppUtils.getLoadedFileList() is not changed.
            // Extensions are compared exactly and case-sensitively, so "PDF" does not match "pdf".
            files = if ((fileType == "PDF"))  {
                files
                    ?.filterTo(ArrayList()) { obj: FileItem -> obj.extension == "pdf" }
            } else {
                files
            }

            // The five checks run in turn, but fileType can match at most one of them. For any
            // other value, null included, files keeps every item.
            files = if ((fileType == "WORD")) {
                files?.filterTo(ArrayList()) { obj: FileItem ->
                    (obj.extension == "doc") || (obj.extension == "docx")
                }
            } else {
                files
            }

            files = if ((fileType == "EXCEL")) {
                files?.filterTo(ArrayList()) { obj: FileItem ->
                    (obj.extension == "xlsx") || (obj.extension == "xls")
                }
            } else {
                files
            }

            files = if ((fileType == "PPT")) {
                files?.filterTo(ArrayList()) { obj: FileItem ->
                    (obj.extension == "ppt") || (obj.extension == "pptx")
                }
            } else {
                files
            }

            files = if ((fileType == "TXT")) {
                files?.filterTo(ArrayList()) { obj: FileItem -> obj.extension == "txt" }
            } else {
                files
            }
        } catch (e: Exception) {
        }
    }

    fun setSortOption(sortOption: SortOption?) {
        // Only stores the option. Callers must call sortFiles to apply it, as showSortDialog does.
        this.sortOption = sortOption
    }

    /**
     * Reloads all files, then filters and sorts them. The files!! calls below throw if
     * AppUtils.getLoadedFileList() returns null. With no arguments, fileType becomes null and nothing is
     * filtered.
     */
    fun refreshFileList() {
        // The arguments come from newInstance and supply TYPE.
        val arguments: Bundle? = getArguments()
        files = AppUtils.companion.getLoadedFileList()
        fileType = arguments?.getString("TYPE")
        filterFilesByType()
        sortFiles()
        adapter = FileListAdapter(activity!!, this.files!!)
        binding?.recyclerView?.setAdapter(adapter)
        // Example: three files after filtering give countText "3 " followed by the R.string.files
        // text.
        binding?.countText
            ?.setText(files!!.size.toString() + " " + (activity.getResources().getString(R.string.files)))
        // An empty result swaps the list view for emptyLayout.
        if (files!!.size == 0) {
            binding?.emptyLayout?.show()
            binding?.recyclerView?.hide()
        } else {
            binding?.emptyLayout?.hide()
            binding?.recyclerView?.show()
        }
        // Files were read by this point, so the upgrade layout is hidden even when the reload came
        // from an event.
        binding?.upgradeLayout?.hide()
    }

    fun sortFiles() {
        // A null option or an unknown key leaves the order as it is, but a new adapter is still
        // set.
        val sortType = sortOption?.key
        if (sortType != null) {
            when (sortType) {
                "dateAZ" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            // compareValues puts null before any non-null value. Under the
                            // reversed comparators (dateAZ, nameZA, sizeZA), items with a null
                            // field go last.
                            return compareValues(file2.date, file1.date)
                        }
                    })
                }

                "dateZA" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            return compareValues(file1.date, file2.date)
                        }
                    })
                }

                "nameAZ" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            // Uses the natural order of the name field's type, via its compareTo.
                            return compareValues(file1.name, file2.name)
                        }
                    })
                }

                "nameZA" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            return compareValues(file2.name, file1.name)
                        }
                    })
                }

                "sizeAZ" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            // sizeAZ puts the smallest file first, and sizeZA below reverses it.
                            return compareValues(file1.size, file2.size)
                        }
                    })
                }

                "sizeZA" -> if (files!!.size > 1) {
                    files!!.sortWith(object : Comparator<FileItem> {
                        override fun compare(file1: FileItem, file2: FileItem): Int {
                            return compareValues(file2.size, file1.size)
                        }
                    })
                }
            }
        }
        // The sort changed the list in place, so a new adapter over it makes the RecyclerView
        // redraw in the new order.
        adapter = FileListAdapter(activity!!, this.files!!)
        binding?.recyclerView?.setAdapter(adapter)
    }

    override fun onFirstShow() {
    }

    override fun onHide() {
    }

    @Subscribe
    fun onUpdate(event: FavoriteChangedEvent) {
        // A favorite change alters only item state, so the current adapter redraws without
        // reloading or re-sorting.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
    }


    /**
     * A rename changed the item in place; the list is filtered and sorted again under its new name.
     */
    @Subscribe
    fun onUpdate(event: FileRenamedEvent) {
        refreshFileList()
    }

    @Subscribe
    fun onUpdate(event: RecentFilesChangedEvent) {
        // Same redraw as for favorites: the recent-files change needs no reload.
        if (adapter != null) {
            adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * The argument is stored under "TYPE", which refreshFileList reads. "PDF", "WORD",
         * "EXCEL", "PPT" and "TXT" select a filter, and any other value shows every file.
         */
        fun newInstance(argument: String): FileListFragment {
            val fileListFragment = FileListFragment()
            val args = Bundle()
            args.putString("TYPE", argument)
            fileListFragment.setArguments(args)
            return fileListFragment
        }
    }
}
