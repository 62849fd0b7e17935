/*
 * Shows a list of survey fields as an editable form in a RecyclerView, picking a layout and view
 * holder for each field from the ordinal of its type. Every holder first fills the shared label,
 * help text and required marker, then sets up its own input widget. When the user edits a field,
 * the holder reports it through the adapter's callbacks: onValueChangedListener gets the field id
 * and new value, and updateForm follows. Radio, dropdown, date and checkbox input call
 * onClearFocus first. New lists go through an AsyncListDiffer that matches fields by id.
 */
package com.caldaro.android.azuki.checkout.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.SurveyField
import com.caldaro.android.azuki.checkout.data.SurveyFieldOption
import com.caldaro.android.azuki.checkout.data.SurveyFieldType
import com.caldaro.android.azuki.databinding.Form2FieldCheckboxBinding
import com.caldaro.android.azuki.databinding.Form2FieldDateBinding
import com.caldaro.android.azuki.databinding.Form2FieldDropdownBinding
import com.caldaro.android.azuki.databinding.Form2FieldEmailBinding
import com.caldaro.android.azuki.databinding.Form2FieldItemCheckboxBinding
import com.caldaro.android.azuki.databinding.Form2FieldItemRadioBinding
import com.caldaro.android.azuki.databinding.Form2FieldRadioBinding
import com.caldaro.android.azuki.databinding.Form2FieldTelBinding
import com.caldaro.android.azuki.databinding.Form2FieldTextBinding
import com.caldaro.android.azuki.databinding.Form2FieldTextareaBinding
import com.caldaro.android.azuki.view.DatePickerFragment
import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener
import java.util.Calendar
import java.util.Locale

/**
 * fragmentManager is read only by DateViewHolder, which uses it to show the date picker dialog.
 */
