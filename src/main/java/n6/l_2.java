package n6;

/**
 * Where an extractor puts the tracks it finds.
 */
public interface l_2 {
}
