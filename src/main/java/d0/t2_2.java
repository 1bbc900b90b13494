package d0;

/**
 * A use case's configuration builder: i is the configuration it fills, k the use-case
 * configuration made from it.
 */
public interface t2_2 {
    m1_2 i();

    u2_2 k();
}
