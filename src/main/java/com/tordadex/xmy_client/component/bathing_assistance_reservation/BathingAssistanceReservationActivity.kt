/*
 * Drives the bathing-assistance booking screen. It reads the service type, service item id and
 * store id from the launching intent, then asks the view model for required services, additional
 * services and store serve info, and draws each result as it arrives. Observers for price, order,
 * required, additional and serve-info data are set up before the three queries are issued, and
 * each required or additional emission clears and rebuilds its container. Chip selection, staff
 * tier and staff count are kept in fields; calculatePrice gathers them into one id array for the
 * view model, whose price result is shown in tvPrice, and a created order opens
 * ConfirmOrderActivity.
 */
package com.tordadex.xmy_client.component.bathing_assistance_reservation

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bathing.BathingReservationViewModel
import app.bathing.ReservationClickListener
import app.bathing.ServiceItemClickListener
import app.bathing.ServiceStaffCheckedListener
import app.bathing.StaffCountListener
import app.click.ClickDispatcher
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.component.confirm_order.ConfirmOrderActivity
import com.tordadex.xmy_client.databinding.ActivityBathingAssistanceReservationBinding
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.abs
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.logging.Logger
import app.ui2.BaseBindingActivity

/**
 * Fields and helper methods are public, and the activity passes itself to the check, value-change
 * and click listeners wired in initListener.
 */
class BathingAssistanceReservationActivity : BaseBindingActivity<ActivityBathingAssistanceReservationBinding>() {

  /** 基础服务类型 */
  var serviceType = 2

  /** 服务项ID */
  var serviceItemId = -1

  /** 选中的服务项ID数组 - 默认为空数组 */
  var storeItemIds = IntArray(ZERO)

  /**
   * Assigned at the start of initData, before any collector starts; calling calculatePrice before
   * initData would throw UninitializedPropertyAccessException.
   */
  lateinit var viewModel: BathingReservationViewModel

  // 店铺ID
  var storeId = -1

  // 服务相关
  val additionalServiceIds = LinkedHashSet<Int>()                        // 选中的附加服务ID集合
  /**
   * Each additional-service type name gets an empty set when its chips are built, with unnamed
   * types sharing the fallback key; this class never clears the map, so keys persist across
   * rebuilds, while chip selection itself is read from the insertion-ordered additionalServiceIds
   * above.
   */
  val additionalSelections = LinkedHashMap<String, MutableSet<Int>>() // 按服务类型名称分组的附加服务选择集合

  companion object {

    /** 零值常量 */
    const val ZERO = 0
  }

  // 服务人员相关
  var serverType = 2
  /**
   * Mirrored from the serve info's serverCunt and sent to the price calculation with serverType,
   * whose default 2 is also the value set when the copper tier is forced off.
   */
  var serverCount = 1

