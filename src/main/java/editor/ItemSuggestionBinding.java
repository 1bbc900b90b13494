package editor;

import io.noties.markwon.editor.MarkwonEditor;

import provider.DatabaseProvider;

/**
 * The summary screens' markdown editor: Markwon's editor on the screen's markdown renderer, which
 * styles the summary text as it is typed.
 */
public final class ItemSuggestionBinding {

    public final MarkwonEditor editor;

    private ItemSuggestionBinding(MarkwonEditor editor) {
        this.editor = editor;
    }

    public static ItemSuggestionBinding create(DatabaseProvider renderer) {
        return new ItemSuggestionBinding(MarkwonEditor.create(renderer.markwon));
    }
}
