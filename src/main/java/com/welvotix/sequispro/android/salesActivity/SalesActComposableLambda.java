/*
 * Binds one of eighteen composable calls to three stored arguments, so it can run later as a
 * two-argument function that takes a Composer. The kind field is fixed at construction and picks
 * the call in invoke. content, param and callback become the callee's first three arguments, cast
 * to the types that kind expects, and i becomes its flags after updateChangedFlags. Every branch
 * returns Unit.INSTANCE. A mismatch between kind and the stored objects' types shows up only when
 * invoke runs, as a ClassCastException.
 */
package com.welvotix.sequispro.android.salesActivity;

import S.SheetScope;

import W.Composer;
import W.DateFormatter;

import com.welvotix.sequispro.android.SalesActActivity$getSalesActContext$1;
import com.welvotix.sequispro.android.SalesActListActivity$getSalesActContext$1;
import com.welvotix.sequispro.android.core.entity.ActivityAttribute;
import com.welvotix.sequispro.android.core.entity.DataTypeAttribute;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldLocationViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleCheckBoxViewParam;
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleSelectViewParam;
import com.welvotix.sequispro.android.core.server.contract.DataWithAttribute;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;
import com.welvotix.sequispro.android.salesActivity.activitylist.ActivityListUpcomingItemKt;
import com.welvotix.sequispro.android.settings.SettingsScreenKt;
import com.welvotix.sequispro.android.settings.SettingsViewModel;
import com.welvotix.sequispro.android.sqbox.ListSQBoxKt;
import com.welvotix.sequispro.android.theme.widget.ComposeMonitoringPieChartKt;
import com.welvotix.sequispro.android.theme.widget.ComposeSearchFieldKt;
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartCallback;
import com.welvotix.sequispro.android.theme.widget.MonitoringPieChartUIData;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldAdvanceChooseSearchKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldChooseSearchKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldDateKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldInputKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldLocationKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldPhoneNumberKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldSingleCheckBoxKt;
import com.welvotix.sequispro.android.theme.widget.composefield.ComposeFieldSingleSelectKt;

import i0.Modifier;

import e9.Function1;
import e9.Function2;

import R8.Unit;

import java.util.ArrayList;

public final class SalesActComposableLambda implements Function2 {

    /**
     * Third argument of the selected call: a screen context for kinds 0 to 4, a
     * MonitoringPieChartCallback for kinds 7 and 8, and a Function1 for every other kind.
     */
    public final Object callback;

    /**
     * Selects the branch in invoke; values 0 to 16 each have their own case, and any other value
     * falls through to the single-select field.
     */
    public final int kind;

    /**
     * First argument: a Modifier for most kinds, a SheetScope for kind 3 and a SettingsViewModel
     * for kind 5.
     */
    public final Object content;

    /**
     * Second argument, whose required type differs per kind, e.g. an ArrayList for kind 0 and a
     * String for kind 9.
     */
    public final Object param;

    /**
     * Forwarded as updateChangedFlags(i | 1), so the lowest bit is always set: i = 2 enters
     * updateChangedFlags as 3.
     */
    public final int i;

    /**
     * Parameter order differs from field order: obj, obj2 and obj3 fill content, param and
     * callback, the fourth argument is i and the last is kind, e.g. (modifier, list, context, 0,
     * 0) renders RenderAllUpcoming.
     */
    public SalesActComposableLambda(Object obj, Object obj2, Object obj3, int i, int i2) {
        this.kind = i2;
        this.content = obj;
        this.param = obj2;
        this.callback = obj3;
        this.i = i;
    }