  override fun initData() {
    super.initData()

    // Scoped to this activity, so the same view model instance is returned across configuration
    // changes.
    viewModel = ViewModelProvider(this)[BathingReservationViewModel::class.java]
    observeState(viewModel)

    // 监听价格变化
    lifecycleScope.launch {
      // observe does not suspend, so this coroutine only registers the LiveData observer and
      // finishes; the observer follows the activity lifecycle.
      viewModel.priceLiveData.observe(this@BathingAssistanceReservationActivity) { totalAmount ->
        val displayPrice = if (totalAmount == totalAmount.toInt()
                                                         .toDouble()) "￥${totalAmount.toInt()}" else "￥$totalAmount"
        // Whole amounts drop the decimal part: 58.0 shows as ￥58, while 58.5 stays ￥58.5.
        binding.tvPrice.text = displayPrice
      }
    }

    //生成订单成功后的跳转
    lifecycleScope.launch {
      // Each non-null order emission starts the confirmation screen; the storeId extra comes from
      // the order data, not from this activity's storeId field.
      viewModel.orderDataFlow.filterNotNull().collect { orderData ->

        Log.d("BathingAssistanceReservationActivity","生成的订单信息为订单信息为: $orderData")
        Log.d("BathingAssistanceReservationActivity","生成的订单信息orderkind为: ${orderData.orderKind}")

        val intent = Intent(this@BathingAssistanceReservationActivity, ConfirmOrderActivity::class.java).apply {
          putExtra("orderNo", orderData.orderNo)
          putExtra("totalFare", orderData.totalFare)
          putExtra("storeId", orderData.storeId)
        }
        startActivity(intent)
      }
    }

    //监听必选服务数据
    lifecycleScope.launch {
      // Each emission clears llServiceContainer and rebuilds a title plus a wrapping Flexbox of
      // chips for every service type; these chips get no click listener.
      viewModel.requiredServicesFlow.filterNotNull().collect { dataList ->

        Log.d("BathingAssistanceReservationActivity", "必选服务数据: $dataList")

        // Read from the launching intent's "title" extra; it is null when that extra is missing.
        val title = intent.getStringExtra("title")

        // 设置标题
        binding.tvTitle.text = title

        // 清空容器
        binding.llServiceContainer.removeAllViews()

        // 循环处理服务类型数据
        for (ServiceType in dataList) {

          Log.d("BathingAssistance", "当前服务类型: ${ServiceType.typeName}")

          // 处理必选服务项列表
          val requiredServiceItems = ServiceType.subitems

          // A type with no subitems adds neither a title nor a container.
          if (requiredServiceItems.isEmpty()) {
            continue
          }

          // 创建标题TextView
          val titleTextView = TextView(this@BathingAssistanceReservationActivity).apply {
            text = ServiceType.typeName
            setTextColor(Color.parseColor("#333333"))
            // Size is given in raw pixels as density times 14, so it ignores the system font
            // scale; at density 3 the text is 42px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.displayMetrics.density * 14f)
            setTypeface(null, Typeface.NORMAL)
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT,
            )
          }

          // 创建Flexbox容器
          val flexboxLayout = FlexboxLayout(this@BathingAssistanceReservationActivity).apply {
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
              topMargin = resources.getDimensionPixelSize(R.dimen.d12)
            }
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
          }

          // 添加标题和可流动容器
          binding.llServiceContainer.addView(titleTextView)
          binding.llServiceContainer.addView(flexboxLayout)

          // 循环添加服务项chip
          for (item in requiredServiceItems) {
            // Inflated against flexboxLayout without attaching, so the chip gets Flexbox layout
            // params before being added below.
            val chipView = LayoutInflater.from(this@BathingAssistanceReservationActivity)
              .inflate(R.layout.item_required_service, flexboxLayout, false) as TextView
            chipView.text = item.subItemName

            // 添加到Flexbox容器
            flexboxLayout.addView(chipView)
          }
        }
      }
    }

    //监听附加服务数据
    lifecycleScope.launch {
      // Rebuilds the additional-service section; each chip's selected state is restored from
      // additionalServiceIds, so earlier choices survive a re-emission of the data.
      viewModel.additionalServicesFlow.filterNotNull().collect { dataList ->

        Log.d("BathingAssistanceReservationActivity", "附加服务数据: $dataList")

        // 清空动态添加的附加服务容器
        binding.llAdditionalServiceContainer.removeAllViews()

        // 处理服务项数据并动态创建UI
        Log.d("BathingAssistance", "收到的服务项目: $dataList")
        dataList.forEach { serviceType ->
          Log.d("BathingAssistance", "服务类型: ${serviceType.additionalTypeName}, 包含 ${serviceType.itemReals.size} 个子项目")
        }

        // Stable descending sort on isMultiple: groups with 2 come before 1, then 0, and groups
        // with equal values keep their received order.
        for (serviceType in dataList.sortedByDescending { it.isMultiple }) {
          if (serviceType.itemReals.isEmpty()) continue

          // 创建水平布局包含标题
          val horizontalLayout = LinearLayout(this@BathingAssistanceReservationActivity).apply {
            orientation = LinearLayout.HORIZONTAL
            // 12-unit top and 8-unit bottom padding separate this title row from the previous
            // group and from its own chips.
            setPadding(0, resources.getDimensionPixelSize(R.dimen.d12), 0, resources.getDimensionPixelSize(R.dimen.d8))
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT,
            )
          }

          // 创建服务类型标题TextView
          val titleTextView = TextView(this@BathingAssistanceReservationActivity).apply {
            text = serviceType.additionalTypeName ?: "未知服务类型"
            setTextColor(Color.parseColor("#333333"))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.displayMetrics.density * 14f)
            setTypeface(null, Typeface.BOLD)
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.MATCH_PARENT
            )
          }

          // 检查服务类型
          Log.d("BathingAssistance", "服务类型: ${serviceType.additionalTypeName}, isMultiple: ${serviceType.isMultiple}, chooseType: ${serviceType.chooseType}")

          if (serviceType.isMultiple == 1 || serviceType.isMultiple == 2 || serviceType.additionalTypeName?.contains("单选") == true) {
            // 单选或已标明选择方式的分组
          } else if (serviceType.additionalTypeName?.contains("可多选") == true) {
            // 可多选
          } else if (serviceType.chooseType?.toIntOrNull() == 1 && serviceType.additionalTypeName?.contains("房间") == true) {
            // 房间类型
          }
          // 其他自定义分组类型正常显示所有选项（默认情况）

          horizontalLayout.addView(titleTextView)

          // 创建Flexbox服务容器
          val flexboxLayout = FlexboxLayout(this@BathingAssistanceReservationActivity).apply {
            layoutParams = LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
              topMargin = resources.getDimensionPixelSize(R.dimen.d8)
            }
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
          }

          // 添加标题容器和服务容器
          binding.llAdditionalServiceContainer.addView(horizontalLayout)
          binding.llAdditionalServiceContainer.addView(flexboxLayout)

          // 循环添加服务项chip
          for (item in serviceType.itemReals) {
            val chipView = LayoutInflater.from(this@BathingAssistanceReservationActivity)
              .inflate(R.layout.item_required_service, flexboxLayout, false) as TextView
            chipView.text = item.itemName

            // 应用附加服务特有的背景样式
            chipView.background = getDrawable(R.drawable.selector_additional_service_bg)

            // The item id is stored as the tag so setChipSelected can later find this chip by id;
            // the click listener set below receives the group, the item and this Flexbox.
            chipView.tag = item.id

            // 初始化当前类型的选择集合
            val currentTypeName = serviceType.additionalTypeName ?: "未知服务类型"
            // Runs for every item, but only the first item of a type creates the set; two types
            // with the same name, or both unnamed, share one set.
            if (!additionalSelections.containsKey(currentTypeName)) {
              additionalSelections[currentTypeName] = mutableSetOf()
            }

            // 设置选中状态（从附加服务ID集合中判断）
            chipView.isSelected = additionalServiceIds.contains(item.id)

            // 设置点击事件
            chipView.setOnClickListener(ServiceItemClickListener(serviceType, this@BathingAssistanceReservationActivity, item, flexboxLayout))

            // 添加到Flexbox容器
            flexboxLayout.addView(chipView)
            // calculatePrice runs after all groups are built, so the price reflects the base item
            // plus any selections restored into the chips.
            Log.d("BathingAssistance", "添加${serviceType.additionalTypeName ?: "未知服务类型"}项目: ${item.itemName}, ID: ${item.id}")
          }
        }

        // 初始化时调用一次计算价格
        calculatePrice()
      }
    }

    //获取门店服务信息
    lifecycleScope.launch {
      // Applies the store's staff rules: level 2 locks out the copper tier, and serverCunt becomes
      // both the picker value and serverCount before the price is recalculated.
      viewModel.serveInfoFlow.filterNotNull().collect { dataList ->

        Log.d("BathingAssistanceReservationActivity", "根据店铺服务项id查询到的服务数据为: $dataList")

        // level为2时禁用铜牌助浴师
        if (dataList.level == 2) {
          binding.layoutServiceStaff.rbStaffCopper.isEnabled = false
          binding.layoutServiceStaff.rbStaffCopper.setBackgroundResource(R.drawable.bg_round_corner_d8_gray)
          // 铜牌照片改为未选中状态（视觉反馈）
          binding.layoutServiceStaff.rbStaffCopper.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.staff_copper_unselected, 0, 0)
          // 如果当前选中了铜牌助浴师，自动切换到银牌助浴师
          if (binding.layoutServiceStaff.rbStaffCopper.isChecked) {
            // When copper was checked, silver is checked instead and serverType set to 2, so the
            // next price calculation does not use the disabled tier.
            binding.layoutServiceStaff.rbStaffSilver.isChecked = true
            serverType = 2
          }
        } else {
          // 显示铜牌助浴师，恢复可选中状态
          binding.layoutServiceStaff.rbStaffCopper.isEnabled = true
          // Any other level restores the selector background and normal icon, undoing the changes
          // from an earlier level-2 emission.
          binding.layoutServiceStaff.rbStaffCopper.setBackgroundResource(R.drawable.selector_service_staff_bg)
          // 恢复铜牌正常图标
          binding.layoutServiceStaff.rbStaffCopper.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.copper, 0, 0)
        }

        binding.numberPickerStaff.value = dataList.serverCunt
        // Set directly as well as through the picker, so calculatePrice below sees the new count.
        serverCount = dataList.serverCunt

        // 根据服务类型设置数量选择器的启用状态
        if (serviceType == 2) {
          // For service type 2 the minus and plus buttons are disabled; every other type enables
          // them.
          setStaffCountButtonsEnabled(false)
        } else {
          setStaffCountButtonsEnabled(true)
        }

        // 详细日志输出
        Log.d("BathingAssistance", "服务信息 - level: ${dataList.level}, serverCunt: ${dataList.serverCunt}")
        Log.d("BathingAssistance", "服务类型: $serviceType")
        Log.d("BathingAssistance", "铜牌助浴师状态 - enabled: ${binding.layoutServiceStaff.rbStaffCopper.isEnabled}")
        Log.d("BathingAssistance", "当前服务人员数量: $serverCount")

        // 触发价格重新计算
        calculatePrice()
      }
    }

    // 获取传递过来的服务类型
    serviceType = intent.getIntExtra("service_type", 2)

    // 获取传递过来的服务项的id
    serviceItemId = intent.getIntExtra("store_service_item_id", -1)

    // 获取传递过来的店铺id
    storeId = intent.getIntExtra("store_id", -1)

    // The extras above are read after the observers are registered but before the queries, so the
    // queries and every later calculatePrice use the intent's values; missing extras default to
    // type 2 and id -1.
    Log.d("BathingAssistanceReservationActivity", "选取的服务项id为: $serviceItemId")

    // 获取必选服务数据
    viewModel.queryRequiredServices(serviceType, serviceItemId)
    // 获取附加服务数据
    viewModel.queryCustomizationServices(serviceType, serviceItemId)
    // 获取门店服务信息
    viewModel.queryServeInfo(serviceType, serviceItemId)

  }

  /**
   * Diagnostics only: compares the actual density with what a 375-unit-wide design needs and logs
   * the result three ways.
   */
  override fun initView() {
    super.initView()

    // 输出屏幕适配信息用于验证

    // 获取当前屏幕信息
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration

    // 计算适配信息
    val targetWidth = 375 // UI稿宽度
    // For example, a 1080px-wide screen expects 1080 / 375 = 2.88, and an actual density within
    // 0.01 of that counts as adapted.
    val expectedDensity = displayMetrics.widthPixels / targetWidth.toFloat()
    val actualDensity = displayMetrics.density
    val isAdaptSuccess = abs(actualDensity - expectedDensity) < 0.01f

    // 构建完整的适配验证信息
    val adaptInfo = """
            
            ════════════════════════════════════════
            📱 屏幕适配验证结果
            ════════════════════════════════════════
            
            🔍 基本信息：
            手机型号: ${Build.MODEL}
            屏幕尺寸: ${displayMetrics.widthPixels} x ${displayMetrics.heightPixels} px
            系统字体: ${configuration.fontScale}x
            
            📏 适配状态：
            期望density: $expectedDensity
            实际density: $actualDensity
            状态: ${if (isAdaptSuccess) "✅ 适配成功" else "❌ 适配失败"}
            
            🧮 验证计算：
            375dp实际像素: ${375 * actualDensity}px
            (应该等于屏幕宽度: ${displayMetrics.widthPixels}px)
            误差: ${abs(375 * actualDensity - displayMetrics.widthPixels)}px
            
            🔤 字体测试：
            16sp实际像素: ${16 * displayMetrics.scaledDensity}px
            18sp实际像素: ${18 * displayMetrics.scaledDensity}px
            字体是否跟随系统: ${if (configuration.fontScale != 1.0f) "✅ 是 (${configuration.fontScale}x)" else "标准大小"}
            
            ════════════════════════════════════════
            
        """.trimIndent()

    // 同时使用多种方式输出
    Log.d("屏幕适配验证", adaptInfo)

    // 使用日志系统
    Logger.forest.logInfo(adaptInfo)

    // 输出到控制台
    println(adaptInfo)

    // 额外验证：检查是否适配失败的原因
    if (!isAdaptSuccess) {
      // Logged only when the density check fails, through the same three outputs as the summary.
      val failureReason = """
              🚨 适配失败可能原因：
              1. BaseActivity中未调用ScreenAdaptManager.setCustomDensity()
              2. Application中未初始化ScreenAdaptManager.init()
              3. 当前Activity没有继承BaseActivity
              4. 设计稿基准宽度设置错误（当前375dp）
          """.trimIndent()

      Log.e("屏幕适配验证", failureReason)
      Logger.forest.logDebug(failureReason)
      println(failureReason)
    }

    // 额外的density信息日志
    logDensityInfo()

  }

  /**
   * Each listener is built with this activity, which gives it access to the public fields and to
   * methods such as calculatePrice and setChipSelected.
   */
  override fun initListener() {
    super.initListener()

    // 助浴师选择
    binding.layoutServiceStaff.rgServiceStaff.setOnCheckedChangeListener(ServiceStaffCheckedListener(this))

    // 数量选择器
    binding.numberPickerStaff.setOnValueChangeListener(StaffCountListener(this))

    // 立即预约
    binding.btnReserveImmediately.setOnClickListener(ReservationClickListener(this, 0))

    // 返回
    binding.ivBack.setOnClickListener(ClickDispatcher(this, 7))

  }

  /**
   * 计算总价格
   */
  fun calculatePrice() {

    // Insertion-ordered set: base item first when it is not -1, then additional ids in selection
    // order, with duplicates collapsed; serviceItemId 5 and additional {8, 5, 3} give [5, 8, 3].
    val allSelectedItems = mutableSetOf<Int>()

    // 读取当前选择（必选服务+附加服务）
    // 添加基础服务ID
    if (serviceItemId != -1) {
      allSelectedItems.add(serviceItemId)
      Log.d("BathingAssistance", "添加基础服务ID: $serviceItemId")
    }

    // 添加所有附加服务ID
    allSelectedItems.addAll(additionalServiceIds)
    Log.d("BathingAssistance", "添加所有附加服务ID: $additionalServiceIds")

    // 将Set转换为IntArray
    val storeItemIdsArray = allSelectedItems.toIntArray()
    // The public field keeps the last array sent for pricing; until the first call it is empty.
    storeItemIds = storeItemIdsArray

    // 最终传递参数日志
    Log.d("BathingAssistance", "最终传递的参数:")
    Log.d("BathingAssistance", "serverCount: $serverCount")
    Log.d("BathingAssistance", "serverType: $serverType")
    Log.d("BathingAssistance", "serviceType: $serviceType")
    Log.d("BathingAssistance", "allSelectedItems: ${storeItemIds.toList()}")
    // The result comes back through priceLiveData, observed in initData.
    viewModel.calculatePrice(
      serverCount,
      serverType,
      serviceType,
      storeItemIds
    )

  }

  /**
   * 检查屏幕密度信息（调试用）
   */
  fun logDensityInfo() {
    val metrics = resources.displayMetrics
    val tag = "FontDebug"
    Log.d(tag, "=== BathingAssistance 密度信息 ===")
    Log.d(tag, "density: ${metrics.density}")
    Log.d(tag, "scaledDensity: ${metrics.scaledDensity}")
    Log.d(tag, "densityDpi: ${metrics.densityDpi}")
    // True when text in sp renders the same size as dp, which means the font scale is 1.
    Log.d(tag, "字体是否固定: ${metrics.scaledDensity == metrics.density}")
    Log.d(tag, "================================")
  }

  /**
   * 设置数量选择器的启用状态
   * 根据服务类型控制数量选择器的可用性
   */
  fun setStaffCountButtonsEnabled(enabled: Boolean) {
    // 获取数量选择器的按钮
    val minusButton = binding.numberPickerStaff.findViewById<ImageView>(R.id.iv_minus)
    // Looked up inside the picker's own view tree; a missing id gives null, and the safe calls
    // below then skip that button.
    val plusButton = binding.numberPickerStaff.findViewById<ImageView>(R.id.iv_plus)

    // 设置按钮的启用状态
    minusButton?.isEnabled = enabled
    plusButton?.isEnabled = enabled
    // 设置视觉反馈（禁用时变灰）
    val alpha = if (enabled) 1.0f else 0.4f
    // Disabled buttons are dimmed to 40% opacity; the picker's value is left as it is.
    minusButton?.alpha = alpha
    plusButton?.alpha = alpha

    // 输出日志
    Log.d("BathingAssistance", "数量选择器状态设置为: ${if (enabled) "启用" else "禁用"}")
  }

  override fun onResume() {
    super.onResume()
    // Repeats the density log each time the screen comes to the foreground.
    logDensityInfo()
  }

  /**
   * 设置Chip选中状态
   * @param flexboxLayout Flexbox容器
   * @param tagId 要查找的tag ID
   * @param selected 是否选中
   */
  fun setChipSelected(flexboxLayout: FlexboxLayout, tagId: Int, selected: Boolean) {
    // Linear scan in which every child is cast to TextView, true for the chips built above; the
    // first child whose tag equals tagId is updated, and with no match all chips stay unchanged.
    for (i in 0 until flexboxLayout.childCount) {
      val child = flexboxLayout.getChildAt(i) as TextView
      if (child.tag == tagId) {
        child.setSelected(selected)
        break
      }
    }
  }

}
