/*
 * Adds to BaseBean's code and message one nested record holding a bank name and a card number,
 * both strings with getters only.
 */
package com.TalvoVex.bohomm.bean;

/**
 * The user's bound bank card.
 */
public class BankCardInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String bankN;
        private String cardId;

        public String getBankN() {
            return bankN;
        }

        public String getCardId() {
            return cardId;
        }
    }
}
