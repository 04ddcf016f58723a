package app.network

import com.google.gson.annotations.SerializedName

/**
 * 上传响应数据
 */
data class UploadResponseData(
    @SerializedName("data")
    val data: List<UploadFileItem>
)
