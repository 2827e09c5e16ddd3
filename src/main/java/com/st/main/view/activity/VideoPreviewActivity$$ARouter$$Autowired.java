/*
 * Copies the "videoUrl" string from the launching Intent's extras into a VideoPreviewActivity. A
 * missing bundle or a missing key leaves the field as it was.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class VideoPreviewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoPreviewActivity substitute = (VideoPreviewActivity)target;
    // The extras bundle is checked for null before getString is called. getString(key, default)
    // then returns the field's current value when the key is absent.
    substitute.videoUrl = substitute.getIntent().getExtras() == null ? substitute.videoUrl : substitute.getIntent().getExtras().getString("videoUrl", substitute.videoUrl);
  }
}
