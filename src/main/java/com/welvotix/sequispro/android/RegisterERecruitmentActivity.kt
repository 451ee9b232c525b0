/*
 * Hosts the e-recruitment registration form. The injected presenter drives a toolbar with up
 * navigation and a vertical list filled by the activity's adapter. The register button and the
 * privacy-policy result both hand control to the presenter. presenter.init runs only after the
 * list and button are wired, and each resume logs a register-form screen view.
 */
package com.welvotix.sequispro.android

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.tracker.TrackerEvent
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityErecruitmentRegisterBinding
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentPresenter
import com.welvotix.sequispro.android.registererecruitment.RegisterERecruitmentView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class RegisterERecruitmentActivity :
    BaseFormActivity(true),
    RegisterERecruitmentView {
    lateinit var binding: ActivityErecruitmentRegisterBinding

    /**
     * Koin hands this activity to the presenter as its view, and the presenter is resolved lazily
     * on first access.
     */
    private val presenter by inject<RegisterERecruitmentPresenter> { parametersOf(this) }
    /**
     * Gives BaseFormActivity the same injected instance the rest of this class uses.
     */
    override fun getPresenter(): BaseFormPresenter = presenter

    /**
     * Registered in a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The privacy policy screen answers RESULT_OK once it is agreed to.
        if (it.resultCode == RESULT_OK) presenter.onPrivacyPolicyAgreed()
    }

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityErecruitmentRegisterBinding.inflate(layoutInflater)

        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            // The qualified this selects the activity's adapter, because inside apply a bare
            // adapter would mean the RecyclerView's own property.
            adapter = this@RegisterERecruitmentActivity.adapter
            // Decorations draw in the order added, all 16 dp thick in the divider colour.
            addItemDecoration(DividerItem(this@RegisterERecruitmentActivity, LinearLayoutManager.VERTICAL, 16, R.color.divider))
            addItemDecoration(StartOffsetDividerItem(this@RegisterERecruitmentActivity, LinearLayoutManager.VERTICAL, 16, R.color.divider))
            addItemDecoration(EndOffsetDividerItem(this@RegisterERecruitmentActivity, LinearLayoutManager.VERTICAL, 16, R.color.divider))
        }

        // The button only notifies the presenter; this activity submits nothing itself.
        binding.button.setOnClickListener { presenter.onRegisterSuccess() }

        // Called last so the presenter finds the list, adapter and click handler already in place.
        presenter.init()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the privacy policy screen records another screen
        // view.
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW,
            mapOf(
                TrackerParamKey.SCREENNAME to "register-form",
                TrackerParamKey.SCREENCATEGORY to "register",
                TrackerParamKey.SCREENSUBCATEGORY to "form"
            )
        )
    }
}
