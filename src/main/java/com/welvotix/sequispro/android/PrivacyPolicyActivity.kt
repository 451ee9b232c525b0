/*
 * Shows the privacy policy HTML bundled in the app's assets inside a WebView, with a back button
 * that closes the activity. The view binding is built by hand: the layout is inflated, each
 * expected child is checked by ID, and only the back button and WebView are kept in the binding. A
 * screen-view event is tracked on every resume.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.databinding.ActivityPrivacypolicyBinding

class PrivacyPolicyActivity : BaseActivity(true) {

    /**
     * Assigned in onCreate before any use; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrivacypolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent, then its root becomes the content view.
        val view = layoutInflater.inflate(com.welvotix.sequispro.android.R.layout.activity_privacypolicy, null, false)
        val id0 = com.welvotix.sequispro.android.R.id.btn_back
        // A missing required view throws a NullPointerException naming the resource, so layout
        // edits that drop or rename an ID fail here at startup.
        val backView = ViewBindings.findChildViewById(view, id0) as TextView?
        if (backView == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id0)}")

        val id1 = com.welvotix.sequispro.android.R.id.header
        // This view and the next three are only checked for presence; they are not stored in the
        // binding.
        ViewBindings.findChildViewById(view, id1) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id1)}")

        val id2 = com.welvotix.sequispro.android.R.id.main_content
        ViewBindings.findChildViewById(view, id2) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")

        val id3 = com.welvotix.sequispro.android.R.id.page_title
        ViewBindings.findChildViewById(view, id3) as TextView? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")

        val id4 = com.welvotix.sequispro.android.R.id.privacy_root
        ViewBindings.findChildViewById(view, id4) as ConstraintLayout? ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")

        val id5 = com.welvotix.sequispro.android.R.id.webView
        val webView = ViewBindings.findChildViewById(view, id5) as WebView?
        if (webView == null) throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")

        // The cast assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException.
        val rootView = view as ConstraintLayout
        binding = ActivityPrivacypolicyBinding(rootView, backView, webView)
        setContentView(rootView)

        binding.btnBack.setOnClickListener { finish() }

        // Reads the whole asset as text; use closes the reader even if reading fails.
        var html = assets.open("privacy_policy.html").bufferedReader().use { it.readText() }

        // Base64 encoding makes the WebView take the markup byte for byte, so characters such as
        // '#' or '%' are not treated as URL syntax when the data is loaded.
        html = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)

        // The charset in the MIME type must match the UTF-8 bytes encoded above, or non-ASCII text
        // would display garbled.
        binding.webView.loadData(html, "text/html;charset=UTF-8", "base64")

    }

    override fun onResume() {
        super.onResume()

        // Because this runs in onResume, a screen view is logged each time the activity returns to
        // the foreground, not just on first open.
        trackerUsecase.trackEvent(TrackerEvent.SCREENVIEW, mapOf(TrackerParamKey.SCREENNAME to "privacy_policy", TrackerParamKey.SCREENCATEGORY to "privacy_policy", TrackerParamKey.SCREENSUBCATEGORY to "privacy_policy"))
    }
}
