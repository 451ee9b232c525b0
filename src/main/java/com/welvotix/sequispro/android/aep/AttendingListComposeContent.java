/*
 * Re-runs one of many composables: each instance stores a receiver, one argument and the caller's
 * change flags, and invoke calls whichever composable the mode selects with the Composer it is
 * given. Every branch casts receiver and argument to the types that composable needs, passes
 * W.r_2.Z(changed | 1) as the flags, and returns Unit. The AttendingListFragment modes render the
 * attend list and single status items, and the rest reach composables elsewhere in the app.
 */
package com.welvotix.sequispro.android.aep;

import androidx.compose.runtime.Composer;

import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailScreenKt;
import com.welvotix.sequispro.android.agentprofile.detail.AgentProfileDetailState;
import com.welvotix.sequispro.android.contest.ContestViewKt;
import com.welvotix.sequispro.android.contest.GetContestListResponse;
import com.welvotix.sequispro.android.core.entity.AchievementAttribute;
import com.welvotix.sequispro.android.core.server.contract.SQBoxAttribute;
import com.welvotix.sequispro.android.core.server.contract.SQBoxFile;
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogData;
import com.welvotix.sequispro.android.customgraph.compose.SeeRegionBranchDialogKt;
import com.welvotix.sequispro.android.incomestatement.IncomeStatement;
import com.welvotix.sequispro.android.incomestatement.detail.IncomeStatementDetailActivity;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailScreenKt;
import com.welvotix.sequispro.android.payment.InvoiceViewKt;
import com.welvotix.sequispro.android.payment.MetodePembayaranViewKt;
import com.welvotix.sequispro.android.payment.PaymentState;
import com.welvotix.sequispro.android.polisDetail.PolisDetail;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.premiumDue.ListPremiumDueViewKt;
import com.welvotix.sequispro.android.premiumDue.PremiumDue;
import com.welvotix.sequispro.android.registererecruitment.RegisterPrivacyPolicyScreenKt;
import com.welvotix.sequispro.android.salesActivity.OptionFragment;
import com.welvotix.sequispro.android.salesActivity.OptionFragment$getOptionContext$1;
import com.welvotix.sequispro.android.salesActivity.SalesActivityState;
import com.welvotix.sequispro.android.salesActivity.TargetBottomSheetKt;
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListContext;
import com.welvotix.sequispro.android.salesActivity.leadlist.LeadListState;
import com.welvotix.sequispro.android.salesActivity.leadlist.PilihLeadViewKt;
import com.welvotix.sequispro.android.sqbox.ListSQBoxKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AttendingListComposeContent implements Function2 {
   /**
    * Selects the composable invoke calls: 0 to 17 each have their own branch, and any other value
    * falls to the SQBoxFileItem branch.
    */
   public final int mode;
   /**
    * Either the object whose composable method is called or the composable's first parameter,
    * depending on mode.
    */
   public final Object receiver;
   /**
    * The composable's data argument, cast per mode: for example an ArrayList for mode 0 or a
    * String label for mode 5.
    */
   public final Object argument;
   /**
    * Flags from the original call; invoke sets bit 0 on them before each call.
    */
   public final int changed;

   /**
    * Shortcut for mode 1, binding a fragment to one attend-status item to be drawn again by
    * renderAttendStatusItem.
    */
   public AttendingListComposeContent(AttendingListFragment fragment, AttendingListFragment.AttendStatusItem status, int changed) {
      this.mode = 1;
      this.receiver = fragment;
      this.argument = status;
      this.changed = changed;
   }

   /**
    * Takes changed before mode, unlike the field order, so swapping the two ints silently picks
    * another branch or flag value.
    */
   public AttendingListComposeContent(Object receiver, int changed, int mode, Object argument) {
      this.mode = mode;
      this.receiver = receiver;
      this.argument = argument;
      this.changed = changed;
   }

   // Re-invokes the composable with the saved arguments and updated change flags
   @Override
   public final Object invoke(Object p1, Object p2) {
      // Every branch returns this one Unit, since Function2 must return a value.
      Unit unit = Unit.INSTANCE;
      Object argument = this.argument;
      Object receiver = this.receiver;
      int changed = this.changed;
      // The first parameter is the Composer that every branch hands to its composable.
      Composer composer = (Composer)p1;
      switch(this.mode) {
      case 0: {
         // Setting bit 0 turns a stored 0 into 1 and a 6 into 7 before W.r_2.Z is applied; values
         // with bit 0 already set are unchanged.
         int flags = W.r_2.Z(changed | 1);
         ArrayList list = (ArrayList)argument;
         ((AttendingListFragment)receiver).renderAttendList(list, composer, flags);
         return unit;
      }
      case 1: {
         int flags = W.r_2.Z(changed | 1);
         ((AttendingListFragment)receiver).renderAttendStatusItem((AttendingListFragment.AttendStatusItem)argument, composer, flags);
         return unit;
      }
      // Modes 2, 3, 8 to 11, 14, 15, 17 and the default pass an i0.o_2 receiver as the
      // composable's first argument instead of calling a method on it.
      case 2: {
         int flags = W.r_2.Z(changed | 1);
         AgentProfileDetailScreenKt.DetailPage((i0.o_2)receiver, (AgentProfileDetailState.MainData.Page)argument, composer, flags);
         return unit;
      }
      case 3: {
         int flags = W.r_2.Z(changed | 1);
         ContestViewKt.ContestItem((i0.o_2)receiver, (GetContestListResponse.Result)argument, composer, flags);
         return unit;
      }
      case 4: {
         // Modes 4 and 7 take e9.a_2 values; mode 7 uses that type for both receiver and argument.
         int flags = W.r_2.Z(changed | 1);
         SeeRegionBranchDialogKt.SeeRegionBranchDialog((e9.a_2)receiver, (SeeRegionBranchDialogData)argument, composer, flags);
         return unit;
      }
      case 5: {
         // Modes 5 and 6 call instance composables on IncomeStatementDetailActivity: DetailLabel
         // with a String, IncomeStatementContent with an IncomeStatement.
         IncomeStatementDetailActivity.Companion companion = IncomeStatementDetailActivity.Companion;
         int flags = W.r_2.Z(changed | 1);
         ((IncomeStatementDetailActivity)receiver).DetailLabel((String)argument, composer, flags);
         return unit;
      }
      case 6: {
         IncomeStatementDetailActivity.Companion companion = IncomeStatementDetailActivity.Companion;
         int flags = W.r_2.Z(changed | 1);
         ((IncomeStatementDetailActivity)receiver).IncomeStatementContent((IncomeStatement)argument, composer, flags);
         return unit;
      }
      case 7: {
         int flags = W.r_2.Z(changed | 1);
         ErecruitmentDetailScreenKt.DetailActionButtons((e9.a_2)receiver, (e9.a_2)argument, composer, flags);
         return unit;
      }
      case 8: {
         int flags = W.r_2.Z(changed | 1);
         InvoiceViewKt.InvoiceView((i0.o_2)receiver, (PaymentState)argument, composer, flags);
         return unit;
      }
      case 9: {
         int flags = W.r_2.Z(changed | 1);
         MetodePembayaranViewKt.MetodePembayaranButton((i0.o_2)receiver, (e9.a_2)argument, composer, flags);
         return unit;
      }
      case 10: {
         int flags = W.r_2.Z(changed | 1);
         PolisDetailViewKt.PolisDetailContent((i0.o_2)receiver, (PolisDetail)argument, composer, flags);
         return unit;
      }
      case 11: {
         int flags = W.r_2.Z(changed | 1);
         ListPremiumDueViewKt.PremiumDueItem((i0.o_2)receiver, (PremiumDue)argument, composer, flags);
         return unit;
      }
      case 12: {
         int flags = W.r_2.Z(changed | 1);
         // Mode 12 breaks the usual shape: the receiver is a String and the argument a Function1,
         // both passed to PrivacyPolicyContent.
         RegisterPrivacyPolicyScreenKt.PrivacyPolicyContent((String)receiver, (Function1)argument, composer, flags);
         return unit;
      }
      case 13: {
         int flags = W.r_2.Z(changed | 1);
         // Mode 13 calls OptionContent on the OptionFragment receiver, with the stored option
         // context as its argument.
         OptionFragment$getOptionContext$1 optionContext = (OptionFragment$getOptionContext$1)argument;
         ((OptionFragment)receiver).OptionContent(optionContext, composer, flags);
         return unit;
      }
      case 14: {
         int flags = W.r_2.Z(changed | 1);
         TargetBottomSheetKt.TargetAttributeItem((i0.o_2)receiver, (AchievementAttribute)argument, composer, flags);
         return unit;
      }
      case 15: {
         int flags = W.r_2.Z(changed | 1);
         TargetBottomSheetKt.TargetBottomSheetContent((i0.o_2)receiver, (SalesActivityState)argument, composer, flags);
         return unit;
      }
      case 16: {
         int flags = W.r_2.Z(changed | 1);
         // Mode 16 passes a LeadListContext receiver and a LeadListState argument to
         // PilihLeadView.
         PilihLeadViewKt.PilihLeadView((LeadListContext)receiver, (LeadListState)argument, composer, flags);
         return unit;
      }
      case 17: {
         int flags = W.r_2.Z(changed | 1);
         ListSQBoxKt.SQBoxAttributeItem((i0.o_2)receiver, (SQBoxAttribute)argument, composer, flags);
         return unit;
      }
      default: {
         // Any mode above 17 or below 0 ends here, so the receiver must be an i0.o_2 and the
         // argument an SQBoxFile.
         int flags = W.r_2.Z(changed | 1);
         ListSQBoxKt.SQBoxFileItem((i0.o_2)receiver, (SQBoxFile)argument, composer, flags);
         return unit;
      }
      }
   }
}
