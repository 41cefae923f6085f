package com.selberix.xdel.sharesdk;

public final class R {

    public static final class anim {

        public static final int anim_popup_enter = 0x7f05000b;
        public static final int anim_popup_exit = 0x7f05000c;
    }

    public static final class drawable {

        public static final int ssdk_auth_title_back = 0x7f020109;
        public static final int ssdk_back_arr = 0x7f02010a;

        public static final int ssdk_logo = 0x7f02010b;
        public static final int ssdk_oks_classic_alipay = 0x7f02010c;
        public static final int ssdk_oks_classic_alipaymoments = 0x7f02010d;
        public static final int ssdk_oks_classic_bluetooth = 0x7f02010e;
        public static final int ssdk_oks_classic_check_checked = 0x7f02010f;
        public static final int ssdk_oks_classic_check_default = 0x7f020110;
        public static final int ssdk_oks_classic_douban = 0x7f020111;
        public static final int ssdk_oks_classic_dropbox = 0x7f020112;
        public static final int ssdk_oks_classic_email = 0x7f020113;
        public static final int ssdk_oks_classic_evernote = 0x7f020114;
        public static final int ssdk_oks_classic_facebook = 0x7f020115;
        public static final int ssdk_oks_classic_facebookmessenger = 0x7f020116;
        public static final int ssdk_oks_classic_flickr = 0x7f020117;
        public static final int ssdk_oks_classic_foursquare = 0x7f020118;
        public static final int ssdk_oks_classic_googleplus = 0x7f020119;
        public static final int ssdk_oks_classic_instagram = 0x7f02011a;
        public static final int ssdk_oks_classic_instapaper = 0x7f02011b;
        public static final int ssdk_oks_classic_kaixin = 0x7f02011c;
        public static final int ssdk_oks_classic_kakaostory = 0x7f02011d;
        public static final int ssdk_oks_classic_kakaotalk = 0x7f02011e;
        public static final int ssdk_oks_classic_laiwang = 0x7f02011f;
        public static final int ssdk_oks_classic_laiwangmoments = 0x7f020120;
        public static final int ssdk_oks_classic_line = 0x7f020121;
        public static final int ssdk_oks_classic_linkedin = 0x7f020122;
        public static final int ssdk_oks_classic_mingdao = 0x7f020123;
        public static final int ssdk_oks_classic_pinterest = 0x7f020124;
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f020125;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f020145;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020146;
        public static final int ssdk_oks_classic_pocket = 0x7f020126;
        public static final int ssdk_oks_classic_progressbar = 0x7f020127;
        public static final int ssdk_oks_classic_qq = 0x7f020128;
        public static final int ssdk_oks_classic_qzone = 0x7f020129;
        public static final int ssdk_oks_classic_renren = 0x7f02012a;
        public static final int ssdk_oks_classic_shortmessage = 0x7f02012b;
        public static final int ssdk_oks_classic_sinaweibo = 0x7f02012c;
        public static final int ssdk_oks_classic_tencentweibo = 0x7f02012d;
        public static final int ssdk_oks_classic_tumblr = 0x7f02012e;
        public static final int ssdk_oks_classic_twitter = 0x7f02012f;
        public static final int ssdk_oks_classic_vkontakte = 0x7f020130;
        public static final int ssdk_oks_classic_wechat = 0x7f020131;
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f020132;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f020133;
        public static final int ssdk_oks_classic_whatsapp = 0x7f020134;
        public static final int ssdk_oks_classic_yixin = 0x7f020135;
        public static final int ssdk_oks_classic_yixinmoments = 0x7f020136;
        public static final int ssdk_oks_classic_youdao = 0x7f020137;
        public static final int ssdk_oks_ptr_ptr = 0x7f020138;
        public static final int ssdk_title_div = 0x7f020139;
    }

    public static final class id {

        public static final int ll_parent = 0x7f0e01ea;
        public static final int tv_qq = 0x7f0e02fc;
        public static final int tv_qq_zone = 0x7f0e02fd;
        public static final int tv_wechat = 0x7f0e02fb;
        public static final int tv_weibo = 0x7f0e02fa;
    }

    public static final class layout {

        public static final int layout_popup_share = 0x7f0400bd;
    }

    public static final class string {

