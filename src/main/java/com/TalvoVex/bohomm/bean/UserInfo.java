/*
 * Keeps the signed-in user's details in public static String fields shared by the whole process.
 * It moves them to and from one SharedPreferences file named by CCApp.share_user_xml. save writes
 * every field under a fixed key and applies the change, initUserInfoWithSharedPreferences reads
 * every key back with "" as the default, and doAfterLogout sets every field to "" in memory only.
 * A caller sets the fields and then calls save; on a later start the load method must run before
 * the fields are read, because static fields start as null. The key strings in save and in the
 * load method must stay identical.
 */
package com.TalvoVex.bohomm.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.TalvoVex.bohomm.base.CCApp;

public class UserInfo {
    /**
     * All the fields below are static, so one copy is shared by every screen and object. A write
     * anywhere is seen everywhere.
     */
    public static String isNew;
    public static String bindCard;
    public static String payPassword;
    public static String validEmail;
    /**
     * sessionId is saved and restored like the other fields, and set to "" by doAfterLogout.
     */
    public static String sessionId;
    //账户
    public static String accountId;
    public static String userId;
    //账户余额
    public static String balance;
    //待收本金
    public static String collectCorpus;
    //待收利息
    public static String collectInterest;
    //邮箱
    public static String email;
    public static String realName;
    //身份证号
    public static String idCard;
    //冻结金额
    public static String freeze;
    //头像URL
    public static String headImg;
    public static String inviteCode;
    //用户邀请推广连接
    public static String inviteUrl;
    //手机号
    public static String mobile;
    public static String score;
    //已投金额
    public static String totalInvestAmount;
    //已经到账总金额
    public static String totalReceivedCorpus;
    //已经到账利息总额
    public static String totalReceivedInterest;
    //投资等级
    public static String level;
    //奖励总金额
    public static String totalRewardAmount;
    //未到账总额 平台使用资金
    public static String WaitUse;
    //费用 平台待收资金
    public static String BillDebt;
    //邀请的奖励总额
    public static String InviteAwardSum;

    public static void doAlfterLogin(Context context, String userName) {
    }

