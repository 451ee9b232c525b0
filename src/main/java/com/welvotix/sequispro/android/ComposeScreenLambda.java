/*
 * Stores the arguments of one of nine composable calls so the two-argument invoke can repeat that
 * call later. Each typed constructor fixes switchIndex and spreads its parameters over six Object
 * slots plus changedFlags. invoke casts the slots back in the order its case expects and takes the
 * composer from its first argument. The slot a parameter lands in differs between constructors, so
 * a constructor and its matching case in invoke must be changed together. Cases 2, 3 and 5 have no
 * typed constructor and can only be built with the general eight-argument one.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.core.entity.TakenLead;
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.newmain.newhome.NewHomeScreenKt;
import com.welvotix.sequispro.android.newmain.newsales.NewSalesScreenKt;
import com.welvotix.sequispro.android.newmain.newsales.NewSalesState;
import com.welvotix.sequispro.android.newmain.newsales.NewSalesViewModel;
import com.welvotix.sequispro.android.newmain.newteam.NewTeamScreenKt;
import com.welvotix.sequispro.android.newmain.newteam.NewTeamState;
import com.welvotix.sequispro.android.newmain.newteam.NewTeamViewModel;
import com.welvotix.sequispro.android.payment.PaymentDetailViewKt;
import com.welvotix.sequispro.android.payment.PaymentInstructionV2;
import com.welvotix.sequispro.android.payment.VirtualAccountBCAViewKt;
import com.welvotix.sequispro.android.polisDetail.PolisDetail;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.polisList.PolisListState;
import com.welvotix.sequispro.android.ruby.core.entity.RegionListBranch;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeConfirmDialogKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickRegionBranchDialogKt;

import java.util.List;

public final class ComposeScreenLambda implements e9.e_2 {
    /**
     * Selects the case in invoke. Values 0 to 7 each name one call, and any other value, including
     * the 8 set by the region-branch constructor, falls to the default RegionBranchItem call.
     */
    public final int switchIndex;
    /**
     * The six Object slots have no fixed meaning because each constructor decides what goes where.
     * For example, callbackG holds a TakenLead for switchIndex 1 but a String for switchIndex 4,
     * so a cast in invoke is only valid for the matching constructor.
     */
    public final Object callbackG;
    public final Object callbackH;
    public final Object callbackB;
    public final Object callbackC;
    public final Object callbackD;
    /**
     * Holds the i0.o_2 modifier in most cases, but a PolisListState for switchIndex 0 and the
     * first String for switchIndex 7.
     */
    public final Object firstArg;
    /**
     * Stored unchanged; every case forwards changedFlags | 1 through W.r_2.Z, so a stored 6 is
     * passed as 7 and a stored 7 stays 7.
     */
    public final int changedFlags;

    /**
     * Builds case 4 (PaymentSummary). The action goes into callbackB and the three strings into
     * callbackD, callbackG and callbackH, which is the order invoke reads them back.
     */
    public ComposeScreenLambda(i0.o_2 modifier, PaymentOptionsV2 paymentOptionsV2, String firstText, String secondText, String thirdText, e9.a_2 action, int changedFlags) {
        this.switchIndex = 4;
        this.firstArg = modifier;
        this.callbackC = paymentOptionsV2;
        this.callbackD = firstText;
        this.callbackG = secondText;
        this.callbackH = thirdText;
        this.callbackB = action;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds case 1 (LeadCard). takenLead and list go into callbackG and callbackH, and the three
     * actions go into callbackB, callbackC and callbackD in order.
     */
    public ComposeScreenLambda(i0.o_2 modifier, TakenLead takenLead, List list, e9.a_2 firstAction, e9.a_2 secondAction, e9.a_2 thirdAction, int changedFlags) {
        this.switchIndex = 1;
        this.firstArg = modifier;
        this.callbackG = takenLead;
        this.callbackH = list;
        this.callbackB = firstAction;
        this.callbackC = secondAction;
        this.callbackD = thirdAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds case 7 (ComposeConfirmDialog). Here firstArg holds a String instead of a modifier,
     * and secondAction sits in callbackC, so the dialog receives firstAction first and
     * secondAction last.
     */
    public ComposeScreenLambda(e9.a_2 firstAction, String firstText, String secondText, Integer number, String thirdText, e9.a_2 secondAction, int changedFlags) {
        this.switchIndex = 7;
        this.callbackB = firstAction;
        this.firstArg = firstText;
        this.callbackD = secondText;
        this.callbackG = number;
        this.callbackH = thirdText;
        this.callbackC = secondAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds case 6 (PolisDetailViewData). invoke reads callbackG before callbackD, so
     * firstCallback still reaches the view ahead of secondCallback even though the slot letters
     * run the other way.
     */
    public ComposeScreenLambda(i0.o_2 modifier, PolisDetail polisDetail, e9.a_2 action, e9.c_2 firstCallback, e9.c_2 secondCallback, e9.c_2 thirdCallback, int changedFlags) {
        this.switchIndex = 6;
        this.firstArg = modifier;
        this.callbackC = polisDetail;
        this.callbackB = action;
        this.callbackG = firstCallback;
        this.callbackD = secondCallback;
        this.callbackH = thirdCallback;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds the default case (RegionBranchItem) with switchIndex 8. The two lists go into
     * callbackC and callbackD, and the branch is kept in callbackH.
     */
    public ComposeScreenLambda(i0.o_2 modifier, List list, List secondList, RegionListBranch regionListBranch, e9.a_2 action, e9.c_2 callback, int changedFlags) {
        this.switchIndex = 8;
        this.firstArg = modifier;
        this.callbackC = list;
        this.callbackD = secondList;
        this.callbackH = regionListBranch;
        this.callbackB = action;
        this.callbackG = callback;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds case 0 (PolisListContent). firstArg holds the state instead of a modifier, the three
     * actions fill callbackB to callbackD, and the click handler is kept in callbackH.
     */
    public ComposeScreenLambda(PolisListState polisListState, e9.a_2 firstAction, e9.a_2 secondAction, e9.a_2 thirdAction, e9.c_2 callback, PolisListClickHandler polisListClickHandler, int changedFlags) {
        this.switchIndex = 0;
        this.firstArg = polisListState;
        this.callbackB = firstAction;
        this.callbackC = secondAction;
        this.callbackD = thirdAction;
        this.callbackG = callback;
        this.callbackH = polisListClickHandler;
        this.changedFlags = changedFlags;
    }

    /**
     * Casts composerArg to W.q and changedArg to Integer in every case, so a wrong type throws
     * ClassCastException. A null changedArg throws on getClass or unboxing. The Integer's value is
     * never used; only the stored changedFlags is forwarded. Every case returns R8.q.a.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.switchIndex) {
            case 0:
                W.q polisListComposer = (W.q) composerArg;
                ((Integer) changedArg).getClass();
                PolisListClickHandler polisListClickHandler = (PolisListClickHandler) this.callbackH;
                PolisListActivityKt.PolisListContent((PolisListState) this.firstArg, (e9.a_2) this.callbackB, (e9.a_2) this.callbackC, (e9.a_2) this.callbackD, (e9.c_2) this.callbackG, polisListClickHandler, polisListComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 1:
                W.q homeComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                NewHomeScreenKt.LeadCard((i0.o_2) this.firstArg, (TakenLead) this.callbackG, (List) this.callbackH, (e9.a_2) this.callbackB, (e9.a_2) this.callbackC, (e9.a_2) this.callbackD, homeComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 2:
                W.q salesComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                // Only the general constructor can fill this case, so its caller must pass the
                // NewSalesViewModel, NewSalesState, TrackerUsecase and two f.c_2 values as second
                // through sixth, in that order.
                NewSalesScreenKt.NewSalesContent((i0.o_2) this.firstArg, (NewSalesViewModel) this.callbackB, (NewSalesState) this.callbackC, (TrackerUsecase) this.callbackD, (f.c_2) this.callbackG, (f.c_2) this.callbackH, salesComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 3:
                W.q teamComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                // Case 3 uses the same slot layout as case 2, with a NewTeamViewModel and
                // NewTeamState, and is likewise only reachable through the general constructor.
                NewTeamScreenKt.NewTeamScreen((i0.o_2) this.firstArg, (NewTeamViewModel) this.callbackB, (NewTeamState) this.callbackC, (TrackerUsecase) this.callbackD, (f.c_2) this.callbackG, (f.c_2) this.callbackH, teamComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 4:
                W.q paymentDetailComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                PaymentDetailViewKt.PaymentSummary((i0.o_2) this.firstArg, (PaymentOptionsV2) this.callbackC, (String) this.callbackD, (String) this.callbackG, (String) this.callbackH, (e9.a_2) this.callbackB, paymentDetailComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 5:
                W.q virtualAccountComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                // Case 5 also depends on the general constructor. second is the
                // PaymentInstructionV2, third and fourth are the two strings, and fifth and sixth
                // are the callbacks.
                VirtualAccountBCAViewKt.PaymentCardContent((i0.o_2) this.firstArg, (PaymentInstructionV2) this.callbackB, (String) this.callbackC, (String) this.callbackD, (e9.c_2) this.callbackG, (e9.c_2) this.callbackH, virtualAccountComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 6:
                W.q polisDetailComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                PolisDetailViewKt.PolisDetailViewData((i0.o_2) this.firstArg, (PolisDetail) this.callbackC, (e9.a_2) this.callbackB, (e9.c_2) this.callbackG, (e9.c_2) this.callbackD, (e9.c_2) this.callbackH, polisDetailComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            case 7:
                W.q confirmDialogComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                // firstArg is cast to String here, so a case-7 instance must come from the
                // constructor that takes firstText; the general constructor types that slot as
                // i0.o_2.
                ComposeConfirmDialogKt.ComposeConfirmDialog((e9.a_2) this.callbackB, (String) this.firstArg, (String) this.callbackD, (Integer) this.callbackG, (String) this.callbackH, (e9.a_2) this.callbackC, confirmDialogComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
            default:
                W.q regionBranchComposer = (W.q) composerArg;
                ((Integer) changedArg).intValue();
                // Reached for switchIndex 8 and for any other value outside 0 to 7.
                ComposePickRegionBranchDialogKt.RegionBranchItem((i0.o_2) this.firstArg, (List) this.callbackC, (List) this.callbackD, (RegionListBranch) this.callbackH, (e9.a_2) this.callbackB, (e9.c_2) this.callbackG, regionBranchComposer, W.r_2.Z(this.changedFlags | 1));
                return R8.q.a;
        }
    }

    /**
     * Stores second through sixth in callbackB, callbackC, callbackD, callbackG and callbackH in
     * order. Cases 2, 3 and 5 read the slots in that same order; for example, case 2 casts
     * callbackB to NewSalesViewModel and callbackC to NewSalesState.
     */
    public ComposeScreenLambda(i0.o_2 modifier, Object second, Object third, Object fourth, Object fifth, Object sixth, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.firstArg = modifier;
        this.callbackB = second;
        this.callbackC = third;
        this.callbackD = fourth;
        this.callbackG = fifth;
        this.callbackH = sixth;
        this.changedFlags = changedFlags;
    }
}
