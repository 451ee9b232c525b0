/*
 * Sets up the screen for creating an identity entry for a form participant. It reads the form id,
 * the participant's general info, an optional identity list and an optional "identity_ektp"
 * identity from the launching intent into fields. It then wires the create and cancel buttons,
 * configures the list, and passes the identity list to the presenter. The presenter is injected
 * lazily with this activity as its view and can reach the participant fields because they are
 * public. The intent must be read first, since showIdentities receives the identities field as it
 * stands then.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateIdentityBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateIdentityActivity : BaseFormActivity(true), EFLKCreateIdentityView {
    companion object {}
    internal lateinit var binding: ActivityEflkCreateIdentityBinding
    var formId = ""
    /**
     * Filled from the "generalinfo" extra; it is required, and a missing value calls finish().
     */
    var participant: EFLKForm.GeneralInfo? = null
    /**
     * Filled from the optional "identity_ektp" extra and left null when that extra is absent.
     */
    var participantIdentity: EFLKForm.Identity? = null
    /**
     * Items from the optional "listmasteridentity" extra; it stays an empty list when the extra is
     * missing.
     */
    private var identities: List<Any> = listOf()
    /**
     * Koin resolves the presenter on first access, passing this activity as the view it talks back
     * to.
     */
    private val presenter: EFLKCreateIdentityPresenter by inject {
        parametersOf(this)
    }
    override fun getPresenter(): BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkCreateIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent: Intent? = getIntent()
        if (intent != null) {
            val id = intent.getStringExtra("formid")
            if (id != null) formId = id
            else finish()
            // Of the four extras, only "formid" and "generalinfo" lead to finish() when missing;
            // the identity list and "identity_ektp" are optional and simply leave their fields at
            // their defaults.
            val items = intent.getParcelableArrayListExtra<Parcelable>("listmasteridentity")
            if (items != null) identities = items
            val ektp = intent.getParcelableExtra<EFLKForm.Identity>("identity_ektp")
            if (ektp != null) participantIdentity = ektp
            val info = intent.getParcelableExtra<EFLKForm.GeneralInfo>("generalinfo")
            if (info != null) participant = info
            else finish()
        } else {
            finish()
        }
        // One listener class serves both buttons, with 1 passed for create and 0 for cancel.
        binding.actionCreate.setOnClickListener(EFLKCreateIdentityClickListener(this, 1))
        binding.actionCancel.setOnClickListener(EFLKCreateIdentityClickListener(this, 0))
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified receiver picks the activity's adapter, since inside apply a bare
            // adapter would mean the RecyclerView's own property.
            adapter = this@EFLKCreateIdentityActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EFLKCreateIdentityActivity,
                    1,
                    16,
                    R.color.line_grey_01
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateIdentityActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateIdentityActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
        }
        // Runs after the intent is read and the list is set up, so the presenter sees the
        // identities taken from the intent.
        presenter.showIdentities(identities)
    }
}
