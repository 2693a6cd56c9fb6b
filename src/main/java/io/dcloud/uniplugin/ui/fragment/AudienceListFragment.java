/*
 * Shows one paged list for a live room in a RecyclerView: type 0 loads the gift leaderboard, and
 * any other type loads the room's audience list. Both requests share mList, mPageInfo and the
 * refresh layout. The first load starts in onViewCreated, and each pull-up load-more repeats the
 * request for the fragment's type. A successful response clears the list and reads the page total
 * when on the first page, then appends the parsed AudienceBean items and reports the running count
 * through OnAudienceListListener. EventBus follow and unfollow messages update the matching
 * member's follow flag in place.
 */
package io.dcloud.uniplugin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.dcloud.uniplugin.adapter.AudienceAdapter;
import io.dcloud.uniplugin.adapter.LeaderboardAdapter;
import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.bean.PageInfo;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.dcloud.uniplugin.util.AppLogUtil;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.dcloud.io.uniplugin_module.R;

public class AudienceListFragment extends Fragment {
	private static final String TAG = AudienceListFragment.class.getSimpleName();
	private Context mContext;
	private LeaderboardAdapter mLeaderboardAdapter;
	private AudienceAdapter mAudienceAdapter;
	private SmartRefreshLayout mRefreshLayout;
	/**
	 * Backing list handed to whichever adapter is created, so rows appear by adding to this list
	 * and then calling notifyDataSetChanged.
	 */
	private List<AudienceBean> mList;
	/**
	 * 0 selects the leaderboard request and LeaderboardAdapter; any other value selects the
	 * audience request and AudienceAdapter. It is read once from the arguments.
	 */
	private int mType;
	private String mRoomId;
	private PageInfo mPageInfo;
	/**
	 * Told how many rows a list of a given type now holds, after each non-empty page.
	 */
	private OnAudienceListListener onAudienceListListener;

	public void setOnAudienceListListener(OnAudienceListListener onAudienceListListener) {
		this.onAudienceListListener = onAudienceListListener;
	}

	/**
	 * Packs the keys "type" and "roomId" that onViewCreated reads back; callers of the Bundle
	 * overload must use the same keys.
	 */
	public static AudienceListFragment newInstance(int type, String roomId) {
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("roomId", roomId);

		return newInstance(bundle);
	}

	public static AudienceListFragment newInstance(Bundle bundle) {
		AudienceListFragment fragment = new AudienceListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_recycleview, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		mRoomId = bundle.getString("roomId");
		mType = bundle.getInt("type");
		// A new PageInfo each time the view is created, so a recreated view begins paging again
		// rather than continuing.
		mPageInfo = new PageInfo(10);
		// Registered here and unregistered in onDestroyView, so follow events are handled only
		// while the view exists.
		EventBus.getDefault().register(this);
		// Must run before the first request, because the response handlers use the mRefreshLayout,
		// mList and adapter that it creates.
		initRecycleView(view);
		if (mType==0){
			getGiftLeaderboard();
		}else{
			getLiveRoomUserList();
		}
	}



