package com.tordadex.xmy_client.utils

import android.util.Base64
import app.logging.Logger
import java.security.Key
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object HmacUtils {
    private const val TAG = "HmacUtils"
    private const val ALGORITHM = "HmacSHA256"

    /**
     * 使用 HmacSHA256 进行加密
     * @param data 要加密的数据
     * @param key 密钥
     * @return Base64 编码的加密结果
     */
    fun encrypt(data: String, key: String): String {
        try {
            val mac = Mac.getInstance(ALGORITHM)
            // Key and data are both UTF-8 bytes. NO_WRAP keeps the Base64 result on one line.
            val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), ALGORITHM)
            mac.init(keySpec)

            val hmacBytes = mac.doFinal(data.toByteArray(Charsets.UTF_8))
            return Base64.encodeToString(hmacBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            Logger.forest.logError(e, "HMAC 加密失败")
            throw e
        }
    }

    /**
     * 通过迭代 HMAC 生成密钥
     * @param password 密码
     * @param salt 盐值
     * @param iterations 迭代次数
     * @return 密钥
     */
    fun generateKey(password: String, salt: ByteArray, iterations: Int): Key {
        try {
            val mac = Mac.getInstance(ALGORITHM)
            // With zero or fewer iterations the loop never runs, so the raw password bytes are the
            // key.
            var key = password.toByteArray(Charsets.UTF_8)

            // 每轮以上一轮的结果作为密钥，对盐值计算 HMAC
            repeat(iterations) {
                mac.init(SecretKeySpec(key, ALGORITHM))
                // From the first round on, the key is the 32-byte HmacSHA256 output.
                key = mac.doFinal(salt)
            }

            return SecretKeySpec(key, ALGORITHM)
        } catch (e: Exception) {
            Logger.forest.logError(e, "密钥生成失败")
            throw e
        }
    }

    /**
     * 验证 HMAC
     * @param data 原始数据
     * @param signature 待验证的签名
     * @param key 密钥
     * @return 验证结果
     */
    fun verify(data: String, signature: String, key: String): Boolean {
        return try {
            val calculatedSignature = encrypt(data, key)
            // Compares Base64 text, so the signature must be NO_WRAP Base64. Any error returns
            // false instead of throwing.
            MessageDigest.isEqual(
                signature.toByteArray(Charsets.UTF_8),
                calculatedSignature.toByteArray(Charsets.UTF_8)
            )
        } catch (e: Exception) {
            Logger.forest.logError(e, "HMAC 验证失败")
            false
        }
    }
}
