/*
 * Room database holding the Conversation table, with Converters for its list columns, handed out
 * as one lazily built instance per process through getInstance.
 */
package com.WellaRel.YuTang.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.WellaRel.YuTang.data.db.converters.Converters
import com.WellaRel.YuTang.data.entity.Conversation

@Database(
    entities = [Conversation::class],
    version = 1, // 版本号，表更新时更改
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao

    companion object {
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            // The volatile read skips locking once the instance exists; the second check under the
            // lock stops two threads from each building a database.
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // Allows DAO calls to run on the main thread.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java, "fishpond-db"
            ).allowMainThreadQueries().build()
        }
    }
}
