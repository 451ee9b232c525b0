/*
 * Builds the option groups for ChooseDataDialog from the loaded agent and the screen and date
 * types. generateOption loads agents on the io scheduler, then switches to the main thread. There
 * it picks categories for the screen and turns each category into a group of its data types with
 * localized labels. It writes the result into the dialog's groups list and then notifies the
 * dialog's adapter. Load errors are only logged, and each subscription is added to the injected
 * CompositeDisposable.
 */
package com.welvotix.sequispro.android.monitoring.choosedata

import timber.log.Timber

import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionGroupViewParam
import com.welvotix.sequispro.android.monitoring.entity.ChooseOptionViewParam
import com.welvotix.sequispro.android.monitoring.entity.ExMonDataType
import com.welvotix.sequispro.android.monitoring.entity.ExMonDateType
import com.welvotix.sequispro.android.monitoring.entity.ExMonScreenType

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ChooseDataPresenterImpl(
    private val chooseDataView: ChooseDataDialog,
    private val resourceUsecase: ResourceUsecase,
    private val agentUsecase: AgentUsecase,
    private val disposable: CompositeDisposable
) : ChooseDataPresenter {

    private val mainScheduler = AndroidSchedulers.mainThread()
    private val networkScheduler = Schedulers.io()

    override fun generateOption(
        exMonScreenType: ExMonScreenType,
        exMonDateType: ExMonDateType
    ) {
        val disposable = agentUsecase.loadAgents(false)
            .subscribeOn(networkScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // For example, PRODUCT_LIST yields one PRODUCTIVITY group, and UNSET yields none,
                // which leaves the list empty. Any other screen yields a PRODUCTIVITY group, then
                // an ACTIVITY group, in that order.
                val categories = when (exMonScreenType) {
                    ExMonScreenType.UNSET -> listOf()
                    ExMonScreenType.PRODUCT_LIST -> listOf(
                        ExMonDataType.Category.PRODUCTIVITY
                    )
                    else -> listOf(
                        ExMonDataType.Category.PRODUCTIVITY,
                        ExMonDataType.Category.ACTIVITY
                    )
                }

                val groups = categories.map { category ->
                    val categoryName =
                        resourceUsecase.getString(category.stringId)

                    // Within each category, options keep the declaration order of
                    // ExMonDataType.values().
                    val listChooseOptionViewParam = ExMonDataType.values()
                        .filter { exMonDataType ->
                            exMonDataType.category == category
                        }
                        // AVCS_A and FYAP_A are only offered to agents of group "2"
                        .filter { exMonDataType ->
                            if (it.groupId != "2") {
                                // Here "it" is the value emitted by loadAgents, not the data type,
                                // because the inner lambdas name their own parameter.
                                exMonDataType != ExMonDataType.AVCS_A && exMonDataType != ExMonDataType.FYAP_A
                            } else {
                                true
                            }
                        }
                        .map { exMonDataType ->
                            ChooseOptionViewParam(
                                resourceUsecase.getString(exMonDataType.getStringId(exMonDateType)),
                                exMonDataType
                            )
                        }

                    ChooseOptionGroupViewParam(
                        categoryName,
                        listChooseOptionViewParam
                    )
                }

                // Clearing and refilling in place keeps the adapter's reference valid, and
                // repeated calls replace the contents rather than append to them.
                chooseDataView.groups.clear()
                chooseDataView.groups.addAll(groups)
                chooseDataView.adapter.notifyDataSetChanged()
            }, {
                Timber.e(it)
            })

        // The local val shadows the property, hence this.disposable to reach the shared container.
        this.disposable.add(disposable)
    }
}
