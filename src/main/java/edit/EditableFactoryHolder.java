package edit;

import android.text.Editable;

import androidx.emoji2.text.SpannableBuilder;

/**
 * The one Editable.Factory every emoji-aware EditText shares. When DynamicLayout's ChangeWatcher
 * class could be looked up (changeWatcher), new editables are built so that the watcher keeps
 * working while emoji spans are replaced; otherwise the platform's plain editable is made.
 */
public final class EditableFactoryHolder extends Editable.Factory {

    public static final Object lock = new Object();
    public static volatile EditableFactoryHolder factory;
    public static Class<?> changeWatcher;

    @Override
    public Editable newEditable(CharSequence source) {
        if (changeWatcher != null) {
            return SpannableBuilder.create(changeWatcher, source);
        }
        return super.newEditable(source);
    }
}
