package com.tordadex.xmy_client.component.smart_bed_belt

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ixretro.IxreTroPageViewModel
import com.github.mikephil.charting.charts.LineChart
import com.tordadex.xmy_client.databinding.FragmentIxreTroPageBinding
import com.tordadex.xmy_client.entity.IxreTroData
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs
import n3.f_2
import n3.g_2
import n3.h_2
import o3.c

class IxreTroDayFragment : BaseViewModelFragment<FragmentIxreTroPageBinding>() {

    /**
     * Labels an x value in seconds with the nearest entry of timeList, as HH:mm. An empty list
     * yields "". The value is truncated before comparing, so 3700 with [3600, 3900] gives "01:00".
     */
    private class HeartRateTimeAxisFormatter(private val timeList: List<Int>) : c() {
        override fun a(value: Float): String {
            // 找到最接近的时间点
            val targetSeconds = timeList.minByOrNull { abs(it - value.toInt()) } 

            if (null != targetSeconds) {
                // 3725 seconds gives 1 hour and 2 minutes, shown as "01:02". Hours above 23 are
                // printed as they are.
                val hours: Int = targetSeconds / 3600
                val minutes: Int = (targetSeconds % 3600) / 60

                // 转换为时间格式
                return String.format("%02d:%02d", hours, minutes) // 返回 "HH:mm" 格式
            }

            return ""
        }
    }

    /**
     * Truncates toward zero, so 72.9 shows as "72".
     */
    private class HeartRateAxisFormatter : c() {
        override fun a(value: Float): String {
            return value.toInt().toString()
        }
    }

    /**
     * Orders entries by d(), ascending.
     */
    private class HeartRateEntryComparator : Comparator<f_2> {
        // 实现比较方法
        override fun compare(e1: f_2, e2: f_2): Int {
            return e1.d().compareTo(e2.d())
        }
    }

    /**
     * Same nearest-point HH:mm labelling as HeartRateTimeAxisFormatter, used for the breathing
     * chart.
     */
    private class BreatheTimeAxisFormatter(private val timeList: List<Int>) : c() {
        override fun a(value: Float): String {
            // 找到最接近的时间点
            val targetSeconds = timeList.minByOrNull { abs(it - value.toInt()) }

            if (null != targetSeconds) {
                val hours: Int = targetSeconds / 3600
                val minutes: Int = (targetSeconds % 3600) / 60

                // 转换为时间格式
                return String.format("%02d:%02d", hours, minutes) // 返回 "HH:mm" 格式
            }

            return ""
        }
    }

    private class BreatheAxisFormatter : c() {
        override fun a(value: Float): String {
            return value.toInt().toString()
        }
    }

    private class BreatheEntryComparator : Comparator<f_2> {
        // 实现比较方法
        override fun compare(e1: f_2, e2: f_2): Int {
            return e1.d().compareTo(e2.d())
        }
    }

    private lateinit var viewModel: IxreTroPageViewModel

    /**
     * Replaces all day text and rebuilds both charts from one response. Runs again on every new
     * emission.
     */
    fun updateDailyUi(data: IxreTroData) {
        bindings.daySleepTime.text = data.data.sleepDurationDayVO.sleepDurationStr

        bindings.tvAsleepTime.text = data.data.sleepDurationDayVO.asleep
        bindings.tvAwakeTime.text = data.data.sleepDurationDayVO.awake
        bindings.tvHeartRateAverage.text = data.data.healthHrDayVO.avgHr
        bindings.tvHeartRateHigh.text = data.data.healthHrDayVO.high
        bindings.tvHeartRateLow.text = data.data.healthHrDayVO.low
        bindings.tvBreatheHigh.text = data.data.healthRrDayVO.high
        bindings.tvBreatheLow.text = data.data.healthRrDayVO.low
        bindings.tvBreatheAverage.text = data.data.healthRrDayVO.avgRr
        bindings.tvLeaveBedTimes.text = data.data.sleepRestlessnessDayVO.bedExits.toString() + "次"

        initHeartRateChart(data)
        initBreatheChart(data)
    }

