/*
 * Carries the outcome of a payment: pay code, order id, product name, subscription validity, and
 * the purchase and expiration times. The JSON-text and JSONObject constructors both call
 * setupData, which reads every field with a default, so absent keys give "", false or 0. The
 * deprecated three-argument constructor sets only the string fields. No raw JSON is kept.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.report.StringDecoder2;

import org.json.JSONObject;

public class PaymentResultInfo {

    private String payCode;
    private boolean  subsIsValid;
    private long purchaseTime;
    private long expirationDate;
    private String cpOrderId;
    private String productName;

    public PaymentResultInfo() {
    }
    /**
     * A parse failure is printed and swallowed, which leaves null strings, false and 0 in the
     * fields.
     */
    public PaymentResultInfo(String jsonString){
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            setupData(jsonObject);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Leaves subsIsValid false and both times 0, so a result built this way reads as an invalid
     * subscription.
     */
    @Deprecated
    public PaymentResultInfo(String payCode, String cpOrderId, String productName) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
        this.productName = productName;
    }

    public PaymentResultInfo(JSONObject jsonObj){
        setupData(jsonObj);
    }

    /**
     * Each key is read on its own, so a partial JSON object still gives a result, with defaults
     * for whatever is missing.
     */
    private void setupData(JSONObject jsonObj){
        payCode = jsonObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        cpOrderId = jsonObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        productName = jsonObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        subsIsValid = jsonObj.optBoolean(StringDecoder2.decode(new byte[]{}, new byte[]{}), false);
        purchaseTime = jsonObj.optLong(StringDecoder2.decode(new byte[]{}, new byte[]{}), 0L);
        expirationDate = jsonObj.optLong(StringDecoder2.decode(new byte[]{}, new byte[]{}), 0L);

    }
    public String getCpOrderId() {
        return cpOrderId;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductName() {
        return productName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public boolean isSubsIsValid() {
        return subsIsValid;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }


    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setSubsIsValid(boolean subsIsValid) {
        this.subsIsValid = subsIsValid;
    }

    /**
     * Uses the same layout as the other models: decoded label, value, and a closing quote after
     * each string value.
     */
    @Override
    public String toString() {
        return  StringDecoder2.decode(new byte[]{}, new byte[]{}) + payCode + "'" +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + cpOrderId + "'" +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + productName + "'" +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + subsIsValid +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + purchaseTime +
                StringDecoder2.decode(new byte[]{}, new byte[]{}) + expirationDate +
                "}";
    }
}