    /**
     * Reloads every field from the share_user_xml prefs file, opened in MODE_PRIVATE as save does.
     * A missing key yields "", so after this call no field is null. Each key
     * string must match the one used in save, or the value silently comes back as "".
     */
    public static void initUserInfoWithSharedPreferences(Context context) {
        // Each line calls getSharedPreferences again. Android returns the same instance for the
        // same name within a process, so the repeated calls read from one shared object.
        UserInfo.balance = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("balance", "");
        UserInfo.collectCorpus = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("collectCorpus", "");
        UserInfo.collectInterest = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("collectInterest", "");
        UserInfo.email = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("email", "");
        UserInfo.realName = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("realName", "");
        UserInfo.idCard = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("idCard", "");
        UserInfo.freeze = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("freeze", "");
        UserInfo.headImg = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("headImg", "");
        UserInfo.inviteCode = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("inviteCode", "");
        UserInfo.inviteUrl = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("inviteUrl", "");
        UserInfo.mobile = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("mobile", "");
        UserInfo.score = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("score", "");
        UserInfo.totalInvestAmount = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("totalInvestAmount", "");
        UserInfo.totalReceivedCorpus = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("totalReceivedCorpus", "");
        UserInfo.totalReceivedInterest = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("totalReceivedInterest", "");
        UserInfo.level = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("level", "");
        UserInfo.totalRewardAmount = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("totalRewardAmount", "");

        // The reads are independent of each other, so their order does not matter. What matters is
        // that each key string matches the key used in save.
        UserInfo.isNew = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("isNew", "");
        UserInfo.bindCard = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("bindCard", "");
        UserInfo.payPassword = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("payPassword", "");
        UserInfo.validEmail = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("validEmail", "");
        UserInfo.sessionId = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("sessionId", "");
        UserInfo.WaitUse = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("WaitUse", "");
        UserInfo.BillDebt = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("BillDebt", "");
        UserInfo.userId = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("userId", "");
        UserInfo.accountId = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("accountId", "");
        // Once this last read finishes, every field has been set to either its stored value or "".
        UserInfo.InviteAwardSum = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE).getString("InviteAwardSum", "");
    }

    /**
     * Writes all fields into the prefs file named by CCApp.share_user_xml in one batch. Putting a
     * null value removes that key, so a field that is null when save runs comes back as "" after
     * the next load.
     */
    public static void save(Context context) {
        //首先创建sp 和 编辑对象
        SharedPreferences sp = context.getSharedPreferences(CCApp.share_user_xml, Context.MODE_PRIVATE);
        // All the puts go to this one editor. Nothing reaches the prefs until apply is called at
        // the end.
        SharedPreferences.Editor editor = sp.edit();
        // Each key string here must match the key used by initUserInfoWithSharedPreferences; a
        // mismatch makes that field load as "".
        editor.putString("sessionId", UserInfo.sessionId);
        editor.putString("isNew", UserInfo.isNew);
        editor.putString("bindCard", UserInfo.bindCard);
        editor.putString("payPassword", UserInfo.payPassword);
        editor.putString("validEmail", UserInfo.validEmail);
        editor.putString("balance", UserInfo.balance);
        editor.putString("collectCorpus", UserInfo.collectCorpus);
        editor.putString("collectInterest", UserInfo.collectInterest);
        editor.putString("email", UserInfo.email);
        editor.putString("realName", UserInfo.realName);
        editor.putString("idCard", UserInfo.idCard);
        editor.putString("freeze", UserInfo.freeze);
        editor.putString("headImg", UserInfo.headImg);
        editor.putString("idCard", UserInfo.idCard);
        editor.putString("inviteCode", UserInfo.inviteCode);
        editor.putString("inviteUrl", UserInfo.inviteUrl);
        editor.putString("mobile", UserInfo.mobile);
        editor.putString("realName", UserInfo.realName);
        editor.putString("score", UserInfo.score);
        editor.putString("totalInvestAmount", UserInfo.totalInvestAmount);
        editor.putString("totalReceivedCorpus", UserInfo.totalReceivedCorpus);
        editor.putString("totalReceivedInterest", UserInfo.totalReceivedInterest);
        editor.putString("level", UserInfo.level);
        editor.putString("totalRewardAmount", UserInfo.totalRewardAmount);
        editor.putString("WaitUse", UserInfo.WaitUse);
        editor.putString("BillDebt", UserInfo.BillDebt);
        editor.putString("userId", UserInfo.userId);
        editor.putString("accountId", UserInfo.accountId);
        editor.putString("InviteAwardSum", UserInfo.InviteAwardSum);
        // apply updates the in-memory prefs at once and writes to disk in the background. It
        // returns no success flag, so a failed disk write is not reported to the caller.
        editor.apply();
    }

    /**
     * Sets every field to "", not null, so callers can test them with isEmpty without a null
     * check. The prefs file is not touched here, so the stored values remain until save is next
     * called.
     */
    public static void doAfterLogout(Context context) {
        UserInfo.isNew = "";
        UserInfo.bindCard = "";
        UserInfo.payPassword = "";
        UserInfo.validEmail = "";
        // Once sessionId is "", the process no longer holds that session value.
        UserInfo.sessionId = "";
        UserInfo.balance = "";
        UserInfo.collectCorpus = "";
        UserInfo.collectInterest = "";
        UserInfo.email = "";
        UserInfo.freeze = "";
        UserInfo.headImg = "";
        UserInfo.idCard = "";
        UserInfo.inviteCode = "";
        UserInfo.inviteUrl = "";
        UserInfo.mobile = "";
        UserInfo.realName = "";
        UserInfo.score = "";
        UserInfo.totalInvestAmount = "";
        UserInfo.totalReceivedCorpus = "";
        UserInfo.totalReceivedInterest = "";
        UserInfo.level = "";
        UserInfo.totalRewardAmount = "";
        UserInfo.WaitUse = "";
        UserInfo.BillDebt = "";
        UserInfo.userId = "";
        // accountId and userId are cleared along with the balance fields, so no field keeps data
        // from the previous user.
        UserInfo.accountId = "";
        UserInfo.InviteAwardSum = "";
    }

}
