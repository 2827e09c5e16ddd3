/*
 * ARouter injector that sets the activity's serviceAddress field from the "serviceAddress"
 * serializable extra of its launching intent; if the extra is absent, the field becomes null.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.st.publiclib.bean.response.common.ServiceH5AddressBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ConfirmServiceAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConfirmServiceAddressActivity substitute = (ConfirmServiceAddressActivity)target;
    // The cast throws a ClassCastException if the extra holds a different serializable type.
    substitute.serviceAddress = (ServiceH5AddressBean) substitute.getIntent().getSerializableExtra("serviceAddress");
  }
}
