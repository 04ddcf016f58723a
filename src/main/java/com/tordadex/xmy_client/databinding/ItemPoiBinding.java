/*
 * Binds the item_poi layout: a LinearLayout root with ivCheck, tvSnippet and tvTitle found by id.
 * inflate creates the view tree and passes its root to bind. bind looks up the three views in that
 * order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tordadex.xmy_client.R;

public final class ItemPoiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in any instance, as are tvSnippet and tvTitle, since bind constructs only after all
   * three lookups succeed.
   */
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvSnippet;

  @NonNull
  public final TextView tvTitle;

  private ItemPoiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull TextView tvSnippet, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvSnippet = tvSnippet;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPoiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only informs the root's layout params. Passing true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPoiBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // ivCheck is looked up first, so if every id is missing the exception names ivCheck.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tvSnippet;
      TextView tvSnippet = ViewBindings.findChildViewById(rootView, id);
      if (tvSnippet == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after all lookups, so a root of another type throws
      // ClassCastException rather than the missing-view message.
      return new ItemPoiBinding((LinearLayout) rootView, ivCheck, tvSnippet, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
