/*
 * Holds a user's id and name, either read from JSON or passed in directly. There is no shared
 * setupData helper; each JSON constructor reads the two keys itself.
 */
package com.hn.union.hnu.spg.model;

import com.hn.cc.report.StringDecoder2;

import org.json.JSONObject;

/**
 * 用户信息
 *
 */
public class UserInfo {

    private String userId;
    private String userName;

    private String jsonString;

    public UserInfo() {
    }

    public UserInfo(String jsonString){
        try {
            JSONObject userObj = new JSONObject(jsonString);
            // Assigned only after parsing succeeds and keeps the caller's original text, whereas
            // the JSONObject constructor stores the re-serialized form.
            this.jsonString = jsonString;
            userId = userObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
            userName = userObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        } catch (Exception e){
            // After a failure all three fields stay null.
            e.printStackTrace();
        }
    }

    /**
     * Leaves jsonString null, so getJsonString returns no JSON for users built this way.
     */
    public UserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }
    public UserInfo(JSONObject userObj){
        jsonString = userObj.toString();
        userId = userObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
        userName = userObj.optString(StringDecoder2.decode(new byte[]{}, new byte[]{}), "");
    }

    public String getJsonString() {
        return jsonString;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return StringDecoder2.decode(new byte[]{}, new byte[]{})
                + userId + "'"
                + StringDecoder2.decode(new byte[]{}, new byte[]{}) + userName + "'}";
    }
}
