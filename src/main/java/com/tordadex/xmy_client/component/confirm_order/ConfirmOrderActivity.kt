/*
 * Runs the order-confirmation screen for a service booking. It reads the order number, fare and
 * store id from the launching intent, preselects a service date, loads the signed-in user's family
 * members, and lets the user attach up to three photos before reserving or paying. initView builds
 * the layout and memberAdapter, initData creates the ViewModel and wires its LiveData and Flows,
 * and initListener attaches the click handlers. Because these share lateinit fields, initView must
 * run before initListener and before initData's collectors touch memberAdapter, and initData must
 * assign viewModel before onResume queries it. Photos live in selectedPhotoPaths and are mirrored
 * as tagged views in two containers, which the upload, removal and layout code all read.
 */
package com.tordadex.xmy_client.component.confirm_order

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth.UserSession
import app.activitydetail.MultiActionClickListener
import app.click2.ClickHandler
import app.confirmorder.listeners.ConfirmOrderActionListener
import app.confirmorder.listeners.ConfirmOrderClickListener
import app.confirmorder.listeners.DatePickedHandler
import app.confirmorder.listeners.DateTabAdapter
import app.confirmorder.listeners.FamilyMemberAdapter
import app.location.core.TopToast
import app.ui2.BaseToolbarActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.family_member_info.FamilyMemberInfoActivity
import com.tordadex.xmy_client.component.reservation_success.ReservationSuccessActivity
import com.tordadex.xmy_client.component.serive_order_detail.ServiceOrderDetailActivity
import com.tordadex.xmy_client.component.service_order_pay_success.ServiceOrderPaySuccessActivity
import com.tordadex.xmy_client.databinding.ActivityConfirmOrderBinding
import com.tordadex.xmy_client.entity.FamilyMemberResponseData
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pay.PayManager
import pay.PayStatus
import ui.dialog.CommonDialogFragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The screen's state is held in fields that the unshown listener and collector classes read or
 * write through this activity, so their types and visibility are part of that contract.
 */
class ConfirmOrderActivity : BaseToolbarActivity<ActivityConfirmOrderBinding>() {
    

    /**
     * Request code for the camera permission prompt; a grant in onRequestPermissionsResult goes
     * straight on to openCamera.
     */
    @JvmField
    val REQUEST_CAMERA_PERMISSION = 100
    /**
     * This value serves two callbacks: in onRequestPermissionsResult it is the gallery permission
     * request, and openCamera also passes it to startActivityForResult, so onActivityResult's
     * branch for it handles the captured photo.
     */
    private val REQUEST_STORAGE_PERMISSION = 101
    /**
     * Absolute path of the last file made by createImageFile, set before the camera starts and
     * read when its result arrives; it stays null if no file could be created.
     */
    private var currentPhotoPath: String? = null
    /**
     * The cap is checked before showing the picker sheet, in onAlbumOptionSelected, openGallery,
     * onActivityResult and addPhoto, and updatePhotoLayout changes layout when the count equals it
     * exactly.
     */
    @JvmField
    val MAX_PHOTO_COUNT = 3
    /**
     * Camera entries are absolute file paths starting with "/", gallery entries are URI strings;
     * uploadSelectedImages tells them apart by that first character, and the same strings tag the
     * photo views. A URI picked twice is stored twice, and remove drops only its first copy.
     */
    val selectedPhotoPaths = mutableListOf<String>() // 存储已选择的照片路径

    /**
     * Taken from the "orderNo" extra; it drives the additional-scheme query and the detail screen
     * opened when payment is cancelled.
     */
    var orderNo: String? = null
    /**
     * getDoubleExtra falls back to 0.0, so after initData this is never null and a missing fare
     * shows as "¥0.0".
     */
    @JvmField
    var totalFare: Double? = null
    /**
     * A missing extra reads as 0, which makes initData close the screen; uploadSelectedImages
     * returns "" if it is still null.
     */
    private var storeId: Int? = null

    // 已选附加方案（programme）的ID
    @JvmField
    val selectedSchemeIds = ArrayList<Int>()

    // ViewModel
    lateinit var viewModel: ConfirmOrderViewModel

    /**
     * Created in initView; initListener and the reservation-status collectors dereference it, so
     * they fail if initView has not run first.
     */
    lateinit var memberAdapter: FamilyMemberAdapter

    private lateinit var dateAdapter: DateTabAdapter

    // 当前选中的被服务人员ID
    @JvmField
    var selectedMemberId: Int? = null

    // 待支付的订单号
    @JvmField
    var pendingOrderNo: String? = null

