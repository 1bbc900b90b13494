package w6;

import n6.l_2;
import y7.v_2;

/**
 * Reads the payload of transport stream sections: b sets it up, c consumes one section.
 */
public interface z_2 {
    void b(v_2 timestampAdjuster, l_2 extractorOutput, d0_2 idGenerator);

    void c(e5.b_2 sectionData);
}
