/*
 * Sets up the screen for creating a family entry in a form. It takes the form id from the
 * launching intent, wires the create and cancel buttons, and configures the list with its
 * dividers. It then calls the presenter's saveFamily. Unlike the contact and identity screens, it
 * reads no list from the intent, so the form id is its only input. The presenter is injected
 * lazily with this activity as its view and is exposed to the base form activity through
 * getPresenter.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateFamilyBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createfamily.EFLKCreateFamilyView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateFamilyActivity : BaseFormActivity(true), EFLKCreateFamilyView {
    companion object {}
    internal lateinit var binding: ActivityEflkCreateFamilyBinding
    /**
     * Set from the "formid" extra in onCreate; it is public, so other classes can read or change
     * it.
     */
    var formId = ""
    /**
     * Koin builds the presenter on first access and passes this activity as its parameter.
     */
    private val presenter: EFLKCreateFamilyPresenter by inject {
        parametersOf(this)
    }
    override fun getPresenter(): BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkCreateFamilyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent: Intent? = getIntent()
        if (intent != null) {
            // Only the "formid" extra is required here, and if it or the intent is missing,
            // finish() is called.
            val id = intent.getStringExtra("formid")
            if (id != null) formId = id
            else finish()
        } else {
            finish()
        }
        // The listener gets 1 for the create button and 0 for cancel, along with this activity.
        binding.actionCreate.setOnClickListener(EFLKCreateFamilyClickListener(this, 1))
        binding.actionCancel.setOnClickListener(EFLKCreateFamilyClickListener(this, 0))
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified so it names the activity's adapter, not the RecyclerView property that
            // apply would otherwise pick.
            adapter = this@EFLKCreateFamilyActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EFLKCreateFamilyActivity,
                    1,
                    16,
                    R.color.line_grey_01
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateFamilyActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateFamilyActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
        }
        // Called at the end of onCreate, after the list has its layout manager, adapter and
        // decorations.
        presenter.saveFamily()
    }
}
