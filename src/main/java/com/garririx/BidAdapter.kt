/*
 * Binds a list of BidModal entries to bid_design rows, copying each entry's baji, number, date and
 * points straight into four text views with no formatting or state.
 */
package com.garririx

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class BidAdapter(
    var bidData: List<BidModal>,
    activity: Activity
) : RecyclerView.Adapter<BidAdapter.MyViewHolder>() {
    var context: Context

    init {
        context = activity
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.bid_design, parent, false)
        return MyViewHolder(view)
    }
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.tvBaji.text = bidData[position].baji
        holder.tvNumber.text = bidData[position].number
        holder.tvDate.text = bidData[position].date
        holder.tvPoints.text = bidData[position].points
    }
    /**
     * The row count equals bidData.size, so every position passed to onBindViewHolder indexes
     * within the list the adapter holds.
     */
    override fun getItemCount(): Int {
        return bidData.size
    }
    /**
     * The four views are looked up once per holder, and the number goes into the view with id
     * tvDigit.
     */
    inner class MyViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        lateinit var tvNumber: TextView
        lateinit var tvBaji: TextView
        lateinit var tvDate: TextView
        lateinit var tvPoints: TextView

        init {
            tvNumber = convertView.findViewById(R.id.tvDigit)
            tvBaji = convertView.findViewById(R.id.tvBaji)
            tvDate = convertView.findViewById(R.id.tvDate)
            tvPoints = convertView.findViewById(R.id.tvPoints)
        }
    }
}
