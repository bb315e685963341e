/*
 * Room database implementation holding a single AdFilter table. createOpenHelper gives
 * RoomOpenHelper a delegate that creates, validates and opens that schema at version 1, then
 * builds the SQLite helper from the configuration's factory. createInvalidationTracker watches the
 * table, clearAllTables empties it, and getAdFilterDao lazily makes one AdFilterDaoImpl bound to
 * this database.
 */
package com.drasavik.downloadvideos.browser.adblock;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.browser.adblock.AdBlockFilterList;
import app.browser.adblock.AdFilterDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AdBlockDatabase_Impl extends AdBlockDatabase {
    /**
     * Volatile so that a DAO assigned inside the lock is fully visible to threads that read it
     * outside the lock in getAdFilterDao.
     */
    public volatile AdBlockFilterList adFilterDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 goes into the delegate; the two strings after it are the identity hash
        // and legacy hash that RoomOpenHelper checks against the stored value.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These columns and NOT NULL flags must match onValidateSchema exactly, or opening
                // an existing database fails validation.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AdFilter` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filter_str` TEXT, `starts_with` TEXT, `start_with_domain` TEXT, `contains` TEXT, `ends_with_last` INTEGER NOT NULL, `is_exception` INTEGER NOT NULL, `domains` TEXT, `excluded_domains` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below, so a later
                // open can compare them.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '18234eb4e81677cc0741491d83c54715')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `AdFilter`");
                // The loop only checks that each registered callback is non-null; no callback
                // method is invoked when tables are dropped or created.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts on this connection, and
                // callbacks receive onOpen only after both.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Drops full-text sync triggers after a migration; this schema declares no
                // full-text tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag and primary-key position, so uid is
                // the sole key column and only uid, ends_with_last and is_exception are not-null.
                final HashMap<String, TableInfo.Column> _columnsAdFilter = new HashMap<String, TableInfo.Column>(9);
                _columnsAdFilter.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                _columnsAdFilter.put("filter_str", new TableInfo.Column("filter_str", "TEXT", false, 0, null, 1));
                _columnsAdFilter.put("starts_with", new TableInfo.Column("starts_with", "TEXT", false, 0, null, 1));
                _columnsAdFilter.put("start_with_domain", new TableInfo.Column("start_with_domain", "TEXT", false, 0, null, 1));
                _columnsAdFilter.put("contains", new TableInfo.Column("contains", "TEXT", false, 0, null, 1));
                _columnsAdFilter.put("ends_with_last", new TableInfo.Column("ends_with_last", "INTEGER", true, 0, null, 1));
                _columnsAdFilter.put("is_exception", new TableInfo.Column("is_exception", "INTEGER", true, 0, null, 1));
                _columnsAdFilter.put("domains", new TableInfo.Column("domains", "TEXT", false, 0, null, 1));
                _columnsAdFilter.put("excluded_domains", new TableInfo.Column("excluded_domains", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAdFilter = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAdFilter = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAdFilter = new TableInfo("AdFilter", _columnsAdFilter, _foreignKeysAdFilter, _indicesAdFilter);
                // Reads the table's actual shape from the open database; a missing table or any
                // differing column makes equals fail.
                final TableInfo _existingAdFilter = TableInfo.read(_db, "AdFilter");
                if (!_infoAdFilter.equals(_existingAdFilter)) {
                    // A false result makes RoomOpenHelper reject the database, with this message
                    // showing the expected and found schemas side by side.
                    return new RoomOpenHelper.ValidationResult(false, "AdFilter(com.drasavik.downloadvideos.browser.adblock.AdFilter).\n"
                            + " Expected:\n" + _infoAdFilter + "\n"
                            + " Found:\n" + _existingAdFilter);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "18234eb4e81677cc0741491d83c54715", "0a6a50abfe0d5a0b93be49d339ac9c19");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The cast requires the configuration's factory to be FrameworkSQLiteOpenHelperFactory;
        // any other factory type throws ClassCastException here.
        final FrameworkSQLiteOpenHelperFactory _factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        return _factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // With no shadow tables or views, change notifications cover only the AdFilter table.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AdFilter");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread, since the delete, checkpoint and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AdFilter`");
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed even if the delete throws; the full WAL
            // checkpoint then writes the emptied table into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Asked for by later Room versions; room-runtime 2.2.5 does not call it.
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO type to an empty list, meaning it needs no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AdBlockFilterList.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public AdBlockFilterList getAdFilterDao() {
        // Double-checked locking: the common path returns without locking, and the second null
        // check inside the lock stops two threads from each creating a DAO.
        if (adFilterDao != null) {
            return adFilterDao;
        } else {
            synchronized(this) {
                if(adFilterDao == null) {
                    adFilterDao = new AdFilterDaoImpl(this);
                }
                return adFilterDao;
            }
        }
    }
}
