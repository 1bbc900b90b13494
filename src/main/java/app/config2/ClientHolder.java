/*
 * Wraps one CallTransDao, fixed at construction.
 */
package app.config2;

import ai.feature.db.CallTransDao;

public final class ClientHolder {

    public final CallTransDao service;

    public ClientHolder(CallTransDao service) {
        this.service = service;
    }

}
