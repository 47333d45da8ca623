/*
 * Gson type token parameterized by T, used by Converters.stringToContent.
 */
package com.WellaRel.YuTang.data.db.converters

import com.google.gson.reflect.TypeToken

class ContentTypeToken<T> : TypeToken<T>() {}
