/*
 * Room DAO reading and writing Conversation rows by their composite SessionID and AppID key.
 */
package com.WellaRel.YuTang.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.WellaRel.YuTang.data.entity.Conversation

@Dao
interface ConversationDao {

    /**
     * Returns null when no row matches both IDs.
     */
    @Query("SELECT * FROM Conversation WHERE SessionID=:sessionId and AppID=:appId")
    fun getConversation(sessionId: String, appId: String): Conversation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(it: Conversation)

    /**
     * Finds the existing row by both key columns.
     */
    @Update
    fun update(it: Conversation)

    @Delete
    fun delete(it: Conversation)

}
