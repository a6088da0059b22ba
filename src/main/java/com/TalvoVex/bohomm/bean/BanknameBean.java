package com.TalvoVex.bohomm.bean;

/**
 * The bank that issues a card number.
 */
public class BanknameBean extends BaseBean {

    private String bankname;

    public String getBankname() {
        return bankname;
    }
}
