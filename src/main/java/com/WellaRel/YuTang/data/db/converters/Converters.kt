/*
 * Room type converters that map tag lists, message lists and Content values to JSON text with Gson
 * and back; the read side takes its target type from the TypeToken subclasses.
 */
package com.WellaRel.YuTang.data.db.converters

import androidx.room.TypeConverter
import com.WellaRel.YuTang.domain.Content
import com.WellaRel.YuTang.domain.Message
import com.WellaRel.YuTang.domain.Tag
import com.google.gson.Gson

class Converters {
    @TypeConverter
    fun tagsToString(entity: List<Tag>): String {
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun stringToTags(entity: String): List<Tag> {
        return Gson().fromJson<List<Tag>>(entity, TagListTypeToken().getType())
    }

    @TypeConverter
    fun messagesToString(entity: List<Message>): String {
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun stringToMessages(entity: String): List<Message> {
        return Gson().fromJson<List<Message>>(entity, MessageListTypeToken().getType())
    }

    @TypeConverter
    fun <T : Content> contentToString(entity: T): String {
        return Gson().toJson(entity)
    }

    @TypeConverter
    fun <T:Content> stringToContent(entity: String): T {
        return Gson().fromJson<T>(entity, ContentTypeToken<T>().getType())
    }
}
