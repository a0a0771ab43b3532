package com.ixvaria.ebangunion;

public final class R {
    public static final class anim {
        public static final int dialog_enter_anim=0x7f040000;
        public static final int dialog_exit_anim=0x7f040001;
        public static final int progress_rotate_anim=0x7f040002;
        public static final int slide_in_from_bottom=0x7f040003;
        public static final int slide_in_from_top=0x7f040004;
        public static final int slide_out_to_bottom=0x7f040005;
        public static final int slide_out_to_top=0x7f040006;
        public static final int zoomin=0x7f040007;
        public static final int zoomout=0x7f040008;
    }
    public static final class attr {
        public static final int barColor=0x7f010016;
        public static final int barLength=0x7f01001e;
        public static final int barWidth=0x7f01001d;
        public static final int border_inside_color=0x7f010022;
        public static final int border_outside_color=0x7f010023;
        public static final int border_thickness=0x7f010021;
        public static final int circleColor=0x7f01001b;
        public static final int contourColor=0x7f01001f;
        public static final int contourSize=0x7f010020;
        public static final int delayMillis=0x7f01001a;
        public static final int ptrAdapterViewBackground=0x7f010010;
        public static final int ptrAnimationStyle=0x7f01000c;
        public static final int ptrDrawable=0x7f010006;
        public static final int ptrDrawableBottom=0x7f010012;
        public static final int ptrDrawableEnd=0x7f010008;
        public static final int ptrDrawableStart=0x7f010007;
        public static final int ptrDrawableTop=0x7f010011;
        public static final int ptrHeaderBackground=0x7f010001;
        public static final int ptrHeaderSubTextColor=0x7f010003;
        public static final int ptrHeaderTextAppearance=0x7f01000a;
        public static final int ptrHeaderTextColor=0x7f010002;
        public static final int ptrListViewExtrasEnabled=0x7f01000e;
        public static final int ptrMode=0x7f010004;
        public static final int ptrOverScroll=0x7f010009;
        public static final int ptrRefreshableViewBackground=0x7f010000;
        public static final int ptrRotateDrawableWhilePulling=0x7f01000f;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f01000d;
        public static final int ptrShowIndicator=0x7f010005;
        public static final int ptrSubHeaderTextAppearance=0x7f01000b;
        public static final int radius=0x7f01001c;
        public static final int rimColor=0x7f010017;
        public static final int rimWidth=0x7f010018;
        public static final int spinSpeed=0x7f010019;
        public static final int text=0x7f010013;
        public static final int textColor=0x7f010014;
        public static final int textSize=0x7f010015;
    }
    public static final class color {
        public static final int black=0x7f09001f;
        public static final int body_bg=0x7f090001;
        public static final int font_blue=0x7f09000b;
        public static final int font_gray=0x7f09000e;
        public static final int font_negative=0x7f090010;
        public static final int font_orange=0x7f09000d;
        public static final int font_positive=0x7f09000f;
        public static final int font_red=0x7f09000c;
        public static final int holo_blue_bright=0x7f090007;
        public static final int holo_green_light=0x7f090008;
        public static final int holo_orange_light=0x7f090009;
        public static final int holo_red_light=0x7f09000a;
        public static final int home_bg=0x7f090005;
        public static final int hot_blue=0x7f090004;
        public static final int listview_apply_brief=0x7f090019;
        public static final int listview_apply_desc=0x7f090018;
        public static final int listview_apply_name=0x7f090017;
        public static final int listview_empty=0x7f09001a;
        public static final int listview_handle_blue=0x7f090014;
        public static final int listview_handle_red=0x7f090015;
        public static final int listview_handle_yellow=0x7f090016;
        public static final int login_bg=0x7f090021;
        public static final int login_btn=0x7f09001e;
        public static final int main_bg=0x7f090024;
        public static final int menu_bg=0x7f090011;
        public static final int menu_normal=0x7f090012;
        public static final int menu_selected=0x7f090013;
        public static final int orange=0x7f090026;
        public static final int place_blue=0x7f090002;
        public static final int possible_result_points=0x7f09001d;
        public static final int province_line_border=0x7f090027;
        public static final int province_line_border1=0x7f090028;
        public static final int red=0x7f090003;
        public static final int result_view=0x7f09001c;
        public static final int stroke=0x7f090025;
        public static final int stroke_fill=0x7f090022;
        public static final int times_bg=0x7f090023;
        public static final int title_blue=0x7f090000;
        public static final int view_line=0x7f090006;
        public static final int viewfinder_mask=0x7f09001b;
        public static final int white=0x7f090020;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060005;
        public static final int activity_vertical_margin=0x7f060006;
        public static final int finish_hint=0x7f060007;
        public static final int header_footer_left_right_padding=0x7f060003;
        public static final int header_footer_top_bottom_padding=0x7f060004;
        public static final int indicator_corner_radius=0x7f060001;
        public static final int indicator_internal_padding=0x7f060002;
        public static final int indicator_right_padding=0x7f060000;
    }
    public static final class drawable {
        public static final int accept=0x7f020000;
        public static final int ad_image=0x7f020001;
        public static final int add_edit_background=0x7f020002;
        public static final int adding=0x7f020003;
        public static final int adding_bg=0x7f020004;
        public static final int addpart_btn=0x7f020005;
        public static final int allorder=0x7f020006;
        public static final int arrow_down=0x7f020007;
        public static final int arrow_up=0x7f020008;
        public static final int bg_transparent=0x7f020009;
        public static final int body_repeat=0x7f02000a;
        public static final int body_repeat_drawable=0x7f02000b;
        public static final int btn_style=0x7f02000c;
        public static final int button_delete_drawable=0x7f02000d;
        public static final int button_no_background=0x7f02000e;
        public static final int camera=0x7f02000f;
        public static final int camera_style=0x7f020010;
        public static final int camera_take_picture=0x7f020011;
        public static final int check_left_btn=0x7f020012;
        public static final int check_right_btn=0x7f020013;
        public static final int checkbox_drawable=0x7f020014;
        public static final int checkbox_selected=0x7f020015;
        public static final int checkbox_selected_pressed=0x7f020016;
        public static final int checkbox_unselected=0x7f020017;
        public static final int checkbox_unselected_pressed=0x7f020018;
        public static final int complete=0x7f020019;
        public static final int default_ptr_flip=0x7f02001a;
        public static final int default_ptr_rotate=0x7f02001b;
        public static final int des1=0x7f02001c;
        public static final int des2=0x7f02001d;
        public static final int des3=0x7f02001e;
        public static final int des4=0x7f02001f;
        public static final int des41=0x7f020020;
        public static final int des5=0x7f020021;
        public static final int des6=0x7f020022;
        public static final int des7=0x7f020023;
        public static final int dialog_bg_drawable=0x7f020024;
        public static final int dialog_bg_new=0x7f020025;
        public static final int dialog_whitebutton_bottom=0x7f020026;
        public static final int down=0x7f020027;
        public static final int empty=0x7f020028;
        public static final int error_tip_bar_bg=0x7f020029;
        public static final int error_tip_redirect=0x7f02002a;
        public static final int fan=0x7f02002b;
        public static final int fans=0x7f02002c;
        public static final int finance=0x7f02002d;
        public static final int home=0x7f02002e;
        public static final int home_button_drawable=0x7f02002f;
        public static final int horizontal_dotted_line=0x7f020030;
        public static final int horizontal_line=0x7f020031;
        public static final int horizontal_menu_line=0x7f020032;
        public static final int ic_launcher=0x7f020033;
        public static final int icon_back=0x7f020034;
        public static final int icon_badge=0x7f020035;
        public static final int icon_delete_focused=0x7f020036;
        public static final int icon_delete_normal=0x7f020037;
        public static final int icon_discuss=0x7f020038;
        public static final int icon_error=0x7f020039;
        public static final int icon_hot_prompt=0x7f02003a;
        public static final int icon_logo=0x7f02003b;
        public static final int icon_logo_default=0x7f02003c;
        public static final int icon_menu_normal=0x7f02003d;
        public static final int icon_menu_selected=0x7f02003e;
        public static final int icon_more=0x7f02003f;
        public static final int icon_phone=0x7f020040;
        public static final int icon_right=0x7f020041;
        public static final int icon_selected=0x7f020042;
        public static final int icon_self=0x7f020043;
        public static final int icon_support=0x7f020044;
        public static final int icon_title_bar_bg=0x7f020045;
        public static final int icon_ycb=0x7f020046;
        public static final int image_default=0x7f020047;
        public static final int image_icon_noselected=0x7f020048;
        public static final int image_icon_selected=0x7f020049;
        public static final int img_addparts=0x7f02004a;
        public static final int img_applyprice=0x7f02004b;
        public static final int img_bound=0x7f02004c;
        public static final int img_info=0x7f02004d;
        public static final int img_logistics=0x7f02004e;
        public static final int img_myrealinfo=0x7f02004f;
        public static final int img_mysecurity=0x7f020050;
        public static final int img_order_style=0x7f020051;
        public static final int img_quit_style=0x7f020052;
        public static final int indicator_arrow=0x7f020053;
        public static final int indicator_bg_bottom=0x7f020054;
        public static final int indicator_bg_top=0x7f020055;
        public static final int item_clean=0x7f020056;
        public static final int kongjian=0x7f020057;
        public static final int left_btn=0x7f020058;
        public static final int left_btn_select=0x7f020059;
        public static final int like_index=0x7f02005a;
        public static final int location=0x7f02005b;
        public static final int login_down=0x7f02005c;
        public static final int login_img=0x7f02005d;
        public static final int login_middle=0x7f02005e;
        public static final int login_title=0x7f02005f;
        public static final int login_up=0x7f020060;
        public static final int main_top=0x7f020061;
        public static final int me=0x7f020062;
        public static final int meitem_style=0x7f020063;
        public static final int menu_drawable=0x7f020064;
        public static final int mercenary=0x7f020065;
        public static final int minus=0x7f020066;
        public static final int mycard=0x7f020067;
        public static final int myhead_style=0x7f020068;
        public static final int myorder=0x7f020069;
        public static final int notice=0x7f02006a;
        public static final int order=0x7f02006b;
        public static final int orders=0x7f02006c;
        public static final int other_spinnerbg=0x7f02006d;
        public static final int other_time=0x7f02006e;
        public static final int othertime_background=0x7f02006f;
        public static final int pager_indicator=0x7f020070;
        public static final int pager_indicator_focused=0x7f020071;
        public static final int phone=0x7f020072;
        public static final int plus=0x7f020073;
        public static final int popular=0x7f020074;
        public static final int progress_rotate=0x7f020075;
        public static final int pyq=0x7f020076;
        public static final int quit=0x7f020077;
        public static final int quit_edittext_style=0x7f020078;
        public static final int quit_service=0x7f020079;
        public static final int radio_tabtxt_color=0x7f02007a;
        public static final int radio_txt_color=0x7f02007b;
        public static final int radio_type_color=0x7f02007c;
        public static final int radiobtn_selected=0x7f02007d;
        public static final int register_background=0x7f02007e;
        public static final int register_edtbg=0x7f02007f;
        public static final int repair_bg=0x7f020080;
        public static final int repair_line=0x7f020081;
        public static final int reply_custom_message_edit_background=0x7f020082;
        public static final int reply_noedit_background=0x7f020083;
        public static final int reservation_focusnumber_txt=0x7f020084;
        public static final int reservation_number_txt=0x7f020085;
        public static final int right_btn=0x7f020086;
        public static final int right_btn_select=0x7f020087;
        public static final int search_bg=0x7f020088;
        public static final int service_mode=0x7f020089;
        public static final int spacing1=0x7f02008a;
        public static final int spacing2=0x7f02008b;
        public static final int storeitem_focus=0x7f02008c;
        public static final int storeitem_nofocus=0x7f02008d;
        public static final int tab_show_drawable=0x7f02008e;
        public static final int tab_show_normal=0x7f02008f;
        public static final int tab_show_selected=0x7f020090;
        public static final int take_away=0x7f020091;
        public static final int task=0x7f020092;
        public static final int telephone=0x7f020093;
        public static final int text_badge_drawable=0x7f020094;
        public static final int text_selected_drawable=0x7f020095;
        public static final int textview_style=0x7f020096;
        public static final int times=0x7f020097;
        public static final int toast=0x7f020098;
        public static final int toast_error=0x7f020099;
        public static final int toast_success=0x7f02009a;
        public static final int toright=0x7f02009b;
        public static final int typefocus=0x7f02009c;
        public static final int ui_qrcode_line=0x7f02009d;
        public static final int umeng_common_gradient_green=0x7f02009e;
        public static final int umeng_common_gradient_orange=0x7f02009f;
        public static final int umeng_common_gradient_red=0x7f0200a0;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200a1;
        public static final int umeng_update_btn_check_off_holo_light=0x7f0200a2;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200a3;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200a4;
        public static final int umeng_update_btn_check_on_holo_light=0x7f0200a5;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200a6;
        public static final int umeng_update_button_cancel_bg_focused=0x7f0200a7;
        public static final int umeng_update_button_cancel_bg_normal=0x7f0200a8;
        public static final int umeng_update_button_cancel_bg_selector=0x7f0200a9;
        public static final int umeng_update_button_cancel_bg_tap=0x7f0200aa;
        public static final int umeng_update_button_check_selector=0x7f0200ab;
        public static final int umeng_update_button_close_bg_selector=0x7f0200ac;
        public static final int umeng_update_button_ok_bg_focused=0x7f0200ad;
        public static final int umeng_update_button_ok_bg_normal=0x7f0200ae;
        public static final int umeng_update_button_ok_bg_selector=0x7f0200af;
        public static final int umeng_update_button_ok_bg_tap=0x7f0200b0;
        public static final int umeng_update_close_bg_normal=0x7f0200b1;
        public static final int umeng_update_close_bg_tap=0x7f0200b2;
        public static final int umeng_update_dialog_bg=0x7f0200b3;
        public static final int umeng_update_title_bg=0x7f0200b4;
        public static final int umeng_update_wifi_disable=0x7f0200b5;
        public static final int verification_txt=0x7f0200b6;
        public static final int weibo=0x7f0200b7;
        public static final int weixin=0x7f0200b8;
        public static final int wheel_bg=0x7f0200b9;
        public static final int wheel_val=0x7f0200ba;
        public static final int work_order=0x7f0200bb;
        public static final int zx=0x7f0200bc;
    }
    public static final class id {
        public static final int Ifread=0x7f070132;
        public static final int QQ=0x7f070177;
        public static final int account_bankname=0x7f070047;
        public static final int account_name=0x7f07001e;
        public static final int account_number=0x7f070048;
        public static final int account_phone=0x7f070020;
        public static final int action_settings=0x7f07026d;
        public static final int actual_price=0x7f070082;
        public static final int add_areas=0x7f0700e8;
        public static final int add_layout=0x7f0700df;
        public static final int add_orderstatus=0x7f0700d9;
        public static final int add_price=0x7f0700ab;
        public static final int add_services=0x7f0700ee;
        public static final int addhead_txt=0x7f070116;
        public static final int adding=0x7f0700e0;
        public static final int addpart_layout=0x7f070029;
        public static final int addparts_layout=0x7f070038;
        public static final int addpic_txt=0x7f070110;
        public static final int addprice_layout=0x7f0701fd;
        public static final int address=0x7f0701e2;
        public static final int addsub_view=0x7f07002c;
        public static final int addtext=0x7f07014d;
        public static final int allorder_number=0x7f0701cf;
        public static final int apply_parts=0x7f07003c;
        public static final int applystatus_info=0x7f07004c;
        public static final int atm=0x7f0701d4;
        public static final int auto_focus=0x7f070003;
        public static final int back_addrsss=0x7f070055;
        public static final int back_info=0x7f070053;
        public static final int back_layout=0x7f070051;
        public static final int back_name=0x7f070057;
        public static final int back_phone=0x7f070056;
        public static final int bankBrand=0x7f070046;
        public static final int bank_account=0x7f07001f;
        public static final int bank_name=0x7f07001b;
        public static final int bao_price=0x7f07006e;
        public static final int bond=0x7f0701d0;
        public static final int bond_price=0x7f0701d1;
        public static final int both=0x7f07000f;
        public static final int bottom_layout=0x7f070202;
        public static final int bottom_layout2=0x7f070207;
        public static final int btn_QRcode=0x7f07026e;
        public static final int btn_accept=0x7f0701c0;
        public static final int btn_confirm=0x7f0700b6;
        public static final int btn_confirmPay=0x7f070199;
        public static final int btn_findpwd=0x7f0700a2;
        public static final int btn_pay=0x7f070141;
        public static final int btn_quit=0x7f0701bf;
        public static final int btn_real=0x7f070130;
        public static final int btn_register=0x7f0700fa;
        public static final int btn_share=0x7f0701ed;
        public static final int buy_phone=0x7f070165;
        public static final int buy_tel=0x7f070164;
        public static final int calling_layout=0x7f0700a4;
        public static final int category_name=0x7f070071;
        public static final int cb1=0x7f0700f3;
        public static final int cb2=0x7f0700f4;
        public static final int cb3=0x7f0700f5;
        public static final int cb4=0x7f0700f6;
        public static final int cb5=0x7f0700f7;
        public static final int cb6=0x7f0700f8;
        public static final int cb7=0x7f0700f9;
        public static final int change_fans=0x7f0701c7;
        public static final int changefans=0x7f0701c8;
        public static final int chatting=0x7f070217;
        public static final int checkBox=0x7f070229;
        public static final int choice_layout=0x7f070228;
        public static final int choose_area=0x7f0700e5;
        public static final int choose_bank=0x7f07016e;
        public static final int choose_cancel=0x7f070166;
        public static final int choose_city=0x7f07001a;
        public static final int choose_date=0x7f070168;
        public static final int choose_hour=0x7f070169;
        public static final int choose_partstype=0x7f070026;
        public static final int choose_person=0x7f07003d;
        public static final int choose_province=0x7f070019;
        public static final int choose_submit=0x7f070167;
        public static final int chronometer=0x7f0701be;
        public static final int city_name=0x7f070045;
        public static final int clean_layout=0x7f070152;
        public static final int cleanservice_layout=0x7f070153;
        public static final int comfirm_apply=0x7f07004b;
        public static final int comfirm_quit=0x7f070104;
        public static final int commom_layout=0x7f0700a5;
        public static final int commomnew_layout=0x7f0700a6;
        public static final int company=0x7f07010d;
        public static final int confirmMobile_view=0x7f07009c;
        public static final int confirm_add=0x7f070273;
        public static final int confirm_addpart=0x7f070025;
        public static final int confirm_applyparts=0x7f070044;
        public static final int confirm_bound=0x7f070023;
        public static final int confirm_complete=0x7f0700b3;
        public static final int confirm_delay=0x7f070098;
        public static final int confirm_order=0x7f070097;
        public static final int confirm_orderstatus=0x7f0700db;
        public static final int confirm_othertime=0x7f0700e2;
        public static final int confirm_quit=0x7f070099;
        public static final int contact_address=0x7f0701e1;
        public static final int content=0x7f070230;
        public static final int coupon_price=0x7f070081;
        public static final int custom_edittext=0x7f0700b1;
        public static final int decode=0x7f070004;
        public static final int decode_failed=0x7f070005;
        public static final int decode_succeeded=0x7f070006;
        public static final int delete_item=0x7f07014c;
        public static final int describe_layout=0x7f0700b7;
        public static final int detail1=0x7f07015f;
        public static final int detail_address=0x7f0700e6;
        public static final int detail_price=0x7f070161;
        public static final int detailorder=0x7f070188;
        public static final int detailorder1=0x7f070189;
        public static final int detailorder_all=0x7f070184;
        public static final int detailorder_remarks=0x7f07018f;
        public static final int details=0x7f07023d;
        public static final int device_qrcode=0x7f07024d;
        public static final int devices_part=0x7f070148;
        public static final int devices_type1=0x7f070259;
        public static final int devices_type2=0x7f07025a;
        public static final int devices_type3=0x7f07025b;
        public static final int disabled=0x7f070010;
        public static final int door_layout=0x7f070185;
        public static final int door_times=0x7f070187;
        public static final int edt_add_reason=0x7f070233;
        public static final int edt_address=0x7f070041;
        public static final int edt_applyprice=0x7f07004a;
        public static final int edt_backhint=0x7f07005a;
        public static final int edt_homefee=0x7f0700f1;
        public static final int edt_jiajia=0x7f070103;
        public static final int edt_name=0x7f070040;
        public static final int edt_other_hint=0x7f0700e1;
        public static final int edt_phone=0x7f070042;
        public static final int edt_qrCode=0x7f0700b2;
        public static final int edt_quit_reason=0x7f070100;
        public static final int edt_remark=0x7f070043;
        public static final int education1=0x7f070127;
        public static final int education2=0x7f070128;
        public static final int education3=0x7f070129;
        public static final int education_group=0x7f070126;
        public static final int empty_txt=0x7f070101;
        public static final int encode_failed=0x7f070007;
        public static final int encode_succeeded=0x7f070008;
        public static final int exit=0x7f070219;
        public static final int external_price=0x7f07022e;
        public static final int fail_layout=0x7f070036;
        public static final int fail_reason=0x7f070037;
        public static final int fans_Trend=0x7f0701a5;
        public static final int fans_rank=0x7f0701a4;
        public static final int fault_describe=0x7f070074;
        public static final int fault_description=0x7f070183;
        public static final int fault_layout=0x7f070180;
        public static final int fault_type=0x7f070072;
        public static final int feeprice=0x7f070034;
        public static final int feereason=0x7f070033;
        public static final int finance_txt=0x7f0700c4;
        public static final int find_pwd=0x7f0700d8;
        public static final int finish_gridview=0x7f0700b0;
        public static final int fix_price=0x7f0700aa;
        public static final int fl_inner=0x7f070252;
        public static final int flip=0x7f070016;
        public static final int forget_account=0x7f07001d;
        public static final int gailu1=0x7f070086;
        public static final int gailu1_txt=0x7f070087;
        public static final int gailu2=0x7f07008a;
        public static final int gailu2_txt=0x7f07008b;
        public static final int gailu3=0x7f07008f;
        public static final int gailu3_txt=0x7f070090;
        public static final int gailu4=0x7f070094;
        public static final int gailu4_txt=0x7f070095;
        public static final int gailu_num1=0x7f070085;
        public static final int gailu_num2=0x7f070089;
        public static final int gailu_num3=0x7f07008e;
        public static final int gailu_num4=0x7f070093;
        public static final int gailu_price1=0x7f070088;
        public static final int gailu_price2=0x7f07008c;
        public static final int gailu_price3=0x7f070091;
        public static final int gailu_price4=0x7f070096;
        public static final int gailv_layout=0x7f070083;
        public static final int gailv_num=0x7f070084;
        public static final int getPrice=0x7f070073;
        public static final int gridview=0x7f070000;
        public static final int group_status=0x7f07021a;
        public static final int guzhang1=0x7f0701e4;
        public static final int guzhang2=0x7f0701e5;
        public static final int guzhang3=0x7f0701e7;
        public static final int guzhang4=0x7f0701e8;
        public static final int guzhang5=0x7f0701ea;
        public static final int guzhang6=0x7f0701eb;
        public static final int guzhang_layout1=0x7f0701e3;
        public static final int guzhang_layout2=0x7f0701e6;
        public static final int guzhang_layout3=0x7f0701e9;
        public static final int header=0x7f07005e;
        public static final int hint_layout=0x7f0700a3;
        public static final int hint_tv=0x7f07016f;
        public static final int home_txt=0x7f0700bc;
        public static final int homefee_layout=0x7f0700ef;
        public static final int honai_price=0x7f07022c;
        public static final int img_addparts=0x7f070234;
        public static final int img_describe=0x7f07015d;
        public static final int img_describe1=0x7f07015e;
        public static final int img_logistics=0x7f07024f;
        public static final int img_order=0x7f070171;
        public static final int img_qrcode=0x7f0701ec;
        public static final int img_quit=0x7f070170;
        public static final int img_tel=0x7f07007c;
        public static final int img_toright=0x7f07002b;
        public static final int imgbtn_addprice=0x7f070204;
        public static final int imgbtn_applyparts=0x7f070203;
        public static final int imgbtn_away=0x7f070206;
        public static final int imgbtn_complete=0x7f070208;
        public static final int imgbtn_othertime=0x7f070205;
        public static final int imgbtn_quit=0x7f070209;
        public static final int invitate_code=0x7f070131;
        public static final int item_clean=0x7f07023a;
        public static final int jiajia_layout=0x7f070102;
        public static final int launch_product_query=0x7f070009;
        public static final int layout1=0x7f070064;
        public static final int layout2=0x7f070067;
        public static final int layout3=0x7f07008d;
        public static final int layout4=0x7f070092;
        public static final int layout_add_devices=0x7f070248;
        public static final int layout_addservice_name=0x7f070075;
        public static final int layout_apply_jiajia=0x7f070232;
        public static final int layout_apply_parts=0x7f07003b;
        public static final int layout_empty=0x7f070139;
        public static final int layout_service_name=0x7f07006c;
        public static final int layout_time_txt=0x7f0701bc;
        public static final int likes_Trend=0x7f0701ab;
        public static final int likes_rank=0x7f0701aa;
        public static final int line_layout3=0x7f07018e;
        public static final int linkman=0x7f0701de;
        public static final int list_addparts=0x7f070039;
        public static final int list_areas=0x7f0700e7;
        public static final int list_services=0x7f0700a8;
        public static final int lv_areas=0x7f070063;
        public static final int lv_parts=0x7f0700e3;
        public static final int lv_product=0x7f0700fb;
        public static final int lv_repairprices=0x7f070134;
        public static final int lv_selectcategory=0x7f070142;
        public static final int lv_service=0x7f070143;
        public static final int lv_singlereason=0x7f0700fe;
        public static final int machineType_name=0x7f070070;
        public static final int main_fans=0x7f07019b;
        public static final int main_fault=0x7f0701b3;
        public static final int main_like=0x7f07019f;
        public static final int main_location=0x7f0701b4;
        public static final int main_manage=0x7f0700cb;
        public static final int main_orders=0x7f0701a1;
        public static final int main_popular=0x7f07019d;
        public static final int main_service_mode=0x7f0701b8;
        public static final int main_task=0x7f0701ba;
        public static final int main_times=0x7f0701b6;
        public static final int manage_items=0x7f070227;
        public static final int manualOnly=0x7f070011;
        public static final int mercenary=0x7f0701cb;
        public static final int mobile_edittext=0x7f07009e;
        public static final int more=0x7f070240;
        public static final int my_head=0x7f07019a;
        public static final int myaddress_type=0x7f07010b;
        public static final int mybound=0x7f07020f;
        public static final int mycard=0x7f07020d;
        public static final int myorder=0x7f07020b;
        public static final int myperfectinfo=0x7f070211;
        public static final int myrealinfo=0x7f070213;
        public static final int mysecurity=0x7f070215;
        public static final int myself_txt=0x7f0700c8;
        public static final int neworder_price=0x7f070080;
        public static final int no=0x7f0700ed;
        public static final int no1=0x7f07011c;
        public static final int no2=0x7f070123;
        public static final int no3=0x7f07012c;
        public static final int no_neworder=0x7f0701c1;
        public static final int no_order=0x7f0701b0;
        public static final int notext=0x7f07009f;
        public static final int notice_content=0x7f07023e;
        public static final int notice_time=0x7f07023f;
        public static final int notice_txt=0x7f0700c0;
        public static final int num_fans=0x7f0701c6;
        public static final int num_mercenary=0x7f0701ca;
        public static final int num_order=0x7f0701c3;
        public static final int number_fans=0x7f07019c;
        public static final int number_id=0x7f07010f;
        public static final int number_like=0x7f0701a0;
        public static final int number_orders=0x7f0701a2;
        public static final int number_popular=0x7f07019e;
        public static final int number_txt=0x7f07010e;
        public static final int numbermercenary=0x7f0701cd;
        public static final int numberoffans=0x7f0701c9;
        public static final int numberofmercenary=0x7f0701cc;
        public static final int open_account=0x7f07001c;
        public static final int orderId=0x7f070052;
        public static final int orderTime=0x7f07017c;
        public static final int order_number=0x7f0701c4;
        public static final int order_status=0x7f070246;
        public static final int order_time=0x7f0701f0;
        public static final int orders_Trend=0x7f0701ae;
        public static final int orders_rank=0x7f0701ad;
        public static final int orderstatus_edit=0x7f0700da;
        public static final int other_reason=0x7f0700de;
        public static final int otherfee=0x7f0700ae;
        public static final int otherfee_layout=0x7f0700ad;
        public static final int part1=0x7f070114;
        public static final int part2=0x7f070112;
        public static final int part3=0x7f07011f;
        public static final int part4=0x7f07012e;
        public static final int part5=0x7f070118;
        public static final int part_brand=0x7f07024a;
        public static final int part_category=0x7f07024b;
        public static final int part_layout1=0x7f07002d;
        public static final int part_layout2=0x7f070111;
        public static final int part_layout3=0x7f07011e;
        public static final int part_layout4=0x7f07012d;
        public static final int part_layout5=0x7f070117;
        public static final int part_model=0x7f07024c;
        public static final int part_price=0x7f070030;
        public static final int part_type=0x7f07023b;
        public static final int part_whole=0x7f07002e;
        public static final int parts_model=0x7f070274;
        public static final int parts_price=0x7f0700ac;
        public static final int parts_showlist=0x7f070192;
        public static final int partsitem_layout=0x7f0701fc;
        public static final int partsitem_name=0x7f070149;
        public static final int partsitem_number=0x7f07014a;
        public static final int partsitem_price=0x7f07014b;
        public static final int partstype1=0x7f070027;
        public static final int partstype2=0x7f070028;
        public static final int pay_method=0x7f070155;
        public static final int pay_status=0x7f070156;
        public static final int pay_type=0x7f070054;
        public static final int payprice=0x7f070198;
        public static final int paystatus=0x7f070196;
        public static final int paytype=0x7f070194;
        public static final int perfect_name=0x7f0700e4;
        public static final int perfect_nickname=0x7f0700e9;
        public static final int perfect_qq=0x7f0700ea;
        public static final int performance=0x7f0701d3;
        public static final int person=0x7f07010c;
        public static final int phone_call=0x7f0701df;
        public static final int phonenumber=0x7f0701e0;
        public static final int place_layout=0x7f07011d;
        public static final int popular_Trend=0x7f0701a8;
        public static final int popular_index=0x7f0701d9;
        public static final int popular_rank=0x7f0701a7;
        public static final int preview_view=0x7f07005c;
        public static final int price1=0x7f07013d;
        public static final int price2=0x7f07013e;
        public static final int price3=0x7f07013f;
        public static final int price4=0x7f070140;
        public static final int price_order=0x7f0701c5;
        public static final int prices_layout=0x7f070201;
        public static final int productBrand_name=0x7f07006f;
        public static final int productType_name=0x7f07006d;
        public static final int pullDownFromTop=0x7f070012;
        public static final int pullFromEnd=0x7f070013;
        public static final int pullFromStart=0x7f070014;
        public static final int pullUpFromBottom=0x7f070015;
        public static final int pull_to_refresh_image=0x7f070253;
        public static final int pull_to_refresh_progress=0x7f070254;
        public static final int pull_to_refresh_sub_text=0x7f070256;
        public static final int pull_to_refresh_text=0x7f070255;
        public static final int push_gridview=0x7f0701c2;
        public static final int push_image_item=0x7f070223;
        public static final int push_order=0x7f0701af;
        public static final int push_order1=0x7f0701b1;
        public static final int quick_company=0x7f070058;
        public static final int quick_name=0x7f07014f;
        public static final int quick_num=0x7f070150;
        public static final int quicknumber=0x7f070059;
        public static final int quit=0x7f07000a;
        public static final int quit_hint=0x7f0700fd;
        public static final int quithint_layout=0x7f0700fc;
        public static final int quotedprice_item=0x7f07010a;
        public static final int radiobtn1=0x7f07021b;
        public static final int radiobtn2=0x7f07021c;
        public static final int radiobtn3=0x7f07021d;
        public static final int radiobtn4=0x7f07021e;
        public static final int raidogroup=0x7f070124;
        public static final int rb1=0x7f07003e;
        public static final int rb2=0x7f07003f;
        public static final int rb3=0x7f070125;
        public static final int rb_choice=0x7f070231;
        public static final int readdprice=0x7f070032;
        public static final int reapply=0x7f07005b;
        public static final int reference_price=0x7f07022f;
        public static final int register_mobile=0x7f07009d;
        public static final int register_password=0x7f0700a0;
        public static final int register_password1=0x7f0700a1;
        public static final int reliable_index=0x7f0701da;
        public static final int remark=0x7f070035;
        public static final int remarks=0x7f070163;
        public static final int restart_preview=0x7f07000b;
        public static final int return_scan_result=0x7f07000c;
        public static final int rg_price=0x7f07013c;
        public static final int rotate=0x7f070017;
        public static final int scroll_view=0x7f070018;
        public static final int scrollview=0x7f070002;
        public static final int search=0x7f070137;
        public static final int search_book_contents_failed=0x7f07000d;
        public static final int search_book_contents_succeeded=0x7f07000e;
        public static final int search_edt=0x7f070136;
        public static final int search_gridview=0x7f070138;
        public static final int searchlayout=0x7f070135;
        public static final int searchmore=0x7f0701f6;
        public static final int security_code=0x7f070022;
        public static final int self_layout=0x7f07002f;
        public static final int service_item=0x7f070154;
        public static final int service_layout=0x7f07017d;
        public static final int service_method=0x7f07006b;
        public static final int service_name=0x7f07017a;
        public static final int service_num=0x7f07017b;
        public static final int service_phone=0x7f0701ff;
        public static final int service_price=0x7f07007f;
        public static final int service_time=0x7f07006a;
        public static final int service_times=0x7f070078;
        public static final int service_txt=0x7f070241;
        public static final int service_type=0x7f070077;
        public static final int service_way=0x7f070076;
        public static final int skill_phone=0x7f070200;
        public static final int solution_layout=0x7f0700a7;
        public static final int sp_othertime_reason=0x7f0700ff;
        public static final int tab_bound=0x7f07020e;
        public static final int tab_chatting=0x7f070216;
        public static final int tab_exit=0x7f070218;
        public static final int tab_mycard=0x7f07020c;
        public static final int tab_myorder=0x7f07020a;
        public static final int tab_perfectinfo=0x7f070210;
        public static final int tab_real=0x7f070212;
        public static final int tab_security=0x7f070214;
        public static final int table_servicetype=0x7f070105;
        public static final int text1=0x7f0700f0;
        public static final int text2=0x7f0700f2;
        public static final int text_remark=0x7f070251;
        public static final int text_status=0x7f07024e;
        public static final int text_time=0x7f070250;
        public static final int title=0x7f07025c;
        public static final int tocoupon=0x7f070157;
        public static final int top=0x7f07016a;
        public static final int top_layout=0x7f07013b;
        public static final int total_exactprice=0x7f07015b;
        public static final int total_price=0x7f070151;
        public static final int totalprice=0x7f0700af;
        public static final int track=0x7f070247;
        public static final int tv=0x7f070275;
        public static final int tv_addpartname=0x7f070235;
        public static final int tv_addpartnum=0x7f070238;
        public static final int tv_addpartprice=0x7f070237;
        public static final int tv_addparts=0x7f07003a;
        public static final int tv_address=0x7f070050;
        public static final int tv_addservice=0x7f0700a9;
        public static final int tv_complaint=0x7f070066;
        public static final int tv_name=0x7f07004e;
        public static final int tv_partname=0x7f07002a;
        public static final int tv_phone=0x7f07004f;
        public static final int tv_type=0x7f07004d;
        public static final int txt=0x7f07014e;
        public static final int txt_addpartnum=0x7f070239;
        public static final int txt_addpartprice=0x7f070236;
        public static final int txt_addparts=0x7f0701fb;
        public static final int txt_addprice=0x7f0701fe;
        public static final int txt_apply=0x7f070049;
        public static final int txt_backtime=0x7f0700dd;
        public static final int txt_complaint=0x7f070065;
        public static final int txt_contact=0x7f0701dd;
        public static final int txt_content=0x7f07022a;
        public static final int txt_coupon=0x7f070158;
        public static final int txt_describe=0x7f07015c;
        public static final int txt_detailorder1=0x7f070186;
        public static final int txt_detailorder2=0x7f07018a;
        public static final int txt_detailorder3=0x7f07018c;
        public static final int txt_detailorder4=0x7f070190;
        public static final int txt_evaluate=0x7f0701f2;
        public static final int txt_exactprice=0x7f07015a;
        public static final int txt_fans=0x7f0701a3;
        public static final int txt_img=0x7f07013a;
        public static final int txt_interval=0x7f070226;
        public static final int txt_likes=0x7f0701a9;
        public static final int txt_link=0x7f070133;
        public static final int txt_location=0x7f0701b5;
        public static final int txt_mainorder=0x7f0701b2;
        public static final int txt_name=0x7f070257;
        public static final int txt_number=0x7f0701ce;
        public static final int txt_orders=0x7f0701ac;
        public static final int txt_othertime=0x7f0700dc;
        public static final int txt_part1=0x7f070115;
        public static final int txt_part2=0x7f070113;
        public static final int txt_part3=0x7f070120;
        public static final int txt_part4=0x7f07012f;
        public static final int txt_part5=0x7f070119;
        public static final int txt_payprice=0x7f070197;
        public static final int txt_paystatus=0x7f070195;
        public static final int txt_paytype=0x7f070193;
        public static final int txt_performance=0x7f0701d2;
        public static final int txt_popular=0x7f0701a6;
        public static final int txt_price=0x7f070258;
        public static final int txt_service_mode=0x7f0701b9;
        public static final int txt_servicetype=0x7f0701fa;
        public static final int txt_serviceway=0x7f0701f9;
        public static final int txt_status=0x7f070245;
        public static final int txt_task=0x7f0701bb;
        public static final int txt_time=0x7f0701bd;
        public static final int txt_times=0x7f0701b7;
        public static final int txt_userId=0x7f0701db;
        public static final int txt_yuan=0x7f070031;
        public static final int txtbao=0x7f070069;
        public static final int txtbao1=0x7f070068;
        public static final int txtcoupon=0x7f070159;
        public static final int type_name=0x7f07022b;
        public static final int type_name1=0x7f07022d;
        public static final int ui_btn_account=0x7f0700ce;
        public static final int ui_btn_back=0x7f0700b4;
        public static final int ui_btn_camera=0x7f070146;
        public static final int ui_btn_cancel=0x7f070174;
        public static final int ui_btn_choose=0x7f070173;
        public static final int ui_btn_delete=0x7f07016d;
        public static final int ui_btn_execute=0x7f0700d3;
        public static final int ui_btn_finish=0x7f070061;
        public static final int ui_btn_function=0x7f0700d2;
        public static final int ui_btn_login=0x7f0700d6;
        public static final int ui_btn_not=0x7f0700cd;
        public static final int ui_btn_register=0x7f0700d7;
        public static final int ui_btn_save=0x7f07016c;
        public static final int ui_btn_upload=0x7f070147;
        public static final int ui_finance=0x7f0700c3;
        public static final int ui_frame_apply=0x7f0700be;
        public static final int ui_frame_home=0x7f0700ba;
        public static final int ui_frame_my=0x7f0700c2;
        public static final int ui_frame_self=0x7f0700c6;
        public static final int ui_grid_view=0x7f070062;
        public static final int ui_group_status=0x7f0700cc;
        public static final int ui_home=0x7f0700bb;
        public static final int ui_image_item=0x7f070220;
        public static final int ui_image_qrcode=0x7f070172;
        public static final int ui_image_res=0x7f070179;
        public static final int ui_image_selected=0x7f070222;
        public static final int ui_image_show=0x7f0700ca;
        public static final int ui_image_title=0x7f0700d1;
        public static final int ui_image_view=0x7f07016b;
        public static final int ui_imageitem=0x7f07021f;
        public static final int ui_input_password=0x7f0700d5;
        public static final int ui_input_user=0x7f0700d4;
        public static final int ui_layout_changefooter=0x7f070272;
        public static final int ui_layout_content=0x7f0700b8;
        public static final int ui_layout_error_tip=0x7f07009a;
        public static final int ui_layout_footer=0x7f070060;
        public static final int ui_layout_header=0x7f070024;
        public static final int ui_layout_tab=0x7f0700b9;
        public static final int ui_layout_top=0x7f07005f;
        public static final int ui_list_view_apply_project=0x7f0701d5;
        public static final int ui_myself=0x7f0700c7;
        public static final int ui_notice=0x7f0700bf;
        public static final int ui_refresh_list_view=0x7f0700cf;
        public static final int ui_refresh_noticelist_view=0x7f0701ee;
        public static final int ui_surface_view=0x7f070145;
        public static final int ui_text_address=0x7f0701f3;
        public static final int ui_text_brand=0x7f070107;
        public static final int ui_text_breakdownType=0x7f0701f7;
        public static final int ui_text_category=0x7f070106;
        public static final int ui_text_customerRemark=0x7f0701f5;
        public static final int ui_text_desc=0x7f070242;
        public static final int ui_text_describe=0x7f0701f8;
        public static final int ui_text_empty=0x7f0700d0;
        public static final int ui_text_error_tip=0x7f07009b;
        public static final int ui_text_fault_describe=0x7f070182;
        public static final int ui_text_fault_type=0x7f070181;
        public static final int ui_text_fault_type1=0x7f07018b;
        public static final int ui_text_hot=0x7f070224;
        public static final int ui_text_item=0x7f070221;
        public static final int ui_text_model=0x7f070109;
        public static final int ui_text_msg=0x7f070178;
        public static final int ui_text_name=0x7f0701f1;
        public static final int ui_text_phone=0x7f0701f4;
        public static final int ui_text_prompt=0x7f070225;
        public static final int ui_text_remarks=0x7f070191;
        public static final int ui_text_roid=0x7f0701ef;
        public static final int ui_text_score=0x7f0701d6;
        public static final int ui_text_servicetype=0x7f07017f;
        public static final int ui_text_serviceway=0x7f07017e;
        public static final int ui_text_shopping=0x7f0701d7;
        public static final int ui_text_solution=0x7f07018d;
        public static final int ui_text_solution1=0x7f07026f;
        public static final int ui_text_solution2=0x7f070270;
        public static final int ui_text_solution3=0x7f070271;
        public static final int ui_text_tab_apply=0x7f0700c1;
        public static final int ui_text_tab_home=0x7f0700bd;
        public static final int ui_text_tab_my=0x7f0700c5;
        public static final int ui_text_tab_self=0x7f0700c9;
        public static final int ui_text_title=0x7f0700b5;
        public static final int ui_text_type=0x7f070108;
        public static final int ui_view_pager=0x7f070144;
        public static final int umeng_common_icon_view=0x7f07025d;
        public static final int umeng_common_notification=0x7f070261;
        public static final int umeng_common_notification_controller=0x7f07025e;
        public static final int umeng_common_progress_bar=0x7f070264;
        public static final int umeng_common_progress_text=0x7f070263;
        public static final int umeng_common_rich_notification_cancel=0x7f070260;
        public static final int umeng_common_rich_notification_continue=0x7f07025f;
        public static final int umeng_common_title=0x7f070262;
        public static final int umeng_update_content=0x7f070268;
        public static final int umeng_update_frame=0x7f070265;
        public static final int umeng_update_id_cancel=0x7f07026b;
        public static final int umeng_update_id_check=0x7f070269;
        public static final int umeng_update_id_close=0x7f070267;
        public static final int umeng_update_id_ignore=0x7f07026c;
        public static final int umeng_update_id_ok=0x7f07026a;
        public static final int umeng_update_wifi_indicator=0x7f070266;
        public static final int userId=0x7f0701dc;
        public static final int user_address=0x7f07007d;
        public static final int user_category=0x7f070244;
        public static final int user_devices=0x7f07023c;
        public static final int user_head=0x7f0701d8;
        public static final int user_name=0x7f070079;
        public static final int user_phone=0x7f07007b;
        public static final int user_remarks=0x7f07007e;
        public static final int username=0x7f070243;
        public static final int userphone_layout=0x7f07007a;
        public static final int verification_txt=0x7f070021;
        public static final int viewfinder_view=0x7f07005d;
        public static final int webview=0x7f070001;
        public static final int weibo=0x7f070175;
        public static final int weixin=0x7f070176;
        public static final int whole_device=0x7f070249;
        public static final int xinghao=0x7f070162;
        public static final int yes=0x7f0700ec;
        public static final int yes1=0x7f07011b;
        public static final int yes2=0x7f070122;
        public static final int yes3=0x7f07012b;
        public static final int yesorno=0x7f0700eb;
        public static final int yesorno1=0x7f07011a;
        public static final int yesorno2=0x7f070121;
        public static final int yesorno3=0x7f07012a;
        public static final int zhengji=0x7f070160;
    }
    public static final class layout {
        public static final int activity_accountbound=0x7f030000;
        public static final int activity_addpart=0x7f030001;
        public static final int activity_addparts=0x7f030062;
        public static final int activity_addstatus=0x7f030002;
        public static final int activity_applyparts=0x7f030003;
        public static final int activity_applypay=0x7f030004;
        public static final int activity_applystatus=0x7f030005;
        public static final int activity_camera=0x7f030006;
        public static final int activity_change_parts=0x7f030061;
        public static final int activity_choose_picture=0x7f030007;
        public static final int activity_choosearea=0x7f030008;
        public static final int activity_complaint=0x7f030009;
        public static final int activity_confirminfo=0x7f03000a;
        public static final int activity_error_tip_bar=0x7f03000b;
        public static final int activity_findpwd=0x7f03000c;
        public static final int activity_finishorder=0x7f03000d;
        public static final int activity_header=0x7f03000e;
        public static final int activity_howcomfirm=0x7f03000f;
        public static final int activity_main=0x7f030010;
        public static final int activity_maintenanceprice=0x7f030011;
        public static final int activity_myorder_list=0x7f030012;
        public static final int activity_newheader=0x7f030013;
        public static final int activity_newlogin=0x7f030014;
        public static final int activity_orderstatus=0x7f030015;
        public static final int activity_othertime=0x7f030016;
        public static final int activity_partslist=0x7f030017;
        public static final int activity_perfectinfo=0x7f030018;
        public static final int activity_productlist=0x7f030019;
        public static final int activity_quitorder=0x7f03001a;
        public static final int activity_quitservice=0x7f03001b;
        public static final int activity_quotedprice=0x7f03001c;
        public static final int activity_realattest=0x7f03001d;
        public static final int activity_register=0x7f03001e;
        public static final int activity_repairprice=0x7f03001f;
        public static final int activity_searchlist=0x7f030020;
        public static final int activity_security=0x7f030021;
        public static final int activity_selectcategory=0x7f030022;
        public static final int activity_servicelist=0x7f030023;
        public static final int activity_show_picture=0x7f030024;
        public static final int activity_take_camera=0x7f030025;
        public static final int activity_upload_file=0x7f030026;
        public static final int activity_weblayout=0x7f030063;
        public static final int add_deviceback_parts=0x7f030027;
        public static final int add_partsitem=0x7f030028;
        public static final int add_serviceitem=0x7f030029;
        public static final int addpart_item=0x7f03002a;
        public static final int cleanservice_item=0x7f03002b;
        public static final int cleanservice_layout=0x7f03002c;
        public static final int describe_itemview=0x7f03002d;
        public static final int detailorderinfo_item=0x7f03002e;
        public static final int dialog_buytime=0x7f03002f;
        public static final int dialog_camera_picture=0x7f030030;
        public static final int dialog_choosebank=0x7f030031;
        public static final int dialog_devicebacktime=0x7f030032;
        public static final int dialog_mainquit=0x7f030033;
        public static final int dialog_qrcode_picture=0x7f030034;
        public static final int dialog_selected_picture=0x7f030035;
        public static final int dialog_share_choose=0x7f030036;
        public static final int dialog_with_load=0x7f030037;
        public static final int dialog_with_resid=0x7f030038;
        public static final int finishclean_item=0x7f030039;
        public static final int fragment_detailorder_information=0x7f03003a;
        public static final int fragment_home=0x7f03003b;
        public static final int fragment_manage=0x7f03003c;
        public static final int fragment_menu_apply=0x7f03003d;
        public static final int fragment_menu_self_score=0x7f03003e;
        public static final int fragment_menu_show_input=0x7f03003f;
        public static final int fragment_my_information=0x7f030040;
        public static final int fragment_notice_list=0x7f030041;
        public static final int fragment_project_information=0x7f030042;
        public static final int fragment_repair_list=0x7f030043;
        public static final int fragment_tab_self=0x7f030044;
        public static final int fragment_tab_show=0x7f030045;
        public static final int gridview_addpicture_item=0x7f030046;
        public static final int gridview_choose_picture_item=0x7f030047;
        public static final int gridview_pushitem=0x7f030048;
        public static final int gridview_searchitem=0x7f030049;
        public static final int gridview_title_img_item=0x7f03004a;
        public static final int item_maintenanceprice=0x7f03004b;
        public static final int item_multi_select=0x7f03004c;
        public static final int item_price_detail=0x7f03004d;
        public static final int item_single_choice=0x7f03004e;
        public static final int layout_apply_jiajia=0x7f03004f;
        public static final int list_addparts_item=0x7f030050;
        public static final int listview_myorder_item=0x7f030051;
        public static final int listview_notice_item=0x7f030052;
        public static final int listview_serviceareas_item=0x7f030053;
        public static final int listview_title_desc_horizontal_item=0x7f030054;
        public static final int listview_waithandle_item=0x7f030055;
        public static final int newfragment_repairdevices=0x7f030056;
        public static final int orderstatus_item=0x7f030057;
        public static final int pull_to_refresh_header_horizontal=0x7f030058;
        public static final int pull_to_refresh_header_vertical=0x7f030059;
        public static final int quoteprice_item=0x7f03005a;
        public static final int repairlistview_item=0x7f03005b;
        public static final int simple_gridview_image_item=0x7f03005c;
        public static final int spinner_item=0x7f03005d;
        public static final int spinner_newitem=0x7f03005e;
        public static final int umeng_common_download_notification=0x7f03005f;
        public static final int umeng_update_dialog=0x7f030060;
    }
    public static final class menu {
        public static final int main=0x7f0b0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
        public static final int pull_event=0x7f050001;
        public static final int refreshing_sound=0x7f050002;
        public static final int reset_sound=0x7f050003;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f08006b;
        public static final int UMBreak_Network=0x7f080063;
        public static final int UMDialog_InstallAPK=0x7f08006f;
        public static final int UMGprsCondition=0x7f080069;
        public static final int UMIgnore=0x7f08006d;
        public static final int UMNewVersion=0x7f080065;
        public static final int UMNotNow=0x7f08006c;
        public static final int UMTargetSize=0x7f080068;
        public static final int UMToast_IsUpdating=0x7f08006e;
        public static final int UMUpdateCheck=0x7f080070;
        public static final int UMUpdateContent=0x7f080066;
        public static final int UMUpdateNow=0x7f08006a;
        public static final int UMUpdateSize=0x7f080067;
        public static final int UMUpdateTitle=0x7f080064;
        public static final int account=0x7f08000a;
        public static final int accountname=0x7f08004c;
        public static final int action_settings=0x7f080007;
        public static final int actual_price=0x7f080043;
        public static final int app_name=0x7f080006;
        public static final int auto_login=0x7f08000e;
        public static final int back_again=0x7f080008;
        public static final int cancel=0x7f08001a;
        public static final int check_update=0x7f080010;
        public static final int confer=0x7f08001b;
        public static final int confirm=0x7f080019;
        public static final int confirm_delay=0x7f080046;
        public static final int confirm_order=0x7f080045;
        public static final int confirm_quit=0x7f080047;
        public static final int coupon_price=0x7f080044;
        public static final int data_error=0x7f080014;
        public static final int devices_type1=0x7f080026;
        public static final int devices_type2=0x7f080027;
        public static final int dismiss=0x7f08001c;
        public static final int empty_data_more=0x7f080018;
        public static final int empty_message_more=0x7f080017;
        public static final int errcode_cancel=0x7f08002d;
        public static final int errcode_deny=0x7f08002e;
        public static final int errcode_success=0x7f08002c;
        public static final int errcode_unknown=0x7f08002f;
        public static final int error_network_tip=0x7f080011;
        public static final int load_wait=0x7f08000f;
        public static final int login=0x7f080009;
        public static final int login_error=0x7f080015;
        public static final int login_password=0x7f08001e;
        public static final int login_username=0x7f08001d;
        public static final int neworder_price=0x7f080042;
        public static final int next=0x7f08000c;
        public static final int not_more_data=0x7f080016;
        public static final int one_price=0x7f080024;
        public static final int openaccount=0x7f08004b;
        public static final int password=0x7f08000b;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f080003;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080005;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080004;
        public static final int pull_to_refresh_pull_label=0x7f080000;
        public static final int pull_to_refresh_refreshing_label=0x7f080002;
        public static final int pull_to_refresh_release_label=0x7f080001;
        public static final int remarks=0x7f080025;
        public static final int remember_password=0x7f08000d;
        public static final int repairinfo_txt=0x7f080048;
        public static final int service_times=0x7f080039;
        public static final int text_address=0x7f08003c;
        public static final int text_brand=0x7f080031;
        public static final int text_category=0x7f080030;
        public static final int text_fault_describe=0x7f080036;
        public static final int text_fault_type=0x7f080035;
        public static final int text_interval=0x7f080034;
        public static final int text_model=0x7f080033;
        public static final int text_orderId=0x7f080040;
        public static final int text_service_method=0x7f080037;
        public static final int text_service_type=0x7f080038;
        public static final int text_type=0x7f080032;
        public static final int today_record=0x7f08001f;
        public static final int txt_accountphone=0x7f08004e;
        public static final int txt_applypay=0x7f080053;
        public static final int txt_area=0x7f080049;
        public static final int txt_bankaccount=0x7f08004d;
        public static final int txt_bankname=0x7f08004a;
        public static final int txt_choosecity=0x7f080051;
        public static final int txt_chooseprovince=0x7f080050;
        public static final int txt_customerRemark=0x7f080041;
        public static final int txt_fans=0x7f080020;
        public static final int txt_gailv=0x7f080028;
        public static final int txt_likes=0x7f080022;
        public static final int txt_orders=0x7f080023;
        public static final int txt_popular=0x7f080021;
        public static final int txt_securitycode=0x7f08004f;
        public static final int txt_user_name=0x7f08003a;
        public static final int txt_user_phone=0x7f08003b;
        public static final int txtbankname=0x7f080052;
        public static final int umeng_common_action_cancel=0x7f080058;
        public static final int umeng_common_action_continue=0x7f080057;
        public static final int umeng_common_action_info_exist=0x7f080054;
        public static final int umeng_common_action_pause=0x7f080056;
        public static final int umeng_common_download_failed=0x7f08005e;
        public static final int umeng_common_download_finish=0x7f08005f;
        public static final int umeng_common_download_notification_prefix=0x7f080059;
        public static final int umeng_common_icon=0x7f080062;
        public static final int umeng_common_info_interrupt=0x7f080055;
        public static final int umeng_common_network_break_alert=0x7f08005d;
        public static final int umeng_common_patch_finish=0x7f080060;
        public static final int umeng_common_pause_notification_prefix=0x7f08005a;
        public static final int umeng_common_silent_download_finish=0x7f080061;
        public static final int umeng_common_start_download_notification=0x7f08005b;
        public static final int umeng_common_start_patch_notification=0x7f08005c;
        public static final int user_address=0x7f08003f;
        public static final int user_name=0x7f08003d;
        public static final int user_phone=0x7f08003e;
        public static final int web_error=0x7f080012;
        public static final int web_timed_out_error=0x7f080013;
        public static final int weibosdk_demo_toast_share_canceled=0x7f08002b;
        public static final int weibosdk_demo_toast_share_failed=0x7f08002a;
        public static final int weibosdk_demo_toast_share_success=0x7f080029;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int DialogNoTitleStyle=0x7f0a0002;
        public static final int Dialog_Fullscreen=0x7f0a0003;
        public static final int dialogWindowAnim=0x7f0a0004;
        public static final int CustomCheckboxTheme=0x7f0a0005;
    }
    public static final class styleable {
        /** Attributes that can be used with a ProgressWheel.
           @see #ProgressWheel_barColor
           @see #ProgressWheel_barLength
           @see #ProgressWheel_barWidth
           @see #ProgressWheel_circleColor
           @see #ProgressWheel_contourColor
           @see #ProgressWheel_contourSize
           @see #ProgressWheel_delayMillis
           @see #ProgressWheel_radius
           @see #ProgressWheel_rimColor
           @see #ProgressWheel_rimWidth
           @see #ProgressWheel_spinSpeed
           @see #ProgressWheel_text
           @see #ProgressWheel_textColor
           @see #ProgressWheel_textSize
         */
        public static final int[] ProgressWheel = {
            0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f, 0x7f010020
        };
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#barColor}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:barColor
          */
        public static final int ProgressWheel_barColor = 3;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#barLength}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:barLength
          */
        public static final int ProgressWheel_barLength = 11;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#barWidth}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:barWidth
          */
        public static final int ProgressWheel_barWidth = 10;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#circleColor}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:circleColor
          */
        public static final int ProgressWheel_circleColor = 8;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#contourColor}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:contourColor
          */
        public static final int ProgressWheel_contourColor = 12;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#contourSize}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:contourSize
          */
        public static final int ProgressWheel_contourSize = 13;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#delayMillis}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:delayMillis
          */
        public static final int ProgressWheel_delayMillis = 7;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#radius}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:radius
          */
        public static final int ProgressWheel_radius = 9;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#rimColor}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:rimColor
          */
        public static final int ProgressWheel_rimColor = 4;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#rimWidth}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:rimWidth
          */
        public static final int ProgressWheel_rimWidth = 5;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#spinSpeed}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:spinSpeed
          */
        public static final int ProgressWheel_spinSpeed = 6;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#text}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:text
          */
        public static final int ProgressWheel_text = 0;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#textColor}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:textColor
          */
        public static final int ProgressWheel_textColor = 1;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#textSize}
          *attribute's value can be found in the {@link #ProgressWheel} array.
          *@attr name com.ixvaria.ebangunion:textSize
          */
        public static final int ProgressWheel_textSize = 2;
        /** Attributes that can be used with a PullToRefresh.
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f,
            0x7f010010, 0x7f010011, 0x7f010012
        };
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrAdapterViewBackground}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrAdapterViewBackground
          */
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrAnimationStyle}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrAnimationStyle
          */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrDrawable}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrDrawable
          */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrDrawableBottom}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrDrawableBottom
          */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrDrawableEnd}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrDrawableEnd
          */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrDrawableStart}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrDrawableStart
          */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrDrawableTop}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrDrawableTop
          */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrHeaderBackground}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrHeaderBackground
          */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrHeaderSubTextColor}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrHeaderSubTextColor
          */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrHeaderTextAppearance}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrHeaderTextAppearance
          */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrHeaderTextColor}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrHeaderTextColor
          */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrListViewExtrasEnabled}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrListViewExtrasEnabled
          */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrMode}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrMode
          */
        public static final int PullToRefresh_ptrMode = 4;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrOverScroll}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrOverScroll
          */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrRefreshableViewBackground}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrRefreshableViewBackground
          */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrRotateDrawableWhilePulling}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrRotateDrawableWhilePulling
          */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrScrollingWhileRefreshingEnabled}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrScrollingWhileRefreshingEnabled
          */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrShowIndicator}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrShowIndicator
          */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#ptrSubHeaderTextAppearance}
          *attribute's value can be found in the {@link #PullToRefresh} array.
          *@attr name com.ixvaria.ebangunion:ptrSubHeaderTextAppearance
          */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** Attributes that can be used with a roundedimageview.
             @see #roundedimageview_border_inside_color
             @see #roundedimageview_border_outside_color
             @see #roundedimageview_border_thickness
         */
        public static final int[] roundedimageview = {
            0x7f010021, 0x7f010022, 0x7f010023
        };
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#border_inside_color}
          *attribute's value can be found in the {@link #roundedimageview} array.
          *@attr name com.ixvaria.ebangunion:border_inside_color
          */
        public static final int roundedimageview_border_inside_color = 1;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#border_outside_color}
          *attribute's value can be found in the {@link #roundedimageview} array.
          *@attr name com.ixvaria.ebangunion:border_outside_color
          */
        public static final int roundedimageview_border_outside_color = 2;
        /**
          *<p>This symbol is the offset where the {@link com.ixvaria.ebangunion.R.attr#border_thickness}
          *attribute's value can be found in the {@link #roundedimageview} array.
          *@attr name com.ixvaria.ebangunion:border_thickness
          */
        public static final int roundedimageview_border_thickness = 0;
    }
}
