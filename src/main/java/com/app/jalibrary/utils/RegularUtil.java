/*
 * Static checks that return false for null and otherwise match the text against precompiled
 * patterns.
 */
package com.app.jalibrary.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public class RegularUtil {

    /**
     * find() in isContainChinese makes one character in this range enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * The * quantifier lets the empty string match, so an empty text counts as valid.
     */
    private static final Pattern COMMON_CHARS = Pattern.compile("^[A-Za-z0-9]*$");
    private static final Pattern MAIL = Pattern.compile("^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$");
    private static final Pattern RFC5322 = Pattern.compile(
            "^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+(?:\\.[a-zA-Z0-9_!#$%&'*+/=?`{|}~^-]+)*"
                    + "@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]{2,}$");

    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * True when the text holds letters and digits only.
     */
    public static boolean isOnlyContainCommonChars(String str) {
        return str != null && COMMON_CHARS.matcher(str).matches();
    }

    public static boolean checkMailFormat(String email) {
        return email != null && MAIL.matcher(email).matches();
    }

    public static boolean isRFC5322(String email) {
        return email != null && RFC5322.matcher(email).matches();
    }
}
