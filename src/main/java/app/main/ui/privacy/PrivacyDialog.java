/*
 * Shows a consent dialog whose text highlights two titles loaded from string resources as tappable
 * links that open a web page through ARouter. The constructor inflates the binding and wires both
 * buttons. onCreate runs when the dialog is first shown: it sizes the window, makes it
 * non-cancelable and builds the spanned text. Each button calls the listener set through its
 * setter, or dismisses the dialog when none is set.
 */
package app.main.ui.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;

import com.st.main.R;
import com.st.publiclib.databinding.PublicDialogYinsiBinding;

public class PrivacyDialog extends Dialog {
    /**
     * 用于存放用户自定义的点击事件监听器，如果用户没有指定按钮对应的点击事件逻辑，则默认直接dismiss弹窗即可
     * 如果用户指定了按钮的点击事件，则以用户指定的点击事件为准
     */
    public View.OnClickListener rightClickListener, leftClickListener;
    /**
     * Created in the constructor, so its views exist before setupClickListeners and onCreate use
     * them.
     */
    public PublicDialogYinsiBinding binding;

    /**
     * 设置弹框中左边按钮的点击事件
     *
     * @param l 点击事件监听器
     */
    public void setOnLeftClickListener(View.OnClickListener l) {
        // This can be set any time before the tap, because onLeftClick reads the field when
        // tapped; passing null restores the dismiss default.
        leftClickListener = l;
    }

    /**
     * 设置弹框中右边按钮的点击事件
     *
     * @param l 点击事件监听器
     */
    public void setOnRightClickListener(View.OnClickListener l) {
        rightClickListener = l;
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        // Order matters here: the binding must exist before setContentView shows its root and
        // before setupClickListeners reaches its buttons.
        binding = PublicDialogYinsiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupClickListeners();
    }

    /**
     * 左边按钮的点击事件处理，如果用户未指定左边按钮的点击事件，则默认直接dismiss弹窗
     *
     * @param view 被点击的按钮view
     */
    private void onLeftClick(View view) {
        if (leftClickListener == null) {
            //如果用户未指定左边按钮的点击事件，则默认直接dismiss弹窗
            dismiss();
        } else {
            // A custom listener replaces the dismiss, so it has to close the dialog itself if that
            // is wanted.
            leftClickListener.onClick(view);
        }

    }

    /**
     * 为左右两边按钮设置点击事件
     */
    public void setupClickListeners() {

        // The lambdas delegate to onLeftClick and onRightClick, so listeners assigned after
        // construction still take effect.
        binding.leftButton.setOnClickListener(v -> onLeftClick(v));
        binding.rightButton.setOnClickListener(v -> onRightClick(v));

    }

    private void onRightClick(View view) {
        if (rightClickListener == null) {
            //如果用户未指定右边按钮的点击事件，则默认直接dismiss弹窗
            dismiss();
        } else {
            rightClickListener.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both turned off, the dialog closes through the buttons' handlers rather than
        // through outside taps or the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The width is 310 dp converted to pixels for the current density, for example 930 px at
        // density 3.
        layoutParams.width = ConvertUtils.dp2px(310.0F);
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        String agreementTitle = StringUtils.getString(R.string.public_yhxy_1);
        String privacyTitle = StringUtils.getString(R.string.public_yszc_1);

        // The span offsets below depend on this text. The fixed prefix before agreementTitle is 23
        // characters, and "和" adds one more before privacyTitle.
        SpannableStringBuilder spannableString = new SpannableStringBuilder("为了更好的保护您的权益,请您务必阅读、充分理解" + agreementTitle + "和" + privacyTitle + "各条款,包括但不限于: " +
                "为向您提供基本服务,我们可能会基于您的授权进行收集和使用您的位置信息和设备信息。\n" +
                "您可以对上述信息进行访问、更正、删除并管理您的权限。如您同意,请点击\"同意\"开始接受我们的服务。");
        // For example, if agreementTitle has 6 characters, its spans cover 23 to 29 and privacyTitle's spans
        // start at 30. Editing the prefix text breaks these offsets.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(com.st.publiclib.R.color.ui_main)), 23, agreementTitle.length() + 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // updateDrawState skips super, so neither the default link color nor the underline is
        // applied; the ForegroundColorSpan above supplies the color.
        ClickableSpan agreementSpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the web page route with a title from resources and a fixed URL passed as
                // extras.
                ARouter.getInstance().build("/main/webActivity")
                        .withString("title", StringUtils.getString(R.string.public_yhxy))
                        .withString("url", "https://app.example/rule/tech_yhxy.html")
                        .navigation();

            }
        };
        spannableString.setSpan(agreementSpan, 23, agreementTitle.length() + 23, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The privacy offsets start one past the end of the agreement title to skip "和"; with a
        // 6-character agreement title and a 4-character privacy title they end at 34.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(com.st.publiclib.R.color.ui_main)), agreementTitle.length() + 23 + 1, agreementTitle.length() + 23 + 1 + privacyTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);

            }

            @Override
            public void onClick(@NonNull View widget) {
                ARouter.getInstance().build("/main/webActivity")
                        .withString("title", StringUtils.getString(com.st.publiclib.R.string.public_yszc))
                        .withString("url", "https://app.example/rule/tech_yszc.html")
                        .navigation();

            }
        };
        spannableString.setSpan(privacySpan, agreementTitle.length() + 23 + 1, agreementTitle.length() + 23 + 1 + privacyTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        binding.contentText.setText(spannableString);
        // LinkMovementMethod is what delivers taps to the ClickableSpans; without it the titles
        // stay colored but do nothing.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the tint that a tapped link would otherwise show.
        binding.contentText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
    }

}
