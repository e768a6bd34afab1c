/*
 * Turns Android resource entry names into numeric resource ids at run time, by name instead of
 * through compile-time R fields. Nested holder classes keep the entry names as string constants,
 * grouped by resource kind. A static block records each name's kind in one shared HashMap. An
 * instance keeps the application context, and getResourceId reads the kind from the map and asks
 * that context's Resources to find the name, kind and package. The map is filled once when the
 * class is initialized, before any instance can read it, so the only order required is to build an
 * instance with a non-null context before any lookup.
 */
package com.talvavia.dysdk.common.a;

import android.content.Context;

import java.util.HashMap;

/**
 * Callers pass one of the nested constants, or any other entry name, to getResourceId on an
 * instance. The holders contain no logic and serve only as namespaces for the names. Adding a
 * resource needs two edits here: a constant in the right holder and a put in the static block that
 * records its kind. getResourceId learns the kind only from the map, never from which holder a
 * constant sits in, so a constant without a put is not treated as belonging to any kind.
 */
public final class ResourceIds {

    // layout id list
    public static final class LayoutRes {
        /**
         * Layout entry names, looked up with the kind "layout". Each value must equal the layout
         * file name without its extension, character for character, because getIdentifier matches
         * the whole string and is case-sensitive. A single changed character makes getResourceId
         * return 0 rather than throw. The Java field name plays no part in the lookup, so renaming
         * a field changes nothing at run time, while editing a value changes which resource is
         * found.
         */
        public static final String dialogShareTips = "shunbdy_sdk_dialog_share_tips";
        public static final String itemPayway = "shunbdy_sdk_item_payway";
        public static final String layoutShareGiftpackge1 = "shunbdy_sdk_layout_share_giftpackge1";
        public static final String layoutShareGiftpackge2 = "shunbdy_sdk_layout_share_giftpackge2";
        public static final String layoutShareGiftpackge3 = "shunbdy_sdk_layout_share_giftpackge3";
        /**
         * From here the values switch from the "shunbdy_sdk_" prefix to "shunbdysdk_", which has
         * no middle underscore. Both spellings are kept exactly as written, and the lookup treats
         * them as unrelated strings. Changing either prefix here would stop these names from
         * resolving unless the resource files were renamed to match.
         */
        public static final String activityCapture = "shunbdysdk_activity_capture";
        public static final String activityPay = "shunbdysdk_activity_pay";
        /**
         * activityPay and activityPay3 differ only by the trailing digit in the value. A lookup
         * with one never falls back to the other, so each needs its own layout file with that
         * exact name, and a missing one yields 0 while the other still resolves.
         */
        public static final String activityPay3 = "shunbdysdk_activity_pay3";
        public static final String activityPayway = "shunbdysdk_activity_payway";
        public static final String activityPermission = "shunbdysdk_activity_permission";
        public static final String activityShare = "shunbdysdk_activity_share";
        public static final String activityUser = "shunbdysdk_activity_user";
        public static final String activityUserLogin = "shunbdysdk_activity_user_login";
        public static final String dialogArticle = "shunbdysdk_dialog_article";
        /**
         * IdRes names that share a stem with dialogDownloadPayapk are separate entries of kind
         * "id". Resolving this layout name returns a layout id only, and each related view id has
         * to be resolved on its own through its IdRes constant.
         */
        public static final String dialogDownloadPayapk = "shunbdysdk_dialog_download_payapk";
        public static final String dialogNaverWebLogin = "shunbdysdk_dialog_naver_web_login";
        public static final String dialogOneregScreenshot = "shunbdysdk_dialog_onereg_screenshot";
        public static final String dialogPprocess = "shunbdysdk_dialog_pprocess";
        public static final String dialogRegEmail = "shunbdysdk_dialog_reg_email";
        public static final String dialogTips = "shunbdysdk_dialog_tips";
        public static final String dialogVerifycer = "shunbdysdk_dialog_verifycer";
        /**
         * Order inside a holder has no meaning. Each constant is read by name where it is used,
         * and each put adds an independent key, so entries can be reordered or appended anywhere
         * without shifting any other value, unlike an index-based table.
         */
        public static final String layoutExit = "shunbdysdk_layout_exit";
        public static final String layoutFloat = "shunbdysdk_layout_float";
        public static final String layoutInputError = "shunbdysdk_layout_input_error";
        public static final String layoutSwitchAccount = "shunbdysdk_layout_switch_account";
        /**
         * For one installed app, getResourceId returns the same int for the same name on every
         * call, because resource ids are fixed when the app is built. A caller may therefore keep
         * a result such as the id of layoutUserGetbackPsw instead of repeating the name search
         * each time.
         */
        public static final String layoutUserGetbackPsw = "shunbdysdk_layout_user_getback_psw";
        public static final String layoutUserLogin = "shunbdysdk_layout_user_login";
        public static final String layoutUserLoginWay = "shunbdysdk_layout_user_login_way";
        public static final String layoutUserReg = "shunbdysdk_layout_user_reg";
        /**
         * This is the last layout entry. A layout added after it also needs a matching put with
         * "layout" in the static block. Otherwise the map returns null, and getResourceId passes a
         * null kind, which resolves only names that carry their own "type/" part.
         */
        public static final String listItemLoginAccount = "shunbdysdk_list_item_login_account";
    }

    // drawable id list
    public static final class DrawableRes {
        /**
         * a0 is a two-character value without the common prefix. getResourceId looks it up like
         * any other drawable entry and returns an id only if a drawable with exactly that name
         * exists in the app package, and 0 otherwise.
         */
        public static final String a0 = "a0";
        /**
         * Drawable entry names, looked up with the kind "drawable". Many values come in sets
         * ending in "_normal", "_pressed" and "_bg". Each member of a set is a separate key
         * resolved on its own, so if one member is missing from the resources, only that member
         * yields 0.
         */
        public static final String btnBlue3Normal = "shunbdy_sdk_btn_blue3_normal";
        public static final String btnBlue3Pressed = "shunbdy_sdk_btn_blue3_pressed";
        public static final String btnBlueBg = "shunbdy_sdk_btn_blue_bg";
        public static final String btnBlueBg2 = "shunbdy_sdk_btn_blue_bg2";
        public static final String btnBlueBg3 = "shunbdy_sdk_btn_blue_bg3";
        /**
         * getIdentifier does not care whether a drawable entry is a bitmap or an XML drawable.
         * Both share the "drawable" type, and the returned id is the same kind of value either
         * way, so switching a file between the two forms needs no change here.
         */
        public static final String btnBlueNormal = "shunbdy_sdk_btn_blue_normal";
        public static final String btnBluePressed = "shunbdy_sdk_btn_blue_pressed";
        public static final String btnClose2Bg = "shunbdy_sdk_btn_close2_bg";
        public static final String btnClose4Bg = "shunbdy_sdk_btn_close4_bg";
        public static final String btnClose4Normal = "shunbdy_sdk_btn_close4_normal";
        public static final String btnClose4Pressed = "shunbdy_sdk_btn_close4_pressed";
        public static final String btnCloseBg = "shunbdy_sdk_btn_close_bg";
        /**
         * The login button sets repeat the same three-suffix pattern for each provider name. These
         * are static final String constants, so the Java compiler copies their values into every
         * other class that reads them. Changing a value here therefore takes effect in those
         * classes only after they are recompiled.
         */
        public static final String btnLoginFbBg = "shunbdy_sdk_btn_login_fb_bg";
        public static final String btnLoginFbNormal = "shunbdy_sdk_btn_login_fb_normal";
        public static final String btnLoginFbPressed = "shunbdy_sdk_btn_login_fb_pressed";
        public static final String btnLoginGgBg = "shunbdy_sdk_btn_login_gg_bg";
        public static final String btnLoginGgNormal = "shunbdy_sdk_btn_login_gg_normal";
        public static final String btnLoginGgPressed = "shunbdy_sdk_btn_login_gg_pressed";
        public static final String btnLoginLineBg = "shunbdy_sdk_btn_login_line_bg";
        public static final String btnLoginLineNormal = "shunbdy_sdk_btn_login_line_normal";
        public static final String btnLoginLinePressed = "shunbdy_sdk_btn_login_line_pressed";
        public static final String btnLoginNaverBg = "shunbdy_sdk_btn_login_naver_bg";
        public static final String btnLoginNaverNormal = "shunbdy_sdk_btn_login_naver_normal";
        public static final String btnLoginNaverPressed = "shunbdy_sdk_btn_login_naver_pressed";
        public static final String btnLoginTwitterBg = "shunbdy_sdk_btn_login_twitter_bg";
        public static final String btnLoginTwitterNormal = "shunbdy_sdk_btn_login_twitter_normal";
        public static final String btnLoginTwitterPressed = "shunbdy_sdk_btn_login_twitter_pressed";
        public static final String btnLoginWitgameBg = "shunbdy_sdk_btn_login_witgame_bg";
        public static final String btnLoginWitgameNormal = "shunbdy_sdk_btn_login_witgame_normal";
        public static final String btnLoginWitgamePressed = "shunbdy_sdk_btn_login_witgame_pressed";
        /**
         * A returned drawable id still has to be loaded, for example with Context.getDrawable(id)
         * or View.setBackgroundResource(id). getResourceId only finds the number and never loads
         * or checks the image, so a file that exists but cannot be decoded is not detected here.
         */
        public static final String btnOrangeBg = "shunbdy_sdk_btn_orange_bg";
        public static final String btnOrangeNormal = "shunbdy_sdk_btn_orange_normal";
        public static final String btnOrangePressed = "shunbdy_sdk_btn_orange_pressed";
        public static final String btnRedBg = "shunbdy_sdk_btn_red_bg";
        public static final String btnRedDisable = "shunbdy_sdk_btn_red_disable";
        public static final String btnRedNormal = "shunbdy_sdk_btn_red_normal";
        public static final String btnRedPressed = "shunbdy_sdk_btn_red_pressed";
        public static final String btnSendBg = "shunbdy_sdk_btn_send_bg";
        public static final String btnShareBg = "shunbdy_sdk_btn_share_bg";
        public static final String btnShareTopLeftBg = "shunbdy_sdk_btn_share_top_left_bg";
        public static final String btnShareTopMiddleBg = "shunbdy_sdk_btn_share_top_middle_bg";
        public static final String btnShareTopRightBg = "shunbdy_sdk_btn_share_top_right_bg";
        public static final String btnWhiteBg = "shunbdy_sdk_btn_white_bg";
        public static final String btnWhiteNormal = "shunbdy_sdk_btn_white_normal";
        public static final String btnWhitePressed = "shunbdy_sdk_btn_white_pressed";
        /**
         * cboxNormal01 and cboxNormal02 differ only by their numeric suffix, in both the field and
         * the value. The digits are part of the resource name, so "shunbdy_sdk_cbox_normal_01" and
         * "shunbdy_sdk_cbox_normal_1" would be two different lookups.
         */
        public static final String cboxNormal01 = "shunbdy_sdk_cbox_normal_01";
        public static final String cboxNormal02 = "shunbdy_sdk_cbox_normal_02";
        public static final String cboxRemindPsw = "shunbdy_sdk_cbox_remind_psw";
        public static final String close2Normal = "shunbdy_sdk_close2_normal";
        public static final String close2Pressed = "shunbdy_sdk_close2_pressed";
        public static final String closeBg = "shunbdy_sdk_close_bg";
        public static final String closeNormal = "shunbdy_sdk_close_normal";
        public static final String closePressed = "shunbdy_sdk_close_pressed";
        /**
         * Values are compared as whole strings. "shunbdy_sdk_dialog_btn_bg" therefore does not
         * match "shunbdy_sdk_dialog_btn_bg_bottom_left" as a prefix. Each of the three dialog
         * button backgrounds needs its own constant and its own put.
         */
        public static final String dialogBg1 = "shunbdy_sdk_dialog_bg1";
        public static final String dialogBtnBg = "shunbdy_sdk_dialog_btn_bg";
        public static final String dialogBtnBgBottomLeft = "shunbdy_sdk_dialog_btn_bg_bottom_left";
        public static final String dialogBtnBgBottomRight = "shunbdy_sdk_dialog_btn_bg_bottom_right";
        public static final String dialogOneregBtnBg = "shunbdy_sdk_dialog_onereg_btn_bg";
        public static final String dialogRegEmailBtnBgLeft = "shunbdy_sdk_dialog_reg_email_btn_bg_left";
        public static final String dialogRegEmailBtnBgRight = "shunbdy_sdk_dialog_reg_email_btn_bg_right";
        public static final String dialogShareBg = "shunbdy_sdk_dialog_share_bg";
        public static final String failLoadimage = "shunbdy_sdk_fail_loadimage";
        public static final String findpswStep = "shunbdy_sdk_findpsw_step";
        public static final String findpswStepBg = "shunbdy_sdk_findpsw_step_bg";
        public static final String findpswStepDot = "shunbdy_sdk_findpsw_step_dot";
        public static final String iconBack = "shunbdy_sdk_icon_back";
        /**
         * iconBtnRegDelault must keep exactly the characters of its value, because getIdentifier
         * needs the exact name. Changing the string alone, without renaming the drawable file as
         * well, would make the lookup return 0.
         */
        public static final String iconBtnRegDelault = "shunbdy_sdk_icon_btn_reg_delault";
        public static final String iconEmail = "shunbdy_sdk_icon_email";
        public static final String iconFloating1 = "shunbdy_sdk_icon_floating_1";
        public static final String iconFloatingLeft = "shunbdy_sdk_icon_floating_left";
        public static final String iconFloatingRight = "shunbdy_sdk_icon_floating_right";
        public static final String itemPaywayBg = "shunbdy_sdk_item_payway_bg";
        public static final String listItemLoginAccountBtnDelete = "shunbdy_sdk_list_item_login_account_btn_delete";
        public static final String loading = "shunbdy_sdk_loading";
        public static final String loginBg = "shunbdy_sdk_login_bg";
        public static final String loginEditBg = "shunbdy_sdk_login_edit_bg";
        public static final String loginEyeClose = "shunbdy_sdk_login_eye_close";
        public static final String loginEyeOpen = "shunbdy_sdk_login_eye_open";
        public static final String loginIconPassword = "shunbdy_sdk_login_icon_password";
        public static final String loginIconPasswordRe = "shunbdy_sdk_login_icon_password_re";
        public static final String loginIconSelectDownBg = "shunbdy_sdk_login_icon_select_down_bg";
        public static final String loginIconSelectDownNormal = "shunbdy_sdk_login_icon_select_down_normal";
        public static final String loginIconSelectDownPressed = "shunbdy_sdk_login_icon_select_down_pressed";
        public static final String loginIconYonghu = "shunbdy_sdk_login_icon_yonghu";
        public static final String loginLogo = "shunbdy_sdk_login_logo";
        public static final String loginVisitorRight = "shunbdy_sdk_login_visitor_right";
        public static final String loginYun = "shunbdy_sdk_login_yun";
        public static final String pprogressBg = "shunbdy_sdk_pprogress_bg";
        public static final String scanLight = "shunbdy_sdk_scan_light";
        public static final String shareBottom = "shunbdy_sdk_share_bottom";
        public static final String shareGiftpackage3InviteNum = "shunbdy_sdk_share_giftpackage_3_invite_num";
        public static final String shareGiftpackageToplineBg = "shunbdy_sdk_share_giftpackage_topline_bg";
        public static final String shareNormal = "shunbdy_sdk_share_normal";
        public static final String sharePressed = "shunbdy_sdk_share_pressed";
        public static final String shareTopLeftNormal = "shunbdy_sdk_share_top_left_normal";
        public static final String shareTopLeftPressed = "shunbdy_sdk_share_top_left_pressed";
        public static final String shareTopMiddleNormal = "shunbdy_sdk_share_top_middle_normal";
        public static final String shareTopMiddlePressed = "shunbdy_sdk_share_top_middle_pressed";
        public static final String shareTopRightNormal = "shunbdy_sdk_share_top_right_normal";
        public static final String shareTopRightPressed = "shunbdy_sdk_share_top_right_pressed";
        public static final String twitterNo = "shunbdy_sdk_twitter_no";
        /**
         * The last few drawables switch to the "shunbdysdk_" prefix. Prefix and body form one
         * string, so the same body under the other prefix would be a different resource, and the
         * lookup does not try both.
         */
        public static final String choiceAccountItem1 = "shunbdysdk_choice_account_item_1";
        public static final String choiceAccountItemBottom = "shunbdysdk_choice_account_item_bottom";
        public static final String choiceAccountItemMiddle = "shunbdysdk_choice_account_item_middle";
        public static final String choiceAccountItemTop = "shunbdysdk_choice_account_item_top";
        public static final String inputErrorBg = "shunbdysdk_input_error_bg";
        public static final String inputErrorIcon = "shunbdysdk_input_error_icon";
        public static final String loginWayWitgameTips = "shunbdysdk_login_way_witgame_tips";
        public static final String loginWayWitgameTo = "shunbdysdk_login_way_witgame_to";
        public static final String paywayBottomTipsJiao = "shunbdysdk_payway_bottom_tips_jiao";
        /**
         * Each payway icon is a separate drawable name. The class offers no mapping from a payment
         * option to an icon, so a caller that chooses an icon must pick the constant itself and
         * then resolve it.
         */
        public static final String paywayIconGoogle = "shunbdysdk_payway_icon_google";
        public static final String paywayIconMacard = "shunbdysdk_payway_icon_macard";
        public static final String paywayIconOnestore = "shunbdysdk_payway_icon_onestore";
        public static final String paywayIconPaypal = "shunbdysdk_payway_icon_paypal";
        public static final String paywayIconZgold = "shunbdysdk_payway_icon_zgold";
        public static final String paywayIconZgold0 = "shunbdysdk_payway_icon_zgold0";
        public static final String qrcodeTest3 = "shunbdysdk_qrcode_test3";
        /**
         * catTest and qrcodeTest use a third prefix, "shunbsdk_". As with the other prefixes, the
         * lookup needs exactly this spelling and will not match a drawable that uses one of the
         * longer prefixes.
         */
        public static final String catTest = "shunbsdk_cat_test";
        public static final String qrcodeTest = "shunbsdk_qrcode_test";
    }

