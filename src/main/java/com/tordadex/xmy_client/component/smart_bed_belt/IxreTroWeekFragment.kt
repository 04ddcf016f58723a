/*
 * Shows one week of sleep duration, heart-rate, breathing and bed-exit figures, held in a view
 * model scoped to the host activity. initData subscribes to the view model's weekly flow and its
 * response LiveData, then calls loadData, which asks the view model to fetch the week for the date
 * and device held by IxreTroActivity. Each successful emission goes to updateWeekUi, which fills
 * the text views and rebuilds both line charts from scratch. Any response emission swaps the
 * content for the no-data layout. onCreate must run before the other methods because it assigns
 * the lateinit viewModel.
 */
package com.tordadex.xmy_client.component.smart_bed_belt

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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.tordadex.xmy_client.databinding.FragmentIxreTroPageBinding
import com.tordadex.xmy_client.entity.IxreTroWeekData
import com.tordadex.xmy_client.fragment.BaseViewModelFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ixretro.IxreTroPageViewModel
import app.ixretro.loadWeeklyData
import kotlin.math.round

/**
 * 智能床垫周界面
 */
class IxreTroWeekFragment : BaseViewModelFragment<FragmentIxreTroPageBinding>() {
    companion object {
        /**
         * Tag for the error log written when collecting the weekly flow throws.
         */
        private const val TAG = "IxreTroWeekFragment"
    }

    /**
     * Assigned in onCreate through the activity's ViewModelProvider, so every caller asking the
     * same activity for IxreTroPageViewModel gets this same instance. Reading it before onCreate
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: IxreTroPageViewModel

    override fun initData() {
        super.initData()
        // The heading is set once here; updateWeekUi never changes it.
        bindings.tvSleepTime.text = "平均睡眠时长"
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed.
        // collectLatest cancels a still-running handler when a newer value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                viewModel.weeklyFlowPublic.collectLatest {
                    // Emissions with success false do nothing here. Only the response observer
                    // below switches to the no-data layout.
                    if (it.success){
                        bindings.contentLayout.visibility = View.VISIBLE
                        bindings.llNoData.visibility = View.GONE
                        updateWeekUi(it.data)
                    }
                }
            } catch (e: Exception) {
                // CancellationException is also an Exception, so the end of the view lifecycle
                // lands here too and is logged like a failure.
                Log.e(TAG, "收集周数据异常", e)
                e.printStackTrace()
            }
        
        }
        lifecycleScope.launch {
            // Every value the response LiveData delivers hides the content and shows the no-data
            // layout, whatever that value is. Binding to viewLifecycleOwner removes the observer
            // together with the view.
            viewModel.response.observe(viewLifecycleOwner){
                bindings.contentLayout.visibility = View.GONE
                bindings.llNoData.visibility = View.VISIBLE
            }
        }
        // The fetch starts only after both subscriptions are registered. Its result comes back
        // through weeklyFlowPublic or response, not as a return value.
        loadData()
    }

    fun loadData() {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        val activity = requireActivity()
        // Nothing is requested unless the host is IxreTroActivity. The query date is read
        // from the activity's date text.
        if (activity is IxreTroActivity){
            // The date string is passed exactly as the activity's text view displays it, so its
            // format is whatever that view holds.
            val date: String = activity.binding.tvQueryDate.text.toString()
            val deviceNo: String = activity.deviceNo
            // 根据日期信息查询智能床带
            viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
                viewModel.loadWeeklyData(date, deviceNo, 2)
            }
        }

    }

    /**
     * 更新周界面ui
     */
    fun updateWeekUi(data: IxreTroWeekData) {
        // The text fields are copied verbatim as strings. Bed exits are the only value that is
        // reformatted.
        bindings.daySleepTime.text = data.data.sleepDurationWeekVO.sleepDurationStr
        bindings.tvAsleepTime.text = data.data.sleepDurationWeekVO.asleep
        bindings.tvAwakeTime.text = data.data.sleepDurationWeekVO.awake
        bindings.tvHeartRateAverage.text = data.data.healthHrWeekVO.avgHr
        bindings.tvHeartRateHigh.text = data.data.healthHrWeekVO.high
        bindings.tvHeartRateLow.text = data.data.healthHrWeekVO.low
        bindings.tvBreatheHigh.text = data.data.healthRrWeekVO.high
        bindings.tvBreatheLow.text = data.data.healthRrWeekVO.low
        bindings.tvBreatheAverage.text = data.data.healthRrWeekVO.avgRr
        // kotlin.math.round rounds half to even, so 2.5 shows "2次", 3.5 shows "4次" and 2.4 shows
        // "2次".
        bindings.tvLeaveBedTimes.text = "${round(data.data.sleepRestlessnessWeekVO.bedExits.toDouble()).toInt()}次"
        // Both charts are fully reconfigured and given new data on every successful emission.
        initWeekHeartRateChart(data)
        initWeekBreatheChart(data)
    }

