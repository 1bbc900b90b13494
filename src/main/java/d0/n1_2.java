package d0;

/**
 * A bundle of configuration options that takes new values: h makes an empty one, q sets one.
 */
public class n1_2 extends s1_2 implements m1_2 {

    public static n1_2 h() {
        return new n1_2();
    }

    @Override
    public void q(Object key, Object value) {
        options.put(key, value);
    }
}
