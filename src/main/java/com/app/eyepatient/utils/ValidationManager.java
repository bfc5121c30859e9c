/*
 * Static helpers that read trimmed text from views and test it against length limits or regular
 * expressions, returning true when the input passes.
 */
package com.app.eyepatient.utils;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationManager {
    /**
     * Convert EditText Value To String
     */
    public static String getEditTextValue(final EditText mEditText) {
        return mEditText.getText().toString().trim();
    }

    /**
     * Convert TextView Value To String
     */
    public static String getTextValue(final TextView mTextView) {
        return mTextView.getText().toString().trim();
    }

    /**
     * Check Whether EditText Value Contains A Space
     */
    public static boolean isContentSpace(final EditText mEditText) {
        return mEditText.getText().toString().contains(" ");
    }

    /**
     * Check Any Type Of EditText Field Is Empty Or Not
     */
    public static boolean isEditTextValid(final EditText mEditText) {
        // A null view counts as empty instead of throwing. Text made only of spaces also fails,
        // because the value is trimmed first.
        return !(mEditText == null || getEditTextValue(mEditText).length() <= 0);
    }

    /**
     * Check Pass Word And Confirm Password Is Matched Or Not
     */
    public static boolean isMatchPassword(final EditText mPassword, final EditText mConfirmPassword) {
        return getEditTextValue(mPassword).equals(getEditTextValue(mConfirmPassword));
    }

    /**
     * Check Whether a String is URL
     */
    public static boolean isUrlValid(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }
    public static boolean isValidCVV(final EditText mCvv) {
        int minLength = 3;
        int maxLength = 4;
        int editTextLength = getEditTextValue(mCvv).length();
        // Both bounds are inclusive and only the trimmed length counts. "123" and "1234" pass,
        // "12" and "12345" fail, and letters are not rejected.
        return editTextLength <= maxLength && editTextLength >= minLength;
    }
    public static boolean isValidEmail(final EditText mEmail) {
        String mStringEmail = getEditTextValue(mEmail);
        return Patterns.EMAIL_ADDRESS.matcher(mStringEmail).matches();
    }

    public static boolean isValidFullName(final EditText mString) {
        // Needs at least one character, every one an ASCII letter or whitespace. "Ann Lee" passes,
        // while "O'Neil" and "Ann2" fail.
        return Pattern.compile("^[A-Za-z\\s]+$").matcher(getEditTextValue(mString)).matches();
    }


    public static boolean isValidMobile(final EditText mEditText) {
        // Only the trimmed length is checked: 14 characters or more, of any kind.
        return getEditTextValue(mEditText).length() >= 14;
    }
    public static boolean isValidPassWordLengthOnly(final EditText mPassword) {
        return getEditTextValue(mPassword).length() >= 6;
    }

    public static boolean isValidPassWord(final EditText mPassword) {
        // The lookaheads each demand one digit, one lower-case letter, one upper-case letter and
        // one of @#$%!^&*? somewhere, and the whole value must be 8 to 20 characters. "Abcdef1!"
        // passes, while "abcdef1!" fails for lack of an upper-case letter.
        return Pattern.compile("((?=.*\\d)(?=.*[a-z])(?=.*[A-Z])(?=.*[@#$%!^&*?]).{8,20})").matcher(getEditTextValue(mPassword)).matches();
    }

    public static boolean isValidYoutubeUrl(String videoUrl)
    {
        // Either substring may appear anywhere in the value, so no scheme or host is checked.
        if(videoUrl.contains("youtube.com/watch"))
            return true;
        else if(videoUrl.contains("youtu.be"))
            return true;
        else
            return false;
    }
    public static boolean isValidUserName(final EditText mEditUserName) {
        String name = getEditTextValue(mEditUserName);
        // The first character must be a letter, digit or underscore, and later characters may also
        // be dots. A single character such as "a" matches, because the repeated group may match
        // empty text.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]([a-zA-Z0-9._]*){1,60}+$");
        Matcher matcher = pattern.matcher(name);
        // An all-digit value such as "12345" would satisfy the pattern, so it is rejected here.
        if (!name.matches("[0-9]+")) {
            return matcher.matches();
        } else {
            return false;
        }
    }

    /**
     * Unlike the EditText overload, this one does not trim, so leading or trailing spaces count as
     * whitespace and still pass.
     */
    public static boolean isValidFullName(String editTextValue) {
        return Pattern.compile("^[A-Za-z\\s]+$").matcher(editTextValue).matches();
    }


    /**
     * Same rules as the EditText version, but applied to the given text without trimming, so "user
     * " fails on its trailing space.
     */
    public static boolean isValidUserName(String editTextValue) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]([a-zA-Z0-9._]*){1,60}+$");
        Matcher matcher = pattern.matcher(editTextValue);
        if (!editTextValue.matches("[0-9]+")) {
            return matcher.matches();
        } else {
            return false;
        }
    }
}
