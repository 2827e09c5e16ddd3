package com.st.main.view.activity;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.st.main.R;
import com.st.main.databinding.MainActivityChatBinding;
import com.st.publiclib.base.BaseActivity;
import com.st.publiclib.bean.response.common.CustomerServiceBean;
import com.st.publiclib.bean.response.order.DialBean;
import com.st.publiclib.utils.PermissionUtils;
import com.st.publiclib.view.adapter.CustomQuestionMessageAdapter;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.api.MainComponentImpl;
import app.base.network.ActivityComponent;
import app.config.AppConstants;
import app.presenter.GroupPresenter;
import app.ui.contract.GroupView;
import app.util.AesUtils;

/**
 * 聊天界面: the C2C or group conversation of the "chatInfo" extra, shown by ChatFragment. A chat
 * with customer service (a group named with AppConstants.groupKeyPrefix) also offers the smart
 * reply questions and the switch to a human agent, and is ended on the server when left.
 */
@Route(path = "/main/chatActivity")
public class ChatActivity extends BaseActivity<MainActivityChatBinding> implements GroupView {

    @Inject
    public GroupPresenter presenter;

    public ChatInfo chatInfo;

    public List<CustomerServiceBean> questions = new ArrayList<>();

    public CustomQuestionMessageAdapter questionAdapter;

    @Override
    public MainActivityChatBinding inflateBinding() {
        return MainActivityChatBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        MainComponentImpl.builder().appModule(activityComponent).build().injectChatActivity(this);
        presenter.attach(this, this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        titleBar.setTitle(chatInfo.getChatName());
        if (savedInstanceState == null) {
            Postcard postcard = ARouter.getInstance().build("/main/chatFragment").withSerializable("chatInfo", chatInfo);
            Fragment chatFragment = (Fragment) postcard.navigation();
            // ARouter 1.5 hands its extras only to support-library fragments
            chatFragment.setArguments(postcard.getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.chatContent, chatFragment).commitAllowingStateLoss();
        }
        if (isServiceChat()) {
            titleBar.getRightCtv().setText("转人工");
            questionAdapter = new CustomQuestionMessageAdapter(com.st.publiclib.R.layout.public_adapter_custom_question, questions);
            binding.questionRv.setLayoutManager(new LinearLayoutManager(this));
            binding.questionRv.setAdapter(questionAdapter);
            // An empty question asks for the first questions to offer.
            presenter.replyQuestion(chatInfo.getId(), "", 0);
        }
    }

    public boolean isServiceChat() {
        return chatInfo.getType() == V2TIMConversation.V2TIM_GROUP && chatInfo.getId().contains(AppConstants.groupKeyPrefix);
    }

    @Override
    public void setListener() {
        if (questionAdapter == null) {
            return;
        }
        titleBar.getRightCtv().setOnClickListener(view -> presenter.loadHumanService(chatInfo.getId()));
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            CustomerServiceBean question = questions.get(position);
            presenter.replyQuestion(chatInfo.getId(), question.getQuestion(), question.getReplyId());
        });
    }

    /**
     * The customer's number, fetched by ChatFragment for an order under way ("10073"): the title
     * bar's right button calls it, as the order list does.
     */
    public void bus1(DialBean dialBean) {
        titleBar.getRightCtv().setText("拨打电话");
        titleBar.getRightCtv().setOnClickListener(view -> PermissionUtils.requestPermissions(this, new String[][]{{Manifest.permission.CALL_PHONE}, {"拨打电话"}}, () -> {
            if (!TextUtils.isEmpty(dialBean.getValue())) {
                PhoneUtils.call(dialBean.getValue());
            }
        }, true));
    }

    /**
     * A human agent takes over: the questions are no longer offered.
     */
    @Override
    public void showHumanService(String value) {
        binding.questionRv.setVisibility(View.GONE);
        titleBar.getRightCtv().setVisibility(View.GONE);
        ToastUtils.showShort("已为您转接人工客服，请稍候");
    }

    /**
     * The questions to offer next (a JSON list of CustomerServiceBean); none hides the list.
     */
    @Override
    public void showReply(String value) {
        List<CustomerServiceBean> reply = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, value), GsonUtils.getListType(CustomerServiceBean.class));
        questions.clear();
        if (reply != null) {
            questions.addAll(reply);
        }
        questionAdapter.notifyDataSetChanged();
        binding.questionRv.setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The service chat is over on the server, so the screen closes.
     */
    @Override
    public void showDestroyChatResult(String value) {
        finish();
    }

    /**
     * Leaving a service chat ends it on the server first; a failure shows its message and keeps
     * the chat open.
     */
    @Override
    public void handleBackAction() {
        if (questionAdapter != null) {
            presenter.destroyChat(chatInfo.getId());
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackAction();
    }
}
