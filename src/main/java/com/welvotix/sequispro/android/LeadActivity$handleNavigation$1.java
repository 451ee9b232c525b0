package com.welvotix.sequispro.android;

import android.os.BaseBundle;
import android.os.Bundle;

import com.welvotix.sequispro.android.databinding.ActivityLeadBinding;

/**
 * Coroutine body that picks a lead destination from whichever intent extra is present.
 */
@X8.e_2(c = "com.welvotix.sequispro.android.LeadActivity$handleNavigation$1", f = "LeadActivity.kt", l = {}, m = "invokeSuspend")
final class LeadActivity$handleNavigation$1 extends X8.i_2 implements e9.e_2 {

    public final LeadActivity this$0;

    public LeadActivity$handleNavigation$1(LeadActivity leadActivity, V8.e_2 continuation) {
        super(2, continuation);
        this.this$0 = leadActivity;
    }

    @Override
    public final V8.e_2 create(Object obj, V8.e_2 continuation) {
        return new LeadActivity$handleNavigation$1(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        LeadActivity$handleNavigation$1 navigation = (LeadActivity$handleNavigation$1) create((app.delay.B_2) coroutineScope, (V8.e_2) continuation);
        R8.q unit = R8.q.a;
        navigation.invokeSuspend(unit);
        return unit;
    }

    // Contains no suspension point; it runs straight through and returns unit.
    @Override
    public final Object invokeSuspend(Object $result) {
        W8.a_2 coroutineSingletons = W8.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.P($result);
        LeadActivity leadActivity = this.this$0;
        v3.D_2 navController = android.support.v4.media.session.b_2.B(((ActivityLeadBinding) leadActivity.binding$delegate.getValue()).fragmentContainer);
        // The view key takes priority when both extras are present; with neither, no navigation
        // happens.
        if (leadActivity.getIntent().hasExtra("LeadActivity_lead_id")) {
            BaseBundle bundle = leadActivity.getIntent().getExtras();
            // A missing extras bundle yields id 0, which is still passed to the destination.
            int leadId = bundle != null ? bundle.getInt("LeadActivity_lead_id") : 0;
            navController.o();
            Bundle bundle2 = new Bundle();
            // The destination reads the id under "leadId", not under the intent key.
            bundle2.putInt("leadId", leadId);
            navController.k(2131363131, bundle2, null);
        } else if (leadActivity.getIntent().hasExtra("LeadActivity_lead_edit_id")) {
            BaseBundle bundle3 = leadActivity.getIntent().getExtras();
            int leadId2 = bundle3 != null ? bundle3.getInt("LeadActivity_lead_edit_id") : 0;
            navController.o();
            Bundle bundle4 = new Bundle();
            bundle4.putInt("leadId", leadId2);
            // The edit key follows the same flow but goes to a different destination, with the id
            // under the same "leadId" name.
            navController.k(2131363513, bundle4, null);
        }
        return R8.q.a;
    }
}
