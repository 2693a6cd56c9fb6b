/*
 * Sends video, comment, like and follow requests to the backend through Retrofit with RxJava, and
 * reports results either to the shared mCallback or to a per-call NNBoolBlock. Each method builds
 * an Api from the RetrofitClient singleton, runs the request on the io scheduler, wraps the body
 * in a CommonBean and throws on a nonzero code, so any failure lands in the error consumer. The
 * video and comment methods deliver to mCallback on the io thread, while the follow methods switch
 * to the main thread. Comment paging keeps a page counter and a generation counter shared across
 * requests and read or written only under this object's lock.
 */
package io.dcloud.uniplugin.ui;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import io.dcloud.uniplugin.NNBoolBlock;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.MiniVideoCommonDataBean;
import io.dcloud.uniplugin.bean.MiniVideoInfoDataBean;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppLogUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class VideoViewModel {
    
    /**
     * Must be set before any video or comment request succeeds; it is invoked from an io thread,
     * so implementations must switch to the main thread before touching views.
     */
    public VideoViewModelCallback mCallback;
    public static final String TAG = "VideoViewModel";
    /**
     * Page the next non-first comment request asks for; starts at 1 and changes only on a first
     * load or when a response of the current generation reports more pages.
     */
    private int getVideoCommentPage = 1;
    /**
     * Counts first loads, so a comment response from before the latest first load can be dropped.
     */
    private int getVideoCommentGeneration = 0;
    
    public void commentMiniVideo(String token, String content, String videoId) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        
        // With no observeOn, both consumers run on an io thread. A nonzero code becomes an
        // exception thrown from the success consumer, which RxJava routes to the error consumer,
        // so failures are only logged and mCallback is not told.
        api.commentMiniVideo(token, videoId, "0", content).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        mCallback.onCommentVideo();
                        
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(TAG, throwable.getMessage());
                    }
                });
    }
    
    public void cancelLikeVideo(String token, String videoId) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        
        // Same pattern as commenting; success reports false to onLikeVideoLike, while likeVideo
        // reports true, so one callback covers both directions.
        api.cancelLikeVideo(token, videoId).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        mCallback.onLikeVideoLike(false);
                        
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(TAG, throwable.getMessage());
                    }
                });
    }
    
    public void likeVideo(String token, String videoId) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        
        api.likeVideo(token, videoId).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        mCallback.onLikeVideoLike(true);
                        
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(TAG, throwable.getMessage());
                    }
                });
    }
    
    public void getVideoInfo(String token, String videoId) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        
        // The body is read once into a string and parsed twice: CommonBean checks the code, then
        // Gson maps the same text to the detail bean.
        api.getVideoInfo(token, videoId).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                String strResponse = responseBody.string();
                CommonBean bean = new CommonBean<>(strResponse);
                if (bean.getCode() != 0) {
                    throw new Exception(bean.getMsg());
                }
                
                MiniVideoInfoDataBean dataBean = new Gson().fromJson(strResponse, MiniVideoInfoDataBean.class);
                // Passes only the nested info object; a response missing datas or info throws a
                // NullPointerException here, which ends in the error consumer.
                mCallback.onGetVideoInfo(dataBean.datas.info);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                AppLogUtil.e(TAG, throwable.getMessage());
            }
        });
    }

    /**
     * Fetches one page of comments. isFirst restarts at page 1 and starts a new generation;
     * otherwise it asks for the page saved by the last accepted response.
     */
    public void getVideoComment(String token, String videoId,boolean isFirst) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        final int page;
        final int generation;
        // Reading and resetting both counters in one locked block gives this request a consistent
        // page and generation, which the response is later checked against.
        synchronized (this) {
            if (isFirst) {
                getVideoCommentPage = 1;
                getVideoCommentGeneration++;
            }
            page = getVideoCommentPage;
            generation = getVideoCommentGeneration;
        }
        // Example: a first call resets the page to 1 and raises the generation from 2 to 3; if the
        // reply says curpage 1 of page_total 3, the page becomes 2, and the next non-first call
        // fetches page 2. When curpage reaches page_total the page stays, so a further non-first
        // call asks for that same page again.
        api.getVideoComment(token, videoId, page + "").subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        
                        MiniVideoCommonDataBean dataBean = new Gson().fromJson(strResponse, MiniVideoCommonDataBean.class);
                        synchronized (VideoViewModel.this) {
                            // A response from before the latest first load is dropped.
                            if (generation != getVideoCommentGeneration) {
                                return;
                            }
                            if (dataBean.datas.paged.curpage < dataBean.datas.paged.page_total) {
                                // Derived from the captured page rather than the current field, so
                                // the increment matches the page this response answers.
                                getVideoCommentPage = page + 1;
                            }
                        }
                        // Receives the page just fetched, so page 1 means the list should be
                        // replaced.
                        mCallback.onGetCommondData(page,dataBean.datas);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppLogUtil.e(TAG, throwable.getMessage());
                    }
                });
    }
    
    public void followAnchor(String id,NNBoolBlock block) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);

        // Uses the stored token from AppDataUtil rather than a parameter, and observes on the main
        // thread so the toast and the block run on the UI thread.
        api.followAnchor(AppDataUtil.getToken(),id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        block.block(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On any failure, including a nonzero code, the server message is toasted
                        // and the block receives false; success passes true.
                        ToastUtil.toastShortMessage(throwable.getMessage());
                        block.block(false);
                    }
                });
    }

    public void unFollowAnchor(String id, NNBoolBlock block) {
        Retrofit retrofit = RetrofitClient.getInstance().getRetrofit();
        Api api = retrofit.create(Api.class);
        // Mirrors followAnchor against the cancel endpoint: true on success, toast plus false on
        // any failure, both on the main thread.
        api.cancelFollowAnchor(AppDataUtil.getToken(),id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String strResponse = responseBody.string();
                        CommonBean bean = new CommonBean<>(strResponse);
                        if (bean.getCode() != 0) {
                            throw new Exception(bean.getMsg());
                        }
                        block.block(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.toastShortMessage(throwable.getMessage());
                        block.block(false);
                    }
                });
    }

    /**
     * Implemented by the screen that owns this model; each method is called only on success, from
     * an io thread.
     */
    public interface VideoViewModelCallback {
        void onGetVideoInfo(MiniVideoInfoDataBean.DatasDTO.InfoDTO infoDTO );
        void onLikeVideoLike(boolean isLike);
        void onCommentVideo();
        void onGetCommondData(int page, MiniVideoCommonDataBean.DatasDTO datasDTO);
    }
}
