/*
 * Copies the "url" string extra from the launching Intent into a WebViewActivity.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class WebViewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebViewActivity substitute = (WebViewActivity)target;
    // getStringExtra returns null when the extra is absent, so url is replaced even if the
    // activity gave it an initial value.
    substitute.url = substitute.getIntent().getStringExtra("url");
  }
}
