/*
 * Binds the sidebar layout, a ScrollView root, to typed fields: eight LinearLayout entries and two
 * TextViews. inflate creates the tree without attaching it unless asked, then calls bind. bind
 * finds the ten children in field order and constructs the binding only if all are present. The
 * first missing child stops the process with a NullPointerException that names its resource id, so
 * callers never receive a binding with null entries.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garririx.R;

public final class SidebarBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout sideAdd;

  @NonNull
  public final LinearLayout sideBids;

  @NonNull
  public final LinearLayout sideChart;

  @NonNull
  public final LinearLayout sideLanguage;

  @NonNull
  public final LinearLayout sideLogout;

  @NonNull
  public final LinearLayout sideRates;

  @NonNull
  public final LinearLayout sideWins;

  @NonNull
  public final LinearLayout sideWithdraw;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private, so instances come only from bind, after every one of the ten lookups has returned a
   * view.
   */
  private SidebarBinding(@NonNull ScrollView rootView, @NonNull LinearLayout sideAdd,
      @NonNull LinearLayout sideBids, @NonNull LinearLayout sideChart,
      @NonNull LinearLayout sideLanguage, @NonNull LinearLayout sideLogout,
      @NonNull LinearLayout sideRates, @NonNull LinearLayout sideWins,
      @NonNull LinearLayout sideWithdraw, @NonNull TextView tvMobile, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.sideAdd = sideAdd;
    this.sideBids = sideBids;
    this.sideChart = sideChart;
    this.sideLanguage = sideLanguage;
    this.sideLogout = sideLogout;
    this.sideRates = sideRates;
    this.sideWins = sideWins;
    this.sideWithdraw = sideWithdraw;
    this.tvMobile = tvMobile;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the ScrollView root is returned detached and without LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the ScrollView root rather than parent, which bind needs;
    // parent still drives LayoutParams, and attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SidebarBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Children are found in field order, sideAdd first and tvUserName last, so only the earliest
    // missing one can appear in the exception.
    missingId: {
      id = R.id.sideAdd;
      // findChildViewById looks only at descendants of rootView and returns null when the id is
      // absent; a view with this id but a different type fails the cast on assignment instead of
      // breaking out.
      LinearLayout sideAdd = ViewBindings.findChildViewById(rootView, id);
      if (sideAdd == null) {
        break missingId;
      }

      id = R.id.sideBids;
      LinearLayout sideBids = ViewBindings.findChildViewById(rootView, id);
      if (sideBids == null) {
        break missingId;
      }

      id = R.id.sideChart;
      LinearLayout sideChart = ViewBindings.findChildViewById(rootView, id);
      if (sideChart == null) {
        break missingId;
      }

      id = R.id.sideLanguage;
      LinearLayout sideLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sideLanguage == null) {
        break missingId;
      }

      id = R.id.sideLogout;
      LinearLayout sideLogout = ViewBindings.findChildViewById(rootView, id);
      if (sideLogout == null) {
        break missingId;
      }

      id = R.id.sideRates;
      LinearLayout sideRates = ViewBindings.findChildViewById(rootView, id);
      if (sideRates == null) {
        break missingId;
      }

      id = R.id.sideWins;
      LinearLayout sideWins = ViewBindings.findChildViewById(rootView, id);
      if (sideWins == null) {
        break missingId;
      }

      id = R.id.sideWithdraw;
      LinearLayout sideWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (sideWithdraw == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // All ten children exist; the root must itself be a ScrollView, otherwise this cast throws
      // ClassCastException.
      return new SidebarBinding((ScrollView) rootView, sideAdd, sideBids, sideChart, sideLanguage,
          sideLogout, sideRates, sideWins, sideWithdraw, tvMobile, tvUserName);
    }
    // Example: with the six entries from sideAdd to sideRates present but sideWins absent, id
    // holds R.id.sideWins, sideWithdraw, tvMobile and tvUserName are never searched, and the
    // message ends with a name such as …:id/sideWins.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