    @JvmField
    var pendingMessage: String? = null
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val ERROR_NONE = 0
    }

    /**
     * Shows the members in the list, or the "add family" block when there are none.
     */
    fun showFamilyMembers(members: List<FamilyMemberResponseData>) {
        // The two blocks are set to opposite visibilities, so exactly one of them shows; an empty
        // list shows only the "add family" block.
        memberAdapter.setMembers(members)
        binding.llHasMember.visibility = if (members.isNotEmpty()) View.VISIBLE else View.GONE
        binding.llNoMember.visibility = if (members.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Observers are registered first, then the intent is read; if storeId is 0 the method returns
     * early, so none of the later observers, the date preselection or the member query is set up.
     */
    override fun initData() {
        super.initData()

        // 观察支付事件
        PayManager.payEvent.observe(this) { event ->
            if (event.status == PayStatus.IDLE) {
                // 忽略初始空闲状态
                Log.d("ConfirmOrder", "支付状态为空闲，忽略")
                return@observe
            }

            // A null order or payType becomes 0 and fails the check below, so only events whose
            // order carries payType 2 reach the when.
            val order = event.order
            // 只处理类型为 2 的订单
            if ((order?.payType ?: 0) != 2) {
                return@observe
            }

            Log.d(
                "ConfirmOrder",
                "支付状态变化: ${event.status}, 当前选中的被服务人员ID: $selectedMemberId"
            )

            when (event.status) {
                PayStatus.IDLE -> {
                    Log.d("ConfirmOrder", "支付状态为IDLE，无需处理")
                }
                PayStatus.PENDING -> {
                    Log.d("ConfirmOrder", "支付状态为PENDING，等待支付")
                }
                PayStatus.SUCCESS -> {
                    // This local reads the order number from the payment event; the CANCELLED
                    // branch below uses the activity's intent-supplied field instead.
                    val orderNo = order?.orderNo
                    // A success without an order number still opens the success screen, just
                    // without the "order_no" extra, so the user always leaves this screen.
                    if (orderNo.isNullOrEmpty()) {
                        showToast("支付成功，但订单信息获取失败")
                        startActivity(Intent(this@ConfirmOrderActivity, ServiceOrderPaySuccessActivity::class.java))
                        PayManager.reset()
                        finish()
                        return@observe
                    }
                    // If starting the screen with the extra throws, the catch starts it again
                    // without the extra and still resets and finishes.
                    try {
                        startActivity(
                            Intent(this@ConfirmOrderActivity, ServiceOrderPaySuccessActivity::class.java).apply {
                                putExtra("order_no", orderNo)
                            }
                        )
                        PayManager.reset()
                        finish()
                    } catch (e: Exception) {
                        Log.e("ConfirmOrder", "启动成功页面失败", e)
                        startActivity(Intent(this@ConfirmOrderActivity, ServiceOrderPaySuccessActivity::class.java))
                        PayManager.reset()
                        finish()
                    }
                }
                PayStatus.CANCELLED -> {
                    Log.d("ConfirmOrder", "支付已取消，清理支付状态")
                    showToast("支付取消")
                    PayManager.reset()
                    // Read from the field set by the intent, so a cancel with no order number just
                    // closes the screen.
                    val targetOrderNo = orderNo
                    if (targetOrderNo.isNullOrEmpty()) {
                        Log.e("ConfirmOrder", "订单号为空，无法跳转到订单详情")
                        finish()
                    } else {
                        Log.d("ConfirmOrder", "准备跳转到服务订单详情页，订单号：$targetOrderNo")
                        startActivity(
                            Intent(this@ConfirmOrderActivity, ServiceOrderDetailActivity::class.java)
                                .putExtra("orderNo", targetOrderNo)
                        )
                        finish()
                    }
                }
                // Unlike success and cancel, a failure does not finish, leaving the user on this
                // screen with a toast.
                PayStatus.FAILED -> {
                    Log.e("ConfirmOrder", "支付失败：${event.message}")
                    PayManager.reset()
                    showToast("支付失败：${event.message}")
                }
            }
        }

        // Despite the name, the date is two days ahead; Calendar.add rolls over month and year
        // ends, so the last day of a month plus two gives the second day of the next month,
        // formatted as yyyy-MM-dd.
        val currentDate: SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, 2) // 加两天
        val tomorrow: String = currentDate.format(calendar.time)
        Log.d("ConfirmOrder", "当前日期: $tomorrow")

        // 创建 ViewModel 实例
        viewModel = ViewModelProvider(this).get(ConfirmOrderViewModel::class.java)
        // This count query for that date is issued before the intent is read or validated, so it
        // runs even when the screen then closes for a missing store.
        viewModel.queryRemainingQuantity(tomorrow)

        // 获取传递的参数
        orderNo = intent.getStringExtra("orderNo")
        // Both reads use defaults, 0.0 and 0, which the store check below relies on to detect a
        // missing value.
        totalFare = intent.getDoubleExtra("totalFare", 0.0)
        storeId = intent.getIntExtra("storeId", 0)

        // 打印接收到的数据
        Log.d("ConfirmOrder", """
            接收到的订单信息：
            orderNo: $orderNo
            totalFare: $totalFare
            storeId: $storeId
        """.trimIndent())
        // The early return leaves the rest of initData undone while finish() closes the screen.
        if (storeId==0){
            Log.e("ConfirmOrder", "未获取到有效的店铺ID")
            showToast("未获取到店铺信息")
            finish()
            return
        }
        pendingOrderNo = orderNo // 保存订单号以备支付回调使用
        // 设置价格显示
        binding.tvPrice.text = "¥$totalFare"
        Log.d("ConfirmOrder", "接收到的订单信息：")
        Log.d("ConfirmOrder", "orderNo: $orderNo")
        Log.d("ConfirmOrder", "totalFare: $totalFare")

        // 设置日期RecyclerView
        dateAdapter = DateTabAdapter()
        binding.rvDate.adapter = dateAdapter

        // 观察日期选择：记下预约日期并查询该日期的剩余数量
        dateAdapter.onDateSelected = DatePickedHandler(this)

        // 默认选中两天后的日期
        val targetCalendar = Calendar.getInstance().apply {
            add(Calendar.DATE, 2) // 加两天
        }

        // 找到该日期的index并选中
        val tomorrowIndex = dateAdapter.dates.indexOfFirst {
            // Formatting both sides as yyyy-MM-dd compares calendar days only, so the time of day
            // stored in each Calendar does not matter.
            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            formatter.format(it.time) == formatter.format(targetCalendar.time)
        }

        // indexOfFirst gives -1 when the adapter's dates do not include that day; then nothing is
        // preselected and onDateSelected is not called.
        if (tomorrowIndex != -1) {
            dateAdapter.selectedIndex = tomorrowIndex
            dateAdapter.notifyItemChanged(tomorrowIndex)
            // 触发选中日期的回调
            dateAdapter.onDateSelected?.invoke(dateAdapter.dates[dateAdapter.selectedIndex])
        }

        // 在数据加载时调用查询接口
        if (UserSession.isLoggedIn()) {
            // Members are queried here only for a signed-in user, while onResume queries again
            // without this check.
            viewModel.queryFamilyMembers(UserSession.getOpenId())
        } else {
            showToast("请先登录")
        }

        // 观察错误信息，带 "DIALOG:" 前缀的以弹窗显示
        viewModel.errorMessageLive.observe(this) { msg ->
            if (!msg.isNullOrEmpty()) {
                Log.e("ConfirmOrder", "错误信息: $msg")
                // A message such as "DIALOG:abc" opens a non-cancelable dialog showing "abc"; any
                // other non-empty message becomes a toast, and null or empty ones are ignored.
                if (msg.startsWith("DIALOG:")) {
                    val content = msg.removePrefix("DIALOG:")
                    val dialog = CommonDialogFragment.newInstance(supportFragmentManager).apply {
                        cancelable = false
                        title = "温馨提示"
                        message = content
                        confirmTextColor = R.color.green355
                        onConfirm = {}
                    }
                    dialog.show()
                } else {
                    showToast(msg)
                }
            }
        }

        // 观察网络响应结果
        viewModel.response.observe(this) { response ->
            Log.d("ConfirmOrder", "网络响应: $response")
            // A failed response shows its own message, or "操作失败" when the message is null.
            if (!response.isSucceed()) {
                showToast(response.message ?: "操作失败")
            }
        }

        // 观察预约提交结果
        lifecycleScope.launch {
            // observe registers at once inside the launch; only an emitted true opens the success
            // screen and closes this one.
            viewModel.submittingLiveData.observe(this@ConfirmOrderActivity) { success ->
                if (success == true) {
                    startActivity(Intent(this@ConfirmOrderActivity, ReservationSuccessActivity::class.java))
                    finish()
                }
            }
        }

        // 观察预约状态，更新成员列表
        lifecycleScope.launch {
            // The adapter's list is replaced on each emission, and its first member is preselected.
            viewModel.reservationStatusFlow.collect(FamilyMemberCollector(this@ConfirmOrderActivity))
        }

        // 预支付信息到达后调起微信支付
        lifecycleScope.launch {
            viewModel.payFlow.collect(WxPayLauncher(this@ConfirmOrderActivity))
        }

        // 定义用户须知文本
        val warningText = "备注：具体上门时间下单后客服将跟您电话沟通，请注意来电，上门时间为当天早上九点到晚上九点。"
        // Span ends are exclusive: 0 to 3 covers the three characters "备注：" and 3 to the text
        // length covers the rest, so the two colors never overlap.
        val spannableString = SpannableString(warningText)
        // 设置"备注："的颜色
        val startColor = Color.parseColor("#15A796")
        spannableString.setSpan(
            ForegroundColorSpan(startColor),
            0,
            3, // "备注："的长度
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#333333")),
            3,
            warningText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNotes.text = (spannableString)

        // 观察剩余数量变化
        lifecycleScope.launch {
            // The remaining-count value goes through an adapter wrapper to a spanner that holds
            // this activity.
            viewModel.remainingCountLiveData.observe(this@ConfirmOrderActivity, FunctionObserver(RemainingCountSpanner(this@ConfirmOrderActivity)))
        }

        // 观察支付流程状态
        lifecycleScope.launch {
            // This collector only logs each pay-flow state and changes nothing on screen.
            viewModel.payFlowState.collect { flowState ->
                Log.d("ConfirmOrder", "支付流程状态: $flowState")
            }
        }

        // 预约状态变化时同步当前选中的被服务人员
        lifecycleScope.launch {
            // A second, separate collector of the same flow; it reads the adapter's current
            // selection rather than the emitted value.
            viewModel.reservationStatusFlow.collect {
                selectedMemberId = memberAdapter.getMember(memberAdapter.selectedPosition)?.id
            }
        }

        Log.d("ConfirmOrderActivity", "订单编号为: $orderNo")
        lifecycleScope.launch {
            // The scheme collector is started before the query below is issued.
            viewModel.additionalSchemesFlow.collect(AdditionalSchemeCollector(this@ConfirmOrderActivity))
        }
        // Additional schemes are queried only when the intent supplied an order number.
        orderNo?.let { it ->
            viewModel.invokeQueryAdditionalSchemes(orderNo = it)
        }

        // 添加上传结果观察
        viewModel.uploadResultLiveData.observe(this) { result ->
            when(result) {
                is ConfirmOrderViewModel.UploadResult.Success -> {
                    // Success is only logged; an error message is also shown as a toast.
                    Log.d("ConfirmOrder", "图片上传成功: ${result.url}")
                }
                is ConfirmOrderViewModel.UploadResult.Error -> {
                    Log.e("ConfirmOrder", "图片上传失败: ${result.message}")
                    showToast(result.message)
                }
            }
        }
    }

    /**
     * Relies on memberAdapter already existing, since its click callback is assigned below.
     */
    override fun initListener() {
        super.initListener()
      // Both add buttons open the member form with no extras, while tapping a member opens it with
      // "isEdit" true and the member under "familyMemberData".
      binding.tvAddMember.setOnClickListener {
            val intent = Intent(this, FamilyMemberInfoActivity::class.java)
            startActivity(intent)
        }
        binding.tvAddFamily.setOnClickListener {
            val intent = Intent(this, FamilyMemberInfoActivity::class.java)
            startActivity(intent)
        }
        memberAdapter.onMemberClickListener = { member ->
            val intent = Intent(this, FamilyMemberInfoActivity::class.java).apply {
                putExtra("isEdit", true)
                putExtra("familyMemberData", member)
            }
            startActivity(intent)
            }
        // 统一的照片选择点击监听
        val photoClickListener = View.OnClickListener {
            // 检查是否达到最大照片数量
            if (selectedPhotoPaths.size >= MAX_PHOTO_COUNT) {
                // At the cap the tap does nothing, with no sheet and no message.
                return@OnClickListener
            }

            // A new sheet and view are inflated on every tap, so no dialog state carries over
            // between taps.
            val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
            val view = LayoutInflater.from(this).inflate(R.layout.layout_photo_picker, null)
            bottomSheetDialog.setContentView(view)

            // 获取并设置圆角背景
            val bottomSheet = bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            // window can be null, in which case the rounded background is simply not applied.
            bottomSheet?.setBackgroundResource(R.drawable.bg_top_corners)

            // 设置初始状态为展开
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 设置不可拖动
            bottomSheetDialog.behavior.isDraggable = false

            // The sheet is dismissed before the permission check, so a denied request returns to
            // the plain screen.
            view.findViewById<View>(R.id.btn_take_photo).setOnClickListener {
                bottomSheetDialog.dismiss()
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
                } else {
                    openCamera()
                }
            }

            view.findViewById<View>(R.id.btn_choose_photo).setOnClickListener { onAlbumOptionSelected(bottomSheetDialog) }

            bottomSheetDialog.show()
        }

        // 为两个选择照片图标绑定同一个点击监听器
        binding.ivSelectPhotos.setOnClickListener(photoClickListener)
        // Both icons share one listener, so the limit check and sheet behave the same whichever
        // container is visible.
        binding.ivChoosePhotos.setOnClickListener(photoClickListener)
    }

    // The album option of the photo sheet; app.click2.ClickHandler kind 7 calls it too.
    fun onAlbumOptionSelected(bottomSheetDialog: BottomSheetDialog) {
        // The sheet is dismissed first whatever happens next. Under the cap, the permission for
        // the running Android version is checked: if granted, the gallery opens at once; otherwise
        // the rationale is shown and the request follows 100 ms later, with the answer arriving in
        // onRequestPermissionsResult.
        bottomSheetDialog.dismiss()
        // Checked again here because this can also be reached from ClickHandler, not only from the
        // sheet.
        if (selectedPhotoPaths.size >= MAX_PHOTO_COUNT) {
            // 显示错误弹窗
            val dialog = CommonDialogFragment.newInstance(supportFragmentManager).apply {
                cancelable = false
                title = "添加错误"
                confirmTextColor = R.color.purple
                message = "最多只能上传3张图片"
                onConfirm = {}
            }
            dialog.show()
        } else {
            // 添加当前版本信息的日志
            Log.d("ConfirmOrder", "当前Android版本: ${Build.VERSION.SDK_INT}")
            Log.d("ConfirmOrder", "当前Android版本名称: ${Build.VERSION.RELEASE}")

            // 根据Android版本判断存储权限，未授予时先显示说明再请求
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From TIRAMISU on, image access is governed by READ_MEDIA_IMAGES rather than
                // READ_EXTERNAL_STORAGE.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES)
                    == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    // The request is posted on the decor view with a 100 ms delay so the rationale
                    // is shown before the system prompt appears.
                    showStoragePermissionRationale()
                    window.decorView.postDelayed({
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            REQUEST_STORAGE_PERMISSION
                        )
                    }, 100)
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On 30–32 the granted state is read from READ_EXTERNAL_STORAGE via
                // checkSelfPermission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    showStoragePermissionRationale()
                    window.decorView.postDelayed({
                        ActivityCompat.requestPermissions(
                            this,
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                            REQUEST_STORAGE_PERMISSION
                        )
                    }, 100)
                }
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
                // Below R the same READ_EXTERNAL_STORAGE check and request are used as in the
                // branch above.
                openGallery()
            } else {
                showStoragePermissionRationale()
                window.decorView.postDelayed({
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                        REQUEST_STORAGE_PERMISSION
                    )
                }, 100)
            }
        }
    }

    /**
     * The boolean "from_use_coupon" extra picks one of two layouts: with it, the photo-pick block
     * and reservation button show; without it, the photo container and reserve-pay block show.
     */
    override fun initView() {
        super.initView()
        // 设置标题
        val toolbarTitle = getString(R.string.confirm_order)
        setToolbarTitle(toolbarTitle)
        val fromUseCoupon = intent.getBooleanExtra("from_use_coupon", false)
        
        binding.llPhotoPick.visibility = if (fromUseCoupon) View.VISIBLE else View.GONE
        binding.photoContainer.visibility = if (fromUseCoupon) View.GONE else View.VISIBLE
        binding.llReservePay.visibility = if (fromUseCoupon) View.GONE else View.VISIBLE
        binding.btnReservation.visibility = if (fromUseCoupon) View.VISIBLE else View.GONE

        // 预约并支付: pay type dialog; 立即预约 (coupon): checks member, date and login, then reserves.
        // Both upload the selected photos first.
        binding.btnReservePay.setOnClickListener(ConfirmOrderClickListener(this, 1))
        binding.btnReservation.setOnClickListener(ConfirmOrderActionListener(this, 2))
        
        // 设置点击监听器
        binding.cbSelect2.setOnCheckedChangeListener { _, isChecked ->
            Log.d("ConfirmOrder", "cbSelect2 选中状态: $isChecked")
        }

        // 设置选择照片图标的布局参数
        val layoutParams = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.d80),
            resources.getDimensionPixelSize(R.dimen.d80)
        )
        binding.ivSelectPhotos.layoutParams = layoutParams

        // 重新设置照片容器的布局参数
        val containerParams = binding.photoContainer.layoutParams
        // Assigning the same params object back makes the view request a fresh layout pass.
        binding.photoContainer.layoutParams = containerParams

        // 初始化成员列表 RecyclerView
        memberAdapter = FamilyMemberAdapter()
        // memberAdapter must be assigned here before initListener sets its click callback.
        binding.rvMembers.apply {
            layoutManager = LinearLayoutManager(this@ConfirmOrderActivity)
            adapter = memberAdapter
        }
        // 设置温馨提示文本并高亮指定词语
        val warningTipsText = SpannableString(
            "温馨提示：如出现皮肤溃烂，中重度褥疮，严重心脏病，身插导管，二级以上高血压五种情况暂时无法提供助浴服务，请您谅解。"
        )

        // 1. 全文颜色与字号 12sp
        val defaultColor = "#666666".toColorInt()
        // The full-range color and 12sp size are added first, so the narrower spans added after
        // them take precedence over their own ranges.
        warningTipsText.setSpan(ForegroundColorSpan(defaultColor), 0, warningTipsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        warningTipsText.setSpan(AbsoluteSizeSpan(12, true), 0, warningTipsText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 2. "温馨提示："深色 14sp
        val titleColor = "#2A2A2A".toColorInt()
        // Indices 0 to 5 cover the five characters "温馨提示：".
        warningTipsText.setSpan(ForegroundColorSpan(titleColor), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        warningTipsText.setSpan(AbsoluteSizeSpan(14, true), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 3. "皮肤溃烂"等关键词染色
        val keywordColor = "#FF4A26".toColorInt()
        val keywords = listOf("皮肤溃烂", "中重度褥疮", "严重心脏病", "身插导管", "二级以上高血压")
        // indexOf finds only the first occurrence; for example "皮肤溃烂" starts at index 8, after
        // "温馨提示：如出现", so it is colored from 8 to 12. A keyword not found is skipped.
        keywords.forEach { kw ->
            val idx = warningTipsText.toString().indexOf(kw)
            if (idx >= 0) {
                warningTipsText.setSpan(ForegroundColorSpan(keywordColor), idx, idx + kw.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        findViewById<TextView>(R.id.tv_warning_tips).text = (warningTipsText)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pay state is reset on every destroy, including after the success, cancel and failure
        // branches have already reset it.
        PayManager.reset()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty grantResults, as when the prompt is dismissed, is treated like a denial.
            REQUEST_CAMERA_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera()
                } else {
                    Toast.makeText(this, "需要相机权限才能拍照", Toast.LENGTH_SHORT).show()
                }
            }
            REQUEST_STORAGE_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery()
                } else {
                    // 如果权限被拒绝，引导用户去设置页面开启
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    } else {
                        Toast.makeText(this, "需要存储权限才能选择图片", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // viewModel must already be assigned by initData; the member list is refreshed each time
        // the screen returns, for example after the member form closes.
        UserSession.getOpenId().let { openId -> viewModel.queryFamilyMembers(openId) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Value 101 here is the camera capture result started by openCamera, and the photo is
            // read from currentPhotoPath, not from data.
            REQUEST_STORAGE_PERMISSION -> if (resultCode == RESULT_OK) {
                // With no path recorded, a successful result adds nothing.
                currentPhotoPath?.let { path ->
                    // 最大容量限制
                    if (selectedPhotoPaths.size >= MAX_PHOTO_COUNT) {
                        Toast.makeText(
                            this,
                            "最多只能选择${MAX_PHOTO_COUNT}张图片",
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    // 通知系统扫描新文件，确保相册可见
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    // The media scanner broadcast uses a file URI so the new picture shows up in
                    // the device gallery.
                    val f = File(path)
                    val contentUri: Uri = Uri.fromFile(f)
                    mediaScanIntent.data = contentUri
                    sendBroadcast(mediaScanIntent)

                    if (selectedPhotoPaths.size < MAX_PHOTO_COUNT) {
                        // 1. 添加到主容器
                        addLocalPhotoView(binding.photoContainer, path, binding.ivSelectPhotos)

                        // 2. 添加到选择容器
                        val mainContainer = binding.llPhotoPick.findViewById<LinearLayout>(R.id.photo_container_pick)
                        // The same path is added to both containers, each time before its own add
                        // button, and is recorded only once in selectedPhotoPaths.
                        addLocalPhotoView(mainContainer, path, binding.ivChoosePhotos)

                        // 3. 更新状态
                        selectedPhotoPaths.add(path)

                        // 4. 分别调整两个容器的布局
                        updatePhotoLayout(binding.photoContainer)
                        updatePhotoLayout(mainContainer)
                    }
                }
            }
            // 103 is the chooser request code used by openGallery.
            103 -> if (resultCode == RESULT_OK) {
                data?.let { intentData ->
                    if (intentData.clipData != null) {
                        // clipData is set for multi-select results; for example with one photo
                        // held, remaining is 2, so picking four shows the toast and adds only the
                        // first two.
                        val clipData = intentData.clipData!!
                        val itemCount = clipData.itemCount
                        val remaining = MAX_PHOTO_COUNT - selectedPhotoPaths.size

                        if (itemCount > remaining) {
                            Toast.makeText(this, "最多只能选择${MAX_PHOTO_COUNT}张图片", Toast.LENGTH_SHORT).show()
                        }

                        val actualPhotoCount = minOf(itemCount, remaining)
                        for (i in 0 until actualPhotoCount) {
                            val uri = clipData.getItemAt(i).uri
                            addPhoto(uri)
                        }
                    } else {
                        // A single pick arrives in data instead of clipData.
                        intentData.data?.let { uri ->
                            if (selectedPhotoPaths.size < MAX_PHOTO_COUNT) {
                                addPhoto(uri)
                            } else {
                                Toast.makeText(
                                    this,
                                    "最多只能选择${MAX_PHOTO_COUNT}张图片",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * 读取已选图片并上传，返回上传接口给出的URL，失败或无图片时返回空字符串
     */
    suspend fun uploadSelectedImages(): String {
        // Returns "" when no photos are selected, when none can be read, when storeId is null, or
        // when anything throws. Otherwise it returns the URL from uploadFileArray, or "" if that is
        // null.
        try {
            // With nothing selected, the upload call is skipped entirely.
            if (selectedPhotoPaths.isEmpty()) {
                Log.d("ConfirmOrder", "没有图片需要上传")
                return ""
            }
            val fileParts = ArrayList<MultipartBody.Part>()
            selectedPhotoPaths.forEachIndexed { index, path ->
                val part = try {
                    Log.d("ConfirmOrder", "处理图片: $path")
                    // Camera shots are kept as file paths, gallery picks as uri strings.
                    val uri = if (path.startsWith("/")) Uri.fromFile(File(path)) else Uri.parse(path)
                    // A null input stream yields an empty byte array, so a zero-length part is
                    // still sent for that entry.
                    val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                    val requestBody = bytes.toRequestBody("image/*".toMediaType())
                    // Parts use form field "files", and names follow the index in
                    // selectedPhotoPaths, so if the second photo fails the uploaded names are
                    // image_1.jpg and image_3.jpg.
                    val filePart = MultipartBody.Part.createFormData("files", "image_${index + 1}.jpg", requestBody)
                    Log.d("ConfirmOrder", "成功创建文件Part ${index + 1}")
                    filePart
                } catch (e: Exception) {
                    Log.e("ConfirmOrder", "处理图片失败: $path", e)
                    null
                }
                if (part != null) {
                    fileParts.add(part)
                }
            }
            if (fileParts.isEmpty()) {
                Log.e("ConfirmOrder", "没有有效的文件可上传")
                return ""
            }
            // storeId is checked only after all photos have been read.
            val currentStoreId = storeId ?: return ""
            Log.d("ConfirmOrder", "开始上传文件数组，有效文件数: ${fileParts.size}")
            // This is a suspending call; any exception it throws falls to the catches below.
            val uploadUrl = viewModel.uploadFileArray(
                fileParts.toTypedArray(),
                "2",
                "order",
                3,
                "android",
                "xmy_sp",
                currentStoreId,
                null
            )
            Log.d("ConfirmOrder", "上传接口返回URL: $uploadUrl")
            return uploadUrl ?: ""
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the general catch below does not swallow coroutine
            // cancellation.
            throw e
        } catch (e: Exception) {
            Log.e("ConfirmOrder", "上传图片失败", e)
            e.printStackTrace()
            return ""
        }
    }
    
    /**
     * 添加本地路径照片视图（用于拍照图片）
     */
    private fun addLocalPhotoView(container: LinearLayout, path: String, addButton: View): Unit {
        // Camera photos are decoded from the file at full size; a null bitmap leaves the image
        // empty.
        val photoView = LayoutInflater.from(this).inflate(R.layout.item_photo, container, false) as RelativeLayout
        val ivPhoto = photoView.findViewById<ImageView>(R.id.iv_photo)
        val ivDelete = photoView.findViewById<ImageView>(R.id.iv_delete)
        ivPhoto.setImageBitmap(BitmapFactory.decodeFile(path))
        ivPhoto.setOnClickListener { previewLocalPhoto(path) }
        ivDelete.setOnClickListener { removeLocalPhoto(path) }
        // The path tag is how removeLocalPhoto later finds this view in each container.
        photoView.tag = path
        val layoutParams = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.d80),
            resources.getDimensionPixelSize(R.dimen.d80)
        )
        // childCount includes the add button, so the margin is set whenever that button is in the
        // container; updatePhotoLayout later replaces these params.
        if (container.childCount > 0) layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.d12)
        photoView.layoutParams = layoutParams
        // Inserting at the add button's index keeps photos before the button; if the button is not
        // a child, indexOfChild returns -1 and addView appends at the end.
        container.addView(photoView, container.indexOfChild(addButton))
    }

    /**
     * 添加URI照片视图（用于相册图片）
     */
    private fun addUriPhotoView(container: LinearLayout, uri: Uri, addButton: View): Unit {
        val photoView = LayoutInflater.from(this).inflate(R.layout.item_photo, container, false) as RelativeLayout
        val ivPhoto = photoView.findViewById<ImageView>(R.id.iv_photo)
        val ivDelete = photoView.findViewById<ImageView>(R.id.iv_delete)
        ivPhoto.setImageURI(uri)
        ivPhoto.setOnClickListener { previewUriPhoto(uri) }
        ivDelete.setOnClickListener { removeUriPhoto(uri) }
        // The tag is the same URI string addPhoto stores, so removal shares the path-based code.
        photoView.tag = uri.toString()
        val layoutParams = LinearLayout.LayoutParams(
            resources.getDimensionPixelSize(R.dimen.d80),
            resources.getDimensionPixelSize(R.dimen.d80)
        )
        if (container.childCount > 0) layoutParams.marginEnd = resources.getDimensionPixelSize(R.dimen.d12)
        photoView.layoutParams = layoutParams
        container.addView(photoView, container.indexOfChild(addButton))
    }
    
    /**
     * 删除本地照片（两个容器中按 tag 查找对应视图）
     */
    private fun removeLocalPhoto(path: String): Unit {
        // The list is updated before the layout pass so updatePhotoLayout sees the new count;
        // going from three photos to two switches back to fixed widths.
        selectedPhotoPaths.remove(path)
        val pickContainer = binding.llPhotoPick.findViewById<LinearLayout>(R.id.photo_container_pick)
        for (container in listOf(binding.photoContainer, pickContainer)) {
            // findViewWithTag compares tags with equals, so the string match works across both
            // containers; a missing view is skipped.
            container.findViewWithTag<View>(path)?.let { container.removeView(it) }
            updatePhotoLayout(container)
        }
    }
    
    /**
     * 删除URI照片
     */
    private fun removeUriPhoto(uri: Uri): Unit {
        // Gallery entries were stored as URI strings, so removal reuses the path routine with the
        // string form.
        removeLocalPhoto(uri.toString())
    }
    
    /**
     * 预览本地照片
     */
    private fun previewLocalPhoto(path: String): Unit {
        Log.d("ConfirmOrderActivity", "预览本地照片: $path")
        ClickHandler(this, path, 6).onClick(null)
    }
    
    /**
     * 预览URI照片
     */
    private fun previewUriPhoto(uri: Uri): Unit {
        Log.d("ConfirmOrderActivity", "预览URI照片: $uri")
        MultiActionClickListener(this, uri, 7).onClick(null)
    }

    private fun addPhoto(uri: Uri): Unit {
        // This guard also limits the clipData loop, so no more than the cap is ever added.
        if (selectedPhotoPaths.size >= MAX_PHOTO_COUNT) return

        // 添加到两个容器
        addUriPhotoView(binding.photoContainer, uri, binding.ivSelectPhotos)
        addUriPhotoView(
            binding.llPhotoPick.findViewById<LinearLayout>(R.id.photo_container_pick),
            uri,
            binding.ivChoosePhotos
        )

        // 更新状态
        selectedPhotoPaths.add(uri.toString())

        // 调整布局
        updatePhotoLayout(binding.photoContainer)
        updatePhotoLayout(binding.llPhotoPick.findViewById(R.id.photo_container_pick))
    }

    // 创建一个临时文件来存储照片
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // createTempFile adds a unique part after the prefix, so two shots in the same second
        // still get different files.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        return File.createTempFile(
            "JPEG_${timeStamp}_",  /* prefix */
            ".jpg",         /* suffix */
            storageDir      /* directory */
        ).apply {
            // Recording the path here, before the camera starts, is what lets onActivityResult
            // find the photo later.
            currentPhotoPath = absolutePath
        }
    }

    private fun openGallery() {
        if (selectedPhotoPaths.size >= MAX_PHOTO_COUNT) {
            Toast.makeText(this, "最多只能选择${MAX_PHOTO_COUNT}张图片", Toast.LENGTH_SHORT).show()
            return
        }

        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*"))
        // Whatever the picker does with "max_select", onActivityResult caps the count again.
        intent.putExtra("max_select", MAX_PHOTO_COUNT - selectedPhotoPaths.size)

        try {
            val remainingCount = MAX_PHOTO_COUNT - selectedPhotoPaths.size
            // The chooser title shows the remaining count, for example "最多还可选择2张图片" when one photo
            // is held.
            startActivityForResult(
                Intent.createChooser(intent, "最多还可选择${remainingCount}张图片"),
                103
            )
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "未找到图片选择器", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showStoragePermissionRationale() {
        Log.d("ConfirmOrderActivity", "准备显示存储权限说明弹窗")
        TopToast.show(
            this,
            "存储权限使用说明",
            "用于访问您的相册选择图片并上传，帮助您提供相关的图片资料。"
        )
    }

    // 打开相机
    fun openCamera() {
        // If no app handles the capture, nothing happens and no message is shown. If the file
        // cannot be created, a toast is shown.
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If the file cannot be created, photoFile stays null and the camera is not started.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: Exception) {
                Log.e("ConfirmOrder", "创建图片文件失败", ex)
                Toast.makeText(this, "无法创建图片文件", Toast.LENGTH_SHORT).show()
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // getUriForFile throws IllegalArgumentException when no FileProvider with this
                // authority covers the file.
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "${applicationContext.packageName}.provider",
                    it
                )
                takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result returns under REQUEST_STORAGE_PERMISSION, which onActivityResult
                // treats as the camera branch.
                startActivityForResult(takePictureIntent, REQUEST_STORAGE_PERMISSION)
            }
        }
    }

    // 更新照片布局
    fun updatePhotoLayout(container: LinearLayout) {
        // The mode comes from the list size, not the child count, and every child, including the
        // add button when present, gets the same params; with three photos each child gets width 0
        // and weight 1 for equal shares.
        if (selectedPhotoPaths.size == MAX_PHOTO_COUNT) {
            // 3张照片时，平均分配宽度
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                val params = LinearLayout.LayoutParams(
                    0, // 使用权重分配
                    resources.getDimensionPixelSize(R.dimen.d80)
                )
                params.weight = 1f
                // Only the last child gets no end margin, so spacing falls only between items.
                if (i < container.childCount - 1) {
                    params.marginEnd = resources.getDimensionPixelSize(R.dimen.d12)
                }
                child.layoutParams = params
            }
        } else {
            // 少于3张时保持固定大小
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                val params = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.d80),
                    resources.getDimensionPixelSize(R.dimen.d80)
                )
                if (i < container.childCount - 1) {
                    params.marginEnd = resources.getDimensionPixelSize(R.dimen.d12)
                }
                child.layoutParams = params
            }
        }
    }
}
