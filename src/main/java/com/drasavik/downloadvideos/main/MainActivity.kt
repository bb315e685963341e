package com.drasavik.downloadvideos.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.webkit.ValueCallback
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.recyclerview.widget.RecyclerView

import app.actions.InterstitialAdManager
import app.actions.hideKeyboard
import app.actions.isAlreadyPurchased
import app.actions.loadNativeAd
import app.actions.loadNativeAdWithCallback
import app.actions.openPurchaseScreen
import app.actions.showAdmobInterstitial
import app.bookmarks.BookmarkDatabaseHelper
import app.bookmarks.HistoryAdapter
import app.bookmarks.HistoryItem
import app.browser.BrowserEvents
import app.browser.BrowserManager
import app.browser.BrowserWindow
import app.browser.TabsAdapter
import app.browser.menu.BookmarkActionListener
import app.browser.menu.BookmarkDeleteListener
import app.browser.menu.DrawerClickListener
import app.browser.menu.ExitDialogListener
import app.browser.menu.HomeTab
import app.browser.menu.MainDialogListener
import app.browser.menu.PageListenerAdapter
import app.browser.menu.RateDialogListener
import app.browser.menu.SearchEditorActionListener
import app.browser.menu.SiteClickListener
import app.browser.menu.SiteSelectListener
import app.browser.menu.TabAdapter
import app.browser.menu.TabSelectListener
import app.browser.menu.TabSelectionListener
import app.browser.menu.UrlEditorActionListener
import app.browser.tabs.PopupMenuHelper
import app.browser.tabs.PopupMenuModel
import app.dialog.DialogModel
import app.dialog.ExitDialog
import app.dialog.RateUsDialog
import app.dialog.RatingDialog
import app.dialog.WaitDialog
import app.download.list.DownloadsFragment
import app.download.list.SavedFragment
import app.favorites.FavoritesFragment
import app.sites.SiteAdapter
import app.sites.SiteModel
import app.tutorial.TutorialPrefs

import com.google.android.gms.ads.nativead.NativeAd

import com.google.android.material.tabs.TabLayout
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuBaseAdapter
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Also serves as the click listener and the BrowserEvents listener. Every lateinit field is set in
 * onCreate, so the other methods and the companion helpers need onCreate to have run first.
 */
class MainActivity : AppCompatActivity(), View.OnClickListener, BrowserEvents.Listener {
    /**
     * Taken from the launching intent's data in onCreate; onStart loads it and sets it back to
     * null.
     */
    var initialUri: Uri? = null
    /**
     * Pending WebView file-chooser callback; onActivityResult gives it one value for
     * FILE_CHOOSER_REQUEST and then sets it to null.
     */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Four entries in bottom-tab order; the entry at defaultTabIndex (0, "Home") is marked
     * selected in onCreate before TabAdapter receives the list.
     */
    @JvmField
    val tabItems = arrayListOf(
        HomeTab("Home", R.drawable.ic_home_s_n, R.drawable.ic_home_us_n),
        HomeTab("Progress", R.drawable.ic_progress_s_n, R.drawable.ic_progress_us_n),
        HomeTab("Saved", R.drawable.ic_saved_s_n, R.drawable.ic_saved_us_n),
        HomeTab("Favorites", R.drawable.ic_favorite_s_n, R.drawable.ic_favorite_us_n)
    )
    lateinit var browserWindowManager: BrowserManager
    /**
     * Assigned each time showExitDialog runs.
     */
    lateinit var customDialog: RatingDialog
    /**
     * Source of the rows that loadBookmarks reads; its oidListener is bound to this activity in
     * onCreate.
     */
    lateinit var bookmarkDbHelper: BookmarkDatabaseHelper
    /**
     * Starts empty; refreshTabAdapter fills it from the open windows, and the right drawer shows
     * it when updateBookmarkPanel is called with isBookmarksPage false.
     */
    private lateinit var tabsAdaptor: TabsAdapter
    lateinit var bookmarksAdaptor: HistoryAdapter
    /**
     * The three section fragments are created once in onCreate and re-added by the show methods
     * under fixed tags.
     */
    private lateinit var downloadsFragment: DownloadsFragment
    private lateinit var savedFragment: SavedFragment
    private lateinit var favoritesFragment: FavoritesFragment
    /**
     * Not cancelable by the user; handleMenuItemClick dismisses it when a site carries the
     * close-window title.
     */
    private lateinit var progressDialog: WaitDialog
    /**
     * Assigned only in onBackPressed when alreadyRated is false, so getRateUsDialog throws
     * UninitializedPropertyAccessException if it is called before that.
     */
    lateinit var rateUsDialogNew: RateUsDialog
    /**
     * Both menus are built by PopupMenuHelper from an integer menu resource and the same item
     * layout.
     */
    lateinit var browserPowerMenu: CustomPowerMenu<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>>
    lateinit var morePowerMenu: CustomPowerMenu<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>>
    /**
     * Opened on the "DefaultBrowser" preferences file; defaultTitle and alreadyRated are read from
     * it.
     */
    lateinit var mainPrefs: SharedPreferences
    lateinit var tabFragmentAdaptor: TabAdapter

