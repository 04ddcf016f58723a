/*
 * Handles clicks on the detail screen, chosen by kind: 0 shares the current activity detail to a
 * WeChat chat as a webpage link, and any other kind opens the family member info screen. Sharing
 * reads currentDetail and the application's WeChat API, and stops with a toast when WeChat is not
 * installed or the link is missing.
 */
package app.activitydetail

import android.util.Log
import android.view.View
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tordadex.AppContext
import com.tordadex.xmy_client.component.activitydetail.DetailContentActivity
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity

/**
 * DetailContentActivity中使用的点击监听器
 */
class DetailClickListener(
    private val activity: DetailContentActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // 分享按钮点击
                Log.d("DetailContentActivity", "initListener: 点击了分项按钮")

                val detail = activity.currentDetail
                // With no loaded detail the click does nothing at all.
                if (detail != null) {
                    // 检查微信是否已安装
                    val app = activity.application as AppContext
                    val wxApi = app.getWxApi()

                    if (!wxApi.isWXAppInstalled) {
                        activity.showToast("请先安装微信")
                        return
                    }

                    // 获取分享链接
                    val shareUrl = detail.shareImage
                    Log.d("DetailContentActivity", "准备分享: title=" + detail.title + ", shareUrl=" + shareUrl)

                    // Both null and empty links stop here before any request is built.
                    if (shareUrl == null || shareUrl.length == 0) {
                        activity.showToast("分享链接为空，无法分享")
                        return
                    }

                    // 创建微信网页分享对象
                    val webpage = WXWebpageObject()
                    // The shared link is taken from the detail's shareImage field.
                    webpage.webpageUrl = shareUrl

                    // 创建微信媒体消息对象
                    val msg = WXMediaMessage(webpage)
                    msg.title = detail.title
                    msg.description = detail.description

                    // 构造请求
                    val req = SendMessageToWX.Req()
                    // Appending the current milliseconds gives each request its own transaction
                    // string, such as webpage_ followed by the time.
                    req.transaction = "webpage_" + System.currentTimeMillis()
                    req.message = msg
                    req.scene = SendMessageToWX.Req.WXSceneSession // 分享到聊天界面

                    // 发送请求到微信
                    val success = wxApi.sendReq(req)
                    // Only a false result from sendReq is reported; nothing is shown when it
                    // returns true.
                    if (!success) {
                        activity.showToast("调起微信分享失败")
                    }
                }
            }
            else -> {
                // Every kind other than 0 ends up here.
                activity.startActivity(FamilyMemberInfoActivity::class.java)
            }
        }
    }
}
