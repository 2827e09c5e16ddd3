/*
 * Technician sign-up screen that sends the phone number, SMS code and password to
 * RegisterPresenter. Sending a code starts a 59-step countdown on the send button, and the
 * button's label also serves as the flag for whether a code can be sent. Registering validates the
 * form locally, shows a loading dialog and waits for onRegisterSuccess to close it and the screen.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;

import javax.inject.Inject;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import app.api.MainComponentImpl;
import app.base.network.ActivityComponent;
import com.app.common.util.CountdownUtils;
import app.ui.contract.RegisterView;
import app.presenter.RegisterPresenter;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.st.main.R;
import com.st.main.databinding.MainActivityRegisterBinding;
import com.st.publiclib.base.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 *  注册技师账号
 */
@Route(path = "/main/RegisterActivity")
public class RegisterActivity extends BaseActivity<MainActivityRegisterBinding> implements RegisterView {

	/**
	 * Null until setupActivityComponent runs the injection.
	 */
	@Inject
	public RegisterPresenter presenter;

	@Override
	public void initView(Bundle savedInstanceState) {
		// Html.fromHtml renders the part inside the small tags at a smaller size within the hint.
		binding.passwordEdit.setHint(Html.fromHtml("请设置密码<font color=''><small>(6-16个字符，区分大小写)</small></font>"));
	}

	@Override
	public void setListener() {
		binding.sendCodeText.setOnClickListener(this::onSendCodeClick);
		binding.passwordEye.setOnClickListener(this::togglePasswordVisibility);
		binding.submitButton.setOnClickListener(this::submitRegister);
	}

	private void onSendCodeClick(View view) {
		// The number must pass RegexUtils' exact mobile check before any code is requested;
		// otherwise only a toast is shown.
		if (RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
			// 手机号有效，且不在倒计时中时发送验证码
			if (binding.sendCodeText.getText().toString().trim().contains("获取验证码") || binding.sendCodeText.getText().toString().trim().contains("重新发送")) {
				// The label holds one of those two texts only when no countdown is running,
				// because onTick replaces it with the count; a tap during the countdown does
				// nothing.
				startCountdown();
			}
		} else {
			ToastUtils.showLong("请输入正确的手机号");
		}
	}

	private void togglePasswordVisibility(View view) {
		// Any input type other than visible text-password is treated as hidden and switched to
		// visible.
		if (binding.passwordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) { //可见状态
			binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			binding.passwordEye.setImageResource(R.drawable.main_psw_close);
		} else {
			binding.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			binding.passwordEye.setImageResource(R.drawable.main_psw_open);
		}
		// Puts the cursor after the last character once the input type has changed.
		binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
	}

	public final void startCountdown() {
		// The countdown starts before the code request is sent, so the button is locked even if
		// the request fails.
		CountdownUtils.getInstance().start(this, ActivityEvent.DESTROY, 59, new CountdownUtils.Callback() {
			@Override
			public void onTick(Long seconds) {
				// Each tick formats the count into main_text_17, replacing the send texts so
				// further taps are ignored.
				binding.sendCodeText.setText(String.format(StringUtils.getString(R.string.main_text_17), seconds));
			}

			@Override
			public void onComplete() {
				// public_text_4 must contain one of the two texts onSendCodeClick checks, or the
				// button stays locked after the first countdown.
				binding.sendCodeText.setText(StringUtils.getString(R.string.public_text_4));
			}
		});
		presenter.sendCode(binding.phoneEdit.getText().toString().trim());
	}

	private void submitRegister(View view) {
		if (StringUtils.isEmpty(binding.phoneEdit.getText())) {
			ToastUtils.showShort("请输入手机号码");
			return;
		}
		if (!RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
			ToastUtils.showLong("请输入正确的手机号");
			return;
		}
		// The code is checked only for emptiness; the password needs at least 6 characters and has
		// no upper limit here.
		if (binding.codeEdit.getText().toString().length() == 0) {
			ToastUtils.showLong("请输入验证码");
			return;
		}
		if (binding.passwordEdit.getText().toString().length() < 6) {
			ToastUtils.showLong("请输入正确的密码");
			return;
		}
		LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
		builder.setStyle(1);
		loadingDialog = builder.create();
		loadingDialog.show();
		// The dialog opened above is closed in onRegisterSuccess, or by a failed call.
		presenter.register(binding.phoneEdit.getText().toString(), binding.passwordEdit.getText().toString(), binding.codeEdit.getText().toString());
	}

	@Override
	public void onRegisterSuccess(String data) {
		if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
		ToastUtils.showLong("注册成功");
		finish();
	}

	@Override
	public void setupActivityComponent(ActivityComponent activityComponent) {
		// Builds the component and injects presenter; attach has to come after, since presenter is
		// null before that.
		MainComponentImpl.builder().appModule(activityComponent).build().injectRegisterActivity(this);
		this.presenter.attach(this, this);
	}

	@Override
	public MainActivityRegisterBinding getViewBinding() {
		return MainActivityRegisterBinding.inflate(getLayoutInflater());
	}
}
