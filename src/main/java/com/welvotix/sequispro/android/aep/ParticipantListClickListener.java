/*
 * One click listener class serves several buttons of the participant list screen, and the action
 * code chosen at construction decides what a click does. Codes 0, 1, 4 and any other value
 * dispatch an intent to the fragment's view model: reinitialise the list, select all, or switch
 * the list type. Codes 2 and 3 leave the screen through the navigation controller and finish the
 * activity when navigating up fails. Before leaving, code 3 also writes the current selection into
 * the saved state of the back stack entry below.
 */
package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantIntent;
import com.welvotix.sequispro.android.aep.listParticipant.ListType;
import com.welvotix.sequispro.android.aep.listParticipant.PesertaState;

import java.util.Iterator;

public final class ParticipantListClickListener implements View.OnClickListener {
    public final int action;
    public final ParticipantListFragment fragment;

    /**
     * The action code is fixed for the listener's lifetime, so each button gets its own instance.
     */
    public ParticipantListClickListener(ParticipantListFragment participantListFragment, int action) {
        this.action = action;
        this.fragment = participantListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ParticipantListFragment participantListFragment = this.fragment;
                // Reinitialising reloads the list from the fragment's participants and branch
                // code, which discards any changes made in the view model.
                participantListFragment.getViewModel().dispatch(new ListParticipantIntent.Init(participantListFragment.getParticipants(), participantListFragment.getBranchCode()));
                break;
            case 1:
                this.fragment.getViewModel().dispatch(ListParticipantIntent.SelectAll.INSTANCE);
                break;
            case 2:
                ParticipantListFragment participantListFragment2 = this.fragment;
                // The activity is closed only as a fallback, when navigateUp() reports false.
                if (!NavHostFragment.findNavController(participantListFragment2).navigateUp()) {
                    participantListFragment2.requireActivity().finish();
                }
                break;
            case 3:
                ParticipantListFragment participantListFragment3 = this.fragment;
                // With no state yet, nothing is stored, but the screen is still left below.
                PesertaState pesertaState = participantListFragment3.getState();
                if (pesertaState != null) {
                    // Walk the back stack from the top, skipping the current entry
                    Iterator navGraphs = kotlin.collections.CollectionsKt.reversed(NavHostFragment.findNavController(participantListFragment3).getCurrentBackStack().getValue()).iterator();
                    if (navGraphs.hasNext()) {
                        navGraphs.next();
                    }
                    Iterator previousEntries = navGraphs;
                    Object next;
                    // First entry below the current one that is not a graph
                    do {
                        if (!previousEntries.hasNext()) {
                            next = null;
                            break;
                        }
                        next = previousEntries.next();
                    } while (((NavBackStackEntry) next).getDestination() instanceof NavGraph);
                    // This is null when every remaining entry is a graph or only the current entry
                    // existed, and then the selection is dropped.
                    NavBackStackEntry destinationEntry = (NavBackStackEntry) next;
                    if (destinationEntry != null) {
                        SavedStateHandle savedState = destinationEntry.getSavedStateHandle();
                        if (savedState != null) {
                            // The value is set before navigateUp runs, so the entry below already
                            // holds the selection when it becomes the top of the stack again.
                            savedState.set("ParticipantListFragment_selected", pesertaState.getSelected());
                        }
                    }
                }
                // This runs whether or not a selection was stored, so confirming always leaves the
                // screen.
                if (!NavHostFragment.findNavController(participantListFragment3).navigateUp()) {
                    participantListFragment3.requireActivity().finish();
                }
                break;
            case 4:
                // Action 4 sorts by ABP.
                this.fragment.getViewModel().dispatch(new ListParticipantIntent.UpdateListType(ListType.BY_ABP));
                break;
            // Every code other than 0 to 4, for example 5, sorts alphabetically.
            default:
                this.fragment.getViewModel().dispatch(new ListParticipantIntent.UpdateListType(ListType.BY_AZ));
                break;
        }
    }
}
