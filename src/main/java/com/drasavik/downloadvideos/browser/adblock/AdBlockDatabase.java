/*
 * Abstract Room database whose one accessor returns the AdBlockFilterList DAO;
 * AdBlockDatabase_Impl implements it.
 */
package com.drasavik.downloadvideos.browser.adblock;

import androidx.room.RoomDatabase;

import app.browser.adblock.AdBlockFilterList;

public abstract class AdBlockDatabase extends RoomDatabase {

    public abstract AdBlockFilterList getAdFilterDao();
}
