/*
 * Implements AccountDAO on a Room database. The constructor builds one insertion adapter and four
 * shared write statements, which later calls reuse; each write is acquired, bound and run in its
 * own transaction. Each read maps cursor rows back into Account objects built from an AccountId,
 * an AccountSummary and an AccountDetail. The insert's bind and getAllAccounts must agree on
 * column names and encodings: booleans pass through one BooleanIntTypeConverter, amounts through
 * toPlainString and new BigDecimal, and providers through a join and split on "|". A change to one
 * side needs the same change on the other.
 */
package coop.nisc.android.core.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.database.type_converter.BooleanIntTypeConverter;
import coop.nisc.android.core.pojo.account.Account;
import coop.nisc.android.core.pojo.account.AccountDetail;
import coop.nisc.android.core.pojo.account.AccountId;
import coop.nisc.android.core.pojo.account.AccountSummary;
import coop.nisc.android.core.pojo.account.ProviderDescription;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data access for the account table. Amounts are stored as their plain text so that they read
 * back exactly, and the providers joined by "|". Service locations and the recurring payment
 * method are not stored; the system id is rebuilt by the account cache.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDAO_Impl implements AccountDAO {
  // The database every statement and query runs on; its transaction methods bracket every write.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE once and binds one Account per insert; the bind indexes must
  // follow the column order written in its query.
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // The shared statements are acquired before each use and handed back by execute, which releases
  // them even when the update throws.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBankDraftDate;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintedBillsOn;

  private final SharedSQLiteStatement __preparedStmtOfTurnPrintedBillsOffForEveryAccount;

  // The same converter writes the boolean columns and reads them back, so both directions stay in
  // step.
  private final BooleanIntTypeConverter __booleanIntTypeConverter = new BooleanIntTypeConverter();

  public AccountDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // An account with the same number, provider and service replaces the stored one.
        return "INSERT OR REPLACE INTO `account` (`acct_nbr`,`provider`,`provider_description`,`system_of_record`,`enterprise_id`,`company_id`,`service`,`bank_draft_timestamp`,`printed_bill_on`,`account_balance`,`total_amt_due`,`cons_class_cd`,`past_amt_due`,`allow_cc_pymnt`,`allow_chk_pymnt`,`providers`,`customer`,`account`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Summary, id and detail are dereferenced without checks, so an account missing any of
        // them fails with a NullPointerException before anything is bound.
        final AccountSummary _summary = value.getSummary();
        final AccountId _id = _summary.getId();
        final AccountDetail _detail = value.getDetail();
        stmt.bindLong(1, _id.getAcctNbr());
        // Provider, provider description and service are bound with bindString and no null check,
        // unlike the optional id parts, which go through bindNullableString.
        stmt.bindString(2, _id.getProvider());
        stmt.bindString(3, _summary.getProviderDescription());
        bindNullableString(stmt, 4, _id.getSystemOfRecord());
        bindNullableString(stmt, 5, _id.getEnterpriseId());
        bindNullableString(stmt, 6, _id.getCompanyId());
        stmt.bindString(7, _summary.getService());
        stmt.bindLong(8, _summary.getBankDraftTimestamp());
        stmt.bindLong(9, __booleanIntTypeConverter.fromBoolean(_summary.isPrintedBillOn()));
        // toPlainString writes no exponent, so an amount of 1E+3 is stored as "1000" and read back
        // as 1000; the value compares equal, but its scale can differ.
        stmt.bindString(10, _summary.getAccountBalance().toPlainString());
        stmt.bindString(11, _summary.getTotalAmtDue().toPlainString());
        bindNullableString(stmt, 12, _summary.getConsClassCd());
        stmt.bindString(13, _detail.getPastAmtDue().toPlainString());
        stmt.bindLong(14, __booleanIntTypeConverter.fromBoolean(_detail.getAllowCcPymnt()));
        stmt.bindLong(15, __booleanIntTypeConverter.fromBoolean(_detail.getAllowChkPymnt()));
        // TextUtils.join turns ["A", "B"] into "A|B" and an empty list into "", which
        // getAllAccounts splits back.
        stmt.bindString(16, TextUtils.join("|", _detail.getProviders()));
        // Customer and account are boxed Longs, stored as NULL when absent so that getAllAccounts
        // can tell them apart from zero.
        if (value.getCustomer() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getCustomer());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getAccount());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM account";
      }
    };
    this.__preparedStmtOfUpdateBankDraftDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Every stored account with the number is updated, whatever its provider and service.
        return "UPDATE account SET bank_draft_timestamp = ? WHERE acct_nbr = ?";
      }
    };
    // Like the bank draft update, this changes every row with the account number, across all
    // providers and services.
    this.__preparedStmtOfUpdatePrintedBillsOn = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE account SET printed_bill_on = ? WHERE acct_nbr = ?";
      }
    };
    // Has no WHERE clause, so it writes 0 into every row of the table.
    this.__preparedStmtOfTurnPrintedBillsOffForEveryAccount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE account SET printed_bill_on = 0";
      }
    };
  }

  // Keeps a null optional text column as SQL NULL, which getAllAccounts turns back into null
  // through its isNull checks.
  private static void bindNullableString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls the
  // insert back.
  @Override
  public void insertAccount(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    // The delete has no placeholders, so the acquired statement goes to execute unbound.
    execute(__preparedStmtOfClear.acquire(), __preparedStmtOfClear);
  }

  @Override
  public void updateBankDraftDate(final long bankDraftTimestamp, final long acctNbr) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBankDraftDate.acquire();
    // Binds in placeholder order: the timestamp for SET first, then the account number for WHERE.
    _stmt.bindLong(1, bankDraftTimestamp);
    _stmt.bindLong(2, acctNbr);
    execute(_stmt, __preparedStmtOfUpdateBankDraftDate);
  }

  @Override
  public void updatePrintedBillsOn(final boolean printedBillOn, final long acctNbr) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrintedBillsOn.acquire();
    // The flag passes through the same converter as the insert, so the updated column matches what
    // getAllAccounts reads.
    _stmt.bindLong(1, __booleanIntTypeConverter.fromBoolean(printedBillOn));
    _stmt.bindLong(2, acctNbr);
    execute(_stmt, __preparedStmtOfUpdatePrintedBillsOn);
  }

  @Override
  public void turnPrintedBillsOffForEveryAccount() {
    execute(__preparedStmtOfTurnPrintedBillsOffForEveryAccount.acquire(),
        __preparedStmtOfTurnPrintedBillsOffForEveryAccount);
  }

  /**
   * Runs an acquired, bound statement in its own transaction and releases it, even when it throws.
   */
  private void execute(final SupportSQLiteStatement _stmt, final SharedSQLiteStatement _shared) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction ends, committing only if setTransactionSuccessful ran, and then the
      // statement is given back; both steps happen even when the update throws.
      __db.endTransaction();
      _shared.release(_stmt);
    }
  }

  @Override
  public List<Account> getAllAccounts() {
    // SELECT * reads every row; the argument count of 0 means nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, so the table's column order doesn't
      // matter, and getColumnIndexOrThrow fails at once when a column is missing.
      final int _cursorIndexOfAcctNbr = CursorUtil.getColumnIndexOrThrow(_cursor, "acct_nbr");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfProviderDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "provider_description");
      final int _cursorIndexOfSystemOfRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "system_of_record");
      final int _cursorIndexOfEnterpriseId = CursorUtil.getColumnIndexOrThrow(_cursor, "enterprise_id");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfService = CursorUtil.getColumnIndexOrThrow(_cursor, "service");
      final int _cursorIndexOfBankDraftTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "bank_draft_timestamp");
      final int _cursorIndexOfIsPrintedBillOn = CursorUtil.getColumnIndexOrThrow(_cursor, "printed_bill_on");
      final int _cursorIndexOfAccountBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "account_balance");
      final int _cursorIndexOfTotalAmtDue = CursorUtil.getColumnIndexOrThrow(_cursor, "total_amt_due");
      final int _cursorIndexOfConsClassCd = CursorUtil.getColumnIndexOrThrow(_cursor, "cons_class_cd");
      final int _cursorIndexOfPastAmtDue = CursorUtil.getColumnIndexOrThrow(_cursor, "past_amt_due");
      final int _cursorIndexOfAllowCcPymnt = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_cc_pymnt");
      final int _cursorIndexOfAllowChkPymnt = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_chk_pymnt");
      final int _cursorIndexOfProviders = CursorUtil.getColumnIndexOrThrow(_cursor, "providers");
      final int _cursorIndexOfCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "customer");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // The last id part has no column and is always null here.
        final AccountId _tmpId = new AccountId(_cursor.getLong(_cursorIndexOfAcctNbr),
            _cursor.getString(_cursorIndexOfProvider),
            _cursor.isNull(_cursorIndexOfSystemOfRecord) ? null : _cursor.getString(_cursorIndexOfSystemOfRecord),
            _cursor.isNull(_cursorIndexOfEnterpriseId) ? null : _cursor.getString(_cursorIndexOfEnterpriseId),
            _cursor.isNull(_cursorIndexOfCompanyId) ? null : _cursor.getString(_cursorIndexOfCompanyId),
            null);
        // The fifth summary argument has no column either and comes back null.
        final AccountSummary _tmpSummary = new AccountSummary(_tmpId,
            _cursor.getString(_cursorIndexOfService),
            _cursor.getString(_cursorIndexOfProviderDescription),
            _cursor.getLong(_cursorIndexOfBankDraftTimestamp),
            null,
            __booleanIntTypeConverter.toBoolean(_cursor.getInt(_cursorIndexOfIsPrintedBillOn)),
            new BigDecimal(_cursor.getString(_cursorIndexOfAccountBalance)),
            new BigDecimal(_cursor.getString(_cursorIndexOfTotalAmtDue)),
            _cursor.isNull(_cursorIndexOfConsClassCd) ? null : _cursor.getString(_cursorIndexOfConsClassCd));
        // An empty text stands for no providers; splitting it would give one empty provider.
        final String _tmpProviders = _cursor.getString(_cursorIndexOfProviders);
        // The first detail list starts empty. The split pattern escapes "|" because split takes a
        // regex, in which a bare "|" matches the empty string and would cut between every
        // character; "A|B" gives ["A", "B"]. Copying into an ArrayList makes the list growable,
        // which the list from Arrays.asList is not.
        final AccountDetail _tmpDetail = new AccountDetail(new ArrayList<>(),
            new BigDecimal(_cursor.getString(_cursorIndexOfPastAmtDue)),
            __booleanIntTypeConverter.toBoolean(_cursor.getInt(_cursorIndexOfAllowCcPymnt)),
            __booleanIntTypeConverter.toBoolean(_cursor.getInt(_cursorIndexOfAllowChkPymnt)),
            _tmpProviders.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(_tmpProviders.split("\\|"))));
        // isNull is checked first so that an absent customer or account reads back as null rather
        // than as a number.
        _result.add(new Account(_tmpSummary, _tmpDetail,
            _cursor.isNull(_cursorIndexOfCustomer) ? null : _cursor.getLong(_cursorIndexOfCustomer),
            _cursor.isNull(_cursorIndexOfAccount) ? null : _cursor.getLong(_cursorIndexOfAccount)));
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, so a parse failure partway through the loop
      // still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean isEmpty() {
    // NOT EXISTS yields one row holding 1 when the table has no rows and 0 when it has any.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT NOT EXISTS (SELECT * FROM account)", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // With no rows the query returns 1, so the method gives true; a cursor with no first row
      // gives false.
      return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProviderDescription> getProviderDescriptions(final long acctNbr) {
    // Selects two columns and reads them by position: column 0 is the provider and column 1 its
    // description.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT provider, provider_description FROM account WHERE acct_nbr = ?", 1);
    _statement.bindLong(1, acctNbr);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ProviderDescription> _result = new ArrayList<ProviderDescription>(_cursor.getCount());
      // Adds one entry per stored row with the number, so an account stored under two providers or
      // services gives two entries.
      while(_cursor.moveToNext()) {
        _result.add(new ProviderDescription(_cursor.getString(0), _cursor.getString(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
