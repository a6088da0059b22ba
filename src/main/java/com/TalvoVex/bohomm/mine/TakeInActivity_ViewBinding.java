/*
 * Connects TakeInActivity to its layout through ButterKnife. The constructor looks up each view id
 * in the source view and writes it into the activity's package-visible fields. It also attaches
 * click listeners that all forward to onViewClicked. The clickable views are kept in fields here
 * so unbind can detach their listeners, and unbind nulls every field it set so the activity no
 * longer holds the views.
 */
package com.TalvoVex.bohomm.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class TakeInActivity_ViewBinding implements Unbinder {
  private TakeInActivity target;

  private View imgBackView;
  private View textCompleteView;
  private View textRecordView;

  @UiThread
  public TakeInActivity_ViewBinding(TakeInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeInActivity_ViewBinding(final TakeInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // img_back stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on the
    // main thread. It then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_complete, "field 'textComplete' and method 'onViewClicked'");
    target.textComplete = Utils.castView(view, R.id.text_complete, "field 'textComplete'", TextView.class);
    textCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and cast in one call and not stored here, since
    // unbind has no listener to remove from them.
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_record, "field 'textRecord' and method 'onViewClicked'");
    target.textRecord = Utils.castView(view, R.id.text_record, "field 'textRecord'", TextView.class);
    textRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imgIco = Utils.findRequiredViewAsType(source, R.id.img_ico, "field 'imgIco'", ImageView.class);
    target.textBankname = Utils.findRequiredViewAsType(source, R.id.text_bankname, "field 'textBankname'", TextView.class);
    target.textXianE = Utils.findRequiredViewAsType(source, R.id.text_xianE, "field 'textXianE'", TextView.class);
    target.textBankcard = Utils.findRequiredViewAsType(source, R.id.text_bankcard, "field 'textBankcard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeInActivity target = this.target;
    // A second unbind finds target null and throws, so bindings can be cleared only once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.textComplete = null;
    target.editMoney = null;
    target.textRecord = null;
    target.imgIco = null;
    target.textBankname = null;
    target.textXianE = null;
    target.textBankcard = null;
    target.textBalance = null;

    // Listeners are detached from the stored views so those views stop referencing the activity
    // through the forwarding callbacks.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    textCompleteView.setOnClickListener(null);
    textCompleteView = null;
    textRecordView.setOnClickListener(null);
    textRecordView = null;
  }
}
