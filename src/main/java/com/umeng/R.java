package com.umeng;

public final class R
{
    private R() {
    }
    
    public static final class drawable
    {
        public static final int umeng_socialize_back_icon = 2131231533;
        public static final int umeng_socialize_btn_bg = 2131231534;
        public static final int umeng_socialize_copy = 2131231535;
        public static final int umeng_socialize_copyurl = 2131231536;
        public static final int umeng_socialize_delete = 2131231537;
        public static final int umeng_socialize_edit_bg = 2131231538;
        public static final int umeng_socialize_menu_default = 2131231540;
        public static final int umeng_socialize_more = 2131231541;
        public static final int umeng_socialize_share_music = 2131231542;
        public static final int umeng_socialize_share_video = 2131231543;
        public static final int umeng_socialize_share_web = 2131231544;
        
        private drawable() {
        }
    }
    
    public static final class id
    {
        public static final int progress_bar_parent = 2131297245;
        public static final int root = 2131297293;
        public static final int socialize_image_view = 2131297392;
        public static final int socialize_text_view = 2131297393;
        public static final int umeng_back = 2131297741;
        public static final int umeng_del = 2131297742;
        public static final int umeng_image_edge = 2131297743;
        public static final int umeng_share_btn = 2131297744;
        public static final int umeng_share_icon = 2131297745;
        public static final int umeng_socialize_follow = 2131297746;
        public static final int umeng_socialize_follow_check = 2131297747;
        public static final int umeng_socialize_share_bottom_area = 2131297748;
        public static final int umeng_socialize_share_edittext = 2131297749;
        public static final int umeng_socialize_share_titlebar = 2131297750;
        public static final int umeng_socialize_share_word_num = 2131297751;
        public static final int umeng_socialize_titlebar = 2131297752;
        public static final int umeng_title = 2131297753;
        public static final int umeng_web_title = 2131297754;
        public static final int webView = 2131297821;
        
        private id() {
        }
    }
    
    public static final class layout
    {
        public static final int socialize_share_menu_item = 2131493271;
        public static final int umeng_socialize_oauth_dialog = 2131493301;
        public static final int umeng_socialize_share = 2131493302;
        
        private layout() {
        }
    }
    
    public static final class string
    {
        public static final int app_name = 2131820631;
        public static final int umeng_socialize_sharetodouban = 2131821641;
        public static final int umeng_socialize_sharetolinkin = 2131821642;
        public static final int umeng_socialize_sharetorenren = 2131821643;
        public static final int umeng_socialize_sharetosina = 2131821644;
        public static final int umeng_socialize_sharetotencent = 2131821645;
        public static final int umeng_socialize_sharetotwitter = 2131821646;
        
        private string() {
        }
    }
    
    public static final class style
    {
        public static final int Theme_UMDefault = 2131886595;
        public static final int umeng_socialize_popup_dialog = 2131886876;
        
        private style() {
        }
    }
}
