/*
 * Bottom-sheet dialog that lets the user pick product types from four options and posts the result
 * on the default EventBus. Option 0 excludes the rest: choosing it clears options 1 to 3, and
 * choosing any of those clears option 0, while options 1 to 3 toggle independently. The
 * constructor inflates the layout, wires the click handlers, sizes the window, and then marks the
 * options named in the comma-separated type string. Complete joins the chosen codes into a new
 * ProductTypeBean, posts it and dismisses; cancel only dismisses.
 */
package com.TalvoVex.bohomm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.bean.ProductTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductTypeDialog extends Dialog {
    private Context context;
    private TextView textCancel,textComplete,text0,text1,text2,text3;
    /**
     * Selection flags for options 0 to 3. A value of 1 means selected and drawn with
     * product_choose; 0 means not selected. Each handler updates a flag and its view's background
     * together so they stay in step.
     */
    private int choose0 = 0, choose1 = 0, choose2 = 0, choose3 = 0;

    public ProductTypeDialog(@NonNull Context context, int themeResId, String type) {
        super(context, themeResId);
        // The layout is set here in the constructor so that the findViewById calls below can find
        // the views.
        setContentView(R.layout.dialog_product_type);
        this.context = context;
        text0 = findViewById(R.id.text0);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        text3 = findViewById(R.id.text3);
        textCancel = findViewById(R.id.text_cancel);
        textComplete = findViewById(R.id.text_complete);
        text0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only acts when option 0 is not already selected, so tapping it again leaves
                // it selected. Selecting it turns off the other three options and their
                // backgrounds.
                if (choose0 == 0) {
                    choose0 = 1;
                    text0.setBackgroundResource(R.drawable.product_choose);
                    text1.setBackgroundResource(R.drawable.product_unchoose);
                    text2.setBackgroundResource(R.drawable.product_unchoose);
                    text3.setBackgroundResource(R.drawable.product_unchoose);
                    choose1 = 0;
                    choose2 = 0;
                    choose3 = 0;
                }
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Options 1 to 3 toggle. Turning one on deselects option 0; turning it off leaves
                // option 0 off, so all four options can end up unselected.
                if (choose1 == 0) {
                    choose1 = 1;
                    text1.setBackgroundResource(R.drawable.product_choose);
                    text0.setBackgroundResource(R.drawable.product_unchoose);
                    choose0 = 0;
                } else {
                    choose1 = 0;
                    text1.setBackgroundResource(R.drawable.product_unchoose);
                }
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose2 == 0) {
                    choose2 = 1;
                    text2.setBackgroundResource(R.drawable.product_choose);
                    text0.setBackgroundResource(R.drawable.product_unchoose);
                    choose0 = 0;
                } else {
                    choose2 = 0;
                    text2.setBackgroundResource(R.drawable.product_unchoose);
                }
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choose3 == 0) {
                    choose3 = 1;
                    text3.setBackgroundResource(R.drawable.product_choose);
                    text0.setBackgroundResource(R.drawable.product_unchoose);
                    choose0 = 0;
                } else {
                    choose3 = 0;
                    text3.setBackgroundResource(R.drawable.product_unchoose);
                }
            }
        });
        textComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If option 0 is selected the result is just "0". Otherwise the chosen codes from
                // 1 to 3 are added in ascending order, whatever order they were tapped in.
                List<String> data = new ArrayList<String>();
                if (choose0 == 1) {
                    data.add(0 + "");
                } else {
                    if (choose1 == 1) {
                        data.add(1 + "");
                    }
                    if (choose2 == 1) {
                        data.add(2 + "");
                    }
                    if (choose3 == 1) {
                        data.add(3 + "");
                    }
                }
                // The codes are joined with commas. For example, options 1 and 3 give "1,3"; with
                // nothing selected, the bean carries an empty string.
                String value = "";
                for (int i = 0; i < data.size(); i++) {
                    if (i == 0) {
                        value += data.get(i);
                    } else {
                        value += "," + data.get(i);
                    }
                }
                ProductTypeBean productTypeBean = new ProductTypeBean();
                productTypeBean.setProductType(value);
                // The bean is posted before the dialog dismisses, and EventBus delivers it to
                // subscribers of ProductTypeBean.
                EventBus.getDefault().post(productTypeBean);
                dismiss();
            }
        });
        textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Anchors the dialog to the bottom of the screen at full width, with the height fitted to
        // the layout.
        Window window = this.getWindow();
        //设置对话框大小
        WindowManager.LayoutParams params = window.getAttributes();
        //设置显示位置
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

            // Restores an earlier selection from the type string, which uses the same comma format
            // that complete produces. For example, "2,3" sets choose2 and choose3 and highlights
            // text2 and text3, and "0" selects option 0 alone.
            String[] strings = type.split(",");
            for (int i = 0; i < strings.length; i++) {
                if (strings[0].equals("0")) {
                    choose0 = 1;
                    choose1 = 0;
                    choose2 = 0;
                    choose3 = 0;
                    text0.setBackgroundResource(R.drawable.product_choose);
                    text1.setBackgroundResource(R.drawable.product_unchoose);
                    text2.setBackgroundResource(R.drawable.product_unchoose);
                    text3.setBackgroundResource(R.drawable.product_unchoose);
                } else if (strings[i].equals("1")) {
                    choose1 = 1;
                    text1.setBackgroundResource(R.drawable.product_choose);
                } else if (strings[i].equals("2")) {
                    choose2 = 1;
                    text2.setBackgroundResource(R.drawable.product_choose);

                } else if (strings[i].equals("3")) {
                    choose3 = 1;
                    text3.setBackgroundResource(R.drawable.product_choose);

                }
            }
    }
}
