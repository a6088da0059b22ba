/*
 * Collects a real name and ID number and submits them as the "v1_save_realName" request. A click
 * on the complete button requires both trimmed fields to be non-empty. initRealName then builds
 * the parameters through HttpMapUtils with the session ID and posts them through OkgoUitls with a
 * dialog. On success it opens BindCardActivity with the same two values; on failure it toasts the
 * server's message. onDestroy cancels OkGo requests tagged with this activity.
 */
package com.TalvoVex.bohomm.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalvoVex.bohomm.R;
import com.TalvoVex.bohomm.base.BaseActivity;
import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.TalvoVex.bohomm.utils.HttpMapUtils;
import com.TalvoVex.bohomm.utils.JsonUtil;
import com.TalvoVex.bohomm.utils.OkgoUitls;
import com.TalvoVex.bohomm.utils.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id)
    EditText editId;
    @BindView(R.id.text_complete)
    TextView textComplete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_back, R.id.text_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.text_complete:
                // Values are trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(editId.getText().toString().trim()) || TextUtils.isEmpty(editName.getText().toString().trim())){
                    ToastUtils.shortToast("填写信息不能为空!");
                }else{
                    initRealName(true);
                }
                break;
        }
    }
    /**
     * The one caller passes true, so a dialog is requested for each submission.
     */
    private void initRealName(boolean isShowDialog) {
        HttpParams httpParams = HttpMapUtils.getMap("v1_save_realName", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> request) {
                // Fields are read when the request is built and read again in onSuccess; edits
                // made while the request runs would change what is passed on.
                request.put("realName", editName.getText().toString().trim());
                request.put("idCard", editId.getText().toString().trim());
            }
        });
        OkgoUitls.postUrl("v1_save_realName", this, httpParams, isShowDialog, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                ToastUtils.shortToast("实名认证成功!");
                // This activity is not finished, so backing out of the card binding screen returns
                // here.
                startActivity(new Intent(RealNameActivity.this , BindCardActivity.class)
                        .putExtra("realname",editName.getText().toString().trim()).putExtra("idcard",editId.getText().toString().trim()));
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }

            @Override
            public void onfail(String body, Call call, Response response) {
                // The failure body is parsed as a BaseBean, and only its message is shown.
                BaseBean baseBean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(baseBean.getMessage());
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag keeps callbacks for a pending request from running after the screen is
        // destroyed.
        OkGo.getInstance().cancelTag(this);
    }

}
