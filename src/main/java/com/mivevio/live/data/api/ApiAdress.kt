/*
 * Holds the backend's endpoint paths as relative query strings on index.php scripts. Each one
 * names a server action with its act and op parameters, and most sit under a mobile/ or live/
 * segment. Nothing here sets a host; the paths are plain strings to be joined to a base URL such
 * as one returned by getHost. The withdrawal privacy document path starts with a slash, so
 * standard relative-URL resolution takes it from the host root rather than from below the base
 * URL's path.
 */
package com.mivevio.live.data.api

/**发送验证码**/
const val URL_SEND_CODE = "mobile/index.php?act=login&op=sendCode"

/*登录*/
const val URL_LOGIN = "mobile/index.php?act=login&op=loginThreeWay"
/**
 * This path has no mobile/ or live/ segment, so it resolves to index.php directly under whatever
 * base URL is used.
 */
const val URL_LOGIN_IM = "index.php?act=index&op=getIMUserSig"
/**
 * Uses the api-seller_center act of the live script; no other constant here uses that act.
 */
const val URL_LOGIN_SHOP = "live/index.php?act=api-seller_center&op=index"

/**
 * The user and privacy documents share the document act of the mobile script and differ only in
 * op.
 */
const val URL_USER_DOC = "mobile/index.php?act=document&op=user_doc"
const val URL_PRIVACY_DOC = "mobile/index.php?act=document&op=privacy_doc"

/*****小视频******/
const val URL_GET_USER_VIDEO = "live/index.php?act=api-video&op=getMyVideoList"
/**
 * Deleting, listing, creating and reading videos all go through the same api-video act, selected
 * by op.
 */
const val URL_DEL_VIDEO_INFO = "live/index.php?act=api-video&op=delVideoInfo"
/**
 * Sits on the mobile upload act together with the avatar, video and video cover uploads, while
 * URL_UPLOAD_IMAGE uses the live member_live act instead.
 */
const val URL_COMMON_UPLOAD_FILE = "mobile/index.php?act=upload&op=uploadFile"
/**
 * Same api-video act as the video list above; only the op differs.
 */
const val URL_CREATE_VIDEO_RECORD = "live/index.php?act=api-video&op=createVideoRecord"
/**
 * Reads one video's information through the same api-video act as the create and delete paths.
 */
const val URL_GET_VIDEO_INFO = "live/index.php?act=api-video&op=getVideoInfo"
const val URL_VIDEO_COMMENT_LIST = "live/index.php?act=api-video&op=videoCommentList"
/**
 * Unliking has its own op instead of sharing one path with URL_LIKE_VIDEO, so the caller picks the
 * path from the current like state.
 */
const val URL_CANCEL_LIKE_VIDEO = "live/index.php?act=api-video&op=cancelLikeVideo"
const val URL_LIKE_VIDEO = "live/index.php?act=api-video&op=likeVideo"
/**
 * Commenting and the comment list (URL_VIDEO_COMMENT_LIST) are separate ops on the same act.
 */
const val URL_COMMENT_VIDEO = "live/index.php?act=api-video&op=commentVideo"

/******用户******/
const val URL_GET_FANS_QRCODE ="live/index.php?act=api-live_member_index&op=fans_qrcode"
//客户信息
const val URL_GET_USER_MEMBER_INFO = "live/index.php?act=api-member_live&op=getMemberInfo"
//主播、用户的信息
const val URL_GET_USER_INFO = "live/index.php?act=api-live_member_index&op=index"
/**
 * This is the only path in this file that has an act but no op parameter.
 */
const val URL_GET_AUCHOR_INFO = "mobile/index.php?act=member_index"
//订单列表
const val URL_GET_LIVE_ORDER = "live/index.php?act=api-live_member_order&op=index"
/**
 * Same act as URL_GET_LIVE_ORDER, which uses op=index; this one uses room_order_list.
 */
const val URL_GET_ROOM_ORDER_LIST = "live/index.php?act=api-live_member_order&op=room_order_list"
//观看人数、点赞次数
const val URL_GET_VISITS = "live/index.php?act=api-member_live&op=getVisits"
//上传头像
const val URL_UPLOAD_HEAD_IMAGE = "mobile/index.php?act=upload&op=uploadMemberAvatar"
/**
 * Shares the api-member_live act with getMemberInfo and getVisits above, so all three differ only
 * in op.
 */
const val URL_CHANGE_MEMBER_INFO = "live/index.php?act=api-member_live&op=changeMemberInfo"
//我的抽取的项目列表
const val URL_GET_PROJECT = "live/index.php?act=api-member_live&op=MyProject"

