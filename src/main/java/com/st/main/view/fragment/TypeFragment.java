/*
 * Lets the user view and edit, day by day, the status of fixed time slots, then save the result.
 * The presenter returns an AES-encrypted payload, which is decrypted with AppConstants.signKey,
 * parsed into a TimeInfoBean and copied into serveDays. refreshAdapters then builds timeSlots for
 * the selected day from the shared slot ranges and that day's serveTime digit string. Slot clicks
 * and the two bulk buttons change slot statuses in place, and each change compares them with the
 * stored string to enable or disable saving. Saving rebuilds a full digit string and sends it
 * through the presenter, whose success callback reloads the data.
 */
package com.st.main.view.fragment;

import android.os.Bundle;
import android.view.View;

import app.config.AppConstants;
import app.util.AesUtils;
import app.base.network.ActivityComponent;
import app.mvp.base.BasePresenter;
import app.ui.contract.ServiceTimeView;
import app.api.MainComponentImpl;
import app.presenter.ServiceTimePresenter;
import app.core.time.util.TimeSlotUtils;
import com.st.ui.widget.dialog.loading.LoadingDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.GsonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.st.main.R;
import com.st.main.databinding.MainFragmentTypeBinding;
import com.st.main.view.adapter.ServeDayAdapter;
import com.st.main.view.adapter.TypeTimeAdapter;
import com.st.publiclib.base.BaseFragment;
import com.st.publiclib.bean.response.type.ServeDayBean;
import com.st.publiclib.bean.response.type.TimeInfoBean;
import com.st.publiclib.bean.response.type.TypeTimeBean;
import com.st.ui.widget.loadingView.custom.PageLoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment reached through the ARouter path below; it receives the presenter's load and save
 * callbacks and acts as the retry listener for the page loading layout.
 */
@Route(path = "/main/typeFragment")
public class TypeFragment extends BaseFragment<MainFragmentTypeBinding> implements ServiceTimeView, PageLoadFrameLayout.OnRetryListener {
    /**
     * Adapter bound to serveDays; it only sees changes to that list after notifyDataSetChanged.
     */
    public ServeDayAdapter serveDayAdapter;
    /**
     * Days from the last response, filled by addAll from timeInfo.getList(), so it holds the same
     * day objects that submitTime reads back through timeInfo.
     */
    public List<ServeDayBean> serveDays = new ArrayList<>();
    public TypeTimeAdapter timeAdapter;
    /**
     * Slots shown for the selected day, rebuilt by buildTimeSlots on each load; their statuses are
     * what edits change and what saving sends.
     */
    public List<TypeTimeBean> timeSlots = new ArrayList<>();
    /**
     * Index into serveDays of the day being shown and edited; every method here assumes it is
     * within range of serveDays.
     */
    public int selectedDayIndex = 0;
    /**
     * Last parsed response; submitTime does nothing while it is null.
     */
    public TimeInfoBean timeInfo;
    /**
     * Not assigned anywhere in this class, so it must be set by the injection in
     * setupActivityComponent before any request is made.
     */
    public ServiceTimePresenter presenter;

    @Override
    public void onRetry() {
        // Retry reloads with the full-page loader, like the first load.
        requestData(BasePresenter.LoadMode.PAGE);
    }

