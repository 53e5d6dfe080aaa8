/*
 * Backs a list view of play entries, inflating play_design rows and recycling them through a
 * ViewHolder kept in each row's tag. Each row shows the Patti value when the digit is "NA" and the
 * digit otherwise, plus the points. Its delete label asks for confirmation before passing the
 * entry's id to PanaPlay.deleteRow. The context used for inflating and for dialogs lives in the
 * companion object, so every adapter instance shares it.
 */
package com.garririx

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class PanaAdapter(activity1: Context, playModal: List<PlayModal>) : BaseAdapter() {
    private val playList: List<PlayModal>
    private var inflater: LayoutInflater? = null

    init {
        // Each new adapter overwrites the shared context, so all instances use whichever context
        // was supplied last.
        activity = activity1 // Set companion object activity
        playList = playModal
    }

    override fun getCount(): Int {
        return playList.size
    }

    override fun getItem(i: Int): Any {
        return playList[i]
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        val modal = playList[position]
        val view: View

        // A recycled row reuses its holder, but the delete listener is set again below on every
        // call, so it always refers to the entry now shown at this position.
        if (convertView == null) {
            if (inflater == null) {
                inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            }
            view = inflater!!.inflate(R.layout.play_design, null)

            holder = ViewHolder().apply {
                tvDelete = view.findViewById(R.id.tvDelete)
                tvNumber = view.findViewById(R.id.tvNumber)
                tvPoints = view.findViewById(R.id.tvPoints)
            }
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.tvDelete!!.setOnClickListener {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Delete")
            builder.setMessage("Are You Want to Delete Entry")
            builder.setPositiveButton("OK") { dialog, _ ->
                PanaPlay.deleteRow(modal.id!!)
                dialog.cancel()
            }
            builder.show()
        }

        if (modal.number == "NA") {
            holder.tvNumber!!.text = "Patti: ${modal.pana}"
        } else {
            holder.tvNumber!!.text = "Digit: ${modal.number}"
        }

        holder.tvPoints!!.text = "Points: ${modal.points}"
        return view
    }

    class ViewHolder {
        var tvNumber: TextView? = null
        var tvPoints: TextView? = null
        var tvDelete: TextView? = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var activity: Context
    }
}
