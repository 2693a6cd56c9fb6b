/*
 * View holder for the audience overlay of a live room item. Its constructor resolves every control
 * and text view once by id, and the update methods change the countdown text and play gift
 * animations. A gift is played by parsing an SVGA file of the same name from assets into
 * svgaImageView. The view is made visible first and hidden again once the animation comes round to
 * repeat.
 */
package com.mivevio.live.ui.main.activity

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.mivevio.live.R
import com.mivevio.live.view.coustomview.PileLayout

class AudienceViewHolder : RecyclerView.ViewHolder {

    val pileLayout: PileLayout
    val listView: ListView
    val ivAuchorAvatar: ImageView
    val ivClose: ImageView
    val ivAudience: ImageView
    val ivComment: ImageView
    val ivGoods: ImageView
    val ivGift: ImageView
    val ivShare: ImageView
    val tvAuchorName: TextView
    val tvCountDownTimer: TextView
    val tvInput: TextView
    val tvWatcherCount: TextView
    val tvWatcherCountMore: TextView
    val tvAnnouncement :TextView
    val svgaImageView: SVGAImageView

    /**
     * Kept for SVGAParser, which needs a Context to read files from assets.
     */
    val context: Context

    constructor(context: Context, itemView: View):  super(itemView) {
        this.context = context
        pileLayout = itemView.findViewById(R.id.v_live_room_watcher_avatar)
        listView = itemView.findViewById(R.id.listview_live_room_comment)
        ivAuchorAvatar = itemView.findViewById(R.id.iv_live_room_auchor_avatar)
        ivClose = itemView.findViewById(R.id.iv_live_room_close)
        ivAudience = itemView.findViewById(R.id.iv_live_room_audience)
        ivComment = itemView.findViewById(R.id.iv_live_room_comment)
        ivGoods = itemView.findViewById(R.id.iv_live_room_goods)
        ivGift = itemView.findViewById(R.id.iv_live_room_gift)
        ivShare = itemView.findViewById(R.id.iv_live_room_share)
        tvAuchorName = itemView.findViewById(R.id.tv_live_room_auchor_name)
        tvCountDownTimer = itemView.findViewById(R.id.tv_live_room_countdown_timer)
        tvInput = itemView.findViewById(R.id.tv_live_room_input)
        tvWatcherCount = itemView.findViewById(R.id.tv_live_room_watch_count)
        tvWatcherCountMore = itemView.findViewById(R.id.tv_live_room_watcher_count_more)
        tvAnnouncement = itemView.findViewById(R.id.tv_frag_audience_broad_content)
        svgaImageView = itemView.findViewById(R.id.svga_imageview_live_room_gift)
    }

    /**
     * Shows the given string as is; any formatting of the remaining time is up to the caller.
     */
    fun updateLiveRoomCountDownTimer(time :String){
        tvCountDownTimer.text = time
    }

    fun updateLiveRoomComment(){

    }

    /**
     * An asset named after the gift with ".svga" appended must exist; for example, "rose" loads
     * "rose.svga".
     */
    fun updateLiveRoomGift(gift :String){
        svgaImageView.visibility = View.VISIBLE
        val parser = SVGAParser(context)
        var name = "$gift.svga"
        // On a parse error the view stays visible with no new drawable set, since onError does
        // nothing.
        parser.decodeFromAssets(name, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                svgaImageView.setImageDrawable(drawable)
                svgaImageView.startAnimation()
            }

            override fun onError() {

            }

        })
        // Set again on each call, so the latest gift's callback handles the animation events.
        svgaImageView.setCallback(object : SVGACallback{
            override fun onFinished() {

            }

            override fun onPause() {

            }

            // The end of the first loop counts as a repeat, so each gift plays once; then the view
            // is hidden, and stopAnimation(true) clears the frame before the next gift.
            override fun onRepeat() {
                svgaImageView.visibility = View.GONE
                svgaImageView.stopAnimation(true)
            }

            override fun onStep(frame: Int, percentage: Double) {

            }

        })
    }
}
