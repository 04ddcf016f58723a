/*
 * Renders a list of service types as selectable rows, coloring the row at selectedPosition and
 * passing clicks on any row to the listener. The adapter never changes items or selectedPosition
 * itself and never calls a notify method, so the owner must assign new values and then refresh the
 * affected rows for the highlight to move.
 */
package com.tordadex.xmy_client.component.service

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.entity.ServiceItem

/**
 * 服务类型适配器
 * 显示服务类型列表
 */
class ServiceTypeAdapter :
    RecyclerView.Adapter<ServiceTypeAdapter.ServiceTypeViewHolder>() {

    /** 服务项数据列表 */
    var items: List<ServiceItem> = emptyList()

    /** 当前选中的类型位置 */
    var selectedPosition: Int = 0

    /** 点击回调监听器 */
    var listener: ServiceTypeClickListener? = null

    /**
     * 服务类型点击监听接口
     */
    interface ServiceTypeClickListener {
        /**
         * 点击回调
         * @param typeName 选中的类型名称
         * @param position 选中的位置
         */
        fun onItemClick(typeName: String, position: Int)
    }

    /**
     * 创建 ViewHolder
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceTypeViewHolder {
        // Inflating with the parent but attachToRoot false lets the row take its layout params
        // from the RecyclerView while leaving attachment to it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_service_type, parent, false)
        return ServiceTypeViewHolder(view)
    }

    /**
     * 绑定数据到 ViewHolder
     */
    override fun onBindViewHolder(
        holder: ServiceTypeViewHolder,
        position: Int
    ) {
        val item = items[position]
        // Only one row matches: with the default 0 the first row is highlighted until the owner
        // changes it, and a value outside the list highlights none.
        val isSelected = position == selectedPosition

        holder.typeView.text = item.typeName

        // 根据选中状态设置字体颜色
        holder.typeView.setTextColor(
            holder.itemView.context.getColor(
                if (isSelected) R.color.green355 else R.color.gray_service
            )
        )

        // 根据选中状态设置背景颜色
        holder.itemView.setBackgroundColor(
            holder.itemView.context.getColor(
                if (isSelected) android.R.color.white else R.color.gray_bg
            )
        )

        // 点击事件
        holder.itemView.setOnClickListener {
            // Reports the name and position captured at bind time and leaves the selection styling
            // unchanged.
            listener?.onItemClick(item.typeName, position)
        }
    }

    /**
     * 获取数据总数
     */
    override fun getItemCount(): Int = items.size

    /**
     * 服务类型 ViewHolder
     */
    class ServiceTypeViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        /** 类型名称文本视图 */
        val typeView: TextView = view.findViewById(R.id.tvServiceType)
    }
}
