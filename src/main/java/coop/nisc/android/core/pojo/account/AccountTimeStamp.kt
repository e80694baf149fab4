package coop.nisc.android.core.pojo.account

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When the stored accounts were last written; the table holds at most one row.
 */
@Entity(tableName = "account_time_stamp")
class AccountTimeStamp(@PrimaryKey @ColumnInfo(name = "time_stamp") val timeStamp: Long)
