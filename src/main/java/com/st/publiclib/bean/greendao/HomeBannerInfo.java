/*
 * Plain entity stored as one HOME_BANNER_INFO row by HomeBannerInfoDao, which reads and writes its
 * fields in the column order id, imageUrl, linkUrl.
 */
package com.st.publiclib.bean.greendao;

/**
 * Entity of a home banner kept on the device.
 */
public class HomeBannerInfo {
    /**
     * Null until the row is inserted; HomeBannerInfoDao then sets it to the new row id.
     */
    private Long id;
    private String imageUrl;
    private String linkUrl;

    public HomeBannerInfo() {
    }

    public HomeBannerInfo(Long id, String imageUrl, String linkUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.linkUrl = linkUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
