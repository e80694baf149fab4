package coop.nisc.android.core.server.provider;

import javax.inject.Inject;

/**
 * The {@link BudgetBillingProvider} that DefaultModule binds.
 */
public class WebServiceBudgetBillingProvider implements BudgetBillingProvider {

    @Inject
    public WebServiceBudgetBillingProvider() {
    }
}
