/*
 * Registers the BouncyCastle provider the first time the object is used, then asks that provider
 * which MAC algorithms it offers. Both query methods look the provider up by the name "BC" on
 * every call, so they rely on the registration done in init.
 */
package com.tordadex.xmy_client.utils

import java.security.Security
import org.bouncycastle.jce.provider.BouncyCastleProvider

object CryptoUtils {
    init {
        // 确保 BouncyCastle 提供者已注册
        if (Security.getProvider("BC") == null) {
            Security.addProvider(BouncyCastleProvider())
        }
    }

    /**
     * 获取 BouncyCastle 提供的可用 MAC 算法列表
     */
    fun getAvailableAlgorithms(): List<String> {
        val algorithms = mutableListOf<String>()

        // 获取 BouncyCastle 提供的算法
        Security.getProvider("BC")?.let { bcProvider ->
            bcProvider.services.forEach { service ->
                if (service.type == "Mac") {
                    algorithms.add(service.algorithm)
                }
            }
        }
        return algorithms
    }

    /**
     * 检查特定算法是否可用
     */
    fun isAlgorithmAvailable(algorithm: String): Boolean {
        return try {
            // Returns false both when BC is not registered and when the lookup throws.
            Security.getProvider("BC")?.getService("Mac", algorithm) != null
        } catch (e: Exception) {
            false
        }
    }
}
