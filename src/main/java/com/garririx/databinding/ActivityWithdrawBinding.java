/*
 * Binds the activity_withdraw layout to typed fields: its RelativeLayout root, plus an amount
 * input, a withdraw button, five images, a title row, a remark spinner and two text views. inflate
 * creates the view tree without attaching it unless asked, and then defers to bind. bind fetches
 * the eleven children in field order and constructs the binding only if none is missing. A missing
 * child ends the process with a NullPointerException naming that view's resource, so a caller
 * never gets a partly filled binding.
 */
package com.garririx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.garririx.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText amount;

  @NonNull
  public final AppCompatButton btnWithdraw;

  @NonNull
  public final ImageView ivAccount;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGpay;

  @NonNull
  public final ImageView ivPaytm;

  @NonNull
  public final ImageView ivPhonepe;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final Spinner spRemark;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWithdrawMessage;

  /**
   * Only bind calls this, once all eleven views are found, so no field can be null afterwards.
   */
  private ActivityWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText amount, @NonNull AppCompatButton btnWithdraw,
      @NonNull ImageView ivAccount, @NonNull ImageView ivBack, @NonNull ImageView ivGpay,
      @NonNull ImageView ivPaytm, @NonNull ImageView ivPhonepe, @NonNull LinearLayout llTitle,
      @NonNull Spinner spRemark, @NonNull TextView tvTitle, @NonNull TextView tvWithdrawMessage) {
    this.rootView = rootView;
    this.amount = amount;
    this.btnWithdraw = btnWithdraw;
    this.ivAccount = ivAccount;
    this.ivBack = ivBack;
    this.ivGpay = ivGpay;
    this.ivPaytm = ivPaytm;
    this.ivPhonepe = ivPhonepe;
    this.llTitle = llTitle;
    this.spRemark = spRemark;
    this.tvTitle = tvTitle;
    this.tvWithdrawMessage = tvWithdrawMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment: the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here makes inflate return the inflated RelativeLayout instead of the parent;
    // attaching, when requested, happens explicitly afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id left in "id".
    int id;
    // Lookups run in field order, from amount to tvWithdrawMessage, so when several views are
    // missing only the first of them is reported.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches rootView's descendants only and yields null when none has this
      // id; if the id is on a view of another type, the assignment throws ClassCastException
      // rather than taking the break.
      TextInputEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.btnWithdraw;
      AppCompatButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.ivAccount;
      ImageView ivAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAccount == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivGpay;
      ImageView ivGpay = ViewBindings.findChildViewById(rootView, id);
      if (ivGpay == null) {
        break missingId;
      }

      id = R.id.ivPaytm;
      ImageView ivPaytm = ViewBindings.findChildViewById(rootView, id);
      if (ivPaytm == null) {
        break missingId;
      }

      id = R.id.ivPhonepe;
      ImageView ivPhonepe = ViewBindings.findChildViewById(rootView, id);
      if (ivPhonepe == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.spRemark;
      Spinner spRemark = ViewBindings.findChildViewById(rootView, id);
      if (spRemark == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWithdrawMessage;
      TextView tvWithdrawMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawMessage == null) {
        break missingId;
      }

      // Every lookup succeeded; the root must itself be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityWithdrawBinding((RelativeLayout) rootView, amount, btnWithdraw, ivAccount,
          ivBack, ivGpay, ivPaytm, ivPhonepe, llTitle, spRemark, tvTitle, tvWithdrawMessage);
    }
    // Example: if amount through llTitle are present but spRemark is absent, id is left at
    // R.id.spRemark, tvTitle and tvWithdrawMessage are never looked up, and the exception text
    // ends with that id's name, such as …:id/spRemark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
