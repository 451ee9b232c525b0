/*
 * Turns one home-screen action, picked by actionId, into a no-argument callback whose invoke
 * always returns Unit.a. Actions 0 to 3 report a CLICK_BUTTON event through the TrackerUsecase,
 * with a label and the "home" category keys. They then build an Intent for a target activity from
 * the host and pass it to the launcher's a method. Any other actionId dispatches the Init intent
 * to a NewHomeViewModel and hands a new effect to E_2.w. The three Object fields are cast
 * differently in each case, so the objects given at construction must have the types that the
 * chosen case expects.
 */
package com.welvotix.sequispro.android.newmain.newhome;

import R8.Unit;

import S8.A_2;

import U.r_2;

import android.content.Intent;

import com.welvotix.sequispro.android.ContestListIndexActivity;
import com.welvotix.sequispro.android.ExMonIndexActivity;
import com.welvotix.sequispro.android.LeaderboardIndexActivity;
import com.welvotix.sequispro.android.NotificationListActivity;
import com.welvotix.sequispro.android.core.base.BaseActivity;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

import app.delay.E_2;

import R8.Pair;

import e9.Function0;

public final class NewHomeNavigationAction implements Function0 {
    public final int actionId;
    public final Object dependency;
    public final Object host;
    public final Object launcher;

    /**
     * Stores its arguments in the slots that cases 0 to 3 cast back: the tracker as dependency,
     * the activity as host and the launcher as launcher.
     */
    public NewHomeNavigationAction(TrackerUsecase trackerUsecase, BaseActivity activity, f.c_2 activityLauncher, int actionId) {
        this.actionId = actionId;
        this.dependency = trackerUsecase;
        this.host = activity;
        this.launcher = activityLauncher;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.a;
        Object launcher = this.launcher;
        Object host = this.host;
        Object dependency = this.dependency;
        switch (this.actionId) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) host;
                // Unlike cases 1 to 3, tracking happens only inside this check, so a null host
                // sends no event and builds no Intent.
                if (baseActivity != null) {
                    ((f.c_2) launcher).a(new Intent(baseActivity, ContestListIndexActivity.class));
                    ((TrackerUsecase) dependency).track(TrackerEvent.CLICK_BUTTON, A_2.O(new Pair(TrackerParamKey.EVENTLABEL, "team_contest-list"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                }
                return unit;
            case 1:
                ((TrackerUsecase) dependency).track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "monitoring_leaderboard-index"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                // Tracking runs before this check, so the click is reported even when host is null
                // and no Intent is built.
                BaseActivity baseActivity2 = (BaseActivity) host;
                if (baseActivity2 != null) {
                    ((f.c_2) launcher).a(new Intent(baseActivity2, LeaderboardIndexActivity.class));
                }
                return unit;
            case 2:
                ((TrackerUsecase) dependency).track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "monitoring_executive-index"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                BaseActivity baseActivity3 = (BaseActivity) host;
                if (baseActivity3 != null) {
                    ((f.c_2) launcher).a(new Intent(baseActivity3, ExMonIndexActivity.class));
                }
                return unit;
            case 3:
                ((TrackerUsecase) dependency).track(TrackerEvent.CLICK_BUTTON, A_2.M(new Pair(TrackerParamKey.EVENTLABEL, "notification-list"), new Pair(TrackerParamKey.EVENTCATEGORY, "home"), new Pair(TrackerParamKey.SCREENCATEGORY, "home"), new Pair(TrackerParamKey.SCREENSUBCATEGORY, "home")));
                BaseActivity baseActivity4 = (BaseActivity) host;
                if (baseActivity4 != null) {
                    ((f.c_2) launcher).a(new Intent(baseActivity4, NotificationListActivity.class));
                }
                return unit;
            // Reached by any actionId outside 0 to 3, for example 4 or -1.
            default:
                // Here host is the view model, launcher the coroutine scope and dependency the screen state
                ((NewHomeViewModel) host).dispatch(NewHomeIntent.Init.instance);
                NewHomeScreenKt$NewHomeScreen$1$1$1 effect = new NewHomeScreenKt$NewHomeScreen$1$1$1((r_2) dependency, null);
                E_2.w((u9.e_2) launcher, null, null, effect, 3);
                return unit;
        }
    }

    /**
     * Generic constructor with no type checks; with an actionId outside 0 to 3, host must be a
     * NewHomeViewModel, dependency an r_2 and launcher a u9.e_2, or invoke throws
     * ClassCastException.
     */
    public NewHomeNavigationAction(Object host, Object launcher, Object dependency, int actionId) {
        this.actionId = actionId;
        this.host = host;
        this.launcher = launcher;
        this.dependency = dependency;
    }
}
