/*
 * Declares the members-injection entry points for the main module's screens: 20 methods, 13 for
 * activities and 7 for fragments. Each one takes a screen that already exists and fills its
 * injected fields in place. MainComponentImpl implements every method the same way: it builds a
 * presenter, gives that presenter an ApiService, then hands it to the screen. The interface
 * carries @ActivityScope, the same scope as ScopedComponentModule.provideApiService, so each
 * component instance keeps one ApiService for its lifetime.
 */
package app.api;

import com.st.main.view.activity.AddAndModifyServiceAddressActivity;
import com.st.main.view.activity.ApplyUnsealActivity;
import com.st.main.view.activity.ChatActivity;
import com.st.main.view.activity.ConfirmServiceAddressActivity;
import com.st.main.view.activity.FindPasswordActivity;
import com.st.main.view.activity.MainActivity;
import com.st.main.view.activity.OnLineMessageActivity;
import com.st.main.view.activity.PhoneLoginActivity;
import com.st.main.view.activity.RegisterActivity;
import com.st.main.view.activity.SelectCityActivity;
import com.st.main.view.activity.ServiceAddressActivity;
import com.st.main.view.activity.SplashActivity;
import com.st.main.view.activity.WebViewActivity;
import com.st.main.view.fragment.ChatFragment;
import com.st.main.view.fragment.HomeFragment;
import com.st.main.view.fragment.MessageFragment;
import com.st.main.view.fragment.MineFragment;
import com.st.main.view.fragment.OrderFragment;
import com.st.main.view.fragment.OrderListFragment;
import com.st.main.view.fragment.TypeFragment;
import com.st.publiclib.bean.dagger.ActivityScope;

@ActivityScope
public interface MainComponent {

    void injectMineFragment(MineFragment mineFragment);

    /**
     * In MainComponentImpl, OrderFragment receives an EmptyPresenter, while OrderListFragment
     * below receives a WorkOrderPresenter.
     */
    void injectOrderFragment(OrderFragment orderFragment);

    /**
     * ChatFragment receives a ChatPresenter, whereas injectChatActivity gives ChatActivity a
     * GroupPresenter.
     */
    void injectChatFragment(ChatFragment chatFragment);

    void injectOrderListFragment(OrderListFragment orderListFragment);

    void injectMessageFragment(MessageFragment messageFragment);

    /**
     * MainComponentImpl supplies a MainPresenter here.
     */
    void injectMainActivity(MainActivity mainActivity);

    /**
     * HomeFragment receives a LocationPresenter, and TypeFragment a ServiceTimePresenter.
     */
    void injectHomeFragment(HomeFragment homeFragment);

    void injectTypeFragment(TypeFragment typeFragment);

    /**
     * MainComponentImpl supplies a RegisterPresenter here, and a ResetPasswordPresenter to
     * FindPasswordActivity.
     */
    void injectRegisterActivity(RegisterActivity registerActivity);

    void injectPhoneLoginActivity(PhoneLoginActivity phoneLoginActivity);

    /**
     * SplashActivity receives a PlaceholderPresenter, and ApplyUnsealActivity a
     * MediaUploadPresenter.
     */
    void injectSplashActivity(SplashActivity splashActivity);

    void injectApplyUnsealActivity(ApplyUnsealActivity applyUnsealActivity);

    void injectChatActivity(ChatActivity chatActivity);

    void injectAddAndModifyServiceAddressActivity(AddAndModifyServiceAddressActivity addAddressActivity);

    void injectServiceAddressActivity(ServiceAddressActivity serviceAddressActivity);

    void injectFindPasswordActivity(FindPasswordActivity findPasswordActivity);

    void injectSelectCityActivity(SelectCityActivity selectCityActivity);

    void injectWebViewActivity(WebViewActivity webViewActivity);

    /**
     * ConfirmServiceAddressActivity receives a CityPresenter through
     * ConfirmAddressActivityInjector, not the ServiceAddressPresenter that ServiceAddressActivity
     * gets.
     */
    void injectConfirmServiceAddressActivity(ConfirmServiceAddressActivity confirmServiceAddressActivity);
    void injectOnLineMessageActivity(OnLineMessageActivity onLineMessageActivity);

}
