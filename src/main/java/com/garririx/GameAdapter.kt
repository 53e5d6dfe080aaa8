/*
 * Shows each game as a card with its name, baji number, close time and a betting-status label.
 * Con.check compares the close time with the current time of day to choose the green open label or
 * the red closed one. The same test runs again on a tap and decides whether the card or the play
 * button opens SelectGame with the game's name.
 */
package com.garririx

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class GameAdapter(
    var gameModal: List<GameModal>,
    activity: Activity
) :
    RecyclerView.Adapter<GameAdapter.ViewHolder>() {
    /**
     * This is the Activity passed in, so starting SelectGame from it needs no new-task flag.
     */
    var context: Context = activity

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var gameName: TextView = itemView.findViewById(R.id.tvGame)
        var card: CardView = itemView.findViewById(R.id.cvCard)
        var baji: TextView = itemView.findViewById(R.id.tvBaji)
        var status: TextView = itemView.findViewById(R.id.tvStatus)
        var close: TextView = itemView.findViewById(R.id.tvClose)
        var play: ImageView = itemView.findViewById(R.id.btnPlay)
        var llStatus: LinearLayout = itemView.findViewById(R.id.llStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.game_design, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val myListData = gameModal[position]
        holder.gameName.text = myListData.gameName
        holder.baji.text = "Baji " + myListData.bajiNo
        holder.close.text = "Close Time: " + myListData.close
        // check returns "yes" only when now is before the close time in "hh:mm a" form: a close of
        // "09:30 PM" checked at 08:15 PM gives "yes". A null or unparseable close gives "", which
        // shows as closed.
        if (Con.check(myListData.close).equals("yes", ignoreCase = true)) {
            holder.status.text = "Betting OPEN"
            holder.status.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.green
                )
            )
        } else {
            holder.status.text = "BETTING CLOSE"
            holder.status.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.red
                )
            )
        }
        holder.card.setOnClickListener {
            // The check runs again at tap time because the label was set only at bind and may be
            // stale; after the close time a tap does nothing and shows no message.
            if (Con.check(myListData.close).equals("yes", ignoreCase = true)) {
                val intent = Intent(context, SelectGame::class.java)
                // SelectGame receives only the name, under "gameName"; the baji number and close
                // time are not passed.
                intent.putExtra("gameName", myListData.gameName)
                context.startActivity(intent)
            }
        }
        holder.play.setOnClickListener {
            if (Con.check(myListData.close).equals("yes", ignoreCase = true)) {
                val intent = Intent(context, SelectGame::class.java)
                intent.putExtra("gameName", myListData.gameName)
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        // Rows come straight from gameModal, so after it is replaced the adapter must be notified
        // before the list shows the new items.
        return gameModal.size
    }
}
