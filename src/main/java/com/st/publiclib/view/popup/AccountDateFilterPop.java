/*
 * A popup attached to a filter button that holds a start and an end date text. Tapping either text
 * opens a date picker seeded from that text. Confirm and reset dismiss the popup and then post on
 * BusUtils. Confirm reads both texts at that moment, so picks made in the popup are what gets
 * sent, and an untouched empty end is sent as an empty string.
 */
package com.st.publiclib.view.popup;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.BusUtils;
import com.lxj.xpopup.core.AttachPopupView;
import com.st.publiclib.R;
import com.st.publiclib.bean.response.home.FilterDateBean;
import com.st.publiclib.databinding.PublicPopAccountDateFilterBinding;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a date range under the filter button. Confirm posts the range (TAG_FILTER_DATE with a
 * FilterDateBean), reset posts TAG_FILTER_RESET; either end may stay empty.
 */
public class AccountDateFilterPop extends AttachPopupView {
    public static final String TAG_FILTER_DATE = "filterDate";
    public static final String TAG_FILTER_RESET = "filterDateReset";

    /**
     * The initial texts. Either may be empty, and pickDate then starts the picker at today's date.
     */
    private final String startDate;
    private final String endDate;

    public AccountDateFilterPop(Context context, String startDate, String endDate) {
        super(context);
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.public_pop_account_date_filter;
    }

    @Override
    protected void onCreate() {
        // The first child is bound as the implementation layout, so the binding's ids must exist
        // in public_pop_account_date_filter.
        PublicPopAccountDateFilterBinding binding = PublicPopAccountDateFilterBinding.bind(getChildAt(0));
        binding.startTv.setText(startDate);
        binding.endTv.setText(endDate);
        binding.startTv.setOnClickListener(v -> pickDate(binding.startTv));
        binding.endTv.setOnClickListener(v -> pickDate(binding.endTv));
        // Reset sends no dates; the receiver decides what clearing means.
        binding.resetTv.setOnClickListener(v -> {
            dismiss();
            BusUtils.post(TAG_FILTER_RESET);
        });
        binding.confirmTv.setOnClickListener(v -> {
            dismiss();
            BusUtils.post(TAG_FILTER_DATE, new FilterDateBean(binding.startTv.getText().toString(), binding.endTv.getText().toString()));
        });
    }

    /**
     * A non-empty text must be year-month-day joined by dashes with numeric parts. Otherwise the
     * parse throws or indexes past the split. Calendar months start at 0, so a stored month 3
     * seeds the picker with month 2.
     */
    private void pickDate(TextView dateTv) {
        Calendar calendar = Calendar.getInstance();
        String date = dateTv.getText().toString();
        if (!TextUtils.isEmpty(date)) {
            String[] parts = date.split("-");
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        }
        // The picked month is 0-based, so it is shifted back by one. Padding keeps the stored
        // format: year 5, month 0, day 7 gives "0005-01-07", which pickDate can read again.
        new DatePickerDialog(getContext(), (view, year, month, day) ->
                dateTv.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
