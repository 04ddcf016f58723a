/*
 * Keeps the login token, WeChat profile, VIP flag and selected family member in the default MMKV
 * store, which is created on first use. Every getter and setter reads or writes that store
 * directly, so values persist across launches and all callers share them.
 */
package app.auth

import com.tencent.mmkv.MMKV

object UserSession {

    /**
     * The store is fetched only on first access, so MMKV has to be initialized before the first
     * read or write through this object.
     */
    private val mmkvLazy: Lazy<MMKV> = lazy { MMKV.defaultMMKV()!! }

    val mmkv: MMKV
        @JvmName("mmkv") get() = mmkvLazy.value

    fun getMmkv(): MMKV = mmkv

    /**
     * With token "t" and no user saved, getMmapId gives "anonymous", so the result depends on
     * openId: null gives false and "o1" gives true.
     */
    fun isLoggedIn(): Boolean {
        val token = getToken()
        // An anonymous store only counts as logged in when an openId is present.
        return !token.isNullOrEmpty() && (getMmapId() != "anonymous" || !getOpenId().isNullOrBlank())
    }

    fun getToken(): String? = mmkv.decodeString("token")

    fun setToken(token: String?) {
        mmkv.encode("token", token)
    }

    fun saveWxUserInfo(openId: String?, nickname: String?, avatar: String?, gender: Int, phone: String?, province: String?, city: String?) {
        mmkv.encode("openId", openId)
        mmkv.encode("wx_nickname", nickname)
        mmkv.encode("wx_avatar", avatar)
        mmkv.encode("wx_gender", gender)
        mmkv.encode("wx_phone", phone)
        // The country key is reset to an empty string on every save; no parameter feeds it.
        mmkv.encode("wx_country", "")
        mmkv.encode("wx_province", province)
        mmkv.encode("wx_city", city)
    }

    fun getOpenId(): String? = mmkv.decodeString("openId")

    val openId: String?
        @JvmName("openIdProperty") get() = getOpenId()

    fun getWxGender(): Int = mmkv.decodeInt("wx_gender")

    /** The user id (puid) stored at log-in under "user", or "anonymous". */
    fun getMmapId(): String = mmkv.decodeString("user", "anonymous")!!

    fun setVip(isVip: Boolean) {
        mmkv.encode("is_vip", isVip)
    }

    fun getSelectedFamilyMember(): String? = mmkv.decodeString("selected_family_member")

    fun setSelectedFamilyMember(memberId: String?) {
        mmkv.encode("selected_family_member", memberId)
    }

    var selectedFamilyMember: String?
        @JvmName("selectedFamilyMemberProperty") get() = getSelectedFamilyMember()
        @JvmName("selectedFamilyMemberProperty") set(value) = setSelectedFamilyMember(value)

    fun putBoolean(key: String?, value: Boolean) {
        mmkv.encode(key, value)
    }
}
