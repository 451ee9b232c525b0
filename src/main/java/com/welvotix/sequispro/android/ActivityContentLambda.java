/*
 * Packs the arguments of one of eight drawing calls so they can run later as a two-argument
 * function, with kind choosing the call. Each case casts the first argument to W.q, unboxes the
 * second as an Integer, and forwards the four stored slots with W.r_2.Z of changed | 1. The three
 * constructors fill the slots in different orders, so one slot holds different types from kind to
 * kind. A kind only works with a constructor whose order matches its casts; otherwise a
 * ClassCastException is thrown.
 */
package com.welvotix.sequispro.android;

import android.net.Uri;

import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringsourcebydetail.ErecruitmentMonitoringSourceByDetailState;
import com.welvotix.sequispro.android.esub.general.esubasset.esubnewassetlist.EsubNewAssetListItem;
import com.welvotix.sequispro.android.findlead.detail.FindLeadDetailState;

import java.util.List;

import org.joda.time.DateTime;

public final class ActivityContentLambda implements e9.e_2 {
	/**
	 * Picks the case in invoke: 0 to 6 each name a call, and any other value, for example 7 or -1,
	 * takes the PolisList default.
	 */
	public final int kind;
	public final Object second;
	public final Object first;
	public final Object third;
	public final Object fourth;
	/**
	 * invoke sets bit 1 before passing the value to W.r_2.Z, so a stored 4 goes in as 5 and a
	 * stored 5 stays 5.
	 */
	public final int changed;

	/**
	 * Puts the activity in second and the modifier in first. This order fits kinds 1 and 2, which
	 * call a method on second and pass first as the leading argument.
	 */
	public ActivityContentLambda(BaseActivity activity, i0.o_2 modifier, Comparable comparable, Object obj, int changed, int kind) {
		this.kind = kind;
		this.second = activity;
		this.first = modifier;
		this.third = comparable;
		this.fourth = obj;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		R8.q unit = R8.q.a;
		Object fourth = this.fourth;
		Object third = this.third;
		Object second = this.second;
		Object first = this.first;
		int changed = this.changed;
		switch (this.kind) {
			// Static call that reads first as i0.o_2, second as the state, third as a String, and
			// fourth as the activity; that is the order the all-Object constructor stores.
			case 0: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				ErecruitmentMonitoringSourceByDetailActivityKt.showData((i0.o_2) first,
						(ErecruitmentMonitoringSourceByDetailState) second, (String) third, (BaseActivity) fourth, composer, updateChangedFlags);
				return unit;
			}
			case 1: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				// Reading this static field only makes sure the class is initialized; the call
				// itself goes to the activity held in second.
				int stability = EsubNewAssetReviewActivity.stability;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((EsubNewAssetReviewActivity) second)
						.AttachmentPreview((i0.o_2) first, (Uri) third, (EsubNewAssetListItem.EsubNewAssetListAttachment.Role) fourth, composer, updateChangedFlags);
				return unit;
			}
			case 2: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((FindLeadDetailActivity) second).InfoRow((i0.o_2) first, (String) third, (String) fourth, composer, updateChangedFlags);
				return unit;
			}
			// Here the activity sits in first and third must be an e9.a_2, so this kind needs the
			// all-Object constructor.
			case 3: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((FindLeadDetailActivity) first)
						.PickAgentDialog((FindLeadDetailState.PickAgentDialogState) second, (e9.a_2) third, (e9.e_2) fourth, composer, updateChangedFlags);
				return unit;
			}
			case 4: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((FindLeadDetailActivity) first).DateField((DateTime) second, (String) third, (e9.a_2) fourth, composer, updateChangedFlags);
				return unit;
			}
			// InputField receives third before second, because the String constructor keeps its
			// string in third and its first Object in second, which is read here as the e9.a_2.
			case 5: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultRequestCode = FindLeadDetailActivity.defaultRequestCode;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((FindLeadDetailActivity) first).InputField((String) third, (e9.a_2) second, (e9.c_2) fourth, composer, updateChangedFlags);
				return unit;
			}
			// Fits the String constructor: the activity in first, the string in third, the list in
			// second and the trailing String in fourth.
			case 6: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int defaultIndex = IncomeStatementActivity.defaultIndex;
				int updateChangedFlags = W.r_2.Z(changed | 1);
				((IncomeStatementActivity) first).renderSection((String) third, (List) second, (String) fourth, composer, updateChangedFlags);
				return unit;
			}
			default: {
				W.q composer = (W.q) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = W.r_2.Z(changed | 1);
				// Every kind without its own case ends up here, using the all-Object constructor's
				// order.
				PolisListActivityKt.PolisList((i0.o_2) first, (List) second, (e9.a_2) third, (e9.c_2) fourth, composer, updateChangedFlags);
				return unit;
			}
		}
	}

	/**
	 * Puts the activity in first and the string in third. This order fits kinds 4, 5 and 6, whose
	 * casts expect exactly that.
	 */
	public ActivityContentLambda(BaseActivity activity, String str, Object obj, Object obj2, int changed, int kind) {
		this.kind = kind;
		this.first = activity;
		this.third = str;
		this.second = obj;
		this.fourth = obj2;
		this.changed = changed;
	}

	/**
	 * Keeps the slots in parameter order; kinds 0 and 3 and the default case cast them this way.
	 */
	public ActivityContentLambda(Object obj, Object obj2, Object obj3, Object obj4, int changed, int kind) {
		this.kind = kind;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
		this.fourth = obj4;
		this.changed = changed;
	}
}
