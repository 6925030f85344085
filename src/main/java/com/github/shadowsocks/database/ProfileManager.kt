/*
 * Persists profiles in SQLite. Each call opens a fresh helper on Core.app and closes the database
 * when done. A write upserts one row keyed by id, and a read maps the row back by column position.
 */
package com.github.shadowsocks.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.shadowsocks.Core
import java.sql.SQLException

/**
 * Stores the profiles in the table "profile" of profile.db, one row per id.
 */
object ProfileManager {
    private class Helper(context: Context) : SQLiteOpenHelper(context, "profile.db", null, 1) {
        /**
         * Column order must match the VALUES order in updateProfile and the column indexes in
         * getProfile.
         */
        override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE profile (id INTEGER PRIMARY KEY, " +
                "name TEXT, host TEXT, iconName TEXT, timeOut INTEGER, remotePort INTEGER, method TEXT, " +
                "password TEXT, udpdns INTEGER, route TEXT)")

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    @Throws(SQLException::class)
    fun createProfile(profile: Profile): Profile {
        updateProfile(profile)
        return profile
    }

    /**
     * INSERT OR REPLACE overwrites any row with the same id, so createProfile also upserts: two
     * profiles saved with id 0 leave one row.
     */
    fun updateProfile(profile: Profile) = Helper(Core.app).writableDatabase.use {
        it.execSQL("INSERT OR REPLACE INTO profile VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf<Any>(profile.id,
                profile.name, profile.host, profile.iconName, profile.timeOut, profile.remotePort, profile.method,
                profile.password, profile.udpdns, profile.route))
    }

    fun getProfile(id: Long): Profile? = Helper(Core.app).readableDatabase.use { db ->
        db.rawQuery("SELECT * FROM profile WHERE id = ?", arrayOf(id.toString())).use {
            // An unknown id returns null. udpdns is stored as an integer, and any non-zero value
            // reads back as true.
            if (!it.moveToFirst()) null else Profile(it.getLong(0), it.getString(1), it.getString(2),
                    it.getString(3), it.getInt(4), it.getInt(5), it.getString(6), it.getString(7), it.getInt(8) != 0,
                    it.getString(9))
        }
    }
}
