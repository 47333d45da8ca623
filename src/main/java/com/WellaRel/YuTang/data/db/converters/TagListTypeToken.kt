/*
 * Captures List<Tag> so Gson restores Tag elements for Converters.
 */
package com.WellaRel.YuTang.data.db.converters

import com.WellaRel.YuTang.domain.Tag
import com.google.gson.reflect.TypeToken

class TagListTypeToken : TypeToken<List<Tag>>() {}