    private fun initBreatheChart(data: IxreTroData) {
        val binding: FragmentIxreTroPageBinding = bindings
        val lineChart: LineChart = binding.breatheChart

        lineChart.setDragEnabled(true)
        // 隐藏网格
        lineChart.setDrawGridBackground(false)

        // 描述
        lineChart.getDescription().a = false

        // 图例
        val legend = lineChart.getLegend()
        legend.a = (true)
        legend.e = lineChart.getResources().getColor(
            android.R.color.darker_gray
        )

        // 启用缩放
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.setHighlightPerDragEnabled(false)
        lineChart.setHighlightPerTapEnabled(false)

        // 设置图例位置
        legend.h = 3
        legend.g = 1
        legend.i = 1
        legend.c()
        lineChart.setExtraBottomOffset(10f)

        // X轴（时间轴）
        val xAxis = lineChart.getXAxis()
        xAxis.E = 2
        xAxis.r = false

        // 设置X轴文字颜色
        xAxis.e = resources.getColor(android.R.color.darker_gray)

        // timeList must not be empty, because first() and last() throw on an empty list. The range
        // also assumes the list is in ascending order.
        val timeList = data.data.healthRrDayVO.timeList

        // 设置X轴的数据范围
        xAxis.i(timeList.first().toFloat()) // 最小值
        xAxis.h(timeList.last().toFloat())// 最大值
        xAxis.l(timeList.size, true)

        xAxis.f = (BreatheTimeAxisFormatter(timeList))

        // Y轴 (左侧)
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.r = true
        leftAxis.e = resources.getColor(android.R.color.darker_gray)

        // 最大值和最小值
        val min = data.data.healthRrDayVO.low.toIntOrNull() ?: 15
        val max = data.data.healthRrDayVO.high.toIntOrNull() ?: 23

        val step = 10
        // 设置定制范围
        leftAxis.i(min.minus(step).toFloat())  // 最小值
        leftAxis.h(max.plus(step).toFloat()) // 最大值

        // Counts 5-unit steps across the padded range, using integer division. With 15 and 23 the
        // axis runs 5..33, and (33 - 5) / 5 + 1 = 6.
        val ySize = (max.plus(step) - min.minus(step)) / (step / 2) + 1

        // 设置具体坐标数量
        leftAxis.k(ySize)

        leftAxis.t = true
        leftAxis.j()

        leftAxis.p = true

        // 格式化 Y轴显示
        leftAxis.f = BreatheAxisFormatter()

        val rightAxis = lineChart.getAxisRight()
        rightAxis.a = (false) // 隐藏右侧 Y轴

        // 创建数据点
        val lineEntries = ArrayList<f_2>()

        // Each segment holds values sampled every step seconds from start. With start 3600 and
        // step 60, the third value lands at x = 3720.
        for (item in data.data.healthRrDayVO.list) {
            // 起点
            val start = item.start
            // 时间间隔
            val step = item.step
            for (i in item.list.indices) {
                // 计算
                val x = (start + i * step).toFloat()
                val y = item.list[i].toFloat()
                lineEntries.add(f_2(x, y))
            }
        }

        // 排序确保数据点按顺序排列
        if (lineEntries.size > 1) {
            lineEntries.sortWith(BreatheEntryComparator())
        }

        // 创建数据集
        val lineDataSet: h_2 = h_2(lineEntries, "呼吸")
        lineDataSet.f0(resources.getColor(android.R.color.holo_blue_light)) // 线条颜色
        lineDataSet.i0()
        lineDataSet.B = 1
        lineDataSet.j = false
        lineDataSet.J = false
        lineDataSet.A = false

        // 设置数据
        val lineData = g_2(lineDataSet)
        lineChart.setData(lineData)

        // 刷新图表
        lineChart.b()
    }

