package model;

/** One entry of a list, handed to an EntryListener. */
public final class ListEntry {
}
