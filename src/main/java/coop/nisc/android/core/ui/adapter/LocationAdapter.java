package coop.nisc.android.core.ui.adapter;

import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

/**
 * Lists service locations with the account each belongs to.
 */
public class LocationAdapter {

    public static class ServiceLocationAndAccount {
        public final ServiceLocation srvLoc;

        public ServiceLocationAndAccount(ServiceLocation srvLoc) {
            this.srvLoc = srvLoc;
        }
    }
}
