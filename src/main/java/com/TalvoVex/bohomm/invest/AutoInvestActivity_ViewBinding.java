/*
 * Binds the views of AutoInvestActivity's layout to the activity's fields and sends clicks on
 * seven of them to the activity's onViewClicked handlers. The two-argument constructor looks up
 * each view by id under the source view, casts it to the field's type and stores it on the target.
 * The clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind nulls every field it set, so it must run at most once per binding; a second call throws
 * IllegalStateException.
 */
package com.TalvoVex.bohomm.invest;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.TalvoVex.bohomm.R;

public class AutoInvestActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbinding, which is how
   * a repeated unbind is detected.
   */
  private AutoInvestActivity target;

  /**
   * These View fields exist only so unbind can remove the click listeners it attached; the
   * activity's own fields are cleared separately.
   */
  private View imgBackView;

  private View textCompleteView;

  private View llProductTypeView;

  private View llRateView;

  private View llDayView;

  private View imgChangeButtonView;

  private View textGuizeView;

  @UiThread
  public AutoInvestActivity_ViewBinding(AutoInvestActivity target) {
    // Searches the window's decor view, which holds the content view, so this constructor only
    // finds the views after the activity's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoInvestActivity_ViewBinding(final AutoInvestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method when the id is missing
    // from the layout, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops a click that arrives straight after one it has just handled,
    // so a quick double tap runs the handler once.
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
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call, and no reference to them is kept here.
    target.textProductType = Utils.findRequiredViewAsType(source, R.id.text_product_type, "field 'textProductType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_product_type, "field 'llProductType' and method 'onViewClicked'");
    target.llProductType = Utils.castView(view, R.id.ll_product_type, "field 'llProductType'", LinearLayout.class);
    llProductTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textRate1 = Utils.findRequiredViewAsType(source, R.id.text_rate1, "field 'textRate1'", TextView.class);
    target.textRate2 = Utils.findRequiredViewAsType(source, R.id.text_rate2, "field 'textRate2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rate, "field 'llRate' and method 'onViewClicked'");
    target.llRate = Utils.castView(view, R.id.ll_rate, "field 'llRate'", LinearLayout.class);
    llRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textDay1 = Utils.findRequiredViewAsType(source, R.id.text_day1, "field 'textDay1'", TextView.class);
    target.textDay2 = Utils.findRequiredViewAsType(source, R.id.text_day2, "field 'textDay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_day, "field 'llDay' and method 'onViewClicked'");
    target.llDay = Utils.castView(view, R.id.ll_day, "field 'llDay'", LinearLayout.class);
    llDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // All three edit fields are bound only as fields; no listener is attached to them here.
    target.editAmount1 = Utils.findRequiredViewAsType(source, R.id.edit_amount1, "field 'editAmount1'", EditText.class);
    target.editAmount2 = Utils.findRequiredViewAsType(source, R.id.edit_amount2, "field 'editAmount2'", EditText.class);
    target.editBalance = Utils.findRequiredViewAsType(source, R.id.edit_balance, "field 'editBalance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_change_button, "field 'imgChangeButton' and method 'onViewClicked'");
    target.imgChangeButton = Utils.castView(view, R.id.img_change_button, "field 'imgChangeButton'", ImageView.class);
    imgChangeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_guize, "field 'textGuize' and method 'onViewClicked'");
    target.textGuize = Utils.castView(view, R.id.text_guize, "field 'textGuize'", TextView.class);
    textGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Unlike the other six listeners, this one calls the no-argument overload of
        // onViewClicked, so that handler is not given the clicked view.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoInvestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so a second unbind hits the guard above instead of
    // running again.
    this.target = null;

    target.imgBack = null;
    target.textComplete = null;
    target.textProductType = null;
    target.llProductType = null;
    target.textRate1 = null;
    target.textRate2 = null;
    target.llRate = null;
    target.textDay1 = null;
    target.textDay2 = null;
    target.llDay = null;
    target.editAmount1 = null;
    target.editAmount2 = null;
    target.editBalance = null;
    target.imgChangeButton = null;
    target.textGuize = null;

    // Removing each listener drops the anonymous listener's reference to the activity, which the
    // listener captured in the constructor.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    textCompleteView.setOnClickListener(null);
    textCompleteView = null;
    llProductTypeView.setOnClickListener(null);
    llProductTypeView = null;
    llRateView.setOnClickListener(null);
    llRateView = null;
    llDayView.setOnClickListener(null);
    llDayView = null;
    imgChangeButtonView.setOnClickListener(null);
    imgChangeButtonView = null;
    textGuizeView.setOnClickListener(null);
    textGuizeView = null;
  }
}
