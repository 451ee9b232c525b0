/*
 * A bottom-sheet dialog in which the user filters a list of regions and branches by keyword,
 * changes which are selected, and on Apply passes the selection to a caller-supplied callback.
 * Each user action is packed into an intent for the injected view model. An intent carries the
 * current selection, the full list, the typed keyword and, except for select/deselect all, the
 * cached view params. The view model's state batches are rendered in the subscription made in
 * onCreate. That rendering refreshes the cache, the list, the empty and Apply views, and writes
 * the new selection back into dialogData. Without dialogData, reloads and taps send nothing and
 * Apply only dismisses.
 */
package com.welvotix.sequispro.android.core.widget.dialog.monitoringviewby

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import timber.log.Timber
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding4.widget.textChanges
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseBottomSheetDialogFragment
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.databinding.DialogMonitoringViewbyBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject

class MonitoringViewByDialog : BaseBottomSheetDialogFragment() {

    /**
     * Invoked only from the Apply button, with the working selection held in dialogData at that
     * moment.
     */
    interface Callback {
        fun onSelectionChanged(listSelectedRegionBranch: List<RegionBranchBaseViewParam>)
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the `!!` accesses below rely on the view
     * being alive when a state or keyword change arrives.
     */
    private var binding: DialogMonitoringViewbyBinding?= null

    private val viewModel: MonitoringViewByViewModel by inject()

    /**
     * Must be assigned before the view is created for anything to load. Its
     * listSelectedRegionBranch is replaced by each SetSelectedRegionBranch state, so it always
     * holds the latest working selection.
     */
    var dialogData: MonitoringViewByDialogData?= null

    /**
     * Filled only from SetAllViewParam states and echoed back in every Reload, TapRegion and
     * TapBranch intent.
     */
    private var allViewParams = listOf<MonitoringViewByRegionViewParam>()

