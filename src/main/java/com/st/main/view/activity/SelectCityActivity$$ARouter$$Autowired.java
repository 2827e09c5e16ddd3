/*
 * Copies the int extra "pageType" from the launching Intent into a SelectCityActivity. When the
 * Intent has no such extra, the field keeps whatever value it already held.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SelectCityActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up again on every inject call and stored before the
    // target is cast.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectCityActivity substitute = (SelectCityActivity)target;
    substitute.pageType = substitute.getIntent().getIntExtra("pageType", substitute.pageType);
  }
}
