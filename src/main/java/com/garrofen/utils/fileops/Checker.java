/*
 * Reports whether a string is valid by passing it unchanged to TextValidator.isValid.
 */
package com.garrofen.utils.fileops;

import com.garrofen.utils.TextValidator;

/**
 * 判断字符串的合法性。
 */
public class Checker {
    /**
     * 判断字符串的合法性。
     */
    public static boolean check(String text) {
        return TextValidator.isValid(text);
    }
}