	private void initRecycleView(View view) {
		mRefreshLayout = view.findViewById(R.id.refreshlayout_fragment);
		RecyclerView rc = view.findViewById(R.id.rc_fragment);
		rc.setLayoutManager(new LinearLayoutManager(getContext()));
		mList = new ArrayList<>();
		if (mType == 0) {
			rc.setAdapter(mLeaderboardAdapter = new LeaderboardAdapter(R.layout.holder_user, mList));
		}else{
			rc.setAdapter(mAudienceAdapter = new AudienceAdapter(R.layout.holder_user, mList));
		}

		// Only pull-up loading is used, so onRefresh below is left empty.
		mRefreshLayout.setEnableRefresh(false);
		mRefreshLayout.setEnableLoadMore(true);
		mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);//如果内容满一页,可上拉加载
		mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {

			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if (mType==0){
					getGiftLeaderboard();
				}else{
					getLiveRoomUserList();
				}
			}
		});
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.mContext = context;
	}

	public void getLiveRoomUserList(){
		Api api = RetrofitClient.getInstance().getRetrofit().create(Api.class);
		Flowable<ResponseBody> observable = api.getLiveRoomUserList(AppDataUtil.getToken(), mRoomId, mPageInfo.getSize());
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseBody>() {
						   @Override
						   public void accept(ResponseBody responseBody) throws Exception {
							   // Load-more is ended first so the spinner stops even when the code
							   // is nonzero and the method returns early.
							   mRefreshLayout.finishLoadMore();
							   CommonBean<String> commonBean = new CommonBean<>(responseBody.string());
							   if (commonBean.getCode() != 0) {
								   return;
							   }

							   AppLogUtil.d(TAG, commonBean.getData());
							   // Paging is updated before items are appended, so on the first page
							   // the old rows are cleared and then replaced by this response's
							   // items.
							   onPageChange(commonBean, mPageInfo, mList);
							   // The data string is expected to be a JSON object with a "list"
							   // array; that array is serialised again and parsed into
							   // AudienceBean items.
							   String list = JsonParser.parseString(commonBean.getData()).getAsJsonObject().get("list").toString();
							   List<AudienceBean> beans = AppJsonUtil.parseStringToList(list, AudienceBean.class);

							   // A null or empty page leaves the list, the listener and the
							   // adapter untouched.
							   if (beans != null && beans.size() != 0) {
								   mList.addAll(beans);
								   // Reports the total loaded so far, not the page size: after
								   // pages of 10 and 4 items the count passed is 14.
								   onAudienceListListener.onAudienceList(mType, mList.size());
								   mAudienceAdapter.notifyDataSetChanged();
							   }
						   }
					   },
						new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								// Errors are logged and load-more ends. The page is not advanced, so the next
								// load-more asks for the same page again.
								mRefreshLayout.finishLoadMore();
								AppLogUtil.e(TAG, throwable.getMessage());
							}
						});
	}

	/**
	 * Leaderboard
	 */
	public void getGiftLeaderboard() {
		Api api = RetrofitClient.getInstance().getRetrofit().create(Api.class);
		// Sends the current page number from PageInfo as a string, plus a fixed false flag.
		Flowable<ResponseBody> observable = api.getGiftLeaderboard(AppDataUtil.getToken(), mRoomId, mPageInfo.getPage()+"", false);
		observable.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<ResponseBody>() {
							   @Override
							   public void accept(ResponseBody responseBody) throws Exception {
								   mRefreshLayout.finishLoadMore();
								   CommonBean<String> commonBean = new CommonBean<>(responseBody.string());
								   if (commonBean.getCode() != 0) {
									   return;
								   }

								   AppLogUtil.d(TAG, commonBean.getData());
								   // Same paging and parsing steps as the audience list, but the
								   // rows are shown through mLeaderboardAdapter.
								   onPageChange(commonBean, mPageInfo, mList);
								   String list = JsonParser.parseString(commonBean.getData()).getAsJsonObject().get("list").toString();
								   List<AudienceBean> beans = AppJsonUtil.parseStringToList(list, AudienceBean.class);

								   if (beans != null && beans.size() != 0) {
									   mList.addAll(beans);
									   onAudienceListListener.onAudienceList(mType, mList.size());
									   mLeaderboardAdapter.notifyDataSetChanged();
								   }
							   }
						   },
						new Consumer<Throwable>() {
							@Override
							public void accept(Throwable throwable) throws Exception {
								mRefreshLayout.finishLoadMore();
								AppLogUtil.e(TAG, throwable.getMessage());
							}
						});
	}


	/**
	 * PageInfo
	 */
	private void onPageChange(CommonBean<String> commonBean, PageInfo pageInfo, List mList) {
		// Only when PageInfo is on its first page are the caller's list cleared and
		// data.paged.page_total stored as the max page; every successful call then advances the
		// page. Example: with page_total 3, the first response sets max page 3 and moves to the
		// next page.
		if (pageInfo.isFirstPage()) {
			mList.clear();
			String data = commonBean.getData();
			// Reading page_total with getAsString before parseInt accepts it either as a quoted or
			// as a plain integer.
			int maxPage = Integer.parseInt(JsonParser.parseString(data).getAsJsonObject().get("paged").getAsJsonObject().get("page_total").getAsString());
			pageInfo.setMaxPage(maxPage);
		}
		pageInfo.nextPage();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFollowListener(MessageWrap wrap) {
		if (!TextUtils.isEmpty(wrap.getMessage())) {
			// Only these two messages are handled; the event's object is taken as the member id
			// and matched against member_id.
			if ("ATTENTION".equals(wrap.getMessage()) || "UNATTENTION".equals(wrap.getMessage())) {
				// findAny gives null when no loaded member matches, and followAudience then
				// returns without changes.
				AudienceBean audienceBean = mList.stream().filter(bean -> ((String) wrap.getObject()).equals(bean.getMember_id())).findAny().orElse(null);
				followAudience(audienceBean,  wrap.getMessage());
			}
		}
	}

	private void followAudience(AudienceBean audienceBean, String message) {
		if (audienceBean == null) return;
		// The follow state is stored as the string "1" for followed and "0" for not followed.
		if ("ATTENTION".equals(message)) {
			audienceBean.setIs_follow("1");
		} else if ("UNATTENTION".equals(message)) {
			audienceBean.setIs_follow("0");
		}
		(mType == 0 ? mLeaderboardAdapter : mAudienceAdapter).notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Callback given the list type and its current row count.
	 */
	public interface OnAudienceListListener {

		void onAudienceList(int type, int count);
	}
}
