/*
 * Shows the form's addresses in a list and routes add, delete and form-result events to an
 * injected EFLKAddressPresenter. onCreate builds the view binding and the list, sets the
 * primary-address label from the form's general info, and reads the owner type from the launching
 * intent. onResume then uses that owner type to choose the screen-view tracking names. Tapping an
 * item's menu opens a DeleteDialog whose callback, EFLKAddressDeleteMenuCallback, asks for
 * confirmation and then calls back into the presenter. An address returned by the form started
 * with requestCode 100 is handed to presenter.saveAddress.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkAddressBinding
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressView
import com.welvotix.sequispro.android.eflk.eflkindex.address.EFLKAddressViewParam
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKAddressActivity : BaseEFLKFormActivity(), EFLKAddressView {

    lateinit var binding: ActivityEflkAddressBinding
    /**
     * Filled in onCreate from the intent's "eflk_owner_type" extra and read in onResume to pick
     * the tracking names.
     */
    lateinit var eflkOwnerType: EFLKOwnerType

    // request code of the address form started from this screen
    val requestCode = 100

    /**
     * Created with the activity, before onCreate runs; its only callback opens a DeleteDialog
     * whose callback keeps both this activity and the tapped item's view param.
     */
    val addressAdapter = EFLKAddressAdapter(object : EFLKAddressAdapter.Callback {
        override fun onClickMenu(param: EFLKAddressViewParam) {
            DeleteDialog().apply { data = DeleteDialogData(EFLKAddressDeleteMenuCallback(this@EFLKAddressActivity, param)) }
                .show(supportFragmentManager, "")
        }
    })

    /**
     * Koin resolves the presenter lazily on first access and passes this activity as its
     * parameter; both presenter getters below return this same instance.
     */
    internal val presenter: EFLKAddressPresenter by inject {
        parametersOf(this)
    }

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenter
    override fun getPresenter(): com.welvotix.sequispro.android.core.base.BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEflkAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding, content view and toolbar are set up before super.onCreate, so they already
        // exist while the base class's onCreate runs; originalEflkForm is read only after that
        // call.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        super.onCreate(savedInstanceState)

        val dividerItem =
            DividerItem(this, 1, 7, 2131100315)
        binding.addressRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.addressRecyclerView.adapter = addressAdapter
        binding.addressRecyclerView.addItemDecoration(dividerItem)

        // The add button does not open a form itself; it calls presenter.loadAddresses and leaves
        // the next step to the presenter.
        binding.addAddressButton.setOnClickListener {
            presenter.loadAddresses()
        }

        // the label depends on whether the form uses an NPWP
        binding.primaryAddressRef.text = if (originalEflkForm.generalInfo.isNpwp) {
            getString(R.string.home_button_add_npwp_address)
        } else {
            getString(R.string.home_button_add_ktp_address)
        }

        // valueOf throws IllegalArgumentException for a string that names no EFLKOwnerType
        // constant, and a missing extra leaves eflkOwnerType unassigned.
        intent?.getStringExtra("eflk_owner_type")?.let { ownerTypeString ->
            eflkOwnerType = EFLKOwnerType.valueOf(ownerTypeString)
        }
    }

    override fun onResume() {
        super.onResume()

        // Only MY_TEAM_EFLK gets the team names; every other owner type is tracked as
        // "my_eflk-data_eflk-address" in category "my_eflk".
        val (screenName, screenCategory) = if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK)
            "team_eflk-data_eflk-address" to "team_eflk" else
            "my_eflk-data_eflk-address" to "my_eflk"

        // Sent on every resume, so coming back from another activity, such as the form opened with
        // requestCode, logs the screen view again.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to screenName,
                TrackerParamKey.SCREENCATEGORY to screenCategory,
                TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
            )
        )
    }

    fun showNoData(
        text: String, isShowTextView: Boolean
    ) {
        // Shows or hides the whole status layout, but the text is set in both cases, so a hidden
        // layout still holds the latest message.
        binding.statusTextLayout.setVisibility(if (isShowTextView) View.VISIBLE else View.GONE)
        binding.statusText.text = text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only a RESULT_OK reply to requestCode 100 is handled here, and a reply without an
            // EFLKForm.Address under "parcel_data" is dropped without calling the presenter; any
            // other request or result goes to the base class.
            resultCode == Activity.RESULT_OK && requestCode == this.requestCode -> {
                data?.getParcelableExtra<EFLKForm.Address>("parcel_data")?.let { address ->
                    presenter.saveAddress(address)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
