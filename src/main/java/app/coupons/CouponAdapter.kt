/*
 * Renders CouponItem records as coupon cards in a RecyclerView and forwards taps on two controls
 * to callbacks that the owner sets. The owner fills the public items list and installs
 * onUseNowClick and onUseRuleClick. Each holder made in onCreateViewHolder keeps a reference to
 * the adapter, so its click listeners look up the current item at the moment of the tap.
 * onBindViewHolder first restores default colors and enabled flags, then picks labels, colors and
 * backgrounds from the item's couponType and status. The adapter never calls a notify method
 * itself, so whoever changes items must notify it.
 */
package app.coupons

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tordadex.xmy_client.R
import com.tordadex.xmy_client.databinding.ItemCouponBinding
import com.tordadex.xmy_client.entity.CouponItem

class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by position both when binding and when a click arrives, so it must match what the
     * RecyclerView was last notified about.
     */
    val items = ArrayList<CouponItem>()
    /**
     * Called with the tapped row's item when the use-now button is clicked, and taps do nothing
     * while it is null. Binding disables the button for statuses 2 and 3, and hides it for status
     * 1 with a type other than 1 or 3.
     */
    var onUseNowClick: ((CouponItem) -> Unit)? = null
    /**
     * Called with the tapped row's item when the use-rule text is clicked, and binding disables
     * that text for statuses 2 and 3.
     */
    var onUseRuleClick: ((CouponItem) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCouponBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The holder gets the adapter itself rather than the callbacks, so callbacks assigned
        // after holders exist are still the ones used.
        return CouponViewHolder(binding, this)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always builds a CouponViewHolder.
        val viewHolder = holder as CouponViewHolder
        val binding = viewHolder.binding

        // Holders are recycled, so this block restores the default text colors, clears the tint on
        // the rule text's end drawable and resets the enabled and clickable flags before the
        // status branches below change some of them. Without it, a card that last showed a used or
        // expired coupon would keep its gray, disabled look.
        binding.couponNameText.setTextColor(ContextCompat.getColor(
            binding.root.context, R.color.green355
        ))
        binding.storeNameText.setTextColor(ContextCompat.getColor(
            binding.root.context, R.color.gray_delete
        ))
        binding.validityPeriodText.setTextColor(ContextCompat.getColor(
            binding.root.context, R.color.gray850
        ))
        binding.useRuleText.setTextColor(ContextCompat.getColor(
            binding.root.context, R.color.gray_delete
        ))

        // Index 2 of compoundDrawables is the drawable at the right of the rule text. It is null
        // when none is set, hence the safe call.
        val defaultDrawable = binding.useRuleText.compoundDrawables[2]
        defaultDrawable?.clearColorFilter()
        binding.useRuleText.isEnabled = true
        binding.useRuleText.isClickable = true
        binding.useNowButton.isEnabled = true
        binding.useNowButton.isClickable = true

        // Types 1 and 2 share one tag label, while type 3 and every other value, including unknown
        // ones, share the other.
        val couponTypeText = when (item.couponType) {
            2, 1 -> "套餐券"
            3 -> "活动券"
            else -> "活动券"
        }
        binding.couponTagText.text = couponTypeText
        binding.storeNameText.text = item.storeName
        // A name ending in the character loses that last character. Because endsWith() succeeds
        // only on a non-empty string, the substring never goes out of range.
        val couponNameDisplay = if (item.couponName.endsWith("券")) {
            item.couponName.substring(0, item.couponName.length - 1)
        } else {
            item.couponName
        }
        binding.couponNameText.text = couponNameDisplay

        // Every hyphen in a date becomes a dot. A null date becomes an empty string, so the label
        // still shows the separating hyphen with nothing on that side.
        val startDate = item.createTimeStr?.replace("-", ".") ?: ""
        val endDate = item.outTimeStr?.replace("-", ".") ?: ""
        val validityPeriodText = "有效期：${startDate}-${endDate}"
        binding.validityPeriodText.text = validityPeriodText

        // Status picks the card state: 3 and 2 both render a disabled, grayed card with different
        // button text, and 1 renders an active card. Any other value gets only the defaults
        // applied above.
        when (item.status) {
            3 -> {
                binding.useNowButton.visibility = View.VISIBLE
                binding.cannotUseLayout.visibility = View.GONE
                binding.useNowButton.text = "已失效"
                binding.useNowButton.isEnabled = false
                binding.useNowButton.isClickable = false
                binding.useRuleText.isEnabled = false
                binding.useRuleText.isClickable = false

                // SRC_IN recolors the drawable's opaque pixels with the fixed tint and keeps its
                // shape. The reset near the top of this method clears the tint again on the next
                // bind.
                val ruleDrawable = binding.useRuleText.compoundDrawables[2]
                ruleDrawable?.setColorFilter(Color.parseColor("#D4D0C8"), PorterDuff.Mode.SRC_IN)

                binding.couponNameText.setTextColor(ContextCompat.getColor(
                    binding.root.context, R.color.gray_ccd6cb
                ))
                binding.storeNameText.setTextColor(ContextCompat.getColor(
                    binding.root.context, R.color.gray_ccd6cb
                ))
                binding.validityPeriodText.setTextColor(ContextCompat.getColor(
                    binding.root.context, R.color.gray_ccd6cb
                ))
                binding.useRuleText.setTextColor(ContextCompat.getColor(
                    binding.root.context, R.color.gray_ccd6cb
                ))

                // Types 1 and 3 get the gray button, tag and dotted line, and any other type,
                // including 2, gets the beige set.
                if (item.couponType == 1 || item.couponType == 3) {
                    binding.useNowButton.setBackgroundResource(R.drawable.bg_button_gray)
                    binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_gray)
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_gray)
                } else {
                    binding.useNowButton.setBackgroundResource(R.drawable.bg_button_beige)
                    binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_beige)
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_beige)
                }
            }
            1 -> {
                // Within status 1, types 1 and 3 show the enabled use-now button. Any other type
                // hides the button, shows cannotUseLayout instead and uses an orange palette.
                if (item.couponType == 1 || item.couponType == 3) {
                    binding.useNowButton.visibility = View.VISIBLE
                    binding.cannotUseLayout.visibility = View.GONE
                    binding.useNowButton.text = "立即使用"
                    binding.useNowButton.isEnabled = true
                    binding.useNowButton.isClickable = true
                    binding.useRuleText.isEnabled = true
                    binding.useRuleText.isClickable = true

                    val ruleDrawable = binding.useRuleText.compoundDrawables[2]
                    ruleDrawable?.clearColorFilter()

                    binding.couponNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.green355))
                    binding.storeNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_delete))
                    binding.validityPeriodText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray850))
                    binding.useRuleText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_delete))

                    // Type 3 gets its own tag background, and type 1 gets the rounded primary one.
                    if (item.couponType == 3) {
                        binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_blue)
                    } else {
                        binding.couponTagText.setBackgroundResource(R.drawable.bg_round_corner_d4_primary)
                    }
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line)
                    binding.useNowButton.setBackgroundResource(R.drawable.bg_button_green)
                } else {
                    binding.useNowButton.visibility = View.GONE
                    binding.cannotUseLayout.visibility = View.VISIBLE
                    binding.useRuleText.isEnabled = true
                    binding.useRuleText.isClickable = true

                    val ruleDrawable = binding.useRuleText.compoundDrawables[2]
                    ruleDrawable?.clearColorFilter()

                    binding.couponNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.orange_ffa300))
                    binding.storeNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_delete))
                    binding.validityPeriodText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray850))
                    binding.useRuleText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_delete))

                    binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_orange)
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_orange)
                }
            }
            2 -> {
                binding.useNowButton.visibility = View.VISIBLE
                binding.cannotUseLayout.visibility = View.GONE
                binding.useNowButton.text = "已使用"
                binding.useNowButton.isEnabled = false
                binding.useNowButton.isClickable = false
                binding.useRuleText.isEnabled = false
                binding.useRuleText.isClickable = false

                val ruleDrawable = binding.useRuleText.compoundDrawables[2]
                ruleDrawable?.setColorFilter(Color.parseColor("#D4D0C8"), PorterDuff.Mode.SRC_IN)

                binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_gray)
                binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_orange)
                binding.couponNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_ccd6cb))
                binding.storeNameText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_ccd6cb))
                binding.validityPeriodText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_ccd6cb))
                binding.useRuleText.setTextColor(ContextCompat.getColor(binding.root.context, R.color.gray_ccd6cb))

                // Same type split as the expired case: types 1 and 3 go gray and all others go
                // beige.
                if (item.couponType == 1 || item.couponType == 3) {
                    binding.useNowButton.setBackgroundResource(R.drawable.bg_button_gray)
                    binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_gray)
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_gray)
                } else {
                    binding.useNowButton.setBackgroundResource(R.drawable.bg_button_beige)
                    binding.couponTagText.setBackgroundResource(R.drawable.bg_coupon_tag_beige)
                    binding.dottedLine.setBackgroundResource(R.drawable.shape_bg_dotted_line_beige)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Wires both click listeners once, when the holder is created rather than on each bind, so a
     * recycled holder keeps its listeners and finds its item anew on every tap.
     */
    class CouponViewHolder(
        val binding: ItemCouponBinding,
        adapter: CouponAdapter
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            const val DEFAULT_VALUE = 0
        }

        init {
            binding.useRuleText.setOnClickListener {
                // adapterPosition is read when the tap happens. getOrNull drops the tap when the
                // position is NO_POSITION (-1) or past the end of items, for example while a
                // removal is still pending.
                adapter.items.getOrNull(adapterPosition)?.let { adapter.onUseRuleClick?.invoke(it) }
            }

            binding.useNowButton.setOnClickListener {
                adapter.items.getOrNull(adapterPosition)?.let { adapter.onUseNowClick?.invoke(it) }
            }
        }
    }
}
