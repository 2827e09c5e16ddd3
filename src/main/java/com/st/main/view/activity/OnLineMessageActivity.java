/*
 * Shows the signed-in user's instant-messaging conversation list and opens a chat, or a group with
 * customer service, from it. Items come from the messaging UI kit's conversation layout, which is
 * reloaded on every resume, and an empty-state view is toggled to match. Tapping an item asks for
 * three permissions in turn and then opens a direct or group chat; service groups are instead
 * re-requested through the presenter. The title-bar action logs in to messaging first, then asks
 * the presenter to create a service chat. onChatCreated decrypts the encrypted reply and either
 * opens the group or offers a phone call.
 */
package com.st.main.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.st.main.databinding.MainActivityOnlineMessageBinding;
import app.api.MainComponentImpl;
import app.ui.contract.OnlineMessageView;
import app.presenter.OnlineMessagePresenter;
import com.st.publiclib.R;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.CreateGroupImBean;
import com.st.publiclib.bean.response.common.ImMessageBean;
import app.storage.AppCache;
import app.config.AppConstants;
import com.st.publiclib.databinding.PublicAdapterEmptyImBinding;
import app.base.network.ActivityComponent;
import app.util.AesUtils;
import com.st.publiclib.util.PermissionHelper;
import app.im.ImLoginManager;
import com.st.publiclib.view.dialog.ConfirmDialog;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 在线消息界面
 */
@Route(path = "/main/onLineMessageActivity")
public class OnLineMessageActivity extends BaseActivity<MainActivityOnlineMessageBinding> implements OnlineMessageView {
    /**
     * Injected in setupActivityComponent; createChat is called on it both from the title-bar
     * action and from tapping a service group.
     */
    @Inject
    public OnlineMessagePresenter presenter;
    /**
     * Empty-state view bound from the activity's own root, so it must be a child of this layout;
     * its visibility follows the conversation count.
     */
    public PublicAdapterEmptyImBinding emptyBinding;

    @Override
    public MainActivityOnlineMessageBinding getViewBinding() {
        MainActivityOnlineMessageBinding binding = MainActivityOnlineMessageBinding.inflate(getLayoutInflater());
        // Binds the empty-state view before the binding is returned, so emptyBinding is ready by
        // the time initView and onResume use it.
        emptyBinding = PublicAdapterEmptyImBinding.bind(binding.getRoot());
        return binding;
    }

    @Override
    public void setupActivityComponent(ActivityComponent baseComponent) {
        MainComponentImpl.builder()
                .appModule(baseComponent)
                .build()
                .injectOnLineMessageActivity(this);

        // Attach must follow injection, because presenter is null until
        // injectOnLineMessageActivity fills it.
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Sets the empty-state text and the page title, and puts the customer-service label on the
        // title bar's right action, which setListener wires up.
        emptyBinding.emptyText.setText("暂无消息");
        titleBar.setTitle("在线消息");
        titleBar.getRightCtv().setText("联系客服");
        // 获取会话面板默认样式
        binding.conversationLayout.getTitleBar().setVisibility(View.GONE);
        binding.conversationLayout.initDefault();

        // Item listeners and text sizes go on the inner list, not on the outer conversation
        // layout.
        ConversationListLayout conversationListLayout = binding.conversationLayout.getConversationList();

        // 设置默认点击监听
        conversationListLayout.setOnItemClickListener((view, position, conversationInfo) -> {
            openChat(view, position, conversationInfo);
        });
        // List styling: avatar corner radius 88, title text 16, preview text 12, date text 10.
        conversationListLayout.setItemAvatarRadius(88);
        conversationListLayout.setItemTopTextSize(16);
        conversationListLayout.setItemBottomTextSize(12);
        conversationListLayout.setItemDateTextSize(10);
        // A long press opens the pin/delete bottom menu for that item.
        conversationListLayout.setOnItemLongClickListener((view, position, conversationInfo) -> {
            // 设置条目长按监听
            showConversationMenu(conversationListLayout, view, position, conversationInfo);
        });
    }

