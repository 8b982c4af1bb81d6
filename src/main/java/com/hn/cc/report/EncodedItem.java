package com.hn.cc.report;

import com.google.gson.annotations.SerializedName;

/** A slot as kept and reported: the slot plus its key, ad name, group and value. */
public class EncodedItem extends SlotInfo {
    /**
     * Only encodedName has a setter, so the other fields keep the values parsed from the JSON.
     */
    @SerializedName("adKey")
    private String adKey;
    @SerializedName("encodedName")
    private String encodedName;
    @SerializedName("groupName")
    private String groupName;
    @SerializedName("decodedValue")
    private String decodedValue;

    public String getAdKey() {
        return adKey;
    }

    public String getEncodedName() {
        return encodedName;
    }

    /**
     * The only field that may be replaced after parsing.
     */
    public void setEncodedName(String encodedName) {
        this.encodedName = encodedName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDecodedValue() {
        return decodedValue;
    }
}