    @Override
    public void onDataLoaded(String data) {
        // Parses the decrypted payload; serveDays is then refilled in place so both adapters keep
        // the same list object.
        timeInfo = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), TimeInfoBean.class);
        serveDays.clear();
        serveDays.addAll(timeInfo.getList());
        refreshAdapters();
        // A fresh load matches the stored statuses, so saving starts greyed out and disabled.
        binding.saveTv.setBackgroundResource(R.drawable.public_d8d8d8_radius_88dp);
        binding.saveTv.setEnabled(false);
    }

    @Override
    public void onDataLoadedAndHideLoading(String data) {
        // Shows the content area only if the loading or error view is still up.
        if (pageLoadLayout != null && !pageLoadLayout.isContentShown()) {
            pageLoadLayout.showContent();
        }
        System.out.println("RsaKeysUtil.aesDecrypt(CommonConstant.AES_KEY, value)==>>" + AesUtils.decrypt(AppConstants.signKey, data));
        // Same parse and refresh as onDataLoaded, run after the content is made visible.
        timeInfo = GsonUtils.fromJson(AesUtils.decrypt(AppConstants.signKey, data), TimeInfoBean.class);
        serveDays.clear();
        serveDays.addAll(timeInfo.getList());
        refreshAdapters();
        binding.saveTv.setBackgroundResource(R.drawable.public_d8d8d8_radius_88dp);
        binding.saveTv.setEnabled(false);
    }

    @Override
    public void onSubmitSuccess(String data) {
        // Closes the loading dialog opened by submitTime before the success toast appears.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showLong("操作成功");
        // Reloads in a mode other than PAGE, so requestData skips the full-page loader and the
        // list stays on screen while the saved data returns.
        requestData(BasePresenter.LoadMode.JINGMO);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // Resets the selection to the first day so buildTimeSlots applies its time cutoff to that
        // day.
        selectedDayIndex = 0;
        serveDayAdapter = new ServeDayAdapter(R.layout.type_adapter_serve_day, serveDays);
        binding.recyclerView.setAdapter(serveDayAdapter);

        timeAdapter = new TypeTimeAdapter(R.layout.type_adapter_time, timeSlots);
        binding.timeRecyclerView.setAdapter(timeAdapter);

        // mainLl is the content area that the loading layout swaps with its loading view; this
        // fragment receives onRetry.
        pageLoadLayout.attach(binding.mainLl, this);
        // The first load shows the page loader; the result arrives through one of the data
        // callbacks.
        requestData(BasePresenter.LoadMode.PAGE);
    }


    @Override
    public MainFragmentTypeBinding createBinding() {
        return MainFragmentTypeBinding.inflate(getLayoutInflater());
    }


    @Override
    public void setListener() {
        binding.allTimeOpenTv.setOnClickListener(this::openAllTimes);
        binding.allTimeCloseTv.setOnClickListener(this::closeAllTimes);
        binding.saveTv.setOnClickListener(this::submitTime);
        // Picking a day triggers a full reload instead of rebuilding from the cached response.
        serveDayAdapter.setOnItemClickListener((adapter, view, position) -> selectServeDay(adapter, view, position));
        timeAdapter.setOnItemClickListener((adapter, view, position) -> toggleTimeSlot(adapter, view, position));
    }

    @Override
    public void setupActivityComponent(ActivityComponent activityComponent) {
        // The injection has to run before attach, because attach is called on the injected
        // presenter.
        MainComponentImpl.builder().appModule(activityComponent).build().injectTypeFragment(this);
        presenter.attach(this, this);
    }

    public final void requestData(BasePresenter.LoadMode mode) {
        if (mode == BasePresenter.LoadMode.PAGE) {
            // Only PAGE mode covers the screen with the loader; other modes load without it.
            pageLoadLayout.showLoading();
        }
        presenter.loadServeDay(mode, "");
    }

    /**
     * For a day whose date string sorts after today's, every slot range is kept; for any other day
     * only slots whose start time is at or after the current HH:mm are kept. Both comparisons are
     * plain string comparisons, which work because the formats are zero-padded.
     */
    public final void buildTimeSlots() {
        timeSlots.clear();
        List<String> times = TimeSlotUtils.getTimeRanges();
        String currentTime = TimeUtils.millis2String(timeInfo.getSystemTime(), "HH:mm");
        String todayDate = TimeUtils.millis2String(timeInfo.getSystemTime(), "yyyy-MM-dd");
        for (String time : times) {
            // Each range is split on "~" and only its start part is shown.
            String[] parts = time.split("~");
            if (serveDays.get(selectedDayIndex).getServeDay().compareTo(todayDate) > 0) { // 服务日期在系统日期之后
                TypeTimeBean slot = new TypeTimeBean();
                slot.setTime(parts[0]);
                timeSlots.add(slot);
            } else if (parts[0].compareTo(currentTime) >= 0) {
                TypeTimeBean slot = new TypeTimeBean();
                slot.setTime(parts[0]);
                timeSlots.add(slot);
            }
        }
        String serveTime = serveDays.get(selectedDayIndex).getServeTime();
        List<String> statusDigits = new ArrayList<>();
        // Each character of serveTime becomes one status digit; parseInt throws on a non-digit
        // character.
        for (int i = 0; i < serveTime.length(); i++) {
            statusDigits.add(serveTime.substring(i, i + 1));
        }
        // 判断集合大小是否相等, 全部相等时，直接循环设置数据，不相等的时候去掉开始的多少条数据
        if (statusDigits.size() == timeSlots.size()) {
            for (int i = 0; i < timeSlots.size(); i++) {
                timeSlots.get(i).setStatus(Integer.parseInt(statusDigits.get(i)));
            }
        } else if (statusDigits.size() > timeSlots.size()) {
            for (int i = 0; i < timeSlots.size(); i++) {
                timeSlots.get(i).setStatus(Integer.parseInt(statusDigits.subList(statusDigits.size() - timeSlots.size() , statusDigits.size()).get(i)));
            }
        }

    }
    /**
     * Chooses a style for each bulk button: the open button is highlighted only when no status is
     * 1, and the close button only when no status is 0.
     */
    public final void updateButtonStates() {
        if (serveDays != null && serveDays.size() > 0) {
            // For the first day with a trimmed slot list, the check reads the current slot
            // statuses. Otherwise it reads the whole stored serveTime string.
            if (selectedDayIndex == 0 && serveDays.get(selectedDayIndex).getServeTime().length() > timeSlots.size()) {
                StringBuffer sbStatus = new StringBuffer();
                for (TypeTimeBean bean : timeSlots) {
                    sbStatus.append(bean.getStatus());
                }
                if (sbStatus.toString().contains("1")) {
                    binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
                    binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
                } else if (!sbStatus.toString().contains("1")) {
                    binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
                    binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
                if (sbStatus.toString().contains("0")) {
                    binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
                    binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
                } else if (!sbStatus.toString().contains("0")) {
                    binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
                    binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
            } else {
                if (serveDays.get(selectedDayIndex).getServeTime().contains("1")) {
                    binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
                    binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
                } else if (!serveDays.get(selectedDayIndex).getServeTime().contains("1")) {
                    binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
                    binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
                if (serveDays.get(selectedDayIndex).getServeTime().contains("0")) {
                    binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
                    binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
                } else if (!serveDays.get(selectedDayIndex).getServeTime().contains("0")) {
                    binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
                    binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.white));
                }
            }
        }
        // Marks the selected day again, because a reload replaces the day objects that
        // selectServeDay had marked.
        if (serveDays != null && serveDays.size() > 0) {
            serveDays.get(selectedDayIndex).setSelect(true);
        }
    }
    public final void refreshAdapters() {
        // Slots must be rebuilt first, because updateButtonStates reads their count and statuses.
        buildTimeSlots();
        updateButtonStates();
        // Both adapters are null-checked, so a refresh that runs before initView only updates the
        // lists.
        if (timeAdapter != null) {
            timeAdapter.notifyDataSetChanged();
        }
        if (serveDayAdapter != null) {
            serveDayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清空状态，状态为 2 的时段保持不变
     */
    private void openAllTimes(View v) {
        // Slots with status 2 are never changed; every other slot is set to 0.
        for (TypeTimeBean timeSlot : timeSlots) {
            if (timeSlot.getStatus() == 2) {
                timeSlot.setStatus(2);
            }else {
                timeSlot.setStatus(0);
            }
        }
        timeAdapter.notifyDataSetChanged();
        binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
        binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.white));
        binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
        binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        // 判断状态和原来的状态是否相同
        String oldStatus = "";
        // For the first day only the suffix matching the shown slots is compared, since the
        // earlier digits are not shown. This needs serveTime to be at least as long as the slot
        // list.
        if (selectedDayIndex == 0) {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime().substring(serveDays.get(selectedDayIndex).getServeTime().length() - timeSlots.size());
        }else {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime();
        }
        StringBuffer sbStatus = new StringBuffer();
        for (TypeTimeBean bean : timeSlots) {
            sbStatus.append(bean.getStatus());
        }
        // Saving is enabled only when the edited digits differ from the stored ones, so undoing a
        // change disables it again.
        if (sbStatus.toString().equals(oldStatus)) {
            binding.saveTv.setBackgroundResource(R.drawable.public_d8d8d8_radius_88dp);
            binding.saveTv.setEnabled(false);
        }else {
            binding.saveTv.setBackgroundResource(R.drawable.public_main_btn);
            binding.saveTv.setEnabled(true);
        }
    }
    private void closeAllTimes(View v) {
        for (TypeTimeBean timeSlot : timeSlots) {
            // Mirror of openAllTimes: statuses other than 2 are set to 1, and the save button
            // follows the same comparison.
            if (timeSlot.getStatus() == 2) {
                timeSlot.setStatus(2);
            }else {
                timeSlot.setStatus(1);
            }
        }
        timeAdapter.notifyDataSetChanged();
        binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
        binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
        binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.white));
        // 判断状态和原来的状态是否相同
        String oldStatus = "";
        if (selectedDayIndex == 0) {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime().substring(serveDays.get(selectedDayIndex).getServeTime().length() - timeSlots.size());
        }else {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime();
        }
        StringBuffer sbStatus = new StringBuffer();
        for (TypeTimeBean bean : timeSlots) {
            sbStatus.append(bean.getStatus());
        }
        if (sbStatus.toString().equals(oldStatus)) {
            binding.saveTv.setBackgroundResource(R.drawable.public_d8d8d8_radius_88dp);
            binding.saveTv.setEnabled(false);
        }else {
            binding.saveTv.setBackgroundResource(R.drawable.public_main_btn);
            binding.saveTv.setEnabled(true);
        }
    }
    private void submitTime(View v) {
        // There is nothing to save until a response has been parsed.
        if (timeInfo == null) {return;}
        // 原有时段状态和修改后的状态做拼接
        LoadingDialog.Builder builder =
                new LoadingDialog.Builder(context);
        builder.setStyle(1);
        // dialog is inherited and is dismissed again in onSubmitSuccess.
        dialog = builder.create();
        dialog.show();
        StringBuffer sbStatus = new StringBuffer();
        for (TypeTimeBean bean : timeSlots) {
            sbStatus.append(bean.getStatus());
        }
        String newServeTime = "";
        // For the first day the hidden leading digits are kept and the edited ones are appended.
        // For example, stored "0011021" with three edited slots "110" gives "0011" + "110" =
        // "0011110". Any other day sends only the edited digits.
        if (selectedDayIndex == 0) {
            newServeTime = timeInfo.getList().get(selectedDayIndex).getServeTime();
            newServeTime = newServeTime.substring(0, newServeTime.length() - timeSlots.size()) + sbStatus.toString();
        }else {
            newServeTime = sbStatus.toString();
        }
        // The id, date and the other id passed here come from the selected day's entry in the
        // response.
        presenter.saveServeTime(timeInfo.getList().get(selectedDayIndex).getTecId(), newServeTime, timeInfo.getList().get(selectedDayIndex).getServeDay(), timeInfo.getList().get(selectedDayIndex).getId());
    }

    private void selectServeDay(BaseQuickAdapter adapter, View view, int position) {
        // Only one day stays marked as selected; the index is updated before the reload so that
        // buildTimeSlots uses the new day.
        for (ServeDayBean data : serveDays) {
            data.setSelect(false);
        }
        serveDays.get(position).setSelect(true);
        serveDayAdapter.notifyDataSetChanged();
        selectedDayIndex = position;
        // 直接去刷新
        requestData(BasePresenter.LoadMode.PAGE);
    }

    private void toggleTimeSlot(BaseQuickAdapter adapter, View view, int position) {
        // Status 2 slots ignore taps; 1 and 0 swap. Any other value is left as it is, but the
        // button styles are still recomputed.
        if (timeSlots.get(position).getStatus() == 2) {
            return;
        }else if (timeSlots.get(position).getStatus() == 1) {
            timeSlots.get(position).setStatus(0);
        }else if (timeSlots.get(position).getStatus() == 0) {
            timeSlots.get(position).setStatus(1);
        }
        timeAdapter.notifyDataSetChanged();
        StringBuffer sbStatus = new StringBuffer();
        for (TypeTimeBean bean : timeSlots) {
            sbStatus.append(bean.getStatus());
        }
        // Uses the same button rules as updateButtonStates, but always reads the current slot
        // statuses.
        if (sbStatus.toString().contains("1")) {
            binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
            binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        }else if (!sbStatus.toString().contains("1")) {
            binding.allTimeOpenTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
            binding.allTimeOpenTv.setTextColor(ColorUtils.getColor(R.color.white));
        }

        if (sbStatus.toString().contains("0")) {
            binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_333333_radius_88dp);
            binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.ui_c_333333));
        }else if (!sbStatus.toString().contains("0")) {
            binding.allTimeCloseTv.setBackgroundResource(R.drawable.public_ui_main_radius_all_88dp);
            binding.allTimeCloseTv.setTextColor(ColorUtils.getColor(R.color.white));
        }
        // 判断状态和原来的状态是否相同
        String oldStatus = "";
        // Same comparison as the bulk actions: the first day compares only the suffix of stored
        // digits that its visible slots cover.
        if (selectedDayIndex == 0) {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime().substring(serveDays.get(selectedDayIndex).getServeTime().length() - timeSlots.size());
        }else {
            oldStatus = serveDays.get(selectedDayIndex).getServeTime();
        }
        if (sbStatus.toString().equals(oldStatus)) {
            binding.saveTv.setBackgroundResource(R.drawable.public_d8d8d8_radius_88dp);
            binding.saveTv.setEnabled(false);
        }else {
            binding.saveTv.setBackgroundResource(R.drawable.public_main_btn);
            binding.saveTv.setEnabled(true);
        }
    }
}