    // dimen id list
    public static final class DimenRes {
        /**
         * Dimension entry names, looked up with the kind "dimen". The returned id is only the key
         * to the dimension. The size itself still has to be read through Resources, for example
         * getDimensionPixelSize(id), which converts the dp or sp value into pixels for the current
         * screen density.
         */
        public static final String dialogBgRadius = "shunbdy_sdk_dialog_bg_radius";
        public static final String loginBtnHeight = "shunbdy_sdk_login_btn_height";
        public static final String loginEditHeight = "shunbdy_sdk_login_edit_height";
        public static final String loginEditItemSpace = "shunbdy_sdk_login_edit_item_space";
        public static final String loginIconWidth = "shunbdy_sdk_login_icon_width";
        /**
         * A dimension lookup returns the same id on every screen. Which values folder supplies the
         * size, for example one with a width qualifier, is decided later, when the size is read
         * through Resources.
         */
        public static final String shareGiftpackageBottomHeight = "shunbdy_sdk_share_giftpackage_bottom_height";
        public static final String shareGiftpackageLeftWidth = "shunbdy_sdk_share_giftpackage_left_width";
        public static final String shareGiftpackageLineTop = "shunbdy_sdk_share_giftpackage_line_top";
        public static final String shareGiftpackageLineWidth = "shunbdy_sdk_share_giftpackage_line_width";
        public static final String shareGiftpackageRightWidth = "shunbdy_sdk_share_giftpackage_right_width";
        /**
         * Each textSize constant puts its number in both the field name and the value; for example
         * textSize14 maps to "shunbdy_sdk_text_size_14". The number is only part of the name. The
         * size actually applied comes from the dimen resource, so the two can differ without this
         * class noticing.
         */
        public static final String textSize10 = "shunbdy_sdk_text_size_10";
        public static final String textSize12 = "shunbdy_sdk_text_size_12";
        public static final String textSize13 = "shunbdy_sdk_text_size_13";
        public static final String textSize14 = "shunbdy_sdk_text_size_14";
        public static final String textSize15 = "shunbdy_sdk_text_size_15";
        public static final String textSize16 = "shunbdy_sdk_text_size_16";
        public static final String textSize17 = "shunbdy_sdk_text_size_17";
        public static final String textSize18 = "shunbdy_sdk_text_size_18";
        public static final String textSize20 = "shunbdy_sdk_text_size_20";
        public static final String textSize26 = "shunbdy_sdk_text_size_26";
        /**
         * The values in this holder appear in character order. That is why textSize8 and textSize9
         * come after textSize26: comparing character by character, "_8" sorts after "_26" because
         * '8' is greater than '2'. The order has no effect on lookups.
         */
        public static final String textSize8 = "shunbdy_sdk_text_size_8";
        public static final String textSize9 = "shunbdy_sdk_text_size_9";
        public static final String viewBackHeight = "shunbdy_sdk_view_back_height";
        public static final String viewBackWidth = "shunbdy_sdk_view_back_width";
    }

    // color id list
    public static final class ColorRes {
        /**
         * Color entry names, looked up with the kind "color". The returned int identifies a color
         * resource; it is not an ARGB color itself. It must go through a Resources color getter,
         * such as getColor(id), before it can be used as one.
         */
        public static final String captureScanHeadBg = "shunbdy_sdk_capture_scan_head_bg";
        public static final String shareGiftpackageContentBg = "shunbdy_sdk_share_giftpackage_content_bg";
        public static final String shareGiftpackageLine = "shunbdy_sdk_share_giftpackage_line";
        /**
         * loginWayTextColor is the only color value here with the "shunbdysdk_" prefix. The other
         * three use "shunbdy_sdk_", and each must match its resource exactly as written.
         */
        public static final String loginWayTextColor = "shunbdysdk_login_way_text_color";
    }

