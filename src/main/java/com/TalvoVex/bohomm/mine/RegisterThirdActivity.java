/*
 * Third registration step, reached after a successful registration; it only inflates its layout,
 * binding no views and sending no requests.
 */
package com.TalvoVex.bohomm.mine;

import android.os.Bundle;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;

// 注册第三步
public class RegisterThirdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_third);
    }

}
