/*
 * Declares one method, duplicate, which returns another Duplicable.
 */
package app.functional;

public interface Duplicable {
    Duplicable duplicate();
}
