/*
 * Clears and reads the presentment_profiles table, whose only column is ami_meter_id. clear runs a
 * shared DELETE inside a transaction. getAllPresentmentProfiles builds one PresentmentProfile per
 * row from that column and returns an empty list for an empty table.
 */
package coop.nisc.android.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import coop.nisc.android.core.pojo.reading.PresentmentProfile;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OldPresentmentProfileDAO_Impl implements OldPresentmentProfileDAO {
  private final RoomDatabase __db;

  // Reused DELETE statement; clear acquires it and releases it in finally after the transaction
  // ends.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public OldPresentmentProfileDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM presentment_profiles";
      }
    };
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      // The transaction is marked successful only if the delete returns, so a failure rolls it
      // back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public List<PresentmentProfile> getAllPresentmentProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM presentment_profiles", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name once, before the loop; throws if the column is missing.
      final int _cursorIndexOfAmiMeterId = CursorUtil.getColumnIndexOrThrow(_cursor, "ami_meter_id");
      final List<PresentmentProfile> _result = new ArrayList<PresentmentProfile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(new PresentmentProfile(_cursor.getString(_cursorIndexOfAmiMeterId)));
      }
      return _result;
    } finally {
      // Releasing in finally frees the cursor and the query on return and on error.
      _cursor.close();
      _statement.release();
    }
  }
}
