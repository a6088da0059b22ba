// Stand-in for the citypickerview library: a province / city picker dialog (two NumberPicker
// columns) over the small region list in regions.txt beside this file ("province:city,city,..."
// per line), reporting the chosen names. Written from this app's callers.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder b;
    private final List<String> provinces = new ArrayList<>();
    private final List<String[]> cities = new ArrayList<>();
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        this.b = b;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("regions.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    provinces.add(line.substring(0, colon));
                    cities.add(line.substring(colon + 1).split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context c = b.context;
        final Dialog dialog = new Dialog(c);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(c);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(c, "取消", b.cancelColor);
        TextView title = button(c, b.title, b.titleColor);
        title.setGravity(Gravity.CENTER);
        TextView confirm = button(c, "确定", b.confirmColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        LinearLayout wheels = new LinearLayout(c);
        final NumberPicker province = wheel(c, wheels);
        final NumberPicker city = wheel(c, wheels);
        fill(province, provinces.toArray(new String[0]), b.provinceCyclic);
        fill(city, cities.get(0), b.cityCyclic);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(city, cities.get(newVal), b.cityCyclic);
            }
        });
        root.addView(bar);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(provinces.get(province.getValue()), cities.get(province.getValue())[city.getValue()]);
                }
            }
        });
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private NumberPicker wheel(Context c, LinearLayout parent) {
        NumberPicker p = new NumberPicker(c);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        p.setPadding(0, b.itemPadding, 0, b.itemPadding);
        if (Build.VERSION.SDK_INT >= 29) {
            p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, b.textSize, c.getResources().getDisplayMetrics()));
            p.setTextColor(b.textColor);
        }
        parent.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private static void fill(NumberPicker p, String[] names, boolean cyclic) {
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(0);
        p.setWrapSelectorWheel(cyclic);
    }

    private TextView button(Context c, String s, int color) {
        TextView t = new TextView(c);
        t.setText(s);
        t.setTextSize(b.textSize);
        t.setTextColor(color);
        int pad = (int) (12 * c.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    public static class Builder {
        private final Context context;
        private String title;
        private int textSize, textColor, titleColor, confirmColor, cancelColor, itemPadding;
        private boolean provinceCyclic, cityCyclic;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int sp) { textSize = sp; return this; }

        public Builder title(String s) { title = s; return this; }

        public Builder titleTextColor(String color) { titleColor = Color.parseColor(color); return this; }

        public Builder confirTextColor(String color) { confirmColor = Color.parseColor(color); return this; }

        public Builder cancelTextColor(String color) { cancelColor = Color.parseColor(color); return this; }

        public Builder textColor(int color) { textColor = color; return this; }

        public Builder provinceCyclic(boolean cyclic) { provinceCyclic = cyclic; return this; }

        public Builder cityCyclic(boolean cyclic) { cityCyclic = cyclic; return this; }

        /** The region list has no districts, so there is no district column. */
        public Builder districtCyclic(boolean cyclic) { return this; }

        /** A NumberPicker always shows three rows. */
        public Builder visibleItemsCount(int count) { return this; }

        public Builder itemPadding(int px) { itemPadding = px; return this; }

        /** Always province and city here: the region list has no districts. */
        public Builder onlyShowProvinceAndCity(boolean only) { return this; }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
