package app.layout;

/**
 * A candidate ranked for a layout: by rank, or by its score.
 */
public final class ScoredItem {
    public final int rank;
    public final float score;

    public ScoredItem(int rank, float score) {
        this.rank = rank;
        this.score = score;
    }
}
