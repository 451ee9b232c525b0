/*
 * Binds a FieldPhoneNumber to a list row that has a title, a number input, a country code label
 * and an error line, and writes the user's edits back into that field. Typed text is debounced for
 * 300 ms on the computation scheduler, then applied on the main thread. A tap on the row opens
 * ChoosePhoneCountryDialog, and the chosen code comes back through CountrySelectionCallback. Both
 * paths change the field object last passed to bind, copy value2 into error, call bind again and
 * then report the previous value to callback. Until bind has run once, both paths do nothing.
 */
package com.welvotix.sequispro.android.core.widget.viewholder

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChoosePhoneCountryDialogData
import timber.log.Timber
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.core.R
import com.welvotix.sequispro.android.core.usecase.UXCamUsecase
import com.welvotix.sequispro.android.core.widget.field.FieldBaseViewHolder
import com.welvotix.sequispro.android.core.widget.field.FieldPhoneNumber
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.core.widget.field.FieldViewParamCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.koin.java.KoinJavaComponent
import java.util.concurrent.TimeUnit

class ViewHolderFieldPhoneNumber(
    view: View,
    disposable: CompositeDisposable,
    val callback: FieldViewParamCallback?
) : FieldBaseViewHolder(view) {
    companion object {
        const val ZERO_VALUE = 0
    }

    private val labelView: TextView = view.requireViewById(R.id.tvFieldTitle)
    private val editText: EditText = view.requireViewById(R.id.etInput)
    private val countryView: TextView = view.requireViewById(R.id.tvCountry)
    private val errorView: TextView = view.requireViewById(R.id.tvFieldError)

    // Use UXCamUsecase to to optionally hide data
    private val uxCamLazy = lazy { KoinJavaComponent.get<UXCamUsecase>(UXCamUsecase::class.java) }

    /**
     * This is the param from the latest bind, and the text handler and the click handler both read
     * and change this same object. It stays null until the first bind.
     */
    private var field: FieldPhoneNumber? = null

    init {
        // The CompositeDisposable passed in owns the subscription, so it lasts until that
        // container is cleared, not until this holder is recycled.
        disposable.add(
            editText
                .textChanges()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ textSequence ->
                    val phoneNumber = textSequence.toString()
                    field?.also {
                        Timber.d("${ViewHolderFieldPhoneNumber::class.java.simpleName} textChanges fieldId=${it.fieldId} finalText=$phoneNumber")
                        // textChanges also fires on subscribe and after bind's setText. That text
                        // already equals phoneNumber, so it is skipped, which stops bind and this
                        // handler from calling each other in a loop.
                        if (it.phoneNumber != phoneNumber) {
                            Timber.d("${ViewHolderFieldPhoneNumber::class.java.simpleName} textChanges fieldId=${it.fieldId} call onContentChange")
                            // onValueChanged receives the number as it was before the edit; for
                            // example, typing 812 over 81 reports 81.
                            val tmp = it.phoneNumber
                            it.phoneNumber = phoneNumber
                            it.error = it.value2
                            bind(it)
                            callback?.onValueChanged(it.fieldId, tmp)
                        }
                    }
                }, {
                    Timber.e(it)
                }))


        // Tapping the row picks the country code; the choice comes back through
        // CountrySelectionCallback.
        view.setOnClickListener {
            // The local copy keeps a non-null reference for the dialog, and taps before the first
            // bind do nothing.
            val field = field ?: return@setOnClickListener
            ChoosePhoneCountryDialog().apply {
                // The callback captures this field object at tap time, so the chosen code goes
                // into it even if the holder is rebound while the dialog is open.
                dialogData = ChoosePhoneCountryDialogData(field.countryCode, CountrySelectionCallback(field, this@ViewHolderFieldPhoneNumber))
            }.show((itemView.context as AppCompatActivity).supportFragmentManager, "")
        }
    }

    override fun bind(fieldViewParam: FieldViewParam) {
        Timber.d("${ViewHolderFieldPhoneNumber::class.java.simpleName} onBind fieldId=${fieldViewParam.fieldId}")
        // Other param types are ignored, and the held field keeps its earlier value.
        if (fieldViewParam !is FieldPhoneNumber) return

        field = fieldViewParam
        with(labelView) {
            text = fieldViewParam.header
            visibility = if (fieldViewParam.header.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        editText.filters = arrayOf(
            InputFilter.LengthFilter(
                fieldViewParam.maxLength
            )
        )
        // Writing only when the text differs keeps the cursor where the user left it when a typed
        // edit triggers a rebind.
        if (editText.text.toString() != fieldViewParam.phoneNumber) {
            editText.setText(fieldViewParam.phoneNumber)
        }

        val hint = fieldViewParam.phoneNumberHint
        // When phoneNumberHint is empty, the hint becomes hint_fill_field formatted with the
        // header.
        editText.hint = hint.ifEmpty {
            itemView.context.getString(
                R.string.hint_fill_field,
                fieldViewParam.header
            )
        }

        val bgResourceId: Int
        editText.apply {
            isFocusable = fieldViewParam.isEnable
            isFocusableInTouchMode = fieldViewParam.isEnable
            isEnabled = fieldViewParam.isEnable


            setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    if (fieldViewParam.isEnable) {
                        R.color.sequis_blue
                    } else {
                        R.color.sequis_grey
                    },
                    null
                )
            )

            // A disabled field always gets the disabled shape. The error shape needs both error
            // and errorPhoneNumber to be non-empty, so an error on the country code alone leaves
            // the number box in the normal shape.
            bgResourceId = if (!fieldViewParam.isEnable) {
                R.drawable.fp_shape_field_disable
            } else if (fieldViewParam.error.isNotEmpty() && fieldViewParam.errorPhoneNumber.isNotEmpty()) {
                R.drawable.fp_shape_error
            } else {
                R.drawable.fp_shape_field
            }
            setBackgroundResource(bgResourceId)
        }

        val countryText = fieldViewParam.countryCode
        val countryHint = fieldViewParam.countryCodeHint
        countryView.apply {
            text = countryText
            this.hint = countryHint

            setTextColor(
                ResourcesCompat.getColor(
                    itemView.resources,
                    if (fieldViewParam.isEnable) {
                        R.color.sequis_blue
                    } else {
                        R.color.sequis_grey
                    },
                    null
                )
            )

            // This uses the same rule as the number box, but keyed on errorCountryCode instead of
            // errorPhoneNumber.
            val bgRes: Int = if (!fieldViewParam.isEnable) {
                R.drawable.fp_shape_field_disable
            } else if (fieldViewParam.error.isNotEmpty() && fieldViewParam.errorCountryCode.isNotEmpty()) {
                R.drawable.fp_shape_error
            } else {
                R.drawable.fp_shape_field
            }
            setBackgroundResource(bgRes)
        }

        val errorText = fieldViewParam.error
        errorView.apply {
            text = errorText
            visibility = if (errorText.run { this.isNotEmpty() }) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // A disabled row still has its click listener, but Android does not deliver clicks to
        // disabled views, so the country dialog cannot open.
        itemView.isEnabled = fieldViewParam.isEnable

        if (fieldViewParam.hideForUXCam) {
            uxCamLazy.value.markSensitiveView(editText)
            uxCamLazy.value.markSensitiveView(countryView)
        }
    }
}
