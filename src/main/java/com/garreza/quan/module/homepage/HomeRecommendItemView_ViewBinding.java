/*
 * Fills the three view fields of HomeRecommendItemView by id from a source view and clears them
 * again on unbind. The one-argument constructor uses the item view itself as the source, and each
 * lookup fails with an error naming the field if the id is missing or has the wrong view type.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

public class HomeRecommendItemView_ViewBinding implements Unbinder {
  private HomeRecommendItemView target;

  public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target) {
    this(target, target);
  }

  public HomeRecommendItemView_ViewBinding(HomeRecommendItemView target, View source) {
    this.target = target;

    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecommendItemView target = this.target;
    // Unbinding works only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding holds no reference to the view after unbind.
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mBookDescView = null;
  }
}
