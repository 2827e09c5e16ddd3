/*
 * Hosts a chat screen for one conversation and allows sending only after a server answer permits
 * it. onFragmentCreated sets up the chat layout from the routed chatInfo and sends every message
 * typed in the input through sendChatMessage. For a non-group chat it calls checkCanChat on the
 * presenter. onCanChatLoaded decrypts and parses the reply into canChat and, when an order mark is
 * present, shows a loading dialog and requests a phone value. onCallPhone closes that dialog,
 * decrypts the value and posts it inside a DialBean through MessageSender.
 */
package com.st.main.view.fragment;

import android.os.Bundle;
import android.view.View;

import app.base.network.ActivityComponent;
import app.config.AppConstants;
import app.util.AesUtils;
import app.api.MainComponentImpl;
import app.presenter.ChatPresenter;
import app.ui.contract.ChatView;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.blankj.utilcode.util.GsonUtils;
import lib.util.core.tools.MessageSender;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.st.main.databinding.MainFragmentChatBinding;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.bean.response.common.OrderImMessageBean;
import com.st.publiclib.bean.response.order.DialBean;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import javax.inject.Inject;

@Route(path = "/main/chatFragment")
public class ChatFragment extends BaseFragment<MainFragmentChatBinding> implements ChatView {

    /**
     * Filled by routing. A positive value tags each sent message, and it is copied into the
     * DialBean when modify is true.
     */
    @Autowired
    public int orderId;

    @Inject
    public ChatPresenter chatPresenter;

    @Autowired
    public ChatInfo chatInfo;


    /**
     * Decides in onCallPhone whether the DialBean is marked as a modify call and carries orderId.
     */
    @Autowired
    public boolean modify;


    /**
     * Starts false, so anything typed before checkCanChat answers is refused with the toast. Only
     * a decoded canChat of 1, or a group chat, turns it on.
     */
    public boolean canChat = false;

    @Override
    public void onFragmentCreated(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarDarkFont(true).keyboardEnable(true).init();

        binding.chatLayout.getTitleBar().setVisibility(View.GONE);
        binding.chatLayout.initDefault();

        // chatInfo is dereferenced again below for its type and id, so routing must supply it
        // before this runs.
        binding.chatLayout.setChatInfo(chatInfo);

        InputLayout input = binding.chatLayout.getInputLayout();
        input.disableSendFileAction(true);

        // Replaces the default send path, so every outgoing message passes the canChat gate.
        input.setMessageHandler(message -> {
            sendChatMessage(message);
        });

        MessageLayout messageLayout = binding.chatLayout.getMessageLayout();
        messageLayout.setAvatarRadius(88);


        // Group chats skip the server check and may send at once. Every other type waits for
        // onCanChatLoaded.
        if (chatInfo.getType() != V2TIMConversation.V2TIM_GROUP) {
            chatPresenter.checkCanChat(chatInfo.getId());
        }else{
            canChat=true;
        }

    }

    /**
     * 发送消息，订单已结束时提示无法发送
     */
    private void sendChatMessage(MessageInfo message) {
        if (canChat) {
            if (orderId > 0) {
                // For example, orderId 42 sends custom data "chat:orderId:42", while an orderId of
                // 0 or below sends the message untagged.
                message.setCustomData("chat:orderId:" + orderId);
            }
            binding.chatLayout.sendMessage(message, false);
        } else {
            ToastUtils.showShort("订单已结束，无法发送消息，如有疑问请联系在线客服");
        }

    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectChatFragment(this);
        chatPresenter.attach(this, this);
    }


    @Override
    public MainFragmentChatBinding inflateBinding() {
        return MainFragmentChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setListener() {
        MessageLayout messageLayout = binding.chatLayout.getMessageLayout();
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemLongClickListener() {
            @Override
            public void onUserIconClick(View view, int position, MessageInfo info) {

            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo info) {
                binding.chatLayout.getMessageLayout().showItemPopMenu(position - 1, info, view);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (binding.chatLayout != null) {
            // The null check covers a binding whose chat layout is gone. exitChat leaves the
            // conversation when the fragment is destroyed.
            binding.chatLayout.exitChat();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any voice message playing on the shared AudioPlayer when the screen is left.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onCanChatLoaded(String value) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value=singIM=>>" + AesUtils.decrypt(AppConstants.signKey, value));
        // The reply is decrypted with AppConstants.signKey and then parsed. A null parse result
        // leaves canChat as it was. For example, canChat 1 with orderMark 0 allows sending and
        // shows no dialog, canChat 1 with orderMark 5 also shows the dialog and calls
        // loadUserPhone(5), and any other canChat blocks sending.
        OrderImMessageBean orderImMessageBean = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), OrderImMessageBean.class);
        if (orderImMessageBean != null) {
            if (orderImMessageBean.getCanChat() == 1) {
                canChat = true;
                if (orderImMessageBean.getOrderMark() != 0) {
                    LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
                    builder.setStyle(1);
                    // dialog is an inherited field, and onCallPhone closes it when the phone value
                    // arrives.
                    dialog = builder.create();
                    dialog.show();

                    chatPresenter.loadUserPhone(orderImMessageBean.getOrderMark());
                }
            } else {
                canChat = false;
            }
        }
    }

    @Override
    public void onCallPhone(String value) {
        // dialog is null when no order mark ever started a load, so it is checked before
        // dismissing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String phone = AesUtils.decrypt(AppConstants.signKey, value);
        DialBean dialBean = new DialBean();

        // The phone number field stays empty, and the decrypted value travels in setValue instead.
        dialBean.setPhoneNumber("");
        if (modify) {
            dialBean.setModify(true);
            dialBean.setOrderId(orderId);
        } else {
            dialBean.setModify(false);
        }
        dialBean.setValue(phone);
        // Nothing is dialled here. The bean is only posted through MessageSender under this id.
        MessageSender.send("10073", dialBean);

    }
}
