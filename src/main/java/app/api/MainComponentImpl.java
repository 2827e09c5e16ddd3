/*
 * Builds presenters for the main module's screens and injects them into those screens,
 * implementing MainComponent. A caller gets an instance through builder(), supplying an
 * ActivityComponent whose retrofit() is the only source of Retrofit. initialize then chains an
 * AppComponentProvider into a ScopedComponentFactory wrapped in DoubleCheck. Each public injectXxx
 * call goes to an injectXxx2 helper, which calls a provideXxx method that obtains a presenter,
 * sets its ApiService through injectXxxPresenter, and passes it to the screen's injector. The
 * memoized ApiService is the only state shared between injections.
 */
package app.api;

import app.base.network.ActivityComponent;
import app.presenter.AddAddressPresenterInjector;
import app.presenter.ChatPresenter;
import app.presenter.ChatPresenterInjector;
import app.presenter.ChatPresenterProvider;
import app.presenter.CityPresenter;
import app.presenter.CityPresenterInjector;
import app.presenter.CityPresenterProvider;
import app.presenter.ServiceAddressPresenter;
import app.presenter.GroupPresenterInjector;
import app.presenter.ServiceAddressPresenterProvider;
import app.presenter.EmptyPresenter;
import app.presenter.EmptyPresenterInjector;
import app.presenter.EmptyPresenterProvider;
import app.presenter.AddAddressPresenter;
import app.presenter.AddAddressPresenterProvider;
import app.presenter.GroupPresenter;
import app.presenter.OpenAreaPresenterInjector;
import app.presenter.GroupPresenterProvider;
import app.presenter.MinePresenter;
import app.presenter.MinePresenterInjector;
import app.presenter.MinePresenterProvider;
import app.presenter.OpenAreaPresenter;
import app.presenter.LocationPresenterInjector;
import app.presenter.OpenAreaPresenterProvider;
import app.presenter.LocationPresenter;
import app.presenter.RegisterPresenterInjector;
import app.presenter.LocationPresenterProvider;
import app.presenter.LoginPresenter;
import app.presenter.LoginPresenterProvider;
import app.presenter.MediaUploadPresenter;
import app.presenter.MediaUploadPresenterProvider;
import app.presenter.OnlineMessagePresenter;
import app.presenter.PlaceholderPresenter;
import app.presenter.PlaceholderPresenterProvider;
import app.presenter.PlaceholderPresenterInjector;
import app.presenter.MediaUploadPresenterInjector;
import app.presenter.CustomerPresenter;
import app.presenter.CustomerPresenterInjector;
import app.presenter.CustomerPresenterProvider;
import app.presenter.MainPresenter;
import app.presenter.ServiceAddressPresenterInjector;
import app.presenter.MainPresenterInjector;
import app.presenter.MainPresenterProvider;
import app.presenter.ResetPasswordPresenter;
import app.presenter.LoginPresenterInjector;
import app.presenter.ResetPasswordPresenterProvider;
import app.presenter.RegisterPresenter;
import app.presenter.ResetPasswordPresenterInjector;
import app.presenter.RegisterPresenterProvider;
import app.presenter.ServiceTimePresenter;
import app.presenter.ServiceTimePresenterInjector;
import app.presenter.ServiceTimePresenterProvider;
import app.presenter.OnlineMessagePresenterInjector;
import app.presenter.OnlineMessagePresenterProvider;
import app.presenter.WebPresenter;
import app.presenter.WebPresenterInjector;
import app.presenter.WebPresenterProvider;
import app.presenter.WorkOrderPresenter;
import app.presenter.WorkOrderPresenterInjector;
import app.presenter.WorkOrderPresenterProvider;
import app.injector.AddAddressActivityInjector;
import app.injector.ApplyUnsealActivityInjector;
import app.injector.ChatActivityInjector;
import app.injector.ConfirmAddressActivityInjector;
import app.injector.FindPasswordActivityInjector;
import app.injector.MainActivityInjector;
import app.injector.OnLineMessageActivityInjector;
import app.injector.PhoneLoginActivityInjector;
import app.injector.RegisterActivityInjector;
import app.injector.SelectCityActivityInjector;
import app.injector.ServiceAddressActivityInjector;
import app.injector.SplashActivityInjector;
import app.injector.WebViewActivityInjector;
import app.main.ui.injection.ChatFragmentInjector;
import app.main.ui.injection.HomeFragmentInjector;
import app.main.ui.injection.MessageFragmentInjector;
import app.main.ui.injection.MineFragmentInjector;
import app.main.ui.injection.OrderFragmentInjector;
import app.main.ui.injection.OrderListFragmentInjector;
import app.main.ui.injection.TypeFragmentInjector;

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

