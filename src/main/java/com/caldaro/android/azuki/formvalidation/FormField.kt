package com.caldaro.android.azuki.formvalidation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.caldaro.android.azuki.formvalidation.rules.Rule

/**
 * Represents the input field of the form
 */
class FormField(vararg rules: Rule) {

    var id: Int? = null
    var input: String? = null
    private val rules: MutableList<Rule> = rules.toMutableList()
    private val validationResult = MutableLiveData<Rule?>()

    /**
     * Adds a new field validation rule into the list of rules
     */
    fun addRule(rule: Rule) {
        rules.add(rule)
    }

    /**
     * Observe the validation results
     */
    fun observeValidation(viewLifecycleOwner: LifecycleOwner, observer: Observer<Rule?>) {
        // The observer is bound to the owner's lifecycle and removed when it is destroyed.
        validationResult.observe(viewLifecycleOwner, observer)
    }

    /**
     * Validate the field input with the rules and [validationResult]
     * will be published with the invalid Rule.
     */
    fun validate(): Boolean {
        // Rules run in insertion order, and the first failing one is published. Later rules are
        // not checked, and a field with no rules is valid.
        rules.forEach { rule ->
            if (!rule.isValid(input)) {
                // LiveData value is set synchronously, so validate must run on the main thread.
                validationResult.value = rule
                return false
            }
        }
        // publish success
        validationResult.value = null
        return true
    }
}
