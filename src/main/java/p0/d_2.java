package p0;

import java.util.ArrayList;

import app.media.r1_2;

/**
 * The capture types of a use case (the use case itself when it is not shared).
 */
public final class d_2 {
    public static ArrayList H(r1_2 useCase) {
        ArrayList types = new ArrayList();
        types.add(useCase);
        return types;
    }
}
