/*
 * Builds the SetData state for a Reload intent. It keeps the params whose localeName contains the
 * keyword, ignoring case, and marks each one as selected when it matches the selected param.
 */
package com.welvotix.sequispro.android.choosesearch

import com.welvotix.sequispro.android.core.util.MasterParamUtil
import io.reactivex.rxjava3.functions.Function

internal class ChooseSearchReloadMapper(private val viewModel: ChooseSearchViewModelImpl): Function<Any, Any> {
    override fun apply(t: Any): Any {
        // The cast throws for anything but a Reload intent; the kind-1 composer passes only Reload
        // intents on.
        val intent = t as ChooseSearchIntent.Reload
        val listViewParam = intent.listMasterParam
            .filter {
                // Case is ignored, so the keyword "an" keeps "Banana" and "ANT" but not "Nail".
                it.localeName.contains(intent.keyword, true)
            }.map {
                ChooseSearchViewParam(
                    masterParam = it,
                    isSelected = intent.selectedMasterParam != null && MasterParamUtil.isSameMasterParam(
                        intent.selectedMasterParam,
                        it
                    )
                )
            }
        val listState: List<Any> = listOf(
            ChooseSearchState.SetData(
                listViewParam
            )
        )
        // The state goes out inside a list, typed as Any.
        return listState
    }
}
