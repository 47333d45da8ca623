/*
 * Captures List<Message> so Gson restores domain Message elements.
 */
package com.WellaRel.YuTang.data.db.converters

import com.WellaRel.YuTang.domain.Message
import com.google.gson.reflect.TypeToken

class MessageListTypeToken : TypeToken<List<Message>>() {}
