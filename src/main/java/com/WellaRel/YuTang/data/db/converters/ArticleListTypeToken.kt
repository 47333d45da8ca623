/*
 * Captures the full List<Article> type so Gson restores Article elements.
 */
package com.WellaRel.YuTang.data.db.converters

import com.WellaRel.YuTang.domain.Article
import com.google.gson.reflect.TypeToken

class ArticleListTypeToken : TypeToken<List<Article>>() {}
