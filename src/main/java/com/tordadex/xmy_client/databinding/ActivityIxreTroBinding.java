/*
 * Binds the views of the layout resource activity_smart_bed_belt to typed fields. inflate builds
 * the view tree and passes it to bind, which casts the root to LinearLayout and then looks up the
 * tab layout, the query-date text and the ViewPager2 by id. It returns an instance holding all of
 * them, or throws naming the first id it could not find.
 */
package com.tordadex.xmy_client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tordadex.xmy_client.R;
import com.tordadex.xmy_client.component.custom.CustomTabLayout;

public final class ActivityIxreTroBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a separate child: bind fills this with the root view itself, so main and getRoot() refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final TextView tvQueryDate;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIxreTroBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull CustomTabLayout tabLayout, @NonNull TextView tvQueryDate,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.main = main;
    this.tabLayout = tabLayout;
    this.tvQueryDate = tvQueryDate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxreTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxreTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false sizes the root using the parent's layout params without
    // adding it. Adding happens only on the next lines, so passing attachToParent as true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_smart_bed_belt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxreTroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing id is reported.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_query_date;
      TextView tvQueryDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryDate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityIxreTroBinding((LinearLayout) rootView, main, tabLayout, tvQueryDate,
          viewPager);
    }
    // getResourceName turns the numeric id into its qualified package:type/entry name. For a
    // layout lacking only tv_query_date, the message ends in id/tv_query_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
