/*
 * Exercises the form validation rules, through Form and FormField and also one rule at a time. A
 * Form finds fields by the id set on each one, fillField writes a value into the field with that
 * id, and validate passes only if every field's rules accept its value. The kana name rule depends
 * on the default Locale. The test therefore swaps the Locale and an @After hook restores the one
 * captured at construction.
 */
package com.caldaro.android.azuki.infra

import com.caldaro.android.azuki.formvalidation.Form
import com.caldaro.android.azuki.formvalidation.FormField
import com.caldaro.android.azuki.formvalidation.rules.EmailRule
import com.caldaro.android.azuki.formvalidation.rules.FullNameKanaRule
import com.caldaro.android.azuki.formvalidation.rules.ModifiedRule
import com.caldaro.android.azuki.formvalidation.rules.NonNullRule
import com.caldaro.android.azuki.formvalidation.rules.PhoneNumberRule
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FormValidationTest {
    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private val locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(locale)

    @Test
    fun aFormIsValidOnlyWhenEveryFieldPassesItsRules() {
        val email = FormField(NonNullRule, EmailRule).apply { id = 1 }
        // PhoneNumberRule alone, with no NonNullRule, so this field is optional.
        val phone = FormField(PhoneNumberRule).apply { id = 2 }
        val form = Form(email, phone)

        form.fillField(1, "alice@example.com")
        assertTrue(form.validate())          // an empty optional phone passes

        form.fillField(2, "not a phone")
        assertFalse(form.validate())
        // International form with spaces is accepted.
        form.fillField(2, "+81 90 1234 5678")
        assertTrue(form.validate())

        form.fillField(1, "alice@")
        assertFalse(form.validate())
        form.fillField(1, " ")
        assertFalse(form.validate())         // required field left blank
    }

    @Test
    fun kanaNamesAreRequiredInJapanOnly() {
        Locale.setDefault(Locale.JAPAN)
        // Under Locale.JAPAN a full-width katakana name with a full-width space passes and a Latin
        // name fails.
        assertTrue(FullNameKanaRule.isValid("ヤマダ　タロウ"))
        assertFalse(FullNameKanaRule.isValid("Taro Yamada"))

        Locale.setDefault(Locale.US)
        // Under Locale.US the rule accepts a Latin name and rejects a kanji one.
        assertTrue(FullNameKanaRule.isValid("Taro Yamada"))
        assertFalse(FullNameKanaRule.isValid("山田"))
    }

    @Test
    fun anEditFormNeedsAChangedValue() {
        // ModifiedRule holds the original value and accepts only a value that differs from it.
        val rule = ModifiedRule("alice@example.com")
        assertFalse(rule.isValid("alice@example.com"))
        assertTrue(rule.isValid("alice@example.org"))
    }
}
