/*
 * Groups attribute id values into two static int arrays, holding one and three entries.
 */
package app.permission2;

public abstract class AttrIds {
  public static final int[] itemAttrs = {
	2130969766
  };

  public static final int[] groupAttrs = {
	2130969565,
    2130969566,
    2130969567
  };
}
