/*
 * List query settings: filter type and text, a sort clause defaulting to LastTime descending,
 * visibility flags, page and friend IDs.
 */
package com.WellaRel.YuTang.data.entity

class Filter {
    var filterType: String = ""
    var filter:String = ""
    var orderStatement:String = "LastTime DESC"
    var viewAll: Boolean = false
    var viewFriends: Boolean = false
    var viewPublic: Boolean = false
    var pageNum: Int = 1
    var friendIDs: String = ""
}