    @JvmField
    var bookmarks: ArrayList<HistoryItem> = arrayListOf()
    @JvmField
    var defaultTitle: String = ""
    @JvmField
    var exitNativeAd: NativeAd? = null
    @JvmField
    var alreadyRated: Boolean = false
    /**
     * Backs findViewCached. Kotlin's getOrPut treats a stored null as absent, so an id that finds
     * no view is looked up again on the next call.
     */
    private val viewCache = HashMap<Int, View?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first, because every findViewById below reads the home layout.
        setContentView(R.layout.home)

        // The "web" box and the "urlBox" box get different editor-action listeners, so the Enter
        // key is handled by separate code for each box.
        findViewById<EditText>(R.id.web)!!.setOnEditorActionListener(UrlEditorActionListener(this))
        findViewById<EditText>(R.id.urlBox)!!.setOnEditorActionListener(
            SearchEditorActionListener(this)
        )
        // Added in the commit below with container id 0, so the fragment manager holds it under
        // the tag "BM" without putting it in a view container.
        browserWindowManager = BrowserManager()

        initialUri = intent.data
        progressDialog = WaitDialog(this).apply { setCancelable(false) }

        downloadsFragment = DownloadsFragment()
        savedFragment = SavedFragment()
        favoritesFragment = FavoritesFragment()

        // Taps on the home site grid go to SiteSelectListener.
        findViewById<RecyclerView>(R.id.homeSites)!!.adapter =
            SiteAdapter(this, SiteSelectListener(this))
        browserPowerMenu = PopupMenuHelper.createPowerMenu(
            this, resources.getInteger(R.integer.menu_browser), R.layout.more_icon_items
        )
        morePowerMenu = PopupMenuHelper.createPowerMenu(
            this, resources.getInteger(R.integer.menu_more), R.layout.more_icon_items
        )

        supportFragmentManager.commit {
            add(0, browserWindowManager, "BM")
        }
        // The instance is not kept; only its constructor's work matters here.
        TutorialPrefs(this)

