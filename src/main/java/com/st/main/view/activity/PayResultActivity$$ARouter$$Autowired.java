/*
 * ARouter injector that copies the launching intent's extras into the activity: payResult and
 * orderType as serializable enums, and orderId as an int.
 */
package com.st.main.view.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.st.publiclib.enums.OrderTypeEnum;
import com.st.publiclib.enums.PayResultEnum;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PayResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayResultActivity substitute = (PayResultActivity)target;
    substitute.payResult = (PayResultEnum) substitute.getIntent().getSerializableExtra("payResult");
    substitute.orderType = (OrderTypeEnum) substitute.getIntent().getSerializableExtra("orderType");
    // A missing orderId keeps whatever value the field already had, while absent enum extras
    // become null.
    substitute.orderId = substitute.getIntent().getIntExtra("orderId", substitute.orderId);
  }
}
