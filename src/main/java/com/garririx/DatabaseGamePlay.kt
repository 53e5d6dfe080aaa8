/*
 * Creates a local SQLite database with one table that holds a number and a points value, both
 * stored as text and keyed by an integer id; changing the version drops that table and builds it
 * again.
 */
package com.garririx

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseGamePlay(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(DATABASE_CREATE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // No rows survive an upgrade: the table is dropped and then rebuilt from DATABASE_CREATE,
        // so raising DATABASE_VERSION erases everything stored.
        val upgradeQuery = String.format("DROP TABLE IF EXISTS %s", TABLE_PUSH)
        db.execSQL(upgradeQuery)
        onCreate(db)
    }

    companion object {
        private const val DATABASE_VERSION = 1
        private const val DATABASE_NAME = "app_game_db_play"
        private const val TABLE_PUSH = "play_game"
        private const val KEY_ID = "id"
        private const val KEY_NUMBER = "pushNumber"
        private const val KEY_POINTS = "pushPoints"
        /**
         * The column names here are written out as literals rather than built from KEY_ID,
         * KEY_NUMBER and KEY_POINTS, so renaming one of those constants does not rename the
         * column.
         */
        private const val DATABASE_CREATE =
            "CREATE TABLE " + TABLE_PUSH + "(" +
                "id INTEGER PRIMARY KEY," +
                "pushNumber TEXT," +
                "pushPoints TEXT" + ")"
    }
}
