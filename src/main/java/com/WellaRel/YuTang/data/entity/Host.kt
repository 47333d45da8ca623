/*
 * Response wrapper with Msg, Code, Result, ParamType and CompressResult, all nullable.
 */
package com.WellaRel.YuTang.data.entity

class Host {
    var Msg: String? = null
    var Code: Int? = null
    var Result: String? = null
    var ParamType: String? = null
    var CompressResult: Boolean? = null
}
