/*
 * Models a single-video detail response. The same envelope of message and error_code wraps datas,
 * which holds the video's info and the is_pre and is_next flags. InfoDTO keeps goods_num,
 * likes_num and comment_num as Strings, so they must be parsed before any arithmetic. is_like and
 * is_follow are Integers (0 in the sample), and tag is a list of Strings that mirrors the JSON
 * array.
 */
package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * @description MiniVideoInfoDataBean
 */

public class MiniVideoInfoDataBean {

    /**
     * datas : {"info":{"id":"12","member_id":"12","title":"上海市数据接口","content":"上海市数据接口","tag":["上海","浦东","北外滩"],"goods_num":"0","likes_num":"0","comment_num":"0","is_like":0,"is_follow":0,"member_name":"会员2","member_avatar":"","file_name":"20211011174427c740eb_1.jpg"},"is_pre":false,"is_next":false}
     * message : 成功!%CSD[]
     * error_code : 200
     */

    public DatasDTO datas;
    public String message;
    /**
     * This is a boxed Integer, so it is null when unset, and auto-unboxing it then throws
     * NullPointerException.
     */
    public Integer error_code;

    public static class DatasDTO {
        /**
         * info : {"id":"12","member_id":"12","title":"上海市数据接口","content":"上海市数据接口","tag":["上海","浦东","北外滩"],"goods_num":"0","likes_num":"0","comment_num":"0","is_like":0,"is_follow":0,"member_name":"会员2","member_avatar":"","file_name":"20211011174427c740eb_1.jpg"}
         * is_pre : false
         * is_next : false
         */

        public InfoDTO info;
        /**
         * Both flags are boxed Booleans, so they can be null as well as true or false;
         * VideoInfoBean uses primitive booleans for the same names.
         */
        public Boolean is_pre;
        public Boolean is_next;

        public static class InfoDTO {
            /**
             * id : 12
             * member_id : 12
             * title : 上海市数据接口
             * content : 上海市数据接口
             * tag : ["上海","浦东","北外滩"]
             * goods_num : 0
             * likes_num : 0
             * comment_num : 0
             * is_like : 0
             * is_follow : 0
             * member_name : 会员2
             * member_avatar :
             * file_name : 20211011174427c740eb_1.jpg
             */

            public String id;
            public String member_id;
            public String title;
            public String content;
            public String goods_num;
            public String likes_num;
            public String comment_num;
            /**
             * Integer flags, 0 or 1 in the sample, rather than booleans.
             */
            public Integer is_like;
            public Integer is_follow;
            public String member_name;
            public String member_avatar;
            public String file_name;
            /**
             * The sample response has no video_url; only file_name appears there.
             */
            public String video_url;
            public List<String> tag;
        }
    }
}
