/*
 * Holds the transformers that turn intents, or state lists, into lists of screen states without
 * reading the view model. ClickAdd and ClickEdit each map one intent to a single GoToForm state.
 * Error wraps a stream of state lists so that a failure is emitted as one Error state. Each intent
 * transformer casts its input to one intent subclass, so it must only be given a stream already
 * filtered to that type, as Dispatch does with ofType.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderfamilylist

import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubFamilyViewParam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

sealed class ActionTransformer<T : Any>: ObservableTransformer<T, List<EsubPolicyHolderFamilyListState>> {
    class ClickAdd: ActionTransformer<EsubPolicyHolderFamilyListIntent>() {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            return upstream.map {
                // New member gets the next id after the highest existing one
                val familyId = (it as EsubPolicyHolderFamilyListIntent.ClickAdd).families.takeIf {
                    families -> families.isNotEmpty()
                }?.maxOf { family -> family.id ?: 0L } ?: 0L
                val familyParam = EsubFamilyViewParam(familyId + 1)

                listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.GoToForm(familyParam))
            }
        }
    }

    class ClickEdit: ActionTransformer<EsubPolicyHolderFamilyListIntent>() {
        override fun apply(upstream: Observable<EsubPolicyHolderFamilyListIntent>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            return upstream.map {
                // The edited member is passed to the form unchanged, so it keeps its id, and
                // FinishAddEdit later finds it by that id.
                val familyParam = (it as EsubPolicyHolderFamilyListIntent.ClickEdit).family

                listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.GoToForm(familyParam))
            }
        }
    }

    class Error: ActionTransformer<List<EsubPolicyHolderFamilyListState>>() {
        override fun apply(upstream: Observable<List<EsubPolicyHolderFamilyListState>>): ObservableSource<List<EsubPolicyHolderFamilyListState>> {
            // onErrorReturn replaces the failure with one Error list and then completes. When this
            // wraps each save runner, a failed save ends only that inner stream and not the
            // screen's merged state stream.
            return upstream.onErrorReturn {
                listOf<EsubPolicyHolderFamilyListState>(EsubPolicyHolderFamilyListState.Error(StringUtil.getErrorMessage(it)))
            }
        }
    }
}