/******收入*******/
//获取当前用户可以提现的微信或者支付宝
const val URL_GET_PAYMENT_LIST = "live/index.php?act=api-member_payment&op=getAliAndWxPaymentList"
//获取总的收入账户，yi:可提现余额
const val URL_GET_BALANCE = "mobile/index.php?act=member_index&op=getMemberBalance"
//提现申请
const val URL_GET_WITHDRAW_DEPOSIT = "live/index.php?act=api-member_live&op=lbo_cash_apply"
//查看基本的银行卡信息
const val URL_GET_WITHDRAW_GET_CARDS = "mobile/index.php?act=member_index&op=member_bank_list"
//添加银行的卡号信息
const val URL_POST_WITHORAW_ADD_CARD = "mobile/index.php?act=member_index&op=add_member_bank"
//查看收入明细
const val URL_GET_INCOME_HISTORY = "mobile/index.php?act=distribution&op=commission_log_list"
//提现明细
const val URL_WITHFRAWER_HISTORY_LIST = "live/index.php?act=api-member_live&op=lbo_cash_log_list"
//提现用户隐私文档
const val URL_WITHDRAWER_USERPRIVACY_DOC = "/mobile/index.php?act=document&op=index&did=13"

/*******直播*******/
const val URL_GET_LIVE_CATEGORY = "live/index.php?act=api-live&op=getAllClass"
/**
 * This string is identical to the next two constants, so the three names reach one server action
 * and any difference between their requests comes only from the parameters sent with them.
 */
const val URL_GET_GOODS_LIST = "mobile/index.php?act=store&op=getGoodsListForLive" // 今日爆款
/**
 * Same path as URL_GET_GOODS_LIST.
 */
const val URL_GET_GOODS_LIVE = "mobile/index.php?act=store&op=getGoodsListForLive"
/**
 * Same path as URL_GET_GOODS_LIST.
 */
const val URL_GET_LIVEMEMEBR_GOODS = "mobile/index.php?act=store&op=getGoodsListForLive"

/******上传文件*******/
const val URL_UPLOAD_VIDEO = "mobile/index.php?act=upload&op=uploadVideo" // 上传视频
/**
 * Same mobile upload act as URL_UPLOAD_VIDEO, with the uploadVideoFace op.
 */
const val URL_UPLOAD_VIDEOFACE = "mobile/index.php?act=upload&op=uploadVideoFace" // 获取直播封面图片

/*关注*/
const val URL_FOLLOW_ANCHOR = "live/index.php?act=api-live&op=followAnchor"
/**
 * Cancelling a follow is a separate op from followAnchor on the same api-live act.
 */
const val URL_FOLLOW_ANCHOR_CANCEL = "live/index.php?act=api-live&op=cancelFollowAnchor"

/*我的商品库*/
const val URL_GET_MY_GOODS_LIB = "live/index.php?act=api-live_member_goods&op=index"
/*添加商品库*/
const val URL_GET_ADD_GOODS_LIST = "live/index.php?act=api-live_member_goods&op=search_goods_common_list"
/*从我的店铺中添加商品*/
const val URL_GET_ADD_GOODS = "live/index.php?act=api-live_member_goods&op=add"
/*删除商品*/
const val URL_GET_DEL_GOODS = "live/index.php?act=api-live_member_goods&op=del"

/*************上课：开始到关闭**********/
//获取直播分类
const val URL_GET_LIVE_TYPE = "live/index.php?act=api-member_live&op=getLiveRoomClass"
//开始直播
const val URL_START_LIVE = "live/index.php?act=api-member_live&op=startLiveRoom"
//获取推流地址
const val URL_CREATE_LIVE = "live/index.php?act=api-member_live&op=createLiveRoom"
//直播过程中获取心跳
const val URL_HEART_BEAT = "live/index.php?act=api-member_live&op=updateHeartBeat"
//上传图片
const val URL_UPLOAD_IMAGE = "live/index.php?act=api-member_live&op=liveUploadImage"
//获取礼物、图片、推荐商家
const val URL_GET_LIVE_ROOM_YGINFO = "live/index.php?act=api-member_live&op=getLiveRoomYgInfo"
//获取送出本场礼物的总价格
const val URL_ROOM_GIFT_TOTAL_PRICE = "live/index.php?act=api-live&op=getRoomGiftTotalPrice"
//关闭直播
const val URL_CLOSE_LIVE = "live/index.php?act=api-member_live&op=closeLiveRoom"

