/*
 * Shows one month of sleep-belt results. It asks the shared IxreTroPageViewModel to load month
 * data for the date and device held by the host IxreTroActivity, then fills text views and draws
 * two MPAndroidChart line charts from the result. onCreate fetches the activity-scoped view model,
 * and initData registers listeners for successful results and for the no-data signal before
 * calling loadData. Each successful emission flows through updateMonthUi into
 * initMonthHeartRateChart and initMonthBreatheChart. Both chart builders share one layout: day
 * index on the x axis, a gray low-to-high segment per valid day, a red average line and a hidden
 * blue data set; they differ only in how the y axis bounds are chosen.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.tordadex.xmy_client.databinding.FragmentIxreTroPageBinding
import com.tordadex.xmy_client.entity.IxreTroMonthData
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ixretro.IxreTroPageViewModel
import app.ixretro.loadMonthData
import kotlin.math.round

class IxreTroMonthFragment : BaseViewModelFragment<FragmentIxreTroPageBinding>() {
    /**
     * Shared with the host activity and with any other fragment that requests it through
     * requireActivity(); it is lateinit, so onCreate must assign it before initData or loadData
     * run.
     */
    private lateinit var viewModel: IxreTroPageViewModel

    companion object

    /**
     * Builds the breathing-rate chart from healthRrMonthVO. The x value of every point is the
     * item's position in the month list, so the axis range, the labels and the data sets all line
     * up by index.
     */
    private fun initMonthBreatheChart(data: IxreTroMonthData) {
        val breatheChart = bindings.breatheChart
        breatheChart.isDragEnabled = true
        breatheChart.setDrawGridBackground(false)
        val description = breatheChart.description
        description.isEnabled = false
        val legend = breatheChart.legend
        legend.isEnabled = true
        legend.textColor = breatheChart.resources
            .getColor(android.R.color.darker_gray)
        breatheChart.setScaleEnabled(true)
        breatheChart.setPinchZoom(true)

        breatheChart.setHighlightPerDragEnabled(false)
        breatheChart.setHighlightPerTapEnabled(false)
        val chartLegend = breatheChart.legend
        chartLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        chartLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        chartLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        chartLegend.c()
        chartLegend.b()
        chartLegend.a()
        breatheChart.setExtraBottomOffset(10f) // 底部空出来的距离
        val xAxis = breatheChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //不显示坐标轴网格线
        xAxis.setDrawGridLines(false) //不画网格线
        xAxis.textColor = resources.getColor(android.R.color.darker_gray) // 字体颜色
        // The same list drives the axis bounds, the label formatter and the data loops below, so
        // list indexes and x values match one to one.
        val list = data.data.healthRrMonthVO.list
        //X轴坐标起始位置
        xAxis.setAxisMinimum(0f)
        // This gives one x unit per list item. For example, 30 items give an axis from 0 to 29.
        xAxis.setAxisMaximum(list.size - 1.toFloat())
        //设置X轴取值的个数
        xAxis.setLabelCount(list.size / 2 + 1, false)
        xAxis.valueFormatter = object : ValueFormatter() {
            @SuppressLint("DefaultLocale")
            override fun getFormattedValue(value: Float): String {
                // The float axis value is truncated to an index. Odd indexes and values outside
                // the list get an empty label, so with 30 items only indexes 0, 2, …, 28 show
                // their xplotFlag.
                val index = value.toInt()
                if (index >= 0 && index < list.size) {
                    if (index % 2 == 0) {// 仅在偶数索引处显示标签
                        return list[index].xplotFlag
                    }
                }
                return ""
            }
        }
        val axisLeft = breatheChart.axisLeft
        axisLeft.setDrawGridLines(true)   //画在左侧的网格
        axisLeft.textColor = resources.getColor(android.R.color.darker_gray)
        //呼吸上下限
        var yRrLow = 15
        var yRrHigh = 23
        val rrLow = data.data.healthRrMonthVO.low
            .replace(" 次/分钟", "", false).toIntOrNull()

        rrLow?.let {
            yRrLow = it
        }
        val rrHigh = data.data.healthRrMonthVO.high
            .replace(" 次/分钟", "", false).toIntOrNull()
        rrHigh?.let {
            yRrHigh = it
        }
        // A margin of 10 is added on each side of the limits. For example, low 12 and high 20 give
        // an axis from 2 to 30; unparsed values give 5 to 33.
        yRrLow -= 10
        yRrHigh += 10

        axisLeft.setAxisMinimum((yRrLow).toFloat())
        axisLeft.setAxisMaximum((yRrHigh).toFloat())
        // Aims for one label every 5 units. From 2 to 30 this gives 28 / 5 + 1 = 6 labels, using
        // integer division.
        axisLeft.setLabelCount((yRrHigh - yRrLow) / 5 + 1)
        axisLeft.isGranularityEnabled = true
        axisLeft.j()
        axisLeft.setDrawZeroLine(true)
        axisLeft.valueFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }

        val rightAxis = breatheChart.axisRight
        rightAxis.isEnabled = false // 关闭右侧Y轴

        // 添加折线数据
        val liveDataEntries = java.util.ArrayList<Entry>()
        val allList = java.util.ArrayList<Any>()
        // Only items with status 1 become points. Skipped items leave their x unused, and because
        // the line mode is LINEAR, the average line joins the neighbouring kept points across the
        // gap.
        for ( (index, item) in data.data.healthRrMonthVO.list.withIndex()) {
            if (item.status == 1) {
                liveDataEntries.add(Entry(index.toFloat(), item.avg.toFloat()))
                allList.add(
                    java.util.ArrayList<Entry>().apply {
                        add(Entry(index.toFloat(), item.low.toFloat()))
                        add(Entry(index.toFloat(), item.high.toFloat()))
                    }
                )
            }

        }
        val liveDataSet =
            LineDataSet(liveDataEntries, "平均呼吸")
        liveDataSet.setColor(resources
            .getColor(android.R.color.holo_red_light))
        liveDataSet.lineWidth = 1f
        liveDataSet.mode = LineDataSet.Mode.LINEAR
        liveDataSet.setDrawValues(false)

        liveDataSet.setDrawCircles(true)
        liveDataSet.setCircleColor(
            resources
                .getColor(android.R.color.holo_red_light))
        liveDataSet.circleRadius = 4f
        liveDataSet.setDrawCircleHole(false)
        liveDataSet.isHighlightEnabled = false

        //模拟一条基准线
        val baseDataSet =
            LineDataSet(listOf(Entry(0f, 0f)), "基准呼吸范围")
        baseDataSet.setColor(
            resources.getColor(android.R.color.holo_blue_light))
        baseDataSet.setDrawCircles(true)
        baseDataSet.setCircleColor(
            resources.getColor(android.R.color.holo_blue_light))
        baseDataSet.circleRadius = 4f
        baseDataSet.isHighlightEnabled = false
        baseDataSet.isVisible = false

        val nonNullRanges = java.util.ArrayList<ILineDataSet>()
        // Each valid day gets its own two-point data set at a single x, which draws a vertical
        // segment from that day's low to its high. A single data set here would instead connect
        // every day's points into one zigzag.
        for ((index, item) in data.data.healthRrMonthVO.list.withIndex()) {
            if (item.status == 1) {
                val rangeEntries = java.util.ArrayList<Entry>()

                    rangeEntries.add(Entry(index.toFloat(), item.low.toFloat()))
                    rangeEntries.add(Entry(index.toFloat(), item.high.toFloat()))

                val rangeDataSet = LineDataSet(rangeEntries, "")
                rangeDataSet.setColor(Color.parseColor("#BABCBC"))
                rangeDataSet.lineWidth = 1f
                rangeDataSet.mode = LineDataSet.Mode.LINEAR
                rangeDataSet.setDrawValues(false)

                rangeDataSet.setDrawCircles(true)
                rangeDataSet.setCircleColor(
                    resources
                        .getColor(android.R.color.holo_blue_light))
                rangeDataSet.circleRadius = 4f
                rangeDataSet.setDrawCircleHole(false)
                rangeDataSet.j0()
                rangeDataSet.isHighlightEnabled = false
                // No legend shape is drawn for any of the per-day segments, and their labels are
                // empty.
                rangeDataSet.form = Legend.LegendForm.NONE
                nonNullRanges.add(rangeDataSet)
            }
        }
        // The ranges are added first, and the average line and hidden base set come after them in
        // the data list.
        nonNullRanges.add(liveDataSet)
        nonNullRanges.add(baseDataSet)

        val lineData = LineData(nonNullRanges)
        breatheChart.setData(lineData) // 将数据设置到图表

        breatheChart.notifyDataSetChanged()

        // Setting the minimum and the maximum to the same value fixes the window at exactly 30 x
        // units, so a longer month scrolls by drag. These calls come after setData and
        // notifyDataSetChanged because the window is scaled against the axis range that those two
        // calls set.
        breatheChart.setVisibleXRangeMaximum(30f)
        breatheChart.setVisibleXRangeMinimum(30f)
        // Starts the view at the first day of the month.
        breatheChart.moveViewToX(0f)

        // 刷新图表
        breatheChart.invalidate()
    }


    /**
     * Builds the heart-rate chart the same way as the breathing chart, from healthHrMonthVO. The
     * difference is that the y axis bounds are taken directly from the min and max fields, with no
     * parsing and no margin.
     */
    private fun initMonthHeartRateChart(data: IxreTroMonthData) {
        val heartRateChart = bindings.heartRateChart
        heartRateChart.isDragEnabled = true
        heartRateChart.setDrawGridBackground(false)
        val description = heartRateChart.description
        description.isEnabled = false
        val legend = heartRateChart.legend
        legend.isEnabled = true
        legend.textColor = heartRateChart.resources
            .getColor(android.R.color.darker_gray)
        heartRateChart.setScaleEnabled(true)
        heartRateChart.setPinchZoom(true)

        heartRateChart.setHighlightPerDragEnabled(false)
        heartRateChart.setHighlightPerTapEnabled(false)
        val chartLegend = heartRateChart.legend
        chartLegend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        chartLegend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        chartLegend.orientation = Legend.LegendOrientation.HORIZONTAL
        chartLegend.c()
        chartLegend.b()
        chartLegend.a()
        heartRateChart.setExtraBottomOffset(10f) // 底部空出来的距离
        val xAxis = heartRateChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM

        //不显示坐标轴网格线
        xAxis.setDrawGridLines(false) //不画网格线
        xAxis.textColor = resources.getColor(android.R.color.darker_gray) // 字体颜色
        val list = data.data.healthHrMonthVO.list
        //X轴坐标起始位置
        xAxis.setAxisMinimum(0f)
        xAxis.setAxisMaximum(list.size - 1.toFloat())
        //设置X轴取值的个数
        xAxis.setLabelCount(list.size/2+1, false)
        xAxis.valueFormatter = object : ValueFormatter() {
            @SuppressLint("DefaultLocale")
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                if (index >= 0 && index < list.size) {
                    if (index % 2 == 0) {// 仅在偶数索引处显示标签
                        return list[index].xplotFlag
                    }
                }
                return ""
            }
        }
        val axisLeft = heartRateChart.axisLeft
        axisLeft.setDrawGridLines(true)   //画在左侧的网格
        axisLeft.textColor = resources.getColor(android.R.color.darker_gray)
        //心率上下限
        val yHrLow = data.data.healthHrMonthVO.min
        val yHrHigh = data.data.healthHrMonthVO.max
        // These bounds have no fallback. Whatever min and max the data carries becomes the visible
        // y range as given.
        axisLeft.setAxisMinimum(yHrLow.toFloat())
        axisLeft.setAxisMaximum(yHrHigh.toFloat())
        // With force set to true there are exactly 5 evenly spaced labels from min to max. For
        // example, 40 to 120 gives 40, 60, 80, 100 and 120.
        axisLeft.setLabelCount(5, true)
        axisLeft.isGranularityEnabled = true
        // The zero line is turned off here, whereas the breathing chart turns it on.
        axisLeft.setDrawZeroLine(false)
        axisLeft.valueFormatter = object : ValueFormatter() {

            override fun getFormattedValue(value: Float): String {
                return value.toInt().toString()
            }
        }

        val rightAxis = heartRateChart.axisRight
        rightAxis.isEnabled = false // 关闭右侧Y轴

        // 添加折线数据
        val liveDataEntries = java.util.ArrayList<Entry>()
        val allList = java.util.ArrayList<Any>()
        for ( (index, item) in data.data.healthHrMonthVO.list.withIndex()) {
            if (item.status == 1) {
                liveDataEntries.add(Entry(index.toFloat(), item.avg.toFloat()))
                allList.add(
                    java.util.ArrayList<Entry>().apply {
                        add(Entry(index.toFloat(), item.low.toFloat()))
                        add(Entry(index.toFloat(), item.high.toFloat()))
                    }
                )
            }

        }
        val liveDataSet =
            LineDataSet(liveDataEntries, "平均心率")
        liveDataSet.setColor(resources
            .getColor(android.R.color.holo_red_light))
        liveDataSet.lineWidth = 1f
        liveDataSet.mode = LineDataSet.Mode.LINEAR
        liveDataSet.setDrawValues(false)

        liveDataSet.setDrawCircles(true)
        liveDataSet.setCircleColor(
            resources
                .getColor(android.R.color.holo_red_light))
        liveDataSet.circleRadius = 4f
        liveDataSet.setDrawCircleHole(false)
        liveDataSet.isHighlightEnabled = false

        //模拟一条基准线
        val baseDataSet =
            LineDataSet(listOf(Entry(0f, 0f)), "基准心率范围")
        baseDataSet.setColor(
            resources.getColor(android.R.color.holo_blue_light))
        baseDataSet.setDrawCircles(true)
        baseDataSet.setCircleColor(
            resources.getColor(android.R.color.holo_blue_light))
        baseDataSet.circleRadius = 4f
        baseDataSet.isHighlightEnabled = false
        baseDataSet.isVisible = false

        val nonNullRanges = java.util.ArrayList<ILineDataSet>()
        for ((index, item) in data.data.healthHrMonthVO.list.withIndex()) {
            // As in the breathing chart, each valid day becomes a separate vertical low-to-high
            // segment at its list index.
            if (item.status == 1) {
                val rangeEntries = java.util.ArrayList<Entry>()

                    rangeEntries.add(Entry(index.toFloat(), item.low.toFloat()))
                    rangeEntries.add(Entry(index.toFloat(), item.high.toFloat()))

                val rangeDataSet = LineDataSet(rangeEntries, "")
                rangeDataSet.setColor(Color.parseColor("#BABCBC"))
                rangeDataSet.lineWidth = 1f
                rangeDataSet.mode = LineDataSet.Mode.LINEAR
                rangeDataSet.setDrawValues(false)

                rangeDataSet.setDrawCircles(true)
                rangeDataSet.setCircleColor(
                    resources
                        .getColor(android.R.color.holo_blue_light))
                rangeDataSet.circleRadius = 4f
                rangeDataSet.setDrawCircleHole(false)
                rangeDataSet.j0()
                rangeDataSet.isHighlightEnabled = false
                rangeDataSet.form = Legend.LegendForm.NONE
                nonNullRanges.add(rangeDataSet)
            }
        }
        nonNullRanges.add(liveDataSet)
        nonNullRanges.add(baseDataSet)

        val lineData = LineData(nonNullRanges)
        heartRateChart.setData(lineData) // 将数据设置到图表

        heartRateChart.notifyDataSetChanged()

        // This fixes a 30-day window that starts at index 0, matching the breathing chart.
        heartRateChart.setVisibleXRangeMaximum(30f)
        heartRateChart.setVisibleXRangeMinimum(30f)
        heartRateChart.moveViewToX(0f)

        // 刷新图表
        heartRateChart.invalidate()
    }
    @SuppressLint("SetTextI18n")
    fun updateMonthUi(data: IxreTroMonthData) {
        bindings.apply {
            daySleepTime.text = data.data.sleepDurationMonthVO.sleepDurationStr
            tvAsleepTime.text = data.data.sleepDurationMonthVO.asleep
            tvAwakeTime.text = data.data.sleepDurationMonthVO.awake
            tvHeartRateAverage.text = data.data.healthHrMonthVO.avgHr
            tvHeartRateHigh.text = data.data.healthHrMonthVO.high
            tvHeartRateLow.text = data.data.healthHrMonthVO.low
            tvBreatheHigh.text = data.data.healthRrMonthVO.high
            tvBreatheLow.text = data.data.healthRrMonthVO.low
            tvBreatheAverage.text = data.data.healthRrMonthVO.avgRr
            // kotlin.math.round rounds halves to the even neighbour. So 2.6 shows "3次", but 2.5
            // shows "2次".
            tvLeaveBedTimes.text =  "${round(data.data.sleepRestlessnessMonthVO.bedExits.toDouble()).toInt()}次"
            initMonthHeartRateChart(data)
            initMonthBreatheChart(data)
        }
    }

    override fun initData() {
        super.initData()
        bindings.tvSleepTime.text = "月平均睡眠时长"
        bindings.tvSleepTime.text = "平均睡眠时长"
        // Collection is tied to the view lifecycle. collectLatest cancels the handling of an
        // earlier emission when a newer one arrives, and responses whose isSucceed is false are
        // ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.monthlyFlowPublic.collectLatest { response ->

                    if (response.isSucceed) {
                        // Showing the content and hiding the no-data layout are done together,
                        // reversing the state set by the response observer below.
                        bindings.contentLayout.visibility = View.VISIBLE
                        bindings.llNoData.visibility = View.GONE
                        Log.d("IxreTroMonthFragment", "获取到的月数据为: $response")
                        updateMonthUi(response.data)
                    }
                }
            } catch (e: Exception) {
                Log.e("IxreTroWeekFragment", "收集周数据异常", e)
                e.printStackTrace()
            }
        }

        lifecycleScope.launch {
            // Any value posted to response hides the content and shows the no-data layout. The
            // observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            viewModel.response.observe(viewLifecycleOwner) {
                bindings.contentLayout.visibility = View.GONE
                bindings.llNoData.visibility = View.VISIBLE

            }
        }
        // This is called only after both listeners above are registered, so the result of this
        // first load has somewhere to go.
        loadData()
    }

    fun loadData() {
        (requireActivity() as? IxreTroActivity)?.let { act ->
            val date = act.binding.tvQueryDate.text.toString()
            // Does nothing unless the host is IxreTroActivity. The date is passed exactly as
            // the text shown in the activity.
            val deviceNo = act.deviceNo
            // The request runs in the view model's scope, not the fragment's, so it is not
            // cancelled with this view. Uncaught failures go to the view model's exceptionHandler
            // rather than crashing the coroutine's caller.
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.loadMonthData(date, deviceNo, 3)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using requireActivity() as the owner returns the same view model instance that the
        // activity and its other fragments receive.
        viewModel = ViewModelProvider(requireActivity())[IxreTroPageViewModel::class.java]
    }
}
