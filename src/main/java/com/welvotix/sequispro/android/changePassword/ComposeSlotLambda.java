/*
 * Holds up to four arguments, a flags int and a kind code, and forwards them to one screen or
 * widget function when invoke is called with two arguments. Each constructor fills the fields in
 * its own parameter order, and two of them fix the kind, 1 and 7. invoke casts the first argument
 * to q, checks that the second is an Integer, and then picks the target function by kind, casting
 * each stored field to that function's parameter type. Every branch passes flags through r_2.Z
 * with its lowest bit set and returns R8.q.a.
 */
package com.welvotix.sequispro.android.changePassword;

import Q0.J_2;

import W.b0_2;
import W.q;
import W.r_2;

import com.welvotix.sequispro.android.core.entity.ERecruitmentTaken;
import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog;
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailScreenKt;
import com.welvotix.sequispro.android.customgraph.detail.CustomGraphDetailViewModel;
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListScreenKt;
import com.welvotix.sequispro.android.customgraph.list.CustomGraphListViewModel;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentScreenKt;
import com.welvotix.sequispro.android.newerecruitment.detail.ErecruitmentDetailPickAgentViewModel;
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorScreenKt;
import com.welvotix.sequispro.android.newmain.newmonitor.NewMonitorViewModel;
import com.welvotix.sequispro.android.newmain.newteam.NewTeamScreenKt;
import com.welvotix.sequispro.android.payment.MetodePembayaranViewKt;
import com.welvotix.sequispro.android.payment.PaymentState;
import com.welvotix.sequispro.android.premiumDue.PremiumDueState;
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewKt;
import com.welvotix.sequispro.android.ruby.core.field.Field;
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod;
import com.welvotix.sequispro.android.ruby.core.field.FieldOption;
import com.welvotix.sequispro.android.ruby.core.field.FieldPick;
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposeCalendarKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.DateData;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldCustomGraphLinePeriodKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldListKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldPickKt;
import com.welvotix.sequispro.android.ruby.theme.widget.compose.field.ComposeFieldRegionBranchKt;
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailViewKt;
import com.welvotix.sequispro.android.sqbox.ListSQBoxKt;
import com.welvotix.sequispro.android.sqbox.SQBoxState;
import com.welvotix.sequispro.android.theme.widget.ComposePickerKt;
import com.welvotix.sequispro.android.theme.widget.ComposeTextLinkKt;

import e9.e_2;

import i0.o_2;

import java.util.List;

// Shared composable invoker for several screens; kind selects which composable is called.
public final class ComposeSlotLambda implements e_2 {

	/**
	 * Read only in invoke. Each value from 0 to 18 names one function, and any other value,
	 * negatives included, falls to the TextLink branch.
	 */
	public final int kind;
	/**
	 * Second argument in most branches. In case 1 it is the receiver whose Render is called, and
	 * in case 7 it is passed third.
	 */
	public final Object target;
	/**
	 * First argument in every branch. It is cast to o_2 everywhere except case 4, where it must be
	 * a String.
	 */
	public final Object scope;
	/**
	 * second and third trade places between branches, so their names don't give argument order;
	 * each case fixes that order itself.
	 */
	public final Object second;
	public final Object third;
	/**
	 * Passed on as flags | 1 through r_2.Z: flags 6 becomes 7, and flags 7 stays 7.
	 */
	public final int flags;

	/**
	 * The third parameter is stored in third and the fourth in second. scope is typed Object here,
	 * so of the four constructors only this one accepts the String scope that case 4 casts to.
	 */
	public ComposeSlotLambda(Object scope, Object target, Object third, R8.c_2 second, int flags, int kind) {
		this.kind = kind;
		this.scope = scope;
		this.target = target;
		this.third = third;
		this.second = second;
		this.flags = flags;
	}

	/**
	 * Stores each argument in the field of the same name, and the caller supplies kind.
	 */
	public ComposeSlotLambda(o_2 scope, Object target, Object second, Object third, int flags, int kind) {
		this.kind = kind;
		this.scope = scope;
		this.target = target;
		this.second = second;
		this.third = third;
		this.flags = flags;
	}

	/**
	 * Fixes kind 7 and stores the first action in third and the second in target. Case 7 passes
	 * third before target, so the call gets them back in this constructor's order.
	 */
	public ComposeSlotLambda(PaymentState scope, e9.a_2 third, e9.a_2 target, e9.c_2 second, int flags) {
		this.kind = 7;
		this.scope = scope;
		this.third = third;
		this.target = target;
		this.second = second;
		this.flags = flags;
	}

	/**
	 * Fixes kind 1, where target is the dialog whose Render is called and the other fields are its
	 * arguments.
	 */
	public ComposeSlotLambda(AdvanceChooseSearchDialog target, o_2 scope, MasterParam second, MasterParam third, int flags) {
		this.kind = 1;
		this.target = target;
		this.scope = scope;
		this.second = second;
		this.third = third;
		this.flags = flags;
	}

