/*
 * Shows each GameModal's name in a chart_design row and opens ResultChart for that game when its
 * card is tapped. Rows are read by position from gameModal, and getItemCount reports its size. New
 * data reaches the screen when callers set a new adapter, as Chart does.
 */
package com.garririx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

class ChartAdapter(var gameModal: List<GameModal>, activity: Activity) :
    RecyclerView.Adapter<ChartAdapter.ViewHolder>() {
    /**
     * Holding the Activity as the Context lets startActivity open ResultChart in the current task.
     */
    var context: Context = activity


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.chart_design, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The modal is captured at bind time, so a recycled view's listener sends the name of the
        // row it now shows.
        val modal: GameModal = gameModal[position]
        holder.gameName.text = modal.gameName
        holder.card.setOnClickListener {
            val intent = Intent(context, ResultChart::class.java)
            // ResultChart receives the game's name under the "gameName" extra.
            intent.putExtra("gameName", modal.gameName)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return gameModal.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gameName: TextView = itemView.findViewById(R.id.tvGame)
        var card: CardView = itemView.findViewById(R.id.cvCard)
    }
}
