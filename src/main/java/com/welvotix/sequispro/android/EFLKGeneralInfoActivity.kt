/*
 * Shows the general-info section of an EFLK form as a list and offers a save button that calls
 * returnResult. A Koin-injected presenter, built with this activity as its parameter, backs both
 * presenter getters. The save button is hidden when isReadOnly holds, and enableButton turns it on
 * from outside. The owner type read from the intent only selects the tracking labels sent on each
 * resume.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseEFLKFormActivity
import com.welvotix.sequispro.android.core.base.BaseEFLKFormPresenter
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkGeneralinfoBinding
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.generalinfo.EFLKGeneralInfoView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKGeneralInfoActivity : BaseEFLKFormActivity(), EFLKGeneralInfoView {

    /**
     * Resolved lazily on first access and kept for the activity's life; both getPresenter and
     * getEflkFormPresenter return this one instance.
     */
    val presenterLazy = inject<EFLKGeneralInfoPresenter>(mode = LazyThreadSafetyMode.SYNCHRONIZED) { parametersOf(this) }

    override fun getPresenter(): BaseFormPresenter = presenterLazy.value

    lateinit var binding: ActivityEflkGeneralinfoBinding

    /**
     * Set only when the intent carries an "eflk_owner_type" string. onResume reads it, so a launch
     * without that extra throws UninitializedPropertyAccessException, and an unknown name throws
     * in valueOf.
     */
    lateinit var eflkOwnerType: EFLKOwnerType

    override fun onCreate(savedInstanceState: Bundle?) {
        this.binding = ActivityEflkGeneralinfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        super.onCreate(savedInstanceState)

        binding.btnSave.setOnClickListener { returnResult() }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        // Three decorations are stacked, each drawn in divider_transparent: a full divider of
        // thickness 16, then two of thickness 6, one with a start offset of 48 and one with an end
        // offset of 48.
        binding.recyclerView.addItemDecoration(
            DividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 16,
                color = R.color.divider_transparent
            )
        )
        binding.recyclerView.addItemDecoration(
            StartOffsetDividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 6,
                color = R.color.divider_transparent,
                startOffset = 48,
            )
        )
        binding.recyclerView.addItemDecoration(
            EndOffsetDividerItem(
                context = this,
                orientation = DividerItemDecoration.VERTICAL,
                thickness = 6,
                color = R.color.divider_transparent,
                endOffset = 48,
            )
        )

        // Checked only here, once during onCreate, so a later change to isReadOnly does not
        // re-show or hide the button.
        binding.btnSave.visibility = if (isReadOnly) View.GONE else View.VISIBLE

        val extra = intent
        if (extra != null) {
            extra.getStringExtra("eflk_owner_type")?.let {
                eflkOwnerType = EFLKOwnerType.valueOf(it)
            }
        }
    }

    /**
     * Only ever enables; no code in this class disables the save button.
     */
    fun enableButton() {
        binding.btnSave.isEnabled = true
    }

    override fun getEflkFormPresenter(): BaseEFLKFormPresenter = presenterLazy.value

    /**
     * The labels depend on the owner type. MY_TEAM_EFLK yields "team_eflk-data_eflk-general_info"
     * under "team_eflk", and any other value yields the "my_eflk" variants. The subcategory is
     * always "data_eflk".
     */
    override fun onResume() {
        super.onResume()
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to if (eflkOwnerType == EFLKOwnerType.MY_TEAM_EFLK) {
                    "team_eflk-data_eflk-general_info"
                } else {
                    "my_eflk-data_eflk-general_info"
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
}
