/*
 * Shows a form's employment history as a list, adds entries returned from a separate create screen
 * and asks twice before acting on a tapped item. Taps from the adapter reach the activity through
 * an anonymous callback: "add" starts EFLKCreateWorkActivity for a result, and "menu" opens a
 * DeleteDialog. A returned WorkHistory comes back through onActivityResult and goes to the
 * injected presenter. The same presenter serves as both base presenters. The owner type read in
 * onCreate picks the tracking labels sent in onResume.
 */
package com.welvotix.sequispro.android

import android.app.Activity
import android.content.Intent
import android.os.Bundle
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
import com.welvotix.sequispro.android.databinding.ActivityEflkWorkBinding
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkView
import com.welvotix.sequispro.android.eflk.eflkindex.work.EFLKWorkViewParam
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKWorkActivity : BaseEFLKFormActivity(), EFLKWorkView {

    /**
     * Koin passes this activity as the presenter's parameter, and the presenter is created on
     * first access.
     */
    val presenter by inject<EFLKWorkPresenter> {
        parametersOf(this)
    }

    /**
     * The callback reads workRequestCode and originalEflkForm only when a tap fires, after
     * construction, so workRequestCode being declared below this field does no harm.
     */
    val eflkWorkAdapter = EFLKWorkAdapter(object : EFLKWorkAdapter.Callback {
        override fun onClickAdd() {
            startActivityForResult(
                Intent(this@EFLKWorkActivity, EFLKCreateWorkActivity::class.java).putExtra("formid", originalEflkForm.formId),
                workRequestCode
            )
        }

        override fun onClickMenu(param: EFLKWorkViewParam) {
            // The delete dialog's callback keeps this activity and the tapped row's param, so the
            // later confirm step can reach the presenter.
            DeleteDialog().apply { data = DeleteDialogData(EFLKWorkMenuDeleteCallback(this@EFLKWorkActivity, param)) }
                .show(supportFragmentManager, "")
        }
    })

    private val workRequestCode = 100

    lateinit var binding: ActivityEflkWorkBinding

    private lateinit var eflkOwnerType: EFLKOwnerType

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Both overrides return the same presenter instance.
     */
    override fun getPresenter(): BaseFormPresenter = presenter

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenter

    /**
     * Only a RESULT_OK reply to workRequestCode is handled here. A missing intent or a missing
     * "parcel_data" extra is skipped without a message, and every other case goes to the base
     * class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                workRequestCode -> {
                    if (intent != null) {
                        val workData = intent.getParcelableExtra<EFLKForm.WorkHistory>(
                            "parcel_data"
                        )
                        if (workData != null) {
                            presenter.addWorkHistory(workData)
                        }
                    }
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, intent)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout and toolbar are set before super.onCreate, so the base onCreate finds the
        // content view already in place.
        binding = ActivityEflkWorkBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
        }

        super.onCreate(savedInstanceState)

        binding.apply {
            with(recyclerView) {
                layoutManager = LinearLayoutManager(this@EFLKWorkActivity)
                adapter = this@EFLKWorkActivity.eflkWorkAdapter
                addItemDecoration(
                    DividerItem(
                        this@EFLKWorkActivity,
                        1,
                        7,
                        R.color.colorDivider
                    )
                )
            }

            // The button calls the adapter listener's onClickAdd, so it uses the same handler as
            // the adapter's add action.
            addButton.setOnClickListener { eflkWorkAdapter.listener.onClickAdd() }

        }

        // When the extra is present, it must exactly match an EFLKOwnerType constant name, because
        // valueOf throws on any other string. When it is absent, eflkOwnerType stays unset, yet
        // onResume reads it.
        intent?.getStringExtra("eflk_owner_type")?.let {
            eflkOwnerType = EFLKOwnerType.valueOf(it)
        }
    }

    override fun onResume() {
        super.onResume()

        // MY_TEAM_EFLK gives the "team_eflk" labels, and every other owner type gives the
        // "my_eflk" labels.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
                TrackerParamKey.SCREENNAME to if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) {
                    "team_eflk-data_eflk-employment_history"
                } else {
                    "my_eflk-data_eflk-employment_history"
                }, TrackerParamKey.SCREENCATEGORY to if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) {
                    "team_eflk"
                } else {
                    "my_eflk"
                }, TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
            )
        )
    }

    /**
     * The text is written even when visible is false, so hiding the box leaves the last message in
     * it.
     */
    fun showEmptyMessage(text: String, visible: Boolean) {
        binding.apply {
            containerMessage.isVisible = visible
            tvMessageText.text = text
        }
    }

}
