/*
 * A mutable bean with one getter and one setter per field and no checks, so any field may be null.
 * The game fills the order id, goods id, name and price before paying. Callbacks reads the goods
 * id, order id and purchase token from the purchases that queryPurchases returns, so those fields
 * also describe orders the channel found.
 */
package com.misarel.hei.adapter.entity;

/**
 * An order that the game pays for, or a purchase that the channel found.
 */
public class PaymentInfo {

    /**
     * Chosen by the game, for example "order-1" in HostExample.
     */
    private String orderId;
    private String goodsId;
    private String name;
    /**
     * In yuan, such as "6".
     */
    private String price;
    private String skuType;
    /**
     * Read back from found purchases; it is null when an order never got one.
     */
    private String purchaseToken;
    private String signature;
    private String originalJson;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSkuType() {
        return skuType;
    }

    public void setSkuType(String skuType) {
        this.skuType = skuType;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }
}
