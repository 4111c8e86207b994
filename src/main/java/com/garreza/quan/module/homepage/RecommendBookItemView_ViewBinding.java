/*
 * ButterKnife binding for RecommendBookItemView. The constructor looks up six views in the source
 * view by id and stores them in the target's fields, failing on a missing or wrongly typed view.
 * unbind clears those fields and forgets the target, so a second unbind throws.
 */
package com.garreza.quan.module.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

/**
 * Binds the six views of RecommendBookItemView and clears them again on unbind.
 */
public class RecommendBookItemView_ViewBinding implements Unbinder {
  private RecommendBookItemView target;

  public RecommendBookItemView_ViewBinding(RecommendBookItemView target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message when the id is absent.
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mAuthorView = Utils.findRequiredViewAsType(source, R.id.author_view, "field 'mAuthorView'", TextView.class);
    target.mBookStateView = Utils.findRequiredViewAsType(source, R.id.book_state_view, "field 'mBookStateView'", TextView.class);
    // The gap line is stored as a plain View, so no type check applies.
    target.mGapLine = Utils.findRequiredView(source, R.id.gap_line, "field 'mGapLine'");
    target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendBookItemView target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mAuthorView = null;
    target.mBookStateView = null;
    target.mGapLine = null;
    target.mBookDescView = null;
  }
}
