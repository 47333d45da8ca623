package com.WellaRel.YuTang.data.entity

class Error {
    var Message: String? = null
}
