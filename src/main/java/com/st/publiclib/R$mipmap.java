/*
 * Holds integer constants, one per named mipmap image, that other code refers to by name wherever
 * an image resource id is expected. No state is shared and no call order matters: the class is
 * only a namespace of fixed values, and nothing outside it can create an instance.
 */
package com.st.publiclib;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant and copies the value into any class that reads it. If a value here changes, code
 * compiled against the old value keeps using the old number until it is recompiled.
 */
public final class R$mipmap {
    /**
     * The values rise in declaration order, mostly by one per field: amap_car is 2131623936 and
     * amap_end is 2131623937. Code should still use the names and not compute one id from another.
     */
    public static final int amap_car = 2131623936;
    public static final int amap_end = 2131623937;
    public static final int amap_man = 2131623938;
    public static final int amap_start = 2131623939;
    public static final int amap_through = 2131623940;
    public static final int comm_stage_finish_icon = 2131623941;
    public static final int comm_stage_icon = 2131623942;
    public static final int custtexture = 2131623943;
    public static final int dtf_comm_backward_icon = 2131623944;
    public static final int dtf_comm_ocr_close = 2131623945;
    public static final int dtf_comm_ocr_loading = 2131623946;
    public static final int dtf_comm_stage_gray_icon = 2131623947;
    public static final int dtf_face_black_close = 2131623948;
    public static final int dtf_face_nothing = 2131623949;
    public static final int dtf_ocr_black_close = 2131623950;
    public static final int dtf_ocr_close_shark = 2131623951;
    public static final int dtf_ocr_do_take_picture = 2131623952;
    public static final int dtf_ocr_guide_face = 2131623953;
    public static final int dtf_ocr_idcad_back_default = 2131623954;
    public static final int dtf_ocr_idcard_front_default = 2131623955;
    public static final int dtf_ocr_open_shark = 2131623956;
    public static final int dtf_ocr_photo_close = 2131623957;
    public static final int dtf_ocr_photo_rect = 2131623958;
    public static final int dtf_ocr_take_photo_icon = 2131623959;
    public static final int dtf_ocr_take_photo_require = 2131623960;
    public static final int dtf_ocr_take_photo_retry = 2131623961;
    public static final int dtf_toyger_title_bar_cancel = 2131623962;
    public static final int dtf_wish_circle_done = 2131623963;
    /**
     * The sequence is not contiguous here. The previous field is 2131623963 and this one is
     * 2131623967, so a range loop or an offset from dtf_wish_circle_done would not land on
     * ocr_take_photo_confirm.
     */
    public static final int ocr_take_photo_confirm = 2131623967;
    /**
     * The public_ group runs to the end of the class in alphabetical order with consecutive
     * values, from 2131623968 up to 2131624000 for public_zhidian.
     */
    public static final int public_arrows_down_black = 2131623968;
    public static final int public_back_black = 2131623969;
    public static final int public_back_white = 2131623970;
    public static final int public_circle_back_black = 2131623971;
    public static final int public_circle_back_white = 2131623972;
    public static final int public_circle_share_black = 2131623973;
    public static final int public_circle_share_white = 2131623974;
    public static final int public_circle_weishoucang_black = 2131623975;
    public static final int public_circle_weishoucang_white = 2131623976;
    public static final int public_circle_yishoucang_black = 2131623977;
    public static final int public_circle_yishoucang_white = 2131623978;
    public static final int public_close_black = 2131623979;
    public static final int public_edittext_clear = 2131623980;
    public static final int public_end = 2131623981;
    public static final int public_ic_black_kefu = 2131623982;
    public static final int public_ic_black_location = 2131623983;
    public static final int public_ic_black_search = 2131623984;
    public static final int public_ic_more_bg = 2131623985;
    public static final int public_ic_more_nomal_bg = 2131623986;
    public static final int public_ic_white_kefu = 2131623987;
    public static final int public_ic_white_location = 2131623988;
    public static final int public_lxkf = 2131623989;
    public static final int public_record_sanjiao_down = 2131623990;
    public static final int public_sex_women = 2131623991;
    public static final int public_share_black = 2131623992;
    public static final int public_share_white = 2131623993;
    public static final int public_start = 2131623994;
    public static final int public_weiguanzhu_black = 2131623995;
    public static final int public_weiguanzhu_white = 2131623996;
    public static final int public_weishoucang = 2131623997;
    public static final int public_yiguanzhu_white = 2131623998;
    public static final int public_yishoucang = 2131623999;
    public static final int public_zhidian = 2131624000;

    /**
     * The private constructor leaves the class with no constructor that other classes can call, so
     * its members are reached only through the class name, as in R$mipmap.public_back_black.
     */
    private R$mipmap() {
    }
}
