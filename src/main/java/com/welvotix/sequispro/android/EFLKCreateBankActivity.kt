/*
 * Form screen built around a master bank list taken from its launch intent. onCreate reads the
 * form id and the list, builds a divided vertical list, wires save and skip to
 * EFLKCreateBankClickListener and then passes the banks to presenter.showBanks. It follows the
 * same steps as EFLKCreateAddressActivity, except that a missing bank list also calls finish().
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.EFLKMasterBank
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateBankBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createbank.EFLKCreateBankView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateBankActivity : BaseFormActivity(true), EFLKCreateBankView {

    companion object {}

    internal lateinit var binding: ActivityEflkCreateBankBinding

    /**
     * Stays empty if the "formid" extra is missing, and in that case finish() has already been
     * requested.
     */
    var formId: String = ""
    private var bankList: List<EFLKMasterBank> = emptyList()
    private val presenter: EFLKCreateBankPresenter by inject {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base onCreate runs before the layout is inflated and the intent is read.
        super.onCreate(savedInstanceState)

        binding = ActivityEflkCreateBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.apply {
            getStringExtra("formid")?.let {
                formId = it
            } ?: run {
                finish()
            }

            // Unlike the address types, a missing bank list finishes the screen, but onCreate
            // carries on and showBanks receives the empty default.
            getParcelableArrayListExtra<EFLKMasterBank>("listmasterbank")?.let {
                bankList = it
            } ?: run {
                finish()
            }

        } ?: run {
            finish()
        }

        // 1 marks the save listener and 0 the skip listener of the same class.
        binding.btnSave.setOnClickListener(EFLKCreateBankClickListener(this, 1))

        binding.skip.setOnClickListener(EFLKCreateBankClickListener(this, 0))

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@EFLKCreateBankActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@EFLKCreateBankActivity.adapter

            addItemDecoration(
                DividerItem(
                    this@EFLKCreateBankActivity,
                    1,
                    16,
                    R.color.eflkpro_gray_10
                )
            )
            // top & bottom div
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateBankActivity,
                    1,
                    6,
                    R.color.eflkpro_gray_10,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateBankActivity,
                    1,
                    6,
                    R.color.eflkpro_gray_10,
                    48
                )
            )
        }

        // Called last, after the recycler has its adapter and all three decorations.
        presenter.showBanks(bankList)
    }

    override fun getPresenter(): BaseFormPresenter {
        return presenter
    }
}
