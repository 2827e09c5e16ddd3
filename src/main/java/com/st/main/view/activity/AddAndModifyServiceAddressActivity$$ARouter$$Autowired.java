/*
 * ARouter injector that fills the activity's @Autowired fields from its launching intent: type and
 * addAction as ints, and myAddressBean as a serializable extra. A missing int extra keeps the
 * field's current value; a missing bean comes out null.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.st.publiclib.bean.response.main.MyAddressBean;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddAndModifyServiceAddressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddAndModifyServiceAddressActivity substitute = (AddAndModifyServiceAddressActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.myAddressBean = (MyAddressBean) substitute.getIntent().getSerializableExtra("myAddressBean");
    substitute.addAction = substitute.getIntent().getIntExtra("addAction", substitute.addAction);
  }
}
