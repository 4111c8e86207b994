/*
 * A WebView that calls an optional listener after every draw pass. Callers can use it to react
 * once content has been rendered.
 */
package com.garreza.quan.module.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

  public MyWebView(Context context) {
    super(context);
  }

  public MyWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public MyWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  private OnDrawListener mOnDrawListener;

  /**
   * Only one listener is held, so setting a new one replaces the old one; passing null turns the
   * callback off.
   */
  public void setOnDrawListener(OnDrawListener listener){
    this.mOnDrawListener = listener;
  }

  public interface OnDrawListener{
    void onDrawCallBack();
  }


  @Override

  protected void onDraw(Canvas canvas) {

    // Don't put heavy-load operations here.

    super.onDraw(canvas);

    // The callback runs after super.onDraw, so the frame's content is already drawn when it fires;
    // with no listener the draw proceeds as usual.
    if(mOnDrawListener != null){

      mOnDrawListener.onDrawCallBack();

    }

  }

}
