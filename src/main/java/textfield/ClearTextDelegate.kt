package textfield

import android.view.View
import android.widget.EditText

/**
 * A text field with a clear icon; the icon shows only while the field holds text.
 */
class ClearTextDelegate(@JvmField var editText: EditText?, val clearIcon: View) {
    fun onTextCleared() {
        // A null editText counts as empty, so the icon is hidden.
        clearIcon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
