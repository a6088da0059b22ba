/*
 * ButterKnife view binding for TakeOutActivity, created when the activity calls
 * ButterKnife.bind(this). The constructor looks up each required view in the source view, checks
 * its type and stores it in the activity's fields. For the six clickable ids it also attaches a
 * debouncing listener that forwards to onViewClicked. Those six views are kept so that unbind can
 * clear the activity's fields and remove the listeners; a second unbind throws.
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

public class TakeOutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private TakeOutActivity target;

  /**
   * The six clickable views are kept here so that unbind can still remove their listeners after
   * the activity's fields are cleared.
   */
  private View viewImgBack;

  private View viewTextRecord;

  private View viewTextTakeoutRule;

  private View viewTextTakeoutAll;

  private View viewTextForget;

  private View viewTextComplete;

  @UiThread
  public TakeOutActivity_ViewBinding(TakeOutActivity target) {
    // Binds against the whole window through its decor view, so ids anywhere in the activity's
    // layout are found; it has to run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOutActivity_ViewBinding(final TakeOutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method, when the id is
    // missing from the layout, and castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    viewImgBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a fast double tap runs onViewClicked once. The clicked view is passed on so
    // that the switch in onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_record, "field 'textRecord' and method 'onViewClicked'");
    target.textRecord = Utils.castView(view, R.id.text_record, "field 'textRecord'", TextView.class);
    viewTextRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.imgIco = Utils.findRequiredViewAsType(source, R.id.img_ico, "field 'imgIco'", ImageView.class);
    target.textBankname = Utils.findRequiredViewAsType(source, R.id.text_bankname, "field 'textBankname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_takeout_rule, "field 'textTakeoutRule' and method 'onViewClicked'");
    target.textTakeoutRule = Utils.castView(view, R.id.text_takeout_rule, "field 'textTakeoutRule'", TextView.class);
    viewTextTakeoutRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textBankcard = Utils.findRequiredViewAsType(source, R.id.text_bankcard, "field 'textBankcard'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_takeout_all, "field 'textTakeoutAll' and method 'onViewClicked'");
    target.textTakeoutAll = Utils.castView(view, R.id.text_takeout_all, "field 'textTakeoutAll'", TextView.class);
    viewTextTakeoutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.text_forget, "field 'textForget' and method 'onViewClicked'");
    target.textForget = Utils.castView(view, R.id.text_forget, "field 'textForget'", TextView.class);
    viewTextForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_complete, "field 'textComplete' and method 'onViewClicked'");
    target.textComplete = Utils.castView(view, R.id.text_complete, "field 'textComplete'", TextView.class);
    viewTextComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first and throws if it is already null, so a second unbind fails at once.
    TakeOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgBack = null;
    target.textRecord = null;
    target.imgIco = null;
    target.textBankname = null;
    target.textTakeoutRule = null;
    target.textBankcard = null;
    target.textBalance = null;
    target.textTakeoutAll = null;
    target.editMoney = null;
    target.editPwd = null;
    target.textForget = null;
    target.textComplete = null;

    // Removing the listeners stops the views from calling back into the activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewTextRecord.setOnClickListener(null);
    viewTextRecord = null;
    viewTextTakeoutRule.setOnClickListener(null);
    viewTextTakeoutRule = null;
    viewTextTakeoutAll.setOnClickListener(null);
    viewTextTakeoutAll = null;
    viewTextForget.setOnClickListener(null);
    viewTextForget = null;
    viewTextComplete.setOnClickListener(null);
    viewTextComplete = null;
  }
}
