package testsupport

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tordadex.xmy_client.wxapi.WXPayEntryActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A WeChat app on the device: the package the OpenSDK sends its requests to, and its answers to the app's payments. */
object WeChat {
    private const val PACKAGE = "com.tencent.mm"

    /** Installs com.tencent.mm as the SDK checks it: WeChat's signing certificate (the SDK's own copy), its SDK version and pay entry. */
    fun install() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = PACKAGE
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = PACKAGE
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "$PACKAGE.plugin.base.stub.WXPayEntryActivity")
                }
            }
        })
    }

    /**
     * WeChat takes the PayReq the app sent it (the last screen started, which must be WeChat's) and answers it with
     * [errCode] through the app's WXPayEntryActivity, as WeChat delivers it; returns the request.
     */
    fun answer(errCode: Int, errStr: String? = null): PayReq {
        val sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PACKAGE, sent?.component?.packageName)
        val req = PayReq().apply { fromBundle(sent.extras) }
        val content = "weixin://sendresp?appid=${req.appId}"
        val intent = Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { PayResp().apply { this.errCode = errCode; this.errStr = errStr; prepayId = req.prepayId }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", PACKAGE)
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE))
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
        idle()
        return req
    }
}
