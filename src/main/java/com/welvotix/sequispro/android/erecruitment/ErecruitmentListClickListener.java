/*
 * Routes clicks from the list fragment by a fixed action code. Codes 0 and 1 switch the list type
 * to STREAM or ACTIVE through an UpdateType intent to the view model. Any other code leaves
 * through exitToLauncher.
 */
package com.welvotix.sequispro.android.erecruitment;

import android.view.View;

import com.welvotix.sequispro.android.erecruitment.list.ListIntent;
import com.welvotix.sequispro.android.erecruitment.list.Type;

public final class ErecruitmentListClickListener implements View.OnClickListener {
    public final int $action;
    public final ErecruitmentListFragment $fragment;

    public ErecruitmentListClickListener(ErecruitmentListFragment $fragment, int i) {
        $action = i;
        this.$fragment = $fragment;
    }

    @Override
    public final void onClick(View view) {
        switch ($action) {
            case 0:
                $fragment.getViewModel().dispatch(new ListIntent.UpdateType(Type.STREAM));
                break;
            case 1:
                $fragment.getViewModel().dispatch(new ListIntent.UpdateType(Type.ACTIVE));
                break;
            // Every code other than 0 or 1 lands here, negative values included.
            default:
                $fragment.exitToLauncher();
                break;
        }

    }
}
