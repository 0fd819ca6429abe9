package emoji;

import android.widget.EditText;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

import emojiimpl.EditTextDelegate;

/**
 * androidx.emoji2.viewsintegration.EmojiEditTextHelper under the name the callers use; it is
 * final, so it is wrapped.
 */
public final class EditTextHelper {
    /** What the callers reach the helper's members through. */
    public final EditTextDelegate impl;

    /** EmojiEditTextHelper(EditText). */
    public EditTextHelper(EditText editText) {
        this.impl = new EditTextDelegate(new EmojiEditTextHelper(editText));
    }
}