    @Override
    public void setListener() {
        // The right title-bar text acts as the customer-service button.
        titleBar.getRightCtv().setOnClickListener(view -> {
            contactService(view);
        });
    }

    private void contactService(View view) {
        // Messaging has to be signed in before a chat can be requested, so the presenter is only
        // called from onSuccess.
        ImLoginManager.getInstance().autoLogin(context, new ImLoginManager.ImLoginCallback() {
            @Override
            public void onFailure() {
                // On failure it tries a plain login with the cached user id and signature, but
                // only when a cached message bean exists and its signature is non-empty. It does
                // not call createChat afterwards.
                ImMessageBean imMessage = AppCache.getInstance().getImMessage();
                if (imMessage != null && !TextUtils.isEmpty(imMessage.getImSig()))
                    ImLoginManager.getInstance().login(imMessage.getUserId(), imMessage.getImSig());
            }

            @Override
            public void onSuccess() {
                // Creates the service chat only once the messaging login has succeeded.
                presenter.createChat();
            }
        });
    }


    @Override
    public void onChatCreated(String value) {
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value="+"banner=>>"+ AesUtils.decrypt(AppConstants.signKey, value));
        // The reply is decrypted with AppConstants.signKey and then parsed as JSON into a
        // CreateGroupImBean; a reply that parses to nothing gives null.
        CreateGroupImBean createGroupImBean = com.blankj.utilcode.util.GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), CreateGroupImBean.class);
        // No bean means no service group, so a "busy" dialog is shown whose right button closes it
        // and dials the service number from resources.
        if (createGroupImBean == null) {
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.setTitle("在线客服忙碌中");
            confirmDialog.setContent("您也可以选择电话联系");
            confirmDialog.setLeftText("稍后再试");
            confirmDialog.setRightText("电话联系");
            confirmDialog.setOnRightClickListener(view -> {
                confirmDialog.dismiss();
                PhoneUtils.call(StringUtils.getString(R.string.public_service_number));
            });
            confirmDialog.show();
            return;
        }
        // Only a non-empty group id opens a chat. An empty or null id falls through to the same
        // busy dialog below.
        if (!TextUtils.isEmpty(createGroupImBean.getGroupId())) {
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
            chatInfo.setId(createGroupImBean.getGroupId());
            chatInfo.setChatName(createGroupImBean.getGroupName());
            Intent intent = new Intent();
            // Starts ChatActivity by class name against the application context.
            // FLAG_ACTIVITY_NEW_TASK goes with that application-level launch.
            intent.setClassName(Utils.getApp(),"com.st.main.view.activity.ChatActivity");
            intent.putExtra("chatInfo", chatInfo);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            return;
        }
        // Reached when the bean parsed but carried no group id; the dialog matches the null-bean
        // case above.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("在线客服忙碌中");
        confirmDialog.setContent("您也可以选择电话联系");
        confirmDialog.setLeftText("稍后再试");
        confirmDialog.setRightText("电话联系");
        confirmDialog.setOnRightClickListener(view -> {
            confirmDialog.dismiss();
            PhoneUtils.call(StringUtils.getString(R.string.public_service_number));
        });
        confirmDialog.show();
    }

    private void openChat(View view, int position, ConversationInfo conversationInfo) {
        // Storage, then audio recording, then camera are requested one after another, each only
        // after the one before is granted. A denial at any step ends the chain silently and no
        // chat opens.
        PermissionHelper.request(this, new String[][]{{Manifest.permission.WRITE_EXTERNAL_STORAGE}, {"存储空间"}}, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                PermissionHelper.request(OnLineMessageActivity.this, new String[][]{{Manifest.permission.RECORD_AUDIO}, {"录制音频"}}, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PermissionHelper.request(OnLineMessageActivity.this, new String[][]{{Manifest.permission.CAMERA}, {"照相机"}}, new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Groups whose id contains AppConstants.groupKeyPrefix are service
                                // groups. Instead of opening them directly, the presenter is asked
                                // to create the chat again. Any other group, and any one-to-one
                                // conversation, opens the chat screen at once.
                                if (conversationInfo.isGroup()) {
                                    if (!conversationInfo.getId().contains(AppConstants.groupKeyPrefix)) {
                                        ChatInfo chatInfo = new ChatInfo();
                                        // In this branch isGroup() is already true, so the type is
                                        // always the group type.
                                        chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
                                        chatInfo.setId(conversationInfo.getId() + "");
                                        chatInfo.setChatName(conversationInfo.getTitle());
                                        ARouter.getInstance().build("/main/chatActivity")
                                                .withSerializable("chatInfo", chatInfo)
                                                .navigation();
                                    }else {
                                        // The new group comes back through onChatCreated.
                                        presenter.createChat();
                                    }
                                } else {
                                    ChatInfo chatInfo = new ChatInfo();
                                    // In this branch isGroup() is false, so the type is always the
                                    // one-to-one type.
                                    chatInfo.setType(conversationInfo.isGroup() ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C);
                                    chatInfo.setId(conversationInfo.getId() + "");
                                    chatInfo.setChatName(conversationInfo.getTitle());
                                    ARouter.getInstance().build("/main/chatActivity")
                                            .withSerializable("chatInfo", chatInfo)
                                            .navigation();
                                }
                            }

                            @Override
                            public void onDenied() {

                            }

                            @Override
                            public void onDeniedForever() {

                            }
                        }, true);
                    }

                    @Override
                    public void onDenied() {

                    }

                    @Override
                    public void onDeniedForever() {

                    }
                }, true);
            }

            @Override
            public void onDenied() {

            }

            @Override
            public void onDeniedForever() {

            }
        }, true);

    }

    /**
     * 长按弹出会话菜单
     */
    private void showConversationMenu(ConversationListLayout conversationListLayout, View view, int position, ConversationInfo conversationInfo) {
        // The menu always has two entries. Index 0 is pin or unpin, depending on whether the item
        // is pinned now, and index 1 is delete. onConversationMenuSelected relies on these
        // indices.
        List<String> menus = new ArrayList<>();
        String[] menuArray;
        menus.add(conversationInfo.isTop() ? "取消置顶" : "置顶");
        menus.add("删除");
        menuArray = new String[menus.size()];
        menuArray = menus.toArray(menuArray);

        // Shows a bottom list with no title; the chosen index and its text are passed on along
        // with the item and its position.
        new com.lxj.xpopup.XPopup.Builder(context).asBottomList("", menuArray, (which, text) -> {
            // 处理菜单点击事件
            onConversationMenuSelected(conversationInfo, position, conversationListLayout, which, text);
        }).show();
    }

    /**
     * 处理用户选中菜单的不同选项，置顶、删除不同状态处理
     */
    private void onConversationMenuSelected(ConversationInfo conversationInfo, int position, ConversationListLayout conversationListLayout, int which, String text) {
        // Index 0 goes to the layout's setConversationTop, and the result is ignored in both
        // callbacks.
        if (which == 0) {
            binding.conversationLayout.setConversationTop(conversationInfo, new IUIKitCallBack() {
                @Override
                public void onError(String module, int errCode, String errMsg) {
                }

                @Override
                public void onSuccess(Object data) {

                }
            });
        } else if (which == 1) {
            // Delete removes the item at its position. The adapter count is read right after the
            // call, so deleting the only remaining item (count 1 to 0) shows the empty view.
            binding.conversationLayout.deleteConversation(position, conversationInfo);
            if (conversationListLayout.getAdapter().getItemCount() == 0) {
                emptyBinding.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyBinding.emptyLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads from sequence 0 on every resume, so the list and the empty view are refreshed
        // after returning from a chat. Load errors leave the empty view as it was.
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
            @Override
            public void onSuccess(ConversationProvider conversationProvider, boolean isFinished, long nextSeq) {
                // The empty view shows only when the loaded data source holds zero conversations.
                if (conversationProvider.getDataSource().size() == 0) {
                    emptyBinding.emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyBinding.emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String source, int errorCode, String errorTip) {

            }
        });
    }
}
