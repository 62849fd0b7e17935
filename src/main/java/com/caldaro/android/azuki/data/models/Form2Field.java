/*
 * Describes one field of a dynamic form, decoded from JSON by Jackson, and builds the Android
 * input view for it. The type code (1 to 8) picks both the layout that createView inflates and the
 * check that hasValidValue runs. Answers live in a caller-owned map keyed by field id. createView
 * pre-fills the widget from that map and installs listeners that write each edit back into it and
 * then run the onChange callback, while hasValidValue later reads the same entry. Child view ids
 * are assigned at creation by probing the parent for unused ids, so they avoid ids already present
 * there.
 */
package com.caldaro.android.azuki.data.models;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.caldaro.android.Azuki.R;
import com.caldaro.android.azuki.utils.Typeface;
import com.caldaro.android.azuki.view.DatePickerFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import logging.Logger;

/**
 * Mutable bean filled by Jackson through its setters; JSON properties with no matching member are
 * dropped rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Form2Field extends Model {
    /**
     * Type code: 1 single-line text, 2 multi-line text, 3 radio single choice, 4 checkbox multi
     * choice, 5 dropdown, 6 email, 7 date, 8 telephone. Any other value gets no view from
     * createView and always fails hasValidValue.
     */
    private int type;

    /**
     * When true, an absent or empty answer fails validation and the layout's asterisk is shown.
     */
    private boolean required;

    private String label;

    /**
     * Hidden in the view when empty or when it is the word NULL in any letter case.
     */
    private String description;

    /**
     * Key of this field's answer in the values map, and also the starting offset added to layout
     * ids when new view ids are made.
     */
    private int id;

    /**
     * Choice texts for radio, checkbox and dropdown fields; the texts themselves, not their
     * positions, are stored as answers.
     */
    private String[] metadata;

    /**
     * Expects the parcel to hold the field as one JSON string; it is parsed to a tree and mapped
     * back to a new instance, and any failure is logged and yields null instead of throwing.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public Form2Field createFromParcel(Parcel in) {
            ObjectMapper objectMapper = Model.getObjectMapper();
            try {
                JsonNode node = objectMapper.readTree(in.readString());
                Form2Field tempEvent = objectMapper.readValue(node.traverse(), Form2Field.class);
                return tempEvent;
            } catch (Exception e) {
                Logger.log(e, "Deserializing Form2Field failed ");
            }
            return null;
        }

        public Form2Field[] newArray(int size) {
            return new Form2Field[size];
        }
    };

    /**
     * Read by the email and telephone watchers in createView to decide whether empty text should
     * show an error.
     */
    static boolean isRequiredField(Form2Field field) {
        return field.required;
    }

    @JsonProperty("required")
    public boolean isRequired() {
        return required;
    }

    @JsonProperty("required")
    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * Checks this field's entry in values: a null map fails, a missing entry passes only for
     * optional fields, and otherwise the rule depends on the type code. Example: an optional email
     * field holding an empty string passes, a required one fails, and any non-empty text must
     * match the email pattern whether required or not.
     */
    @JsonIgnore
    public boolean hasValidValue(Map<Integer, Object> values) {
        if (values == null) {
            return false;
        }

        Object value = values.get(getId());

        if (value == null) {
            return !isRequired();
        }

        switch (getType()) {
            case 1:
            case 2:
            case 3:
            case 5:
                // Radio answers are stored straight from RadioButton.getText, which can be a
                // SpannableString rather than a String, so both forms are checked; text, textarea
                // and dropdown answers are Strings.
                if (value instanceof SpannableString) {
                    if (TextUtils.isEmpty((SpannableString) value) && isRequired()) {
                        return false;
                    }
                } else {
                    if (TextUtils.isEmpty((String) value) && isRequired()) {
                        return false;
                    }
                }
                // Non-empty text, or empty text on an optional field, passes.
                return true;
            case 4:
                // Checkbox answers are kept as a String[], or an ArrayList after a JSON round
                // trip. Unchecking every box leaves an empty array, which counts as no answer.
                String[] valueTemp = value instanceof ArrayList
                        ? ((ArrayList<?>) value).toArray(new String[0]) : (String[]) value;
                if (valueTemp.length <= 0) {
                    return !isRequired();
                }
                return true;
            case 6:
                String email = (String) value;
                if (TextUtils.isEmpty(email)) {
                    return !isRequired();
                }
                // Once text is present only the pattern decides; the required flag plays no part.
                return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
            case 7:
                String date = (String) value;
                if (TextUtils.isEmpty(date)) {
                    return !isRequired();
                }
                // Same yyyy-MM-dd shape that the date picker in createView writes; a parse
                // exception marks the answer invalid.
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    sdf.parse(date);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            case 8:
                String phone = (String) value;
                if (TextUtils.isEmpty(phone)) {
                    return !isRequired();
                }
                return android.util.Patterns.PHONE.matcher(phone).matches();
        }
        // Type codes outside 1 to 8 never validate.
        return false;
    }

    public String getDescription() {
        return description;
    }

    // Returns the first id, starting at startedId, that no view in parent uses yet
    @JsonIgnore
    public int findAvailableId(ViewGroup parent, int startedId) {
        int availableId = startedId;
        // Probes upward one id at a time, so the work grows with the run of taken ids. Example: a
        // start of 100 with 100 and 101 in use returns 102. Only views already inside parent are
        // found.
        while (parent.findViewById(availableId) != null) {
            availableId++;
        }
        return availableId;
    }

    /**
     * Inflates the layout for the type code, wires it to values and returns it, or returns null
     * for an unknown type. The layout is inflated without a root and never added to parent, which
     * serves only to look up ids in use. values must be non-null for the listeners that write to
     * it, and onChange runs after each recorded change.
     */
    @JsonIgnore
    public View createView(final Context context, final ViewGroup parent, LayoutInflater inflater, final Map<Integer, Object> values, final Runnable onChange) {
        View view = null;

        switch(getType()) {
            case 1: // single line text
                view = inflater.inflate(R.layout.form2_field_text, null, false);
                break;

            case 2: // multi line text
                view = inflater.inflate(R.layout.form2_field_textarea, null, false);
                break;

            case 3: // single select (radio buttons)
                view = inflater.inflate(R.layout.form2_field_radio, null, false);
                break;

            case 4: // multi select (checkboxes)
                view = inflater.inflate(R.layout.form2_field_checkbox, null, false);
                break;

            case 5: // select from a dropdown list
                view = inflater.inflate(R.layout.form2_field_dropdown, null, false);
                break;

            case 6: // email
                view = inflater.inflate(R.layout.form2_field_email, null, false);
                break;

            case 7: // date
                view = inflater.inflate(R.layout.form2_field_date, null, false);
                break;

            case 8: // telephone
                view = inflater.inflate(R.layout.form2_field_tel, null, false);
                break;
        }

        // Running offset added to each child's base id and bumped after every assignment, so two
        // children never ask for the same id. Example: field id 7 makes the label try its layout
        // id plus 7, and the counter then becomes 8.
        int finalId = getId();

        if (view != null) {
            View labelView = view.findViewById(R.id.form2FieldLabel);
            if (labelView != null) {
                TextView labelTextView = (TextView) labelView;
                labelTextView.setText(getLabel());
                // Layout ids repeat in every inflated field, so each child gets a fresh id to keep
                // several fields in one parent from sharing ids.
                labelTextView.setId(findAvailableId(parent, labelTextView.getId() + finalId));
                finalId++;
            }

            View descriptionView = view.findViewById(R.id.form2FieldDescription);
            if (descriptionView != null) {
                TextView descTextView = (TextView) descriptionView;
                // The description's id is derived from the label's new id rather than its own
                // layout id, so a layout with a description must also contain a label.
                descTextView.setId(findAvailableId(parent, labelView.getId() + finalId));
                finalId++;
                String description = getDescription();
                // Empty text or the word NULL in any case hides the view entirely, so it takes no
                // space.
                if (TextUtils.isEmpty(description) || description.equalsIgnoreCase("NULL")) {
                    descTextView.setVisibility(View.GONE);
                } else {
                    descTextView.setVisibility(View.VISIBLE);
                    descTextView.setText(getDescription());
                }
            }

            if (isRequired()) {
                View requiredAsteriskView = view.findViewById(R.id.requiredAsterisk);
                if (requiredAsteriskView != null) {
                    TextView asteriskTextView = (TextView) requiredAsteriskView;
                    asteriskTextView.setId(findAvailableId(parent, asteriskTextView.getId() + finalId));
                    finalId++;
                    // The asterisk is an icon glyph and needs the icon typeface to render as
                    // intended.
                    asteriskTextView.setText(R.string.fa_asterisk);
                    asteriskTextView.setTypeface(Typeface.getIconTypeface(asteriskTextView.getContext()));
                    asteriskTextView.setVisibility(View.VISIBLE);
                }
            }

            View valueView = view.findViewById(R.id.form2FieldValue);
            if (valueView != null) {
                // The value view's id is derived from the description's new id, so a layout with a
                // value view must also contain a description.
                valueView.setId(findAvailableId(parent, descriptionView.getId() + finalId));
                finalId++;
                Object value = null;
                // Pre-fill reads the stored answer only from a non-empty map; with no answer the
                // widget starts blank.
                if (values != null && values.size() > 0) {
                    value = values.get(getId());
                }
                switch(getType()) {
                    case 1: // single line text
                    case 2: // multi line text
                        final EditText valueEdit = (EditText) valueView;
                        // The watcher is added before the pre-fill below, so setting stored text
                        // fires it once, writes the same value back and runs onChange during
                        // creation.
                        valueEdit.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                                values.put(getId(), s.toString());
                                onChange.run();
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        });
                        if (value != null) {
                            valueEdit.setText((String) value);
                        }
                        break;

                    case 3: // single select (radio buttons)
                        String selectedDataRadio = null;
                        if (value != null) {
                            selectedDataRadio = value.toString();
                        }
                        final RadioGroup valueRadio = (RadioGroup) valueView;
                        String[] metadataRadio = getMetadata();
                        int countRadio = 0;
                        // One radio button per choice, with its position also added to the id
                        // offset to keep ids inside the group distinct; metadata must be non-null
                        // here.
                        for (final String data : metadataRadio) {
                            countRadio++;
                            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.form2_field_item_radio, null, false);
                            radioButton.setId(findAvailableId(parent, valueRadio.getId() + finalId + countRadio));
                            finalId++;
                            radioButton.setText(data);
                            radioButton.setTextColor(context.getResources().getColor(R.color.gray6));
                            valueRadio.addView(radioButton);
                            // Set again on every pass and the group keeps only the last one, which
                            // behaves the same because each stores the checked button's text.
                            valueRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int id) {
                                    RadioButton checkedButton =
                                            (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                                    // When no button is checked the stored answer is left as it
                                    // was.
                                    if (checkedButton == null) {
                                        return;
                                    }
                                    values.put(getId(), checkedButton.getText());
                                    onChange.run();
                                }
                            });
                            // Checking happens after the listener is set, so restoring an answer
                            // fires it, rewrites the same text and runs onChange during creation.
                            if (selectedDataRadio != null && data.equals(selectedDataRadio)) {
                                radioButton.setChecked(true);
                            }
                        }
                        break;

                    case 4: // multi select (checkboxes)
                        String[] selectedDataCheckbox = null;
                        // A stored answer is a String[] written by the listener below, or an
                        // ArrayList after a JSON round trip, whose items are each converted to
                        // their string form.
                        if (value != null) {
                            if (value instanceof String[]) {
                                selectedDataCheckbox = (String[]) value;
                            } else if (value instanceof ArrayList) {
                                ArrayList valueTemp = (ArrayList) value;
                                selectedDataCheckbox = new String[valueTemp.size()];
                                for (int i = 0; i < selectedDataCheckbox.length; i++) {
                                    selectedDataCheckbox[i] = valueTemp.get(i).toString();
                                }
                            }
                        }
                        final ViewGroup valueCheckbox = (ViewGroup) valueView;
                        String[] metadataCheckbox = getMetadata();
                        int countCheckbox = 0;
                        // One checkbox per choice, with its position added to the id offset as for
                        // radio buttons; metadata must be non-null here.
                        for (final String data : metadataCheckbox) {
                            countCheckbox++;
                            final CheckBox checkBox = (CheckBox) inflater.inflate(R.layout.form2_field_item_checkbox, null, false);
                            checkBox.setId(findAvailableId(parent, valueCheckbox.getId() + finalId + countCheckbox));
                            finalId++;
                            checkBox.setText(data);
                            checkBox.setTextColor(context.getResources().getColor(R.color.gray6));
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // The answer array is rebuilt from the current map entry on
                                    // every toggle, so the toggle works from whatever the map
                                    // holds at that moment.
                                    Object valueTemp = values.get(getId());
                                    if (valueTemp instanceof ArrayList) {
                                        valueTemp = ((ArrayList<?>) valueTemp).toArray(new String[0]);
                                    }
                                    if (valueTemp != null) {
                                        String[] valueTempStr = (String[]) valueTemp;
                                        boolean isPresent = false;
                                        for (String tempPost : valueTempStr) {
                                            if (tempPost.equals(buttonView.getText().toString())) {
                                                isPresent = true;
                                                break;
                                            }
                                        }
                                        // Example: with stored {A, C}, checking B gives {A, C, B},
                                        // unchecking A gives {C}, and checking an already present
                                        // text leaves the map unchanged though onChange still
                                        // runs.
                                        if (isChecked && isPresent) {
                                            // do nothing
                                        } else if (isChecked) { // add the current
                                            String[] newArray = new String[valueTempStr.length + 1];
                                            for (int i = 0; i < valueTempStr.length; i++) {
                                                newArray[i] = valueTempStr[i];
                                            }
                                            newArray[valueTempStr.length] = buttonView.getText().toString();
                                            values.put(getId(), newArray);
                                        } else if (isPresent) { // remove the current one
                                            String[] newArray = new String[valueTempStr.length - 1];
                                            int count = 0;
                                            for (String tempPost : valueTempStr) {
                                                if (!tempPost.equals(buttonView.getText().toString())) {
                                                    newArray[count++] = tempPost;
                                                }
                                            }
                                            values.put(getId(), newArray);
                                        }
                                    } else { // create new object
                                        // With no entry yet, an uncheck stores an empty array,
                                        // which hasValidValue treats as no answer.
                                        String[] newArray = null;
                                        if (isChecked) {
                                            newArray = new String[]{buttonView.getText().toString()};
                                        } else {
                                            newArray = new String[0];
                                        }
                                        values.put(getId(), newArray);
                                    }
                                    onChange.run();
                                }
                            });
                            valueCheckbox.addView(checkBox);
                            // Restored choices are checked after the listener is attached; each
                            // finds its text already present, so the map stays the same but
                            // onChange runs once per restored box.
                            if (selectedDataCheckbox != null) {
                                for (String tempSelected : selectedDataCheckbox) {
                                    if (tempSelected.equals(data)) {
                                        checkBox.setChecked(true);
                                        break;
                                    }
                                }
                            }
                        }
                        break;

                    case 5: // select from a dropdown list
                        String[] metadataDropdown = getMetadata();
                        // With null metadata the spinner gets no adapter or listener, so no answer
                        // is ever recorded for it.
                        if (metadataDropdown != null) {
                            // generate the member with select one first if this is not required field
                            if (!isRequired()) {
                                // Example: choices {A, B} become {placeholder, A, B}, so spinner
                                // position i maps directly to index i of the shifted array used in
                                // the listener.
                                String[] newMetadata = new String[metadataDropdown.length + 1];
                                newMetadata[0] = context.getString(R.string.select_one);
                                for (int i = 1; i <= metadataDropdown.length; i++) {
                                    newMetadata[i] = metadataDropdown[i-1];
                                }
                                metadataDropdown = newMetadata;
                            }
                            final String[] finalMetadataDropdown = metadataDropdown;
                            final Spinner valueDropdown = (Spinner) valueView;
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                                    context, android.R.layout.simple_list_item_1, metadataDropdown);
                            valueDropdown.setAdapter(adapter);
                            AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    String data = finalMetadataDropdown[i];
                                    // Empty choice texts are ignored and do not run onChange.
                                    if (TextUtils.isEmpty(data)) {
                                        return;
                                    }
                                    // Picking the placeholder removes the answer; only optional
                                    // fields have a placeholder, and hasValidValue accepts a
                                    // missing answer for them.
                                    if (data.equals(context.getString(R.string.select_one))) {
                                        if (values.containsKey(getId())) {
                                            values.remove(getId());
                                        }
                                    } else {
                                        values.put(getId(), data);
                                    }
                                    onChange.run();
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            };
                            valueDropdown.setOnItemSelectedListener(listener);
                            // The stored answer is restored by matching text; an answer not among
                            // the choices leaves the spinner at its default position.
                            if (value != null) {
                                int index = -1;
                                for (int i = 0; i < metadataDropdown.length; i++) {
                                    if (metadataDropdown[i].equals(value)) {
                                        index = i;
                                        break;
                                    }
                                }
                                if (index >= 0) {
                                    valueDropdown.setSelection(index);
                                }
                            }
                        }
                        break;

                    case 6: // email
                        final EditText valueEmail = (EditText) valueView;
                        valueEmail.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                                String email = s.toString();
                                // Only text matching the email pattern is written to the map;
                                // other text just shows an error, and the map keeps its previous
                                // entry.
                                if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                                    values.put(getId(), s.toString());
                                    onChange.run();
                                    valueEmail.setError(null);
                                } else if (!TextUtils.isEmpty(email) || isRequiredField(Form2Field.this)) {
                                    valueEmail.setError(context.getString(R.string.account_enter_valid_email));
                                }
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        });
                        if (value != null) {
                            valueEmail.setText((String) value);
                        }
                        break;

                    case 7: // date
                        final TextView dateEdit = (TextView) valueView;

                        dateEdit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The picker opens at the current date, not at the stored answer.
                                DialogFragment newFragment = DatePickerFragment.newInstance(
                                        Calendar.getInstance(), new DatePickerDialog.OnDateSetListener() {
                                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                                // DatePicker months are zero-based, hence the +1.
                                                // The result has the yyyy-MM-dd shape that
                                                // hasValidValue parses; for example, month 0 and day
                                                // 5 end in -01-05.
                                                String date = String.format("%d-%02d-%02d",
                                                        year, month + 1, day);
                                                dateEdit.setText(date);
                                                values.put(getId(), date);
                                                onChange.run();
                                            }
                                        }
                                );
                                Activity activity = null;
                                Context tempContext = dateEdit.getContext();
                                // The view's context may wrap the activity, so wrappers are
                                // unwrapped until an Activity is found. That activity must be an
                                // AppCompatActivity to reach its fragment manager, and if none is
                                // found no picker is shown.
                                while (tempContext instanceof ContextWrapper) {
                                    if (tempContext instanceof Activity) {
                                        activity = (Activity) tempContext;
                                        break;
                                    }
                                    tempContext = ((ContextWrapper) tempContext).getBaseContext();
                                }
                                if (activity != null) {
                                    newFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), "datePicker");
                                }
                            }
                        });

                        // The stored date only sets the displayed text; clicking still opens the
                        // picker.
                        if (value != null) {
                            dateEdit.setText((String) value);
                        }
                        break;

                    case 8: // telephone
                        final EditText valuePhone = (EditText) valueView;
                        valuePhone.addTextChangedListener(new TextWatcher() {
                            public void afterTextChanged(Editable s) {
                                String phone = s.toString();
                                // Same rule as email: only text matching the phone pattern is
                                // stored, other text sets an error, and empty text is flagged only
                                // when the field is required.
                                if (android.util.Patterns.PHONE.matcher(phone).matches()) {
                                    values.put(getId(), s.toString());
                                    onChange.run();
                                    valuePhone.setError(null);
                                } else if (!TextUtils.isEmpty(phone) || isRequiredField(Form2Field.this)) {
                                    valuePhone.setError(context.getString(R.string.enter_valid_phone));
                                }
                            }

                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }
                        });
                        if (value != null) {
                            valuePhone.setText((String) value);
                        }
                        break;
                }
            }
        }

        return view;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the array itself, so a caller's changes to it affect this field.
     */
    public String[] getMetadata() {
        return metadata;
    }

    public int getType() {
        return type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMetadata(String[] metadata) {
        this.metadata = metadata;
    }

    public void setType(int type) {
        this.type = type;
    }
}
