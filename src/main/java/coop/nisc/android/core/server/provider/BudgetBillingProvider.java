package coop.nisc.android.core.server.provider;

/**
 * Bound in DefaultModule to {@link WebServiceBudgetBillingProvider}.
 */
public interface BudgetBillingProvider {
}
