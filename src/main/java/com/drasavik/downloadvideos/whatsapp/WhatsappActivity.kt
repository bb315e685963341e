/*
 * A screen that lists WhatsApp status videos. onCreate builds the wait dialog and a StatusAdapter
 * over the statuses list, wires the back button, and asks for storage read permission, with
 * WhatsappPermissionHandler handling the answer. statuses, handler and progressDialog are public
 * so that code outside this class can fill the list and post to the main thread, and getAdapter
 * exposes the private adapter to it.
 */
package com.drasavik.downloadvideos.whatsapp

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.dialog.WaitDialog
import app.whatsapp.BackClickListener
import app.whatsapp.ItemOpenListener
import app.whatsapp.MediaEntry
import app.whatsapp.StatusAdapter
import app.whatsapp.WhatsappPermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.video.downloader.mp4player.R

/**
 * Saved statuses' videos. After the storage permission, WhatsappPermissionHandler scans the
 * statuses folder on a worker thread (StatusScanTask), which posts its result to [handler].
 */
class WhatsappActivity : AppCompatActivity() {
    @JvmField
    val statuses: ArrayList<MediaEntry> = arrayListOf()
    @JvmField
    val handler = Handler(Looper.getMainLooper())
    lateinit var progressDialog: WaitDialog
    private lateinit var adapter: StatusAdapter
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_whatsapp)
        progressDialog = WaitDialog(this)
        // Made before Permissions.check, whose handler may run at once when the permission is
        // already granted and then reads the adapter.
        adapter = StatusAdapter(statuses, ItemOpenListener(this))
        // !! throws if the layout has no view with this id.
        findViewById<ImageView>(R.id.backButtonWhatsapp)!!
            .setOnClickListener(BackClickListener(this))
        Permissions.check(
            this, Manifest.permission.READ_EXTERNAL_STORAGE, null, WhatsappPermissionHandler(this)
        )
    }

    /** Each id is looked up once and then served from viewCache. */
    fun findCachedViewById(id: Int): View? {
        // The map is created on the first call.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A null lookup is not remembered, because a null from the cache falls through to
        // findViewById again on every call.
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }

    companion object {
        @JvmStatic
        fun getAdapter(activity: WhatsappActivity): StatusAdapter = activity.adapter
    }
}
