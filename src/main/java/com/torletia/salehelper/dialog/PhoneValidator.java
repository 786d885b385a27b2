/*
 * Validates 11-character phone input and free text, and builds the login prompt dialog.
 * isValidPhone, checkPhone and checkPhoneInput all apply the same three tests in order (empty,
 * length 11, then VersionUtils.isPhoneNumber). isValidPhone runs silently on normalized text,
 * while the other two report the first failure through ToastUtil. The two illegal-character checks
 * mark the given EditText with an error instead of toasting. showLoginPrompt is separate from the
 * checks: it creates one Dialog and passes that same instance to every listener so each can
 * dismiss it.
 */
package com.torletia.salehelper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torletia.salehelper.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {
    /**
     * null is rejected. Whitespace and hyphens are stripped before the checks, so "138-0000 0000"
     * is checked as "13800000000".
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null) {
            return false;
        }

        phone = normalizePhone(phone);

        // Normalizing first lets "138 0000 0000" pass the length test. Input made only of spaces
        // and hyphens becomes "" and fails before isPhoneNumber is reached.
        return !"".equals(phone) && phone.length() == 11 && VersionUtils
                .isPhoneNumber(phone);
    }



    /**
     * Login or register prompt, styled like the product dialog but with its own width dimen.
     */
    public static void showLoginPrompt(Context context) {
        // The dialog is created before the listeners because each listener is given this instance
        // to dismiss.
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);

        View loginPromptView = View.inflate(context, R.layout.login_prompt, null);
        TextView loginView = (TextView) loginPromptView.findViewById(R.id.install_right_now);
        TextView cancelView = (TextView) loginPromptView.findViewById(R.id.use_next_time);
        // If the layout has no close_iv view, the call on null throws and is swallowed, so the
        // prompt shows without a close handler.
        try {
            View closeView = loginPromptView.findViewById(R.id.close_iv);
            closeView.setOnClickListener(new DialogCancelListener(dialog));
        } catch (Exception e) {
        }

        // install_right_now opens login and use_next_time opens registration. Each one dismisses
        // the prompt first.
        loginView.setOnClickListener(new LoginClickListener(dialog, context));
        cancelView.setOnClickListener(new RegisterClickListener(dialog, context));

        dialog.setContentView(loginPromptView);
        // Only touches outside are blocked. The buttons, the close view and the back key can still
        // end the dialog.
        dialog.setCanceledOnTouchOutside(false);

        // Gravity is set first, then the attributes are read again before height and width are
        // applied.
        android.view.Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        lp = window.getAttributes();
        // getDimension returns pixels as a float, and the cast drops the fraction, so 312.5
        // becomes 312.
        lp.height = (int) context.getResources().getDimension(R.dimen.product_dialog_height);
        lp.width = (int) context.getResources().getDimension(R.dimen.login_dialog_width);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * At most one toast is shown, for the first failing test, and true is returned only when all
     * three pass. "  13800000000 " passes, because the length and format tests use the trimmed
     * text.
     */
    public static boolean checkPhoneInput(Context context, EditText editText) {
        boolean isValid = false;
        // The empty test is on untrimmed text, so blank input gets the length message.
        if ("".equals(editText.getText().toString())) {
            ToastUtil.show(context, "请填写手机号码!");
        } else if (editText.getText().toString().trim().length() != 11) {
            ToastUtil.show(context, "手机号码长度不对!");
        } else if (!VersionUtils.isPhoneNumber(editText.getText().toString().trim())) {
            ToastUtil.show(context, "请输入正确的手机号码!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        // \s* covers all whitespace, including tabs, returns and newlines. Hyphens are removed
        // afterwards, and null gives "".
        Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
        Matcher matcher = pattern.matcher(phone);
        // For "138-0000\t0000", removing whitespace gives "138-00000000" and removing hyphens then
        // gives "13800000000".
        return matcher.replaceAll("").replace("-", "");
    }

    /**
     * The phone is checked exactly as given, with no trimming or normalizing.
     */
    public static boolean checkPhone(Context context, String phone) {
        boolean isValid = false;
        if ("".equals(phone)) {
            ToastUtil.show(context, "请输入用户手机号码!");
        } else if (phone.length() != 11) {
            ToastUtil.show(context, "手机号码长度不对!");
        } else if (!VersionUtils.isPhoneNumber(phone)) {
            ToastUtil.show(context, "请输入正确的手机号!");
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Only text is tested, not the EditText's own content, so the caller decides what to check.
     * editText only receives the error.
     */
    public static boolean checkIllegalChars(Context context, String text, EditText editText) {
        boolean isValid = true;
        // Letters, digits, spaces, '-', '_' and the ASCII double quote are not in this set, so
        // they pass.
        String pattern = "[`~!#$%^&*()+=|{}':;',\\[\\]<>/?~\uff01#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        // find() fails the text on the first listed character anywhere in it. '@' and '.' are not
        // in this set.
        if (m.find()) {
            editText.setError("非法字符");
            isValid = false;
        }
        return isValid;
    }

    public static boolean checkIllegalCharsWithDigits(Context context, String text, EditText editText) {
        boolean isValid = true;
        // Unlike checkIllegalChars, this set also lists '@', '.' and the digits.
        String pattern = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f0123456789]";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        // A name like "abc1" is rejected here but passes checkIllegalChars.
        if (m.find()) {
            editText.setError("非法字符");
            isValid = false;
        }
        return isValid;
    }
}
