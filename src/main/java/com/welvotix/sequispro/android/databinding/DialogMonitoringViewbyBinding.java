package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.welvotix.sequispro.android.R;

/**
 * Views of dialog_monitoring_viewby, looked up once when inflated.
 */
public final class DialogMonitoringViewbyBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView btnCancel;
    public final EditText etKeyword;
    public final ImageView magnify;
    public final ImageView clearText;
    public final TextView tvSelectDeselect;
    public final TextView tvEmpty;
    public final LinearLayout layoutContent;
    public final RecyclerView rvRegion;
    public final Button btnApply;

    private DialogMonitoringViewbyBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        this.btnCancel = rootView.findViewById(R.id.btnCancel);
        this.etKeyword = rootView.findViewById(R.id.etKeyword);
        this.magnify = rootView.findViewById(R.id.magnify);
        this.clearText = rootView.findViewById(R.id.clearText);
        this.tvSelectDeselect = rootView.findViewById(R.id.tvSelectDeselect);
        this.tvEmpty = rootView.findViewById(R.id.tvEmpty);
        this.layoutContent = rootView.findViewById(R.id.layoutContent);
        this.rvRegion = rootView.findViewById(R.id.rvRegion);
        this.btnApply = rootView.findViewById(R.id.btnApply);
    }

    public static DialogMonitoringViewbyBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        return new DialogMonitoringViewbyBinding(layoutInflater.inflate(R.layout.dialog_monitoring_viewby, parent, attachToParent));
    }

    public static DialogMonitoringViewbyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogMonitoringViewbyBinding bind(View view) {
        return new DialogMonitoringViewbyBinding(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
