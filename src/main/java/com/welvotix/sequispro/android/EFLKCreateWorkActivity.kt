/*
 * Sets up the screen for creating a work entry in a form. It reads only the form id from the
 * launching intent, wires the create and cancel buttons, and configures the list with three grey
 * dividers. It then calls the presenter's saveWork at the end of onCreate. The presenter is
 * injected lazily with this activity as its view and is exposed to the base form activity through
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
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateWorkBinding
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.creatework.EFLKCreateWorkView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateWorkActivity : BaseFormActivity(true), EFLKCreateWorkView {
    companion object {}
    internal lateinit var binding: ActivityEflkCreateWorkBinding
    /**
     * Taken from the "formid" extra; it is public, so other classes can read or change it.
     */
    var formId = ""
    /**
     * Koin creates the presenter on first access, passing this activity as its parameter.
     */
    private val presenter: EFLKCreateWorkPresenter by inject {
        parametersOf(this)
    }
    override fun getPresenter(): BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkCreateWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent: Intent? = getIntent()
        if (intent != null) {
            // The "formid" extra is the only required input here; without it, or without an
            // intent, finish() is called.
            val id = intent.getStringExtra("formid")
            if (id != null) formId = id
            else finish()
        } else {
            finish()
        }
        // Both buttons use the same listener class, with 1 passed for create and 0 for cancel.
        binding.actionCreate.setOnClickListener(EFLKCreateWorkClickListener(this, 1))
        binding.actionCancel.setOnClickListener(EFLKCreateWorkClickListener(this, 0))
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified to use the activity's adapter rather than the RecyclerView property that
            // apply would resolve.
            adapter = this@EFLKCreateWorkActivity.adapter
            addItemDecoration(
                DividerItem(
                    this@EFLKCreateWorkActivity,
                    1,
                    16,
                    R.color.line_grey_01
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateWorkActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateWorkActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
        }
        // Called only after the list has its layout manager, adapter and decorations in place.
        presenter.saveWork()
    }
}
