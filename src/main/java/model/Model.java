package model;

/** A source of scales that a ScaleInfo points at (ModelTable is one). */
public interface Model {
}
