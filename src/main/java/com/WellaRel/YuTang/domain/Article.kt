/*
 * Plain nullable string fields for one image-and-text message item, extending MaterialBase:
 * thumbnail links, title, description, article link and type.
 */
package com.WellaRel.YuTang.domain

/**
 * 图文消息
 */

class Article : MaterialBase() {


    //图片url
    var thumbUrl: String? = null
    //本地图片
    var localThumbUrl: String? = null
    //标题
    var title: String? = null
    //描述
    var description: String? = null
    //文章url
    var url: String? = null

    var articlesType: String? = null
}
