package com.WellaRel.YuTang.data.entity

import com.WellaRel.YuTang.domain.BaseEntity
import com.google.gson.annotations.SerializedName

/**
 * 功能权限实体类
 */
data class UserAuth(
        @SerializedName("FuncID") var funcID: String,//功能ID
        @SerializedName("FuncOptionID") var funcOptionID: String,//功能操作ID
        @SerializedName("OptionParam") var optionParam: Any,
        @SerializedName("RelationID") var relationID: String,//关联ID
        @SerializedName("Name") var name: String,
        @SerializedName("Remark") var remark: String//备注

) : BaseEntity()
