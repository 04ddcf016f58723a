package app.network

import com.google.gson.annotations.SerializedName

/**
 * 上传文件条目
 */
data class UploadFileItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("realPath")
    val realPath: String?,
    @SerializedName("requestUrl")
    val requestUrl: String,
    @SerializedName("operator")
    val operator: String?,
    @SerializedName("userid")
    val userid: Int,
    @SerializedName("plat")
    val plat: String,
    @SerializedName("createTime")
    val createTime: String,
    @SerializedName("updateTime")
    val updateTime: String?
)
