/*
 * Copies two int extras, "mode" and "addAction", from the launching Intent into a
 * ServiceAddressActivity. Each field falls back to its own current value when its extra is
 * missing.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ServiceAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ServiceAddressActivity substitute = (ServiceAddressActivity)target;
    // Passing the field as the default means a missing extra leaves the activity's initial value
    // in place, for example the value 0 an int field has by default.
    substitute.mode = substitute.getIntent().getIntExtra("mode", substitute.mode);
    substitute.addAction = substitute.getIntent().getIntExtra("addAction", substitute.addAction);
  }
}