    // string id list
    public static final class StringRes {
        /**
         * String entry names, looked up with the kind "string". The returned id is what
         * Context.getString and Resources.getString accept. Those methods pick the text for the
         * device's current locale from the matching values folder. The name stays the same across
         * translations, so one constant covers every language.
         */
        public static final String btnExitContinueGame = "shunbdy_sdk_btn_exit_continue_game";
        public static final String btnExitQuitGame = "shunbdy_sdk_btn_exit_quit_game";
        public static final String btnRegPhoneGetSmscode = "shunbdy_sdk_btn_reg_phone_get_smscode";
        public static final String btnSwitchAccount = "shunbdy_sdk_btn_switch_account";
        public static final String btnSwitchAccountEnterGame = "shunbdy_sdk_btn_switch_account_enter_game";
        public static final String btnUserLogin = "shunbdy_sdk_btn_user_login";
        public static final String btnUserLoginOneReg = "shunbdy_sdk_btn_user_login_one_reg";
        public static final String btnUserLoginPhoneReg = "shunbdy_sdk_btn_user_login_phone_reg";
        public static final String btnUserLoginReg = "shunbdy_sdk_btn_user_login_reg";
        public static final String btnUserRegPhone = "shunbdy_sdk_btn_user_reg_phone";
        public static final String captureBtnAlbum = "shunbdy_sdk_capture_btn_album";
        public static final String captureBtnCameraPermission = "shunbdy_sdk_capture_btn_camera_permission";
        public static final String captureText1 = "shunbdy_sdk_capture_text1";
        public static final String captureTitle = "shunbdy_sdk_capture_title";
        public static final String decodeBitmapFail = "shunbdy_sdk_decode_bitmap_fail";
        public static final String decodeFail = "shunbdy_sdk_decode_fail";
        public static final String decodeing = "shunbdy_sdk_decodeing";
        public static final String getbackPswTitle = "shunbdy_sdk_getback_psw_title";
        public static final String hintFindpswAccount = "shunbdy_sdk_hint_findpsw_account";
        public static final String hintFindpswBindEmailOrPhone = "shunbdy_sdk_hint_findpsw_bind_email_or_phone";
        public static final String hintFindpswConfirmPsw = "shunbdy_sdk_hint_findpsw_confirm_psw";
        public static final String hintFindpswEmail = "shunbdy_sdk_hint_findpsw_email";
        public static final String hintFindpswOptTips = "shunbdy_sdk_hint_findpsw_opt_tips";
        public static final String hintGetbackPswPsw = "shunbdy_sdk_hint_getback_psw_psw";
        public static final String hintGetbackPswUsername = "shunbdy_sdk_hint_getback_psw_username";
        public static final String hintRegPhoneEmail = "shunbdy_sdk_hint_reg_phone_email";
        public static final String hintRegPhonePassword = "shunbdy_sdk_hint_reg_phone_password";
        public static final String hintRegPhoneRePassword = "shunbdy_sdk_hint_reg_phone_re_password";
        public static final String hintRegPhoneRightImgcode = "shunbdy_sdk_hint_reg_phone_right_imgcode";
        public static final String hintRegPhoneRightSmscode = "shunbdy_sdk_hint_reg_phone_right_smscode";
        public static final String hintUserLoginPassword = "shunbdy_sdk_hint_user_login_password";
        public static final String hintUserLoginUsername = "shunbdy_sdk_hint_user_login_username";
        public static final String loginBtnReg = "shunbdy_sdk_login_btn_reg";
        public static final String loginTitle = "shunbdy_sdk_login_title";
        /**
         * These values contain uppercase segments, while the field names are camel case. Resource
         * lookup is case-sensitive, so "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK" and an
         * all-lowercase version would be different entries. The string resources must use this
         * uppercase spelling for these names to resolve.
         */
        public static final String msgBillingResponseResultBillingUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE";
        public static final String msgBillingResponseResultDeveloperError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_DEVELOPER_ERROR";
        public static final String msgBillingResponseResultError = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ERROR";
        public static final String msgBillingResponseResultFeatureNotSupported = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_FEATURE_NOT_SUPPORTED";
        public static final String msgBillingResponseResultItemAlreadyOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED";
        public static final String msgBillingResponseResultItemNotOwned = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED";
        public static final String msgBillingResponseResultItemUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE";
        public static final String msgBillingResponseResultOk = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_OK";
        public static final String msgBillingResponseResultServiceDisconnected = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_DISCONNECTED";
        public static final String msgBillingResponseResultServiceUnavailable = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_SERVICE_UNAVAILABLE";
        public static final String msgBillingResponseResultUserCanceled = "shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_USER_CANCELED";
        /**
         * msgDialogRegEmail and the dialogRegEmail layout share words but are different strings of
         * different kinds. The map key is the whole value, including its "msg_" part and its
         * prefix, so looking up one never returns the other's id.
         */
        public static final String msgDialogRegEmail = "shunbdy_sdk_msg_dialog_reg_email";
        public static final String msgEmailError = "shunbdy_sdk_msg_email_error";
        public static final String msgEmptyContent = "shunbdy_sdk_msg_empty_content";
        public static final String msgEmptyPassword = "shunbdy_sdk_msg_empty_password";
        public static final String msgEmptyPhoneNumber = "shunbdy_sdk_msg_empty_phone_number";
        public static final String msgEmptyVerifycodeImage = "shunbdy_sdk_msg_empty_verifycode_image";
        public static final String msgEmptyVerifycodeSms = "shunbdy_sdk_msg_empty_verifycode_sms";
        public static final String msgException = "shunbdy_sdk_msg_exception";
        public static final String msgFailGetData = "shunbdy_sdk_msg_fail_get_data";
        public static final String msgFailInvite = "shunbdy_sdk_msg_fail_invite";
        public static final String msgFailInviteCancel = "shunbdy_sdk_msg_fail_invite_cancel";
        public static final String msgFailInviteException = "shunbdy_sdk_msg_fail_invite_exception";
        public static final String msgFailLoadImage = "shunbdy_sdk_msg_fail_load_image";
        public static final String msgFailLogin = "shunbdy_sdk_msg_fail_login";
        public static final String msgFailLoginCancel = "shunbdy_sdk_msg_fail_login_cancel";
        public static final String msgFailLoginException = "shunbdy_sdk_msg_fail_login_exception";
        public static final String msgFailModify = "shunbdy_sdk_msg_fail_modify";
        public static final String msgFailModifyException = "shunbdy_sdk_msg_fail_modify_exception";
        public static final String msgFailPay = "shunbdy_sdk_msg_fail_pay";
        public static final String msgFailPayCancel = "shunbdy_sdk_msg_fail_pay_cancel";
        public static final String msgFailPayException = "shunbdy_sdk_msg_fail_pay_exception";
        public static final String msgFailReadConfigException = "shunbdy_sdk_msg_fail_read_config_exception";
        public static final String msgFailReg = "shunbdy_sdk_msg_fail_reg";
        public static final String msgFailRegException = "shunbdy_sdk_msg_fail_reg_exception";
        public static final String msgFailShare = "shunbdy_sdk_msg_fail_share";
        public static final String msgFailShareCancel = "shunbdy_sdk_msg_fail_share_cancel";
        public static final String msgFailShareException = "shunbdy_sdk_msg_fail_share_exception";
        public static final String msgFileNotExist = "shunbdy_sdk_msg_file_not_exist";
        public static final String msgGetAgain = "shunbdy_sdk_msg_get_again";
        public static final String msgGetVerifycode = "shunbdy_sdk_msg_get_verifycode";
        public static final String msgGetVerifycodeSmsAgain = "shunbdy_sdk_msg_get_verifycode_sms_again";
        public static final String msgGetbackPswModifying = "shunbdy_sdk_msg_getback_psw_modifying";
        public static final String msgGooglePaySupportNot = "shunbdy_sdk_msg_google_pay_support_not";
        public static final String msgInviteFriendNum = "shunbdy_sdk_msg_invite_friend_num";
        public static final String msgJsonException = "shunbdy_sdk_msg_json_exception";
        public static final String msgLoading = "shunbdy_sdk_msg_loading";
        public static final String msgLoading2 = "shunbdy_sdk_msg_loading2";
        public static final String msgLoginPasswordNull = "shunbdy_sdk_msg_login_password_null";
        public static final String msgLoginUsernameNull = "shunbdy_sdk_msg_login_username_null";
        public static final String msgLogining = "shunbdy_sdk_msg_logining";
        public static final String msgLogoutCancel = "shunbdy_sdk_msg_logout_cancel";
        public static final String msgLogoutFail = "shunbdy_sdk_msg_logout_fail";
        public static final String msgLogoutSucc = "shunbdy_sdk_msg_logout_succ";
        public static final String msgPay3BuySupportNotProduct = "shunbdy_sdk_msg_pay3_buy_support_not_product";
        public static final String msgPay3EmptyProductId = "shunbdy_sdk_msg_pay3_empty_product_id";
        public static final String msgPay3EmptyProductList = "shunbdy_sdk_msg_pay3_empty_product_list";
        public static final String msgPay3FailConnectPayService = "shunbdy_sdk_msg_pay3_fail_connect_pay_service";
        public static final String msgPay3FailConsumeProduct = "shunbdy_sdk_msg_pay3_fail_consume_product";
        public static final String msgPay3ItemTypeError = "shunbdy_sdk_msg_pay3_item_type_error";
        public static final String msgPay3ServerNull = "shunbdy_sdk_msg_pay3_server_null";
        public static final String msgPay3ServiceConnecting = "shunbdy_sdk_msg_pay3_service_connecting";
        public static final String msgProcessing = "shunbdy_sdk_msg_processing";
        public static final String msgRegPhoneGetImgcode = "shunbdy_sdk_msg_reg_phone_get_imgcode";
        public static final String msgRegPhonePasswordNotTheSame = "shunbdy_sdk_msg_reg_phone_password_not_the_same";
        public static final String msgReging = "shunbdy_sdk_msg_reging";
        public static final String msgRequestPermissionDesc = "shunbdy_sdk_msg_request_permission_desc";
        public static final String msgRequestPermissionDescCamera = "shunbdy_sdk_msg_request_permission_desc_camera";
        public static final String msgRequestPermissionDescExternalStorage = "shunbdy_sdk_msg_request_permission_desc_external_storage";
        public static final String msgRequestPermissionDescFloat = "shunbdy_sdk_msg_request_permission_desc_float";
        public static final String msgRequestPermissionFail = "shunbdy_sdk_msg_request_permission_fail";
        public static final String msgRequestPermissionFail2 = "shunbdy_sdk_msg_request_permission_fail2";
        public static final String msgScreenshot = "shunbdy_sdk_msg_screenshot";
        public static final String msgScreenshotFail = "shunbdy_sdk_msg_screenshot_fail";
        public static final String msgScreenshotOk = "shunbdy_sdk_msg_screenshot_ok";
        public static final String msgShareSupportNot = "shunbdy_sdk_msg_share_support_not";
        public static final String msgSuccInvite = "shunbdy_sdk_msg_succ_invite";
        public static final String msgSuccModify = "shunbdy_sdk_msg_succ_modify";
        public static final String msgSuccPay = "shunbdy_sdk_msg_succ_pay";
        public static final String msgSuccShare = "shunbdy_sdk_msg_succ_share";
        public static final String msgVerifycodeSmsError = "shunbdy_sdk_msg_verifycode_sms_error";
        public static final String payTitle = "shunbdy_sdk_pay_title";
        public static final String regPhoneTitle = "shunbdy_sdk_reg_phone_title";
        public static final String shareGiftpackage2ShareTxt2 = "shunbdy_sdk_share_giftpackage_2_share_txt_2";
        public static final String shareGiftpackageBtnInvite = "shunbdy_sdk_share_giftpackage_btn_invite";
        public static final String shareGiftpackageBtnSended = "shunbdy_sdk_share_giftpackage_btn_sended";
        public static final String shareGiftpackageInviteMsg1 = "shunbdy_sdk_share_giftpackage_invite_msg_1";
        public static final String shareGiftpackageTitle1 = "shunbdy_sdk_share_giftpackage_title_1";
        public static final String shareGiftpackageTitle2 = "shunbdy_sdk_share_giftpackage_title_2";
        public static final String shareGiftpackageTitle3 = "shunbdy_sdk_share_giftpackage_title_3";
        public static final String shareMsgRemark = "shunbdy_sdk_share_msg_remark";
        public static final String shareMsgShareNow = "shunbdy_sdk_share_msg_share_now";
        public static final String tipsAgree = "shunbdy_sdk_tips_agree";
        public static final String tipsBack = "shunbdy_sdk_tips_back";
        public static final String tipsCancel = "shunbdy_sdk_tips_cancel";
        public static final String tipsEnterEmail = "shunbdy_sdk_tips_enter_email";
        public static final String tipsExit = "shunbdy_sdk_tips_exit";
        public static final String tipsExitCancel = "shunbdy_sdk_tips_exit_cancel";
        public static final String tipsExitOk = "shunbdy_sdk_tips_exit_ok";
        public static final String tipsFindpswBtnComplete = "shunbdy_sdk_tips_findpsw_btn_complete";
        public static final String tipsFindpswBtnNext = "shunbdy_sdk_tips_findpsw_btn_next";
        public static final String tipsFindpswBtnVerify = "shunbdy_sdk_tips_findpsw_btn_verify";
        public static final String tipsFindpswInputRightEmailOrPhone = "shunbdy_sdk_tips_findpsw_input_right_email_or_phone";
        public static final String tipsFindpswInputVerifyCode = "shunbdy_sdk_tips_findpsw_input_verify_code";
        public static final String tipsFindpswStep1 = "shunbdy_sdk_tips_findpsw_step_1";
        public static final String tipsFindpswStep2 = "shunbdy_sdk_tips_findpsw_step_2";
        public static final String tipsFindpswStep3 = "shunbdy_sdk_tips_findpsw_step_3";
        public static final String tipsHttpConnectServerNot = "shunbdy_sdk_tips_http_connect_server_not";
        public static final String tipsHttpConnectTimeOut = "shunbdy_sdk_tips_http_connect_time_out";
        public static final String tipsIniting = "shunbdy_sdk_tips_initing";
        public static final String tipsLoginErrorPsw = "shunbdy_sdk_tips_login_error_psw";
        public static final String tipsLoginErrorUsernameNotExist = "shunbdy_sdk_tips_login_error_username_not_exist";
        public static final String tipsLoginGetbackPsw = "shunbdy_sdk_tips_login_getback_psw";
        public static final String tipsLoginVisitor = "shunbdy_sdk_tips_login_visitor";
        public static final String tipsLoginWaySelect = "shunbdy_sdk_tips_login_way_select";
        public static final String tipsLoginWaySelect2 = "shunbdy_sdk_tips_login_way_select2";
        public static final String tipsNotUploadRoledata = "shunbdy_sdk_tips_not_upload_roledata";
        public static final String tipsOk = "shunbdy_sdk_tips_ok";
        public static final String tipsOneregAccountName = "shunbdy_sdk_tips_onereg_account_name";
        public static final String tipsOneregPassword = "shunbdy_sdk_tips_onereg_password";
        public static final String tipsPaywayBottom = "shunbdy_sdk_tips_payway_bottom";
        public static final String tipsPaywayBottom1 = "shunbdy_sdk_tips_payway_bottom_1";
        public static final String tipsPaywaySelect = "shunbdy_sdk_tips_payway_select";
        public static final String tipsRegAnd = "shunbdy_sdk_tips_reg_and";
        public static final String tipsRegRightnow = "shunbdy_sdk_tips_reg_rightnow";
        public static final String tipsRequestPermissionGet = "shunbdy_sdk_tips_request_permission_get";
        public static final String tipsSaveImageOk = "shunbdy_sdk_tips_save_image_ok";
        public static final String tipsSecretPolicy = "shunbdy_sdk_tips_secret_policy";
        public static final String tipsSecretPolicyOrTermNotChoice = "shunbdy_sdk_tips_secret_policy_or_term_not_choice";
        public static final String tipsShare1BtnComment1 = "shunbdy_sdk_tips_share_1_btn_comment1";
        public static final String tipsShare1BtnComment1Ok = "shunbdy_sdk_tips_share_1_btn_comment1_ok";
        public static final String tipsShare1CommentOk2 = "shunbdy_sdk_tips_share_1_comment_ok2";
        public static final String tipsTerm = "shunbdy_sdk_tips_term";
        public static final String tipsUpdate = "shunbdy_sdk_tips_update";
        /**
         * tipsVerfifyCerFail and the IdRes names starting with "shunbdy_sdk_dialog_verfify_cer"
         * share one spelling, while LayoutRes.dialogVerifycer uses another. Each value must match
         * its own resource's name as written, since the lookup never treats near-matches as equal.
         */
        public static final String tipsVerfifyCerFail = "shunbdy_sdk_tips_verfify_cer_fail";
        public static final String tipsVerfifyCerFailContinue = "shunbdy_sdk_tips_verfify_cer_fail_continue";
        public static final String titleTip = "shunbdy_sdk_title_tip";
        public static final String tvUserLoginAuto = "shunbdy_sdk_tv_user_login_auto";
        public static final String tvUserLoginFindPsw = "shunbdy_sdk_tv_user_login_find_psw";
        /**
         * This is the last string entry. A string added after it also needs a put with "string" in
         * the static block. A constant sitting in StringRes is not enough for getResourceId to
         * know its kind.
         */
        public static final String tvUserLoginRemindPsw = "shunbdy_sdk_tv_user_login_remind_psw";
    }