    /**
     * In every branch the first argument must be a Composer and the second an Integer. The Integer
     * is unboxed or null-checked but its value is unused, so a null or wrongly typed second
     * argument throws before any composable runs.
     */
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            // Kind 0 needs a Modifier, an ArrayList and the sales activity screen's context.
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                RenderAllUpcomingKt.RenderAllUpcoming(
                        (Modifier) this.content,
                        (ArrayList) this.param,
                        (SalesActActivity$getSalesActContext$1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 1 takes a single DataTypeAttribute in place of kind 0's list, with the same
            // Modifier and context types.
            case 1: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                RenderUpcomingKt.RenderUpcoming(
                        (Modifier) this.content,
                        (DataTypeAttribute) this.param,
                        (SalesActActivity$getSalesActContext$1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 2 reads a SalesActivityState and shares the screen context type with kinds 0, 1
            // and 3.
            case 2: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                SalesActivityViewKt.SalesActivityView(
                        (Modifier) this.content,
                        (SalesActivityState) this.param,
                        (SalesActActivity$getSalesActContext$1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 3 is the only case whose first argument is a SheetScope rather than a Modifier;
            // it fills a bottom sheet's content from the SalesActivityState.
            case 3: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                TargetBottomSheetKt.TargetBottomSheetContent(
                        (SheetScope) this.content,
                        (SalesActivityState) this.param,
                        (SalesActActivity$getSalesActContext$1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 4 takes its callback from the sales activity list screen instead, with an
            // ActivityAttribute as the item.
            case 4: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ActivityListUpcomingItemKt.ActivityListUpcomingItem(
                        (Modifier) this.content,
                        (ActivityAttribute) this.param,
                        (SalesActListActivity$getSalesActContext$1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 5 passes a SettingsViewModel first and a TrackerUsecase second, so no Modifier
            // is stored for it; callback is a Function1.
            case 5: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                TrackerUsecase trackerUsecase = (TrackerUsecase) this.param;
                SettingsScreenKt.SettingsScreen(
                        (SettingsViewModel) this.content,
                        trackerUsecase,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 6 renders one row for a DataWithAttribute and reports through a Function1
            // callback.
            case 6: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ListSQBoxKt.ListSQBoxItem(
                        (Modifier) this.content,
                        (DataWithAttribute) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kinds 7 and 8 both take a MonitoringPieChartCallback; kind 7 needs one
            // MonitoringPieChartUIData.Item as param.
            case 7: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ComposeMonitoringPieChartKt.MonitoringPieChartItem(
                        (Modifier) this.content,
                        (MonitoringPieChartUIData.Item) this.param,
                        (MonitoringPieChartCallback) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 8 takes the whole MonitoringPieChartUIData rather than one of its items, so
            // swapping param between kinds 7 and 8 throws ClassCastException.
            case 8: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ComposeMonitoringPieChartKt.ComposeMonitoringPieChart(
                        (Modifier) this.content,
                        (MonitoringPieChartUIData) this.param,
                        (MonitoringPieChartCallback) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 9 passes the String in param as the search field's text, with a Function1
            // callback.
            case 9: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                ComposeSearchFieldKt.ComposeSearchField(
                        (Modifier) this.content,
                        (String) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kinds 10 to 16 and the default render form fields. Each pairs a Modifier and a
            // Function1 with the view-param class named after its field, so param must match the
            // kind exactly.
            case 10: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldAdvanceChooseSearchKt.ComposeFieldAdvanceChooseSearch(
                        (Modifier) this.content,
                        (ComposeFieldAdvanceChooseSearchViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 11's param type differs from kind 10's advanced variant, so the two kinds
            // cannot share a stored object.
            case 11: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldChooseSearchKt.ComposeFieldChooseSearch(
                        (Modifier) this.content,
                        (ComposeFieldChooseSearchViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 12 needs a ComposeFieldDateViewParam.
            case 12: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldDateKt.ComposeFieldDate(
                        (Modifier) this.content,
                        (ComposeFieldDateViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 13 needs a ComposeFieldInputViewParam.
            case 13: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldInputKt.ComposeFieldInput(
                        (Modifier) this.content,
                        (ComposeFieldInputViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 14 needs a ComposeFieldLocationViewParam.
            case 14: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldLocationKt.ComposeFieldLocation(
                        (Modifier) this.content,
                        (ComposeFieldLocationViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 15 needs a ComposeFieldPhoneNumberViewParam.
            case 15: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldPhoneNumberKt.ComposeFieldPhoneNumber(
                        (Modifier) this.content,
                        (ComposeFieldPhoneNumberViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Kind 16 needs a ComposeFieldSingleCheckBoxViewParam.
            case 16: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldSingleCheckBoxKt.ComposeFieldSingleCheckBox(
                        (Modifier) this.content,
                        (ComposeFieldSingleCheckBoxViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
            // Catches kind 17 and any value outside 0 to 16, including negatives, so an unexpected
            // kind tries the single-select field and throws ClassCastException if the stored
            // objects are of another type.
            default: {
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                ComposeFieldSingleSelectKt.ComposeFieldSingleSelect(
                        (Modifier) this.content,
                        (ComposeFieldSingleSelectViewParam) this.param,
                        (Function1) this.callback,
                        composer,
                        DateFormatter.updateChangedFlags(this.i | 1));
                return Unit.INSTANCE;
            }
        }
    }

}
