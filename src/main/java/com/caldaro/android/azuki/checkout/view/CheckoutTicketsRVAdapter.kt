/*
 * Shows checkout tickets in a RecyclerView, either as read-only cart rows or as ticket rows with
 * quantity buttons, depending on the layout passed in. The list goes through an AsyncListDiffer
 * that matches tickets by id and compares them by equality. When a ticket row's buttons are
 * tapped, the quantity is changed on the Ticket object itself, after checks against the purchase
 * total, the per-ticket maximum and the seats left. Each new quantity is then reported through
 * onUpdateQuantityListener. Prices appear as a free label, a plain amount, or a struck-through
 * amount followed by a discounted one.
 */
package com.caldaro.android.azuki.checkout.view

import app.adapter.BaseListAdapter
import com.caldaro.android.azuki.view.OnClickRecyclerViewListener

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.caldaro.android.azuki.R
import com.caldaro.android.azuki.checkout.data.Ticket
import com.caldaro.android.azuki.databinding.ListItemCheckoutCartBinding
import com.caldaro.android.azuki.databinding.ListItemCheckoutTicketsBinding
import com.caldaro.android.azuki.utils.CurrencyUtil

class CheckoutTicketsRVAdapter(
  @LayoutRes
  private val layout: Int? = null,
  private val willShowControls: Boolean = false
) : BaseListAdapter<Ticket, RecyclerView.ViewHolder>() {
  /**
   * The increment check reads this, but the adapter never writes it, so the per-purchase cap only
   * sees whatever value is assigned from outside.
   */
  var totalQuantity = 0
  /**
   * With the default Int.MAX_VALUE, the per-purchase check blocks only if totalQuantity reaches
   * Int.MAX_VALUE, so in effect it never blocks.
   */
  var maxTicketsPerPurchase = Int.MAX_VALUE
  /**
   * Rows are matched by ticket id, and a matched row is rebound only when the old and new tickets
   * are not equal.
   */
  private val asyncDiffUtil: AsyncListDiffer<Ticket> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<Ticket>() {
    override fun areItemsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
      return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Ticket, newItem: Ticket): Boolean {
      return oldItem == newItem
    }
  })
  override fun getDiffer() = asyncDiffUtil
  /**
   * Row clicks are ignored; on ticket rows, the quantity buttons are the only interaction.
   */
  override fun setClickListener(listener: OnClickRecyclerViewListener?) = Unit
  /**
   * Receives the ticket id converted to Int and the current quantity whenever a ticket row
   * refreshes. That includes every bind, not only button taps.
   */
  var onUpdateQuantityListener: ((Int, Int) -> Unit)? = null

  // Only the ticket list layout gets quantity controls; any other layout is shown as a cart row.
  override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (layout != null && layout == R.layout.list_item_checkout_tickets) {
      val binding = ListItemCheckoutTicketsBinding.inflate(inflater, parent, false)
      TicketViewHolder(binding)
    } else {
      val binding = ListItemCheckoutCartBinding.inflate(inflater, parent, false)
      CartViewHolder(binding)
    }
  }

  /**
   * The cast holds because onCreateViewHolder only returns CartViewHolder or TicketViewHolder, and
   * both extend ViewHolder.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as ViewHolder).bind(getItem(position))
  }

  abstract inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    protected val context: Context
      get() = itemView.context

    abstract fun bind(ticket: Ticket)
  }

  /**
   * Shows a ticket without controls: the name, the formatted price and the quantity are written
   * into the binding's three text fields.
   */
  inner class CartViewHolder(private val binding: ListItemCheckoutCartBinding) : ViewHolder(binding.root) {
    override fun bind(ticket: Ticket) {
      binding.quantityText.text = ticket.name
      binding.nameText.text = formatPrice(ticket, context)
      binding.priceText.text = ticket.quantity.toString()
    }
  }

  inner class TicketViewHolder(private val binding: ListItemCheckoutTicketsBinding) : ViewHolder(binding.root) {
    override fun bind(ticket: Ticket) {
      binding.quantityText.text = ticket.name
      binding.nameText.text = formatPrice(ticket, context)
      // refreshQuantity runs before the button binders so that, when controls are hidden, their
      // GONE overrides the VISIBLE or INVISIBLE set by updateDecrementVisibility.
      refreshQuantity(ticket)
      bindDecrementButton(ticket)
      bindIncrementButton(ticket)
    }

    private fun refreshQuantity(ticket: Ticket) {
      updateQuantityLabel(ticket)
      updateDecrementVisibility(ticket)
      onUpdateQuantityListener?.invoke(ticket.id.toInt(), ticket.quantity)
    }

    private fun bindDecrementButton(ticket: Ticket) {
      if (!willShowControls) {
        binding.coverImage.visibility = View.GONE
      } else {
        // Changes the bound Ticket in place rather than replacing it in the list.
        binding.coverImage.setOnClickListener { v: View? ->
          ticket.quantity = ticket.quantity - 1
          val minQuantity: Int = ticket.purchaseLimit!!.minimum

          // For example, with a minimum of 3 and a quantity of 3, one tap gives 2, which is below
          // the minimum, so a toast shows and the quantity drops straight to 0. With a minimum of
          // 0 or 1, the quantity simply goes down by one, and the button is hidden once it reaches
          // 0.
          if (minQuantity > 1 && ticket.quantity < minQuantity) {
            showMinQuantityToast(minQuantity)
            ticket.quantity = 0
          }

          refreshQuantity(ticket)
        }
      }
    }

    private fun bindIncrementButton(ticket: Ticket) {
      if (!willShowControls) {
        binding.iconImage.visibility = View.GONE
      } else {
        binding.iconImage.setOnClickListener { v: View? ->
          if (totalQuantity >= maxTicketsPerPurchase) {
            showMaxPerPurchaseToast(maxTicketsPerPurchase)
            return@setOnClickListener
          }

          val maxQuantity: Int = ticket.purchaseLimit!!.maximum
          if (ticket.quantity >= maxQuantity) {
            showMaxQuantityToast(maxQuantity)
            return@setOnClickListener
          }

          val seatsLeft: Int = ticket.maxSeats - ticket.seatsSold
          if (ticket.quantity >= seatsLeft) {
            showSeatsLeftToast(seatsLeft)
            return@setOnClickListener
          }

          val minQuantity: Int = ticket.purchaseLimit.minimum

          // From below the minimum, the quantity jumps straight to it, for example from 0 to 2
          // when the minimum is 2; otherwise it rises by one.
          if (ticket.quantity < ticket.purchaseLimit.minimum) {
            ticket.quantity = minQuantity
          } else {
            ticket.quantity = ticket.quantity + 1
          }

          refreshQuantity(ticket)
        }
      }
    }

    private fun updateDecrementVisibility(ticket: Ticket) {
      // INVISIBLE rather than GONE keeps the button's space in the row when the quantity is zero.
      binding.coverImage.visibility = if (ticket.quantity <= 0) View.INVISIBLE else View.VISIBLE
    }

    private fun updateQuantityLabel(ticket: Ticket) {
      // A zero quantity uses color_neutral_5, and any other quantity uses color_neutral_7.
      val quantityColorId = if (ticket.quantity == 0) R.color.color_neutral_5 else R.color.color_neutral_7
      binding.priceText.run {
        text = ticket.quantity.toString()
        setTextColor(ContextCompat.getColor(context, quantityColorId))
      }
    }

    private fun showMaxPerPurchaseToast(maxTicketsPerPurchase: Int) {
      Toast.makeText(context, context.getString(R.string.checkout_max_per_purchase_toast, maxTicketsPerPurchase), Toast.LENGTH_SHORT).show()
    }

    private fun showMaxQuantityToast(maxQuantity: Int) {
      Toast.makeText(
        context,
        context.getString(R.string.checkout_max_quantity_toast, maxQuantity),
        Toast.LENGTH_SHORT
      ).show()
    }

    private fun showSeatsLeftToast(seatsLeft: Int) {
      Toast.makeText(context, context.getString(R.string.checkout_seats_left_toast, seatsLeft), Toast.LENGTH_SHORT).show()
    }

    private fun showMinQuantityToast(minQuantity: Int) {
      Toast.makeText(
        context,
        context.getString(R.string.checkout_min_quantity_toast, minQuantity),
        Toast.LENGTH_SHORT
      ).show()
    }
  }

  /**
   * Only reached from formatPrice after discountedPrice has been checked as non-null and below
   * price, which the !! depends on. The result is the original price with a strikethrough, a
   * space, then the discounted price coloured color_red_5.
   */
  private fun formatStrikethroughPrice(ticket: Ticket, context: Context): CharSequence {
    val currency = ticket.currency

    val formattedTicketPrice = CurrencyUtil.format(currency.code, ticket.price)
    val formattedDiscountPrice = CurrencyUtil.format(currency.code, ticket.discountedPrice!!)

    val spannableTicketPrice = SpannableString(formattedTicketPrice)
    spannableTicketPrice.setSpan(
      StrikethroughSpan(),
      0,
      formattedTicketPrice.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val spannableDiscountedPrice = SpannableString(formattedDiscountPrice)
    spannableDiscountedPrice.setSpan(
      ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_red_5)),
      0,
      formattedDiscountPrice.length,
      Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    val sb = SpannableStringBuilder()
    sb.append(spannableTicketPrice)
    sb.append(" ")
    sb.append(spannableDiscountedPrice)

    return sb
  }

  private fun formatPrice(ticket: Ticket, context: Context): CharSequence {
    val text: CharSequence
    // For example, price 20.0 with discountedPrice 15.0 gives the struck-through pair, while
    // discountedPrice 20.0 or null gives just the 20.0 amount. A price of exactly 0.0 shows the
    // free string whatever the discount.
    if (ticket.price == 0.0) {
      text = context.getString(R.string.free)
    } else if (ticket.discountedPrice != null && ticket.discountedPrice!! < ticket.price) {
      text = formatStrikethroughPrice(ticket, context)
    } else {
      text = CurrencyUtil.format(ticket.currency.code, ticket.price)
    }
    return text
  }
}