import retrofit2.Retrofit;

/**
 * Wires every screen listed in MainComponent to its presenter. Each presenter is built fresh for
 * each injection and receives the ApiService from apiServiceProvider. This class keeps no
 * reference to any presenter it hands out.
 */
public final class MainComponentImpl implements MainComponent {
    /**
     * Set in initialize before apiServiceProvider is built, because the scoped factory stores
     * this reference.
     */
    public javax.inject.Provider<Retrofit> retrofitProvider;

    /**
     * DoubleCheck memoizes this provider: the first get() builds the ApiService, and every later
     * get() on this instance returns that same object. Example: injecting MainActivity and then
     * MineFragment from one component gives two presenters but only one ApiService, created during
     * the MainActivity injection.
     */
    public javax.inject.Provider<ApiService> apiServiceProvider;

    /**
     * Runs initialize at once, so both providers are set before any inject method can be called.
     * builder() is the path that checks appModuleParam for null; calling this constructor directly
     * skips that check.
     */
    public MainComponentImpl(ScopedComponentModule scopedComponentModuleParam, ActivityComponent appModuleParam) {
        initialize(scopedComponentModuleParam, appModuleParam);

    }

    /**
     * Collects the inputs for MainComponentImpl. Only appModule has a setter method.
     */
    public static final class Builder {
        /**
         * Public and without a setter. When left null, build() fills it with a new
         * ScopedComponentModule, and later builds from the same builder reuse that one.
         */
        public ScopedComponentModule scopedComponentModule;

        /**
         * Required: it is set through appModule(...) and checked in build().
         */
        public ActivityComponent appModule;

        public Builder() {
        }

        /**
         * Rejects null right away through checkNotNull. Without this check, a null would only fail
         * later, inside AppComponentProvider.get at the first apiServiceProvider.get(). Returns
         * this so calls can be chained.
         */
        public Builder appModule(ActivityComponent appModuleParam) {
            dagger.internal.Preconditions.checkNotNull(appModuleParam);
            this.appModule = appModuleParam;
            return this;
        }

        /**
         * Can be called more than once. Each call creates a separate MainComponentImpl with its
         * own DoubleCheck, and therefore its own ApiService, while sharing the same module and
         * appModule.
         */
        public MainComponent build() {
            // ScopedComponentModule holds no state and takes no constructor arguments, so a
            // default one is created when none was given.
            if (scopedComponentModule == null) {
                this.scopedComponentModule = new ScopedComponentModule();
            }
            // Throws when appModule(...) was never called, since without it there is no source of
            // Retrofit.
            dagger.internal.Preconditions.checkBuilderRequirement(appModule, ActivityComponent.class);
            return new MainComponentImpl(scopedComponentModule, appModule);
        }
    }

    /**
     * Typical use is builder().appModule(component).build(), which returns a MainComponent ready
     * for injection.
     */
    public static Builder builder() {
        return new MainComponentImpl.Builder();
    }

    /**
     * Order matters. retrofitProvider must be assigned first because
     * ScopedComponentFactory.create stores the value passed in. Swapping the two lines would leave
     * the factory holding null.
     */
    public final void initialize(final ScopedComponentModule scopedComponentModuleParam, final ActivityComponent appModuleParam) {
        // Wraps appModuleParam. Its get() calls retrofit() each time and keeps nothing.
        this.retrofitProvider = new AppComponentProvider(appModuleParam);
        // ScopedComponentFactory builds a new ApiService on every get(). DoubleCheck.provider
        // makes it run only once, on the first apiServiceProvider.get(), and keeps that result.
        // appModuleParam.retrofit() is not called until that first get.
        this.apiServiceProvider = dagger.internal.DoubleCheck.provider(ScopedComponentFactory.create(scopedComponentModuleParam, retrofitProvider));
    }

