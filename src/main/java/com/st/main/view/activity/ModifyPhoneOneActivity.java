/*
 * Shows the first step of changing the account's secure phone number, displaying the current
 * number and moving on to the second step. The number comes from the cached login info, formatted
 * with main_text_45. The next button routes to the step-two activity and finishes this one, so
 * going back from step two does not return here. No presenter is injected, so
 * setupActivityComponent is left empty.
 */
package com.st.main.view.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import app.base.network.ActivityComponent;
import app.storage.AppCache;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.st.main.R;
import com.st.main.databinding.MainActivityModifyPhoneOneBinding;
import com.st.publiclib.base.BaseActivity;

/**
 *  修改安全手机步骤1界面
 */
@Route(path = "/main/modifyPhoneOneActivity")
public class ModifyPhoneOneActivity extends BaseActivity<MainActivityModifyPhoneOneBinding> {

	@Override
	public MainActivityModifyPhoneOneBinding getViewBinding() {
		return MainActivityModifyPhoneOneBinding.inflate(getLayoutInflater());
	}

	@Override
	public void setupActivityComponent(ActivityComponent activityComponent) {

	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// Needs cached login info that includes a user, because the phone number is read through
		// getLoginInfo().getUser().
		binding.phoneText.setText(StringUtils.getString(R.string.main_text_45, AppCache.getInstance().getLoginInfo().getUser().getPhone()));
	}

	@Override
	public void setListener() {
		binding.nextButton.setOnClickListener(this::onNextClick);
	}

	private void onNextClick(View view) {
		ARouter.getInstance().build("/main/modifyPhoneTwoActivity").navigation();
		// Finishing right after the navigation call takes this step off the back stack.
		finish();
	}
}
