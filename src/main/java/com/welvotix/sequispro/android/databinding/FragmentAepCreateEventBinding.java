package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.aep.widget.LabeledTextView;

/**
 * View binding of fragment_aep_create_event: the create/edit form's fields, its error note (errorSnackbar) and the
 * note shown when a branch change clears the participants (branchChangedBanner).
 */
public final class FragmentAepCreateEventBinding implements ViewBinding {
    /** The error note: its layout and its message. */
    public static final class Snackbar {
        public final View snackbarLayout;
        public final TextView messageText;

        Snackbar(View root) {
            this.snackbarLayout = root.findViewById(R.id.snackbarLayout);
            this.messageText = root.findViewById(R.id.messageText);
        }
    }

    /** The branch-changed note. */
    public static final class Banner {
        public final View bannerLayout;

        Banner(View root) {
            this.bannerLayout = root.findViewById(R.id.bannerLayout);
        }
    }

    public final LinearLayout rootView;
    public final View backButton;
    public final TextView titleText;
    public final TextView submitButton;
    public final LabeledTextView eventTypeField;
    public final LabeledTextView titleField;
    public final LabeledTextView branchField;
    public final LabeledTextView startDateField;
    public final LabeledTextView startTimeField;
    public final LabeledTextView endDateField;
    public final LabeledTextView endTimeField;
    public final LabeledTextView locationField;
    public final LabeledTextView conductField;
    public final View participantLayout;
    public final TextView participantCountText;
    public final EditText descriptionInput;
    public final Snackbar errorSnackbar;
    public final Banner branchChangedBanner;

    private FragmentAepCreateEventBinding(LinearLayout root) {
        this.rootView = root;
        this.backButton = root.findViewById(R.id.backButton);
        this.titleText = root.findViewById(R.id.titleText);
        this.submitButton = root.findViewById(R.id.submitButton);
        this.eventTypeField = root.findViewById(R.id.eventTypeField);
        this.titleField = root.findViewById(R.id.titleField);
        this.branchField = root.findViewById(R.id.branchField);
        this.startDateField = root.findViewById(R.id.startDateField);
        this.startTimeField = root.findViewById(R.id.startTimeField);
        this.endDateField = root.findViewById(R.id.endDateField);
        this.endTimeField = root.findViewById(R.id.endTimeField);
        this.locationField = root.findViewById(R.id.locationField);
        this.conductField = root.findViewById(R.id.conductField);
        this.participantLayout = root.findViewById(R.id.participantLayout);
        this.participantCountText = root.findViewById(R.id.participantCountText);
        this.descriptionInput = root.findViewById(R.id.descriptionInput);
        this.errorSnackbar = new Snackbar(root);
        this.branchChangedBanner = new Banner(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAepCreateEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_create_event, parent, attachToParent);
        return new FragmentAepCreateEventBinding((LinearLayout) root);
    }
}
