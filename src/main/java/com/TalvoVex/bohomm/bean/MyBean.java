/*
 * Wraps the account reply in one nested DataBean whose twenty-six fields are all strings with
 * getters only. Flags, amounts and ids arrive as text, so any arithmetic or comparison first needs
 * parsing.
 */
package com.TalvoVex.bohomm.bean;

/**
 * The user's account, copied into UserInfo.
 */
public class MyBean extends BaseBean {

    /**
     * data is null until filled, so getData can return null, and callers must check it before
     * reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * All held as text, as UserInfo keeps them; amounts are number strings.
     */
    public static class DataBean {

        /**
         * isNew, bindCard, payPassword and validEmail are flags kept as strings; compare them with
         * equals, never ==, since two equal strings need not be the same object.
         */
        private String isNew;
        private String bindCard;
        private String payPassword;
        private String validEmail;
        /**
         * balance, collectCorpus, collectInterest and freeze are amounts as number strings.
         * Double.parseDouble("12.50") gives 12.5, but parsing throws NumberFormatException on text
         * that is not a number and NullPointerException on null.
         */
        private String balance;
        private String collectCorpus;
        private String collectInterest;
        private String email;
        private String freeze;
        private String headImg;
        private String idCard;
        private String inviteCode;
        private String inviteUrl;
        private String mobile;
        private String realName;
        /**
         * score, totalInvestAmount, totalReceivedCorpus, totalReceivedInterest and level are text
         * too, so parse them before summing, since "10" + "5" concatenates to "105".
         */
        private String score;
        private String totalInvestAmount;
        private String totalReceivedCorpus;
        private String totalReceivedInterest;
        private String level;
        private String totalRewardAmount;
        private String waitUse;
        private String billDebt;
        /**
         * userId and accountId are ids held as text, so leading zeros survive unchanged.
         */
        private String userId;
        private String accountId;
        private String inviteAwardSum;

        public String getIsNew() {
            return isNew;
        }

        public String getBindCard() {
            return bindCard;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getValidEmail() {
            return validEmail;
        }

        public String getBalance() {
            return balance;
        }

        public String getCollectCorpus() {
            return collectCorpus;
        }

        public String getCollectInterest() {
            return collectInterest;
        }

        public String getEmail() {
            return email;
        }

        public String getFreeze() {
            return freeze;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getInviteUrl() {
            return inviteUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRealName() {
            return realName;
        }

        public String getScore() {
            return score;
        }

        public String getTotalInvestAmount() {
            return totalInvestAmount;
        }

        public String getTotalReceivedCorpus() {
            return totalReceivedCorpus;
        }

        public String getTotalReceivedInterest() {
            return totalReceivedInterest;
        }

        public String getLevel() {
            return level;
        }

        public String getTotalRewardAmount() {
            return totalRewardAmount;
        }

        public String getWaitUse() {
            return waitUse;
        }

        public String getBillDebt() {
            return billDebt;
        }

        public String getUserId() {
            return userId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getInviteAwardSum() {
            return inviteAwardSum;
        }
    }
}
