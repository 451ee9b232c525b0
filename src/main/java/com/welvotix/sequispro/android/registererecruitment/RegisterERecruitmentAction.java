/*
 * Completion actions for the registration presenter's Rx chains, chosen by kind. Kind 0 and any
 * value other than 1 only hide the loading indicator. Kind 1 logs a successful registration with
 * the tracker and moves the user to the success screen. The presenter supplies the activity that
 * serves as the view, the tracker source and the navigation context.
 */
package com.welvotix.sequispro.android.registererecruitment;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import android.content.Intent;

import com.welvotix.sequispro.android.RegisterERecruitmentActivity;
import com.welvotix.sequispro.android.RegisterERecruitmentSuccessActivity;
import com.welvotix.sequispro.android.core.tracker.TrackerEvent;
import com.welvotix.sequispro.android.core.tracker.TrackerParamKey;
import com.welvotix.sequispro.android.core.tracker.TrackerParamValue;
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase;

import io.reactivex.rxjava3.functions.Action;

public final class RegisterERecruitmentAction implements Action {
    public final int kind;
    public final RegisterERecruitmentPresenterImpl presenter;


    public RegisterERecruitmentAction(RegisterERecruitmentPresenterImpl registerERecruitmentPresenterImpl, int kind) {
        this.kind = kind;
        this.presenter = registerERecruitmentPresenterImpl;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        RegisterERecruitmentPresenterImpl registerERecruitmentPresenterImpl = this.presenter;

        switch (this.kind) {
            case 0: {
                registerERecruitmentPresenterImpl.getRegisterERecruitmentView().showLoading(false);
                return;
            }
            case 1: {

                RegisterERecruitmentActivity registerERecruitmentActivity = registerERecruitmentPresenterImpl.getRegisterERecruitmentView();
                TrackerUsecase trackerUsecase = registerERecruitmentActivity.getTrackerUsecase();
                // The event carries fixed label, category, feature and screen parameters, so every
                // successful registration is reported the same way.
                trackerUsecase
                        .trackEvent(TrackerEvent.REGISTER,
                                MapsKt.mapOf(
                                        new Pair(TrackerParamKey.EVENTLABEL, "register-success"),
                                        new Pair(TrackerParamKey.EVENTCATEGORY, "register-form"),
                                        new Pair(TrackerParamKey.FEATURE, "erecruitment"),
                                        new Pair(TrackerParamKey.SCREENCATEGORY, "register"),
                                        new Pair(TrackerParamKey.SCREENSUBCATEGORY, "form")));
                // Tracking happens before navigation. finish comes after startActivity so the
                // registration form leaves the back stack and pressing back on the success screen
                // does not return to it.
                Intent intent = new Intent(registerERecruitmentActivity, RegisterERecruitmentSuccessActivity.class);
                registerERecruitmentActivity.startActivity(intent);
                registerERecruitmentActivity.finish();
                return;
            }
            default: {
                registerERecruitmentPresenterImpl.getRegisterERecruitmentView().showLoading(false);
                return;
            }
        }
    }
}
