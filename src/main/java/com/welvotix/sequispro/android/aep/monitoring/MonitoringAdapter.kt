/*
 * Drives a RecyclerView list of chart rows built from ChartingDataWrapper items. getItemViewType
 * turns each item's inner ChartingData state into a layout resource ID. onCreateViewHolder
 * switches on that ID to pick a layout and holder, and onBindViewHolder passes the inner state to
 * the holder's bind. List updates are diffed by getMonitoringCallback, which treats items of the
 * same wrapper kind as the same row, so replacing a wrapper's state redraws that row in place.
 */
package com.welvotix.sequispro.android.aep.monitoring

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ChartingNormalViewHolder
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ErrorMonitoringProductivityViewHolder
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ErrorMonitoringViewHolder
import com.welvotix.sequispro.android.aep.monitoring.viewholder.OpenChartViewHolder
import com.welvotix.sequispro.android.aep.monitoring.viewholder.ProductivityNormalViewHolder
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingErrorBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingIndikatorErrorBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingLoadingBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingNormalBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingNormalProductivityBinding
import com.welvotix.sequispro.android.databinding.ViewholderAepChartingSeparatorBinding

/**
 * The only state kept here is the listener, which is handed to the normal and error holders; rows
 * come from the lists submitted to ListAdapter.
 */
