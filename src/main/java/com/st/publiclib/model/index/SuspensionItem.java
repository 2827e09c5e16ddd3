package com.st.publiclib.model.index;

/**
 * An item of an indexed list: its pinyin and the index letter it is filed under, which is also
 * the sticky title shown above its group.
 */
public class SuspensionItem {
    private String baseIndexPinyin = "";
    private String baseIndexTag = "#";

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
