/*
 * Looks up the book image, name, author and description views by id inside a source view and
 * assigns them to the matching fields of a SearchItemView. unbind() clears those fields again. The
 * one-argument constructor uses the item view itself as the source, so it binds the view's own
 * children.
 */
package com.garreza.quan.module.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

public class SearchItemView_ViewBinding implements Unbinder {
  private SearchItemView target;

  public SearchItemView_ViewBinding(SearchItemView target) {
    this(target, target);
  }

  public SearchItemView_ViewBinding(SearchItemView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has the wrong type, and
    // the message names the field. So a layout that lacks one of these four ids breaks at
    // construction, not later.
    target.mBookImageView = Utils.findRequiredViewAsType(source, R.id.book_image_view, "field 'mBookImageView'", ImageView.class);
    target.mBookNameView = Utils.findRequiredViewAsType(source, R.id.book_name_view, "field 'mBookNameView'", TextView.class);
    target.mBookAuthorView = Utils.findRequiredViewAsType(source, R.id.book_author_view, "field 'mBookAuthorView'", TextView.class);
    target.mBookDescView = Utils.findRequiredViewAsType(source, R.id.book_desc_view, "field 'mBookDescView'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchItemView target = this.target;
    // Unbinding works once only: the first call nulls the target, so a second call throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookImageView = null;
    target.mBookNameView = null;
    target.mBookAuthorView = null;
    target.mBookDescView = null;
  }
}
