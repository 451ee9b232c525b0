/*
 * Binds a layout holding a SignatureView, an EditText, a MaterialButton, a MaterialCardView and
 * several TextViews into typed fields. inflate inflates with no parent, requires eighteen child
 * ids in a fixed order, and keeps thirteen of the views plus the root; five ids are checked for
 * presence only. A null from any lookup stops the chain and throws a NullPointerException naming
 * that id. The constructor stores references as given and getRoot returns the root.
 */
package com.welvotix.sequispro.android.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.welvotix.sequispro.android.core.widget.view.SignatureView;

/**
 * Fields are final and assigned once in the constructor; instances from inflate have none null.
 * Field names follow the constructor mapping, not lookup order: nameerror is set from the
 * fourteenth lookup and signatureerror from the twelfth.
 */
public final class ActivityEsubReviewSignatureBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final EditText inputField;
    public final ConstraintLayout contentLayout;
    public final TextView nameerror;
    public final MaterialTextView dateLabel;
    public final TextView signatureerror;
    public final MaterialTextView nameLabel;
    public final ImageView clear;
    public final ConstraintLayout rootView;
    public final MaterialButton submitButton;
    public final SignatureView signatureView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView signHere;

    public static ActivityEsubReviewSignatureBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558495, null, false);
        // i holds the id being looked up so a missing view can be named in the exception
        int i = 2131362082;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362082);
        if (textView != null) {
            i = 2131362152;
            // The ImageView found here is stored in the field named clear.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362152);
            if (imageView != null) {
                i = 2131362351;
                if (((TextView) ViewBindings.findChildViewById(inflate, 2131362351)) != null) {
                    i = 2131362544;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362544);
                    if (textView2 != null) {
                        i = 2131362553;
                        // Two MaterialTextViews are looked up back to back; the first becomes
                        // nameLabel and the second dateLabel, and swapping them in the constructor
                        // call would still compile.
                        MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362553);
                        if (materialTextView != null) {
                            i = 2131362554;
                            MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131362554);
                            if (materialTextView2 != null) {
                                i = 2131362559;
                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362559);
                                if (constraintLayout != null) {
                                    i = 2131362571;
                                    // Presence-only: a second ImageView that must exist but is not
                                    // stored; removing it from the layout makes inflate throw.
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, 2131362571)) != null) {
                                        i = 2131362622;
                                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, 2131362622);
                                        if (editText != null) {
                                            i = 2131362941;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362941);
                                            if (textView3 != null) {
                                                i = 2131363202;
                                                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131363202);
                                                if (materialButton != null) {
                                                    i = 2131363277;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, 2131363277);
                                                    if (textView4 != null) {
                                                        i = 2131363278;
                                                        // The cast requires the element under this id to be
                                                        // a SignatureView or a subclass; any other view type
                                                        // found here raises ClassCastException rather than
                                                        // the NullPointerException at the end.
                                                        SignatureView signatureView = (SignatureView) ViewBindings.findChildViewById(inflate, 2131363278);
                                                        if (signatureView != null) {
                                                            i = 2131363280;
                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, 2131363280);
                                                            if (textView5 != null) {
                                                                i = 2131363282;
                                                                MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131363282);
                                                                if (materialCardView != null) {
                                                                    i = 2131363294;
                                                                    // This and the two lookups after it are
                                                                    // presence-only, so the last three ids must stay in
                                                                    // the layout although no field keeps them.
                                                                    if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363294)) != null) {
                                                                        i = 2131363434;
                                                                        if (((TextView) ViewBindings.findChildViewById(inflate, 2131363434)) != null) {
                                                                            i = 2131363450;
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131363450)) != null) {
                                                                                // Arguments must line up with the constructor's
                                                                                // fourteen parameters; five are TextViews, so a
                                                                                // reordering among them compiles and binds the wrong
                                                                                // view. The root is cast from the inflated view and
                                                                                // must be a ConstraintLayout.
                                                                                return new ActivityEsubReviewSignatureBinding((ConstraintLayout) inflate, textView, imageView, textView2, materialTextView, materialTextView2, constraintLayout, editText, textView3, materialButton, textView4, signatureView, textView5, materialCardView);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the failing id: if the first eight lookups succeed and the EditText at
        // 2131362622 is missing, the message names that id's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Copies each reference to its field with no checks; the eighth argument becomes inputField
     * and the ninth signHere.
     */
    public ActivityEsubReviewSignatureBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, MaterialTextView materialTextView, MaterialTextView materialTextView2, ConstraintLayout constraintLayout2, EditText editText, TextView textView3, MaterialButton materialButton, TextView textView4, SignatureView signatureView, TextView textView5, MaterialCardView materialCardView) {
        this.rootView = constraintLayout;
        this.titleText = textView;
        this.clear = imageView;
        this.subtitleText = textView2;
        this.nameLabel = materialTextView;
        this.dateLabel = materialTextView2;
        this.contentLayout = constraintLayout2;
        this.inputField = editText;
        this.signHere = textView3;
        this.submitButton = materialButton;
        this.signatureerror = textView4;
        this.signatureView = signatureView;
        this.nameerror = textView5;
        this.cardView = materialCardView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
