package com.welvotix.sequispro.android

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.welvotix.sequispro.android.core.ServerConstant
import com.welvotix.sequispro.android.core.base.BaseActivity

/**
 * The older lead summary's "copy link" link: shows the lead's link, its address on the server with the lead's
 * channel when it has one, and copies it to the clipboard.
 */
class LeadCopyLinkActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lead_copy_link)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.lead_summary_copy_link)
        val channel = intent.getStringExtra(EXTRA_CHANNEL)
        val link = ServerConstant.BASE_URL + "sales_tools/agent_leads/" + intent.getLongExtra(EXTRA_LEAD_ID, 0L) +
            if (channel.isNullOrBlank()) "" else "?channel=$channel"
        requireViewById<TextView>(R.id.txtLink).text = link
        requireViewById<TextView>(R.id.btnCopy).setOnClickListener {
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("lead_link", link))
            showSnackBarNotification(true, getString(R.string.lead_copy_link_copied), textColor = R.color.white)
        }
    }

    companion object {
        private const val EXTRA_LEAD_ID = "lead_id"
        private const val EXTRA_CHANNEL = "channel"

        fun getIntent(context: Context, channel: String?, leadId: Long): Intent =
            Intent(context, LeadCopyLinkActivity::class.java).putExtra(EXTRA_LEAD_ID, leadId).putExtra(EXTRA_CHANNEL, channel)
    }
}
