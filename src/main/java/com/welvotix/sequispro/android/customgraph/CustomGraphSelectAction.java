/*
 * Runs one of two no-argument select actions on the receiver, chosen by variant. Variant 0
 * forwards the index to a callback. Any other variant toggles the selected line in a detail view
 * model's state flow. The toggle applies only when the state holds Success data, and it writes
 * back through compareAndSet.
 */
package com.welvotix.sequispro.android.customgraph;

import lang.Unit;

import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel;
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel.CustomGraphDetailState;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import functions.Function0;
import functions.Function1;

import flow.MutableStateFlow;

public final class CustomGraphSelectAction
implements Function0 {
    /**
     * 0 means receiver is a Function1 callback; any other value means receiver is a
     * CustomGraphDetailViewModel.
     */
    public final int variant;
    public final Object receiver;
    public final int index;

    public CustomGraphSelectAction(Object receiver, int index, int variant) {
        this.variant = variant;
        this.receiver = receiver;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default: {
                MutableStateFlow mutableStateFlow = ((CustomGraphDetailViewModel) this.receiver).state;
                ViewModelNetworkState networkState = ((CustomGraphDetailState) mutableStateFlow.getValue()).networkState;
                ViewModelNetworkState.Success success;
                if (networkState instanceof ViewModelNetworkState.Success) {
                    success = (ViewModelNetworkState.Success) networkState;
                } else {
                    success = null;
                }
                // While the network state is not Success, there is no graph data to change, so
                // nothing happens.
                if (success != null) {
                    CustomGraphDetailState value = (CustomGraphDetailState) mutableStateFlow.getValue();
                    CustomGraphDetailState.GraphData graphData = (CustomGraphDetailState.GraphData) success.data;
                    Integer selectedLineIndex = graphData.selectedLineIndex;
                    // Selecting the line that is already selected clears the selection.
                    CustomGraphDetailState.GraphData updated = CustomGraphDetailState.GraphData.copy(graphData, null, null,
                            selectedLineIndex == null || this.index != selectedLineIndex.intValue() ? Integer.valueOf(this.index) : null, 15);
                    // The update applies only if the state still equals the value read above; if
                    // another write happened in between, it is dropped and the boolean result is
                    // ignored.
                    mutableStateFlow.compareAndSet(value,
                            CustomGraphDetailState.copy(value, new ViewModelNetworkState.Success<>(updated), false, 13));
                }
                return Unit.INSTANCE;
            }
            case 0: {
                Function1 onSelect = (Function1) this.receiver;
                // A null callback makes this variant a no-op.
                if (onSelect != null) {
                    onSelect.invoke(this.index);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
