/*
 * Holds a shared CallTransDao, created with argument 9 when this class first loads.
 */
package app.config2;

import ai.feature.db.CallTransDao;

public abstract class ServiceHolder {
    public static final CallTransDao defaultClient = new CallTransDao(9);
}
