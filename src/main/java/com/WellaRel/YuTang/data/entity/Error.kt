/*
 * Error payload whose JSON key Message maps onto message.
 */
package com.WellaRel.YuTang.data.entity

import com.google.gson.annotations.SerializedName

class Error {
    @SerializedName("Message")
    var message: String? = null
}
