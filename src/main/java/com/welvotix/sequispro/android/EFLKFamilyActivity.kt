/*
 * Shows an EFLK form's family members in a list. New members are added through a separate create
 * screen, and a member is removed through a two-step dialog. One Koin-injected presenter, built
 * with this activity as its parameter, serves both presenter getters and the two delete callback
 * classes. Adding goes out through startActivityForResult with the form id and comes back in
 * onActivityResult as a parcelled EFLKForm.Family. The owner type read from the intent only
 * chooses the screen-view tracking labels.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKForm
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkFamilyBinding
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyView
import com.welvotix.sequispro.android.eflk.eflkindex.family.EFLKFamilyViewParam
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKFamilyActivity : BaseEFLKFormActivity(), EFLKFamilyView {

    /**
     * Created on first access and kept for the activity's life; it is public so the dialog
     * callback classes reach this same presenter instance.
     */
    val presenterLazy = inject<EFLKFamilyPresenter>(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    override fun getPresenter(): BaseFormPresenter = presenterLazy.value

    lateinit var binding: ActivityEflkFamilyBinding

    /**
     * Set only when the intent carries an "eflk_owner_type" string. onResume reads it, so a launch
     * without that extra throws UninitializedPropertyAccessException there, and a name that
     * matches no enum constant throws in valueOf.
     */
    lateinit var eflkOwnerType: EFLKOwnerType
    /**
     * Tags the create-family launch so onActivityResult can tell its result apart from those left
     * to the base class.
     */
    val requestCode = 100

    /**
     * Each tap on a row's menu builds a fresh DeleteDialog carrying that row's param, so the later
     * confirm step acts on the tapped member.
     */
    val eflkFamilyAdapter = EFLKFamilyAdapter(object : EFLKFamilyAdapter.Callback {
        override fun onClickMenu(param: EFLKFamilyViewParam) {
            DeleteDialog().apply { data = DeleteDialogData(EFLKFamilyDeleteMenuCallback(this@EFLKFamilyActivity, param)) }
                .show(supportFragmentManager, "")
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        this.binding = ActivityEflkFamilyBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        super.onCreate(savedInstanceState)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = eflkFamilyAdapter
        binding.recyclerView.addItemDecoration(
            DividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 7,
                color = R.color.divider_background
            )
        )

        // Sends the current form's id under "formid"; the reply is matched by requestCode 100.
        binding.buttonAdd.setOnClickListener {
            @Suppress("DEPRECATION")
            startActivityForResult(Intent(this, EFLKCreateFamilyActivity::class.java).putExtra("formid", originalEflkForm.formId), requestCode)
        }

        val extra = intent
        if (extra != null) {
            extra.getStringExtra("eflk_owner_type")?.let {
                eflkOwnerType = EFLKOwnerType.valueOf(it)
            }
        }
    }

    /**
     * Results that are not RESULT_OK, and OK results for other request codes, go to the base
     * class. An OK result for 100 that has no parcel extra is dropped without a call to the
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (requestCode == this.requestCode) {
            data?.getParcelableExtra<EFLKForm.Family>(EXTRA_KEY_PARCEL_DATA)?.let {
                presenterLazy.value.addFamilyMember(it)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Hiding uses GONE, so the message takes no layout space; the text is replaced whether it is
     * shown or hidden.
     */
    fun showMessage(text: String, isVisible: Boolean) {
        binding.layoutMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
        binding.tvMessage.text = text
    }

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenterLazy.value

    /**
     * The labels depend on the owner type. MY_TEAM_EFLK gives "team_eflk-data_eflk-family" and
     * "team_eflk", and every other value gives the "my_eflk" pair.
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) {
                    "team_eflk-data_eflk-family"
                } else {
                    "my_eflk-data_eflk-family"
                },
                TrackerParamKey.SCREENCATEGORY to if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) {
                    "team_eflk"
                } else {
                    "my_eflk"
                },
                TrackerParamKey.SCREENSUBCATEGORY to "data_eflk",
            )
        )
    }

    companion object {
        /**
         * Key read from the create screen's result intent to get the parcelled family member.
         */
        const val EXTRA_KEY_PARCEL_DATA = "parcel_data"
    }
}
