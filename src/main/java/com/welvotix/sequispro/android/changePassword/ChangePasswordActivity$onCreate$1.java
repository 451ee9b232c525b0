/*
 * Composable body of the change-password activity. It builds ChangePasswordScreen with a fill-size
 * modifier, a ChangePasswordFieldViewModel and two activity-bound callbacks. If the low two bits
 * of the int argument equal 2 and composer.M() returns true, only composer.b0() runs. Otherwise,
 * if the activity has no intent, nothing is emitted. Each callback is stored through composer.r0
 * and reused on later passes unless its key check reports a change or the stored value is the
 * ComposerEmpty marker. The view model comes from the current ViewModelStoreOwner, with creation
 * extras that carry the intent-based callback.
 */
package com.welvotix.sequispro.android.changePassword;

import app.ui.handlers.ActionHandler;

import android.content.Intent;
import android.support.v4.media.session.b_2;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import callbacks.CreationCallbacks;

import app.render.svg.ClickLambda;

import extras.EmptyExtras;
import extras.ViewModelExtras;

import factories.ViewModelFactory;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import lang.Unit;

import owners.MainThreadScheduler;

import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.SnapshotPolicy;

import viewmodels.ViewModelLoader;

final class ChangePasswordActivity$onCreate$1 implements Function2 {
    public final ChangePasswordActivity $activity;

    public ChangePasswordActivity$onCreate$1(ChangePasswordActivity changePasswordActivity) {
        this.$activity = changePasswordActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Mask 3 keeps the two low bits. Flags 6 (binary 110) give 2, which can take the else
        // branch when composer.M() is true, while flags 7 give 3 and always run the body.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.M()) {
            final ChangePasswordActivity changePasswordActivity = this.$activity;
            Intent intent = changePasswordActivity.getIntent();
            // With no intent the body builds no screen at all, yet still returns Unit.
            if (intent != null) {
                FillElement size = SizeKt.c;
                composer.h0(-746226864);
                boolean intentChanged = composer.j(intent);
                Object rememberedCallback = composer.X();
                SnapshotPolicy empty = ComposerEmpty.VALUE;
                // On the first pass the stored value is the ComposerEmpty marker, so the handler
                // is built and stored. Later passes with the same intent reuse it.
                if (intentChanged || rememberedCallback == empty) {
                    rememberedCallback = new ActionHandler(intent, 2);
                    composer.r0(rememberedCallback);
                }
                Function1 creationCallback = (Function1) rememberedCallback;
                composer.w();
                composer.i0(-83599083);
                ViewModelStoreOwner owner = MainThreadScheduler.getCurrent(composer);
                // With no owner there is no view-model scope, so the body fails at once with
                // IllegalStateException instead of building a screen.
                if (owner == null) {
                    throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                }
                ViewModelFactory qualifierSetOfRememberedKoinScope = b_2.x(owner, composer);
                // Owners with their own default extras keep them and add the creation callback.
                // Other owners start from EmptyExtras, so the callback is attached either way.
                ViewModelExtras defaultExtras = owner instanceof HasDefaultViewModelProviderFactory ? CreationCallbacks.withCreationCallback(((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras(), creationCallback) : CreationCallbacks.withCreationCallback(EmptyExtras.INSTANCE, creationCallback);
                composer.i0(1729797275);
                ViewModel viewModel = ViewModelLoader.viewModel(ChangePasswordFieldViewModel.class, owner, qualifierSetOfRememberedKoinScope, defaultExtras, composer);
                composer.x();
                composer.x();
                ChangePasswordFieldViewModel changePasswordFieldViewModel = (ChangePasswordFieldViewModel) viewModel;
                composer.h0(-746218739);
                boolean activityChanged = composer.h(changePasswordActivity);
                Object rememberedActivityCallback = composer.X();
                if (activityChanged || rememberedActivityCallback == empty) {
                    rememberedActivityCallback = new ActionHandler(changePasswordActivity, 3);
                    composer.r0(rememberedActivityCallback);
                }
                Function1 activityCallback = (Function1) rememberedActivityCallback;
                composer.w();
                composer.h0(-746214317);
                boolean activityChanged2 = composer.h(changePasswordActivity);
                Object rememberedAction = composer.X();
                if (activityChanged2 || rememberedAction == empty) {
                    rememberedAction = new ClickLambda(changePasswordActivity, 2);
                    composer.r0(rememberedAction);
                }
                composer.w();
                ChangePasswordScreenKt.ChangePasswordScreen(size, changePasswordFieldViewModel, activityCallback, (Function0) rememberedAction, composer, 6);
            }
        } else {
            composer.b0();
        }
        return Unit.INSTANCE;
    }
}
