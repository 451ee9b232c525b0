/*
 * Routes a tap on a calculator index button to a navigation action, chosen by the index fixed at
 * construction. Index 0 navigates up, and finishes the host activity when there is nothing to pop.
 * Indexes 1 and 2 open two fixed destinations. Any other index, negative ones included, falls
 * through to a third destination. Each branch looks up the NavController from the fragment at
 * click time instead of keeping one.
 */
package com.welvotix.sequispro.android.calculator;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvotix.sequispro.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class CalculatorIndexClickListener implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick; every value outside 0 to 2 takes the default
     * destination.
     */
    public final int buttonIndex;
    public final CalculatorIndexFragment fragment;

    public CalculatorIndexClickListener(CalculatorIndexFragment calculatorIndexFragment, int buttonIndex) {
        this.buttonIndex = buttonIndex;
        this.fragment = calculatorIndexFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CalculatorIndexFragmentDirections.Companion companion = CalculatorIndexFragmentDirections.Companion;
        CalculatorIndexFragment calculatorIndexFragment = this.fragment;
        switch (this.buttonIndex) {
            case 0:
                Fragment hostFragment = calculatorIndexFragment;
                // Leave the screen when there is nothing to navigate back to
                if (!NavHostFragment.findNavController(hostFragment).navigateUp()) {
                    hostFragment.requireActivity().finish();
                    return;
                }
                return;
            case 1:
                NavController navController1 = NavHostFragment.findNavController(calculatorIndexFragment);
                // The result is discarded; only the action id passed below decides the
                // destination.
                companion.getClass();
                navController1.navigate(new ActionOnlyNavDirections(R.id.action_calculatorIndexFragment_to_calculatorEkonomiFragment));
                return;
            case 2:
                NavController navController2 = NavHostFragment.findNavController(calculatorIndexFragment);
                companion.getClass();
                navController2.navigate(new ActionOnlyNavDirections(R.id.action_calculatorIndexFragment_to_danaPensiunFragment));
                return;
            default:
                NavController navController3 = NavHostFragment.findNavController(calculatorIndexFragment);
                companion.getClass();
                navController3.navigate(new ActionOnlyNavDirections(R.id.action_calculatorIndexFragment_to_calculatorDanaKuliahFragment));
                return;
        }
    }
}
