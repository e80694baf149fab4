package coop.nisc.android.core.ui.adapter;

import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.servicelocation.ServiceLocation;

/**
 * Lists service locations with the account each belongs to.
 */
public class LocationAdapter {

    public static class ServiceLocationAndAccount {
        public final ServiceLocation srvLoc;
        public final Account account;

        public ServiceLocationAndAccount(ServiceLocation srvLoc, Account account) {
            this.srvLoc = srvLoc;
            this.account = account;
        }
    }
}
