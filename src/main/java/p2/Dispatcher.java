package p2;

/** An array pool: builds a new list and takes back arrays by index. */
public interface Dispatcher {
    void release(int idx, Object value);

    Object createList();
}
