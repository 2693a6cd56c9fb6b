/*
 * Shows a vertically paged feed of videos passed in as JSON, playing the selected page with one
 * shared VideoView that is moved into whichever page becomes current. Page changes, like taps,
 * comment taps and comment posts all go through TikTokViewModel, and the LiveData observers in
 * startObserve write the results back onto the current MyVideoBean and the side bar views. mCurPos
 * is the shared notion of the current item: startPlay and onPageSelected set it, and every
 * observer and click reads it. PreloadManager supplies play URLs and is paused while the pager
 * moves and resumed when it settles.
 */
package com.mivevio.live.ui.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.dueeeke.videocontroller.component.VodControlView
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.player.VideoView
import com.dueeeke.videoplayer.util.L
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyVideoBean
import com.mivevio.live.data.bean.VideoCommentBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.Tiktok2Adapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.util.WXShareTool
import com.mivevio.live.util.cache.PreloadManager
import com.mivevio.live.view.Utils
import com.mivevio.live.view.coustomview.TikTokController
import com.mivevio.live.view.coustomview.TikTokRenderViewFactory
import com.mivevio.live.view.coustomview.TikTokView
import com.mivevio.live.view.coustomview.VerticalViewPager
import com.mivevio.live.view.dialog.SharePop
import com.mivevio.live.view.dialog.VideoCommentDialog
import com.mivevio.live.vm.main.TikTokViewModel

import de.hdodenhof.circleimageview.CircleImageView

import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.getViewModel

class TikTok2Activity : BaseVMActivity<TikTokViewModel>() {
    private var mViewPager: VerticalViewPager? = null
    private var mPreloadManager: PreloadManager? = null
    private var mController: TikTokController? = null
    /**
     * The single player instance; startPlay detaches it from the old page and attaches it to the
     * new one rather than creating a player per page.
     */
    private lateinit var mVideoView: VideoView<AbstractPlayer>
    private var mTiktok2Adapter: Tiktok2Adapter? = null
    private var mCurPos = 0
    var mTikTokViewRef: WeakReference<TikTokView>? = null

    private val mVideoList: MutableList<MyVideoBean> = mutableListOf()
    private var mMember_id: String = ""
    /**
     * Read from the KEY_INDEX extra with a default of 0; it is the position startObserve replays
     * when more videos are appended.
     */
    private var index:Int=0
    private lateinit var sharePop:SharePop
    private var videoCommentDialog: VideoCommentDialog? = null
    var commentlist: MutableList<VideoCommentBean> = ArrayList()
    var commentPage = 1
    override fun setLayoutId(): Int = R.layout.activity_tiktok2

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        index = intent.getIntExtra("KEY_INDEX", 0)
        // The !! makes a missing anchorName extra throw here.
        anchorName = intent.getStringExtra("anchorName")!!

        // A TypeToken is needed because Gson cannot recover the element type of a generic List
        // from a class literal.
        val type: Type = object : TypeToken<List<MyVideoBean?>?>() {}.type
        val json = intent.getStringExtra("mVideoList")
        val list: List<MyVideoBean> = Gson().fromJson(json, type)
        mVideoList.addAll(list)
        // The pager and adapter must exist before the player, and both before startPlay runs.
        initViewPager()
        initVideoView()
         mPreloadManager = PreloadManager.getInstance(this)

        // The local index, read from the "index" extra that start() writes, shadows the field for
        // the rest of this method.
        val index = intent.getIntExtra("index", 0)
        mViewPager!!.currentItem = index
        // Posted so it runs after the pager has laid out its children, since startPlay only
        // searches pages that are already attached.
        mViewPager!!.post { startPlay(index) }

        val bean: MyVideoBean=mVideoList[index]
        mViewModel.getVideoInfo( bean.id, "new")

        findViewById<CircleImageView>(R.id.iv_like).setOnClickListener {
            // Toggles based on the info last stored by the videoInfo observer, so the like state
            // reflects the most recent getVideoInfo result for this item.
            if ( mVideoList[mCurPos]!!.videoInfoBean.info.is_like== 0) {
                mViewModel.likeVideo( mVideoList[mCurPos]!!.id)

            } else {
                mViewModel.cancelLikeVideo( mVideoList[mCurPos]!!.id)

            }

        }

        findViewById<CircleImageView>(R.id.iv_comment).setOnClickListener {
            mViewModel.videoCommentList( mVideoList[mCurPos]!!.id,page.toString())


        }


