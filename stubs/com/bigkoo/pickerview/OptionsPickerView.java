// Stand-in for the Android-PickerView options picker: a dialog of up to three NumberPicker columns
// with cancel / title / submit bar, reporting the chosen indexes. Written from this app's callers.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder b;
    private List<?> items1, items2, items3;
    private boolean linked;
    private int o1, o2, o3;

    private OptionsPickerView(Builder b) {
        this.b = b;
    }

    /** Two linked levels: items2.get(i) lists the second column for row i of the first. */
    public void setPicker(List<?> items1, List<? extends List<?>> items2) {
        set(items1, items2, null, true);
    }

    /** Independent columns; a null list hides its column. */
    public void setNPicker(List<?> items1, List<?> items2, List<?> items3) {
        set(items1, items2, items3, false);
    }

    private void set(List<?> l1, List<?> l2, List<?> l3, boolean link) {
        items1 = l1;
        items2 = l2;
        items3 = l3;
        linked = link;
        o1 = o2 = o3 = 0;
    }

    public void show() {
        Context c = b.context;
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setBackgroundColor(b.titleBg);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = text(c, b.cancelText, b.subSize, b.cancelColor);
        TextView title = text(c, b.title, b.titleSize, b.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(c, b.submitText, b.subSize, b.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        LinearLayout wheels = new LinearLayout(c);
        wheels.setBackgroundColor(b.bgColor);
        final NumberPicker p1 = column(c, wheels), p2 = column(c, wheels), p3 = column(c, wheels);
        fill(p1, items1, o1, b.cyclic[0]);
        fill(p2, second(o1), o2, b.cyclic[1]);
        fill(p3, items3, o3, b.cyclic[2]);
        if (linked) {
            p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    fill(p2, second(newVal), 0, b.cyclic[1]);
                }
            });
        }
        root.addView(bar);
        root.addView(wheels);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                o1 = p1.getValue();
                o2 = p2.getValue();
                o3 = p3.getValue();
                dialog.dismiss();
                b.listener.onOptionsSelect(o1, o2, o3, v);
            }
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.setOnCancelListener(b.cancelListener);
        if (!b.isDialog) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private List<?> second(int row) {
        if (!linked) {
            return items2;
        }
        return items2 != null && row < items2.size() ? (List<?>) items2.get(row) : null;
    }

    private NumberPicker column(Context c, LinearLayout parent) {
        NumberPicker p = new NumberPicker(c);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setPadding(0, b.itemPadding, 0, b.itemPadding);
        // NumberPicker offers setTextSize and setTextColor only from API 29, so below that this
        // stub ignores the content size and centre colour; the library draws its own wheel in the
        // set size and colour at any API level.
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.contentSize, c.getResources().getDisplayMetrics()));
            if (b.textColorCenter != 0) {
                p.setTextColor(b.textColorCenter);
            }
        }
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static void fill(NumberPicker p, List<?> items, int selected, boolean wrap) {
        p.setVisibility(items == null ? View.GONE : View.VISIBLE);
        String[] shown = new String[items == null || items.isEmpty() ? 1 : items.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = items == null || items.isEmpty() ? "" : label(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(shown.length - 1);
        p.setDisplayedValues(shown);
        p.setValue(Math.min(selected, shown.length - 1));
        p.setWrapSelectorWheel(wrap);
    }

    /** Rows show their getPickerViewText() where they have one, else their string form. */
    private static String label(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    private static TextView text(Context c, String s, int sp, int color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(sp);
        t.setTextColor(color);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText, cancelText, title;
        private int subSize, titleSize, contentSize, titleColor, submitColor, cancelColor, titleBg, bgColor;
        private int textColorCenter, itemPadding;
        private DialogInterface.OnCancelListener cancelListener;
        private boolean[] cyclic;
        private boolean outSideCancelable, isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String s) { submitText = s; return this; }

        public Builder setCancelText(String s) { cancelText = s; return this; }

        public Builder setTitleText(String s) { title = s; return this; }

        public Builder setSubCalSize(int sp) { subSize = sp; return this; }

        public Builder setTitleSize(int sp) { titleSize = sp; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBg = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setContentTextSize(int sp) { contentSize = sp; return this; }

        /** The rows' text colour (a NumberPicker has one colour for all rows). */
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        /** For the CityPicker stand-in: padding above and below each column. */
        public Builder setItemPadding(int px) { itemPadding = px; return this; }

        /** For the CityPicker stand-in: told when the picker is cancelled (cancel button, back, or a
         *  touch outside where that cancels). */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener l) { cancelListener = l; return this; }

        /** Columns here carry no unit labels, so there is nothing to centre. */
        public Builder isCenterLabel(boolean centerOnly) { return this; }

        public Builder setCyclic(boolean c1, boolean c2, boolean c3) { cyclic = new boolean[]{c1, c2, c3}; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        /** false: a full-width sheet at the bottom; true: a centred dialog. */
        public Builder isDialog(boolean dialog) { isDialog = dialog; return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