    // id id list
    public static final class IdRes {
        /**
         * View id names, looked up with the kind "id". The result is the integer a view gets from
         * "@+id/..." or from an id item in a values file, and it is what findViewById expects. The
         * id alone does not say which layout contains the view, so findViewById on a tree without
         * that view returns null.
         */
        public static final String rlayoutBtn = "rlayout_btn";
        /**
         * rlayoutBtn, activityRootLayout, dialogRootLayout and viewRootLayout have values without
         * the "sdk" part that most id values carry. rootLayout, by contrast, is
         * "shunbdy_sdk_root_layout", which is a different key from all four. Each resolves only
         * the id spelled exactly like it.
         */
        public static final String activityRootLayout = "shunbdy_activity_root_layout";
        public static final String dialogRootLayout = "shunbdy_dialog_root_layout";
        public static final String captureBtnAlbum0 = "shunbdy_sdk_capture_btn_album0";
        public static final String captureBtnMakeqrcode = "shunbdy_sdk_capture_btn_makeqrcode";
        public static final String captureIviewBack = "shunbdy_sdk_capture_iview_back";
        public static final String captureLayoutScan = "shunbdy_sdk_capture_layout_scan";
        public static final String dialogArticleFlayoutLoading = "shunbdy_sdk_dialog_article_flayout_loading";
        public static final String dialogArticleTviewProgress = "shunbdy_sdk_dialog_article_tview_progress";
        public static final String dialogArticleWebview = "shunbdy_sdk_dialog_article_webview";
        public static final String dialogNaverWebLoginBtnClose = "shunbdy_sdk_dialog_naver_web_login_btn_close";
        public static final String dialogNaverWebLoginPbar = "shunbdy_sdk_dialog_naver_web_login_pbar";
        public static final String dialogNaverWebLoginWebview = "shunbdy_sdk_dialog_naver_web_login_webview";
        public static final String dialogPprocessTviewMsg = "shunbdy_sdk_dialog_pprocess_tview_msg";
        public static final String dialogVerfifyCerBtnCancel = "shunbdy_sdk_dialog_verfify_cer_btn_cancel";
        public static final String dialogVerfifyCerBtnContinue = "shunbdy_sdk_dialog_verfify_cer_btn_continue";
        public static final String floatviewViewContent = "shunbdy_sdk_floatview_view_content";
        public static final String floatviewViewIcon = "shunbdy_sdk_floatview_view_icon";
        public static final String listItemLoginAccountTviewName = "shunbdy_sdk_list_item_login_account_tview_name";
        public static final String listItemLoginAccountViewDelete = "shunbdy_sdk_list_item_login_account_view_delete";
        public static final String loginViewErrorInputPassword = "shunbdy_sdk_login_view_error_input_password";
        public static final String loginViewErrorInputUsername = "shunbdy_sdk_login_view_error_input_username";
        /**
         * An id name may appear in several layouts. The lookup returns one integer, and
         * findViewById then matches it within whichever view tree it is called on. So pay3Pbar and
         * payPbar stay separate only because their values differ, not because of where they are
         * used.
         */
        public static final String pay3Pbar = "shunbdy_sdk_pay3_pbar";
        public static final String pay3TviewMsg = "shunbdy_sdk_pay3_tview_msg";
        public static final String payPbar = "shunbdy_sdk_pay_pbar";
        public static final String payTviewBack = "shunbdy_sdk_pay_tview_back";
        public static final String payTviewCancel = "shunbdy_sdk_pay_tview_cancel";
        public static final String payTviewMsg = "shunbdy_sdk_pay_tview_msg";
        public static final String payTviewTitle = "shunbdy_sdk_pay_tview_title";
        public static final String payViewHead = "shunbdy_sdk_pay_view_head";
        public static final String payWebview = "shunbdy_sdk_pay_webview";
        public static final String paywayGridview = "shunbdy_sdk_payway_gridview";
        public static final String paywayGridviewItemClayout = "shunbdy_sdk_payway_gridview_item_clayout";
        public static final String paywayGridviewItemIviewIcon = "shunbdy_sdk_payway_gridview_item_iview_icon";
        public static final String paywayIviewClose = "shunbdy_sdk_payway_iview_close";
        public static final String paywayLayoutCenter = "shunbdy_sdk_payway_layout_center";
        public static final String paywayTviewLine1 = "shunbdy_sdk_payway_tview_line1";
        public static final String paywayTviewTips = "shunbdy_sdk_payway_tview_tips";
        public static final String permissionBtnCancel = "shunbdy_sdk_permission_btn_cancel";
        public static final String permissionBtnToshow = "shunbdy_sdk_permission_btn_toshow";
        public static final String permissionTviewMsg = "shunbdy_sdk_permission_tview_msg";
        public static final String regEmailBtnEnter = "shunbdy_sdk_reg_email_btn_enter";
        public static final String regEmailBtnReg = "shunbdy_sdk_reg_email_btn_reg";
        public static final String rootLayout = "shunbdy_sdk_root_layout";
        public static final String screenshotBtnScreenshot = "shunbdy_sdk_screenshot_btn_screenshot";
        public static final String screenshotTviewContent = "shunbdy_sdk_screenshot_tview_content";
        public static final String share1BtnComment = "shunbdy_sdk_share_1_btn_comment";
        public static final String share1Iview = "shunbdy_sdk_share_1_iview";
        public static final String share1TviewRemark = "shunbdy_sdk_share_1_tview_remark";
        public static final String share2BtnShare = "shunbdy_sdk_share_2_btn_share";
        public static final String share2BtnShare2 = "shunbdy_sdk_share_2_btn_share2";
        public static final String share2Iview = "shunbdy_sdk_share_2_iview";
        public static final String share2TviewRemark = "shunbdy_sdk_share_2_tview_remark";
        public static final String share3BtnShare = "shunbdy_sdk_share_3_btn_share";
        public static final String share3Iview = "shunbdy_sdk_share_3_iview";
        public static final String share3TviewRemark = "shunbdy_sdk_share_3_tview_remark";
        public static final String shareBtnClose = "shunbdy_sdk_share_btn_close";
        public static final String shareLayoutGiftpackage1 = "shunbdy_sdk_share_layout_giftpackage_1";
        public static final String shareLayoutGiftpackage2 = "shunbdy_sdk_share_layout_giftpackage_2";
        public static final String shareLayoutGiftpackage3 = "shunbdy_sdk_share_layout_giftpackage_3";
        public static final String shareTviewTab1 = "shunbdy_sdk_share_tview_tab1";
        public static final String shareTviewTab2 = "shunbdy_sdk_share_tview_tab2";
        public static final String shareTviewTab3 = "shunbdy_sdk_share_tview_tab3";
        public static final String sharetipsIviewClose = "shunbdy_sdk_sharetips_iview_close";
        public static final String sharetipsTviewContent = "shunbdy_sdk_sharetips_tview_content";
        public static final String sharetipsTviewTitle = "shunbdy_sdk_sharetips_tview_title";
        public static final String switchAccountBtnEnterGame = "shunbdy_sdk_switch_account_btn_enter_game";
        public static final String switchAccountBtnSwitchAccount = "shunbdy_sdk_switch_account_btn_switch_account";
        public static final String switchAccountIviewClose = "shunbdy_sdk_switch_account_iview_close";
        /**
         * switchAccountTviewAccountInfo has an uppercase "I" inside its value. Names are matched
         * case-sensitively, so the declared id must use the same mixed-case fragment, or the
         * lookup returns 0.
         */
        public static final String switchAccountTviewAccountInfo = "shunbdy_sdk_switch_account_tview_accountInfo";
        public static final String tipsBtnOk = "shunbdy_sdk_tips_btn_ok";
        public static final String tipsTviewContent = "shunbdy_sdk_tips_tview_content";
        public static final String tipsTviewTitle = "shunbdy_sdk_tips_tview_title";
        public static final String userCenterIviewLoading = "shunbdy_sdk_user_center_iview_loading";
        public static final String userCenterViewLoading = "shunbdy_sdk_user_center_view_loading";
        public static final String userExit = "shunbdy_sdk_user_exit";
        public static final String userExitBtnContinueGame = "shunbdy_sdk_user_exit_btn_continue_game";
        public static final String userExitBtnQuit = "shunbdy_sdk_user_exit_btn_quit";
        public static final String userFindpswIviewBack = "shunbdy_sdk_user_findpsw_iview_back";
        public static final String userFindpswIviewDot = "shunbdy_sdk_user_findpsw_iview_dot";
        /**
         * The three step layout ids differ only in their final digit. Each is a separate constant
         * with its full value, so a caller resolves them one at a time rather than building the
         * name from a stem and a number.
         */
        public static final String userFindpswLayoutStep1 = "shunbdy_sdk_user_findpsw_layout_step1";
        public static final String userFindpswLayoutStep2 = "shunbdy_sdk_user_findpsw_layout_step2";
        public static final String userFindpswLayoutStep3 = "shunbdy_sdk_user_findpsw_layout_step3";
        public static final String userFindpswRoot = "shunbdy_sdk_user_findpsw_root";
        public static final String userFindpswStep1BtnNext = "shunbdy_sdk_user_findpsw_step1_btn_next";
        public static final String userFindpswStep1EditEmail = "shunbdy_sdk_user_findpsw_step1_edit_email";
        public static final String userFindpswStep1ErrorInputEmail = "shunbdy_sdk_user_findpsw_step1_error_input_email";
        public static final String userFindpswStep1ErrorInputUsername = "shunbdy_sdk_user_findpsw_step1_error_input_username";
        public static final String userFindpswStep1Username = "shunbdy_sdk_user_findpsw_step1_username";
        public static final String userFindpswStep2BtnVerify = "shunbdy_sdk_user_findpsw_step2_btn_verify";
        public static final String userFindpswStep2EditVerifyCode = "shunbdy_sdk_user_findpsw_step2_edit_verify_code";
        public static final String userFindpswStep2ErrorVerifyCode = "shunbdy_sdk_user_findpsw_step2_error_verify_code";
        public static final String userFindpswStep3BtnComplete = "shunbdy_sdk_user_findpsw_step3_btn_complete";
        public static final String userFindpswStep3EditPassword = "shunbdy_sdk_user_findpsw_step3_edit_password";
        public static final String userFindpswStep3EditPasswordRe = "shunbdy_sdk_user_findpsw_step3_edit_password_re";
        public static final String userFindpswStep3ErrorInputPassword = "shunbdy_sdk_user_findpsw_step3_error_input_password";
        public static final String userFindpswStep3ErrorInputPasswordRe = "shunbdy_sdk_user_findpsw_step3_error_input_password_re";
        public static final String userFindpswStep3IviewEye = "shunbdy_sdk_user_findpsw_step3_iview_eye";
        public static final String userFindpswStep3IviewEyeRe = "shunbdy_sdk_user_findpsw_step3_iview_eye_re";
        public static final String userFindpswStepTview1 = "shunbdy_sdk_user_findpsw_step_tview1";
        public static final String userFindpswStepTview2 = "shunbdy_sdk_user_findpsw_step_tview2";
        public static final String userFindpswStepTview3 = "shunbdy_sdk_user_findpsw_step_tview3";
        public static final String userFindpswTviewStep = "shunbdy_sdk_user_findpsw_tview_step";
        /**
         * userLogin_TviewNaver and userLogin_ViewNaver map to values with a double underscore
         * ("..._login__tview_naver"). These are different keys from the single-underscore value of
         * userLoginTviewNaver. Both spellings are registered, and each resolves only the id
         * declared with that exact spelling.
         */
        public static final String userLogin_TviewNaver = "shunbdy_sdk_user_login__tview_naver";
        public static final String userLogin_ViewNaver = "shunbdy_sdk_user_login__view_naver";
        public static final String userLoginBtnLogin = "shunbdy_sdk_user_login_btn_login";
        public static final String userLoginBtnReg = "shunbdy_sdk_user_login_btn_reg";
        public static final String userLoginCboxAutoLogin = "shunbdy_sdk_user_login_cbox_auto_login";
        public static final String userLoginCboxRemindPsw = "shunbdy_sdk_user_login_cbox_remind_psw";
        public static final String userLoginEditPassword = "shunbdy_sdk_user_login_edit_password";
        public static final String userLoginEditUsername = "shunbdy_sdk_user_login_edit_username";
        public static final String userLoginIviewSelectAccount = "shunbdy_sdk_user_login_iview_select_account";
        public static final String userLoginLayoutUsername = "shunbdy_sdk_user_login_layout_username";
        public static final String userLoginRoot = "shunbdy_sdk_user_login_root";
        public static final String userLoginTviewAutoLogin = "shunbdy_sdk_user_login_tview_auto_login";
        public static final String userLoginTviewFindpsw = "shunbdy_sdk_user_login_tview_findpsw";
        public static final String userLoginTviewNaver = "shunbdy_sdk_user_login_tview_naver";
        public static final String userLoginTviewRemindPsw = "shunbdy_sdk_user_login_tview_remind_psw";
        public static final String userLoginTviewVisitor = "shunbdy_sdk_user_login_tview_visitor";
        public static final String userLoginViewFacebook = "shunbdy_sdk_user_login_view_facebook";
        public static final String userLoginViewGoogle = "shunbdy_sdk_user_login_view_google";
        public static final String userLoginViewLine = "shunbdy_sdk_user_login_view_line";
        public static final String userLoginViewSelectAccount = "shunbdy_sdk_user_login_view_select_account";
        public static final String userLoginViewTwitter = "shunbdy_sdk_user_login_view_twitter";
        public static final String userLoginWayBtnFacebook = "shunbdy_sdk_user_login_way_btn_facebook";
        public static final String userLoginWayBtnGoogle = "shunbdy_sdk_user_login_way_btn_google";
        public static final String userLoginWayBtnNaver = "shunbdy_sdk_user_login_way_btn_naver";
        public static final String userLoginWayTviewNaver = "shunbdy_sdk_user_login_way_tview_naver";
        public static final String userLoginWayViewFacebook = "shunbdy_sdk_user_login_way_view_facebook";
        public static final String userLoginWayViewGoogle = "shunbdy_sdk_user_login_way_view_google";
        public static final String userLoginWayViewNaver = "shunbdy_sdk_user_login_way_view_naver";
        public static final String userLoginWayViewWitgame = "shunbdy_sdk_user_login_way_view_witgame";
        public static final String userRegCboxAgree = "shunbdy_sdk_user_reg_cbox_agree";
        public static final String userRegLayoutTerm = "shunbdy_sdk_user_reg_layout_term";
        public static final String userRegPhoneBtnReg = "shunbdy_sdk_user_reg_phone_btn_reg";
        public static final String userRegPhoneEditPassword = "shunbdy_sdk_user_reg_phone_edit_password";
        public static final String userRegPhoneEditPasswordRe = "shunbdy_sdk_user_reg_phone_edit_password_re";
        public static final String userRegPhoneEditUsername = "shunbdy_sdk_user_reg_phone_edit_username";
        public static final String userRegPhoneErrorInputPassword = "shunbdy_sdk_user_reg_phone_error_input_password";
        public static final String userRegPhoneErrorInputPasswordRe = "shunbdy_sdk_user_reg_phone_error_input_password_re";
        public static final String userRegPhoneErrorInputUsername = "shunbdy_sdk_user_reg_phone_error_input_username";
        public static final String userRegPhoneIviewBack = "shunbdy_sdk_user_reg_phone_iview_back";
        public static final String userRegPhoneRoot = "shunbdy_sdk_user_reg_phone_root";
        public static final String userRegPhoneViewEye = "shunbdy_sdk_user_reg_phone_view_eye";
        public static final String userRegTviewSecretPolicy = "shunbdy_sdk_user_reg_tview_secret_policy";
        public static final String userRegTviewTerm = "shunbdy_sdk_user_reg_tview_term";
        public static final String userSwitchAccountRoot = "shunbdy_sdk_user_switch_account_root";
        public static final String userWebviewCenter = "shunbdy_sdk_user_webview_center";
        public static final String viewRootLayout = "shunbdy_view_root_layout";
        /**
         * The last two ids use the "shunbdysdk_" prefix, while most values in this holder use
         * "shunbdy_sdk_". As everywhere else, the prefix is part of the key and must match the
         * declared id.
         */
        public static final String dialogDownloadPayapkPbar = "shunbdysdk_dialog_download_payapk_pbar";
        public static final String dialogDownloadPayapkTviewMsg = "shunbdysdk_dialog_download_payapk_tview_msg";
    }

