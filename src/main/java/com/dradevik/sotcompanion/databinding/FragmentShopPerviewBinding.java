/*
 * Binds the shop preview screen's layout to typed references. inflate expands
 * fragment_shop_perview and passes the root to bind, which checks each required child by id in a
 * fixed order and throws naming the first one that is absent. When all are present, bind builds
 * the binding through the private constructor. One field, shopPreviewFragmentLayout, is not looked
 * up at all but is the root itself, so it and getRoot refer to the same LinearLayout.
 */
package com.dradevik.sotcompanion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradevik.sotcompanion.R;

/**
 * Instances exist only through bind, so all public fields are non-null.
 */
public final class FragmentShopPerviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextShopPreview;

  /**
   * Typed as a plain View while the two sibling preview containers are LinearLayouts, so
   * LinearLayout methods need a cast here.
   */
  @NonNull
  public final View oneShopPreview;

  @NonNull
  public final RecyclerView recyclerViewShopPreview;

  @NonNull
  public final RelativeLayout shopPreviewBackButton;

  @NonNull
  public final ImageButton shopPreviewBackImage;

  /**
   * Same object as rootView, as set in bind.
   */
  @NonNull
  public final LinearLayout shopPreviewFragmentLayout;

  @NonNull
  public final TextView theAncientIslesSp;

  @NonNull
  public final TextView theDevilsRoarSp;

  @NonNull
  public final TextView theShoresOfPlentySp;

  @NonNull
  public final TextView theWildsSp;

  @NonNull
  public final LinearLayout threeShopPreview;

  @NonNull
  public final LinearLayout twoShopPreview;

  /**
   * Stores references only; bind has already done the validation.
   */
  private FragmentShopPerviewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextShopPreview, @NonNull View oneShopPreview,
      @NonNull RecyclerView recyclerViewShopPreview,
      @NonNull RelativeLayout shopPreviewBackButton, @NonNull ImageButton shopPreviewBackImage,
      @NonNull LinearLayout shopPreviewFragmentLayout, @NonNull TextView theAncientIslesSp,
      @NonNull TextView theDevilsRoarSp, @NonNull TextView theShoresOfPlentySp,
      @NonNull TextView theWildsSp, @NonNull LinearLayout threeShopPreview,
      @NonNull LinearLayout twoShopPreview) {
    this.rootView = rootView;
    this.editTextShopPreview = editTextShopPreview;
    this.oneShopPreview = oneShopPreview;
    this.recyclerViewShopPreview = recyclerViewShopPreview;
    this.shopPreviewBackButton = shopPreviewBackButton;
    this.shopPreviewBackImage = shopPreviewBackImage;
    this.shopPreviewFragmentLayout = shopPreviewFragmentLayout;
    this.theAncientIslesSp = theAncientIslesSp;
    this.theDevilsRoarSp = theDevilsRoarSp;
    this.theShoresOfPlentySp = theShoresOfPlentySp;
    this.theWildsSp = theWildsSp;
    this.threeShopPreview = threeShopPreview;
    this.twoShopPreview = twoShopPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the root with no parent and no container layout params.
   */
  @NonNull
  public static FragmentShopPerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopPerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false regardless of the flag. Attachment, if requested, happens through
    // addView, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_shop_perview, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopPerviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run in field order, so with several views absent, the one reported is the first in
    // this order.
    missingId: {
      id = R.id.editTextShopPreview;
      EditText editTextShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (editTextShopPreview == null) {
        break missingId;
      }

      id = R.id.oneShopPreview;
      View oneShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (oneShopPreview == null) {
        break missingId;
      }

      id = R.id.recyclerViewShopPreview;
      RecyclerView recyclerViewShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewShopPreview == null) {
        break missingId;
      }

      id = R.id.shopPreviewBackButton;
      RelativeLayout shopPreviewBackButton = ViewBindings.findChildViewById(rootView, id);
      if (shopPreviewBackButton == null) {
        break missingId;
      }

      id = R.id.shopPreviewBackImage;
      ImageButton shopPreviewBackImage = ViewBindings.findChildViewById(rootView, id);
      if (shopPreviewBackImage == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so no lookup or null check applies and id is
      // left unchanged. The cast fails with a ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout shopPreviewFragmentLayout = (LinearLayout) rootView;

      id = R.id.theAncientIslesSp;
      TextView theAncientIslesSp = ViewBindings.findChildViewById(rootView, id);
      if (theAncientIslesSp == null) {
        break missingId;
      }

      id = R.id.theDevilsRoarSp;
      TextView theDevilsRoarSp = ViewBindings.findChildViewById(rootView, id);
      if (theDevilsRoarSp == null) {
        break missingId;
      }

      id = R.id.theShoresOfPlentySp;
      TextView theShoresOfPlentySp = ViewBindings.findChildViewById(rootView, id);
      if (theShoresOfPlentySp == null) {
        break missingId;
      }

      id = R.id.theWildsSp;
      TextView theWildsSp = ViewBindings.findChildViewById(rootView, id);
      if (theWildsSp == null) {
        break missingId;
      }

      id = R.id.threeShopPreview;
      LinearLayout threeShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (threeShopPreview == null) {
        break missingId;
      }

      id = R.id.twoShopPreview;
      LinearLayout twoShopPreview = ViewBindings.findChildViewById(rootView, id);
      if (twoShopPreview == null) {
        break missingId;
      }

      // rootView and shopPreviewFragmentLayout here are the same view passed twice.
      return new FragmentShopPerviewBinding((LinearLayout) rootView, editTextShopPreview,
          oneShopPreview, recyclerViewShopPreview, shopPreviewBackButton, shopPreviewBackImage,
          shopPreviewFragmentLayout, theAncientIslesSp, theDevilsRoarSp, theShoresOfPlentySp,
          theWildsSp, threeShopPreview, twoShopPreview);
    }
    // Resolves the failing id to its resource name for the message; for example, a missing edit
    // text yields a name ending in id/editTextShopPreview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
