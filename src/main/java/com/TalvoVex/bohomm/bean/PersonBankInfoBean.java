package com.TalvoVex.bohomm.bean;

/**
 * The user's card with its bank's limits.
 */
public class PersonBankInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Limits are whole yuan; bankImg is a path under CCApp.imageUrl.
     */
    public static class DataBean {

        private String bankName;
        private String bankImg;
        private String cardId;
        private int limitSingle;
        private int limitDaily;

        public String getBankName() {
            return bankName;
        }

        public String getBankImg() {
            return bankImg;
        }

        public String getCardId() {
            return cardId;
        }

        public int getLimitSingle() {
            return limitSingle;
        }

        public int getLimitDaily() {
            return limitDaily;
        }
    }
}