    /**
     * 初始化一周的心率图
     */
    private fun initWeekHeartRateChart(data: IxreTroWeekData) {
        // Builds the heart-rate chart. Each status-1 day gets a grey vertical low-to-high segment
        // plus a point on a red average line. The chart also gets a hidden blue dataset whose only
        // role is its legend label. X positions are list indices, labelled through
        // HeartRateXAxisFormatter.
        bindings.heartRateChart.apply {
            // 设置交互功能
            setDragEnabled(true)
            setDrawGridBackground(false)
            description.isEnabled = false
            legend.isEnabled = true
            legend.textColor = resources.getColor(android.R.color.darker_gray)
            setScaleEnabled(true)
            setPinchZoom(true)
            setHighlightPerDragEnabled(false)
            setHighlightPerTapEnabled(false)
            setExtraBottomOffset(10f)
            val legend = legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.c()
            legend.b()
            legend.a()
            // 设置X轴
            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textColor = resources.getColor(android.R.color.darker_gray)
            val weekItems = data.data.healthHrWeekVO.list

            xAxis.axisMinimum = 0f
            // The axis spans indices 0 to size-1 with one forced label per index. Seven items give
            // 0..6 and labels at 0,1,…,6, each resolved by the formatter to list[index]. An empty
            // list gives a maximum of -1 and a label count of 0.
            xAxis.axisMaximum = (weekItems.size - 1).toFloat()
            xAxis.setLabelCount(weekItems.size, true)
            xAxis.valueFormatter = HeartRateXAxisFormatter(weekItems)

            // 设置左Y轴
            val leftYAxis = axisLeft
            leftYAxis.setDrawGridLines(true)
            leftYAxis.textColor = resources.getColor(android.R.color.darker_gray)
            // The server's min and max bound the Y axis exactly, and 5 forced labels split the
            // range into 4 equal steps. For example, 50..90 gives 50, 60, 70, 80, 90. A range of
            // 50..85 gives 58.75, which HeartRateAxisFormatter truncates to "58".
            val low = data.data.healthHrWeekVO.min
            val high = data.data.healthHrWeekVO.max

            leftYAxis.axisMinimum = low.toFloat()
            leftYAxis.axisMaximum = high.toFloat()
            leftYAxis.setLabelCount(5, true)
            leftYAxis.isGranularityEnabled = true
            leftYAxis.setDrawZeroLine(false)

            leftYAxis.valueFormatter = HeartRateAxisFormatter()

            // 右Y轴设置
            val rightYAxis = axisRight
            rightYAxis.isEnabled = false

            // 准备数据
            val avgEntries = arrayListOf<Entry>()
            val regionLines = arrayListOf<ArrayList<Entry>>()

            // Only days with status 1 produce points. The index is kept as X, so skipped days
            // leave a gap in X, and the average line joins neighbouring status-1 days directly.
            // With status 1 at indices 0, 1 and 3, the line runs from x=1 straight to x=3.
            weekItems.forEachIndexed { index, item ->
                if (item.status == 1) {
                    avgEntries.add(Entry(index.toFloat(), item.avg.toFloat()))
                    regionLines.add(arrayListOf(
                        Entry(index.toFloat(), item.low.toFloat()),
                        Entry(index.toFloat(), item.high.toFloat())
                    ))
                }
            }
            // 平均线数据集
            val avgDataSet = LineDataSet(avgEntries, "平均心率").apply {
                color = resources.getColor(android.R.color.holo_red_light)
                lineWidth = 1f
                setDrawValues(false)
                setDrawCircles(true)
                circleRadius = 4f
                setCircleColor(resources.getColor(android.R.color.holo_red_light))
                setDrawCircleHole(false)
                isHighlightEnabled = false
                mode = LineDataSet.Mode.LINEAR
            }
            // 基准范围线数据集
            val baseDataSet = LineDataSet(listOf(Entry(0f, 0f)), "基准心率范围").apply {
                color = resources.getColor(android.R.color.holo_blue_light)
                setDrawCircles(true)
                circleRadius = 4f
                setCircleColor(resources.getColor(android.R.color.holo_blue_light))
                isHighlightEnabled = false
                isVisible = false
            }
            val allDataSets = arrayListOf<ILineDataSet>()
            // Each status-1 day becomes its own two-point dataset at the same X, drawing a
            // vertical segment. Day 2 with low 58 and high 96 gives (2,58)–(2,96). An empty label
            // and LegendForm.NONE keep these per-day sets from adding their own legend text.
            weekItems.forEachIndexed { index, item ->
                if (item.status == 1) {
                    // 调试输出
                    Log.d("IxreTroPageFragment", "添加数据点 - 索引: $index, 最低值: ${item.low}, 最高值: ${item.high}, xplotFlag: ${item.xplotFlag}")
                    val entries = arrayListOf(
                        Entry(index.toFloat(), item.low.toFloat()),
                        Entry(index.toFloat(), item.high.toFloat())
                    )

                    val regionDataSet = LineDataSet(entries, "").apply {
                        color = Color.parseColor("#BABCBC")
                        lineWidth = 1f
                        mode = LineDataSet.Mode.LINEAR
                        setDrawValues(false)
                        setDrawCircles(true)
                        circleRadius = 4f
                        setCircleColor(resources.getColor(android.R.color.holo_blue_light))
                        setDrawCircleHole(false)
                        isHighlightEnabled = false
                        j0()
                        form = Legend.LegendForm.NONE
                    }

                    allDataSets.add(regionDataSet)
                }
            }

            // List order fixes dataset indices in the LineData: the per-day ranges first, then the
            // average line, then the hidden base set.
            allDataSets.add(avgDataSet)
            allDataSets.add(baseDataSet)
           
            val lineData = LineData(allDataSets)
            setData(lineData)
            notifyDataSetChanged()
            // 设置可见范围
            setVisibleXRangeMaximum(7f)
            // Setting the same minimum and maximum pins the visible width at 7 X units, so scaling
            // cannot change the horizontal span. Both calls come after the data is attached.
            setVisibleXRangeMinimum(7f)

            // 移动到起始位置
            moveViewToX(0f)

            // 刷新视图
            invalidate()
        }
    }