    // raw id list
    public static final class RawRes {
        /**
         * Raw entry names, looked up with the kind "raw". A raw id refers to a file stored
         * unchanged under res/raw, which Resources.openRawResource(id) can open as a stream. The
         * name is the file name without its extension.
         */
        public static final String BEEP = "shunbdysdk_beep";
    }

    // style id list
    public static final class StyleRes {
        /**
         * Style entry names, looked up with the kind "style". The returned id can be passed
         * wherever a theme or style resource id is expected, such as Activity.setTheme or a Dialog
         * constructor's theme argument.
         */
        public static final String ACTIVITY_DIALOG = "shunbdy_sdk_activity_dialog";
        public static final String ANIM_ACTIVITY_DIALOG = "shunbdy_sdk_anim_activity_dialog";
        public static final String DIALOG_COMMON = "shunbdy_sdk_dialog_common";
    }

    // xml id list
    public static final class XmlRes {
        /**
         * XML entry names, looked up with the kind "xml", meaning files under res/xml.
         * BACKUP_RULES has a different prefix from FILE_PATH, and both are looked up exactly as
         * written.
         */
        public static final String BACKUP_RULES = "appsflyer_backup_rules";
        /**
         * The id returned for FILE_PATH is an xml resource id. Resources.getXml(id) can open it as
         * an XmlResourceParser. getResourceId itself neither parses nor checks the file.
         */
        public static final String FILE_PATH = "shunbdy_sdk_file_path";
    }

    // anim id list
    public static final class AnimRes {
        /**
         * Animation entry names, looked up with the kind "anim". Pairs such as ENTER_LEFT and
         * ENTER_LEFT0 differ by a trailing zero in both field and value, and the lookup treats
         * them as unrelated keys. An anim id is the kind Activity.overridePendingTransition takes
         * for its enter and exit arguments.
         */
        public static final String ENTER_LEFT = "shunbdy_sdk_anim_activity_enter_left";
        public static final String ENTER_LEFT0 = "shunbdy_sdk_anim_activity_enter_left0";
        public static final String ENTER_RIGHT = "shunbdy_sdk_anim_activity_enter_right";
        public static final String ENTER_RIGHT0 = "shunbdy_sdk_anim_activity_enter_right0";
        public static final String OUT_LEFT = "shunbdy_sdk_anim_activity_out_left";
        public static final String OUT_LEFT0 = "shunbdy_sdk_anim_activity_out_left0";
        public static final String OUT_RIGHT = "shunbdy_sdk_anim_activity_out_right";
        public static final String OUT_RIGHT0 = "shunbdy_sdk_anim_activity_out_right0";
    }

    /**
     * Maps each entry name (the key) to the resource kind that getResourceId passes to
     * getIdentifier as the default type (the value). A key holds one kind, and a later put for the
     * same key replaces the earlier one. For example, if "x" were put first as "layout" and then
     * as "string", getResourceId("x") would search only strings. The map is written only while the
     * class is initialized and is only read afterwards; the JVM's class-initialization rules make
     * those writes visible to every thread without extra locking.
     */
    private static final HashMap<String, String> typeByName = new HashMap<>();

