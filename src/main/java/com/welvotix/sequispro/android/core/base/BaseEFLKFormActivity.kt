/*
 * Provides the base for screens that edit an EFLKForm passed in the "parcel_data" extra, with an
 * "is_read_only" flag that defaults to true. onCreate hands the form to the subclass's presenter.
 * Back and the up button both go through returnResult, which returns RESULT_OK with the
 * presenter's prepared form only when the form is editable and valid, and RESULT_CANCELED
 * otherwise.
 */
package com.welvotix.sequispro.android.core.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.welvotix.sequispro.android.core.entity.EFLKForm

abstract class BaseEFLKFormActivity : BaseFormActivity(false) {
    /**
     * Assigned only when the intent carries the parcel; returnResult reads it, so it must be set
     * before back or up is handled.
     */
    lateinit var originalEflkForm: EFLKForm
    var isReadOnly: Boolean = true

    abstract fun getEflkFormPresenter(): BaseEFLKFormPresenter

    final override fun onBackPressed() {
        returnResult()
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                returnResult()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elvis branch finishes the screen only when intent itself is null.
        intent?.let {
            isReadOnly = it.getBooleanExtra("is_read_only", true)
            it.getParcelableExtra<EFLKForm>("parcel_data")?.let {
                originalEflkForm = it
                getEflkFormPresenter().init(originalEflkForm, isReadOnly)
            }
        } ?: finish()
    }

    fun returnResult() {
        // Read-only screens return RESULT_CANCELED even when the form is valid, and isFormValid is
        // then not called.
        if (isReadOnly || !getEflkFormPresenter().isFormValid(originalEflkForm)) {
            setResult(Activity.RESULT_CANCELED)
        } else {
            Intent().let {
                it.putExtra("parcel_data", getEflkFormPresenter().prepareForm(originalEflkForm))
                setResult(Activity.RESULT_OK, it)
            }
        }
        finish()
    }
}
