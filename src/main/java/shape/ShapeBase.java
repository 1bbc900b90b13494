/*
 * Abstract subclass that always builds ShapeProviderBase with kind 0.
 */
package shape;

public abstract class ShapeBase
        extends ShapeProviderBase {
  protected ShapeBase() {
    super(0);
  }
}