class SurveyFieldRVAdapter(
    val fragmentManager: FragmentManager
    ) :
    BaseListAdapter<SurveyField, SurveyFieldRVAdapter.BaseFieldViewHolder>() {

    private var clickListener: OnClickRecyclerViewListener? = null
    /**
     * Values arrive as the raw text for text fields, the option label for radio and dropdown
     * fields, and the checked labels joined with commas for checkboxes. Dates come as zero-padded
     * year-month-day text. A dropdown placeholder selection arrives as null.
     */
    var onValueChangedListener: ((id: Int, value: String?) -> Unit)? = null
    /**
     * Invoked after a value has been reported by a selection widget or the date picker, and when a
     * text field loses focus, not on every keystroke.
     */
    var updateForm: (() -> Unit)? = null
    /**
     * Invoked before any radio, dropdown, date or checkbox change is reported.
     */
    var onClearFocus: (() -> Unit)? = null

    /**
     * Items count as the same field when their ids match, and as unchanged only when they are
     * equal by ==. An edited value therefore leads to a rebind of that row rather than a remove
     * and insert.
     */
    private val asyncDiffUtil =
        AsyncListDiffer<SurveyField>(
            this,
            object : DiffUtil.ItemCallback<SurveyField>() {
                override fun areContentsTheSame(oldItem: SurveyField, newItem: SurveyField): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: SurveyField, newItem: SurveyField): Boolean {
                    return oldItem.id == newItem.id
                }
            }
        )

    override fun getDiffer(): AsyncListDiffer<SurveyField> {
        return asyncDiffUtil
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): BaseFieldViewHolder {
        // viewType is the ordinal returned by getItemViewType, so both sides use the same enum
        // order. Any type not matched here, including TEXT, falls through to the single-line text
        // holder.
        return if (viewType == SurveyFieldType.TEXT_AREA.ordinal) {
            val binding = Form2FieldTextareaBinding.inflate(inflater, parent, false)
            TextAreaViewHolder(binding)
        } else if (viewType == SurveyFieldType.CHECKBOX.ordinal) {
            val binding = Form2FieldCheckboxBinding.inflate(inflater, parent, false)
            CheckboxViewHolder(binding)
        } else if (viewType == SurveyFieldType.EMAIL.ordinal) {
            val binding = Form2FieldEmailBinding.inflate(inflater, parent, false)
            EmailViewHolder(binding)
        } else if (viewType == SurveyFieldType.DATE.ordinal) {
            val binding = Form2FieldDateBinding.inflate(inflater, parent, false)
            DateViewHolder(binding)
        } else if (viewType == SurveyFieldType.TEL.ordinal) {
            val binding = Form2FieldTelBinding.inflate(inflater, parent, false)
            TelViewHolder(binding)
        } else if (viewType == SurveyFieldType.DROPDOWN.ordinal) {
            val binding = Form2FieldDropdownBinding.inflate(inflater, parent, false)
            DropdownViewHolder(binding)
        } else if (viewType == SurveyFieldType.RADIO.ordinal) {
            val binding = Form2FieldRadioBinding.inflate(inflater, parent, false)
            RadioViewHolder(binding)
        } else {
            val binding = Form2FieldTextBinding.inflate(inflater, parent, false)
            TextViewHolder(binding)
        }
    }

    /**
     * All per-type work happens in the holder's bind, so a recycled holder is fully reset from the
     * field at each position.
     */
    override fun onBindViewHolder(holder: BaseFieldViewHolder, position: Int) {
        val field: SurveyField = getItem(position)

        holder.bind(field)

    }

    fun getClickListener(): OnClickRecyclerViewListener? {
        return clickListener
    }

    /**
     * Using the ordinal means every field of one type shares one pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.ordinal
    }

    override fun setClickListener(clickListener: OnClickRecyclerViewListener?) {
        this.clickListener = clickListener
    }

    /**
     * Common base for every field row. bind must run before anything else in a subclass, because
     * surveyField and context are lateinit and the subclasses read them right after calling
     * super.bind.
     */
    abstract inner class BaseFieldViewHolder(
        binding: ViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        protected lateinit var surveyField: SurveyField
        protected lateinit var context: Context

        open fun bind(surveyField: SurveyField) {
            this.surveyField = surveyField
            this.context = itemView.context

            updateLabel()
            updateDescription()
            updateAsterisk()
        }

        /**
         * Each subclass maps these three to views in its own binding. The asterisk view is the one
         * the bindings name errorText.
         */
        abstract fun getAsteriskTextView(): TextView
        abstract fun getDescriptionTextView(): TextView
        abstract fun getLabelTextView(): TextView

        private fun updateAsterisk() {
            val validation = this.surveyField.validation

            // The marker shows only when validation is non-null and contains "required". A null
            // validation hides it, the same as any other value.
            if (validation?.contains("required") == true) {
                getAsteriskTextView().visibility = View.VISIBLE
                getAsteriskTextView().text = "*"
            } else {
                getAsteriskTextView().visibility = View.GONE
            }

        }

        private fun updateDescription() {
            val description = this.surveyField.helpText

            // A null, empty or whitespace-only help text hides the description view, so a recycled
            // row never keeps the previous field's text.
            if (description.isNullOrBlank()) {
                getDescriptionTextView().visibility = View.GONE
            } else {
                getDescriptionTextView().visibility = View.VISIBLE
                getDescriptionTextView().text = this.surveyField.helpText
            }

        }

        private fun updateLabel() {
            getLabelTextView().text = this.surveyField.label
        }
    }

    /**
     * All editing behaviour comes from TextFieldViewHolder; this class only supplies the views.
     */
    inner class TextAreaViewHolder(
        val binding: Form2FieldTextareaBinding
    ) :
        TextFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getEditTextView(): EditText = binding.input
        override fun getLabelTextView(): TextView = binding.label

    }

    inner class TextViewHolder(
        val binding: Form2FieldTextBinding
    ) :
        TextFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getEditTextView(): EditText = binding.input
        override fun getLabelTextView(): TextView = binding.label

    }

    inner class TelViewHolder(
        val binding: Form2FieldTelBinding
    ) :
        TextFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getEditTextView(): EditText = binding.input
        override fun getLabelTextView(): TextView = binding.label

        /**
         * The error is set on every bind, even when cleared to null, so a reused row does not keep
         * an error message from another field.
         */
        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            getEditTextView().setError(
                if (this.surveyField.hasError) {
                    context.getString(R.string.form2_field_error_tel)
                } else {
                    null
                }
            )
        }
    }

    inner class EmailViewHolder(
        val binding: Form2FieldEmailBinding
    ) :
        TextFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getEditTextView(): EditText = binding.input
        override fun getLabelTextView(): TextView = binding.label

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            getEditTextView().setError(
                if (this.surveyField.hasError) {
                    context.getString(R.string.form2_field_error_email)
                } else {
                    null
                }
            )
        }
    }


    /**
     * Base for every free-text field. Each bind moves the EditText to the new field, swapping its
     * watcher and focus listener.
     */
    abstract inner class TextFieldViewHolder(binding: ViewBinding) :
        BaseFieldViewHolder(binding) {

        /**
         * Holds the watcher added by the last bind so the next bind can remove it. Without this, a
         * recycled EditText would keep reporting edits under an earlier field's id, and watchers
         * would pile up.
         */
        private var textWatcher: TextWatcher? = null

        abstract fun getEditTextView(): EditText

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            // Drop the watcher of the previously bound field before reusing the view
            this.textWatcher?.let {
                getEditTextView().removeTextChangedListener(it)
            }

            surveyField.value.let {
                // The old watcher is already removed, so this setText does not report a value
                // back. Text is only replaced when it differs, which keeps the cursor in place
                // when the row rebinds after each keystroke. A null value never equals the
                // EditText's string, so it always clears the text and puts the cursor at 0.
                if (getEditTextView().text.toString() != it) {
                    getEditTextView().setText(it)
                    getEditTextView().setSelection(it?.length ?: 0)
                }
            }

            // Focus loss is the only point where a text field triggers updateForm. Gaining focus
            // does nothing.
            getEditTextView().onFocusChangeListener = View.OnFocusChangeListener {
                v, hasFocus ->
                if (hasFocus) {
                    // nothing
                } else {
                    updateForm?.invoke()
                }
            }

            getEditTextView().addTextChangedListener(
                object : TextWatcher {
                    // Reports the whole current text on each change, under the id of the field
                    // captured by this bind.
                    override fun afterTextChanged(s: Editable?) {
                        onValueChangedListener?.invoke(
                            surveyField.id,
                            s.toString()
                        )
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }
                }.also {
                    // Stored at once so the next bind can detach this exact watcher.
                    textWatcher = it
                }
            )

        }
    }

    inner class RadioViewHolder(
        val binding: Form2FieldRadioBinding
    ) :
        BaseFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getLabelTextView(): TextView = binding.label

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            populateRadios()
        }

        /**
         * Rebuilds one radio button per option on every bind, so a recycled group holds only the
         * current field's options. A null options list returns before anything is changed.
         */
        private fun populateRadios() {
            val layoutInflater = LayoutInflater.from(context)
            val options = surveyField.options ?: return
            binding.radioGroup.removeAllViews()

            // -1 stays when no option label equals the stored value, and RadioGroup.check(-1)
            // leaves nothing checked. If labels repeat, the last match wins.
            var id = -1
            options.forEachIndexed { i, option ->
                val itemBinding = Form2FieldItemRadioBinding.inflate(layoutInflater, binding.radioGroup, true)
                itemBinding.root.text = option.label

                if (this.surveyField.value == option.label) {
                    id = binding.radioGroup.getChildAt(i).id
                }
            }

            // The listener is detached while the stored selection is restored, so restoring it
            // reports nothing and does not call updateForm.
            binding.radioGroup.setOnCheckedChangeListener(null)
            binding.radioGroup.check(id)
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                onClearFocus?.invoke()
                // Children were inflated in option order, so a child's index is also its index in
                // options. Lookups that find no child give -1, and nothing is reported for them.
                val index = binding.radioGroup.indexOfChild(group.findViewById(checkedId))
                if (index == -1) {
                    return@setOnCheckedChangeListener
                } else {
                    val option = options.get(index)
                    onValueChangedListener?.invoke(this.surveyField.id, option.label)
                    updateForm?.invoke()
                }
            }
        }
    }


    inner class DropdownViewHolder(
        val binding: Form2FieldDropdownBinding
    ) :
        BaseFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hint
        override fun getLabelTextView(): TextView = binding.label

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            populateDropdown()
        }

        /**
         * Builds a spinner with a placeholder entry in front of the field's options and selects
         * the entry matching the stored value. Returns without changes when options is null.
         */
        private fun populateDropdown() {
            val options = surveyField.options ?: return

            // The first entry is a placeholder that stands for no value
            val list: MutableList<SurveyFieldOption> = options.toMutableList()
            // Adding this entry moves every real option up by one. That is why selections read
            // from list and not options.
            list.add(
                0,
                SurveyFieldOption(
                    context.getString(R.string.core_select),
                    null
                )
            )

            // Set as a side effect of the mapping below. For options A and B with stored value B,
            // list is placeholder, A, B and this becomes 2. It stays 0, the placeholder, when the
            // value is null or matches no label.
            var selectedIndex = 0
            val adapter = ArrayAdapter<String>(
                context,
                android.R.layout.simple_list_item_1,
                list.mapIndexed { index, option ->
                    if (option.label == this.surveyField.value) {
                        selectedIndex = index
                    }
                    option.label
                }
            )

            binding.spinner.adapter = adapter
            binding.spinner.setSelection(selectedIndex)
            binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, p3: Long) {
                    onClearFocus?.invoke()
                    onValueChangedListener?.invoke(
                        this@DropdownViewHolder.surveyField.id,
                        if (pos == 0) {
                            null
                        } else {
                            list[pos].label
                        }
                    )
                    updateForm?.invoke()
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {
                }
            }

        }
    }



    inner class DateViewHolder(
        val binding: Form2FieldDateBinding
    ) :
        BaseFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hintText
        override fun getLabelTextView(): TextView = binding.labelText

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            // Shows the stored value as-is, or a prompt text when there is none.
            binding.valueText.text = surveyField.value ?: context.getString(R.string.date_selection)

            binding.valueText.setOnClickListener {
                onClearFocus?.invoke()
                // The picker always opens on the current date, not the stored one. The month it
                // passes is treated as zero-based, so month 8 and day 3 become 09 and 03.
                // Locale.US keeps the digits ASCII whatever the device locale is.
                DatePickerFragment.newInstance(Calendar.getInstance()) { _, year, month, dayOfMonth ->
                    val date = String.format(Locale.US, "%d-%02d-%02d", year, month + 1, dayOfMonth)
                    // The label is updated right away instead of waiting for the list to rebind
                    // with the new value.
                    this.binding.valueText.text = date
                    onValueChangedListener?.invoke(surveyField.id, date)
                    updateForm?.invoke()
                }
                    .show(fragmentManager, "datepicker")
            }

        }
    }



    inner class CheckboxViewHolder(
        val binding: Form2FieldCheckboxBinding
    ) :
        BaseFieldViewHolder(binding) {

        override fun getAsteriskTextView(): TextView = binding.errorText
        override fun getDescriptionTextView(): TextView = binding.hintText
        override fun getLabelTextView(): TextView = binding.labelText

        override fun bind(surveyField: SurveyField) {
            super.bind(surveyField)

            populateOptions()
        }

        /**
         * Rebuilds one checkbox per option on every bind. A null options list returns before the
         * old boxes are removed.
         */
        private fun populateOptions() {
            val layoutInflater = LayoutInflater.from(context)
            val options = surveyField.options ?: return
            // The stored value is a comma separated list of the checked labels
            val selectedValues = (surveyField.value?.split(",")?.filter { it.isNotBlank() } ?: listOf()).toMutableList()
            binding.checkboxRow.removeAllViews()
            options.forEach { option ->
                val itemBinding = Form2FieldItemCheckboxBinding.inflate(layoutInflater, binding.checkboxRow, true)
                val label = option.label

                itemBinding.root.apply {
                    text = label
                    // The checked state is set before the listener is attached, so restoring it
                    // reports nothing. The boxes are newly inflated, so no earlier listener
                    // remains.
                    isChecked = selectedValues.contains(label)
                    setOnCheckedChangeListener { command, isChecked ->
                        onClearFocus?.invoke()
                        // selectedValues is shared by all boxes of this bind. The reported order
                        // follows the order of clicks, not option order. With stored value B,
                        // checking A reports "B,A".
                        if (isChecked) {
                            selectedValues.add(label)
                        } else {
                            selectedValues.remove(label)
                        }
                        onValueChangedListener?.invoke(this@CheckboxViewHolder.surveyField.id, selectedValues.joinToString(","))
                        updateForm?.invoke()
                    }
                }
            }
        }


    }

    companion object {
    }

}
