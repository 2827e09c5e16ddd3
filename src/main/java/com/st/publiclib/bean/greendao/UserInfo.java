/*
 * Plain entity stored as one USER_INFO row by UserInfoDao, which reads and writes id, userId and
 * name in that column order.
 */
package com.st.publiclib.bean.greendao;

/**
 * Entity of the signed-in user kept on the device.
 */
public class UserInfo {
    /**
     * Null before the first insert; UserInfoDao sets it to the row id afterwards.
     */
    private Long id;
    private String userId;
    private String name;

    public UserInfo() {
    }

    public UserInfo(Long id, String userId, String name) {
        this.id = id;
        this.userId = userId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
