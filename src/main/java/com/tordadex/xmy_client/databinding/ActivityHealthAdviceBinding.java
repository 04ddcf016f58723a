/*
 * Wraps the activity_health_advice layout, exposing a clock text view and six suggestion text
 * views plus the root under the name main. inflate builds the tree and passes it to bind. bind
 * casts the root, looks up each text view by ID and fails on the first one absent. The resulting
 * object holds final references, and getRoot returns the LinearLayout to install as content.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.tordadex.xmy_client.R;

public final class ActivityHealthAdviceBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Not a child: bind assigns the root view itself here, so main and getRoot() return the same
   * LinearLayout object.
   */
  public final LinearLayout main;

  public final TextView tvBpSuggest;

  public final TextView tvCurrentTime;

  public final TextView tvEnergySuggest;

  public final TextView tvIllSuggest;

  public final TextView tvNutritionSuggest;

  public final TextView tvProteinSuggest;

  public final TextView tvPulseSuggest;

  private ActivityHealthAdviceBinding(LinearLayout rootView, LinearLayout main,
      TextView tvBpSuggest, TextView tvCurrentTime,
      TextView tvEnergySuggest, TextView tvIllSuggest,
      TextView tvNutritionSuggest, TextView tvProteinSuggest,
      TextView tvPulseSuggest) {
    this.rootView = rootView;
    this.main = main;
    this.tvBpSuggest = tvBpSuggest;
    this.tvCurrentTime = tvCurrentTime;
    this.tvEnergySuggest = tvEnergySuggest;
    this.tvIllSuggest = tvIllSuggest;
    this.tvNutritionSuggest = tvNutritionSuggest;
    this.tvProteinSuggest = tvProteinSuggest;
    this.tvPulseSuggest = tvPulseSuggest;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityHealthAdviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHealthAdviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so the return value is the layout's root and never the
    // parent, whatever attachToParent says.
    View root = inflater.inflate(R.layout.activity_health_advice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHealthAdviceBinding bind(View rootView) {
    // Every required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is cast before any child lookup. A root of another type therefore throws
      // ClassCastException before a missing child could be reported.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups run from tv_bpSuggest through tv_pulseSuggest. If tv_energySuggest and
      // tv_pulseSuggest are both absent, only tv_energySuggest reaches the exception message.
      id = R.id.tv_bpSuggest;
      TextView tvBpSuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBpSuggest == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_energySuggest;
      TextView tvEnergySuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnergySuggest == null) {
        break missingId;
      }

      id = R.id.tv_illSuggest;
      TextView tvIllSuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIllSuggest == null) {
        break missingId;
      }

      id = R.id.tv_nutritionSuggest;
      TextView tvNutritionSuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNutritionSuggest == null) {
        break missingId;
      }

      id = R.id.tv_proteinSuggest;
      TextView tvProteinSuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProteinSuggest == null) {
        break missingId;
      }

      id = R.id.tv_pulseSuggest;
      TextView tvPulseSuggest = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPulseSuggest == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside main, which is how the two fields end up
      // sharing one object.
      return new ActivityHealthAdviceBinding((LinearLayout) rootView, main, tvBpSuggest,
          tvCurrentTime, tvEnergySuggest, tvIllSuggest, tvNutritionSuggest, tvProteinSuggest,
          tvPulseSuggest);
    }
    // id still holds the ID whose lookup returned null, and its full resource name becomes the
    // message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
