package com.mivevio.live.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.mivevio.live.R
import com.mivevio.live.util.cache.PreloadManager
import com.mivevio.live.view.coustomview.TikTokView

/**
 * Pages of the video pagers (layout item_tiktok): the cover and title of each video, and a container
 * that the screen puts its one player into. Each page's view carries its [ViewHolder] as its tag, and
 * each page adds its video to the [PreloadManager]. The videos are the anchor's or the plug-in's video
 * beans; both name their fields cover_url, video_url and title. Page views are kept for reuse.
 */
class Tiktok2Adapter(@JvmField var mVideoBeans: List<*>) : PagerAdapter() {

    private val mViewPool = ArrayList<View>()

    override fun getCount(): Int = mVideoBeans.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val context = container.context
        val view = if (mViewPool.isNotEmpty()) mViewPool.removeAt(0)
        else LayoutInflater.from(context).inflate(R.layout.item_tiktok, container, false).also { ViewHolder(it) }
        val holder = view.tag as ViewHolder
        val item = Gson().toJsonTree(mVideoBeans[position]) as? JsonObject
        holder.mPosition = position
        holder.mUrl = item.string("video_url")
        holder.mUrl?.let { PreloadManager.getInstance(context).addPreloadTask(it, position) }
        Glide.with(context).load(item.string("cover_url")).into(holder.mThumb)
        holder.mTitle.text = item.string("title")
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        container.removeView(view)
        (view.tag as ViewHolder).mUrl?.let { PreloadManager.getInstance(container.context).removePreloadTask(it) }
        mViewPool.add(view)
    }

    private fun JsonObject?.string(name: String): String? =
        this?.get(name)?.takeUnless { it.isJsonNull }?.asString

    class ViewHolder(v: View) {
        @JvmField
        var mPosition = 0
        @JvmField
        val mTikTokView: TikTokView = v.findViewById(R.id.tiktok_view)
        @JvmField
        val mPlayerContainer: FrameLayout = v.findViewById(R.id.container)
        internal val mThumb: ImageView = mTikTokView.findViewById(R.id.iv_thumb)
        internal val mTitle: TextView = mTikTokView.findViewById(R.id.tv_video_title)
        internal var mUrl: String? = null

        init {
            v.tag = this
        }
    }
}
