package product;

/**
 * A product made of two true-wireless earbuds.
 */
public interface TwsDeviceModel {
}
