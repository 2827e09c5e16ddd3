/*
 * Holds the fields of one share: title, text, image, link, and the mini-program settings appId,
 * userName, wxPath and miniProgramType. It is Serializable, so a whole share can be passed to
 * another screen as one extra. Every field is optional here, and whoever builds the share decides
 * which ones to fill.
 */
package com.st.publiclib.bean.custom;

import java.io.Serializable;

/**
 * A link to share to WeChat, as a web page or as a mini program when userName is set.
 */
public class ShareBean implements Serializable {
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    /**
     * An int with no range check here, defaulting to 0 when never set.
     */
    private int miniProgramType;
    private String appId;
    /**
     * Whether userName is set is what decides between sharing a web page and sharing a mini
     * program.
     */
    private String userName;
    /**
     * The path opened inside the mini program. It is kept apart from url, which serves the web
     * page form.
     */
    private String wxPath;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMiniProgramType() {
        return miniProgramType;
    }

    public void setMiniProgramType(int miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getWxPath() {
        return wxPath;
    }

    public void setWxPath(String wxPath) {
        this.wxPath = wxPath;
    }
}
