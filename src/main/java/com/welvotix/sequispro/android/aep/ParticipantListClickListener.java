package com.welvotix.sequispro.android.aep;

import android.view.View;

import androidx.lifecycle.Z_2;

import com.welvotix.sequispro.android.aep.listParticipant.ListParticipantIntent;
import com.welvotix.sequispro.android.aep.listParticipant.ListType;
import com.welvotix.sequispro.android.aep.listParticipant.PesertaState;

import java.util.Iterator;

import v3.A_2;

/**
 * One listener class serves several buttons. action picks the behaviour, and any value above 4
 * falls through to sorting by name.
 */
public final class ParticipantListClickListener implements View.OnClickListener {
    public final int action;
    public final ParticipantListFragment fragment;

    public ParticipantListClickListener(ParticipantListFragment participantListFragment, int i) {
        this.action = i;
        this.fragment = participantListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ParticipantListFragment participantListFragment = this.fragment;
                // Re-sends the fragment's current participants and branch code as a new Init
                // intent.
                participantListFragment.getViewModel().processIntent(new ListParticipantIntent.Init(participantListFragment.participants, participantListFragment.branchCode));
                break;
            case 1:
                this.fragment.getViewModel().processIntent(ListParticipantIntent.SelectAll.instance);
                break;
            case 2:
                ParticipantListFragment participantListFragment2 = this.fragment;
                // The activity is closed only as a fallback, when o() reports false.
                if (!g9.a_2.y(participantListFragment2).o()) {
                    participantListFragment2.requireActivity().finish();
                }
                break;
            case 3:
                ParticipantListFragment participantListFragment3 = this.fragment;
                // With no state nothing is handed back, but the exit below still runs.
                PesertaState pesertaState = participantListFragment3.state;
                if (pesertaState != null) {
                    // Walk the back stack from the top, skipping the current entry
                    Iterator navGraphs = S8.n_2.H0(g9.a_2.y(participantListFragment3).g).iterator();
                    if (navGraphs.hasNext()) {
                        navGraphs.next();
                    }
                    Iterator previousEntries = ((l9.a_2) l9.i_2.Q(navGraphs)).iterator();
                    Object next;
                    // First entry below the current one that is not a graph
                    do {
                        if (!previousEntries.hasNext()) {
                            next = null;
                            break;
                        }
                        next = previousEntries.next();
                    } while (((v3.k_2) next).b instanceof A_2);
                    // This is null when every remaining entry is an A_2 or only the current entry
                    // existed, and then the selection is dropped.
                    v3.k_2 destinationEntry = (v3.k_2) next;
                    if (destinationEntry != null) {
                        Z_2 savedState = (Z_2) destinationEntry.k.getValue();
                        if (savedState != null) {
                            // This key string is the only link to whoever reads the value, so both
                            // sides must use the same text.
                            savedState.c(pesertaState.selected, "ParticipantListFragment_selected");
                        }
                    }
                }
                // This is the same exit as action 2. It runs after the selection is stored, so the
                // earlier entry already holds it when leaving.
                if (!g9.a_2.y(participantListFragment3).o()) {
                    participantListFragment3.requireActivity().finish();
                }
                break;
            case 4:
                this.fragment.getViewModel().processIntent(new ListParticipantIntent.UpdateListType(ListType.BY_ABP));
                break;
            default:
                this.fragment.getViewModel().processIntent(new ListParticipantIntent.UpdateListType(ListType.BY_NAME));
                break;
        }
    }
}
