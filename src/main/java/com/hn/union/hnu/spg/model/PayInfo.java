/*
 * Pairs a pay code with the caller's order id. It has no JSON handling; its fields are set only by
 * the constructor or the setters.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.report.StringDecoder2;

public class PayInfo {

    private String payCode;
    private String cpOrderId;

    public PayInfo() {
    }

    public PayInfo(String payCode, String cpOrderId) {
        this.payCode = payCode;
        this.cpOrderId = cpOrderId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    /**
     * Unset fields print as "null" between the decoded labels.
     */
    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, new byte[]{}) + payCode + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + cpOrderId + "'}";
    }
}
