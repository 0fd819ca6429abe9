/*
 * Forwards three emoji-editing calls for an EditText to a single EmojiEditTextHelper and returns
 * its results unchanged. EditTextHelper builds this delegate around the helper it creates.
 */
package emojiimpl;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

/**
 * The members of androidx.emoji2.viewsintegration.EmojiEditTextHelper (its internal helper is not
 * public) under the name the callers use.
 */
public final class EditTextDelegate {
    /**
     * Fixed at construction. All three methods go to this one helper.
     */
    public final EmojiEditTextHelper helper;

    public EditTextDelegate(EmojiEditTextHelper helper) {
        this.helper = helper;
    }

    /** EmojiEditTextHelper.getKeyListener(KeyListener). */
    public KeyListener getKeyListener(KeyListener keyListener) {
        // Pass the EditText's current key listener. The returned listener is the one to set back
        // on the view.
        return helper.getKeyListener(keyListener);
    }

    /** EmojiEditTextHelper.setEnabled(boolean). */
    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    /** EmojiEditTextHelper.onCreateInputConnection(InputConnection, EditorInfo). */
    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        // Pass the connection from the view's own onCreateInputConnection. Hand the returned
        // connection to the input method.
        return helper.onCreateInputConnection(inputConnection, editorInfo);
    }
}
