/*
 * Shows one day of sleep, heart-rate and breathing results. It collects daily records from an
 * IxreTroPageViewModel taken from the host activity, fills the summary text views, and rebuilds
 * two line charts from each record's time lists and sampled segments. loadData reads the date and
 * device number from IxreTroActivity and starts loadDailyData. The collector in initData then
 * switches between the content and no-data layouts before calling updateDailyUi. onCreate must
 * assign the view model before initData or loadData use it.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ixretro.IxreTroPageViewModel
import app.ixretro.loadDailyData
import com.github.mikephil.charting.charts.LineChart
import com.tordadex.xmy_client.databinding.FragmentIxreTroPageBinding
import com.tordadex.xmy_client.entity.IxreTroData
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlin.math.abs
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

class IxreTroDayFragment : BaseViewModelFragment<FragmentIxreTroPageBinding>() {

    /**
     * Labels an axis value with the nearest timeList entry, read as seconds of the day and printed
     * as HH:mm. For example, with entries 3600 and 7200, the value 5000.7 truncates to 5000, snaps
     * to 3600 and shows "01:00". A tie keeps the earlier entry and an empty list gives "". Hours
     * do not wrap, so 90000 shows "25:00".
     */
    private class HeartRateTimeAxisFormatter(private val timeList: List<Int>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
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

    /**
     * Truncates toward zero, so 72.9 is labelled "72".
     */
    private class HeartRateAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    /**
     * Orders entries by ascending x, because the chart library expects a line data set sorted by
     * x. Segments are appended in list order, which need not be time order.
     */
    private class HeartRateEntryComparator : Comparator<Entry> {
        // 实现比较方法
        override fun compare(e1: Entry, e2: Entry): Int {
            return e1.x.compareTo(e2.x)
        }
    }

    /**
     * Same nearest-entry HH:mm labelling as HeartRateTimeAxisFormatter, applied to the breathing
     * time list.
     */
    private class BreatheTimeAxisFormatter(private val timeList: List<Int>) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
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

    private class BreatheAxisFormatter : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            return value.toInt().toString()
        }
    }

    private class BreatheEntryComparator : Comparator<Entry> {
        // 实现比较方法
        override fun compare(e1: Entry, e2: Entry): Int {
            return e1.x.compareTo(e2.x)
        }
    }

    /**
     * Assigned in onCreate from the activity's ViewModelProvider, so this instance is shared with
     * the host activity; reading it before then throws.
     */
    private lateinit var viewModel: IxreTroPageViewModel

    /**
     * initData's collector calls this only after checking that both time lists are non-empty,
     * which the chart builders need. Every call replaces both charts' data sets.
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

    /**
     * Sets up legend, axes and zoom, then plots every sample of healthRrDayVO.list as one sorted
     * line. timeList must be non-empty, because first() and last() throw on an empty list.
     */
    private fun initBreatheChart(data: IxreTroData) {
        val binding: FragmentIxreTroPageBinding = bindings
        val lineChart: LineChart = binding.breatheChart

        lineChart.setDragEnabled(true)
        // 隐藏网格
        lineChart.setDrawGridBackground(false)

        // 描述
        lineChart.getDescription().isEnabled = false

        // 图例
        val legend = lineChart.getLegend()
        legend.isEnabled = (true)
        legend.textColor = lineChart.getResources().getColor(
            android.R.color.darker_gray
        )

        // 启用缩放
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.setHighlightPerDragEnabled(false)
        lineChart.setHighlightPerTapEnabled(false)

        // 设置图例位置
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.c()
        lineChart.setExtraBottomOffset(10f)

        // X轴（时间轴）
        val xAxis = lineChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // 设置X轴文字颜色
        xAxis.textColor = resources.getColor(android.R.color.darker_gray)

        val timeList = data.data.healthRrDayVO.timeList

        // 设置X轴的数据范围
        xAxis.setAxisMinimum(timeList.first().toFloat()) // 最小值
        xAxis.setAxisMaximum(timeList.last().toFloat())// 最大值
        // Forcing one label per time point spaces the labels evenly across the range. The
        // formatter then snaps each label to the nearest real time, so unevenly spaced times can
        // give repeated labels.
        xAxis.setLabelCount(timeList.size, true)

        xAxis.valueFormatter = (BreatheTimeAxisFormatter(timeList))

        // Y轴 (左侧)
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = resources.getColor(android.R.color.darker_gray)

        // 最大值和最小值
        val min = data.data.healthRrDayVO.low.toIntOrNull() ?: 15
        val max = data.data.healthRrDayVO.high.toIntOrNull() ?: 23

        // Padding added below low and above high for the Y axis only; the loop below declares its
        // own step.
        val step = 10
        // 设置定制范围
        leftAxis.setAxisMinimum(min.minus(step).toFloat())  // 最小值
        leftAxis.setAxisMaximum(max.plus(step).toFloat()) // 最大值

        // Counts labels at 5-unit spacing using integer division. For example, low 15 and high 23
        // give an axis from 5 to 33, so 28 / 5 = 5, plus 1, which is 6 labels.
        val ySize = (max.plus(step) - min.minus(step)) / (step / 2) + 1

        // 设置具体坐标数量
        leftAxis.setLabelCount(ySize)

        leftAxis.isGranularityEnabled = true
        leftAxis.j()

        leftAxis.setDrawZeroLine(true)

        // 格式化 Y轴显示
        leftAxis.valueFormatter = BreatheAxisFormatter()

        val rightAxis = lineChart.getAxisRight()
        rightAxis.isEnabled = (false) // 隐藏右侧 Y轴

        // 创建数据点
        val lineEntries = ArrayList<Entry>()

        // Each segment has its own start and step, and sample i is placed at start + i * step in
        // timeList's units. For example, start 3600, step 60 and i 2 give x 3720.
        for (item in data.data.healthRrDayVO.list) {
            // 起点
            val start = item.start
            // 时间间隔
            val step = item.step
            for (i in item.list.indices) {
                // 计算
                val x = (start + i * step).toFloat()
                val y = item.list[i].toFloat()
                lineEntries.add(Entry(x, y))
            }
        }

        // 排序确保数据点按顺序排列
        if (lineEntries.size > 1) {
            // All segments share one data set, so after sorting, the line joins the end of one
            // segment to the start of the next across any gap.
            lineEntries.sortWith(BreatheEntryComparator())
        }

        // 创建数据集
        val lineDataSet: LineDataSet = LineDataSet(lineEntries, "呼吸")
        lineDataSet.setColor(resources.getColor(android.R.color.holo_blue_light)) // 线条颜色
        lineDataSet.lineWidth = 1f
        lineDataSet.mode = LineDataSet.Mode.LINEAR
        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)

        // 设置数据
        val lineData = LineData(lineDataSet)
        lineChart.setData(lineData)

        // 刷新图表
        lineChart.notifyDataSetChanged()
    }

    /**
     * Built like the breathing chart, except that the Y range comes straight from the numeric min
     * and max with no padding. timeList must also be non-empty here.
     */
    private fun initHeartRateChart(data: IxreTroData) {
        val binding: FragmentIxreTroPageBinding = bindings
        val lineChart: LineChart = binding.heartRateChart

        lineChart.setDragEnabled(true)

        // 隐藏网格
        lineChart.setDrawGridBackground(false)

        // 描述
        lineChart.getDescription().isEnabled = false

        // 图例
        val legend = lineChart.getLegend()
        legend.isEnabled = (true)
        legend.textColor = lineChart.getResources().getColor(
            android.R.color.darker_gray
        )

        // 启用缩放
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(true)
        lineChart.setHighlightPerDragEnabled(false)
        lineChart.setHighlightPerTapEnabled(false)

        // 设置图例位置
        legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        legend.orientation = Legend.LegendOrientation.HORIZONTAL
        legend.c()

        lineChart.setExtraBottomOffset(10f)

        // X轴（时间轴）
        val xAxis = lineChart.getXAxis()
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)

        // 设置X轴文字颜色
        xAxis.textColor = resources.getColor(android.R.color.darker_gray)

        val timeList = data.data.healthHrDayVO.timeList

        // 设置X轴的数据范围
        xAxis.setAxisMinimum(timeList.first().toFloat()) // 最小值
        xAxis.setAxisMaximum(timeList.last().toFloat())// 最大值

        xAxis.setLabelCount(timeList.size, true)

        xAxis.valueFormatter = (HeartRateTimeAxisFormatter(timeList))

        // Y轴 (左侧)
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.setDrawGridLines(true)
        leftAxis.textColor = resources.getColor(android.R.color.darker_gray)

        // 最大值和最小值
        val min = data.data.healthHrDayVO.min
        val max = data.data.healthHrDayVO.max

        // 设置定制范围
        leftAxis.setAxisMinimum(min.toFloat())  // 最小值 
        leftAxis.setAxisMaximum(max.toFloat()) // 最大值 

        // With force set to true, five labels are spread evenly from min to max; for example, min
        // 50 and max 110 give 50, 65, 80, 95 and 110.
        leftAxis.setLabelCount(5, true)
        leftAxis.isGranularityEnabled = true
        leftAxis.setDrawZeroLine(false)

        // 格式化 Y轴显示
        leftAxis.valueFormatter = HeartRateAxisFormatter()

        val rightAxis = lineChart.getAxisRight()
        rightAxis.isEnabled = (false) // 隐藏右侧 Y轴

        // 创建数据点
        val lineEntries = ArrayList<Entry>()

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
                lineEntries.add(Entry(x, y))
            }
        }
        // 排序确保数据点按顺序排列
        if (lineEntries.size > 1) {
            lineEntries.sortWith(HeartRateEntryComparator())
        }

        // 创建数据集
        val lineDataSet: LineDataSet = LineDataSet(lineEntries, "心率")
        lineDataSet.setColor(resources.getColor(android.R.color.holo_red_light)) // 线条颜色

        lineDataSet.lineWidth = 1f
        lineDataSet.mode = LineDataSet.Mode.LINEAR

        lineDataSet.setDrawValues(false)
        lineDataSet.setDrawCircles(false)
        lineDataSet.setDrawCircleHole(false)

        // 设置数据
        val lineData = LineData(lineDataSet)
        lineChart.setData(lineData)

        // 刷新图表
        lineChart.notifyDataSetChanged()
    }

    override fun initData() {
        super.initData()

        bindings.tvSleepTime.text = "日睡眠时长"

        // 收到日数据后显示内容并刷新界面
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running block when a newer record arrives, and
            // collection stops with the view's lifecycle. A record with either time list empty
            // shows the no-data layout, so the chart builders never call first() on an empty list.
            // A null record shows the content layout without updating it, so earlier values stay
            // on screen.
            viewModel.dailyFlowPublic.collectLatest { data ->
                if (data != null && (data.data.healthRrDayVO.timeList.isEmpty() || data.data.healthHrDayVO.timeList.isEmpty())) {
                    bindings.contentLayout.visibility = View.GONE
                    bindings.llNoData.visibility = View.VISIBLE
                    return@collectLatest
                }
                bindings.contentLayout.visibility = View.VISIBLE
                bindings.llNoData.visibility = View.GONE

                if (data != null) updateDailyUi(data)
            }
        }

        // 收到该响应时显示无数据布局
        lifecycleScope.launch {
            // Any emission of response shows the no-data layout, whatever its value. observe does
            // not suspend, so the launch only wraps the registration, which is removed when the
            // view lifecycle ends.
            viewModel.response.observe(viewLifecycleOwner) {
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

            // Runs in the view model's scope, so the request outlives this fragment's view, and
            // failures go to exceptionHandler. The result of this call is not used here; the
            // screen changes only through the observers set up in initData.
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.loadDailyData(queryDate, deviceNo, 1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(IxreTroPageViewModel::class.java)
    }

    companion object
}
