/*
 * Shows POI search results as a single-selection list. setItems replaces the data and preselects
 * the first row. A tap moves the selection, redraws all rows so only the selected one shows its
 * check icon, and passes the tapped item to the click listener. getCurrentItem reads the selection
 * back for the caller.
 */
package app.location.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordadex.xmy_client.R
import app.poisearch.PoiItem

class PoiAdapter : RecyclerView.Adapter<PoiAdapter.PoiViewHolder>() {
    
    private var items: List<PoiItem> = emptyList()
    @JvmField var selectedIndex: Int = -1
    @JvmField var onItemClickListener: ((PoiItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (PoiItem) -> Unit) {
        onItemClickListener = listener
    }

    fun setItems(newItems: List<PoiItem>) {
        items = newItems
        // An empty list leaves no selection, so getCurrentItem then returns null.
        selectedIndex = if (items.isNotEmpty()) 0 else -1
        notifyDataSetChanged()
    }

    fun getCurrentItem(): PoiItem? {
        return if (selectedIndex in items.indices) {
            items[selectedIndex]
        } else {
            null
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_poi, parent, false)
        return PoiViewHolder(view)
    }

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        val item = items[position]
        val isSelected = position == selectedIndex

        holder.titleView.text = item.title
        // For example, distance 120 and snippet "Gate" render as "120m | Gate".
        holder.snippetView.text = "${item.distance}m | ${item.snippet}"
        holder.checkView.visibility = if (isSelected) View.VISIBLE else View.GONE

        // The position is captured at bind time; the full refresh that follows rebinds every row,
        // so each listener keeps its current position.
        holder.itemView.setOnClickListener {
            selectedIndex = position
            notifyDataSetChanged()
            onItemClickListener?.invoke(item)
        }
    }

    override fun getItemCount(): Int = items.size

    class PoiViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val snippetView: TextView = itemView.findViewById(R.id.tvSnippet)
        val checkView: ImageView = itemView.findViewById(R.id.ivCheck)
    }
}