        // The boolean is true for the text items inside the drawer and false for the toolbar
        // icons; DrawerClickListener decides what it changes.
        findViewById<ImageView>(R.id.menuIcon)!!.setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.menuIcon2)!!.setOnClickListener(DrawerClickListener(this, false))
        findViewById<TextView>(R.id.goToHomeDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<TextView>(R.id.privacyPolicyDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<TextView>(R.id.shareAppDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<TextView>(R.id.goToSavedDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<TextView>(R.id.rateUsDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<TextView>(R.id.settingsDrawer)!!
            .setOnClickListener(DrawerClickListener(this, true))
        findViewById<ImageView>(R.id.goToSubscriptionMain)!!
            .setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.deleteAllBookmarks)!!
            .setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.moreIconMain)!!
            .setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.rateUsMain)!!
            .setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.goButton)!!.setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.goButton2)!!.setOnClickListener(DrawerClickListener(this, false))
        findViewById<ImageView>(R.id.moreIcon2)!!.setOnClickListener(DrawerClickListener(this, false))
        bookmarkDbHelper = BookmarkDatabaseHelper(this).apply {
            oidListener = BookmarkDeleteListener(this@MainActivity)
        }

        // The adapter starts with an empty list, and loadBookmarks fills it once the database has
        // been read.
        bookmarks = arrayListOf()
        bookmarksAdaptor =
            HistoryAdapter(BookmarkActionListener(this), arrayListOf())
        findViewById<RecyclerView>(R.id.bookmarkRecyclerView)!!.adapter = bookmarksAdaptor
        // Needs bookmarkDbHelper and bookmarksAdaptor, which is why it runs after both are
        // assigned.
        loadBookmarks()

        tabsAdaptor =
            TabsAdapter(PageListenerAdapter(this), arrayListOf())

        // Non-purchasers get a launch interstitial and a request for the exit-screen native ad.
        // Purchasers keep exitNativeAd null, so back falls through to showExitDialog.
        if (!isAlreadyPurchased(this@MainActivity)) {
            showAdmobInterstitial(this@MainActivity)
            loadNativeAdWithCallback(
                SiteClickListener(this),
                this@MainActivity,
                resources.getString(R.string.native_ad_exit)
            )
        } else {
            exitNativeAd = null
        }

        // The home native-ad slot is hidden for purchasers and filled from the native_ad_home unit
        // otherwise.
        if (isAlreadyPurchased(this)) {
            findViewById<FrameLayout>(R.id.mainNativeAdLayoutHolder)!!.visibility = View.GONE
        } else {
            loadNativeAd(
                this, findViewById<FrameLayout>(R.id.mainNativeAdLayoutHolder)!!, R.layout.native_ad_layout_main,
                resources.getString(R.string.native_ad_home)
            )
        }

        mainPrefs = getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE)
        defaultTitle =
            mainPrefs.getString("default_Tittle", resources.getString(R.string.google_url))
                .toString()
        alreadyRated = mainPrefs.getBoolean("alreadyRated", false)
        // The subscription icon is hidden once the user has purchased.
        if (isAlreadyPurchased(this)) {
            findViewById<ImageView>(R.id.goToSubscriptionMain)!!.visibility = View.GONE
        }
        // addTab's second argument is setSelected, and it is evaluated before the tab is added:
        // for Home, tabCount is 0, so it is true; the next three see 1, 2 and 3, so only Home
        // starts selected, which matches its selected-style icon.
        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(
            findViewById<TabLayout>(R.id.tabLayout)!!.newTab()
                .also {
                    it.customView = createTabView(
                        R.drawable.ic_home_selected_new, true
                    )
                }, findViewById<TabLayout>(R.id.tabLayout)!!.tabCount == 0
        )
        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(
            findViewById<TabLayout>(R.id.tabLayout)!!.newTab()
                .also {
                    it.customView = createTabView(
                        R.drawable.ic_progress_un_selected_new, false
                    )
                }, findViewById<TabLayout>(R.id.tabLayout)!!.tabCount == 0
        )
        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(
            findViewById<TabLayout>(R.id.tabLayout)!!.newTab()
                .also {
                    it.customView = createTabView(
                        R.drawable.ic_download_un_selected_new, false
                    )
                }, findViewById<TabLayout>(R.id.tabLayout)!!.tabCount == 0
        )
        findViewById<TabLayout>(R.id.tabLayout)!!.addTab(
            findViewById<TabLayout>(R.id.tabLayout)!!.newTab()
                .also {
                    it.customView = createTabView(
                        R.drawable.ic_favorite_un_selected_new, false
                    )
                }, findViewById<TabLayout>(R.id.tabLayout)!!.tabCount == 0
        )

        // Tab changes after setup go to TabSelectionListener.
        findViewById<TabLayout>(R.id.tabLayout)!!.addOnTabSelectedListener(
            TabSelectionListener(this)
        )

        // Must happen before TabAdapter is built, so the adapter's first bind shows the Home entry
        // as selected.
        tabItems[defaultTabIndex].selected = true
        tabFragmentAdaptor = TabAdapter(TabSelectListener(this), tabItems, this)
        findViewById<RecyclerView>(R.id.rvFragmentTabs)!!.adapter = tabFragmentAdaptor
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with a pending callback gives a one-element array; any other result code
        // sends null. Both paths clear the callback, so a later result cannot reach a chooser that
        // has already been answered.
        if (requestCode == BrowserWindow.FILE_CHOOSER_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                if (fileChooserCallback != null) {
                    var resultArray: Array<Uri>? = null
                    try {
                        // Uri.parse throws when there is no data or dataString is null; the catch
                        // leaves resultArray null, and null is what a WebView file chooser callback
                        // takes as "nothing chosen".
                        resultArray = arrayOf(Uri.parse(data?.dataString))
                    } catch (_: Exception) {
                    }

                    fileChooserCallback!!.onReceiveValue(resultArray)
                    fileChooserCallback = null
                }
            } else {
                fileChooserCallback?.let {
                    it.onReceiveValue(null)
                    fileChooserCallback = null
                }
            }
        }

        // After a download operation returns OK, non-purchasers see an interstitial and the bottom
        // bar jumps to index 1, the progress tab.
        if (requestCode == resources.getInteger(R.integer.downloadOperationUnique) && resultCode == Activity.RESULT_OK) {
            if (!isAlreadyPurchased(this)) {
                showAdmobInterstitial(this)
            }
            findViewById<TabLayout>(R.id.tabLayout)!!.selectTab(findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1))
        }

        // The chosen history URL arrives in an extra keyed by the historyUrl string resource;
        // loadUrl then normalizes it and checks the network.
        if (requestCode == resources.getInteger(R.integer.historyOpenUnique) && resultCode == Activity.RESULT_OK && data != null) {
            val historyUrl = data.getStringExtra(resources.getString(R.string.historyUrl))
            if (historyUrl != null) {
                loadUrl(historyUrl)
            }
        }

    }

    /**
     * Checks run in this order: a fragment tagged "updateSourcePage", the left drawer, the right
     * drawer, a visible downloads or saved section, the current browser window, and last the exit
     * or rate dialog. The first match handles the press.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag("updateSourcePage") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("updateSourcePage")!!)
            }
            return
        } else if (isLeftDrawerOpen()) {
            closeLeftDrawer()
        } else if (isRightDrawerOpen()) {
            closeRightDrawer()
        } else {
            if (downloadsFragment.isVisible || savedFragment.isVisible) {
                findViewById<TabLayout>(R.id.tabLayout)!!.selectTab(findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(0))
                return
            }
            // A non-null callback is taken to be a BrowserWindow. Back walks its WebView history;
            // when there is no history left, the window itself is removed. resetToHome clears this
            // callback.
            if (MyApp.instance.mainActivityCallback != null) {
                val windowPage = MyApp.instance.mainActivityCallback as BrowserWindow?
                if (windowPage!!.webView.canGoBack()) {
                    windowPage.webView.goBack()
                } else {
                    if (windowPage.mainActivity.browserPowerMenu.isShowing) {
                        windowPage.mainActivity.browserPowerMenu.dismiss()
                    }
                    windowPage.mainActivity.browserWindowManager.removeWindow(windowPage, false)
                }
                return
            }
            // Rated users see the ad-backed ExitDialog when they are not purchasers and an exit ad
            // has loaded, and the plain exit dialog otherwise. Unrated users get the rate-us
            // dialog instead.
            if (alreadyRated) {
                if (!isAlreadyPurchased(this@MainActivity) && exitNativeAd != null) {
                    ExitDialog(
                        this,
                        this,
                        exitNativeAd!!,
                        ExitDialogListener(this)
                    ).show()
                } else {
                    showExitDialog()
                }
            } else {
                rateUsDialogNew = RateUsDialog(this, RateDialogListener(this, false))
                rateUsDialogNew.show()
            }
        }
    }

    override fun onClick(view: View) {
        if (currentFocus != null) {
            hideKeyboard(
                this@MainActivity,
                currentFocus!!.windowToken
            )
            var url = findViewById<EditText>(R.id.urlBox)!!.text.toString()

            if (Patterns.WEB_URL.matcher(url).matches()) {
                // The prefix test also passes "https" addresses unchanged, since they start with
                // "http".
                if (!url.startsWith("http")) {
                    url = "http://$url"
                }
            } else {
                url = "https://google.com/search?q=" + Uri.encode(url)
            }

            browserWindowManager.loadUrl(url)
        }
    }

    /**
     * Stores the callback on the application object, so it outlives this activity instance; null
     * means no current window.
     */
    fun setActivityCallback(callback: ActivityCallback?) {
        MyApp.instance.mainActivityCallback = callback
    }

     fun showExitDialog() {
        // MainDialogListener handles the dialog's buttons; the dialog kind comes from the
        // exitDialog integer resource.
        customDialog = RatingDialog(
            DialogModel(
                this@MainActivity, MainDialogListener(this@MainActivity),
                resources.getString(R.string.exit_dialog_heading), 0,
                resources.getInteger(R.integer.exitDialog), arrayListOf()
            )
        )
        customDialog.show()
    }

     /**
      * The adapter is first filled with the open windows; for the Home index it is then emptied.
      * For example, position = 0 leaves an empty list, while position = 2 keeps the current windows.
      */
     fun selectTab(position: Int) {
        refreshTabAdapter()
        when (position) {
            defaultTabIndex -> tabsAdaptor.updateTabs(arrayListOf())
        }
    }

     fun refreshTabAdapter() {
        // Hands the manager's current window list to the adapter as it is, so the drawer lists the
        // open windows.
        val windows = browserWindowManager.windows
        tabsAdaptor.updateTabs(windows)
    }

     /**
      * Each remove helper looks the fragment up by tag and does nothing when none is attached. The
      * tags must match the ones the show methods use; note "FavoriteFragment", not
      * "FavoritesFragment".
      */
     fun removeDownloadsFragment() {
        if (supportFragmentManager.findFragmentByTag("DownloadsFragment") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("DownloadsFragment")!!)
            }
        }
    }

     fun removeFavoritesFragment() {
        if (supportFragmentManager.findFragmentByTag("FavoriteFragment") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("FavoriteFragment")!!)
            }
        }
    }

     fun removeSavedFragment() {
        if (supportFragmentManager.findFragmentByTag("SavedFragment") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("SavedFragment")!!)
            }
        }
    }

    private fun removeWhatsappFragment() {
        if (supportFragmentManager.findFragmentByTag("WhatsappFragment") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("WhatsappFragment")!!)
            }
        }
    }

    private fun removeAllVideosFragment() {
        if (supportFragmentManager.findFragmentByTag("AllVideosFragment") != null) {
            supportFragmentManager.commit {
                remove(supportFragmentManager.findFragmentByTag("AllVideosFragment")!!)
            }
        }
    }

     /**
      * Section keys other than the four listed are ignored. openUrlWithAd passes its url argument
      * here as the key.
      */
     fun navigateToSection(section: String) {
        when (section) {
            "goToHome" -> resetToHome()
            "goToSaved" -> showSavedFragment()
            "goToDownloads" -> showDownloadsFragment()
            "goToFavorites" -> showFavoritesFragment()
        }
    }

     /**
      * Returns everything to the home state: empty URL box, no browser windows, home bar shown,
      * all five tagged fragments removed, and the shared window callback cleared so back no longer
      * targets a window.
      */
     fun resetToHome() {
        findViewById<EditText>(R.id.urlBox)!!.setText("")
        browserWindowManager.closeAllWindows()
        setHomeBarVisible(true)
        removeDownloadsFragment()
        removeAllVideosFragment()
        removeSavedFragment()
        removeWhatsappFragment()
        removeFavoritesFragment()
        setActivityCallback(null)
    }

     /**
      * GravityCompat.END is the right edge in left-to-right layouts and the left edge in
      * right-to-left ones.
      */
     fun isRightDrawerOpen(): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer)!!
        return drawer.isDrawerOpen(GravityCompat.END)
    }

     fun isLeftDrawerOpen(): Boolean {
        val drawer = findViewById<DrawerLayout>(R.id.drawer)!!
        return drawer.isDrawerOpen(GravityCompat.START)
    }

     /**
      * Runs on the main dispatcher and reads every row and column of the bookmark table. Each row
      * becomes a HistoryItem, and rows of type "folder" get a folder icon and no url. The adapter
      * receives the whole list in invokeOnCompletion, after the coroutine ends.
      */
     fun loadBookmarks() {
        CoroutineScope(Dispatchers.Main).launch {
            bookmarks = arrayListOf()
            val cursor =
                bookmarkDbHelper.database.query(
                    bookmarkDbHelper.tableName,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
            while (cursor.moveToNext()) {
                val item = HistoryItem()
                item.type = cursor.getString(cursor.getColumnIndex("type"))
                item.title =
                    cursor.getString(cursor.getColumnIndex("title"))
                if (item.type == "folder") {
                    item.icon = ContextCompat.getDrawable(
                        this@MainActivity,
                        R.drawable.ic_folder_24dp
                    )
                } else {
                    // A non-null icon blob is decoded as a bitmap; a null blob falls back to the
                    // generic bookmark icon.
                    val blob = cursor.getBlob(cursor.getColumnIndex("icon"))
                    if (blob != null) {
                        val image = BitmapFactory.decodeByteArray(blob, 0, blob.size)
                        item.icon = BitmapDrawable(resources, image)
                    } else {
                        item.icon = ContextCompat.getDrawable(
                            this@MainActivity,
                            R.drawable.ic_bookmark_24dp
                        )
                    }
                    // The bookmark link is kept in the url field of HistoryItem.
                    item.url = cursor.getString(cursor.getColumnIndex("link"))
                }
                bookmarks.add(item)
            }
            // Closed only after the loop has read every row.
            cursor.close()
        }.invokeOnCompletion {
            bookmarksAdaptor.setBookmarks(bookmarks)
        }
    }

     /**
      * Other sections are removed before the add is committed. Windows are closed and the fragment
      * is added only when it is neither found by tag nor already added, so a repeat call leaves
      * the current screen alone.
      */
     fun showDownloadsFragment() {
        setHomeBarVisible(true)
        removeAllVideosFragment()
        removeSavedFragment()
        removeFavoritesFragment()
        if (supportFragmentManager.findFragmentByTag("DownloadsFragment") == null && !downloadsFragment.isAdded) {
            browserWindowManager.closeAllWindows()
            supportFragmentManager.commit {
                add(R.id.main, downloadsFragment, "DownloadsFragment")
            }
        }
    }

     /**
      * Same steps as showDownloadsFragment but checks only the tag; the fragment is stored under
      * "FavoriteFragment".
      */
     fun showFavoritesFragment() {
        setHomeBarVisible(true)
        removeAllVideosFragment()
        removeDownloadsFragment()
        removeSavedFragment()
        if (supportFragmentManager.findFragmentByTag("FavoriteFragment") == null) {
            browserWindowManager.closeAllWindows()
            supportFragmentManager.commit {
                add(R.id.main, favoritesFragment, "FavoriteFragment")
            }
        }
    }

     /**
      * Closes the left drawer, normalizes the address as onClick does, then checks the network.
      * With a network, the browser bar replaces the home bar, the box shows the final address and
      * BrowserManager loads it. Without one, only a toast appears and the bars stay as they were.
      */
     fun loadUrl(url: String?) {
        closeLeftDrawer()
        var address = url
        if (Patterns.WEB_URL.matcher(address).matches()) {
            if (!address!!.startsWith("http")) {
                address = "http://$address"
            }
        } else {
            address = "https://google.com/search?q=" + Uri.encode(address)
        }

        if (isNetworkAvailable()) {
            setHomeBarVisible(false)
            setUrlBoxText(address)
            browserWindowManager.loadUrl(address)
        } else {
            showToast(R.string.no_network_found)
        }
    }

     /**
      * Same pattern as favorites, under the tag "SavedFragment".
      */
     fun showSavedFragment() {
        setHomeBarVisible(true)
        removeAllVideosFragment()
        removeDownloadsFragment()
        removeFavoritesFragment()
        if (supportFragmentManager.findFragmentByTag("SavedFragment") == null) {
            browserWindowManager.closeAllWindows()
            supportFragmentManager.commit {
                add(R.id.main, savedFragment, "SavedFragment")
            }
        }
    }

     /**
      * The home bar and the browser bar are always set to opposite visibility, so exactly one of
      * them shows.
      */
     fun setHomeBarVisible(visible: Boolean) {
        if (visible) {
            findViewById<ConstraintLayout>(R.id.homeBar)!!.visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.browserBar)!!.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.homeBar)!!.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.browserBar)!!.visibility = View.VISIBLE
        }
    }

     fun showToast(messageId: Int) {
        Toast.makeText(this, resources.getString(messageId), Toast.LENGTH_SHORT).show()
    }

    /** Looks a view up once and keeps it for later calls. */
    fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

     fun setUrlBoxText(url: String?) {
        findViewById<EditText>(R.id.urlBox)!!.setText(url)
    }

    /** Loads url in the window on screen, which is the newest one. */
    fun loadUrlInCurrentTab(url: String) {
        setUrlBoxText(url)
        browserWindowManager.windows.last().webView.loadUrl(url)
    }

     /**
      * Both close methods check first, so calling them when the drawer is already shut changes
      * nothing.
      */
     fun closeRightDrawer() {
        if (isRightDrawerOpen()) {
            findViewById<DrawerLayout>(R.id.drawer)!!.closeDrawer(GravityCompat.END)
        }
    }

     fun closeLeftDrawer() {
        if (isLeftDrawerOpen()) {
            findViewById<DrawerLayout>(R.id.drawer)!!.closeDrawer(GravityCompat.START)
        }
    }

     /**
      * Removes the newest window and calls itself again while any window remains. It stops only
      * once the list is empty, which needs removeWindow to take the window out of
      * browserWindowManager.windows.
      */
     fun goBackBrowserWindows() {
        val windows = browserWindowManager.windows
        if (windows.size > 0) {
            browserWindowManager.removeWindow(windows[windows.size - 1], false)
            goBackBrowserWindows()
        }
    }

    /**
     * Loads the launch Uri once, on the first start; later starts keep the page the user is on.
     */
    override fun onStart() {
        super.onStart()
        if (initialUri != null) {
            browserWindowManager.loadUrl(initialUri.toString())
            initialUri = null
        }
    }

    /**
     * Has no members; the only place this file reads a stored callback, onBackPressed, casts it to
     * BrowserWindow.
     */
    interface ActivityCallback

    /**
     * Inflated without a parent, which is why the lint warning is suppressed. Only one of the two
     * image views is visible, and the icon goes into that one.
     */
    @SuppressLint("InflateParams")
    private fun createTabView(icon: Int, selection: Boolean): View {
        val customView = layoutInflater.inflate(R.layout.tab_item_view, null, false)
        val imageTabSelected = customView.findViewById<ImageView>(R.id.imageViewTabSelected)!!
        val imageTabUnSelected = customView.findViewById<ImageView>(R.id.imageViewTabUnSelected)!!
        if (selection) {
            imageTabSelected.visibility = View.VISIBLE
            imageTabUnSelected.visibility = View.GONE
            imageTabSelected.setImageResource(icon)
        } else {
            imageTabSelected.visibility = View.GONE
            imageTabUnSelected.visibility = View.VISIBLE
            imageTabUnSelected.setImageResource(icon)
        }
        return customView
    }

    /**
     * On API 23 and later, a connection counts only when the active network has a Wi-Fi or
     * cellular transport, so an Ethernet-only link returns false. Older versions rely on
     * activeNetworkInfo.isConnected. In both branches, no active network means false.
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork ?: return false
            val networkCapabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        } else {
            val netInfo = connectivityManager.activeNetworkInfo ?: return false
            netInfo.isConnected
        }
    }

    companion object {
        /**
         * Index of the Home tab, used both for tabItems and by selectTab to empty the tab list.
         */
        const val defaultTabIndex: Int = 0

        @JvmStatic
        fun getRateUsDialog(mainActivity: MainActivity): RateUsDialog {
            return mainActivity.rateUsDialogNew
        }

        @JvmStatic
        fun searchFromView(activity: MainActivity, urlBox: TextView) {
            if (urlBox.text.toString().isEmpty()) {
                activity.showToast(R.string.no_text_found)
            } else {
                hideKeyboard(
                    activity,
                    urlBox.windowToken
                )
                hideKeyboard(
                    activity,
                    urlBox.windowToken
                )
                val windows = activity.browserWindowManager.windows
                val currentWindowPage = windows[windows.size - 1]
                if (currentWindowPage != null) {
                    var url = urlBox.text.toString()
                    if (Patterns.WEB_URL.matcher(url).matches()) {
                        if (!url.startsWith("http")) {
                            url = "http://$url"
                        }
                    } else {
                        url = "https://google.com/search?q=" + Uri.encode(url)
                    }
                    currentWindowPage.url = url
                    currentWindowPage.webView.loadUrl(currentWindowPage.url)
                }
            }
        }

        @JvmStatic
        fun submitUrlFromView(activity: MainActivity, urlBox: TextView) {
            val url = urlBox.text.toString()
            when {
                (url.isEmpty()) -> {
                    activity.showToast(R.string.no_text_found)
                }
                activity.isNetworkAvailable() -> {
                    activity.setHomeBarVisible(false)
                    hideKeyboard(
                        activity,
                        urlBox.windowToken
                    )
                    activity.loadUrl(url)
                    urlBox.text = ""
                }
                else -> {
                    activity.showToast(R.string.no_network_found)
                }
            }
        }

        @JvmStatic
        fun handleMenuItemClick(
            activity: MainActivity,
            site: SiteModel
        ) {
            val title = site.title
            when {
                (activity.resources.getString(R.string.closeWindowTitle) == title) -> {
                    activity.progressDialog.dismiss()
                }
                (activity.resources.getString(R.string.whatsapp_title) == title) -> {
                    activity.startActivity(Intent(activity, WhatsappActivity::class.java))
                }
                (activity.resources.getString(R.string.remove_ads) == title) -> {
                    openPurchaseScreen(activity)
                }
                activity.isNetworkAvailable() -> {
                    activity.setHomeBarVisible(false)
                    activity.browserWindowManager.loadUrl(site.url)
                }
                else -> {
                    activity.showToast(R.string.no_network_found)
                }
            }

        }

        @JvmStatic
        fun updateBookmarkPanel(activity: MainActivity, isBookmarksPage: Boolean) {
            if (!activity.isRightDrawerOpen()) {
                activity.findViewById<DrawerLayout>(R.id.drawer)!!.openDrawer(GravityCompat.END)
                if (isBookmarksPage) {
                    activity.findViewById<TextView>(R.id.bookmarkTextView)!!.text = activity.resources.getText(R.string.bookmarks)
                    activity.findViewById<RecyclerView>(R.id.bookmarkRecyclerView)!!.adapter = activity.bookmarksAdaptor
                } else {
                    activity.findViewById<TextView>(R.id.bookmarkTextView)!!
                        .setText(activity.resources.getText(R.string.all_tabs))
                    activity.findViewById<RecyclerView>(R.id.bookmarkRecyclerView)!!.adapter = activity.tabsAdaptor
                }
            }
        }

        @JvmStatic
        fun openUrlWithAd(mainActivity: MainActivity, url: String) {
            fun callback() {
                mainActivity.navigateToSection(url)
            }
            if (isAlreadyPurchased(mainActivity)) {
                callback()
            } else {
                // A loaded interstitial is shown on every other navigation
                if (InterstitialAdManager.isAdLoaded && InterstitialAdManager.navigationAdShown == 0) {
                    InterstitialAdManager.navigationAdShown += 1
                    showAdmobInterstitial(
                        mainActivity,
                        SiteModel(-1, url, ""),
                        SiteClickListener(mainActivity)
                    )
                } else {
                    // Worked sequence with an ad loaded: navigationAdShown 0 shows the ad and becomes 1;
                    // the next call resets it to 0 and navigates directly; the call after that
                    // shows an ad again.
                    InterstitialAdManager.navigationAdShown = 0
                    callback()
                }
            }
        }

        @JvmStatic
        fun openPlayStoreListing(mainActivity: MainActivity) {
            val uri = Uri.parse("market://details?id=" + mainActivity.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                mainActivity.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                mainActivity.showToast(R.string.no_activity_found)
            }
        }

        @JvmStatic
        fun sendFeedbackEmail(mainActivity: MainActivity) {
            val intent = Intent(Intent.ACTION_SEND)
            val recipients = arrayOf("feedback@mail.example")
            intent.putExtra(Intent.EXTRA_EMAIL, recipients)
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                mainActivity.resources.getString(R.string.app_name) + " Feedback"
            )
            intent.putExtra(
                Intent.EXTRA_TEXT, "Write your feedback here..."
            )
            intent.type = "text/html"
            intent.setPackage("com.google.android.gm")
            mainActivity.startActivity(Intent.createChooser(intent, "Send mail"))
        }
    }
}
