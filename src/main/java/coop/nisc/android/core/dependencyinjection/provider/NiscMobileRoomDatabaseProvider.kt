package coop.nisc.android.core.dependencyinjection.provider

import android.app.Application

import androidx.room.Room

import coop.nisc.android.core.database.impl.NiscMobileRoomDatabase

import javax.inject.Inject
import javax.inject.Provider

/**
 * Provides the app's database. It is built once and cached for every instance of this provider:
 * the repositories call get() directly, and DefaultModule's binding creates a provider of its own.
 * A new Application gets a database of its own.
 */
class NiscMobileRoomDatabaseProvider @Inject constructor(
    private val application: Application
) : Provider<NiscMobileRoomDatabase> {

    override fun get(): NiscMobileRoomDatabase = synchronized(NiscMobileRoomDatabaseProvider::class.java) {
        database?.takeIf { databaseApplication === application }
            ?: Room.databaseBuilder(application, NiscMobileRoomDatabase::class.java, NiscMobileRoomDatabase.DATABASE_NAME)
                .build()
                .also {
                    database = it
                    databaseApplication = application
                }
    }

    companion object {
        private var database: NiscMobileRoomDatabase? = null
        private var databaseApplication: Application? = null
    }
}
