/*
 * Shows the contacts of an EFLK form in a list and lets the user add or remove them through one
 * presenter. The add button starts EFLKCreateContactActivity with the form id and the presenter's
 * current contacts. A contact sent back with RESULT_OK under INITIAL_CODE is handed to
 * presenter.saveContact. A row's menu opens a DeleteDialog whose EFLKContactActivityDeleteCallback
 * asks for a yes/no confirmation and then passes that row's view param to
 * presenter.applyViewParam. The owner type read from the launch intent in onCreate picks the
 * screen names logged in onResume.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkContactBinding
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactView
import com.welvotix.sequispro.android.eflk.eflkindex.contact.EFLKContactViewParam
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKContactActivity : BaseEFLKFormActivity(), EFLKContactView {

    companion object {
        /**
         * Request code for the create-contact launch; onActivityResult only reads the returned
         * contact when the code matches it.
         */
        const val INITIAL_CODE = 100
    }

    lateinit var binding: ActivityEflkContactBinding
    /**
     * Koin builds the presenter with this activity as its parameter, and it is internal so the
     * delete callback can reach it.
     */
    internal val presenter: EFLKContactPresenter by inject {
        parametersOf(this)
    }
    private val requestCode = INITIAL_CODE
    val eflkContactAdapter = EFLKContactAdapter(object : EFLKContactAdapter.Callback {
        override fun onClickMenu(param: EFLKContactViewParam) {
            // Each dialog gets its own callback bound to the tapped row's param, so confirming
            // acts on that row only.
            DeleteDialog().apply { data = DeleteDialogData(EFLKContactActivityDeleteCallback(this@EFLKContactActivity, param)) }
                .show(supportFragmentManager, "")
        }
    })

    /**
     * Set in onCreate from the "eflk_owner_type" extra and read in onResume to choose the tracker
     * names.
     */
    lateinit var eflkOwnerType: EFLKOwnerType

    override fun getPresenter(): BaseFormPresenter {
        return presenter
    }

    /**
     * Both presenter getters return the same instance, so base-class form logic and EFLK-form
     * logic share one presenter.
     */
    override fun getEflkFormPresenter(): BaseEFLKFormPresenter {
        return presenter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any non-OK result goes straight to the base class, whatever its request code.
        if (resultCode != Activity.RESULT_OK) {
            return super.onActivityResult(requestCode, resultCode, data)
        }

        // For example, RESULT_OK with code 100 and a "parcel_data" contact saves that contact.
        // With the extra absent nothing is saved, and the base class is still not called.
        if (requestCode == this.requestCode) {
            val contact = data?.getParcelableExtra<EFLKForm.Contact>("parcel_data")
            contact?.let { presenter.saveContact(contact) }
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEflkContactBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.appbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The layout and toolbar are set before the base onCreate runs, while the recycler and
        // listeners are set after it.
        super.onCreate(savedInstanceState)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@EFLKContactActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@EFLKContactActivity.eflkContactAdapter

            addItemDecoration(
                DividerItem(this@EFLKContactActivity,
                    1,
                    7,
                    2131100315
                )
            )
        }

        binding.action.setOnClickListener {
            openCreateContact()
        }

        intent?.getStringExtra("eflk_owner_type")?.let {
            // valueOf throws IllegalArgumentException when the string names no EFLKOwnerType
            // constant.
            eflkOwnerType = EFLKOwnerType.valueOf(it)
        }

    }

    override fun onResume() {
        super.onResume()

        // MY_TEAM_EFLK logs the "team_eflk" names, and every other owner type logs the "my_eflk"
        // ones, with the same subcategory either way.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                Pair(TrackerParamKey.SCREENNAME, if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk-data_eflk-contact" else "my_eflk-data_eflk-contact"),
                Pair(TrackerParamKey.SCREENCATEGORY, if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) "team_eflk" else "my_eflk"),
                Pair(TrackerParamKey.SCREENSUBCATEGORY, "data_eflk")
            )
        )
    }

    /** Opens the new-contact form with the contact types not chosen yet; its contact comes back under requestCode. */
    private fun openCreateContact() {
        val request = Intent(this, EFLKCreateContactActivity::class.java).apply {
            putExtra("formid", originalEflkForm.formId)
            @Suppress("UNCHECKED_CAST")
            putParcelableArrayListExtra("listmastercontact", presenter.getContacts() as ArrayList<Parcelable>)
        }
        @Suppress("DEPRECATION")
        startActivityForResult(request, requestCode)
    }

    fun showMessage(text: String, showMessage: Boolean) {
        // The text is replaced even when the layout is being hidden.
        binding.messageLayout.isVisible = showMessage
        binding.message.text = text
    }
}
