/*
 * Implements the filter DAO by hand over Room's runtime classes, mapping AdFilter's nine fields to
 * the columns of the AdFilter table. Inserts go through an EntityInsertionAdapter and deletes
 * through a reusable SharedSQLiteStatement, each in its own transaction. getAll runs a pooled
 * RoomSQLiteQuery and builds AdFilter objects from the cursor. The column names must match the
 * table AdBlockDatabase_Impl creates, and bind's indexes must follow the insert query's order.
 */
package app.browser.adblock;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drasavik.downloadvideos.browser.adblock.AdFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * AdBlockFilterList over the AdFilter table that AdBlockDatabase_Impl creates, written the way
 * Room's annotation processor writes a DAO.
 */
public final class AdFilterDaoImpl implements AdBlockFilterList {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<AdFilter> __insertionAdapterOfAdFilter;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AdFilterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAdFilter = new EntityInsertionAdapter<AdFilter>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a uid of 0 as NULL, which lets SQLite assign the key for a
                // new filter. OR ABORT makes a constraint conflict throw.
                return "INSERT OR ABORT INTO `AdFilter` (`uid`,`filter_str`,`starts_with`,`start_with_domain`,`contains`,`ends_with_last`,`is_exception`,`domains`,`excluded_domains`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AdFilter value) {
                // Indexes 1 to 9 follow the column list of the insert query.
                stmt.bindLong(1, value.uid);
                bindString(stmt, 2, value.filterStr);
                bindString(stmt, 3, value.startsWith);
                bindString(stmt, 4, value.startWithDomain);
                bindString(stmt, 5, value.contains);
                // Booleans are stored as 1 or 0, and getAll reads any non-zero value as true.
                stmt.bindLong(6, value.endsWithLast ? 1 : 0);
                stmt.bindLong(7, value.isException ? 1 : 0);
                bindString(stmt, 8, value.domains);
                bindString(stmt, 9, value.excludedDomains);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AdFilter";
            }
        };
    }

    private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        // The platform's bindString refuses null, so nullable text goes through bindNull.
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<AdFilter> filters) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfAdFilter.insert(filters);
            // Marked successful only after every row is inserted. A throw skips this line, and
            // endTransaction then rolls the whole batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally, so the
        // next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<AdFilter> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AdFilter", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, so the order of SELECT * does not matter; a missing
            // column throws.
            final int _uid = _cursor.getColumnIndexOrThrow("uid");
            final int _filterStr = _cursor.getColumnIndexOrThrow("filter_str");
            final int _startsWith = _cursor.getColumnIndexOrThrow("starts_with");
            final int _startWithDomain = _cursor.getColumnIndexOrThrow("start_with_domain");
            final int _contains = _cursor.getColumnIndexOrThrow("contains");
            final int _endsWithLast = _cursor.getColumnIndexOrThrow("ends_with_last");
            final int _isException = _cursor.getColumnIndexOrThrow("is_exception");
            final int _domains = _cursor.getColumnIndexOrThrow("domains");
            final int _excludedDomains = _cursor.getColumnIndexOrThrow("excluded_domains");
            // Sized to the row count; an empty table gives an empty list.
            final List<AdFilter> _result = new ArrayList<AdFilter>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AdFilter _item = new AdFilter();
                _item.uid = _cursor.getInt(_uid);
                _item.filterStr = _cursor.getString(_filterStr);
                _item.startsWith = _cursor.getString(_startsWith);
                _item.startWithDomain = _cursor.getString(_startWithDomain);
                _item.contains = _cursor.getString(_contains);
                _item.endsWithLast = _cursor.getInt(_endsWithLast) != 0;
                _item.isException = _cursor.getInt(_isException) != 0;
                _item.domains = _cursor.getString(_domains);
                _item.excludedDomains = _cursor.getString(_excludedDomains);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even when reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
