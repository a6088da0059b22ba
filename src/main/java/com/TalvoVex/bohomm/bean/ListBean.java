package com.TalvoVex.bohomm.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of ChooseBonusAdapter; itemType 1 or 2 picks its layout.
 */
public class ListBean implements MultiItemEntity {

    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }
}
