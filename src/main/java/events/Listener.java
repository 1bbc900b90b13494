/*
 * Declares forty-six parameterless int methods, id0 through id45. None has a default, so an
 * implementer must supply every one of them.
 */
package events;

/**
 * The numbered roles ShapeProviderBase answers for: idN gives N.
 */
public interface Listener {
    int id0();

    int id1();

    int id2();

    int id3();

    int id4();

    int id5();

    int id6();

    int id7();

    int id8();

    int id9();

    int id10();

    int id11();

    int id12();

    int id13();

    int id14();

    int id15();

    int id16();

    int id17();

    int id18();

    int id19();

    int id20();

    int id21();

    int id22();

    int id23();

    int id24();

    int id25();

    int id26();

    int id27();

    int id28();

    int id29();

    int id30();

    int id31();

    int id32();

    int id33();

    int id34();

    int id35();

    int id36();

    int id37();

    int id38();

    int id39();

    int id40();

    int id41();

    int id42();

    int id43();

    int id44();

    /**
     * id45 is the last role. Adding a method here makes every implementing class fail to compile
     * until it supplies that method as well.
     */
    int id45();
}
