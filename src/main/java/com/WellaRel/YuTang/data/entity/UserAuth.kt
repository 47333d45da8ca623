package com.WellaRel.YuTang.data.entity

import com.WellaRel.YuTang.domain.BaseEntity

/**
 * 功能权限实体类
 */
data class UserAuth(
        var FuncID: String,//功能ID
        var FuncOptionID: String,//功能操作ID
        var OptionParam: Any,
        var RelationID: String,//关联ID
        var Name: String,
        var Remark: String//备注

) : BaseEntity()