        public static final int app_name = 0x7f07008c;
        public static final int image_format_wrong = 0x7f07016e;
        public static final int image_too_large = 0x7f07016f;
        public static final int repeat_content = 0x7f07023b;
        public static final int ssdk_alipay = 0x7f07001f;
        public static final int ssdk_alipay_client_inavailable = 0x7f070020;
        public static final int ssdk_alipaymoments = 0x7f070021;
        public static final int ssdk_bluetooth = 0x7f070022;
        public static final int ssdk_douban = 0x7f070023;
        public static final int ssdk_dropbox = 0x7f070024;
        public static final int ssdk_email = 0x7f070025;
        public static final int ssdk_evernote = 0x7f070026;
        public static final int ssdk_facebook = 0x7f070027;
        public static final int ssdk_facebookmessenger = 0x7f070028;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f070029;
        public static final int ssdk_flickr = 0x7f07002a;
        public static final int ssdk_foursquare = 0x7f07002b;
        public static final int ssdk_google_plus_client_inavailable = 0x7f07002c;
        public static final int ssdk_googleplus = 0x7f07002d;
        public static final int ssdk_instagram = 0x7f07002e;
        public static final int ssdk_instagram_client_inavailable = 0x7f07002f;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f070030;
        public static final int ssdk_instapager_login_html = 0x7f070260;
        public static final int ssdk_instapaper = 0x7f070031;
        public static final int ssdk_instapaper_email = 0x7f070032;
        public static final int ssdk_instapaper_login = 0x7f070033;
        public static final int ssdk_instapaper_logining = 0x7f070034;
        public static final int ssdk_instapaper_pwd = 0x7f070035;
        public static final int ssdk_kaixin = 0x7f070036;
        public static final int ssdk_kakaostory = 0x7f070037;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f070038;
        public static final int ssdk_kakaotalk = 0x7f070039;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f07003a;
        public static final int ssdk_laiwang = 0x7f07003b;
        public static final int ssdk_laiwang_client_inavailable = 0x7f07003c;
        public static final int ssdk_laiwangmoments = 0x7f07003d;
        public static final int ssdk_line = 0x7f07003e;
        public static final int ssdk_line_client_inavailable = 0x7f07003f;
        public static final int ssdk_linkedin = 0x7f070040;
        public static final int ssdk_mingdao = 0x7f070041;
        public static final int ssdk_mingdao_share_content = 0x7f070042;
        public static final int ssdk_neteasemicroblog = 0x7f070043;
        public static final int ssdk_oks_cancel = 0x7f070044;
        public static final int ssdk_oks_confirm = 0x7f070045;
        public static final int ssdk_oks_contacts = 0x7f070046;
        public static final int ssdk_oks_multi_share = 0x7f070047;
        public static final int ssdk_oks_pull_to_refresh = 0x7f070048;
        public static final int ssdk_oks_refreshing = 0x7f070049;
        public static final int ssdk_oks_release_to_refresh = 0x7f07004a;
        public static final int ssdk_oks_share = 0x7f07004b;
        public static final int ssdk_oks_share_canceled = 0x7f07004c;
        public static final int ssdk_oks_share_completed = 0x7f07004d;
        public static final int ssdk_oks_share_failed = 0x7f07004e;
        public static final int ssdk_oks_sharing = 0x7f07004f;
        public static final int ssdk_pinterest = 0x7f070050;
        public static final int ssdk_pinterest_client_inavailable = 0x7f070051;
        public static final int ssdk_plurk = 0x7f070052;
        public static final int ssdk_pocket = 0x7f070053;
        public static final int ssdk_qq = 0x7f070054;
        public static final int ssdk_qq_client_inavailable = 0x7f070055;
        public static final int ssdk_qzone = 0x7f070056;
        public static final int ssdk_renren = 0x7f070057;
        public static final int ssdk_share_to_facebook = 0x7f070058;
        public static final int ssdk_share_to_googleplus = 0x7f070059;
        public static final int ssdk_share_to_mingdao = 0x7f07005a;
        public static final int ssdk_share_to_qq = 0x7f07005b;
        public static final int ssdk_share_to_qzone = 0x7f07005c;
        public static final int ssdk_share_to_qzone_default = 0x7f07005d;
        public static final int ssdk_shortmessage = 0x7f07005e;
        public static final int ssdk_sinaweibo = 0x7f07005f;
        public static final int ssdk_sohumicroblog = 0x7f070060;
        public static final int ssdk_sohusuishenkan = 0x7f070061;
        public static final int ssdk_tencentweibo = 0x7f070062;
        public static final int ssdk_tumblr = 0x7f070063;
        public static final int ssdk_twitter = 0x7f070064;
        public static final int ssdk_use_login_button = 0x7f070065;
        public static final int ssdk_vkontakte = 0x7f070066;
        public static final int ssdk_website = 0x7f070067;
        public static final int ssdk_wechat = 0x7f070068;
        public static final int ssdk_wechat_client_inavailable = 0x7f070069;
        public static final int ssdk_wechatfavorite = 0x7f07006a;
        public static final int ssdk_wechatmoments = 0x7f07006b;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f07006c;
        public static final int ssdk_weibo_upload_content = 0x7f07006d;
        public static final int ssdk_whatsapp = 0x7f07006e;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f07006f;
        public static final int ssdk_yixin = 0x7f070070;
        public static final int ssdk_yixin_client_inavailable = 0x7f070071;
        public static final int ssdk_yixinmoments = 0x7f070072;
        public static final int ssdk_youdao = 0x7f070073;
        public static final int too_many = 0x7f07028b;
        public static final int too_many_content = 0x7f07028c;
    }

    public static final class style {

        public static final int PopupAnim = 0x7f0a00c5;
    }
}
