/*
 * Runs the reset-password screen, where a user verifies a phone number with an SMS code and sets a
 * new password. setupActivityComponent injects the presenter and attaches this view. setListener
 * then wires the send-code, two eye and submit controls. Sending a code validates the phone,
 * starts a 59-count label countdown and asks the presenter to send the code. Submitting checks
 * every field in a fixed order, shows a loading dialog and calls presenter.resetPassword. The
 * onResetSuccess callback closes the dialog, shows a toast and finishes the activity.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;

import javax.inject.Inject;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import app.base.network.ActivityComponent;
import com.app.common.util.CountdownUtils;
import app.ui.contract.ResetPasswordView;
import app.api.MainComponentImpl;
import app.presenter.ResetPasswordPresenter;
import com.st.ui.widget.dialog.loading.LoadingDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.st.main.R;
import com.st.main.databinding.MainActivityFindPasswordBinding;
import com.st.publiclib.base.BaseActivity;

/**
 *  找回密码
 */
@Route(path = "/main/FindPasswordActivity")
public class FindPasswordActivity extends BaseActivity<MainActivityFindPasswordBinding> implements ResetPasswordView {

	/**
	 * Filled by injectFindPasswordActivity in setupActivityComponent, so it stays null until that
	 * method has run.
	 */
	@Inject
	public ResetPasswordPresenter presenter;

	@Override
	public void initView(Bundle savedInstanceState) {
		// The hint is rendered from HTML so the 6-16 character rule appears in smaller text after
		// the main prompt.
		binding.newPasswordEdit.setHint(Html.fromHtml("请输入新密码<font color=''><small>(6-16个字符，区分大小写)</small></font>"));
	}

	@Override
	public void setListener() {
		binding.sendCodeText.setOnClickListener(this::onSendCodeClick);
		binding.newPasswordEye.setOnClickListener(this::toggleNewPasswordVisibility);
		binding.confirmPasswordEye.setOnClickListener(this::toggleConfirmPasswordVisibility);
		binding.submitButton.setOnClickListener(this::submitNewPassword);
	}

	private void onSendCodeClick(View view) {
		// The phone field must pass RegexUtils.isMobileExact before anything is sent.
		if (RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
			// 手机号有效，且不在倒计时中时发送验证码
			if (binding.sendCodeText.getText().toString().trim().contains("获取验证码") || binding.sendCodeText.getText().toString().trim().contains("重新发送")) {
				// A new countdown and code request start only when the label shows one of the two
				// phrases above. While the tick text is showing, taps are ignored.
				startCountdown();
			}
		} else {
			// 手机号无效，提示输入正确的手机号
			ToastUtils.showLong("请输入正确的手机号");
		}
	}

	private void toggleNewPasswordVisibility(View view) {

		// Only the exact visible-password type counts as visible. Any other type, including a
		// plain password type, falls to the else branch and becomes visible.
		if (binding.newPasswordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) { //可见状态
			binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			binding.newPasswordEye.setImageResource(R.drawable.main_psw_close);
		} else {
			binding.newPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			binding.newPasswordEye.setImageResource(R.drawable.main_psw_open);
		}
		// Changing the input type moves the cursor, so it is put back at the end of the typed
		// text.
		binding.newPasswordEdit.setSelection(binding.newPasswordEdit.getText().length());
	}

	private void toggleConfirmPasswordVisibility(View view) {
		// Same toggle as the new-password field, applied to the confirm field and its eye icon.
		if (binding.confirmPasswordEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) { //可见状态
			binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			binding.confirmPasswordEye.setImageResource(R.drawable.main_psw_close);
		} else {
			binding.confirmPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			binding.confirmPasswordEye.setImageResource(R.drawable.main_psw_open);
		}
		binding.confirmPasswordEdit.setSelection(binding.confirmPasswordEdit.getText().length());
	}
	public final void startCountdown() {
		// The countdown is tied to the activity's DESTROY event, so it stops when the screen is
		// destroyed. It starts from 59.
		CountdownUtils.getInstance().start(this, com.trello.rxlifecycle2.android.ActivityEvent.DESTROY, 59, new CountdownUtils.Callback() {
			@Override
			public void onTick(Long seconds) {
				// Each tick writes the remaining count into the main_text_17 format. The label
				// then no longer matches the phrases checked in onSendCodeClick.
				binding.sendCodeText.setText(String.format(StringUtils.getString(R.string.main_text_17), seconds));
			}

			@Override
			public void onComplete() {
				// On completion the label becomes public_text_4. Whether a new request can be sent
				// depends on that text containing one of the two checked phrases.
				binding.sendCodeText.setText(StringUtils.getString(R.string.public_text_4));
			}
		});
		// The request goes out after the countdown has started, so the label is locked even if
		// sending fails.
		presenter.sendCode(binding.phoneEdit.getText().toString().trim());
	}
	private void submitNewPassword(View view) {

		// The checks run in order and stop at the first failure with a toast. For example, phone
		// valid, code "1234", new "abcdef", confirm "abcdeg" passes both length checks but stops
		// at the equality check.
		if (StringUtils.isEmpty(binding.phoneEdit.getText())) {
			ToastUtils.showShort("请输入手机号码");
			return;
		}
		if(!RegexUtils.isMobileExact(binding.phoneEdit.getText())) {
			ToastUtils.showLong("请输入正确的手机号");
			return;
		}
		if (binding.codeEdit.getText().toString().length() == 0) {
			ToastUtils.showLong("请输入验证码");
			return;
		}
		// Only the 6-character minimum is enforced here; the 16-character limit in the hint is not
		// checked.
		if (binding.newPasswordEdit.getText().toString().length() < 6) {
			ToastUtils.showLong("请输入正确的新密码");
			return;
		}
		if (binding.confirmPasswordEdit.getText().toString().length() < 6) {
			ToastUtils.showLong("请输入正确的确定新密码");
			return;
		}
		// The comparison is exact and case-sensitive, which matches the hint's note that case
		// matters.
		if (!binding.newPasswordEdit.getText().toString().equals(binding.confirmPasswordEdit.getText().toString())) {
			ToastUtils.showShort("输入的新密码不一致");
			return;
		}
		// Style 1 is passed to the loading dialog builder, and the dialog is stored in the
		// inherited loadingDialog field.
		LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
		builder.setStyle(1);
		loadingDialog = builder.create();
		loadingDialog.show();
		// The dialog opened above is closed in onResetSuccess.
		presenter.resetPassword(binding.phoneEdit.getText().toString(),binding.newPasswordEdit.getText().toString(),binding.codeEdit.getText().toString());
	}

	@Override
	public void onResetSuccess(String data) {
		// The dialog is dismissed only if it exists and is still showing.
		if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
		ToastUtils.showLong("操作成功");
		finish();
	}

	@Override
	public void setupActivityComponent(ActivityComponent activityComponent) {
		// Injection must come before attach, because attach is called on the injected presenter.
		MainComponentImpl.builder().appModule(activityComponent).build().injectFindPasswordActivity(this);
		this.presenter.attach(this,this);
	}

	@Override
	public MainActivityFindPasswordBinding getViewBinding() {
		return MainActivityFindPasswordBinding.inflate(getLayoutInflater());
	}
}