    /**
     * 初始化一周的呼吸图
     */
    private fun initWeekBreatheChart(data: IxreTroWeekData) {
        // Builds the breathing chart the same way as the heart-rate chart. The difference is the Y
        // axis, which is derived from the string high and low values widened by a margin, with an
        // approximate rather than forced label count.
        bindings.breatheChart.apply {
            // 设置交互功能
            setDragEnabled(true)
            setDrawGridBackground(false)
            description.isEnabled = false
            legend.isEnabled = true
            legend.textColor = resources.getColor(android.R.color.darker_gray)
            setScaleEnabled(true)
            setPinchZoom(true)
            setHighlightPerDragEnabled(false)
            setHighlightPerTapEnabled(false)
            setExtraBottomOffset(10f)
            val legend = legend
            legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
            legend.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
            legend.orientation = Legend.LegendOrientation.HORIZONTAL
            legend.c()
            legend.b()
            legend.a()
            // 设置X轴
            val xAxis = xAxis
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setDrawGridLines(false)
            xAxis.textColor = resources.getColor(android.R.color.darker_gray)
            val weekItems = data.data.healthRrWeekVO.list

            xAxis.axisMinimum = 0f
            xAxis.axisMaximum = (weekItems.size - 1).toFloat()
            xAxis.setLabelCount(weekItems.size, true)
            xAxis.valueFormatter = BreatheXAxisFormatter(weekItems)

            // 设置左Y轴
            val leftYAxis = axisLeft
            leftYAxis.setDrawGridLines(true)
            leftYAxis.textColor = resources.getColor(android.R.color.darker_gray)
            // Strings that do not parse as Int fall back to 15 and 23, so "15.5" becomes 15. With
            // low "15" and high "23", the axis runs from 5 to 33.
            val low = data.data.healthRrWeekVO.low.toIntOrNull() ?: 15
            val high = data.data.healthRrWeekVO.high.toIntOrNull() ?: 23
            val margin = 10
            val adjustedLow = low - margin
            val adjustedHigh = high + margin

            leftYAxis.axisMinimum = adjustedLow.toFloat()
            leftYAxis.axisMaximum = adjustedHigh.toFloat()
            // Integer division sets the label count: (33-5)/5+1 = 28/5+1 = 6. Without the force
            // flag, the library treats this count as approximate.
            leftYAxis.setLabelCount((adjustedHigh-adjustedLow)/5+1)
            leftYAxis.isGranularityEnabled = true
            leftYAxis.j()
            // The zero line only falls inside the axis when adjustedLow is 0 or below, which means
            // a low of 10 or less.
            leftYAxis.setDrawZeroLine(true)

            leftYAxis.valueFormatter = com.tordadex.xmy_client.component.smart_bed_belt.BreatheAxisFormatter()

            // 右Y轴设置
            val rightYAxis = axisRight
            rightYAxis.isEnabled = false

            // 准备数据
            val avgEntries = arrayListOf<Entry>()
            val regionLines = arrayListOf<ArrayList<Entry>>()

            // Same rule as the heart-rate chart: only status-1 days produce points, at their list
            // index.
            weekItems.forEachIndexed { index, item ->
                if (item.status == 1) {
                    avgEntries.add(Entry(index.toFloat(), item.avg.toFloat()))
                    regionLines.add(arrayListOf(
                        Entry(index.toFloat(), item.low.toFloat()),
                        Entry(index.toFloat(), item.high.toFloat())
                    ))
                }
            }
            // 平均线数据集
            val avgDataSet = LineDataSet(avgEntries, "平均呼吸").apply {
                color = resources.getColor(android.R.color.holo_red_light)
                lineWidth = 1f
                setDrawValues(false)
                setDrawCircles(true)
                circleRadius = 4f
                setCircleColor(resources.getColor(android.R.color.holo_red_light))
                setDrawCircleHole(false)
                isHighlightEnabled = false
                mode = LineDataSet.Mode.LINEAR
            }
            // 基准范围线数据集
            val baseDataSet = LineDataSet(listOf(Entry(0f, 0f)), "基准呼吸范围").apply {
                color = resources.getColor(android.R.color.holo_blue_light)
                setDrawCircles(true)
                circleRadius = 4f
                setCircleColor(resources.getColor(android.R.color.holo_blue_light))
                isHighlightEnabled = false
                isVisible = false
            }
            val allDataSets = arrayListOf<ILineDataSet>()
            // One vertical low-to-high segment per status-1 day, as in the heart-rate chart.
            weekItems.forEachIndexed { index, item ->
                if (item.status == 1) {
                    val entries = arrayListOf(
                        Entry(index.toFloat(), item.low.toFloat()),
                        Entry(index.toFloat(), item.high.toFloat())
                    )

                    val regionDataSet = LineDataSet(entries, "").apply {
                        color = Color.parseColor("#BABCBC")
                        lineWidth = 1f
                        mode = LineDataSet.Mode.LINEAR
                        setDrawValues(false)
                        setDrawCircles(true)
                        circleRadius = 4f
                        setCircleColor(resources.getColor(android.R.color.holo_blue_light))
                        setDrawCircleHole(false)
                        isHighlightEnabled = false
                        j0()
                        form = Legend.LegendForm.NONE
                    }

                    allDataSets.add(regionDataSet)
                }
            }

            allDataSets.add(avgDataSet)
            allDataSets.add(baseDataSet)

            val lineData = LineData(allDataSets)
            setData(lineData)
            notifyDataSetChanged()
            // 设置可见范围
            setVisibleXRangeMaximum(7f)
            // Minimum and maximum of 7 fix the visible width at 7 X units.
            setVisibleXRangeMinimum(7f)

            // 移动到起始位置
            moveViewToX(0f)
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view-based setup reads viewModel. Scoping to requireActivity ties the
        // instance to the host activity's lifetime, not this fragment's.
        viewModel = ViewModelProvider(requireActivity()).get(IxreTroPageViewModel::class.java)
    }

}
