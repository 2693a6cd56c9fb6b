/*
 * Exposes the video, like, follow and comment calls of RemoteDataSource to the UI. Each public
 * method starts its work through launchUI and runs the remote call inside
 * withContext(Dispatchers.IO). Back in launchUI's context, it checks whether the result is
 * ResponseResult.Success. List and detail data go into the MutableLiveData fields, while like,
 * unlike and comment successes become a true value. Follow outcomes go to a callback that the
 * caller supplies. Each method writes only its own field, and a failure leaves that field
 * unchanged.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.MyVideoListBean
import com.mivevio.live.data.bean.VideoCommentListBean
import com.mivevio.live.data.bean.VideoInfoBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class TikTokViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    /**
     * These fields are written only on success, so an observer never sees a value from a failed
     * call and keeps the last successful one.
     */
    var myVideoListBean: MutableLiveData<MyVideoListBean> = MutableLiveData()//主播个人视频列表
    var videoInfo: MutableLiveData<VideoInfoBean> = MutableLiveData()//视频详情
    /**
     * isCancel and isLike are only ever set to true. Setting the same value again still notifies
     * active observers, so each success arrives as a new event.
     */
    var isCancel: MutableLiveData<Boolean> = MutableLiveData()//取消喜欢视频
    var isLike: MutableLiveData<Boolean> = MutableLiveData()//喜欢视频
    var videoCommentList: MutableLiveData<VideoCommentListBean> = MutableLiveData()//视频评论列表
    var commentVideo: MutableLiveData<Boolean> = MutableLiveData()//评论视频

    /**
     * 获取用户视频列表
     * @param pagesize 页容量
     * @param curpage 显示第几页
     * @param orderStr （1最新；2最热）
     */
    fun getUserVideoList(pagesize: String, curpage: String, orderStr: String) = launchUI {
        // The network call runs on the IO dispatcher, and the assignment below runs only after
        // withContext has returned to launchUI's context.
        val responseResult =
            withContext(Dispatchers.IO) { remoteDataSource.getUserVideo(pagesize, curpage, orderStr) }
        // Any result other than Success is ignored, so a failed request leaves myVideoListBean
        // holding its previous value.
        if (responseResult is ResponseResult.Success) {
            myVideoListBean.value = responseResult.data
        }
    }

    /**
     * 获取用户视频详情
     * @param video_record_id
     * @param orderStr （1最新；2最热）
     */
    fun getVideoInfo(video_record_id: String, orderStr: String) = launchUI {
        val responseResult = withContext(Dispatchers.IO) {
            remoteDataSource.getVideoInfo(
                video_record_id,
                orderStr
            )
        }
        if (responseResult is ResponseResult.Success) {
            videoInfo.value = responseResult.data
        }
    }

    /**
     * 取消喜欢视频
     * @param video_record_id
     */
    fun cancelLikeVideo(video_record_id: String) = launchUI {
        val responseResult =
            withContext(Dispatchers.IO) { remoteDataSource.cancelLikeVideo(video_record_id) }
        if (responseResult is ResponseResult.Success) {
            isCancel.value = true
        }
    }

    /**
     * 喜欢/添加视频
     * @param video_record_id
     */
    fun likeVideo(video_record_id: String) = launchUI {
        val responseResult =
            withContext(Dispatchers.IO) { remoteDataSource.likeVideo(video_record_id) }
        if (responseResult is ResponseResult.Success) {
            isLike.value = true
        }
    }

    /**
     * 关注主播
     * @param member_id
     */
    fun followAnchor(member_id: String, complete: (Boolean) -> Unit) = launchUI {
        // Unlike the LiveData methods, this reports both outcomes: complete(true) on Success and
        // complete(false) for every other result.
        val responseResult =
            withContext(Dispatchers.IO) { remoteDataSource.followAnchor(member_id) }
        if (responseResult is ResponseResult.Success) {
            complete(true)
        } else {
            complete(false)
        }
    }

    /**
     * 取消关注主播
     * @param member_id
     */
    fun cancelFollowAnchor(member_id: String, complete: (Boolean) -> Unit) = launchUI {
        // This uses the same true/false callback contract as followAnchor.
        val responseResult =
            withContext(Dispatchers.IO) { remoteDataSource.cancelFollowAnchor(member_id) }
        if (responseResult is ResponseResult.Success) {
            complete(true)
        } else {
            complete(false)
        }
    }

    /**
     * 获取视频评论列表
     * @param curpage 显示第几页
     * @param video_record_id
     */
    fun videoCommentList(video_record_id: String, curpage: String) = launchUI {
        val responseResult =
            withContext(Dispatchers.IO) {
                remoteDataSource.videoCommentList(
                    video_record_id, curpage
                )
            }
        // Each call replaces the LiveData value rather than appending to it, so combining pages
        // with earlier ones is left to the observer.
        if (responseResult is ResponseResult.Success) {
            videoCommentList.value = responseResult.data
        }
    }

    /**
     * 评论视频
     * @param video_record_id
     * @param curpage 评论内容
     * @param quote_comment_id 引用评论编号
     */
    fun commentVideo(video_record_id: String, curpage: String, quote_comment_id: String) = launchUI {
        // curpage is passed unchanged as the second argument of remoteDataSource.commentVideo,
        // together with quote_comment_id.
        val responseResult =
            withContext(Dispatchers.IO) {
                remoteDataSource.commentVideo(
                    video_record_id, curpage, quote_comment_id
                )
            }
        if (responseResult is ResponseResult.Success) {
            // Only a success flag is published, and no data from the response is stored here.
            commentVideo.value = true
        }
    }


}
