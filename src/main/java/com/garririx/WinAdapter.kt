/*
 * Feeds a list of WinModal records into a RecyclerView, with one win_design row per record showing
 * its number, baji, date, points and won values. The adapter reads winData directly, so a caller
 * that changes that list must notify the adapter itself.
 */
package com.garririx

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class WinAdapter ( var winData :List<WinModal>  , activity : Activity
): RecyclerView.Adapter<WinAdapter.MyViewHolder>()   {
    var context: Context = activity

    inner class MyViewHolder (convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tvNumber: TextView = itemView.findViewById(R.id.tvDigit)
        var tvBaji : TextView = itemView.findViewById(R.id.tvBaji)
        var tvDate : TextView = itemView.findViewById(R.id.tvDate)
        var tvPoints : TextView = itemView.findViewById(R.id.tvPoints)
        var tvWon : TextView = itemView.findViewById(R.id.tvWon)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflating against the parent with attachToRoot false applies the row's layout params but
        // leaves attaching the row to RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.win_design, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // position always lies in 0 until getItemCount, which is winData.size.
        val data : WinModal = winData[position]
        holder.tvBaji.text = data.baji
        holder.tvNumber.text = data.number
        holder.tvDate.text = data.date
        holder.tvPoints.text = data.points
        holder.tvWon.text = data.won


        }

    override fun getItemCount() : Int {
        return winData.size
    }
}