    static {
        // The kind strings below must be the Android resource type names exactly: "layout",
        // "drawable", "dimen", "color", "string", "id", "raw", "style", "xml" and "anim". A
        // misspelled kind such as "drawables" makes getIdentifier search a type that does not
        // exist, so the name returns 0 even when the resource is present.
        typeByName.put(LayoutRes.dialogShareTips, "layout");
        typeByName.put(LayoutRes.itemPayway, "layout");
        typeByName.put(LayoutRes.layoutShareGiftpackge1, "layout");
        typeByName.put(LayoutRes.layoutShareGiftpackge2, "layout");
        typeByName.put(LayoutRes.layoutShareGiftpackge3, "layout");
        typeByName.put(LayoutRes.activityCapture, "layout");
        typeByName.put(LayoutRes.activityPay, "layout");
        typeByName.put(LayoutRes.activityPay3, "layout");
        typeByName.put(LayoutRes.activityPayway, "layout");
        typeByName.put(LayoutRes.activityPermission, "layout");
        typeByName.put(LayoutRes.activityShare, "layout");
        typeByName.put(LayoutRes.activityUser, "layout");
        typeByName.put(LayoutRes.activityUserLogin, "layout");
        typeByName.put(LayoutRes.dialogArticle, "layout");
        typeByName.put(LayoutRes.dialogDownloadPayapk, "layout");
        typeByName.put(LayoutRes.dialogNaverWebLogin, "layout");
        typeByName.put(LayoutRes.dialogOneregScreenshot, "layout");
        typeByName.put(LayoutRes.dialogPprocess, "layout");
        typeByName.put(LayoutRes.dialogRegEmail, "layout");
        typeByName.put(LayoutRes.dialogTips, "layout");
        typeByName.put(LayoutRes.dialogVerifycer, "layout");
        typeByName.put(LayoutRes.layoutExit, "layout");
        typeByName.put(LayoutRes.layoutFloat, "layout");
        typeByName.put(LayoutRes.layoutInputError, "layout");
        typeByName.put(LayoutRes.layoutSwitchAccount, "layout");
        typeByName.put(LayoutRes.layoutUserGetbackPsw, "layout");
        typeByName.put(LayoutRes.layoutUserLogin, "layout");
        typeByName.put(LayoutRes.layoutUserLoginWay, "layout");
        typeByName.put(LayoutRes.layoutUserReg, "layout");
        typeByName.put(LayoutRes.listItemLoginAccount, "layout");
        // Drawable registrations follow. Each line refers to its holder's constant rather than
        // repeating the text, so a value edited in DrawableRes is picked up here too. A new
        // constant that has no line here is still absent from the map.
        typeByName.put(DrawableRes.a0, "drawable");
        typeByName.put(DrawableRes.btnBlue3Normal, "drawable");
        typeByName.put(DrawableRes.btnBlue3Pressed, "drawable");
        typeByName.put(DrawableRes.btnBlueBg, "drawable");
        typeByName.put(DrawableRes.btnBlueBg2, "drawable");
        typeByName.put(DrawableRes.btnBlueBg3, "drawable");
        typeByName.put(DrawableRes.btnBlueNormal, "drawable");
        typeByName.put(DrawableRes.btnBluePressed, "drawable");
        typeByName.put(DrawableRes.btnClose2Bg, "drawable");
        typeByName.put(DrawableRes.btnClose4Bg, "drawable");
        typeByName.put(DrawableRes.btnClose4Normal, "drawable");
        typeByName.put(DrawableRes.btnClose4Pressed, "drawable");
        typeByName.put(DrawableRes.btnCloseBg, "drawable");
        typeByName.put(DrawableRes.btnLoginFbBg, "drawable");
        typeByName.put(DrawableRes.btnLoginFbNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginFbPressed, "drawable");
        typeByName.put(DrawableRes.btnLoginGgBg, "drawable");
        typeByName.put(DrawableRes.btnLoginGgNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginGgPressed, "drawable");
        typeByName.put(DrawableRes.btnLoginLineBg, "drawable");
        typeByName.put(DrawableRes.btnLoginLineNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginLinePressed, "drawable");
        typeByName.put(DrawableRes.btnLoginNaverBg, "drawable");
        typeByName.put(DrawableRes.btnLoginNaverNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginNaverPressed, "drawable");
        typeByName.put(DrawableRes.btnLoginTwitterBg, "drawable");
        typeByName.put(DrawableRes.btnLoginTwitterNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginTwitterPressed, "drawable");
        typeByName.put(DrawableRes.btnLoginWitgameBg, "drawable");
        typeByName.put(DrawableRes.btnLoginWitgameNormal, "drawable");
        typeByName.put(DrawableRes.btnLoginWitgamePressed, "drawable");
        typeByName.put(DrawableRes.btnOrangeBg, "drawable");
        typeByName.put(DrawableRes.btnOrangeNormal, "drawable");
        typeByName.put(DrawableRes.btnOrangePressed, "drawable");
        typeByName.put(DrawableRes.btnRedBg, "drawable");
        typeByName.put(DrawableRes.btnRedDisable, "drawable");
        typeByName.put(DrawableRes.btnRedNormal, "drawable");
        typeByName.put(DrawableRes.btnRedPressed, "drawable");
        typeByName.put(DrawableRes.btnSendBg, "drawable");
        typeByName.put(DrawableRes.btnShareBg, "drawable");
        typeByName.put(DrawableRes.btnShareTopLeftBg, "drawable");
        typeByName.put(DrawableRes.btnShareTopMiddleBg, "drawable");
        typeByName.put(DrawableRes.btnShareTopRightBg, "drawable");
        typeByName.put(DrawableRes.btnWhiteBg, "drawable");
        typeByName.put(DrawableRes.btnWhiteNormal, "drawable");
        typeByName.put(DrawableRes.btnWhitePressed, "drawable");
        typeByName.put(DrawableRes.cboxNormal01, "drawable");
        typeByName.put(DrawableRes.cboxNormal02, "drawable");
        typeByName.put(DrawableRes.cboxRemindPsw, "drawable");
        typeByName.put(DrawableRes.close2Normal, "drawable");
        typeByName.put(DrawableRes.close2Pressed, "drawable");
        typeByName.put(DrawableRes.closeBg, "drawable");
        typeByName.put(DrawableRes.closeNormal, "drawable");
        typeByName.put(DrawableRes.closePressed, "drawable");
        typeByName.put(DrawableRes.dialogBg1, "drawable");
        typeByName.put(DrawableRes.dialogBtnBg, "drawable");
        typeByName.put(DrawableRes.dialogBtnBgBottomLeft, "drawable");
        typeByName.put(DrawableRes.dialogBtnBgBottomRight, "drawable");
        typeByName.put(DrawableRes.dialogOneregBtnBg, "drawable");
        typeByName.put(DrawableRes.dialogRegEmailBtnBgLeft, "drawable");
        typeByName.put(DrawableRes.dialogRegEmailBtnBgRight, "drawable");
        typeByName.put(DrawableRes.dialogShareBg, "drawable");
        typeByName.put(DrawableRes.failLoadimage, "drawable");
        typeByName.put(DrawableRes.findpswStep, "drawable");
        typeByName.put(DrawableRes.findpswStepBg, "drawable");
        typeByName.put(DrawableRes.findpswStepDot, "drawable");
        typeByName.put(DrawableRes.iconBack, "drawable");
        typeByName.put(DrawableRes.iconBtnRegDelault, "drawable");
        typeByName.put(DrawableRes.iconEmail, "drawable");
        typeByName.put(DrawableRes.iconFloating1, "drawable");
        typeByName.put(DrawableRes.iconFloatingLeft, "drawable");
        typeByName.put(DrawableRes.iconFloatingRight, "drawable");
        typeByName.put(DrawableRes.itemPaywayBg, "drawable");
        typeByName.put(DrawableRes.listItemLoginAccountBtnDelete, "drawable");
        typeByName.put(DrawableRes.loading, "drawable");
        typeByName.put(DrawableRes.loginBg, "drawable");
        typeByName.put(DrawableRes.loginEditBg, "drawable");
        typeByName.put(DrawableRes.loginEyeClose, "drawable");
        typeByName.put(DrawableRes.loginEyeOpen, "drawable");
        typeByName.put(DrawableRes.loginIconPassword, "drawable");
        typeByName.put(DrawableRes.loginIconPasswordRe, "drawable");
        typeByName.put(DrawableRes.loginIconSelectDownBg, "drawable");
        typeByName.put(DrawableRes.loginIconSelectDownNormal, "drawable");
        typeByName.put(DrawableRes.loginIconSelectDownPressed, "drawable");
        typeByName.put(DrawableRes.loginIconYonghu, "drawable");
        typeByName.put(DrawableRes.loginLogo, "drawable");
        typeByName.put(DrawableRes.loginVisitorRight, "drawable");
        typeByName.put(DrawableRes.loginYun, "drawable");
        typeByName.put(DrawableRes.pprogressBg, "drawable");
        typeByName.put(DrawableRes.scanLight, "drawable");
        typeByName.put(DrawableRes.shareBottom, "drawable");
        typeByName.put(DrawableRes.shareGiftpackage3InviteNum, "drawable");
        typeByName.put(DrawableRes.shareGiftpackageToplineBg, "drawable");
        typeByName.put(DrawableRes.shareNormal, "drawable");
        typeByName.put(DrawableRes.sharePressed, "drawable");
        typeByName.put(DrawableRes.shareTopLeftNormal, "drawable");
        typeByName.put(DrawableRes.shareTopLeftPressed, "drawable");
        typeByName.put(DrawableRes.shareTopMiddleNormal, "drawable");
        typeByName.put(DrawableRes.shareTopMiddlePressed, "drawable");
        typeByName.put(DrawableRes.shareTopRightNormal, "drawable");
        typeByName.put(DrawableRes.shareTopRightPressed, "drawable");
        typeByName.put(DrawableRes.twitterNo, "drawable");
        typeByName.put(DrawableRes.choiceAccountItem1, "drawable");
        typeByName.put(DrawableRes.choiceAccountItemBottom, "drawable");
        typeByName.put(DrawableRes.choiceAccountItemMiddle, "drawable");
        typeByName.put(DrawableRes.choiceAccountItemTop, "drawable");
        typeByName.put(DrawableRes.inputErrorBg, "drawable");
        typeByName.put(DrawableRes.inputErrorIcon, "drawable");
        typeByName.put(DrawableRes.loginWayWitgameTips, "drawable");
        typeByName.put(DrawableRes.loginWayWitgameTo, "drawable");
        typeByName.put(DrawableRes.paywayBottomTipsJiao, "drawable");
        typeByName.put(DrawableRes.paywayIconGoogle, "drawable");
        typeByName.put(DrawableRes.paywayIconMacard, "drawable");
        typeByName.put(DrawableRes.paywayIconOnestore, "drawable");
        typeByName.put(DrawableRes.paywayIconPaypal, "drawable");
        typeByName.put(DrawableRes.paywayIconZgold, "drawable");
        typeByName.put(DrawableRes.paywayIconZgold0, "drawable");
        typeByName.put(DrawableRes.qrcodeTest3, "drawable");
        typeByName.put(DrawableRes.catTest, "drawable");
        typeByName.put(DrawableRes.qrcodeTest, "drawable");
        // Dimension registrations. Lookups for these names search the "dimen" type only, so the
        // same name declared as another kind, such as an integer resource, would not be found.
        typeByName.put(DimenRes.dialogBgRadius, "dimen");
        typeByName.put(DimenRes.loginBtnHeight, "dimen");
        typeByName.put(DimenRes.loginEditHeight, "dimen");
        typeByName.put(DimenRes.loginEditItemSpace, "dimen");
        typeByName.put(DimenRes.loginIconWidth, "dimen");
        typeByName.put(DimenRes.shareGiftpackageBottomHeight, "dimen");
        typeByName.put(DimenRes.shareGiftpackageLeftWidth, "dimen");
        typeByName.put(DimenRes.shareGiftpackageLineTop, "dimen");
        typeByName.put(DimenRes.shareGiftpackageLineWidth, "dimen");
        typeByName.put(DimenRes.shareGiftpackageRightWidth, "dimen");
        typeByName.put(DimenRes.textSize10, "dimen");
        typeByName.put(DimenRes.textSize12, "dimen");
        typeByName.put(DimenRes.textSize13, "dimen");
        typeByName.put(DimenRes.textSize14, "dimen");
        typeByName.put(DimenRes.textSize15, "dimen");
        typeByName.put(DimenRes.textSize16, "dimen");
        typeByName.put(DimenRes.textSize17, "dimen");
        typeByName.put(DimenRes.textSize18, "dimen");
        typeByName.put(DimenRes.textSize20, "dimen");
        typeByName.put(DimenRes.textSize26, "dimen");
        typeByName.put(DimenRes.textSize8, "dimen");
        typeByName.put(DimenRes.textSize9, "dimen");
        typeByName.put(DimenRes.viewBackHeight, "dimen");
        typeByName.put(DimenRes.viewBackWidth, "dimen");
        // Color names are registered with "color". A color state list defined as an XML file under
        // res/color also has that type, so the same lookup serves both forms.
        typeByName.put(ColorRes.captureScanHeadBg, "color");
        typeByName.put(ColorRes.shareGiftpackageContentBg, "color");
        typeByName.put(ColorRes.shareGiftpackageLine, "color");
        typeByName.put(ColorRes.loginWayTextColor, "color");
        // The HashMap starts at its default capacity and resizes several times while these many
        // puts run. This happens once, during class initialization, and does not affect later
        // lookups.
        typeByName.put(StringRes.btnExitContinueGame, "string");
        typeByName.put(StringRes.btnExitQuitGame, "string");
        typeByName.put(StringRes.btnRegPhoneGetSmscode, "string");
        typeByName.put(StringRes.btnSwitchAccount, "string");
        typeByName.put(StringRes.btnSwitchAccountEnterGame, "string");
        typeByName.put(StringRes.btnUserLogin, "string");
        typeByName.put(StringRes.btnUserLoginOneReg, "string");
        typeByName.put(StringRes.btnUserLoginPhoneReg, "string");
        typeByName.put(StringRes.btnUserLoginReg, "string");
        typeByName.put(StringRes.btnUserRegPhone, "string");
        typeByName.put(StringRes.captureBtnAlbum, "string");
        typeByName.put(StringRes.captureBtnCameraPermission, "string");
        typeByName.put(StringRes.captureText1, "string");
        typeByName.put(StringRes.captureTitle, "string");
        typeByName.put(StringRes.decodeBitmapFail, "string");
        typeByName.put(StringRes.decodeFail, "string");
        typeByName.put(StringRes.decodeing, "string");
        typeByName.put(StringRes.getbackPswTitle, "string");
        typeByName.put(StringRes.hintFindpswAccount, "string");
        typeByName.put(StringRes.hintFindpswBindEmailOrPhone, "string");
        typeByName.put(StringRes.hintFindpswConfirmPsw, "string");
        typeByName.put(StringRes.hintFindpswEmail, "string");
        typeByName.put(StringRes.hintFindpswOptTips, "string");
        typeByName.put(StringRes.hintGetbackPswPsw, "string");
        typeByName.put(StringRes.hintGetbackPswUsername, "string");
        typeByName.put(StringRes.hintRegPhoneEmail, "string");
        typeByName.put(StringRes.hintRegPhonePassword, "string");
        typeByName.put(StringRes.hintRegPhoneRePassword, "string");
        typeByName.put(StringRes.hintRegPhoneRightImgcode, "string");
        typeByName.put(StringRes.hintRegPhoneRightSmscode, "string");
        typeByName.put(StringRes.hintUserLoginPassword, "string");
        typeByName.put(StringRes.hintUserLoginUsername, "string");
        typeByName.put(StringRes.loginBtnReg, "string");
        typeByName.put(StringRes.loginTitle, "string");
        typeByName.put(StringRes.msgBillingResponseResultBillingUnavailable, "string");
        typeByName.put(StringRes.msgBillingResponseResultDeveloperError, "string");
        typeByName.put(StringRes.msgBillingResponseResultError, "string");
        typeByName.put(StringRes.msgBillingResponseResultFeatureNotSupported, "string");
        typeByName.put(StringRes.msgBillingResponseResultItemAlreadyOwned, "string");
        typeByName.put(StringRes.msgBillingResponseResultItemNotOwned, "string");
        typeByName.put(StringRes.msgBillingResponseResultItemUnavailable, "string");
        typeByName.put(StringRes.msgBillingResponseResultOk, "string");
        typeByName.put(StringRes.msgBillingResponseResultServiceDisconnected, "string");
        typeByName.put(StringRes.msgBillingResponseResultServiceUnavailable, "string");
        typeByName.put(StringRes.msgBillingResponseResultUserCanceled, "string");
        typeByName.put(StringRes.msgDialogRegEmail, "string");
        typeByName.put(StringRes.msgEmailError, "string");
        typeByName.put(StringRes.msgEmptyContent, "string");
        typeByName.put(StringRes.msgEmptyPassword, "string");
        typeByName.put(StringRes.msgEmptyPhoneNumber, "string");
        typeByName.put(StringRes.msgEmptyVerifycodeImage, "string");
        typeByName.put(StringRes.msgEmptyVerifycodeSms, "string");
        typeByName.put(StringRes.msgException, "string");
        typeByName.put(StringRes.msgFailGetData, "string");
        typeByName.put(StringRes.msgFailInvite, "string");
        typeByName.put(StringRes.msgFailInviteCancel, "string");
        typeByName.put(StringRes.msgFailInviteException, "string");
        typeByName.put(StringRes.msgFailLoadImage, "string");
        typeByName.put(StringRes.msgFailLogin, "string");
        typeByName.put(StringRes.msgFailLoginCancel, "string");
        typeByName.put(StringRes.msgFailLoginException, "string");
        typeByName.put(StringRes.msgFailModify, "string");
        typeByName.put(StringRes.msgFailModifyException, "string");
        typeByName.put(StringRes.msgFailPay, "string");
        typeByName.put(StringRes.msgFailPayCancel, "string");
        typeByName.put(StringRes.msgFailPayException, "string");
        typeByName.put(StringRes.msgFailReadConfigException, "string");
        typeByName.put(StringRes.msgFailReg, "string");
        typeByName.put(StringRes.msgFailRegException, "string");
        typeByName.put(StringRes.msgFailShare, "string");
        typeByName.put(StringRes.msgFailShareCancel, "string");
        typeByName.put(StringRes.msgFailShareException, "string");
        typeByName.put(StringRes.msgFileNotExist, "string");
        typeByName.put(StringRes.msgGetAgain, "string");
        typeByName.put(StringRes.msgGetVerifycode, "string");
        typeByName.put(StringRes.msgGetVerifycodeSmsAgain, "string");
        typeByName.put(StringRes.msgGetbackPswModifying, "string");
        typeByName.put(StringRes.msgGooglePaySupportNot, "string");
        typeByName.put(StringRes.msgInviteFriendNum, "string");
        typeByName.put(StringRes.msgJsonException, "string");
        typeByName.put(StringRes.msgLoading, "string");
        typeByName.put(StringRes.msgLoading2, "string");
        typeByName.put(StringRes.msgLoginPasswordNull, "string");
        typeByName.put(StringRes.msgLoginUsernameNull, "string");
        typeByName.put(StringRes.msgLogining, "string");
        typeByName.put(StringRes.msgLogoutCancel, "string");
        typeByName.put(StringRes.msgLogoutFail, "string");
        typeByName.put(StringRes.msgLogoutSucc, "string");
        typeByName.put(StringRes.msgPay3BuySupportNotProduct, "string");
        typeByName.put(StringRes.msgPay3EmptyProductId, "string");
        typeByName.put(StringRes.msgPay3EmptyProductList, "string");
        typeByName.put(StringRes.msgPay3FailConnectPayService, "string");
        typeByName.put(StringRes.msgPay3FailConsumeProduct, "string");
        typeByName.put(StringRes.msgPay3ItemTypeError, "string");
        typeByName.put(StringRes.msgPay3ServerNull, "string");
        typeByName.put(StringRes.msgPay3ServiceConnecting, "string");
        typeByName.put(StringRes.msgProcessing, "string");
        typeByName.put(StringRes.msgRegPhoneGetImgcode, "string");
        typeByName.put(StringRes.msgRegPhonePasswordNotTheSame, "string");
        typeByName.put(StringRes.msgReging, "string");
        typeByName.put(StringRes.msgRequestPermissionDesc, "string");
        typeByName.put(StringRes.msgRequestPermissionDescCamera, "string");
        typeByName.put(StringRes.msgRequestPermissionDescExternalStorage, "string");
        typeByName.put(StringRes.msgRequestPermissionDescFloat, "string");
        typeByName.put(StringRes.msgRequestPermissionFail, "string");
        typeByName.put(StringRes.msgRequestPermissionFail2, "string");
        typeByName.put(StringRes.msgScreenshot, "string");
        typeByName.put(StringRes.msgScreenshotFail, "string");
        typeByName.put(StringRes.msgScreenshotOk, "string");
        typeByName.put(StringRes.msgShareSupportNot, "string");
        typeByName.put(StringRes.msgSuccInvite, "string");
        typeByName.put(StringRes.msgSuccModify, "string");
        typeByName.put(StringRes.msgSuccPay, "string");
        typeByName.put(StringRes.msgSuccShare, "string");
        typeByName.put(StringRes.msgVerifycodeSmsError, "string");
        typeByName.put(StringRes.payTitle, "string");
        typeByName.put(StringRes.regPhoneTitle, "string");
        typeByName.put(StringRes.shareGiftpackage2ShareTxt2, "string");
        typeByName.put(StringRes.shareGiftpackageBtnInvite, "string");
        typeByName.put(StringRes.shareGiftpackageBtnSended, "string");
        typeByName.put(StringRes.shareGiftpackageInviteMsg1, "string");
        typeByName.put(StringRes.shareGiftpackageTitle1, "string");
        typeByName.put(StringRes.shareGiftpackageTitle2, "string");
        typeByName.put(StringRes.shareGiftpackageTitle3, "string");
        typeByName.put(StringRes.shareMsgRemark, "string");
        typeByName.put(StringRes.shareMsgShareNow, "string");
        typeByName.put(StringRes.tipsAgree, "string");
        typeByName.put(StringRes.tipsBack, "string");
        typeByName.put(StringRes.tipsCancel, "string");
        typeByName.put(StringRes.tipsEnterEmail, "string");
        typeByName.put(StringRes.tipsExit, "string");
        typeByName.put(StringRes.tipsExitCancel, "string");
        typeByName.put(StringRes.tipsExitOk, "string");
        typeByName.put(StringRes.tipsFindpswBtnComplete, "string");
        typeByName.put(StringRes.tipsFindpswBtnNext, "string");
        typeByName.put(StringRes.tipsFindpswBtnVerify, "string");
        typeByName.put(StringRes.tipsFindpswInputRightEmailOrPhone, "string");
        typeByName.put(StringRes.tipsFindpswInputVerifyCode, "string");
        typeByName.put(StringRes.tipsFindpswStep1, "string");
        typeByName.put(StringRes.tipsFindpswStep2, "string");
        typeByName.put(StringRes.tipsFindpswStep3, "string");
        typeByName.put(StringRes.tipsHttpConnectServerNot, "string");
        typeByName.put(StringRes.tipsHttpConnectTimeOut, "string");
        typeByName.put(StringRes.tipsIniting, "string");
        typeByName.put(StringRes.tipsLoginErrorPsw, "string");
        typeByName.put(StringRes.tipsLoginErrorUsernameNotExist, "string");
        typeByName.put(StringRes.tipsLoginGetbackPsw, "string");
        typeByName.put(StringRes.tipsLoginVisitor, "string");
        typeByName.put(StringRes.tipsLoginWaySelect, "string");
        typeByName.put(StringRes.tipsLoginWaySelect2, "string");
        typeByName.put(StringRes.tipsNotUploadRoledata, "string");
        typeByName.put(StringRes.tipsOk, "string");
        typeByName.put(StringRes.tipsOneregAccountName, "string");
        typeByName.put(StringRes.tipsOneregPassword, "string");
        typeByName.put(StringRes.tipsPaywayBottom, "string");
        typeByName.put(StringRes.tipsPaywayBottom1, "string");
        typeByName.put(StringRes.tipsPaywaySelect, "string");
        typeByName.put(StringRes.tipsRegAnd, "string");
        typeByName.put(StringRes.tipsRegRightnow, "string");
        typeByName.put(StringRes.tipsRequestPermissionGet, "string");
        typeByName.put(StringRes.tipsSaveImageOk, "string");
        typeByName.put(StringRes.tipsSecretPolicy, "string");
        typeByName.put(StringRes.tipsSecretPolicyOrTermNotChoice, "string");
        typeByName.put(StringRes.tipsShare1BtnComment1, "string");
        typeByName.put(StringRes.tipsShare1BtnComment1Ok, "string");
        typeByName.put(StringRes.tipsShare1CommentOk2, "string");
        typeByName.put(StringRes.tipsTerm, "string");
        typeByName.put(StringRes.tipsUpdate, "string");
        typeByName.put(StringRes.tipsVerfifyCerFail, "string");
        typeByName.put(StringRes.tipsVerfifyCerFailContinue, "string");
        typeByName.put(StringRes.titleTip, "string");
        typeByName.put(StringRes.tvUserLoginAuto, "string");
        typeByName.put(StringRes.tvUserLoginFindPsw, "string");
        typeByName.put(StringRes.tvUserLoginRemindPsw, "string");
        // Id registrations. An "id" lookup succeeds whenever any layout or values file in the app
        // declares that id, whichever screen is showing. A non-zero result therefore does not
        // prove that the view exists in the current hierarchy.
        typeByName.put(IdRes.rlayoutBtn, "id");
        typeByName.put(IdRes.activityRootLayout, "id");
        typeByName.put(IdRes.dialogRootLayout, "id");
        typeByName.put(IdRes.captureBtnAlbum0, "id");
        typeByName.put(IdRes.captureBtnMakeqrcode, "id");
        typeByName.put(IdRes.captureIviewBack, "id");
        typeByName.put(IdRes.captureLayoutScan, "id");
        typeByName.put(IdRes.dialogArticleFlayoutLoading, "id");
        typeByName.put(IdRes.dialogArticleTviewProgress, "id");
        typeByName.put(IdRes.dialogArticleWebview, "id");
        typeByName.put(IdRes.dialogNaverWebLoginBtnClose, "id");
        typeByName.put(IdRes.dialogNaverWebLoginPbar, "id");
        typeByName.put(IdRes.dialogNaverWebLoginWebview, "id");
        typeByName.put(IdRes.dialogPprocessTviewMsg, "id");
        typeByName.put(IdRes.dialogVerfifyCerBtnCancel, "id");
        typeByName.put(IdRes.dialogVerfifyCerBtnContinue, "id");
        typeByName.put(IdRes.floatviewViewContent, "id");
        typeByName.put(IdRes.floatviewViewIcon, "id");
        typeByName.put(IdRes.listItemLoginAccountTviewName, "id");
        typeByName.put(IdRes.listItemLoginAccountViewDelete, "id");
        typeByName.put(IdRes.loginViewErrorInputPassword, "id");
        typeByName.put(IdRes.loginViewErrorInputUsername, "id");
        typeByName.put(IdRes.pay3Pbar, "id");
        typeByName.put(IdRes.pay3TviewMsg, "id");
        typeByName.put(IdRes.payPbar, "id");
        typeByName.put(IdRes.payTviewBack, "id");
        typeByName.put(IdRes.payTviewCancel, "id");
        typeByName.put(IdRes.payTviewMsg, "id");
        typeByName.put(IdRes.payTviewTitle, "id");
        typeByName.put(IdRes.payViewHead, "id");
        typeByName.put(IdRes.payWebview, "id");
        typeByName.put(IdRes.paywayGridview, "id");
        typeByName.put(IdRes.paywayGridviewItemClayout, "id");
        typeByName.put(IdRes.paywayGridviewItemIviewIcon, "id");
        typeByName.put(IdRes.paywayIviewClose, "id");
        typeByName.put(IdRes.paywayLayoutCenter, "id");
        typeByName.put(IdRes.paywayTviewLine1, "id");
        typeByName.put(IdRes.paywayTviewTips, "id");
        typeByName.put(IdRes.permissionBtnCancel, "id");
        typeByName.put(IdRes.permissionBtnToshow, "id");
        typeByName.put(IdRes.permissionTviewMsg, "id");
        typeByName.put(IdRes.regEmailBtnEnter, "id");
        typeByName.put(IdRes.regEmailBtnReg, "id");
        typeByName.put(IdRes.rootLayout, "id");
        typeByName.put(IdRes.screenshotBtnScreenshot, "id");
        typeByName.put(IdRes.screenshotTviewContent, "id");
        typeByName.put(IdRes.share1BtnComment, "id");
        typeByName.put(IdRes.share1Iview, "id");
        typeByName.put(IdRes.share1TviewRemark, "id");
        typeByName.put(IdRes.share2BtnShare, "id");
        typeByName.put(IdRes.share2BtnShare2, "id");
        typeByName.put(IdRes.share2Iview, "id");
        typeByName.put(IdRes.share2TviewRemark, "id");
        typeByName.put(IdRes.share3BtnShare, "id");
        typeByName.put(IdRes.share3Iview, "id");
        typeByName.put(IdRes.share3TviewRemark, "id");
        typeByName.put(IdRes.shareBtnClose, "id");
        typeByName.put(IdRes.shareLayoutGiftpackage1, "id");
        typeByName.put(IdRes.shareLayoutGiftpackage2, "id");
        typeByName.put(IdRes.shareLayoutGiftpackage3, "id");
        typeByName.put(IdRes.shareTviewTab1, "id");
        typeByName.put(IdRes.shareTviewTab2, "id");
        typeByName.put(IdRes.shareTviewTab3, "id");
        typeByName.put(IdRes.sharetipsIviewClose, "id");
        typeByName.put(IdRes.sharetipsTviewContent, "id");
        typeByName.put(IdRes.sharetipsTviewTitle, "id");
        typeByName.put(IdRes.switchAccountBtnEnterGame, "id");
        typeByName.put(IdRes.switchAccountBtnSwitchAccount, "id");
        typeByName.put(IdRes.switchAccountIviewClose, "id");
        typeByName.put(IdRes.switchAccountTviewAccountInfo, "id");
        typeByName.put(IdRes.tipsBtnOk, "id");
        typeByName.put(IdRes.tipsTviewContent, "id");
        typeByName.put(IdRes.tipsTviewTitle, "id");
        typeByName.put(IdRes.userCenterIviewLoading, "id");
        typeByName.put(IdRes.userCenterViewLoading, "id");
        typeByName.put(IdRes.userExit, "id");
        typeByName.put(IdRes.userExitBtnContinueGame, "id");
        typeByName.put(IdRes.userExitBtnQuit, "id");
        typeByName.put(IdRes.userFindpswIviewBack, "id");
        typeByName.put(IdRes.userFindpswIviewDot, "id");
        typeByName.put(IdRes.userFindpswLayoutStep1, "id");
        typeByName.put(IdRes.userFindpswLayoutStep2, "id");
        typeByName.put(IdRes.userFindpswLayoutStep3, "id");
        typeByName.put(IdRes.userFindpswRoot, "id");
        typeByName.put(IdRes.userFindpswStep1BtnNext, "id");
        typeByName.put(IdRes.userFindpswStep1EditEmail, "id");
        typeByName.put(IdRes.userFindpswStep1ErrorInputEmail, "id");
        typeByName.put(IdRes.userFindpswStep1ErrorInputUsername, "id");
        typeByName.put(IdRes.userFindpswStep1Username, "id");
        typeByName.put(IdRes.userFindpswStep2BtnVerify, "id");
        typeByName.put(IdRes.userFindpswStep2EditVerifyCode, "id");
        typeByName.put(IdRes.userFindpswStep2ErrorVerifyCode, "id");
        typeByName.put(IdRes.userFindpswStep3BtnComplete, "id");
        typeByName.put(IdRes.userFindpswStep3EditPassword, "id");
        typeByName.put(IdRes.userFindpswStep3EditPasswordRe, "id");
        typeByName.put(IdRes.userFindpswStep3ErrorInputPassword, "id");
        typeByName.put(IdRes.userFindpswStep3ErrorInputPasswordRe, "id");
        typeByName.put(IdRes.userFindpswStep3IviewEye, "id");
        typeByName.put(IdRes.userFindpswStep3IviewEyeRe, "id");
        typeByName.put(IdRes.userFindpswStepTview1, "id");
        typeByName.put(IdRes.userFindpswStepTview2, "id");
        typeByName.put(IdRes.userFindpswStepTview3, "id");
        typeByName.put(IdRes.userFindpswTviewStep, "id");
        // The double-underscore ids are registered separately from the single-underscore ones just
        // below. Removing either set of puts would leave only that spelling without a kind.
        typeByName.put(IdRes.userLogin_TviewNaver, "id");
        typeByName.put(IdRes.userLogin_ViewNaver, "id");
        typeByName.put(IdRes.userLoginBtnLogin, "id");
        typeByName.put(IdRes.userLoginBtnReg, "id");
        typeByName.put(IdRes.userLoginCboxAutoLogin, "id");
        typeByName.put(IdRes.userLoginCboxRemindPsw, "id");
        typeByName.put(IdRes.userLoginEditPassword, "id");
        typeByName.put(IdRes.userLoginEditUsername, "id");
        typeByName.put(IdRes.userLoginIviewSelectAccount, "id");
        typeByName.put(IdRes.userLoginLayoutUsername, "id");
        typeByName.put(IdRes.userLoginRoot, "id");
        typeByName.put(IdRes.userLoginTviewAutoLogin, "id");
        typeByName.put(IdRes.userLoginTviewFindpsw, "id");
        typeByName.put(IdRes.userLoginTviewNaver, "id");
        typeByName.put(IdRes.userLoginTviewRemindPsw, "id");
        typeByName.put(IdRes.userLoginTviewVisitor, "id");
        typeByName.put(IdRes.userLoginViewFacebook, "id");
        typeByName.put(IdRes.userLoginViewGoogle, "id");
        typeByName.put(IdRes.userLoginViewLine, "id");
        typeByName.put(IdRes.userLoginViewSelectAccount, "id");
        typeByName.put(IdRes.userLoginViewTwitter, "id");
        typeByName.put(IdRes.userLoginWayBtnFacebook, "id");
        typeByName.put(IdRes.userLoginWayBtnGoogle, "id");
        typeByName.put(IdRes.userLoginWayBtnNaver, "id");
        typeByName.put(IdRes.userLoginWayTviewNaver, "id");
        typeByName.put(IdRes.userLoginWayViewFacebook, "id");
        typeByName.put(IdRes.userLoginWayViewGoogle, "id");
        typeByName.put(IdRes.userLoginWayViewNaver, "id");
        typeByName.put(IdRes.userLoginWayViewWitgame, "id");
        typeByName.put(IdRes.userRegCboxAgree, "id");
        typeByName.put(IdRes.userRegLayoutTerm, "id");
        typeByName.put(IdRes.userRegPhoneBtnReg, "id");
        typeByName.put(IdRes.userRegPhoneEditPassword, "id");
        typeByName.put(IdRes.userRegPhoneEditPasswordRe, "id");
        typeByName.put(IdRes.userRegPhoneEditUsername, "id");
        typeByName.put(IdRes.userRegPhoneErrorInputPassword, "id");
        typeByName.put(IdRes.userRegPhoneErrorInputPasswordRe, "id");
        typeByName.put(IdRes.userRegPhoneErrorInputUsername, "id");
        typeByName.put(IdRes.userRegPhoneIviewBack, "id");
        typeByName.put(IdRes.userRegPhoneRoot, "id");
        typeByName.put(IdRes.userRegPhoneViewEye, "id");
        typeByName.put(IdRes.userRegTviewSecretPolicy, "id");
        typeByName.put(IdRes.userRegTviewTerm, "id");
        typeByName.put(IdRes.userSwitchAccountRoot, "id");
        typeByName.put(IdRes.userWebviewCenter, "id");
        typeByName.put(IdRes.viewRootLayout, "id");
        typeByName.put(IdRes.dialogDownloadPayapkPbar, "id");
        typeByName.put(IdRes.dialogDownloadPayapkTviewMsg, "id");
        // The raw, style, xml and anim registrations close the table. Each small group follows the
        // same rule: one put per holder constant, with the kind written as the Android type name.
        typeByName.put(RawRes.BEEP, "raw");
        typeByName.put(StyleRes.ACTIVITY_DIALOG, "style");
        typeByName.put(StyleRes.ANIM_ACTIVITY_DIALOG, "style");
        typeByName.put(StyleRes.DIALOG_COMMON, "style");
        typeByName.put(XmlRes.BACKUP_RULES, "xml");
        typeByName.put(XmlRes.FILE_PATH, "xml");
        typeByName.put(AnimRes.ENTER_LEFT, "anim");
        typeByName.put(AnimRes.ENTER_LEFT0, "anim");
        typeByName.put(AnimRes.ENTER_RIGHT, "anim");
        typeByName.put(AnimRes.ENTER_RIGHT0, "anim");
        typeByName.put(AnimRes.OUT_LEFT, "anim");
        typeByName.put(AnimRes.OUT_LEFT0, "anim");
        typeByName.put(AnimRes.OUT_RIGHT, "anim");
        // This is the last put. Nothing else in the class writes to the map, so the set of names
        // with a known kind is fixed once the class is loaded.
        typeByName.put(AnimRes.OUT_RIGHT0, "anim");
    }

