package listeners;

/**
 * A Glide target's request holder.
 */
public class Task {
    public Object request;

    public void setRequest(Object request) {
        this.request = request;
    }
}
