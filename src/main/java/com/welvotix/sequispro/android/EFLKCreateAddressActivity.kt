/*
 * Form screen for adding an address, fed from its launch intent. onCreate reads the form id, a
 * list of master address types and KTP data, and builds a divided vertical list. It wires the save
 * and skip buttons to EFLKCreateAddressClickListener, which receives the activity itself, and then
 * passes the address types to presenter.showAddresses. A missing form id, a missing KTP parcel or
 * a missing intent calls finish().
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.core.entity.EFLKMasterAddressType
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateAddressBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressKTPData
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createaddress.EFLKCreateAddressView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateAddressActivity : BaseFormActivity(true), EFLKCreateAddressView {

    companion object {}
    
    internal lateinit var binding: ActivityEflkCreateAddressBinding

    var formId: String = ""
    private var addressTypes: List<EFLKMasterAddressType> = emptyList()
    /**
     * Placeholder values held until the "ktp" extra replaces them; zero numbers and empty strings
     * remain if that extra is absent.
     */
    var ktpData = EFLKCreateAddressKTPData(0L, 0L, "", "", "", "")
    private val presenter: EFLKCreateAddressPresenter by inject {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the contact list screen, here the base onCreate runs before the layout is
        // inflated.
        super.onCreate(savedInstanceState)

        binding = ActivityEflkCreateAddressBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() only asks the activity to close, so the rest of onCreate still runs with
        // whatever values were read.
        intent?.apply {
            getStringExtra("formid")?.let {
                formId = it
            } ?: run {
                finish()
            }

            // A missing address-type list does not finish the screen, and the empty default is
            // passed to the presenter instead.
            getParcelableArrayListExtra<EFLKMasterAddressType>("listmasteraddresstype")?.let {
                addressTypes = it
            }

            getParcelableExtra<EFLKCreateAddressKTPData>("ktp")?.let {
                ktpData = it
            } ?: run {
                finish()
            }

        } ?: run {
            finish()
        }

        // Save and skip share one listener class, and only the second argument tells them apart: 1
        // for save and 0 for skip.
        binding.btnSave.setOnClickListener(EFLKCreateAddressClickListener(this, 1))

        binding.skip.setOnClickListener(EFLKCreateAddressClickListener(this, 0))

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(this@EFLKCreateAddressActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@EFLKCreateAddressActivity.adapter

            addItemDecoration(
                DividerItem(
                    this@EFLKCreateAddressActivity,
                    1,
                    16,
                    R.color.eflkpro_gray_10
                )
            )
            // top & bottom div
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateAddressActivity,
                    1,
                    6,
                    R.color.eflkpro_gray_10,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateAddressActivity,
                    1,
                    6,
                    R.color.eflkpro_gray_10,
                    48
                )
            )
        }

        // Runs last, once the recycler already has its adapter and decorations.
        presenter.showAddresses(addressTypes)
    }

    override fun getPresenter(): BaseFormPresenter {
        return presenter
    }
}