    /**
     * The context used for both the Resources and the package name in each lookup. It is assigned
     * once, by the public constructor, and is never changed afterwards.
     */
    private Context appContext;

    private ResourceIds() {
    }

    public ResourceIds(Context context) {
        // Rejects a null argument at once with a NullPointerException that names the problem,
        // rather than letting the failure appear at a less obvious point.
        if (context == null) {
            throw new NullPointerException("context is null");
        }
        // The instance stores the application context rather than the argument. An instance
        // created from an Activity therefore does not keep that Activity reachable after it is
        // destroyed, while lookups still see the app's resources and package name.
        appContext = context.getApplicationContext();
    }

    /**
     * Resolves a name to its resource id in two steps: the kind comes from typeByName, then
     * Resources.getIdentifier searches the app package for that kind and name. For example,
     * getResourceId(LayoutRes.activityPay) finds "layout", asks for layout
     * "shunbdysdk_activity_pay" in the package from getPackageName(), and returns its id, or 0 if
     * the app has no such layout. Nothing is cached, so each call repeats the name search.
     */
    public int getResourceId(String resourceName) {
        // For a name that was never registered, the map returns null, and that null is passed on
        // as the default type. getIdentifier then resolves only names that spell out their own
        // type. So getResourceId("drawable/shunbdy_sdk_loading") can still succeed, while an
        // unregistered bare name returns 0.
        String type = typeByName.get(resourceName);
        // The package passed is the running app's package name from the context, not this class's
        // Java package, so the names must exist among the resources packaged with the app. A
        // result of 0 means the name was not found, and callers must check for it, since resource
        // getters such as getString throw Resources.NotFoundException when given 0.
        return appContext.getResources().getIdentifier(
                resourceName, type, appContext.getPackageName());
    }
}
