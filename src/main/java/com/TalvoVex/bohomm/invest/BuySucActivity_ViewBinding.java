/*
 * Binds the views of BuySucActivity's layout to the activity's fields and sends clicks on the back
 * image and the complete text to its onViewClicked(View). Each view is looked up by id under the
 * source view and cast to the field's type. The two clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls every field it set and may be called only once; a
 * second call throws IllegalStateException.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class BuySucActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the binding as cleared.
   */
  private BuySucActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view.
   */
  private View imgBackView;

  private View textCompleteView;

  @UiThread
  public BuySucActivity_ViewBinding(BuySucActivity target) {
    // Uses the decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuySucActivity_ViewBinding(final BuySucActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debounce drops a click that follows straight after one it has just handled, so a quick
    // double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The icon, the two huafei labels and the amount labels get no listener, so nothing for them
    // is kept for unbind.
    target.imgIco = Utils.findRequiredViewAsType(source, R.id.img_ico, "field 'imgIco'", ImageView.class);
    target.textHuafei1 = Utils.findRequiredViewAsType(source, R.id.text_huafei1, "field 'textHuafei1'", TextView.class);
    target.textHuafei2 = Utils.findRequiredViewAsType(source, R.id.text_huafei2, "field 'textHuafei2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_complete, "field 'textComplete' and method 'onViewClicked'");
    target.textComplete = Utils.castView(view, R.id.text_complete, "field 'textComplete'", TextView.class);
    textCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textAmount = Utils.findRequiredViewAsType(source, R.id.text_amount, "field 'textAmount'", TextView.class);
    target.textBenxi = Utils.findRequiredViewAsType(source, R.id.text_benxi, "field 'textBenxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySucActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind is caught by the guard above.
    this.target = null;

    target.imgBack = null;
    target.imgIco = null;
    target.textHuafei1 = null;
    target.textHuafei2 = null;
    target.textComplete = null;
    target.textAmount = null;
    target.textBenxi = null;

    // Detaching the listeners frees their captured reference to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    textCompleteView.setOnClickListener(null);
    textCompleteView = null;
  }
}
