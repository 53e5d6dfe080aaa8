/*
 * Turns a list of PlayModal entries into rows showing a digit or patti, its points and a delete
 * control. getView inflates play_design only for new rows, keeps the row's TextViews in a
 * ViewHolder stored as the view tag, then rebinds text and the delete action for the current
 * entry. The context used for inflation and dialogs sits in a companion field that each new
 * adapter overwrites.
 */
package com.garririx

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

class PlayAdapter (activity1: Context, private val playModal: List<PlayModal>) : BaseAdapter() {
    private var inflater: LayoutInflater? = null

    init {
        PlayAdapter.activity = activity1
    }

    override fun getCount(): Int {
        return playModal.size
    }

    override fun getItem(position: Int): Any {
        return playModal[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder?
        var convertView: View? = convertView
        val modal = playModal[position]

        if (convertView == null) {

            // The inflater is taken once, from whichever context the companion holds at the first
            // new row, and then reused.
            if (inflater == null) inflater = activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            convertView = inflater!!.inflate(R.layout.play_design, null)
            holder = ViewHolder()

            convertView?.apply {
                holder.tvDelete = findViewById(R.id.tvDelete)
                holder.tvNumber = findViewById(R.id.tvNumber)
                holder.tvPoints = findViewById(R.id.tvPoints)
                tag = holder
            }


        } else {
            holder = convertView.tag as ViewHolder
        }

        // The listener is set again on every call, recycled rows included, so OK deletes by the id
        // of the entry bound to the row now.
        holder.tvDelete!!.setOnClickListener {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle("Delete")
            builder.setMessage("Are You Want to Delete Entry")
            builder.setPositiveButton("OK") { dialogInterface, _ ->
                NumberPlay.deleteRow(modal.id!!)
                dialogInterface.cancel()
            }
            builder.show()


        }


        // A number of "NA" marks a patti entry, so its pana is shown in place of a digit.
        if (modal.number == "NA") {
            holder.tvNumber!!.text = "Patti: " + modal.pana

        } else {
            holder.tvNumber!!.text = "Digit: " + modal.number

        }
        holder.tvPoints!!.text = "Points: " + modal.points

        return convertView!!
    }

    class ViewHolder {
        var tvNumber: TextView? = null
        var tvPoints: TextView? = null
        var tvDelete: TextView? = null
    }

    companion object {
        lateinit var activity: Context
    }

}
