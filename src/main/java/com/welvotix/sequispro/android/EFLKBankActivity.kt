/*
 * Shows the banks attached to a form in a list and lets the user add a bank through a separate
 * create screen or delete one through a two-step dialog. One injected presenter, which receives
 * this activity as its view, is returned to the base class both as the form presenter and as the
 * EFLK form presenter. The add button starts the create screen with request code 100, and a bank
 * sent back with RESULT_OK is passed to presenter.saveBank. Each onResume logs a screen view whose
 * name and category depend on the owner type read from the intent in onCreate.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankViewParam
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialog
import com.welvotix.sequispro.android.core.widget.dialog.DeleteDialogData
import android.os.Parcelable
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
import com.welvotix.sequispro.android.databinding.ActivityEflkBankBinding
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankAdapter
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.bank.EFLKBankView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKBankActivity : BaseEFLKFormActivity(), EFLKBankView {

    internal lateinit var binding: ActivityEflkBankBinding
    /**
     * The presenter is resolved lazily on first access, and this activity is passed as its
     * injection parameter.
     */
    internal val presenter by inject<EFLKBankPresenter> { parametersOf(this) }
    /**
     * This getter and getEflkFormPresenter return the same presenter instance.
     */
    override fun getPresenter(): BaseFormPresenter {
        return presenter
    }
    override fun getEflkFormPresenter(): BaseEFLKFormPresenter {
        return presenter
    }
    /**
     * Tapping a row's menu opens a DeleteDialog bound to that row; the delete only happens after
     * the confirm step in EFLKBankDeleteCallback.
     */
    internal val eflkBankAdapter = EFLKBankAdapter(object : EFLKBankAdapter.Callback {
        override fun onClickMenu(param: EFLKBankViewParam) {
            DeleteDialog().apply { data = DeleteDialogData(EFLKBankDeleteCallback(this@EFLKBankActivity, param)) }
                .show(supportFragmentManager, "")
        }
    })
    /**
     * This code tells results from the create-bank screen apart from other results in
     * onActivityResult.
     */
    private val requestCode = 100

    /**
     * This is assigned only when the intent carries "eflk_owner_type", and it is read on every
     * onResume.
     */
    private lateinit var eflkOwnerType: EFLKOwnerType
    // end variable declaration

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityEflkBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        super.onCreate(savedInstanceState)

        val layoutManager = LinearLayoutManager(this)
        with(binding.recyclerView) {
            this.layoutManager = layoutManager
            adapter = eflkBankAdapter
            addItemDecoration(
                DividerItem(this@EFLKBankActivity, 1, 7, 2131100315)
            )
        }
        binding.addButton.setOnClickListener {
            val intent = Intent(this, EFLKCreateBankActivity::class.java)
            // the new-bank form: the form's id and the banks not chosen yet
            intent.putExtra("formid", originalEflkForm.formId)
            // presenter.getBanks() must return an ArrayList of Parcelable items, because the
            // unchecked cast verifies only the ArrayList type at runtime.
            @Suppress("UNCHECKED_CAST")
            intent.putParcelableArrayListExtra("listmasterbank", presenter.getBanks() as ArrayList<Parcelable>)
            startActivityForResult(intent, requestCode)
        }

        if (intent != null) {
            val eflkOwnerTypeName: String? = intent.getStringExtra("eflk_owner_type")
            if (eflkOwnerTypeName != null) {
                // valueOf throws IllegalArgumentException when the extra matches no EFLKOwnerType
                // constant.
                eflkOwnerType = EFLKOwnerType.valueOf(eflkOwnerTypeName)
            }
        }
    }

    /**
     * Only a RESULT_OK result with request code 100 is handled here, and every other combination
     * is passed on to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                this.requestCode -> {
                    if (data != null) {
                        // A missing "parcel_data" extra yields null, so nothing is saved.
                        val responseBank: EFLKForm.Bank? = data.getParcelableExtra("parcel_data")
                        responseBank?.let {
                            presenter.saveBank(it)
                        }
                    }
                }
                else -> {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()

        // For MY_TEAM_EFLK this logs "team_eflk-data_eflk-bank" under category "team_eflk", and
        // any other owner type logs "my_eflk-data_eflk-bank" under "my_eflk".
        trackerUsecase.trackEvent(
            TrackerEvent.SCREENVIEW, mapOf(
            TrackerParamKey.SCREENNAME to  when (eflkOwnerType) {
                EFLKOwnerType.MY_TEAM_EFLK -> "team_eflk-data_eflk-bank"
                else -> "my_eflk-data_eflk-bank"
            },
            TrackerParamKey.SCREENCATEGORY to when (eflkOwnerType) {
                EFLKOwnerType.MY_TEAM_EFLK -> "team_eflk"
                else -> "my_eflk"
            },
            TrackerParamKey.SCREENSUBCATEGORY to "data_eflk"
            ))
    }

    /**
     * additional only toggles whether the message layout is visible; the text is set in either
     * case.
     */
    fun showMessage(text: String, additional: Boolean) {
        with(binding) {
            messageLayout.isVisible = additional
            messageText.text = text
        }
    }
}
