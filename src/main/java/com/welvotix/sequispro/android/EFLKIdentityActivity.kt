/*
 * Shows a form's identity entries in a vertical list, starts a separate screen to add one and
 * forwards its result to the presenter, and reports a screen view on each resume. A row's menu
 * opens a delete dialog whose callback, EFLKIdentityActivityOnClickMenu, opens a confirmation
 * dialog whose own callback hands the row to the presenter. Both helper classes reach the
 * presenter through presenterLazy.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkIdentityBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createidentity.EFLKCreateIdentityResult
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityView
import com.welvotix.sequispro.android.eflk.eflkindex.identity.EFLKIdentityViewParam
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKIdentityActivity : BaseEFLKFormActivity(), EFLKIdentityView {

    /**
     * Koin resolves the presenter with this activity as its parameter on the first read of value;
     * the property is public because the dialog callbacks in the helper classes read it.
     */
    val presenterLazy: Lazy<EFLKIdentityPresenter> = inject { parametersOf(this) }

    /**
     * Assigned in onCreate only when the launching intent carries the eflk_owner_type extra, whose
     * text must match an EFLKOwnerType constant or valueOf throws; onResume reads it, so the extra
     * is needed.
     */
    lateinit var eflkOwnerType: EFLKOwnerType

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenterLazy.value

    override fun getPresenter() = presenterLazy.value

    lateinit var binding: ActivityEflkIdentityBinding

    /**
     * Built when the activity is constructed; each menu tap opens a fresh DeleteDialog whose
     * callback holds this activity and the tapped row.
     */
    val eflkIdentityAdapter: EFLKIdentityAdapter = EFLKIdentityAdapter(object : EFLKIdentityAdapter.Callback {
        override fun onClickMenu(data: EFLKIdentityViewParam) {
            DeleteDialog().apply {
                this.data = DeleteDialogData(EFLKIdentityActivityOnClickMenu(
                    this@EFLKIdentityActivity,
                    data
                ))
            }.show(supportFragmentManager, "")
        }
    })

    /**
     * Tags the create-identity launch so onActivityResult can tell its result apart from results
     * passed on to the base class.
     */
    private val createRequestCode = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEflkIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.header)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        // The binding, content view and toolbar are set up before the base onCreate runs, and
        // originalEflkForm is read only after it.
        super.onCreate(savedInstanceState)

        binding.rvIdentity.run {
            val layoutManager = LinearLayoutManager(this@EFLKIdentityActivity, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager
            adapter = eflkIdentityAdapter
            addItemDecoration(
                DividerItem(
                    this@EFLKIdentityActivity,
                    RecyclerView.VERTICAL,
                    7,
                    R.color.list_divider
                )
            )
        }

        binding.btnAddIdentity.setOnClickListener {
            // the new-identity form: the form's id, the identity types not chosen yet, the candidate's e-KTP and general info
            startActivityForResult(Intent(this, EFLKCreateIdentityActivity::class.java)
                .putExtra("formid", originalEflkForm.formId)
                .putParcelableArrayListExtra("listmasteridentity", ArrayList(presenterLazy.value.loadIdentities().map { it as Parcelable }))
                .putExtra("identity_ektp", presenterLazy.value.prepareForm(originalEflkForm).listIdentity.firstOrNull { it.type == 10L })
                .putExtra("generalinfo", originalEflkForm.generalInfo), createRequestCode)
        }

        binding.infoNpwp.visibility = when {
            originalEflkForm.generalInfo.isNpwp -> View.VISIBLE
            else -> View.GONE
        }
        intent?.let {
            it.getStringExtra("eflk_owner_type")
                ?.let { eflkOwnerType ->
                    this.eflkOwnerType = EFLKOwnerType.valueOf(eflkOwnerType)
                }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only an OK result for createRequestCode reaches the presenter; a null intent or a
        // missing parcel_data extra is dropped silently, and every other case goes to the base
        // class.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                createRequestCode -> {
                    data?.getParcelableExtra<EFLKCreateIdentityResult>("parcel_data")
                        ?.let { identityData -> presenterLazy.value.onIdentityCreated(identityData) }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the create screen logs another screen view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to when (eflkOwnerType) {
                    // Any owner type other than MY_TEAM_EFLK is tracked under the my_eflk names.
                    EFLKOwnerType.MY_TEAM_EFLK -> "team_eflk-data_eflk-identity"
                    else -> "my_eflk-data_eflk-identity"
                },
                TrackerParamKey.SCREENCATEGORY to when (eflkOwnerType) {
                    EFLKOwnerType.MY_TEAM_EFLK -> "team_eflk"
                    else -> "my_eflk"
                },
                TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
            )
        )
    }
}
