package com.caldaro.android.azuki.formvalidation

/**
 * Form class which contains a list of fields which can be validated
 */
class Form(vararg formField: FormField) {

    private val fields: MutableList<FormField> = formField.toMutableList()

    /**
     * Add a form field in the field list
     */
    fun addField(field: FormField) {
        fields.add(field)
    }

    /**
     * Fill the form field value with [value] from field id [id]
     */
    fun fillField(id: Int, value: String?): FormField? {
        // Only the first field with this id is filled. If none matches, nothing changes and null
        // is returned.
        val field = fields.firstOrNull { it.id == id }
        field?.input = value
        return field
    }

    /**
     * Go through all form fields and run validate on each of them and return
     * a boolean if everything is validated and return true otherwise return false.
     */
    fun validate(): Boolean {
        var isValid = true
        // Every field is validated with no early exit, so each one publishes its own result. An
        // empty form returns true.
        fields.forEach { field ->
            if (!field.validate()) {
                isValid = false
            }
        }
        return isValid
    }
}
