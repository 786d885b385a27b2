/*
 * Static form checks. Each one trims the field text, returns whether it passes, and on failure
 * sets an HTML-formatted error on the view. The min-length and not-empty checks clear the error on
 * success. The pattern, match and captcha checks leave any earlier error in place.
 */
package com.torletia.salehelper.dialog;

import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

public class InputValidator {

	public static boolean validateAlphanumeric(EditText view) {

		// Without the Unicode flag, \w covers only ASCII letters, digits and underscore. Empty
		// input fails, because + needs at least one character.
		Pattern pattern = Pattern.compile("[\\w]+");
		String input = view.getText().toString().trim();
		boolean matches = pattern.matcher(input).matches();
		if (!matches) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>只能为字母、数字、下划线</font>"));
			return false;
		} else {
			return true;
		}
	}

	public static boolean validateMinLength(EditText view, int minLength) {

		String input = view.getText().toString().trim();
		if (input.length() < minLength) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>长度不够</font>"));
			return false;
		} else {
			view.setError(null);
			return true;
		}
	}

	public static boolean validatePasswordMatch(EditText pwd, EditText pwdAgain) {

		String pwdInput = pwd.getText().toString().trim();
		String pwdAgainInput = pwdAgain.getText().toString().trim();

		if (!pwdInput.equals(pwdAgainInput)) {
			pwdAgain.setError(Html.fromHtml("<font color='0xFF0030'>两次密码不一致</font>"));
			return false;
		} else {
			return true;
		}
	}

	public static boolean validateCaptcha(EditText view, String captchaKey) {

		String value = view.getText().toString().trim();
		// Empty input gets its own message first. The comparison with captchaKey is then exact and
		// case-sensitive on the trimmed text.
		if ("".equals(value)) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>不能为空</font>"));
			return false;
		} else {
			if (!value.equals(captchaKey)) {
				view.setError(Html.fromHtml("<font color='0xFF0030'>验证码有误</font>"));
				return false;
			} else {
				return true;
			}
		}
	}

	public static boolean validateTextViewNotEmpty(TextView view) {

		String input = view.getText().toString().trim();
		if (input.length() == 0) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>不能为空</font>"));
			return false;
		} else {
			view.setError(null);
			return true;
		}
	}

	public static boolean isNotBlankString(String input) {

		// Null, the empty string and the literal text "null" all count as blank. hasText gives the
		// same answer for every input.
		return input != null && !"".equals(input) && !"null".equals(input);
	}

	public static boolean validateUsername(EditText view) {

		Pattern pattern = Pattern.compile("[\\w]+");
		String value = view.getText().toString().trim();
		boolean matches = pattern.matcher(value).matches();
		if (!matches) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>只能为字母、数字、下划线</font>"));
			return false;
		} else {
			// Length is checked only after the pattern passes. So "ab!" reports the character
			// error, while "abcd" reports the 5 to 15 length error.
			if (value.length() > 15 || value.length() < 5) {
				view.setError(Html.fromHtml("<font color='0xFF0030'>最少为5位，最大为15位</font>"));
				return false;
			} else {
				return true;
			}
		}
	}

	public static boolean hasText(String value) {

		return value != null && value.length() != 0 && !"".equals(value) && !"null".equals(value);
	}

	public static boolean validateNotEmpty(EditText view) {

		String input = view.getText().toString().trim();
		if (input.length() == 0) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>不能为空</font>"));
			return false;
		} else {
			view.setError(null);
			return true;
		}
	}

	public static boolean validatePassword(EditText view) {

		// The lookaheads reject text made only of digits, only of ASCII letters, or only of _, #
		// and @. Any other 6 to 20 characters pass. For example, "123456" and "abcdef" fail, while
		// "abc123" passes.
		Pattern pattern = Pattern.compile("(?!^\\d+$)(?!^[a-zA-Z]+$)(?!^[_#@]+$).{6,20}");
		String input = view.getText().toString().trim();
		boolean matches = pattern.matcher(input).matches();
		if (!matches) {
			view.setError(Html.fromHtml("<font color='0xFF0030'>密码由数字和字母6-20位组成</font>"));
			return false;
		} else {
			return true;
		}
	}

}
