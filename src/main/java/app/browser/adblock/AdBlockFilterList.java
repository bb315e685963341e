/*
 * Room DAO for stored ad-block filters: getAll returns every row, insertAll adds a batch in one
 * transaction and deleteAll empties the table.
 */
package app.browser.adblock;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.drasavik.downloadvideos.browser.adblock.AdFilter;

import java.util.List;

/**
 * The stored ad-block filters (table AdFilter). AdFilterDaoImpl is its hand-written Room DAO.
 * Room refuses these calls on the main thread.
 */
@Dao
public interface AdBlockFilterList {
    @Query("SELECT * FROM AdFilter")
    List<AdFilter> getAll();

    @Insert
    void insertAll(List<AdFilter> filters);

    @Query("DELETE FROM AdFilter")
    void deleteAll();
}
