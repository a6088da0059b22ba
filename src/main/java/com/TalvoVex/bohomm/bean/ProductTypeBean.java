package com.TalvoVex.bohomm.bean;

/**
 * EventBus event: the product types chosen for auto-invest, comma separated ("0" = any).
 */
public class ProductTypeBean {

    private String productType;

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
