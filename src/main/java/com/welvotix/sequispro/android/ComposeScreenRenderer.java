/*
 * Acts as a two-argument composable lambda that draws one of 25 fixed composables chosen by mode.
 * invoke() casts its first argument to W.q and unboxes the second Integer without using it, so a
 * null there throws NullPointerException. It then passes the stored content, that composer and
 * W.r_2.Z(changed | 1) to the selected function. Modes 0 to 23 each map to one function, and any
 * other mode draws ComposeShimmer. Every branch returns R8.q.a, so the switch only chooses which
 * composable runs.
 */
package com.welvotix.sequispro.android;

import com.welvotix.sequispro.android.contest.ContestViewKt;
import com.welvotix.sequispro.android.newmain.newhome.NewHomeScreenKt;
import com.welvotix.sequispro.android.newmain.newsales.NewSalesScreenKt;
import com.welvotix.sequispro.android.newmain.newteam.NewTeamScreenKt;
import com.welvotix.sequispro.android.payment.PaymentDetailViewKt;
import com.welvotix.sequispro.android.payment.PaymentViewKt;
import com.welvotix.sequispro.android.polisDetail.PolisDetailViewKt;
import com.welvotix.sequispro.android.premiumDue.PremiumDueViewKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerAgentKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerPresalesKt;
import com.welvotix.sequispro.android.presalesactivitymonitoring.ComposeShimmerProfileKt;
import com.welvotix.sequispro.android.salesActivity.SalesActLoadingViewKt;
import com.welvotix.sequispro.android.salesActivity.TargetBottomSheetKt;
import com.welvotix.sequispro.android.sqbox.LoadingViewKt;
import com.welvotix.sequispro.android.theme.widget.ComposeAvatarDefaultKt;
import com.welvotix.sequispro.android.theme.widget.ComposeLoadingKt;
import com.welvotix.sequispro.android.theme.widget.ComposeShimmerKt;
import e9.e_2;
import i0.o_2;

/**
 * One instance binds a single mode for its lifetime; the fields are final, so drawing a different
 * composable needs a new instance.
 */
public final class ComposeScreenRenderer implements e_2 {
    /**
     * Positional selector: renumbering or reordering cases changes what every existing mode value
     * draws.
     */
    public final int mode;
    /**
     * Passed unchanged as the first argument to whichever composable mode selects.
     */
    public final o_2 content;
    /**
     * Stored flags whose lowest bit is forced on in every branch before they reach W.r_2.Z.
     */
    public final int changed;

    /**
     * Argument order differs from field order: the second argument becomes changed and the third
     * becomes mode.
     */
    public ComposeScreenRenderer(o_2 composableBlock, int screenData, int index) {
        this.mode = index;
        this.content = composableBlock;
        this.changed = screenData;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int mode = this.mode;
        // The cast throws ClassCastException if the caller passes anything other than a W.q
        // composer.
        W.q composer1 = (W.q) composer;
        ((Integer) intValue).intValue();
        // Each case repeats the same flag computation, so adding a mode means copying that line
        // and keeping the content, composer, flags argument order.
        switch (mode) {
            case 0: {
                // OR-ing with 1 only sets bit 0: changed 0 gives 1, changed 6 gives 7, and an odd
                // value such as 5 stays 5.
                int changedFlags = W.r_2.Z(changed | 1);
                PolisListActivityKt.PolisListLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 1: {
                int changedFlags = W.r_2.Z(changed | 1);
                ContestViewKt.ContestLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Modes 2 to 5 all come from NewHomeScreenKt in header, content, menu, footer order;
            // modes 6 and 7 call the content functions of NewSalesScreenKt and NewTeamScreenKt.
            case 2: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewHomeScreenKt.NewHomeHeader(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 3: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewHomeScreenKt.NewHomeContent(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 4: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewHomeScreenKt.NewHomeMenu(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 5: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewHomeScreenKt.NewHomeFooter(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 6: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewSalesScreenKt.NewSalesContent(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 7: {
                int changedFlags = W.r_2.Z(changed | 1);
                NewTeamScreenKt.NewTeamContent(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Modes 8 to 13 pick functions from PaymentDetailViewKt, PaymentViewKt,
            // PolisDetailViewKt and PremiumDueViewKt.
            case 8: {
                int changedFlags = W.r_2.Z(changed | 1);
                PaymentDetailViewKt.PaymentDetailLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 9: {
                int changedFlags = W.r_2.Z(changed | 1);
                PaymentViewKt.PaymentLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 10: {
                int changedFlags = W.r_2.Z(changed | 1);
                PolisDetailViewKt.PolisDetailHeader(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 11: {
                int changedFlags = W.r_2.Z(changed | 1);
                PolisDetailViewKt.PolisDetailInfo(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 12: {
                int changedFlags = W.r_2.Z(changed | 1);
                PolisDetailViewKt.PolisDetailLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 13: {
                int changedFlags = W.r_2.Z(changed | 1);
                PremiumDueViewKt.PremiumDueLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Modes 14 to 18 call shimmer functions from the presalesactivitymonitoring package;
            // modes 15 to 17 all come from ComposeShimmerPresalesKt.
            case 14: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerAgentKt.ComposeShimmerAgent(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 15: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerPresalesKt.ComposeShimmerPresales(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 16: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerPresalesKt.ComposeShimmerPresalesList(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 17: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerPresalesKt.ComposeShimmerPresalesItem(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 18: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerProfileKt.ComposeShimmerProfile(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Modes 19 to 21 call loading functions from the salesActivity and sqbox packages,
            // each still with the same three arguments.
            case 19: {
                int changedFlags = W.r_2.Z(changed | 1);
                SalesActLoadingViewKt.SalesActLoadingView(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 20: {
                int changedFlags = W.r_2.Z(changed | 1);
                TargetBottomSheetKt.TargetBottomSheetLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 21: {
                int changedFlags = W.r_2.Z(changed | 1);
                LoadingViewKt.LoadingView(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Modes 22 and 23 call composables from the theme.widget package.
            case 22: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeAvatarDefaultKt.ComposeAvatarDefault(content, composer1, changedFlags);
                return R8.q.a;
            }

            case 23: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeLoadingKt.ComposeLoading(content, composer1, changedFlags);
                return R8.q.a;
            }

            // Any mode outside 0 to 23, including a negative value, lands here and draws
            // ComposeShimmer instead of failing.
            default: {
                int changedFlags = W.r_2.Z(changed | 1);
                ComposeShimmerKt.ComposeShimmer(content, composer1, changedFlags);
                return R8.q.a;
            }
        }
    }
}
