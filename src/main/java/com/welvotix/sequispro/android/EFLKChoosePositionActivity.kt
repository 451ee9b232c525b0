/*
 * Shows a screen whose choose button opens the index of the form whose id arrived in the "formid"
 * extra, always as the user's own form (MY_EFLK). The Extras.ShouldBackToMyEflkList flag decides
 * where going back leads: both the toolbar home button and system back either redirect to the EFLK
 * list through ActivityUtil with an empty message or simply finish. If the intent or the form id
 * is missing, the activity is finished.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.welvotix.sequispro.android.core.base.BaseActivity
import com.welvotix.sequispro.android.core.entity.EFLKOwnerType
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.databinding.ActivityEflkChoosePositionBinding
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionPresenter
import com.welvotix.sequispro.android.eflk.chooseposition.EFLKChoosePositionView
import com.welvotix.sequispro.android.eflk.eflkindex.EFLKIndexParcelData
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKChoosePositionActivity : BaseActivity(), EFLKChoosePositionView {

    //region variable declaration
    private lateinit var binding: ActivityEflkChoosePositionBinding
    private val presenter by inject<EFLKChoosePositionPresenter> { parametersOf(this) }

    /**
     * This stays "" when the extra is missing, and because finish() does not return from onCreate,
     * the click listener below is still set up.
     */
    private var formId: String = ""
    private var shouldBackToMyEflkList: Boolean = false

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityEflkChoosePositionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        if (intent != null) {
            val formId: String? = intent.getStringExtra("formid")

            if (formId != null) {
                this.formId = formId
            } else
                finish()

            // The flag is false when the extra is absent.
            shouldBackToMyEflkList = intent.getBooleanExtra(Extras.ShouldBackToMyEflkList, false)
        } else
            finish()

        binding.chooseButton.setOnClickListener {
            // Always opens the index of the form given in the intent.
            goToFormDetail(formId)
        }
    }

    private fun goToFormDetail(formId: String) {
        // the form's detail is its index (EFLKIndexActivity), opened on the agent's own form
        val intent = Intent(this, EFLKIndexActivity::class.java).apply {
            putExtra("parcel_data", EFLKIndexParcelData(EFLKOwnerType.MY_EFLK, formId))
        }
        startActivity(intent)
    }

    /**
     * Returns true for the home button to mark it as handled, and other menu items go to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            if (shouldBackToMyEflkList) {
                ActivityUtil.redirectToEflkWithMessage(this, "")
            } else {
                finish()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * super.onBackPressed is not called, so the flag alone decides what back does.
     */
    override fun onBackPressed() {
        if (shouldBackToMyEflkList) {
            ActivityUtil.redirectToEflkWithMessage(this, "")
        } else {
            finish()
        }
    }

    companion object {
        object Extras {
            /**
             * This is the intent key that callers use to set the back-navigation flag.
             */
            const val ShouldBackToMyEflkList = "shouldbacktomyeflklist"
        }
    }
}
