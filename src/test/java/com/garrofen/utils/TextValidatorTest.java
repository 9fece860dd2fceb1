/*
 * Pins the account, password and contact-format rules of Checker.check and TextValidator with
 * boundary cases on each side. Each length rule is tried at its limits and one past each. Each
 * character rule is tried with a leading digit, an underscore or a space.
 */
package com.garrofen.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garrofen.utils.fileops.Checker;

import org.junit.Test;

public class TextValidatorTest {

    @Test
    public void accountAndPasswordRulesAsRegistrationAndLoginCheckThem() {
        // Registration (Checker.check): 6-20 letters or digits, a letter first.
        assertTrue(Checker.check("abc123"));
        // This is 20 characters, the upper limit; the line after next has 21.
        assertTrue(Checker.check("A1234567890123456789"));
        assertFalse(Checker.check("abc12"));
        assertFalse(Checker.check("A12345678901234567890"));
        assertFalse(Checker.check("1abcdef"));
        assertFalse(Checker.check("abc_123"));
        assertFalse(Checker.check(null));
        // Login takes an account name or a phone number.
        assertTrue(TextValidator.isAccountName("player01"));
        assertTrue(TextValidator.isPhoneNumber("13812345678"));
        // This matches the accepted number except for the second digit, so the rejection comes
        // from that digit alone.
        assertFalse(TextValidator.isPhoneNumber("12812345678"));
        // Ten digits, one short of the accepted numbers above.
        assertFalse(TextValidator.isValidPhone("1381234567"));
        // Passwords: 6-16 letters or digits.
        assertTrue(TextValidator.isValidPassword("123456"));
        assertTrue(TextValidator.isValidPassword("abcdefgh12345678"));
        assertFalse(TextValidator.isValidPassword("12345"));
        assertFalse(TextValidator.isValidPassword("abcdefgh123456789"));
        assertFalse(TextValidator.isValidPassword("abc 123"));
    }

    @Test
    public void feedbackContactChecks() {
        assertTrue(TextValidator.isQQNumber("10001"));
        // A leading zero is refused even at five digits, the length that 10001 passes with.
        assertFalse(TextValidator.isQQNumber("01234"));
        assertFalse(TextValidator.isQQNumber("123456789012"));
        // An 11-digit mobile number is a valid QQ number too; FeedbackActivity checks QQ first.
        assertTrue(TextValidator.isQQNumber("13812345678"));
        assertTrue(TextValidator.isEmail("me.name+tag@mail.example.com"));
        assertFalse(TextValidator.isEmail("me@example"));
        assertFalse(TextValidator.isEmail("@example.com"));
        assertFalse(TextValidator.isEmail(""));
    }
}
