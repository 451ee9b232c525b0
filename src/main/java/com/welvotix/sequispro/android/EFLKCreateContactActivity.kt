/*
 * Sets up the screen for creating a contact entry in a form. It reads the form id and a parcelable
 * contact list from the launching intent, wires the create and cancel buttons, and configures the
 * list. It then hands the contact list to the presenter. The presenter is injected with this
 * activity as its view, and the base form activity reaches it through getPresenter. The intent
 * must be read before showContacts, because that call receives whatever the contacts field holds
 * at that moment.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvotix.sequispro.android.core.base.BaseFormActivity
import com.welvotix.sequispro.android.core.base.BaseFormPresenter
import com.welvotix.sequispro.android.core.widget.divider.DividerItem
import com.welvotix.sequispro.android.core.widget.divider.EndOffsetDividerItem
import com.welvotix.sequispro.android.core.widget.divider.StartOffsetDividerItem
import com.welvotix.sequispro.android.databinding.ActivityEflkCreateContactBinding
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactPresenter
import com.welvotix.sequispro.android.eflk.eflkindex.createcontact.EFLKCreateContactView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EFLKCreateContactActivity : BaseFormActivity(true), EFLKCreateContactView {
    companion object {}
    internal lateinit var binding: ActivityEflkCreateContactBinding
    var formId = ""
    /**
     * Holds the parcelable items from the "listmastercontact" extra and stays an empty list if
     * none were read.
     */
    private var contacts: List<Any> = listOf()
    /**
     * Koin resolves the presenter lazily on first access, passing this activity as a parameter so
     * the presenter can call back through EFLKCreateContactView.
     */
    private val presenter: EFLKCreateContactPresenter by inject {
        parametersOf(this)
    }
    override fun getPresenter(): BaseFormPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEflkCreateContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent: Intent? = getIntent()
        if (intent != null) {
            // Both the "formid" string and the "listmastercontact" list are required, and a
            // missing one leads to finish().
            val id = intent.getStringExtra("formid")
            if (id != null) formId = id
            else finish()
            val items = intent.getParcelableArrayListExtra<Parcelable>("listmastercontact")
            if (items != null) contacts = items
            else finish()
        } else {
            finish()
        }
        // Create and cancel share one listener class, told apart by the integer passed along with
        // this activity: 1 for create, 0 for cancel.
        binding.actionCreate.setOnClickListener(EFLKCreateContactClickListener(this, 1))
        binding.actionCancel.setOnClickListener(EFLKCreateContactClickListener(this, 0))
        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified receiver is needed because a bare adapter inside apply would resolve
            // to the RecyclerView's own property instead of the activity's.
            adapter = this@EFLKCreateContactActivity.adapter
            // Three decorations are stacked on the list, all with the same grey colour: a plain
            // divider plus start-offset and end-offset variants.
            addItemDecoration(
                DividerItem(
                    this@EFLKCreateContactActivity,
                    1,
                    16,
                    R.color.line_grey_01
                )
            )
            addItemDecoration(
                StartOffsetDividerItem(
                    this@EFLKCreateContactActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
            addItemDecoration(
                EndOffsetDividerItem(
                    this@EFLKCreateContactActivity,
                    1,
                    6,
                    R.color.line_grey_01,
                    48
                )
            )
        }
        // Runs last, so the presenter gets the list taken from the intent and the list view
        // already has its layout manager and adapter.
        presenter.showContacts(contacts)
    }
}
