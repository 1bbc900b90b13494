package app.config2;

import app.binding.ItemSuggestionBinding;

public abstract class KeyManagerHolder {
    /**
     * Single shared ItemSuggestionBinding, created when this class initializes.
     */
    public static final ItemSuggestionBinding keyManager = new ItemSuggestionBinding(11);
}
