package app.common.ui.watchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/** Watches one field; by default a change clears the error the field shows. */
public class EditTextWatcher implements TextWatcher {

    public EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.setError(null);
    }
}
