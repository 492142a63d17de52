package com.talleto.wifi.heart.partner.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talleto.wifi.heart.partner.R
import com.talleto.wifi.heart.partner.ui.home.WifiDetailActivity
import com.talleto.wifi.heart.partner.wificore.info.WifiInfo

/**
 * One row per network: name, security hint and signal icon. A tap opens its detail screen.
 */
class WifiAdapter(private val activity: Activity) : RecyclerView.Adapter<WifiAdapter.ViewHolder>() {

    var data: MutableList<WifiInfo> = mutableListOf()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ssid: TextView = itemView.findViewById(R.id.tv_item_ssid)
        val securityHint: TextView = itemView.findViewById(R.id.tv_item_hint)
        val level: ImageView = itemView.findViewById(R.id.iv_item_level)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_wifi, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wifiInfo = data[position]
        holder.ssid.text = wifiInfo.ssid
        holder.securityHint.text = wifiInfo.securityHint
        // signalLevel runs 0..4; wfbl_icon_wifi1 is the full signal, wfbl_icon_wifi4 the weakest.
        holder.level.setImageResource(
            when (wifiInfo.signalLevel) {
                4 -> R.mipmap.wfbl_icon_wifi1
                3 -> R.mipmap.wfbl_icon_wifi2
                2 -> R.mipmap.wfbl_icon_wifi3
                else -> R.mipmap.wfbl_icon_wifi4
            }
        )
        holder.itemView.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("wifi_info", wifiInfo)
            val intent = Intent(activity, WifiDetailActivity::class.java)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    override fun getItemCount(): Int = data.size
}
