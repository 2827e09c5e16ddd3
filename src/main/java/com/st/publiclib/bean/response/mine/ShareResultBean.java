package com.st.publiclib.bean.response.mine;

/**
 * What the H5 page asks to share: a link (shareLink), an image to save (saveImage) or a poster
 * (sharePoster).
 */
public class ShareResultBean {
    public String type;
    public String title;
    public String subTitle;
    public String shareIconUrl;
    public String shareUrl;
    public int miniProgramType;
    public String appId;
    public String userName;
    public String path;
    public int shareType;
}
