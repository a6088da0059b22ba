/*
 * Fetches the current user's profile with the signed v1_get_user request and copies each field of
 * the response into static fields of UserInfo. getUserInfo builds the parameters from
 * UserInfo.sessionId through HttpMapUtils.getMap and posts them through OkgoUitls. On success it
 * hands the parsed data to initUserInfo. Because the results land in static state, anything that
 * reads UserInfo afterwards sees the latest response.
 */
package com.TalvoVex.bohomm.utils;

import android.app.Activity;

import com.TalvoVex.bohomm.bean.BaseBean;
import com.TalvoVex.bohomm.bean.MyBean;
import com.TalvoVex.bohomm.bean.UserInfo;
import com.lzy.okgo.model.HttpParams;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class GetUserInfo {
    private Activity activity;

    public GetUserInfo(Activity activity) {
        this.activity = activity;
    }

    public void getUserInfo() {
        // No service-specific fields are needed, so the callback adds nothing to the signed base
        // map.
        HttpParams params = HttpMapUtils.getMap("v1_get_user", UserInfo.sessionId, new HttpMapUtils.HttpMap() {
            @Override
            public void addRequest(HashMap<String, String> map) {
            }
        });
        OkgoUitls.postUrl("v1_get_user", activity, params, false, new OkgoUitls.MyHttpUtilsInterface() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                MyBean bean = JsonUtil.parseJsonToBean(body, MyBean.class);
                // A body that cannot be parsed, or one without a data object, returns early and
                // leaves every UserInfo field as it was.
                if (bean == null) {
                    return;
                }
                MyBean.DataBean result = bean.getData();
                if (result == null)
                    return;
                initUserInfo(result);
            }

            @Override
            public void onfail(String body, Call call, Response response) {
                BaseBean bean = JsonUtil.parseJsonToBean(body, BaseBean.class);
                ToastUtils.shortToast(bean.getMessage());
            }

            // Network errors are ignored, so UserInfo keeps its previous values and the user sees
            // no message.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }


    /**
     * Assigns every listed UserInfo field from result in one pass with no checks, so whatever the
     * getters return replaces the old values; it is public and can be called with data obtained
     * elsewhere.
     */
    public void initUserInfo(MyBean.DataBean result) {
        UserInfo.isNew = result.getIsNew();
        UserInfo.bindCard = result.getBindCard();
        UserInfo.payPassword = result.getPayPassword();
        UserInfo.validEmail = result.getValidEmail();
        UserInfo.balance = result.getBalance();
        UserInfo.collectCorpus = result.getCollectCorpus();
        UserInfo.collectInterest = result.getCollectInterest();
        UserInfo.email = result.getEmail();
        UserInfo.freeze = result.getFreeze();
        UserInfo.headImg = result.getHeadImg();
        UserInfo.idCard = result.getIdCard();
        UserInfo.inviteCode = result.getInviteCode();
        UserInfo.inviteUrl = result.getInviteUrl();
        UserInfo.mobile = result.getMobile();
        UserInfo.realName = result.getRealName();
        UserInfo.score = result.getScore();
        UserInfo.totalInvestAmount = result.getTotalInvestAmount();
        UserInfo.totalReceivedCorpus = result.getTotalReceivedCorpus();
        UserInfo.totalReceivedInterest = result.getTotalReceivedInterest();
        UserInfo.level = result.getLevel();
        UserInfo.totalRewardAmount = result.getTotalRewardAmount();
        UserInfo.WaitUse = result.getWaitUse();
        UserInfo.BillDebt = result.getBillDebt();
        UserInfo.userId = result.getUserId();
        UserInfo.accountId = result.getAccountId();
        UserInfo.InviteAwardSum = result.getInviteAwardSum();

    }
}
