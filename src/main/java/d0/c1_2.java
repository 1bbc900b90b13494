package d0;

/**
 * The image capture use case's configuration, made from the options of its builder.
 */
public class c1_2 extends u2_2 {
    public c1_2(s1_2 bundle) {
        options.putAll(bundle.options);
    }
}
