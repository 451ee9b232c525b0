package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * View binding of fragment_aep_detail: one event's texts, its buttons and its notes.
 */
public final class FragmentAepDetailBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final androidx.appcompat.widget.Toolbar titleMainBar;
    public final View dialogAepBerhasil;
    public final View dialogError;
    public final TextView dialogErrorContent;
    public final View shimmerView;
    public final View errorView;
    public final View contentGroup;
    public final TextView typeEvent;
    public final TextView titleEventDetail;
    public final TextView startEventDate;
    public final TextView startEventTime;
    public final TextView stopEventDate;
    public final TextView stopEventTime;
    public final TextView textViewBranchName;
    public final TextView sumParticipates;
    public final TextView textViewLabelConduct;
    public final ComposeView composeViewLocation;
    public final View textViewDescription;
    public final ComposeView composeViewDescription;
    public final TextView attendBtn;
    public final View trackingBtn;
    public final View updateBtn;
    public final View editBtn;
    public final View deleteBtn;
    public final TextView attendanceList;
    public final View clickBtn;
    public final View clickDownloadFiles;
    public final View surveyBtn;

    private FragmentAepDetailBinding(LinearLayout root) {
        this.rootView = root;
        this.titleMainBar = root.findViewById(R.id.titleMainBar);
        this.dialogAepBerhasil = root.findViewById(R.id.dialogAepBerhasil);
        this.dialogError = root.findViewById(R.id.dialogError);
        this.dialogErrorContent = root.findViewById(R.id.dialogErrorContent);
        this.shimmerView = root.findViewById(R.id.shimmerView);
        this.errorView = root.findViewById(R.id.errorView);
        this.contentGroup = root.findViewById(R.id.contentGroup);
        this.typeEvent = root.findViewById(R.id.typeEvent);
        this.titleEventDetail = root.findViewById(R.id.titleEventDetail);
        this.startEventDate = root.findViewById(R.id.startEventDate);
        this.startEventTime = root.findViewById(R.id.startEventTime);
        this.stopEventDate = root.findViewById(R.id.stopEventDate);
        this.stopEventTime = root.findViewById(R.id.stopEventTime);
        this.textViewBranchName = root.findViewById(R.id.textViewBranchName);
        this.sumParticipates = root.findViewById(R.id.sumParticipates);
        this.textViewLabelConduct = root.findViewById(R.id.textViewLabelConduct);
        this.composeViewLocation = root.findViewById(R.id.composeViewLocation);
        this.textViewDescription = root.findViewById(R.id.textViewDescription);
        this.composeViewDescription = root.findViewById(R.id.composeViewDescription);
        this.attendBtn = root.findViewById(R.id.attendBtn);
        this.trackingBtn = root.findViewById(R.id.trackingBtn);
        this.updateBtn = root.findViewById(R.id.updateBtn);
        this.editBtn = root.findViewById(R.id.editBtn);
        this.deleteBtn = root.findViewById(R.id.deleteBtn);
        this.attendanceList = root.findViewById(R.id.attendanceList);
        this.clickBtn = root.findViewById(R.id.clickBtn);
        this.clickDownloadFiles = root.findViewById(R.id.clickDownloadFiles);
        this.surveyBtn = root.findViewById(R.id.surveyBtn);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAepDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_aep_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAepDetailBinding((LinearLayout) root);
    }
}