    /**
     * Built at construction, before any binding exists; the callbacks read dialogData and the
     * keyword field at tap time, not at creation.
     */
    private val adapter = MonitoringViewByAdapter(object: MonitoringViewByAdapter.Callback{
        override fun onTapRegion(item: MonitoringViewByRegionViewParam) {
            // With no dialogData the tap is ignored.
            val listSelectedRegionBranch = dialogData?.listSelectedRegionBranch ?: return
            // A region with a null regionId is sent as 0L.
            viewModel.dispatchIntent(
                MonitoringViewByIntent.TapRegion(
                listSelectedRegionBranch = listSelectedRegionBranch,
                listAllRegionBranch = dialogData?.listAllRegionBranch ?: listOf(),
                regionId = item.monitoringRegion.regionId ?: 0L,
                keyword = binding?.etKeyword?.text?.toString() ?: "",
                listAllMonitoringViewByRegionViewParam = allViewParams))
        }

        override fun onTapBranch(item: MonitoringViewByBranchViewParam) {
            val listSelectedRegionBranch = dialogData?.listSelectedRegionBranch ?: return
            // A null branch code is sent as an empty string.
            viewModel.dispatchIntent(
                MonitoringViewByIntent.TapBranch(
                    listSelectedRegionBranch = listSelectedRegionBranch,
                    listAllRegionBranch = dialogData?.listAllRegionBranch ?: listOf(),
                    branchCode = item.monitoringBranch.branchCode.orEmpty(),
                    keyword = binding?.etKeyword?.text?.toString() ?: "",
                    listAllMonitoringViewByRegionViewParam = allViewParams))
        }

    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed in onCreate, before the view exists. Each emission is a list of states
        // applied in order, so a SetAllViewParam ahead of a ShowData in the same batch updates the
        // cache first.
        val event = viewModel.listen()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->

                state.forEach {
                    Timber.d("render ${it::class.java.simpleName}")

                    if(it is MonitoringViewByState.SetAllViewParam) {
                        allViewParams = it.listMonitoringViewByRegionViewParam
                    } else if(it is MonitoringViewByState.ShowData) {
                        // An empty list, for example a keyword that matches nothing, shows tvEmpty
                        // and hides layoutContent.
                        adapter.submitList(it.listMonitoringViewByRegionViewParam)

                        binding!!.tvEmpty.visibility = if(it.listMonitoringViewByRegionViewParam.isEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        binding!!.layoutContent.visibility = if(it.listMonitoringViewByRegionViewParam.isEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }

                        // when every item is already selected (or there are none), offer "deselect all"
                        val isSelectAllVisible = it.listMonitoringViewByRegionViewParam.all { view -> view.isSelected }
                        // For items [selected, unselected], all() is false, so the label offers
                        // all_select.
                        binding!!.tvSelectDeselect.text = if(isSelectAllVisible) {
                            getString(R.string.all_deselect)
                        } else {
                            getString(R.string.all_select)
                        }

                    } else if(it is MonitoringViewByState.SetSelectedRegionBranch) {
                        // Stored back so the next intent and the Apply callback use the updated
                        // selection.
                        dialogData?.listSelectedRegionBranch = it.listSelectedRegionBranch
                    } else if(it is MonitoringViewByState.SetApplyEnable) {
                        // Apply enablement is decided entirely by the view model's state, not by
                        // the dialog.
                        binding!!.btnApply.isEnabled = it.enable
                    }
                }

            }, {
                // Under RxJava an error ends the stream, so after this snackbar no further states
                // are rendered.
                showSnackBar(StringUtil.getErrorMessage(it))
            })
        compositeDisposable.add(event)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setOnShowListener(BottomSheetShowListener(this))
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {

        return DialogMonitoringViewbyBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold views past their lifetime.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            btnCancel.setOnClickListener {
                dismiss()
            }

            clearText.setOnClickListener {
                etKeyword.setText("")
            }


            // Hands over dialogData's current selection. With no dialogData it only dismisses,
            // like Cancel.
            btnApply.setOnClickListener {
                dialogData?.callback?.let { callback->
                    dialogData?.listSelectedRegionBranch?.let { list ->
                        callback.onSelectionChanged(list)
                    }
                }

                dismiss()
            }

            rvRegion.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@MonitoringViewByDialog.adapter
                // With no animator, resubmitted lists redraw without item animations.
                itemAnimator = null
            }

            // skipInitialValue avoids a reload for the starting text, because the sendReload call
            // at the end of this block does the first load. The 300 ms debounce turns fast typing
            // of "abc" into one reload, observed on the main thread because it touches views.
            val event = etKeyword.textChanges()
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The clear icon and the magnifier are shown in exclusive turns: clear only
                    // when text is present, magnifier only when empty.
                    binding!!.clearText.visibility = if(it.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    binding!!.magnify.visibility = if(it.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    sendReload()
                }, {
                    showSnackBar(StringUtil.getErrorMessage(it))
                })
            compositeDisposable.add(event)

            // Unlike the tap intents, this one carries no cached view params; an absent dialogData
            // sends empty lists.
            tvSelectDeselect.setOnClickListener {
                viewModel.dispatchIntent(
                    MonitoringViewByIntent.TapSelectDeselectAll(
                        listAllRegionBranch = dialogData?.listAllRegionBranch ?: listOf(),
                        listSelectedRegionBranch = dialogData?.listSelectedRegionBranch ?: listOf(),
                        keyword = etKeyword.text.toString()
                    )
                )
            }

            // Initial load, issued after all listeners are wired.
            sendReload()
        }

    }

    /**
     * Sends nothing when dialogData is null; the keyword is read live from the field, so binding
     * must exist.
     */
    private fun sendReload() {

        dialogData?.run {
            viewModel.dispatchIntent(
                MonitoringViewByIntent.Reload(
                    listSelectedRegionBranch = listSelectedRegionBranch,
                    listAllRegionBranch = listAllRegionBranch,
                    keyword = binding!!.etKeyword.text.toString(),
                    listAllMonitoringViewByRegionViewParam = allViewParams
                )
            )
        }
    }
}
