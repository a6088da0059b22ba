/*
 * Connects GonggaoInfoActivity's view fields to the views in its layout and routes back-arrow
 * clicks to onViewClicked; unbind later clears those fields and the listener.
 */
package com.TalvoVex.bohomm.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class GonggaoInfoActivity_ViewBinding implements Unbinder {
  private GonggaoInfoActivity target;

  private View imgBackView;

  @UiThread
  public GonggaoInfoActivity_ViewBinding(GonggaoInfoActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GonggaoInfoActivity_ViewBinding(final GonggaoInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails with an error that names the field, and the cast checks the view's type.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The back view is kept so unbind can detach its listener.
    imgBackView = view;
    // The debouncing listener drops a click that comes while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.gonggaoDetailTitle = Utils.findRequiredViewAsType(source, R.id.gonggao_detail_title, "field 'gonggaoDetailTitle'", TextView.class);
    target.gonggaoDetailTime = Utils.findRequiredViewAsType(source, R.id.gonggao_detail_time, "field 'gonggaoDetailTime'", TextView.class);
    target.gonggaoDetailContent = Utils.findRequiredViewAsType(source, R.id.gonggao_detail_content, "field 'gonggaoDetailContent'", TextView.class);
    target.gonggaoDetailTimeBottom = Utils.findRequiredViewAsType(source, R.id.gonggao_detail_time_bottom, "field 'gonggaoDetailTimeBottom'", TextView.class);
    target.gonggaoAuthor = Utils.findRequiredViewAsType(source, R.id.gonggao_author, "field 'gonggaoAuthor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GonggaoInfoActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.gonggaoDetailTitle = null;
    target.gonggaoDetailTime = null;
    target.gonggaoDetailContent = null;
    target.gonggaoDetailTimeBottom = null;
    target.gonggaoAuthor = null;

    // Removing the listener stops the view from holding on to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
