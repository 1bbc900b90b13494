/* Stand-in for the Jieli Bluetooth SDK (com.jieli.filebrowse.bean.File), which drives the earbuds' chip and is not served by any registry: only the members this app calls. */
package com.jieli.filebrowse.bean;

/** A file or folder on the earbuds' storage. */
public class File {
    private final String name;
    private final boolean folder;

    public File(String name, boolean folder) {
        this.name = name;
        this.folder = folder;
    }

    public String getName() {
        return name;
    }

    public boolean isFolder() {
        return folder;
    }
}
