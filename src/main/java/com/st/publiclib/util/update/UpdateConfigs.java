/*
 * Turns the platform's version answer into the UpdateEntity the update prompt shows.
 */
package com.st.publiclib.util.update;

import com.st.publiclib.bean.response.common.AppVersionBean;
import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * The platform's version answer as the update prompt takes it.
 */
public class UpdateConfigs {

    public static UpdateEntity toUpdateEntity(AppVersionBean bean) {
        int versionCode;
        // appNo is text; a null or a value that isn't a whole number, such as "1.2", gives version
        // code 0 instead of an exception.
        try {
            versionCode = Integer.parseInt(bean.getAppNo());
        } catch (NumberFormatException e) {
            versionCode = 0;
        }
        // isForce 1 makes the update forced; any other value leaves it optional.
        return new UpdateEntity()
                .setHasUpdate(bean.getIfNeedUpdate())
                .setForce(bean.isForce() == 1)
                .setVersionCode(versionCode)
                .setVersionName(bean.getAppVer())
                .setUpdateContent(bean.getRemark())
                .setDownloadUrl(bean.getUrl());
    }
}
