/*
 * Zero-argument action whose mode chooses among five unrelated behaviours, with target and data
 * holding mode-specific objects that invoke casts back. Mode 0 forwards a date to a callback
 * depending on its kind, 1 runs two actions in order, 2 builds a paging source for option search,
 * and 3 passes a branch to a callback. Any other mode toggles the selection of all regions and
 * branches in a ComposePickRegionBranchViewModel. Mode 2 returns the new paging source; the other
 * modes return R8.q.a or throw.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose;

import R8.q;

import S8.n_2;
import S8.v_2;

import app.render.svg.ClickLambda;

import com.welvotix.sequispro.android.ruby.core.entity.Branch;
import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch;
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate;
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import s9.n0_2;

public final class RegionBranchActionLambda implements e9.a_2 {
    /**
     * Cast per mode: date callback in 0, second action in 1, ComposePickOptionViewModel in 2,
     * branch callback in 3, ComposePickRegionBranchViewModel otherwise; a mismatch fails with
     * ClassCastException.
     */
    public final Object target;

    /**
     * Cast per mode: DateData in 0, first action in 1, search function in 2, Branch in 3, and a
     * ViewModelNetworkState.Success snapshot otherwise.
     */
    public final Object data;
    public final int mode;

    /**
     * Fixes mode to 3, so invoke hands the branch to the callback.
     */
    public RegionBranchActionLambda(e9.c_2 target, Branch branch) {
        this.mode = 3;
        this.target = target;
        this.data = branch;
    }

    /**
     * Arguments arrive as mode, data, target; swapping data and target makes the casts in invoke
     * fail.
     */
    public RegionBranchActionLambda(int mode, Object data, Object target) {
        this.mode = mode;
        this.data = data;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                DateData data = (DateData) this.data;
                int ordinal = data.kind.ordinal();
                e9.c_2 function1 = (e9.c_2) this.target;
                SequisProDate sequisProDate = data.date;
                // Ordinals 0 and 2 pass the date to the callback, 1 and 3 do nothing, and any
                // other ordinal reaches the throw below.
                switch (ordinal) {
                    case 0:
                        function1.invoke(sequisProDate);
                        return q.a;
                    case 1:
                        return q.a;
                    case 2:
                        function1.invoke(sequisProDate);
                        return q.a;
                    case 3:
                        return q.a;
                }
                throw new NoWhenBranchMatchedException();
            case 1:
                ((e9.a_2) this.data).invoke();
                ((e9.a_2) this.target).invoke();
                return q.a;
            case 2:
                ComposePickOptionViewModel composePickOptionViewModel = (ComposePickOptionViewModel) this.target;
                // Unlike the other modes, this returns a new paging source built from a
                // ClickLambda over the view model and the stored search function.
                return new ComposePickOptionPagingSource(new ClickLambda(composePickOptionViewModel, 13), (e9.g_2) this.data);
            case 3:
                ((e9.c_2) this.target).invoke((Branch) this.data);
                return q.a;
            default:
                // Clears the selection when everything is selected, otherwise selects every region and branch.
                ComposePickRegionBranchViewModel viewModel = (ComposePickRegionBranchViewModel) this.target;
                ViewModelNetworkState.Success success = (ViewModelNetworkState.Success) this.data;
                // The branch is chosen from isAllSelected in the captured snapshot, not from the
                // view model's current state, which is read only afterwards.
                if (((ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData) success.data).isAllSelected) {
                    n0_2 mutableState = viewModel.mutableState;
                    ViewModelNetworkState viewModelNetworkState = ((ComposePickRegionBranchViewModel.ComposePickRegionBranchState) mutableState.getValue()).dataState;
                    ViewModelNetworkState.Success currentSuccess;
                    // If the current state is any ViewModelNetworkState other than Success, this
                    // branch changes nothing.
                    if (viewModelNetworkState instanceof ViewModelNetworkState.Success) {
                        currentSuccess = (ViewModelNetworkState.Success) viewModelNetworkState;
                    } else {
                        currentSuccess = null;
                    }
                    if (currentSuccess != null) {
                        ComposePickRegionBranchViewModel.ComposePickRegionBranchState composePickRegionBranchState = (ComposePickRegionBranchViewModel.ComposePickRegionBranchState) mutableState.getValue();
                        v_2 emptyList = v_2.a;
                        // The second and third copy arguments get the empty list v_2.a and the
                        // flag argument gets false; the cleared ListData is built from the current
                        // data, not from the snapshot.
                        ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData ListData = ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData.copy((ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData) currentSuccess.data, null, emptyList, emptyList, null, false, 19);
                        ViewModelNetworkState.Success success2 = new ViewModelNetworkState.Success(ListData);
                        // Dereferences the current state so that a null value fails before it is
                        // replaced.
                        composePickRegionBranchState.getClass();
                        mutableState.n(null, new ComposePickRegionBranchViewModel.ComposePickRegionBranchState(success2));
                    }
                } else {
                    n0_2 mutableState2 = viewModel.mutableState;
                    ViewModelNetworkState viewModelNetworkState2 = ((ComposePickRegionBranchViewModel.ComposePickRegionBranchState) mutableState2.getValue()).dataState;
                    ViewModelNetworkState.Success currentSuccess2;
                    if (viewModelNetworkState2 instanceof ViewModelNetworkState.Success) {
                        currentSuccess2 = (ViewModelNetworkState.Success) viewModelNetworkState2;
                    } else {
                        currentSuccess2 = null;
                    }
                    if (currentSuccess2 != null) {
                        // hashSet gathers regions and hashSet2 gathers branches; sets drop
                        // duplicates by equals, so a branch listed under two entries is kept once.
                        HashSet hashSet = new HashSet();
                        HashSet hashSet2 = new HashSet();
                        ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData currentData = (ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData) currentSuccess2.data;
                        // Example: entries R1 with [b1, b2] and R1 with [b2, b3] yield regions
                        // {R1} and branches {b1, b2, b3}.
                        for (RegionListBranch regionListBranch : (List<RegionListBranch>) currentData.listAllRegionBranch) {
                            hashSet.add(regionListBranch.region);
                            Iterator it = ((List<Branch>) regionListBranch.listBranch).iterator();
                            while (it.hasNext()) {
                                hashSet2.add((Branch) it.next());
                            }
                        }
                        ComposePickRegionBranchViewModel.ComposePickRegionBranchState composePickRegionBranchState2 = (ComposePickRegionBranchViewModel.ComposePickRegionBranchState) mutableState2.getValue();
                        // The collected sets go where the clear path passes empty lists, with true
                        // as the flag; HashSet order is unspecified, so their order need not
                        // follow listAllRegionBranch.
                        ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData ListData2 = ComposePickRegionBranchViewModel.ComposePickRegionBranchState.ListData.copy(currentData, null, n_2.Q0(hashSet), n_2.Q0(hashSet2), null, true, 19);
                        ViewModelNetworkState.Success success3 = new ViewModelNetworkState.Success(ListData2);
                        composePickRegionBranchState2.getClass();
                        mutableState2.n(null, new ComposePickRegionBranchViewModel.ComposePickRegionBranchState(success3));
                    }
                }
                return q.a;
        }
    }
}