        findViewById<CircleImageView>(R.id.iv_share).setOnClickListener {

            showShareDialog()
        }

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)

                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init()
    }








    override fun initVM(): TikTokViewModel {
        return getViewModel()
    }
    var page: Int = 1
    override fun startObserve() {
        // Appends a further page of videos and replays startPlay on the field index, whose page
        // may only now be attached.
        mViewModel.myVideoListBean.observe(this, Observer {
            mVideoList.addAll(it.list)
            mTiktok2Adapter!!.notifyDataSetChanged()
            mViewPager!!.post { startPlay(index) }
        })



        // Stores the info on whichever item is current when the result arrives, then refreshes the
        // avatar, like icon, counts and mMember_id from it.
        mViewModel.videoInfo.observe(
                this
        ) { t ->

            mVideoList[mCurPos]!!.videoInfoBean = t!!
            Glide.with(this).load(t.info.member_avatar).into(findViewById<CircleImageView>(R.id.iv_user))
            if (t.info.is_like == 1) {
                Glide.with(this!!).load(R.drawable.ic_home_like).into(findViewById<CircleImageView>(R.id.iv_like))

            } else {
                Glide.with(this!!).load(R.drawable.ic_home_unlike).into(findViewById<CircleImageView>(R.id.iv_like))
            }

            findViewById<TextView>(R.id.tv_like_num).text = t.info.likes_num
            findViewById<TextView>(R.id.tv_comment_num).text = t.info.comment_num

            mMember_id = t.info.member_id

        }
        // A successful like or unlike does not edit the counts locally; it refetches the info so
        // the icon and like count come from the server.
        mViewModel.isLike.observe(this) { t ->
            if(t){
                mViewModel.getVideoInfo(mVideoList[mCurPos]!!.id, "new")
            }

        }
        mViewModel.isCancel.observe(this) { t ->
            if(t){
                mViewModel.getVideoInfo(mVideoList[mCurPos]!!.id, "new")
            }

        }

        // Replaces the whole comment list, shows or refreshes the dialog, then refetches info so
        // the comment count updates.
        mViewModel.videoCommentList.observe(
                this
        ) { bean ->
            commentlist.clear()
            commentlist.addAll(bean.list)

            showRoomUserDialog(commentlist)
            mViewModel.getVideoInfo( mVideoList[mCurPos]!!.id, "new")
        }
        //评论成功回调
        mViewModel.commentVideo.observe(
                this
        ) {
            // After a comment is posted, reloading the list re-enters the videoCommentList
            // observer, which refreshes the dialog and the counts.
            mViewModel.videoCommentList( mVideoList[mCurPos]!!.id,page.toString())


        }

    }



    private fun initVideoView() {
        mVideoView = VideoView(this)
        // Looping means the current video restarts on its own until the user pages away.
        mVideoView.setLooping(true)

        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create())

        // When the controller hides its controls, the current page's TikTokView becomes clickable
        // again; the weak reference avoids keeping a detached page alive.
        mController = object : TikTokController(this) {
            override fun hide() {
                super.hide()
                mTikTokViewRef?.get()?.isClickable = true
            }
        }
        mController!!.addControlComponent(VodControlView(this))
        mVideoView.setVideoController(mController)
    }

    private fun initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side attached so startPlay can find neighbouring pages
        // among the pager's children.
        mViewPager!!.offscreenPageLimit = 4
        mTiktok2Adapter = Tiktok2Adapter(mVideoList)
        mViewPager!!.adapter = mTiktok2Adapter
        mViewPager!!.overScrollMode = View.OVER_SCROLL_NEVER;
        mViewPager!!.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // mCurItem is the item at the start of a drag; onPageScrolled compares against it to
            // tell the direction.
            private var mCurItem = 0
            private var mIsReverseScroll = false
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                if (position == mCurItem) {
                    return
                }
                // Dragging back from item 5 reports position 4, so the flag becomes true; dragging
                // forward from 5 reports 5 and returns early, leaving the flag as it was.
                mIsReverseScroll = position < mCurItem
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Skips pages already playing, such as the one startPlay set during initial setup.
                if (position == mCurPos) return
                mViewModel.getVideoInfo(mVideoList[position]!!.id, "new")

                mCurPos = position
                startPlay(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Records where the drag started so onPageScrolled can judge direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager!!.getCurrentItem()
                }
                // Preloading is paused while dragging or settling and resumed around mCurPos in
                // the scroll direction once the pager is idle.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager!!.resumePreload(mCurPos, mIsReverseScroll)
                } else {
                    mPreloadManager!!.pausePreload(mCurPos, mIsReverseScroll)
                }
            }
        })
    }


    private fun startPlay(position: Int) {
        //如果每个视频的view里都存在mVideoView,那么先将mVideoView从它的父控件中移除
        val itemCount: Int = mViewPager!!.getChildCount()
        // Only attached children are searched; if no child's holder matches the position, nothing
        // plays and mCurPos is left unchanged.
        for (i in 0 until itemCount) {
            val itemView: View = mViewPager!!.getChildAt(i)
            val viewHolder: Tiktok2Adapter.ViewHolder = itemView.getTag() as Tiktok2Adapter.ViewHolder
            if (viewHolder.mPosition == position) {
                // Releasing before moving stops the previous video and frees its player before the
                // new URL is set.
                mVideoView.release()
                Utils.removeViewFormParent(mVideoView)
                val bean:MyVideoBean=mVideoList[position]!!
                // The URL to play comes from PreloadManager, given the item's video_url.
                val playUrl = mPreloadManager!!.getPlayUrl( bean.video_url)
                L.i("startPlay: position: $position  url: $playUrl")
                mVideoView.setUrl(playUrl)
                // The page's TikTokView joins the controller so it receives player state for this
                // video.
                mController!!.addControlComponent(viewHolder.mTikTokView, true)
                mTikTokViewRef = WeakReference<TikTokView>(viewHolder.mTikTokView)
                val playerContainer: FrameLayout = viewHolder.mPlayerContainer
                // Inserted at index 0 so the video sits beneath the page's other children in the
                // container.
                playerContainer.addView(mVideoView, 0)
                mVideoView.start()
                mCurPos = position
                break
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The shared player follows the activity lifecycle: resume here, pause in onPause, release
        // in onDestroy.
        mVideoView.resume()
    }

    override fun onPause() {
        super.onPause()
        mVideoView.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mVideoView.release()
        // Clears outstanding preload work along with the player.
        mPreloadManager!!.removeAllPreloadTask()
    }

    private fun showRoomUserDialog(giftlist: List<VideoCommentBean>) {

        val mContentView: ViewGroup = findViewById(android.R.id.content)
        // The dialog is built once, with a listener that posts the entered text for the current
        // video; later calls only swap its list and reshow it if hidden.
        if (videoCommentDialog == null) {
            videoCommentDialog = VideoCommentDialog(this,

                   giftlist
            )
            //content是activity最顶层布局控件
            videoCommentDialog!!.listener = object : VideoCommentDialog.RemindListener{
                override fun onRemindSure(content:String) {
                    mViewModel.commentVideo(mVideoList[mCurPos]!!.id,content, "0")
                }

            }

            // Anchored to the first child of the content view, at the bottom of the screen.
            videoCommentDialog!!.showAtLocation(mContentView.getChildAt(0), Gravity.BOTTOM, 0, 0)


        } else {
            videoCommentDialog!!.setCommentList(giftlist)
            if (!videoCommentDialog!!.isShowing) {
                //content是activity最顶层布局控件
                videoCommentDialog!!.showAtLocation(mContentView.getChildAt(0), Gravity.BOTTOM, 0, 0)
            }
        }
    }

    fun showShareDialog() {
        // A new SharePop is built on each tap; the WeChat handler shares the current item's title,
        // member_name and video_url with the chosen cateId.
        sharePop = SharePop(this, object : SharePop.OnShareListener {
            override fun shareWeixin(cateId: Int) {
             val bean=   mVideoList.get(mCurPos)
                WXShareTool.sharePanel(bean.title, bean.member_name, bean.video_url, cateId)
            }

            override fun sharePengYouQuan(cateId: Int) {
            }

            override fun shareQQ(cateId: Int) {
            }

            override fun shareQQSpace(cateId: Int) {
            }
        })
        val mContentView: ViewGroup = findViewById(android.R.id.content)
        sharePop.showAtLocation(mContentView.getChildAt(0), Gravity.BOTTOM, 0, 0)
    }

    private var anchorName : String = ""

    companion object {
        private const val KEY_INDEX = "index"

        fun start(context: Context, index: Int, anchorName: String, videoList: List<MyVideoBean>) {
            // The list travels as one JSON string extra, which initView parses back with Gson.
            context.startActivity(Intent(context, TikTok2Activity::class.java).apply {

                putExtra("index", index)
                putExtra("anchorName", anchorName)
                putExtra("mVideoList", Gson().toJson(videoList))

            })
        }
    }

    override fun initData() {

    }

}
