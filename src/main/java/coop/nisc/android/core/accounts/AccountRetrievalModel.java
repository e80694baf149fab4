package coop.nisc.android.core.accounts;

import coop.nisc.android.core.database.repository.AccountRepository;
import coop.nisc.android.core.pojo.account.AccountServiceMap;
import coop.nisc.android.core.server.provider.AccountProvider;
import coop.nisc.android.core.server.response.DataProviderException;

import java.util.List;

import javax.inject.Inject;

/**
 * Gets the signed-in user's accounts from the cloud API and keeps them in the account cache. The
 * accounts are always read back from the cache, so they come with their service locations,
 * meters, service points and meter base ids.
 */
public class AccountRetrievalModel {

    private final AccountProvider accountProvider;
    private final AccountRepository accountRepository;

    @Inject
    public AccountRetrievalModel(final AccountProvider accountProvider,
                                 final AccountRepository accountRepository) {
        this.accountProvider = accountProvider;
        this.accountRepository = accountRepository;
    }

    /**
     * Blocking: call it off the main thread, as the cache refuses queries there.
     *
     * @param forceRefresh      asks the cloud API even when accounts are cached
     * @param useCache          returns the cached accounts, when there are any, without asking
     *                          the cloud API
     * @param cacheOnly         never asks the cloud API
     * @param serviceTypes      keeps only the accounts with one of these services; null keeps all
     * @param accountServiceMap not read
     * @throws DataProviderException when the cloud API refuses the call or can't be reached
     */
    public AccountRetrievalResult getAccounts(final boolean forceRefresh,
                                              final boolean useCache,
                                              final boolean cacheOnly,
                                              final List<String> serviceTypes,
                                              final AccountServiceMap accountServiceMap) throws DataProviderException {
        if (!cacheOnly && (forceRefresh || !useCache || accountRepository.isEmpty())) {
            accountRepository.add(accountProvider.getAccounts(), null);
        }
        return new AccountRetrievalResult(accountRepository.getAccounts(serviceTypes));
    }
}
