/*
 * Coroutine body that redirects LeadActivity's navigation according to the launching intent.
 * invoke builds a fresh copy through create and runs invokeSuspend directly. invokeSuspend finds
 * the NavController of the binding's fragmentContainer. When the intent names a lead to show or to
 * edit, it pops the current destination and navigates with that id as the "leadId" argument.
 */
package com.welvotix.sequispro.android;

import android.os.BaseBundle;
import android.os.Bundle;

import com.welvotix.sequispro.android.databinding.ActivityLeadBinding;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welvotix.sequispro.android.LeadActivity$handleNavigation$1", f = "LeadActivity.kt", l = {}, m = "invokeSuspend")
final class LeadActivity$handleNavigation$1 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final LeadActivity this$0;

    public LeadActivity$handleNavigation$1(LeadActivity leadActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = leadActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new LeadActivity$handleNavigation$1(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LeadActivity$handleNavigation$1 navigation = (LeadActivity$handleNavigation$1) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The body has no suspension point, so invoke runs it to completion here and always
        // returns Unit, ignoring what invokeSuspend returns.
        navigation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the stored exception if the coroutine was resumed with a failure, before any
        // navigation happens.
        kotlin.ResultKt.throwOnFailure($result);
        LeadActivity leadActivity = this.this$0;
        androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(((ActivityLeadBinding) leadActivity.binding$delegate.getValue()).fragmentContainer);
        // The view extra is checked first, so an intent carrying both keys opens destination
        // 2131363131 and the edit id is ignored.
        if (leadActivity.getIntent().hasExtra("LeadActivity_lead_id")) {
            BaseBundle bundle = leadActivity.getIntent().getExtras();
            // getInt yields 0 when extras are null or the value is not an int, so a String extra
            // under this key navigates with leadId 0.
            int leadId = bundle != null ? bundle.getInt("LeadActivity_lead_id") : 0;
            // The current destination is popped first, so it is not kept beneath the target.
            navController.popBackStack();
            Bundle destinationArgs = new Bundle();
            destinationArgs.putInt("leadId", leadId);
            navController.navigate(2131363131, destinationArgs, null);
        } else if (leadActivity.getIntent().hasExtra("LeadActivity_lead_edit_id")) {
            BaseBundle bundle = leadActivity.getIntent().getExtras();
            int leadId = bundle != null ? bundle.getInt("LeadActivity_lead_edit_id") : 0;
            navController.popBackStack();
            Bundle destinationArgs = new Bundle();
            destinationArgs.putInt("leadId", leadId);
            navController.navigate(2131363513, destinationArgs, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
