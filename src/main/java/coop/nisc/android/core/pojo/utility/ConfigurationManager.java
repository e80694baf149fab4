package coop.nisc.android.core.pojo.utility;

/**
 * Keeps the co-op's configuration.
 */
public interface ConfigurationManager {

    /**
     * @return the stored coop configuration, or null when none is stored
     */
    CoopConfiguration getCoopConfiguration();
}
