/*
 * Copies three values from a ChatFragment's arguments bundle: an int order id, a serialized
 * ChatInfo and a boolean modify flag.
 */
package com.st.main.view.fragment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ChatFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatFragment substitute = (ChatFragment)target;
    // The int and boolean reads pass the field's current value as the default, so a missing key
    // keeps it.
    substitute.orderId = substitute.getArguments().getInt("orderId", substitute.orderId);
    // getSerializable has no default, so a missing "chatInfo" key sets chatInfo to null.
    substitute.chatInfo = (ChatInfo) substitute.getArguments().getSerializable("chatInfo");
    substitute.modify = substitute.getArguments().getBoolean("modify", substitute.modify);
  }
}
