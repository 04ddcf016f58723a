/*
 * Wraps the activity_idea_feedback layout, giving typed access to a feedback text input, a radio
 * group with three radio buttons, a records container and a submit button. inflate builds the tree
 * and passes it to bind. bind looks up each of the seven children from the root by ID and fails on
 * the first one absent. getRoot returns the top LinearLayout.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.tordadex.xmy_client.R;

public final class ActivityIdeaFeedbackBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final MaterialButton btnCommit;

  public final EditText etFeedback;

  /**
   * The three radio buttons are held separately from rgFeedbackType. Each is found by its own ID
   * anywhere under the root, not by reading the group's children.
   */
  public final RadioButton rbExceptionFeedback;

  public final RadioButton rbFunctionSuggestion;

  public final RadioButton rbServiceFeedback;

  public final RadioGroup rgFeedbackType;

  /**
   * A RelativeLayout container exposed as a whole; bind only checks that it exists and has this
   * type.
   */
  public final RelativeLayout rlFeedbackRecords;

  private ActivityIdeaFeedbackBinding(LinearLayout rootView,
      MaterialButton btnCommit, EditText etFeedback,
      RadioButton rbExceptionFeedback, RadioButton rbFunctionSuggestion,
      RadioButton rbServiceFeedback, RadioGroup rgFeedbackType,
      RelativeLayout rlFeedbackRecords) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etFeedback = etFeedback;
    this.rbExceptionFeedback = rbExceptionFeedback;
    this.rbFunctionSuggestion = rbFunctionSuggestion;
    this.rbServiceFeedback = rbServiceFeedback;
    this.rgFeedbackType = rgFeedbackType;
    this.rlFeedbackRecords = rlFeedbackRecords;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIdeaFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityIdeaFeedbackBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_idea_feedback, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIdeaFeedbackBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Order is btn_commit, et_feedback, the three radio buttons, rg_feedback_type, then
    // rl_feedback_records. The first absent ID in that order is the one reported.
    missingId: {
      id = R.id.btn_commit;
      MaterialButton btnCommit = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      EditText etFeedback = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      // Radio buttons are resolved before their group, so a missing group is reported only once
      // all three buttons were found.
      id = R.id.rb_exception_feedback;
      RadioButton rbExceptionFeedback = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbExceptionFeedback == null) {
        break missingId;
      }

      id = R.id.rb_function_suggestion;
      RadioButton rbFunctionSuggestion = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbFunctionSuggestion == null) {
        break missingId;
      }

      id = R.id.rb_service_feedback;
      RadioButton rbServiceFeedback = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbServiceFeedback == null) {
        break missingId;
      }

      id = R.id.rg_feedback_type;
      RadioGroup rgFeedbackType = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgFeedbackType == null) {
        break missingId;
      }

      id = R.id.rl_feedback_records;
      RelativeLayout rlFeedbackRecords = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFeedbackRecords == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The root cast to LinearLayout
      // happens here, after the children are checked.
      return new ActivityIdeaFeedbackBinding((LinearLayout) rootView, btnCommit, etFeedback,
          rbExceptionFeedback, rbFunctionSuggestion, rbServiceFeedback, rgFeedbackType,
          rlFeedbackRecords);
    }
    // For example, a layout without rl_feedback_records produces a message ending in
    // :id/rl_feedback_records.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
