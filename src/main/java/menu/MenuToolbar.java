package menu;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A toolbar whose menu view (a) keeps its action menu presenter (t) and whose menu host (G) keeps
 * its menu providers (c).
 */
public class MenuToolbar extends Toolbar {
    /** The toolbar's menu view. */
    public static class MenuView {
        public androidx.appcompat.widget.m_2 t;
    }

    /** The toolbar's menu host. */
    public static class MenuHost {
        public final CopyOnWriteArrayList c = new CopyOnWriteArrayList();
    }

    public final MenuView a = new MenuView();
    public final MenuHost G = new MenuHost();

    public MenuToolbar(Context context) {
        super(context);
    }
}
