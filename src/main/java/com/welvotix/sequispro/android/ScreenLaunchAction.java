/*
 * Bundles many small actions used by different activities behind one e9.a_2 implementation: kind
 * picks a branch, and target is cast to the type that branch expects. Some branches pass an
 * activity to R9.c_2.H and return the result. Others close an activity, open the store listing, or
 * inflate the lead layout binding. The rest derive a value from a screen state: a paging
 * parameter, a leaderboard type list or a navigation item count. Every branch returns a value, and
 * R8.q.a where there is nothing else to return.
 */
package com.welvotix.sequispro.android;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import com.welvotix.sequispro.android.databinding.ActivityLeadBinding;
import com.welvotix.sequispro.android.lead.leadlist.LeadListState;
import com.welvotix.sequispro.android.leaderboard.GetLeaderboardDataTypeResponse;
import com.welvotix.sequispro.android.leaderboard.index.LeaderboardIndexState;
import com.welvotix.sequispro.android.newmain.NewMainState;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScreenLaunchAction implements e9.a_2 {
    // Selects which action invoke() performs; target's type depends on it.
    public final int kind;
    public final Object target;

    /**
     * target is kept as a plain Object and nothing checks it against kind, so a mismatched pair
     * fails only when invoke() casts it.
     */
    public ScreenLaunchAction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                int defaultCode = FindAgentSettingActivity.defaultCode;
                FindAgentSettingActivity findAgentSettingActivity = (FindAgentSettingActivity) this.target;
                // Kinds 0, 1, 4, 8, 9, 10, 13, 14, 15, 17, 19, 20 and the default differ only in
                // the activity cast; each returns whatever R9.c_2.H returns for that activity.
                return R9.c_2.H(findAgentSettingActivity);
            }
            case 1: {
                FindLeadActivity.Companion companion = FindLeadActivity.Companion;
                FindLeadActivity findLeadActivity = (FindLeadActivity) this.target;
                return R9.c_2.H(findLeadActivity);
            }
            case 2: {
                int defaultValue = ForceUpdateActivity.DEFAULT_VALUE;
                ForceUpdateActivity forceUpdateActivity = (ForceUpdateActivity) this.target;
                // Tries the store app first with a market: URI; if no installed app handles it,
                // the ActivityNotFoundException triggers the same request as an https store page
                // for this package.
                try {
                    forceUpdateActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + forceUpdateActivity.getPackageName())));
                } catch (ActivityNotFoundException unused) {
                    forceUpdateActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + forceUpdateActivity.getPackageName())));
                }
                return R8.q.a;
            }
            case 3: {
                int defaultFlag = FourBoxPlusDetailActivity.DEFAULT_FLAG;
                ((FourBoxPlusDetailActivity) this.target).finish();
                return R8.q.a;
            }
            case 4: {
                int defaultCode = LauncherActivity.DEFAULT_CODE;
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                return R9.c_2.H(launcherActivity);
            }
            case 5: {
                LeadActivity.Companion companion = LeadActivity.Companion;
                LeadActivity leadActivity = (LeadActivity) this.target;
                // Inflated with no parent and without attaching, so the caller decides where the
                // root view goes.
                View inflate = LayoutInflater.from(leadActivity).inflate(R.layout.activity_lead, null, false);
                FragmentContainerView navigationFragment = (FragmentContainerView) R9.c_2.q(inflate, R.id.navigation_fragment);
                // navigation_fragment is required; if the layout lacks it, the thrown message
                // gives the missing view's full resource name after "Missing required view with
                // ID: ".
                if (navigationFragment == null) {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.navigation_fragment)));
                }
                return new ActivityLeadBinding((ConstraintLayout) inflate, navigationFragment);
            }
            case 6: {
                LeadListActivity.Companion companion = LeadListActivity.Companion;
                // Valid only while the lead list state is StartPaging; any other state makes the
                // cast throw a ClassCastException.
                return ((LeadListState.StartPaging) ((LeadListState) this.target)).params;
            }
            case 7: {
                int placeholderInt = LeaderboardIndexActivity.placeholderInt;
                LeaderboardIndexState leaderboardIndexState = (LeaderboardIndexState) this.target;
                // Requires the init state to be Initialized; its listType is read as an Iterable
                // of GetLeaderboardDataTypeResponse.
                Iterable iterable = (Iterable) ((LeaderboardIndexState.LeaderboardIndexInitState.Initialized) leaderboardIndexState.leaderboardIndexInitState).listType;
                ArrayList arrayList = new ArrayList(S8.p_2.c0(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    GetLeaderboardDataTypeResponse getLeaderboardDataTypeResponse = (GetLeaderboardDataTypeResponse) it.next();
                    String labels = getLeaderboardDataTypeResponse.getLabels();
                    // Null labels and types become empty strings, so each MasterParam is built
                    // from non-null values; labels fills both the second and the third argument.
                    if (labels == null) {
                        labels = "";
                    }
                    String type = getLeaderboardDataTypeResponse.getType();
                    if (type == null) {
                        type = "";
                    }
                    // For example, a response whose type is null and whose labels is a text T
                    // becomes MasterParam("", T, T), and the input order is kept.
                    arrayList.add(new MasterParam(type, labels, labels));
                }
                // The mapped list, in the same order as listType, is returned wrapped by Single.b.
                return Single.b(arrayList);
            }
            case 8: {
                int defaultFlag = LoginActivity.defaultFlag;
                LoginActivity loginActivity = (LoginActivity) this.target;
                return R9.c_2.H(loginActivity);
            }
            case 9: {
                MyEFLKActivity.Companion companion = MyEFLKActivity.Companion;
                MyEFLKActivity myEFLKActivity = (MyEFLKActivity) this.target;
                return R9.c_2.H(myEFLKActivity);
            }
            case 10: {
                MyTeamEFLKActivity.Companion companion = MyTeamEFLKActivity.Companion;
                MyTeamEFLKActivity myTeamEFLKActivity = (MyTeamEFLKActivity) this.target;
                return R9.c_2.H(myTeamEFLKActivity);
            }
            case 11: {
                int defaultRequestCode = NewMainActivity.DEFAULT_REQUEST_CODE;
                // Returns the count of navigation items, boxed as an Integer, e.g. 4 for a
                // four-item list.
                return Integer.valueOf(((NewMainState) this.target).navigationItems.size());
            }
            // Closes the other-menu activity without setting a result; kind 18 does the same for
            // the sales activity.
            case 12:
                ((NewSalesOtherMenuActivity) this.target).finish();
                return R8.q.a;
            case 13: {
                NotificationDetailActivity.Companion companion = NotificationDetailActivity.Companion;
                NotificationDetailActivity notificationDetailActivity = (NotificationDetailActivity) this.target;
                return R9.c_2.H(notificationDetailActivity);
            }
            case 14: {
                int defaultValue = NotificationListActivity.DEFAULT_VALUE;
                NotificationListActivity notificationListActivity = (NotificationListActivity) this.target;
                return R9.c_2.H(notificationListActivity);
            }
            case 15: {
                int defaultFlag = PdfPreviewActivity.DEFAULT_FLAG;
                PdfPreviewActivity pdfPreviewActivity = (PdfPreviewActivity) this.target;
                return R9.c_2.H(pdfPreviewActivity);
            }
            // Runs the PolisListAction held as target, drops its return value and returns R8.q.a
            // instead.
            case 16:
                ((PolisListAction) this.target).invoke();
                return R8.q.a;
            case 17: {
                int initialState = RegisterERecruitmentActivity.INITIAL_STATE;
                RegisterERecruitmentActivity registerERecruitmentActivity = (RegisterERecruitmentActivity) this.target;
                return R9.c_2.H(registerERecruitmentActivity);
            }
            case 18:
                ((SalesActActivity) this.target).finish();
                return R8.q.a;
            case 19: {
                int initialOffset = SearchCityActivity.initialOffset;
                SearchCityActivity searchCityActivity = (SearchCityActivity) this.target;
                return R9.c_2.H(searchCityActivity);
            }
            case 20: {
                SearchLocationActivity.Companion companion = SearchLocationActivity.Companion;
                SearchLocationActivity searchLocationActivity = (SearchLocationActivity) this.target;
                return R9.c_2.H(searchLocationActivity);
            }
            // Any kind from 21 upward, or any negative kind, lands here and expects a
            // SearchProvinceActivity target.
            default: {
                int defaultInt = SearchProvinceActivity.defaultInt;
                SearchProvinceActivity searchProvinceActivity = (SearchProvinceActivity) this.target;
                return R9.c_2.H(searchProvinceActivity);
            }
        }
    }
}
