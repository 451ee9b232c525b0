package com.welvotix.sequispro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welvotix.sequispro.android.R;
import com.welvotix.sequispro.android.aep.widget.LabeledTextView;

/**
 * Holds the views of fragment_lead_edit_pekerjaan (the job tab of the older lead edit screen).
 */
public final class FragmentLeadEditPekerjaanBinding implements ViewBinding {
    public final ScrollView rootView;
    public final ScrollView scrollView;
    public final LabeledTextView companyName;
    public final LabeledTextView officeTel;
    public final LabeledTextView incomeSource;
    public final LabeledTextView industry;
    public final LabeledTextView otherIndustry;
    public final LabeledTextView jobCategory;
    public final LabeledTextView otherJobCategory;
    public final LabeledTextView income;
    public final LabeledTextView otherIncomeSource;
    public final LabeledTextView otherIncome;
    public final LinearLayout memilikiSumberPenghasilanLain;
    public final ImageView incomeIcon;

    private FragmentLeadEditPekerjaanBinding(View root) {
        this.rootView = (ScrollView) root;
        this.scrollView = (ScrollView) root;
        this.companyName = find(root, R.id.companyName);
        this.officeTel = find(root, R.id.officeTel);
        this.incomeSource = find(root, R.id.incomeSource);
        this.industry = find(root, R.id.industry);
        this.otherIndustry = find(root, R.id.otherIndustry);
        this.jobCategory = find(root, R.id.jobCategory);
        this.otherJobCategory = find(root, R.id.otherJobCategory);
        this.income = find(root, R.id.income);
        this.otherIncomeSource = find(root, R.id.otherIncomeSource);
        this.otherIncome = find(root, R.id.otherIncome);
        this.memilikiSumberPenghasilanLain = find(root, R.id.memilikiSumberPenghasilanLain);
        this.incomeIcon = find(root, R.id.incomeIcon);
    }

    public static FragmentLeadEditPekerjaanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_lead_edit_pekerjaan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentLeadEditPekerjaanBinding(root);
    }

    public static FragmentLeadEditPekerjaanBinding bind(View root) {
        return new FragmentLeadEditPekerjaanBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
