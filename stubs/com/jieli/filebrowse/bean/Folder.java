/* Stand-in for the Jieli Bluetooth SDK (com.jieli.filebrowse.bean.Folder), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.filebrowse.bean;

public class Folder extends File {
    public Folder(String name) {
        super(name, true);
    }

    /** Folders before files, then by name. */
    public static int a(File first, File second) {
        if (first.isFolder() != second.isFolder()) {
            return first.isFolder() ? -1 : 1;
        }
        return first.getName().compareToIgnoreCase(second.getName());
    }
}
