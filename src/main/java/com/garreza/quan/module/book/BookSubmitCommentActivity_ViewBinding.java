/*
 * Fills BookSubmitCommentActivity's comment edit field by looking up its view id under the
 * window's decor view, and sets that field back to null on unbind.
 */
package com.garreza.quan.module.book;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreza.quan.R;

public class BookSubmitCommentActivity_ViewBinding implements Unbinder {
  private BookSubmitCommentActivity target;

  public BookSubmitCommentActivity_ViewBinding(BookSubmitCommentActivity target) {
    // The one-argument form searches the whole window, so it has to run after the activity's
    // content view is set, or the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public BookSubmitCommentActivity_ViewBinding(BookSubmitCommentActivity target, View source) {
    this.target = target;

    target.mEditCommentView = Utils.findRequiredViewAsType(source, R.id.edit_comment_view, "field 'mEditCommentView'", EditText.class);
  }

  @Override
  public void unbind() {
    BookSubmitCommentActivity target = this.target;
    // Unbind works once; a second call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditCommentView = null;
  }
}
