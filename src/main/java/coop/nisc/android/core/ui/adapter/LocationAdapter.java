package coop.nisc.android.core.ui.adapter;

import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

/**
 * Holds the type of the service location list, which UtilAccount2 sorts.
 */
public class LocationAdapter {

    public static class ServiceLocationAndAccount {
        public final ServiceLocation srvLoc;

        public ServiceLocationAndAccount(ServiceLocation srvLoc) {
            this.srvLoc = srvLoc;
        }
    }
}
