/*
 * Holds one product's sale record (pay code, id, name, description, price and type) read from
 * JSON. Both parsing constructors pass the parsed object to setupData, which reads each field with
 * a default, so absent keys give "" or 0 rather than null. The no-argument constructor leaves
 * every field null or 0 for the setters to fill. jsonString keeps a serialized copy of the source
 * object so the record can be passed on in JSON form.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.report.StringDecoder2;

import org.json.JSONObject;

/**
 * 道具销售信息
 *
 *
 */
public class EPProductInfo {

    private String payCode;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Kept as text, as optString returns it, not converted to a number.
     */
    private String productPrice;
    private int productType;
    private String jsonString;

    public EPProductInfo() {
    }

    /**
     * Malformed text is printed and swallowed, so the object is still built but every field,
     * jsonString included, stays null or 0 because setupData is never reached.
     */
    public EPProductInfo(String jsonString){
        try {
            JSONObject productObj = new JSONObject(jsonString);
            setupData(productObj);
        } catch (Exception e){
           e.printStackTrace();
        }
    }
    public EPProductInfo(JSONObject productObj){
        setupData(productObj);
    }

    private void setupData(JSONObject productObj){
        // Re-serialized from the parsed object, so this is compact org.json output and may differ
        // in spacing or key order from the text given to the string constructor.
        jsonString = productObj.toString();
        payCode = productObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        productId = productObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        productName = productObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        productDesc = productObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        productPrice = productObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        // optInt gives 0 when the key is missing or its value cannot be read as a number.
        productType = productObj.optInt(StringDecoder2.decode(new byte[]{}, new byte[]{}), 0);
    }
    public String getJsonString() {
        return jsonString;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getProductType() {
        return productType;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * Each value follows a label from StringDecoder2 and each string value is closed with a quote;
     * unset fields print as "null".
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, new byte[]{})
                + payCode + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + productId + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + productName + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + productDesc + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + productPrice + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + productType + "}";
    }
}
