/*
 * Turns a stream of signature-screen intents into lists of states, using one class whose integer
 * kind picks the behavior. The init kind builds the screen data from the view parameter. The
 * click-save kind checks the typed name and signature bytes, then either reports what is missing
 * or writes the signature to a file and returns an updated parameter. The merge kind sends each
 * intent, by its class, to the view model's init and click-save transformers and merges their
 * outputs, so those two only ever see their own intent class. Resources, the save directory and
 * the sub-transformers are all read from the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.FileUtil
import com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex.EsubSOFIReviewSignatureType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import java.io.File

// Kinds of composer; any kind other than init or click-save merges the other two.
internal const val INIT_COMPOSER = 0
internal const val CLICK_SAVE_COMPOSER = 1
internal const val MERGE_COMPOSER = 2

/**
 * kind is read only inside apply, so an instance behaves the same for every stream it composes;
 * every value other than 0 and 1 takes the merge branch.
 */
class ComposerTransformer(
    private val viewModel: EsubSOFIReviewSignatureViewModelImpl,
    private val kind: Int
): ObservableTransformer<EsubSOFIReviewSignatureIntent, List<EsubSOFIReviewSignatureState>> {
    override fun apply(
        event: Observable<EsubSOFIReviewSignatureIntent>
    ): ObservableSource<List<EsubSOFIReviewSignatureState>> {
        return when(kind){
            INIT_COMPOSER -> {
                // The cast throws ClassCastException for any other intent class; the merge branch
                // avoids this by filtering with ofType first. Any exception thrown inside map ends
                // the stream with an error.
                event.map {
                    val initIntent = (it as EsubSOFIReviewSignatureIntent.Init)
                    val resources = viewModel.resources
                    val productName = initIntent.esubSOFIReviewSignatureViewParam.let {
                        // The signature type is first mapped to a number, and the number then
                        // picks the title text; a null type falls to -1 and throws "Invalid type".
                        // Example: INSURED_CHILD gives 6, so the parameter's own productName is
                        // used, while PARENT gives 7 and shares the chosen-product string with
                        // INSURED_MOTHER.
                        when (it.esubSOFIReviewSignatureType?.let {
                            when (it) {
                                EsubSOFIReviewSignatureType.AGENT -> {
                                    1
                                }
                                EsubSOFIReviewSignatureType.POLICY_HOLDER -> {
                                    2
                                }
                                EsubSOFIReviewSignatureType.INSURED_MAIN -> {
                                    3
                                }
                                EsubSOFIReviewSignatureType.INSURED_MOTHER -> {
                                    4
                                }
                                EsubSOFIReviewSignatureType.INSURED_FATHER -> {
                                    5
                                }
                                EsubSOFIReviewSignatureType.INSURED_CHILD -> {
                                    6
                                }
                                EsubSOFIReviewSignatureType.PARENT -> {
                                    7
                                }
                            }
                        } ?: -1) {
                            1 -> {
                                resources.getString(R.string.sofi_insurance_name)
                            }
                            2 -> {
                                resources.getString(R.string.sofi_bredesco_full_name)
                            }
                            3 -> {
                                resources.getString(R.string.esub_sofi_review_step_product_and_risk_title_6)
                            }
                            4,7 -> {
                                resources.getString(R.string.sofi_chosen_product)
                            }
                            5, 6 -> {
                                it.productName
                            }
                            else -> throw Exception("Invalid type")
                        }
                    }
                    val name = initIntent.esubSOFIReviewSignatureViewParam.name

                    // One Init intent always yields a list with exactly one ShowData state. A null
                    // name becomes an empty string, only AGENT gets a disabled name field, and
                    // only INSURED_MOTHER and PARENT get hint texts; every other type gets empty
                    // hint strings.
                    listOf(
                        EsubSOFIReviewSignatureState.ShowData(
                            EsubSOFIReviewSignatureData(
                                nameTitle = resources.getFormattedString(
                                    R.string.esub_sofi_review_signature_and_name,
                                    productName
                                ),
                                name = name ?: "",
                                nameEnabled = initIntent.esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType != EsubSOFIReviewSignatureType.AGENT,
                                byteArray = initIntent.esubSOFIReviewSignatureViewParam.filePath?.let{
                                    // The signature bytes are read from the stored path when one
                                    // exists; with no path the data carries an empty array rather
                                    // than null.
                                    FileUtil.readFileBytes(File(it))
                                } ?: byteArrayOf(),
                                hintTitle = if (initIntent.esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_MOTHER
                                    || initIntent.esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.PARENT
                                ) resources.getString(R.string.esub_sofi_sofi_review_legal_title_custom_switch) else "",
                                hintSubtitle = if (initIntent.esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.INSURED_MOTHER
                                    || initIntent.esubSOFIReviewSignatureViewParam.esubSOFIReviewSignatureType == EsubSOFIReviewSignatureType.PARENT
                                ) resources.getString(R.string.esub_sofi_sofi_review_legal_subtitle_custom_switch) else ""
                            )
                        )
                    )
                }
            }
            CLICK_SAVE_COMPOSER -> {
                event.map {
                    // Same cast rule as the init branch: only ClickSave intents may reach this
                    // transformer.
                    val click = (it as EsubSOFIReviewSignatureIntent.ClickSave)
                    val resources = viewModel.resources
                    // The product-name lookup runs only when the name is empty, so a null
                    // signature type throws here only in that case.
                    val nameError =  if(click.name.isEmpty()){
                        val productName = click.esubSOFIReviewSignatureViewParam.let {
                            // Same type-to-title mapping as the init branch, so the missing-name
                            // message names the same title the screen showed; a change to one
                            // mapping belongs in both.
                            when (it.esubSOFIReviewSignatureType?.let {
                                when (it) {
                                    EsubSOFIReviewSignatureType.AGENT -> {
                                        1
                                    }
                                    EsubSOFIReviewSignatureType.POLICY_HOLDER -> {
                                        2
                                    }
                                    EsubSOFIReviewSignatureType.INSURED_MAIN -> {
                                        3
                                    }
                                    EsubSOFIReviewSignatureType.INSURED_MOTHER -> {
                                        4
                                    }
                                    EsubSOFIReviewSignatureType.INSURED_FATHER -> {
                                        5
                                    }
                                    EsubSOFIReviewSignatureType.INSURED_CHILD -> {
                                        6
                                    }
                                    EsubSOFIReviewSignatureType.PARENT -> {
                                        7
                                    }
                                }
                            } ?: -1) {
                                1 -> {
                                    resources.getString(R.string.sofi_insurance_name)
                                }
                                2 -> {
                                    resources.getString(R.string.sofi_bredesco_full_name)
                                }
                                3 -> {
                                    resources.getString(R.string.esub_sofi_review_step_product_and_risk_title_6)
                                }
                                4,7 -> {
                                    resources.getString(R.string.sofi_chosen_product)
                                }
                                5, 6 -> {
                                    it.productName
                                }
                                else -> throw Exception("Invalid type")
                            }
                        }
                        // The screen title for this type is built first and then wrapped in the
                        // common missing-field text.
                        resources.getFormattedString(R.string.common_is_missing, resources.getFormattedString(R.string.esub_sofi_review_signature_and_name, productName))
                    } else {
                        ""
                    }
                    // An empty byte array counts as no signature. This check runs whether or not
                    // the name passed, so both problems are reported at once.
                    val signatureError = if(click.byteArray.isEmpty()){
                        resources.getFormattedString(R.string.common_is_missing, resources.getString(R.string.esub_sofi_review_signature))
                    } else {
                        ""
                    }
                    // Errors and saving exclude each other: any error yields only error states,
                    // and nothing is written. With an empty name and an empty signature the list
                    // holds ShowNameError then ShowSignatureError; with only one missing it holds
                    // a single state.
                    if(nameError.isNotEmpty() || signatureError.isNotEmpty()){
                        listOfNotNull(
                            if(nameError.isNotEmpty()){
                                EsubSOFIReviewSignatureState.ShowNameError(nameError)
                            } else {
                                null
                            },
                            if(signatureError.isNotEmpty()){
                                EsubSOFIReviewSignatureState.ShowSignatureError(signatureError)
                            } else {
                                null
                            },
                        )
                    } else {
                        // With both present, the bytes are written to saveDirectory under the
                        // current epoch milliseconds as the file name. The copied parameter
                        // carries the typed name, the new absolute path and isError reset to
                        // false.
                        listOf(
                            EsubSOFIReviewSignatureState.SaveAndClose(
                                click.esubSOFIReviewSignatureViewParam.copy(
                                    name = click.name,
                                    filePath = FileUtil.writeBytesToFile(
                                        click.byteArray,
                                        viewModel.saveDirectory,
                                        System.currentTimeMillis().toString()
                                    ).absolutePath,
                                    isError = false
                                )
                            )
                        )
                    }
                }
            }
            else -> {
                // ofType drops intents of any class other than Init or ClickSave. Each filtered
                // stream goes through the view model's init and click-save transformers, and merge
                // passes results on in the order either branch emits them.
                Observable.merge(
                    listOf(
                        event.ofType(EsubSOFIReviewSignatureIntent.Init::class.java).compose(viewModel.initComposer),
                        event.ofType(EsubSOFIReviewSignatureIntent.ClickSave::class.java).compose(viewModel.clickSaveComposer)
                    )
                )
            }
        }
    }
}