/**********直播观看**********/
//获取直播数据
const val URL_GET_LIVE_ROOM_INFO = "live/index.php?act=api-live&op=getLiveRoomInfo"
//直播间用户列表
const val URL_GET_LIVE_ROOM_USER = "live/index.php?act=api-live&op=getLiveRoomUserList"
//获取直播间标签信息
const val URL_LIVE_ROOM_TAG = "live/index.php?act=api-member_live&op=live_room_tag_list"
//直播间用户信息
const val URL_LIVE_ROOM_MEMBER_LIST = "live/index.php?act=api-live&op=live_room_member_list"
//贡献榜
const val URL_LIVE_ROOM_RANK_LIST = "live/index.php?act=api-live&op=live_room_rank_list"
/**
 * Uses the same act as the full contribution list above, with its own top-3 op.
 */
const val URL_LIVE_ROOM_RANK_TOP_3 = "live/index.php?act=api-live&op=live_room_rank_top_3"
//创建混流
const val URL_CREATE_ROOM_MIX = "live/index.php?act=api-member_live&op=createRoomMix"
//主播关闭混流
const val URL_CLOSE_ROOM_MIX = "live/index.php?act=api-member_live&op=closeRoomMix"
//创建仅录制的混流
const val URL_CREATE_ROOM_MIX_JUST_RECORD = "live/index.php?act=api-member_live&op=createRoomMixJustRecord"
//送礼物
const val URL_GET_LIVE_ROOM_GIFT = "live/index.php?act=api-live&op=getLiveGoods"
//获取礼物列表
const val URL_GET_GIFT_LIST = "live/index.php?act=api-member_live&op=receiveGiftList"
//接收礼物
const val URL_GET_GIFT_LIST_BY_ROOM = "live/index.php?act=api-member_live&op=receive_gift_list_by_room"
//讲解相关
const val URL_LIVE_ROOM_CANCEL_EXPLAIN = "live/index.php?act=api-member_live&op=cancelExplanationGoods"
/**
 * Pairs with URL_LIVE_ROOM_CANCEL_EXPLAIN above; setting and cancelling are separate ops on the
 * api-member_live act.
 */
const val URL_LIVE_ROOM_SET_EXPLAIN = "live/index.php?act=api-member_live&op=settingExplanationGoods"
//购买编剧权 拼拼免费播
const val URL_GET_RELAY_LIVELIST = "live/index.php?act=api-member_live_relay&op=getRelayLiveList"
//收费的直播列表
const val URL_GET_SELL_RELAY_LIST = "live/index.php?act=api-member_live_relay&op=getSellRelayList"
/**
 * Sits beside the sell list on the api-member_live_relay act, which also carries getRelayLiveList
 * and buyRelay.
 */
const val URL_GET_BUY_RELAY_LIST = "live/index.php?act=api-member_live_relay&op=getBuyRelayList"
//回看
const val URL_GET_LIVE_HISTORY = "live/index.php?act=api-member_live&op=getLiveRoomRecordList"
/**
 * Reads a single record through getLiveRecordInfo, while URL_GET_LIVE_HISTORY above lists the
 * records.
 */
const val URL_GET_LIVE_HISTORY_DETAILS = "live/index.php?act=api-member_live&op=getLiveRecordInfo"
//购买编剧支付
const val URL_BUY_RELAY = "live/index.php?act=api-member_live_relay&op=buyRelay"
/**
 * Uses the api-member_payment act, the same act as URL_GET_PAYMENT_LIST.
 */
const val URL_RELAY_ORDER_PD = "live/index.php?act=api-member_payment&op=relay_order_pd"
/**
 * One of three store-link ops on api-member_live, next to applyLinkStore and myLinkStore below.
 */
const val URL_GET_STORE_LIST = "live/index.php?act=api-member_live&op=CanLinkStore"
//我要关联的店铺列表
const val URL_RELATED_STORE_LIST = "live/index.php?act=api-member_live&op=applyLinkStore"
//我的链接店铺列表
const val URL_MY_RELATED_STORE_LIST = "live/index.php?act=api-member_live&op=myLinkStore"
//网课的卡券
const val URL_GOODS_VOUCHER = "live/index.php?act=api-goods&op=goods_voucher"
//课后跳转商城卡券兑换
const val URL_VOUCHER_EXCHANGE_SAVE = "mobile/index.php?act=pointvoucher&op=voucherexchange_save"

/******礼卡*******/
const val URL_GOLD_CASH_DETAIL = "live/index.php?act=api-member_index&op=goldCashDetail"

/***预约**/
//预约
const val URL_OPEN_LIVE_BOOKING = "live/index.php?act=api-member_live&op=open_live_booking"
//取消预约
const val URL_CANCEL_LIVE_BOOKING = "live/index.php?act=api-member_live&op=cancel_live_booking"
