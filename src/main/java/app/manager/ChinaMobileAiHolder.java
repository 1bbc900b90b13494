package app.manager;

import app.chinamobile.ChinaMobileAiManager;

/**
 * The one China Mobile AI manager that FeatureAi reads and configures.
 */
public abstract class ChinaMobileAiHolder {
    public static final ChinaMobileAiManager manager = new ChinaMobileAiManager();
}
