/*
 * Binds a list of BajiModal entries to sub_game_design cards that show the name, open–close time,
 * result and an OPEN or CLOSE state. The state comes from Con.check on the entry's close value:
 * "yes" in any letter case gives a green OPEN card, and anything else gives a red CLOSE one.
 * Tapping a card opens SelectType with the entry's baji and gameName, but only while Con.check
 * still answers "yes".
 */
package com.garririx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class BajiAdapter(
    var bajiModal: List<BajiModal>,
    activity: Activity
) : RecyclerView.Adapter<BajiAdapter.ViewHolder>() {
    /**
     * This is set from the activity passed in and is used both for colour lookups and for starting
     * SelectType.
     */
    var context: Context

    init {
        context = activity
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.sub_game_design, parent, false)
        return ViewHolder(view)
    }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val gm: BajiModal = bajiModal[position]
        holder.baji.text = gm.baji
        // For example, open "10:00" and close "11:00" show as "10:00 - 11:00", and the result line
        // joins pana and number the same way.
        holder.time.text = gm.open + " - " + gm.close
        holder.result.text = gm.pana + " - " + gm.number
        if (Con.check(gm.close).equals("yes", ignoreCase = true)) {
            holder.status.text = "OPEN"
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.green))
            holder.llCard.setBackgroundColor(ContextCompat.getColor(context, R.color.green))
        } else {
            holder.status.text = "CLOSE"
            holder.status.setTextColor(ContextCompat.getColorStateList(context, R.color.red))
            holder.llCard.setBackgroundColor(ContextCompat.getColor(context, R.color.red))
        }
        holder.cvCard.setOnClickListener {
            // The check runs again at tap time rather than reusing the bound label, so a card
            // bound as OPEN does nothing if the check no longer returns "yes".
            if ((Con.check(gm.close).equals("yes", ignoreCase = true))) {
                context.startActivity(Intent(context, SelectType::class.java)
                    .putExtra("baji", gm.baji)
                    .putExtra("gameName", gm.gameName)
                )
            }
        }
    }
    override fun getItemCount(): Int {
        return bajiModal.size
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var time: TextView
        lateinit var cvCard  : CardView
        lateinit var baji: TextView
        lateinit var status: TextView
        lateinit var result: TextView
        lateinit var llCard: LinearLayout

        init {
            time = itemView.findViewById(R.id.tvTime)
            cvCard = itemView.findViewById(R.id.cvCard)
            baji = itemView.findViewById(R.id.tvBaji)
            status = itemView.findViewById(R.id.tvStatus)
            result = itemView.findViewById(R.id.tvResult)
            llCard = itemView.findViewById(R.id.llCard)
        }
    }
}