    private fun initHeartRateChart(data: IxreTroData) {
        val binding: FragmentIxreTroPageBinding = bindings
        val lineChart: LineChart = binding.heartRateChart

        lineChart.setDragEnabled(true)

        // 隐藏网格
        lineChart.setDrawGridBackground(false)

        // 描述
        lineChart.getDescription().a = false

        // 图例
        val legend = lineChart.getLegend()
        legend.a = (true)
        legend.e = lineChart.getResources().getColor(
            android.R.color.darker_gray
        )

        // 启用缩放
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.setHighlightPerDragEnabled(false)
        lineChart.setHighlightPerTapEnabled(false)

        // 设置图例位置
        legend.h = 3
        legend.g = 1
        legend.i = 1
        legend.c()

        lineChart.setExtraBottomOffset(10f)

        // X轴（时间轴）
        val xAxis = lineChart.getXAxis()
        xAxis.E = 2
        xAxis.r = false

        // 设置X轴文字颜色
        xAxis.e = resources.getColor(android.R.color.darker_gray)

        // The same non-empty precondition as the breathing chart's timeList applies here.
        val timeList = data.data.healthHrDayVO.timeList

        // 设置X轴的数据范围
        xAxis.i(timeList.first().toFloat()) // 最小值
        xAxis.h(timeList.last().toFloat())// 最大值

        xAxis.l(timeList.size, true)

        xAxis.f = (HeartRateTimeAxisFormatter(timeList))

        // Y轴 (左侧)
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.r = true
        leftAxis.e = resources.getColor(android.R.color.darker_gray)

        // 最大值和最小值
        val min = data.data.healthHrDayVO.min
        val max = data.data.healthHrDayVO.max

        // 设置定制范围
        leftAxis.i(min.toFloat())  // 最小值 
        leftAxis.h(max.toFloat()) // 最大值 

        leftAxis.l(5, true)
        leftAxis.t = true
        leftAxis.p = false

        // 格式化 Y轴显示
        leftAxis.f = HeartRateAxisFormatter()

        val rightAxis = lineChart.getAxisRight()
        rightAxis.a = (false) // 隐藏右侧 Y轴

        // 创建数据点
        val lineEntries = ArrayList<f_2>()

        for (item in data.data.healthHrDayVO.list) {
            // 起点
            val start = item.start
            // 时间间隔
            val step = item.step
            for (i in item.list.indices) {
                // 计算
                val x = (start + i * step).toFloat()
                // hr 值
                val y = item.list[i].toFloat()
                lineEntries.add(f_2(x, y))
            }
        }
        // 排序确保数据点按顺序排列
        if (lineEntries.size > 1) {
            lineEntries.sortWith(HeartRateEntryComparator())
        }

        // 创建数据集
        val lineDataSet: h_2 = h_2(lineEntries, "心率")
        lineDataSet.f0(resources.getColor(android.R.color.holo_red_light)) // 线条颜色

        lineDataSet.i0()
        lineDataSet.B = 1

        lineDataSet.j = false
        lineDataSet.J = false
        lineDataSet.A = false

        // 设置数据
        val lineData = g_2(lineDataSet)
        lineChart.setData(lineData)

        // 刷新图表
        lineChart.b()
    }

    override fun initData() {
        super.initData()

        bindings.tvSleepTime.text = "日睡眠时长"

        // 收到日数据后显示内容并刷新界面
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dailyFlowPublic.collectLatest { data ->
                bindings.contentLayout.visibility = View.VISIBLE
                bindings.llNoData.visibility = View.GONE

                updateDailyUi(data)
            }
        }

        // 收到该响应时显示无数据布局
        lifecycleScope.launch {
            // Any emission of response, whatever its value, switches to the no-data layout.
            viewModel.response.observe(this@IxreTroDayFragment) {
                bindings.contentLayout.visibility = View.GONE
                bindings.llNoData.visibility = View.VISIBLE
            }
        }

        loadData()
    }

    fun loadData() {
        // requireActivity throws if the fragment is detached. With any host other than
        // IxreTroActivity, nothing is loaded. The query date is taken from the activity's
        // displayed text.
        val currentActivity = requireActivity() as? IxreTroActivity
        if (currentActivity != null) {
            val queryDate = currentActivity.binding.tvQueryDate.text.toString()
            Log.d("IxreTroDayFragment", "设备号为: ${currentActivity.deviceNo}")

            val deviceNo = currentActivity.deviceNo

            // Runs in the ViewModel's scope, so the load outlives this fragment's view. Failures
            // go to exceptionHandler.
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.loadDailyData(queryDate, deviceNo, 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so sibling fragments share this instance. viewModel is lateinit,
        // and reading it before this assignment throws.
        viewModel = ViewModelProvider(requireActivity()).get(IxreTroPageViewModel::class.java)
    }

    companion object
}
