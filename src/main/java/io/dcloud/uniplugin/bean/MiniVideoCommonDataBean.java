/*
 * Models a paged list response. An envelope holds message, a numeric error_code and datas, and
 * datas holds a list of entries plus a paging block. Each nested static class has public fields
 * named exactly like the response keys in the sample comments, so the class nesting must follow
 * the response structure. Entry fields are Strings even where the values are numbers, such as
 * likes_num and add_time; is_like is the only Integer.
 */
package io.dcloud.uniplugin.bean;

import java.util.List;

/**
 * @description MiniVideoCommonDataBean
 */

public class MiniVideoCommonDataBean {

    /**
     * datas : {"list":[],"paged":{"curpage":1,"page_total":0,"hasmore":false}}
     * message : 成功!%CSD[]
     * error_code : 200
     */

    public DatasDTO datas;
    public String message;
    /**
     * This is a boxed Integer, so it stays null if nothing sets it, and unboxing it then throws
     * NullPointerException.
     */
    public Integer error_code;

    public static class DatasDTO {
        /**
         * list : []
         * paged : {"curpage":1,"page_total":0,"hasmore":false}
         */

        public List<ListDTO> list;
        /**
         * In the sample, page_total is 0 and hasmore is false when the list is empty.
         */
        public PagedDTO paged;

        public static class ListDTO {
            /**
             * id : 20
             * video_record_id : 5
             * member_id : 12
             * add_time : 1633919834
             * add_time_desc : 1天前
             * likes_num : 15625
             * content : 哎哟
             * is_like : 1
             * member_name : 会员2
             * member_avatar :
             */

            public String id;
            public String video_record_id;
            public String member_id;
            public String add_time;
            public String add_time_desc;
            public String likes_num;
            public String content;
            /**
             * A numeric flag (1 in the sample) rather than a boolean.
             */
            public Integer is_like;
            public String member_name;
            public String member_avatar;
            public String quote_comment_id;
        }

        public static class PagedDTO {
            /**
             * curpage : 1
             * page_total : 0
             * hasmore : false
             */

            public Integer curpage;
            public Integer page_total;
            /**
             * Boxed like the other paging fields, so a missing value is null rather than false.
             */
            public Boolean hasmore;
        }
    }
}
