// Stand-in for the citypickerview library: a province / city picker (the options picker stand-in
// with two linked columns) over the small region list in regions.txt beside this file
// ("province:city,city,..." per line), reporting the chosen names. Written from this app's callers.
package com.lljjcoder.citypickerview.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    private final Builder b;
    private final List<String> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        this.b = b;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                getClass().getResourceAsStream("regions.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    provinces.add(line.substring(0, colon));
                    cities.add(Arrays.asList(line.substring(colon + 1).split(",")));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    /** Opens a fresh picker each time, so it starts at the first province and city. */
    public void show() {
        OptionsPickerView picker = new OptionsPickerView.Builder(b.context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    // Only two names reach the listener here, province then city; the library
                    // passes province, city, district and postal code, so a caller reading index 2
                    // or 3 gets an ArrayIndexOutOfBoundsException from this stub.
                    listener.onSelected(provinces.get(options1), cities.get(options1).get(options2));
                }
            }
        }).setCancelText("取消").setSubmitText("确定").setTitleText(b.title)
                .setSubCalSize(b.textSize).setTitleSize(b.textSize).setContentTextSize(b.textSize)
                .setTitleColor(b.titleColor).setSubmitColor(b.confirmColor).setCancelColor(b.cancelColor)
                .setTextColorCenter(b.textColor).setItemPadding(b.itemPadding)
                .setCyclic(b.provinceCyclic, b.cityCyclic, false)
                .setOutSideCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }).build();
        picker.setPicker(provinces, cities);
        picker.show();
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