	/**
	 * If the second argument is not an Integer, the cast throws ClassCastException before any
	 * function runs; its value is never otherwise read. The first argument must be a q in every
	 * branch.
	 */
	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		q composer;
		switch(this.kind) {
		case 0:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			ChangePasswordScreenKt.ChangePasswordScreen((o_2)this.scope, (ChangePasswordFieldViewModel)this.target, (e9.c_2)this.second, (e9.a_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 1:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			((AdvanceChooseSearchDialog)this.target).Render((o_2)this.scope, (MasterParam)this.second, (MasterParam)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 2:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			CustomGraphDetailScreenKt.CustomGraphDetailScreen((o_2)this.scope, (CustomGraphDetailViewModel)this.target, (TrackerUsecase)this.third, (e9.c_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 3:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			CustomGraphListScreenKt.CustomGraphListScreen((o_2)this.scope, (TrackerUsecase)this.target, (CustomGraphListViewModel)this.third, (e9.c_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 4:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			// Here scope is cast to String and second to e_2, unlike every other branch.
			ErecruitmentDetailPickAgentScreenKt.pickAgentScreen((String)this.scope, (ErecruitmentDetailPickAgentViewModel)this.target, (e9.a_2)this.third, (e_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 5:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			o_2 monitorModifier = (o_2)this.scope;
			NewMonitorViewModel monitorViewModel = (NewMonitorViewModel)this.target;
			TrackerUsecase monitorTracker = (TrackerUsecase)this.second;
			b0_2 monitorState = (b0_2)this.third;
			NewMonitorScreenKt.NewMonitorScreen(monitorModifier, monitorViewModel, monitorTracker, monitorState, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 6:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			o_2 teamModifier = (o_2)this.scope;
			ERecruitmentTaken recruitmentTaken = (ERecruitmentTaken)this.target;
			// third is passed before second, so the third field becomes RecruitmentTakenCard's
			// third argument.
			e9.a_2 firstAction = (e9.a_2)this.third;
			e9.a_2 secondAction = (e9.a_2)this.second;
			NewTeamScreenKt.RecruitmentTakenCard(teamModifier, recruitmentTaken, firstAction, secondAction, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 7:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			MetodePembayaranViewKt.MetodePembayaranView((PaymentState)this.scope, (e9.a_2)this.third, (e9.a_2)this.target, (e9.c_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 8:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			// Uses the same payment types as case 7, but scope is an o_2 and the PaymentState sits
			// in target, so this kind must be built with a general constructor, not the
			// PaymentState one.
			MetodePembayaranViewKt.MetodePembayaranContent((o_2)this.scope, (PaymentState)this.target, (e9.c_2)this.second, (e9.a_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 9:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			PremiumDueViewKt.PremiumDueView((o_2)this.scope, (PremiumDueState)this.target, (e9.a_2)this.third, (e9.a_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 10:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			ComposeCalendarKt.ComposeCalendar((o_2)this.scope, (DateData)this.target, (g0.q)this.third, (e9.c_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 11:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ComposeFieldCustomGraphLinePeriodKt.ComposeFieldCustomGraphLinePeriod((o_2)this.scope, (FieldCustomGraphLinePeriod)this.target, (e9.c_2)this.second, (b0_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 12:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ComposeFieldListKt.ComposeField((o_2)this.scope, (Field)this.target, (e9.c_2)this.second, (b0_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 13:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			// target is cast to g0.q here instead of a field type as in cases 11, 12, 14 and 15.
			ComposeFieldListKt.ComposeFieldList((o_2)this.scope, (g0.q)this.target, (e9.c_2)this.second, (b0_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 14:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ComposeFieldPickKt.ComposeFieldPick((o_2)this.scope, (FieldPick)this.target, (e9.c_2)this.second, (b0_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 15:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ComposeFieldRegionBranchKt.ComposeFieldRegionBranch((o_2)this.scope, (FieldRegionBranch)this.target, (e9.c_2)this.second, (b0_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 16:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ActDetailViewKt.ActDetailView((o_2)this.scope, (String)this.target, (String)this.second, (String)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 17:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ListSQBoxKt.ListSQBox((o_2)this.scope, (SQBoxState)this.target, (e9.c_2)this.second, (e9.a_2)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		case 18:
			composer = (q)composerArg;
			((Integer)changedArg).getClass();
			// target is cast to b0_2 and second to List, whereas the other field branches keep
			// b0_2 in third.
			ComposePickerKt.composePicker((o_2)this.scope, (b0_2)this.target, (List)this.second, (FieldOption)this.third, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		// Catches every kind not listed above, so an unexpected kind still calls TextLink with
		// fields cast to its parameter types.
		default:
			composer = (q)composerArg;
			((Integer)changedArg).intValue();
			ComposeTextLinkKt.TextLink((o_2)this.scope, (String)this.target, (J_2)this.third, (e9.c_2)this.second, composer, r_2.Z(this.flags | 1));
			return R8.q.a;
		}
	}
}