    /**
     * Like every override below, this only forwards to the matching ...2 helper. The helper
     * returns the instance, but this interface method is void, so the return value is dropped.
     */
    @Override
    public void injectMineFragment(MineFragment fragment) {
        injectMineFragment2(fragment);
    }

    @Override
    public void injectOrderFragment(OrderFragment fragment) {
        injectOrderFragment2(fragment);
    }

    @Override
    public void injectChatFragment(ChatFragment fragment) {
        injectChatFragment2(fragment);
    }

    @Override
    public void injectOrderListFragment(OrderListFragment orderListFragment) {
        injectOrderListFragment2(orderListFragment);
    }

    @Override
    public void injectMessageFragment(MessageFragment messageFragment) {
        injectMessageFragment2(messageFragment);
    }

    @Override
    public void injectOnLineMessageActivity(OnLineMessageActivity activity) {
        injectOnLineMessageActivity2(activity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity webViewActivity) {
        injectWebViewActivity2(webViewActivity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        injectMainActivity2(activity);
    }

    @Override
    public void injectConfirmServiceAddressActivity(ConfirmServiceAddressActivity confirmServiceAddressActivity) {
        injectConfirmServiceAddressActivity2(confirmServiceAddressActivity);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
        injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectSelectCityActivity(SelectCityActivity activity) {
        injectSelectCityActivity2(activity);
    }

    @Override
    public void injectTypeFragment(TypeFragment typeFragment) {
        injectTypeFragment2(typeFragment);
    }

    @Override
    public void injectServiceAddressActivity(ServiceAddressActivity serviceAddressActivity) {
        injectServiceAddressActivity2(serviceAddressActivity);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity registerActivity) {
        injectRegisterActivity2(registerActivity);
    }

    @Override
    public void injectAddAndModifyServiceAddressActivity(AddAndModifyServiceAddressActivity addAndModifyServiceAddressActivity) {
        injectAddAndModifyServiceAddressActivity2(addAndModifyServiceAddressActivity);
    }

    @Override
    public void injectPhoneLoginActivity(PhoneLoginActivity activity) {
        injectPhoneLoginActivity2(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
        injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectApplyUnsealActivity(ApplyUnsealActivity applyUnsealActivity) {
        injectApplyUnsealActivity2(applyUnsealActivity);
    }

    @Override
    public void injectFindPasswordActivity(FindPasswordActivity activity) {
        injectFindPasswordActivity2(activity);
    }

    @Override
    public void injectChatActivity(ChatActivity chatActivity) {
        injectChatActivity2(chatActivity);
    }

    /**
     * Each injectXxxPresenter passes the presenter an ApiService from apiServiceProvider. It
     * returns the same object it was given.
     */
    public final ServiceAddressPresenter injectServiceAddressPresenter(ServiceAddressPresenter serviceAddressPresenter) {
        ServiceAddressPresenterInjector.injectApi(serviceAddressPresenter, apiServiceProvider.get());
        return serviceAddressPresenter;
    }

    public final CustomerPresenter injectCustomerPresenter(CustomerPresenter customerPresenter) {
        CustomerPresenterInjector.injectApi(customerPresenter, apiServiceProvider.get());
        return customerPresenter;
    }

    public final MainPresenter injectMainPresenter(MainPresenter mainPresenter) {
        MainPresenterInjector.injectApi(mainPresenter, apiServiceProvider.get());
        return mainPresenter;
    }


    public final ServiceTimePresenter injectServiceTimePresenter(ServiceTimePresenter serviceTimePresenter) {
        ServiceTimePresenterInjector.injectApi(serviceTimePresenter, apiServiceProvider.get());
        return serviceTimePresenter;
    }

    public final WorkOrderPresenter injectWorkOrderPresenter(WorkOrderPresenter workOrderPresenter) {
        // Calls inject rather than injectApi, as do the City, Web, MediaUpload and Chat injectors.
        // Each of them takes the presenter and the ApiService.
        WorkOrderPresenterInjector.inject(workOrderPresenter, apiServiceProvider.get());
        return workOrderPresenter;
    }

    public final MinePresenter injectMinePresenter(MinePresenter minePresenter) {
        MinePresenterInjector.injectApi(minePresenter, apiServiceProvider.get());
        return minePresenter;
    }

    public final CityPresenter injectCityPresenter(CityPresenter cityPresenter) {
        CityPresenterInjector.inject(cityPresenter, apiServiceProvider.get());
        return cityPresenter;
    }

    public final OpenAreaPresenter injectOpenAreaPresenter(OpenAreaPresenter openAreaPresenter) {
        OpenAreaPresenterInjector.injectApi(openAreaPresenter, apiServiceProvider.get());
        return openAreaPresenter;
    }

    public final WebPresenter injectWebPresenter(WebPresenter webPresenter) {
        WebPresenterInjector.inject(webPresenter, apiServiceProvider.get());
        return webPresenter;
    }

    public final LoginPresenter injectLoginPresenter(LoginPresenter loginPresenter) {
        LoginPresenterInjector.injectApi(loginPresenter, apiServiceProvider.get());
        return loginPresenter;
    }


    public final RegisterPresenter injectRegisterPresenter(RegisterPresenter registerPresenter) {
        RegisterPresenterInjector.injectApi(registerPresenter, apiServiceProvider.get());
        return registerPresenter;
    }

    public final ResetPasswordPresenter injectResetPasswordPresenter(ResetPasswordPresenter resetPasswordPresenter) {
        ResetPasswordPresenterInjector.injectApi(resetPasswordPresenter, apiServiceProvider.get());
        return resetPasswordPresenter;
    }


    public final PlaceholderPresenter injectPlaceholderPresenter(PlaceholderPresenter placeholderPresenter) {
        PlaceholderPresenterInjector.injectApi(placeholderPresenter, apiServiceProvider.get());
        return placeholderPresenter;
    }

    public final EmptyPresenter injectEmptyPresenter(EmptyPresenter emptyPresenter) {
        EmptyPresenterInjector.injectApi(emptyPresenter, apiServiceProvider.get());
        return emptyPresenter;
    }

    public final MediaUploadPresenter injectMediaUploadPresenter(MediaUploadPresenter mediaUploadPresenter) {
        MediaUploadPresenterInjector.inject(mediaUploadPresenter, apiServiceProvider.get());
        return mediaUploadPresenter;
    }

    public final LocationPresenter injectLocationPresenter(LocationPresenter locationPresenter) {

        LocationPresenterInjector.injectApi(locationPresenter, apiServiceProvider.get());

        return locationPresenter;
    }

    public final ChatPresenter injectChatPresenter(ChatPresenter chatPresenter) {
        ChatPresenterInjector.inject(chatPresenter, apiServiceProvider.get());
        return chatPresenter;
    }

    /**
     * Every provideXxx method follows the same order: obtain a presenter from its static Provider
     * class, set its ApiService, then return it. Because of this order, a screen is never handed a
     * presenter whose ApiService is still unset. Each call fetches the ApiService again from
     * apiServiceProvider, which returns the memoized instance.
     */
    public final LoginPresenter provideLoginPresenter() {
        // Trace: provide() supplies the presenter, injectLoginPresenter calls
        // apiServiceProvider.get(), which builds the ApiService if this is the component's first
        // injection, and the presenter then goes back to injectPhoneLoginActivity2.
        LoginPresenter loginPresenter = LoginPresenterProvider.provide();
        injectLoginPresenter(loginPresenter);
        return loginPresenter;
    }

    public final ResetPasswordPresenter provideResetPasswordPresenter() {
        ResetPasswordPresenter resetPasswordPresenter = ResetPasswordPresenterProvider.provide();
        injectResetPasswordPresenter(resetPasswordPresenter);
        return resetPasswordPresenter;
    }

    public final ServiceTimePresenter provideServiceTimePresenter() {
        // ServiceTimePresenterProvider, like MinePresenterProvider and
        // MediaUploadPresenterProvider, exposes createPresenter instead of provide.
        ServiceTimePresenter serviceTimePresenter = ServiceTimePresenterProvider.createPresenter();
        injectServiceTimePresenter(serviceTimePresenter);
        return serviceTimePresenter;
    }

    public final ChatPresenter provideChatPresenter() {
        ChatPresenter chatPresenter = ChatPresenterProvider.provide();
        injectChatPresenter(chatPresenter);
        return chatPresenter;
    }

    public final ServiceAddressPresenter provideServiceAddressPresenter() {
        ServiceAddressPresenter serviceAddressPresenter = ServiceAddressPresenterProvider.provide();
        injectServiceAddressPresenter(serviceAddressPresenter);
        return serviceAddressPresenter;
    }

    public final CityPresenter provideCityPresenter() {
        CityPresenter cityPresenter = CityPresenterProvider.provide();
        injectCityPresenter(cityPresenter);
        return cityPresenter;
    }

    public final WebPresenter provideWebPresenter() {
        WebPresenter webPresenter = WebPresenterProvider.provide();
        injectWebPresenter(webPresenter);
        return webPresenter;
    }

    public final MainPresenter provideMainPresenter() {
        MainPresenter mainPresenter = MainPresenterProvider.provide();
        injectMainPresenter(mainPresenter);
        return mainPresenter;
    }

    public final CustomerPresenter provideCustomerPresenter() {
        CustomerPresenter customerPresenter = CustomerPresenterProvider.provide();
        injectCustomerPresenter(customerPresenter);
        return customerPresenter;
    }

    public final OpenAreaPresenter provideOpenAreaPresenter() {
        OpenAreaPresenter openAreaPresenter = OpenAreaPresenterProvider.provide();
        injectOpenAreaPresenter(openAreaPresenter);
        return openAreaPresenter;
    }

    public final WorkOrderPresenter provideWorkOrderPresenter() {
        WorkOrderPresenter workOrderPresenter = WorkOrderPresenterProvider.provide();
        injectWorkOrderPresenter(workOrderPresenter);
        return workOrderPresenter;
    }

    /**
     * The matching injectOnlineMessagePresenter is declared further down, next to the screen
     * helpers.
     */
    public final OnlineMessagePresenter provideOnlineMessagePresenter() {
        OnlineMessagePresenter onlineMessagePresenter = OnlineMessagePresenterProvider.provide();
        injectOnlineMessagePresenter(onlineMessagePresenter);
        return onlineMessagePresenter;
    }

    public final MinePresenter provideMinePresenter() {
        MinePresenter minePresenter = MinePresenterProvider.createPresenter();
        injectMinePresenter(minePresenter);
        return minePresenter;
    }

    public final RegisterPresenter provideRegisterPresenter() {
        RegisterPresenter registerPresenter = RegisterPresenterProvider.provide();
        injectRegisterPresenter(registerPresenter);
        return registerPresenter;
    }


    /**
     * Its only caller is injectSplashActivity2.
     */
    public final PlaceholderPresenter providePlaceholderPresenter() {
        PlaceholderPresenter placeholderPresenter = PlaceholderPresenterProvider.provide();
        injectPlaceholderPresenter(placeholderPresenter);
        return placeholderPresenter;
    }

    /**
     * Its only caller is injectOrderFragment2.
     */
    public final EmptyPresenter provideEmptyPresenter() {
        EmptyPresenter emptyPresenter = EmptyPresenterProvider.provide();
        injectEmptyPresenter(emptyPresenter);
        return emptyPresenter;
    }


    /**
     * ChatFragment gets a ChatPresenter here, unlike ChatActivity, which injectChatActivity2 gives
     * a GroupPresenter.
     */
    public final ChatFragment injectChatFragment2(ChatFragment instance) {
        ChatFragmentInjector.injectChatPresenter(instance, provideChatPresenter());
        return instance;
    }


    public final AddAddressPresenter provideAddAddressPresenter() {
        AddAddressPresenter addAddressPresenter = AddAddressPresenterProvider.provide();
        injectAddAddressPresenter(addAddressPresenter);
        return addAddressPresenter;
    }

    public final MediaUploadPresenter provideMediaUploadPresenter() {
        MediaUploadPresenter mediaUploadPresenter = MediaUploadPresenterProvider.createPresenter();
        injectMediaUploadPresenter(mediaUploadPresenter);
        return mediaUploadPresenter;
    }

    public final LocationPresenter provideLocationPresenter() {
        LocationPresenter locationPresenter = LocationPresenterProvider.provide();
        injectLocationPresenter(locationPresenter);
        return locationPresenter;
    }

    /**
     * This method and injectGroupPresenter below serve only injectChatActivity2.
     */
    public final GroupPresenter provideGroupPresenter() {
        GroupPresenter groupPresenter = GroupPresenterProvider.provide();
        injectGroupPresenter(groupPresenter);
        return groupPresenter;
    }

    public final GroupPresenter injectGroupPresenter(GroupPresenter groupPresenter) {
        GroupPresenterInjector.injectApi(groupPresenter, apiServiceProvider.get());
        return groupPresenter;
    }

    /**
     * ChatActivity receives a GroupPresenter through ChatActivityInjector.injectPresenter.
     */
    public final ChatActivity injectChatActivity2(ChatActivity instance) {
        ChatActivityInjector.injectPresenter(instance, provideGroupPresenter());
        return instance;
    }

    /**
     * FindPasswordActivity receives a ResetPasswordPresenter.
     */
    public final FindPasswordActivity injectFindPasswordActivity2(FindPasswordActivity instance) {
        FindPasswordActivityInjector.injectPresenter(instance, provideResetPasswordPresenter());
        return instance;
    }


    /**
     * ApplyUnsealActivity receives a MediaUploadPresenter built through createPresenter.
     */
    public final ApplyUnsealActivity injectApplyUnsealActivity2(ApplyUnsealActivity instance) {
        ApplyUnsealActivityInjector.injectPresenter(instance, provideMediaUploadPresenter());
        return instance;
    }

    /**
     * The PlaceholderPresenter still receives the ApiService. So if SplashActivity is the first
     * screen injected from this component, this call is where Retrofit is fetched and the
     * ApiService is created.
     */
    public final SplashActivity injectSplashActivity2(SplashActivity instance) {
        SplashActivityInjector.injectPresenter(instance, providePlaceholderPresenter());
        return instance;
    }

    /**
     * PhoneLoginActivity receives a LoginPresenter; this is the only caller of
     * provideLoginPresenter.
     */
    public final PhoneLoginActivity injectPhoneLoginActivity2(PhoneLoginActivity instance) {
        PhoneLoginActivityInjector.injectPresenter(instance, provideLoginPresenter());
        return instance;
    }

    /**
     * Goes through AddAddressActivityInjector with an AddAddressPresenter. That presenter's
     * ApiService is set by AddAddressPresenterInjector.
     */
    public final AddAndModifyServiceAddressActivity injectAddAndModifyServiceAddressActivity2(AddAndModifyServiceAddressActivity instance) {
        AddAddressActivityInjector.injectPresenter(instance, provideAddAddressPresenter());
        return instance;
    }

    /**
     * RegisterActivity receives a RegisterPresenter, while FindPasswordActivity receives the
     * ResetPasswordPresenter.
     */
    public final RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
        RegisterActivityInjector.injectPresenter(instance, provideRegisterPresenter());
        return instance;
    }

    /**
     * ServiceAddressActivity receives a ServiceAddressPresenter.
     */
    public final ServiceAddressActivity injectServiceAddressActivity2(ServiceAddressActivity instance) {
        ServiceAddressActivityInjector.injectPresenter(instance, provideServiceAddressPresenter());
        return instance;
    }

    /**
     * SelectCityActivity receives an OpenAreaPresenter.
     */
    public final SelectCityActivity injectSelectCityActivity2(SelectCityActivity instance) {
        SelectCityActivityInjector.injectPresenter(instance, provideOpenAreaPresenter());
        return instance;
    }

    /**
     * HomeFragment receives a LocationPresenter.
     */
    public final HomeFragment injectHomeFragment2(HomeFragment instance) {
        HomeFragmentInjector.injectPresenter(instance, provideLocationPresenter());
        return instance;
    }


    /**
     * ConfirmServiceAddressActivity receives a CityPresenter through
     * ConfirmAddressActivityInjector, while SelectCityActivity above gets an OpenAreaPresenter.
     */
    public final ConfirmServiceAddressActivity injectConfirmServiceAddressActivity2(ConfirmServiceAddressActivity instance) {
        ConfirmAddressActivityInjector.injectPresenter(instance, provideCityPresenter());
        return instance;
    }

    /**
     * MainActivity receives a MainPresenter.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
        MainActivityInjector.injectPresenter(instance, provideMainPresenter());
        return instance;
    }


    /**
     * MineFragment receives a MinePresenter.
     */
    public final MineFragment injectMineFragment2(MineFragment instance) {
        MineFragmentInjector.injectPresenter(instance, provideMinePresenter());
        return instance;
    }

    /**
     * OrderFragment receives an EmptyPresenter, which still gets the ApiService from
     * apiServiceProvider.
     */
    public final OrderFragment injectOrderFragment2(OrderFragment instance) {
        OrderFragmentInjector.injectPresenter(instance, provideEmptyPresenter());
        return instance;
    }

    /**
     * MessageFragment receives a CustomerPresenter.
     */
    public final MessageFragment injectMessageFragment2(MessageFragment instance) {
        MessageFragmentInjector.injectPresenter(instance, provideCustomerPresenter());
        return instance;
    }

    /**
     * WebViewActivity receives a WebPresenter.
     */
    public final WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
        WebViewActivityInjector.injectPresenter(instance, provideWebPresenter());
        return instance;
    }

    /**
     * TypeFragment receives a ServiceTimePresenter.
     */
    public final TypeFragment injectTypeFragment2(TypeFragment instance) {
        TypeFragmentInjector.injectPresenter(instance, provideServiceTimePresenter());
        return instance;
    }

    /**
     * Its only user in this class is OnLineMessageActivity.
     */
    public final OnlineMessagePresenter injectOnlineMessagePresenter(OnlineMessagePresenter presenter) {
        OnlineMessagePresenterInjector.injectApi(presenter, apiServiceProvider.get());
        return presenter;
    }

    /**
     * OnLineMessageActivity receives an OnlineMessagePresenter from provideOnlineMessagePresenter.
     */
    public final OnLineMessageActivity injectOnLineMessageActivity2(OnLineMessageActivity instance) {
        OnLineMessageActivityInjector.injectPresenter(instance, provideOnlineMessagePresenter());
        return instance;
    }

    /**
     * OrderListFragment receives a WorkOrderPresenter.
     */
    public final OrderListFragment injectOrderListFragment2(OrderListFragment instance) {
        OrderListFragmentInjector.injectPresenter(instance, provideWorkOrderPresenter());
        return instance;
    }

    /**
     * AddAddressPresenter's ApiService goes through AddAddressPresenterInjector. In this class, only
     * injectAddAndModifyServiceAddressActivity2 uses it.
     */
    public final AddAddressPresenter injectAddAddressPresenter(AddAddressPresenter addAddressPresenter) {
        AddAddressPresenterInjector.injectApi(addAddressPresenter, apiServiceProvider.get());
        return addAddressPresenter;
    }

    /**
     * Adapts ActivityComponent to Provider<Retrofit>, so nothing is asked of the component until
     * ScopedComponentFactory first needs a Retrofit. Behind DoubleCheck, that happens once per
     * MainComponentImpl.
     */
    public static class AppComponentProvider implements javax.inject.Provider<Retrofit> {
        public final ActivityComponent appComponent;

        public AppComponentProvider(ActivityComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Retrofit get() {
            // If retrofit() returns null, checkNotNull throws NullPointerException with the
            // message below. This happens during the first apiServiceProvider.get(), so the
            // failure appears at the first screen injection rather than at build().
            Retrofit retrofit = appComponent.retrofit();
            // The message states the rule that retrofit() must not yield null.
            dagger.internal.Preconditions.checkNotNull(retrofit, "Cannot return null from a non-@Nullable component method");
            // Returned unchanged; it is passed straight to
            // ScopedComponentModule.provideApiService.
            return retrofit;
        }
    }
}
