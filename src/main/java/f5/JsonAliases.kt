package f5

/** The decompile's (obfuscated) names for Gson's SerializedName. */
typealias SerializedName = com.google.gson.annotations.SerializedName
typealias b_2 = com.google.gson.annotations.SerializedName
typealias BannerImageAdapter2 = com.google.gson.annotations.SerializedName
