/*
 * GreenDAO converter storing an article list as one JSON string and parsing it back.
 */
package com.WellaRel.YuTang.data.db.converters

import com.WellaRel.YuTang.domain.Article
import com.google.gson.Gson
import org.greenrobot.greendao.converter.PropertyConverter

class ArticlesConverter : PropertyConverter<List<Article>, String> {
    /**
     * Null passes through in both directions; the type token makes Gson build Article elements
     * rather than generic maps.
     */
    override fun convertToEntityProperty(databaseValue: String?): List<Article>? {
        return if (databaseValue == null)  null
        else Gson().fromJson<List<Article>>(databaseValue, ArticleListTypeToken().getType())
    }

    override fun convertToDatabaseValue(entityProperty: List<Article>?): String? {
        return if (entityProperty == null)  null
        else Gson().toJson(entityProperty)
    }
}