internal class MonitoringAdapter(
    private val listener: MonitoringListener
) : ListAdapter<ChartingDataWrapper, OpenChartViewHolder<*>>(getMonitoringCallback()) {

    /**
     * Layout resource IDs double as view types, so the returned value is exactly what
     * onCreateViewHolder switches on. Both chart wrappers map their states the same way:
     * MonitoringChart(ChartNormal) and ProductivityChart(ChartNormal) both give
     * viewholder_aep_charting_normal, and a list [MonitoringChart(Loading), Separator] gives the
     * loading layout, then the separator layout.
     */
    override fun getItemViewType(position: Int): Int {
        with(getItem(position)) {
            return when {
                this is ChartingDataWrapper.MonitoringChart -> {
                    // This when is used as a value over the sealed ChartingData, so it must stay
                    // exhaustive, and adding a new state forces a new branch here.
                    when (data) {
                        is ChartingData.Loading -> R.layout.viewholder_aep_charting_loading
                        is ChartingData.LoadingIndikator -> R.layout.viewholder_aep_charting_indikator_loading
                        is ChartingData.ChartNormal -> R.layout.viewholder_aep_charting_normal
                        is ChartingData.ChartNormalProductivity -> R.layout.viewholder_aep_charting_normal_productivity
                        is ChartingData.ErrorIndikator -> R.layout.viewholder_aep_charting_indikator_error
                        is ChartingData.Error -> R.layout.viewholder_aep_charting_error
                        is ChartingData.Separator -> R.layout.viewholder_aep_charting_separator
                    }
                }
                this is ChartingDataWrapper.ProductivityChart -> {
                    when (data) {
                        is ChartingData.Loading -> R.layout.viewholder_aep_charting_loading
                        is ChartingData.LoadingIndikator -> R.layout.viewholder_aep_charting_indikator_loading
                        is ChartingData.ChartNormal -> R.layout.viewholder_aep_charting_normal
                        is ChartingData.ChartNormalProductivity -> R.layout.viewholder_aep_charting_normal_productivity
                        is ChartingData.ErrorIndikator -> R.layout.viewholder_aep_charting_indikator_error
                        is ChartingData.Error -> R.layout.viewholder_aep_charting_error
                        is ChartingData.Separator -> R.layout.viewholder_aep_charting_separator
                    }
                }
                else -> {
                    // Only the Separator wrapper reaches this branch, because both other wrapper
                    // kinds are matched above.
                    R.layout.viewholder_aep_charting_separator
                }
            }
        }
    }

    /**
     * The unchecked cast drops the holder's type parameter so that bind can take the inner
     * ChartingData. Which holder receives which state is settled by getItemViewType and
     * onCreateViewHolder sharing the same layout IDs.
     */
    override fun onBindViewHolder(holder: OpenChartViewHolder<*>, position: Int) {
        (holder as OpenChartViewHolder<Any>).apply {
            with(getItem(position)) {
                when {
                    this is ChartingDataWrapper.ProductivityChart -> {
                        bind(data)
                    }
                    this is ChartingDataWrapper.MonitoringChart -> {
                        bind(data)
                    }
                    else -> {
                        // A Separator wrapper carries no data, so the ChartingData.Separator
                        // singleton is bound in its place.
                        bind(ChartingData.Separator)
                    }
                }
            }
        }
    }

    /**
     * States with no behaviour of their own (loading, indicator loading, separator) get a plain
     * OpenChartViewHolder around the root view. Normal and error states get a typed holder that
     * also receives the listener.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OpenChartViewHolder<*> {
        LayoutInflater.from(parent.context).inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.viewholder_aep_charting_loading -> {
                OpenChartViewHolder<Any>(
                    composeOpenChartLoadingBinding(parent, viewType).root
                )
            }
            R.layout.viewholder_aep_charting_indikator_loading -> {
                // the loading indicator is shown with the productivity chart layout
                OpenChartViewHolder<Any>(
                    composeOpenChartNormalProductivityBinding(parent).root
                )
            }
            R.layout.viewholder_aep_charting_normal -> {
                ChartingNormalViewHolder(
                    composeOpenChartNormalBinding(parent, viewType), listener
                )
            }
            // The productivity binding helper takes no view type and always inflates its own
            // layout, the same one used for indicator loading above.
            R.layout.viewholder_aep_charting_normal_productivity -> {
                ProductivityNormalViewHolder(
                    composeOpenChartNormalProductivityBinding(parent), listener
                )
            }
            R.layout.viewholder_aep_charting_indikator_error -> {
                ErrorMonitoringProductivityViewHolder(
                    composeOpenChartErrorIndikatorBinding(parent, viewType), listener
                )
            }
            R.layout.viewholder_aep_charting_error -> {
                ErrorMonitoringViewHolder(
                    composeOpenChartErrorBinding(parent, viewType), listener
                )
            }
            else -> {
                // Any other ID falls through to here, and the separator layout is named explicitly
                // rather than taken from viewType.
                OpenChartViewHolder<Any>(
                    composeOpenChartSeparatorBinding(parent, R.layout.viewholder_aep_charting_separator).root
                )
            }
        }

    }

    // Mark: - Private methods
    private fun composeOpenChartNormalProductivityBinding(parent: ViewGroup): ViewholderAepChartingNormalProductivityBinding {
        // Unlike the other helpers, this one uses the generated binding's own inflate and passes
        // the parent in, instead of inflating a view and then binding it.
        return ViewholderAepChartingNormalProductivityBinding.inflate(
            LayoutInflater.from(parent.context), parent
        )
    }

    private fun composeOpenChartErrorIndikatorBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewholderAepChartingIndikatorErrorBinding {
        // The view is inflated with attachToRoot false because RecyclerView attaches item views
        // itself. bind then looks up this layout's views, so viewType must be the error indicator
        // layout.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewholderAepChartingIndikatorErrorBinding.bind(itemView)
    }

    private fun composeOpenChartErrorBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewholderAepChartingErrorBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewholderAepChartingErrorBinding.bind(itemView)
    }

    private fun composeOpenChartSeparatorBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewholderAepChartingSeparatorBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewholderAepChartingSeparatorBinding.bind(itemView)
    }

    private fun composeOpenChartNormalBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewholderAepChartingNormalBinding {
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewholderAepChartingNormalBinding.bind(itemView)
    }

    private fun composeOpenChartLoadingBinding(
        parent: ViewGroup,
        viewType: Int
    ): ViewholderAepChartingLoadingBinding {
        // The same inflate-then-bind steps as the helpers above, here for the loading layout.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ViewholderAepChartingLoadingBinding.bind(itemView)
    }
}

/**
 * As a top-level function, it can be evaluated inside the ListAdapter constructor call, before the
 * adapter instance exists.
 */
private fun getMonitoringCallback(): DiffUtil.ItemCallback<ChartingDataWrapper> {
    return object : DiffUtil.ItemCallback<ChartingDataWrapper>() {
        /**
         * Row identity depends on the wrapper kind alone. Any MonitoringChart matches any other
         * MonitoringChart, and a MonitoringChart never matches a ProductivityChart or a Separator.
         */
        override fun areItemsTheSame(
            oldItem: ChartingDataWrapper,
            newItem: ChartingDataWrapper
        ): Boolean {
            return when {
                oldItem is ChartingDataWrapper.MonitoringChart && newItem is ChartingDataWrapper.MonitoringChart -> true
                oldItem is ChartingDataWrapper.ProductivityChart && newItem is ChartingDataWrapper.ProductivityChart -> true
                oldItem is ChartingDataWrapper.Separator && newItem is ChartingDataWrapper.Separator -> true
                else -> false
            }
        }

        /**
         * Called only for pairs that areItemsTheSame accepted. Chart wrappers compare their data
         * with equals. For example, MonitoringChart(Loading) replaced by
         * MonitoringChart(ChartNormal(m)) is the same row with changed contents, so it is reported
         * as changed and rebinds with the normal layout.
         */
        override fun areContentsTheSame(
            oldItem: ChartingDataWrapper,
            newItem: ChartingDataWrapper
        ): Boolean {
            return when {
                oldItem is ChartingDataWrapper.MonitoringChart && newItem is ChartingDataWrapper.MonitoringChart -> oldItem.data == newItem.data
                oldItem is ChartingDataWrapper.ProductivityChart && newItem is ChartingDataWrapper.ProductivityChart -> oldItem.data == newItem.data
                else -> {
                    // In practice only two Separator wrappers reach this branch, and they hold
                    // nothing to compare.
                    true
                }
            }
        }
    }
}
