/*
 * Holds an app's visual style as nullable fields, each tied by @Key to a configuration name, and
 * turns each field into a value the screens can use. Colour strings become ints through
 * UiUtils.toColor, dp sizes become pixels through UiUtils.toPixels, and Boolean flags become
 * primitive booleans. A missing key leaves its field null, and every getter chooses its own result
 * for that case: most flags read as false, a few as true, sizes become 0 or a fixed number, and
 * many colours borrow another key such as the app colour or the text colour. Some getters also
 * read state outside the object: the device type through App.instance, and the active playlist and
 * current product through SettingsStore. The later getters expose the same values under the names
 * other screens use, each delegating to a keyed getter, and refresh hands this object to
 * SettingsStore.setStyle.
 */
package app.style;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.prinorix.app.App;

import app.core.data.SettingsStore;
import app.core.data.style.annotation.Key;
import app.ui.util.UiUtils;
import l.a.s_2;

/**
 * Every keyed field is a wrapper type (Boolean, Float, Integer or String), so null can mean the
 * key was absent. Any getter that unboxes a field must therefore null-check it first. The defaults
 * live in the getters, not in the fields, so two getters reading the same field can still disagree
 * about what an unset key means.
 */
public final class StyleConfig extends StyleBase {
    private static final int TV_TABLE_HEIGHT_PADDING = 3;

    /**
     * The three general detail flags are read only through the isGeneralShow* getters. Those
     * return false whenever areDetailsHidden() is true, so while the current product hides
     * details, setting these keys changes nothing.
     */
    @Key("general_show_details")
    private Boolean generalShowDetails;
    @Key("general_show_limited_details")
    private Boolean generalShowLimitedDetails;
    @Key("general_show_minimal_details")
    private Boolean generalShowMinimalDetails;

    /**
     * The raw app colour string. Through getAppColor it also feeds the contrasting, menu
     * indicator, nav stripe, product option text, post status, message options and showcase header
     * colour getters, so changing it recolours all of them at once.
     */
    @Key("app_color")
    private String appColor;
    @Key("app_background")
    private String appBackground;
    @Key("web_text_color")
    private String webTextColor;
    @Key("web_controls_background")
    private String webControlsBackground;
    @Key("web_controls_tint")
    private String webControlsTint;
    @Key("web_background_color")
    private String webBackgroundColor;
    @Key("app_gradient_color_1")
    private String appGradientColor1;
    @Key("app_gradient_color_2")
    private String appGradientColor2;
    /**
     * When this is null, getAppColorContrastingInt converts appColor instead. The two therefore
     * resolve to the same int until this key is set.
     */
    @Key("app_color_contrasting")
    private String appColorContrasting;
    @Key("app_banner_font")
    private String appBannerFont;
    @Key("app_banner_font_color")
    private String appBannerFontColor;
    @Key("app_banner_font_size")
    private String appBannerFontSize;
    @Key("app_banner_details_font")
    private String appBannerDetailsFont;
    @Key("app_error_font_color")
    private String appErrorFontColor;
    @Key("app_error_font_size")
    private String appErrorFontSize;
    @Key("app_error_font")
    private String appErrorFont;
    /**
     * getAppPagerTitleFontSizePixels parses this with Integer.parseInt, so it must be a whole
     * number such as "18". A value such as "18.5" or "18sp" throws NumberFormatException.
     */
    @Key("app_pager_title_font_size")
    private String appPagerTitleFontSize;
    @Key("app_primary_font")
    private String appPrimaryFont;
    @Key("app_primary_font_color")
    private String appPrimaryFontColor;
    @Key("app_primary_font_size")
    private String appPrimaryFontSize;
    @Key("app_primary_italic_font")
    private String appPrimaryItalicFont;
    @Key("app_secondary_color")
    private String appSecondaryColor;
    @Key("app_secondary_font")
    private String appSecondaryFont;
    @Key("app_secondary_font_color")
    private String appSecondaryFontColor;
    /**
     * When the pager title size is null, getAppPagerTitleFontSizePixels parses this field instead.
     * getDetailsSize also reads it through getAppSecondaryFontSize.
     */
    @Key("app_secondary_font_size")
    private String appSecondaryFontSize;
    @Key("app_secondary_italic_font")
    private String appSecondaryItalicFont;
    @Key("app_vary_scheme_color")
    private Boolean appVarySchemeColor;
    @Key("app_vary_stripe_color")
    private Boolean appVaryStripeColor;

    @Key("linear_header_background_color")
    private String linearHeaderBackgroundColor;
    @Key("linear_use_light_style")
    private Boolean linearUseLightStyle;

    @Key("assets_background_color")
    private String assetsBackgroundColor;
    @Key("assets_group_background_color")
    private String assetsGroupBackgroundColor;
    @Key("assets_header_color")
    private String assetsHeaderColor;
    @Key("assets_use_light_style")
    private Boolean assetUseLightStyle;
    @Key("assets_text_color")
    private String assetsTextColor;
    @Key("assets_show_details")
    private Boolean assetsShowDetails;

    @Key("stats_background_color")
    private String statsBackgroundColor;
    @Key("stats_header_level_name_disabled")
    private Boolean statsHeaderLevelNameDisabled;
    @Key("stats_header_progress_details_enabled")
    private Boolean statsHeaderProgressDetailsEnabled;
    @Key("stats_dividers_enabled")
    private Boolean statsDividersEnabled;
    @Key("leaderboard_show_level")
    private Boolean leaderboardShowLevel;
    @Key("leaderboard_show_rank")
    private Boolean leaderboardShowRank;

    @Key("tab_use_overlay")
    private Boolean tabUseOverlay;

    @Key("menu_account_row_height")
    private Float menuAccountRowHeight;
    @Key("menu_account_cell_background_color")
    private String menuAccountCellBackGroundColor;
    @Key("login_icon_enabled")
    private Boolean loginIconEnabled;
    @Key("downloads_icon_enabled")
    private Boolean downloadsIconEnabled;

    @Key("menu_width")
    private Float menuWidth;
    @Key("menu_row_height")
    private Float menuRowHeight;
    /**
     * Here an empty string counts the same as a missing key, because getMenuBackgroundColor tests
     * it with TextUtils.isEmpty. The resolved int is also passed as the second toColor argument of
     * the stats background.
     */
    @Key("menu_background_color")
    private String menuBackgroundColor;
    @Key("menu_cell_background_color")
    private String menuCellBackgroundColor;
    @Key("menu_cell_font")
    private String menuCellFont;
    @Key("menu_cell_font_size")
    private String menuCellFontSize;
    @Key("menu_cell_text_color")
    private String menuCellTextColor;
    @Key("menu_indicator_color")
    private String menuIndicatorColor;
    @Key("menu_section_divider_color")
    private String menuSectionDividerColor;
    @Key("menu_section_divider_height")
    private Float menuSectionDividerHeight;
    @Key("menu_section_icons_enabled")
    private Boolean menuSectionIconsEnabled;
    @Key("menu_section_title_color")
    private String menuSectionTitleColor;
    @Key("menu_title_enabled")
    private Boolean menuTitleEnabled;
    @Key("menu_title_font_size")
    private String menuTitleFontSize;
    @Key("lower_button_bar_inset")
    private Float lowerButtonBarInset;

    @Key("nav_background")
    private String navBackground;
    @Key("nav_background_height")
    private Float navBackgroundHeight;
    @Key("nav_stripe_enabled")
    private Boolean navStripeEnabled;
    @Key("nav_tint")
    private String navTint;
    @Key("nav_stripe_color")
    private String navStripeColor;
    @Key("nav_stripe_height")
    private Float navStripeHeight;
    @Key("nav_icon_ratio")
    private Float navIconRatio;
    @Key("nav_logo_alignment")
    private String navLogoAlignment;
    @Key("nav_title_alignment")
    private String navTitleAlignment;
    @Key("nav_title_color")
    private String navTitleColor;
    @Key("nav_title_font")
    private String navTitleFont;
    @Key("nav_title_font_size")
    private String navTitleFontSize;

    @Key("tab_background")
    private String tabBackground;
    @Key("tab_height")
    private Integer tabHeight;
    @Key("tab_stripe_enabled")
    private Boolean tabStripeEnabled;
    @Key("tab_tint")
    private String tabTint;
    @Key("tab_back_extension")
    private Float tabBackExtension;
    @Key("tab_back_extension_tablet")
    private Float tabBackExtensionTablet;
    @Key("tab_hide_title")
    private Boolean tabHideTitle;

    /**
     * The base text colour. getTextColor converts it, and that int reaches the home item details,
     * home row title, pager header text and dimmed text, video player, TV footer, TV search
     * footer, empty controller indicator, post background, heading and details colours.
     * getAssetsTextColor reads the raw string instead.
     */
    @Key("text_color")
    private String textColor;
    @Key("text_color_light_style")
    private String textColorLightStyle;

    @Key("home_item_details_color")
    private String homeItemDetailsColor;
    @Key("banner_enabled")
    private Boolean bannerEnabled;
    @Key("avatar_thumb_width")
    private String avatarThumbWidth;
    @Key("character_thumb_width")
    private Integer characterThumbWidth;
    @Key("user_image_percent_radius")
    private Float userImagePercentRadius;

    @Key("content_thumb_radius")
    private Integer contentThumbRadius;
    @Key("content_thumb_width")
    private Integer contentThumbWidth;
    @Key("content_thumb_slider_width")
    private Integer contentThumbSliderWidth;
    @Key("content_thumb_slider_radius")
    private Integer contentThumbSliderRadius;

    @Key("collection_items_per_row_square")
    private Float collectionItemsPerRowSquare;
    @Key("collection_items_per_row_standard")
    private Float collectionItemsPerRowStandard;
    @Key("collection_items_per_row_widescreen")
    private Float collectionItemsPerRowWidescreen;
    @Key("collection_items_per_row_poster")
    private Float collectionItemsPerRowPoster;

    @Key("collection_items_per_row_square_tablet")
    private Float collectionItemsPerRowSquareTablet;
    @Key("collection_items_per_row_standard_tablet")
    private Float collectionItemsPerRowStandardTablet;
    @Key("collection_items_per_row_widescreen_tablet")
    private Float collectionItemsPerRowWidescreenTablet;
    @Key("collection_items_per_row_poster_tablet")
    private Float collectionItemsPerRowPosterTablet;

    @Key("collection_items_per_row_square_tv")
    private Float collectionItemsPerRowSquareTv;
    @Key("collection_items_per_row_standard_tv")
    private Float collectionItemsPerRowStandardTv;
    @Key("collection_items_per_row_widescreen_tv")
    private Float collectionItemsPerRowWidescreenTv;
    @Key("collection_items_per_row_poster_tv")
    private Float collectionItemsPerRowPosterTv;

    @Key("collection_margin")
    private Float collectionMargin;

    @Key("table_row_square_height")
    private Float tableRowSquareHeight;
    @Key("table_row_standard_height")
    private Float tableRowStandardHeight;
    @Key("table_row_widescreen_height")
    private Float tableRowWideScreenHeight;
    @Key("table_row_poster_height")
    private Float tableRowPosterHeight;

    @Key("table_row_square_height_tablet")
    private Float tableRowSquareHeightTablet;
    @Key("table_row_standard_height_tablet")
    private Float tableRowStandardHeightTablet;
    @Key("table_row_widescreen_height_tablet")
    private Float tableRowWideScreenHeightTablet;
    @Key("table_row_poster_height_tablet")
    private Float tableRowPosterHeightTablet;

    @Key("table_row_square_height_tv")
    private Float tableRowSquareHeightTv;
    @Key("table_row_standard_height_tv")
    private Float tableRowStandardHeightTv;
    @Key("table_row_widescreen_height_tv")
    private Float tableRowWideScreenHeightTv;
    @Key("table_row_poster_height_tv")
    private Float tableRowPosterHeightTv;

    @Key("table_row_margin")
    private Float tableRowMargin;

    @Key("force_uppercase_row_titles")
    private Boolean forceUppercaseRowTitles;
    @Key("row_title_margin")
    private Integer rowTitleMargin;
    @Key("home_row_title_color")
    private String homeRowTitleColor;
    @Key("home_row_title_font")
    private String homeRowTitleFont;
    @Key("home_row_title_font_size")
    private String homeRowTitleFontSize;
    @Key("nav_controller_background_color")
    private String navControllerBackgroundColor;
    @Key("slider_details_enabled")
    private Boolean sliderDetailsEnabled;
    @Key("category_spacing")
    private Integer categorySpacing;
    @Key("post_spacing")
    private Integer postSpacing;
    @Key("category_color_strip_enabled")
    private Boolean categoryColorStripeEnabled;
    @Key("elements_corner_radius_ratio")
    private Float elementsCornerRadiusRatio;
    @Key("feature_button_ratio")
    private Float featureButtonRatio;
    @Key("product_offering_background_color")
    private String productOfferingBackgroundColor;
    @Key("product_offering_terms_font_factor")
    private Float productOfferingTermsFontFactor;
    @Key("product_option_background_color")
    private String productOptionBackgroundColor;
    @Key("product_option_text_color")
    private String productOptionTextColor;
    @Key("product_text_color")
    private String productTextColor;
    /**
     * getEdgeMargin scales this field to pixels when it is set, but yields a bare, unscaled 1 when
     * it is unset. getPostSpacing and getMargin both pass that result on.
     */
    @Key("edge_margin")
    private Float edgeMargin;
    @Key("split_view_master_width")
    private Float splitViewMasterWidth;
    @Key("split_view_detail_width")
    private Float splitViewDetailWidth;
    @Key("section_column_layout_spacing")
    private Float sectionColumnLayoutSpacing;
    @Key("round_corners")
    private Boolean roundCorners;
    @Key("disable_watermark")
    private Boolean disableWaterMark;
    @Key("watermark_opacity")
    private Float waterMarkOpacity;
    @Key("enable_quick_post")
    private Boolean enableQuickPost;

    @Key("section_title_inset")
    private Float sectionTitleInset;
    @Key("section_title_margin")
    private Float sectionTitleMargin;

    @Key("content_border_enabled")
    private Boolean contentBorderEnabled;
    @Key("content_border_color")
    private String contentBorderColor;
    @Key("content_border_thickness")
    private Float contentBorderThickness;
    @Key("content_header_background_color")
    private String contentHeaderBackgroundColor;
    @Key("content_detail_view_all_border_enabled")
    private Boolean contentDetailViewAllBorderEnabled;

    @Key("collection_cell_details_enabled")
    private Boolean collectionCellDetailsEnabled;

    @Key("content_detail_as_view_all_enabled")
    private Boolean contentDetailsAsViewAllEnabled;
    @Key("content_details_disable_progress_bar")
    private Boolean contentDetailsDisableProgressBar;
    @Key("content_details_disable_subtitle")
    private Boolean contentDetailsDisableSubtitle;
    @Key("details_title_autoresize_disabled")
    private Boolean detailsTitleAutoresizeDisabled;
    @Key("disable_finish_view_suggestions")
    private Boolean disableFinishViewSuggestions;
    @Key("disable_feature_next_previous")
    private Boolean disableFeatureNextPrevious;

    @Key("search_disable_static_back")
    private Boolean searchDisableStaticBack;
    @Key("search_bar_background_color")
    private String searchBarBackgroundColor;
    @Key("search_bar_text_color")
    private String searchBarTextColor;

    @Key("form_row_button_height")
    private Float formRowButtonHeight;
    @Key("form_row_field_height")
    private Float formRowFieldHeight;
    @Key("form_row_text_height")
    private Float formRowTextHeight;
    @Key("form_row_textview_height")
    private Float formRowTextViewHeight;
    @Key("form_field_background_color")
    private String formFieldBackgroundColor;
    @Key("form_focus_border_color")
    private String formFocusBorderColor;
    @Key("form_text_color")
    private String formTextColor;
    @Key("form_selected_text_color")
    private String formSelectedTextColor;

    @Key("slider_title_overlay_enabled")
    private Boolean sliderTitleOverlayEnabled;
    @Key("slider_title_overlay_color")
    private String sliderTitleOverlayColor;
    @Key("slider_as_table_scale_factor")
    private Float sliderAsTableScaleFactor;
    @Key("slider_width_tablet")
    private Integer sliderWidthTablet;

    @Key("search_show_details")
    private Boolean searchShowDetails;

    @Key("pager_control_enabled")
    private Boolean pagerControlEnabled;
    @Key("pager_header_arrows_enabled")
    private Boolean pagerHeaderArrowEnabled;
    @Key("pager_header_highlight_bar_enabled")
    private Boolean pagerHeaderHighlightBarEnabled;
    @Key("pager_header_background_color")
    private String pagerHeaderBackgroundColor;
    @Key("pager_header_color")
    private String pagerHeaderColor;
    @Key("pager_header_dimmed_text_color")
    private String pagerHeaderDimmedTextColor;
    @Key("pager_header_divider_color")
    private String pagerHeaderDividerColor;
    @Key("pager_header_divider_height")
    private Integer pagerHeaderDividerHeight;
    @Key("pager_header_text_color")
    private String pagerHeaderTextColor;
    @Key("pager_header_shadow_color")
    private String pagerHeaderShadowColor;
    @Key("pager_force_uppercase_titles")
    private Boolean pagerForceUppercaseTitles;

    @Key("section_header_font")
    private String sectionHeaderFont;
    @Key("section_header_font_color")
    private String sectionHeaderFontColor;
    @Key("section_header_font_size")
    private String sectionHeaderFontSize;
    @Key("section_header_logo_height")
    private Integer sectionHeaderLogoHeight;
    @Key("section_header_shadow_color")
    private String sectionHeaderShadowColor;
    @Key("section_header_shadow_disabled")
    private Boolean sectionHeaderShadowDisabled;

    @Key("inline_text_row_height_factor")
    private Float inlineTextRowHeightFactor;
    @Key("inline_text_font_color")
    private String inlineTextFontColor;
    @Key("inline_text_font")
    private String inlineTextFont;
    @Key("inline_text_font_size")
    private String inlineTextFontSize;
    @Key("inline_text_background_color")
    private String inlineTextBackgroundColor;

    @Key("overlay_text_background_color")
    private String overlayTextBackgroundColor;
    @Key("overlay_text_font")
    private String overlayTextFont;
    @Key("overlay_text_font_color")
    private String overlayTextFontColor;
    @Key("overlay_text_font_size")
    private String overlayTextFontSize;

    @Key("shadow_opacity")
    private Float shadowOpacity;
    @Key("shadow_radius")
    private Integer shadowRadius;
    @Key("shadow_offset")
    private Float shadowOffset;
    @Key("shadow_color")
    private String shadowColor;

    @Key("emphasized_text_underline_thickness")
    private Integer emphasizedTextUnderlineThickness;

    /**
     * Converted by getDividerHeight, which getNavStripeHeight also calls on every call, for j's
     * argument.
     */
    @Key("divider_height")
    private Float dividerHeight;
    @Key("epg_row_divider_enabled")
    private Boolean epgRowDividerEnabled;
    @Key("epg_row_divider_color")
    private String epgRowDividerColor;
    @Key("epg_cell_divider_enabled")
    private Boolean epgCellDividerEnabled;
    @Key("epg_cell_divider_thickness")
    private Integer epgCellDividerThickness;
    @Key("landscape_header_height_factor")
    private Float landscapeHeaderHeightFactor;

    @Key("focus_border_color")
    private String focusBorderColor;
    @Key("focus_border_thickness")
    private Float focusBorderThickness;

    @Key("disable_content_image_shadows")
    private Boolean disableContentImageShadows;
    @Key("banner_logo_height")
    private Integer bannerLogoHeight;

    @Key("post_status_attribute_color")
    private String postStatusAttributeColor;
    @Key("show_playlist_overlay")
    private Boolean showPlaylistOverlay;
    @Key("show_results_poll_state_overlay")
    private Boolean showResultsPollStateOverlay;

    @Key("show_userlist_overlay")
    private Boolean showUserlistOverlay;
    @Key("gamification_state_overlay_enabled")
    private Boolean gamificationStateOverlayEnabled;

    @Key("force_widescreen_assets_thumbnails")
    private Boolean forceWideScreenAssetsThumbnails;
    @Key("disable_assets_stripes")
    private Boolean disableAssetsStripes;

    @Key("player_rating_disabled")
    private Boolean playerRatingDisabled;
    @Key("empty_controller_indicator_color")
    private String emptyControllerIndicatorColor;

    @Key("message_header_background_color")
    private String messageHeaderBackgroundColor;
    @Key("message_options_background_color")
    private String messageOptionsBackgroundColor;
    @Key("message_text_color")
    private String messageTextColor;

    @Key("ads_full_duration_enabled")
    private Boolean adsFullDurationEnabled;
    @Key("banner_gradient_enabled")
    private Boolean bannerGradientEnabled;
    @Key("banner_gradient_color")
    private String bannerGradientColor;
    @Key("banner_gradient_allow_background")
    private Boolean bannerGradientAllowBackground;
    @Key("banner_background_color")
    private String bannerBackgroundColor;
    @Key("banner_height")
    private Float bannerHeight;
    @Key("banner_details_opacity_disabled")
    private Boolean bannerDetailsOpacityDisabled;

    @Key("video_show_pause_overlay_on_load")
    private Boolean videoShowPauseOverlayOnLoad;
    @Key("video_pause_overlay_background_color")
    private String videoPauseOverlayBackgroundColor;
    @Key("video_detailed_pause_overlay_enabled")
    private Boolean videoDetailedPauseOverlayEnabled;

    @Key("show_language")
    private Boolean showLanguage;
    @Key("show_season_episode_num")
    private Boolean showSeasonEpisodeNum;
    @Key("video_player_text_color")
    private String videoPlayerTextColor;

    @Key("tv_dark_blur_enabled")
    private Boolean tvDarkBlurEnabled;

    @Key("cues_help_overlay_show_count")
    private Integer cuesHelpOverlayShowCount;

    @Key("post_reactions_bar_enabled")
    private Boolean postReactionsBarEnabled;
    @Key("post_background_color")
    private String postBackgroundColor;

    @Key("video_small_back_button_enabled")
    private Boolean videoSmallBackButtonEnabled;
    private Boolean nextPrevEpisodeOnly;
    private Boolean freeToPlayEnabled;

    @Key("showcase_background_color")
    private String showcaseBackgroundColor;
    @Key("showcase_page_spacing")
    private Integer showcasePageSpacing;
    @Key("showcase_page_background_color")
    private String showcasePageBackgroundColor;
    @Key("showcase_page_text_color")
    private String showcasePageTextColor;
    @Key("showcase_page_header_background_color")
    private String showcasePageHeaderBackgroundColor;
    @Key("showcase_page_header_text_color")
    private String showcasePageHeaderTextColor;

    @Key("show_ad_count")
    private Boolean showAdCount;

    @Key("button_text_shadow_enabled")
    private Boolean buttonTextShadowEnabled;
    @Key("button_disabled_lower_gradient")
    private String buttonDisabledLowerGradient;
    @Key("button_disabled_upper_gradient")
    private String buttonDisabledUpperGradient;
    @Key("button_enabled_lower_gradient")
    private String buttonEnabledLowerGradient;
    @Key("button_enabled_upper_gradient")
    private String buttonEnabledUpperGradient;
    @Key("buffering_indicator_enabled")
    private Boolean bufferingIndicatorEnabled;

    @Key("gridded_epg_channel_number_width")
    private Integer griddedEPGChannelNumberWidth;
    @Key("gridded_epg_hour_width")
    private Integer griddedEPGHourWidth;
    @Key("gridded_epg_channel_number_width_tv")
    private Integer griddedEPGChannelNumberWidthTV;
    @Key("gridded_epg_hour_width_tv")
    private Integer griddedEPGHourWidthTV;
    @Key("gridded_epg_channel_number_width_tablet")
    private Integer griddedEPGChannelNumberWidthTablet;
    @Key("gridded_epg_hour_width_tablet")
    private Integer griddedEPGHourWidthTablet;
    @Key("gridded_epg_max_days")
    private Integer griddedEPGMaxDays;
    @Key("gridded_epg_max_rows")
    private Integer griddedEPGMaxRows;
    @Key("gridded_epg_max_scroll_rows")
    private Integer griddedEPGMaxScrollRows;
    @Key("gridded_epg_schedule_header_height")
    private Integer griddedEPGScheduleHeaderHeight;
    @Key("gridded_epg_schedule_header_block_duration")
    private Integer griddedEPGScheduleHeaderBlockDuration;
    @Key("gridded_epg_schedule_header_block_fill_color")
    private String griddedEPGScheduleHeaderBlockFillColor;
    @Key("gridded_epg_schedule_header_background_color")
    private String griddedEPGScheduleHeaderBackgroundColor;
    @Key("gridded_epg_minimum_cell_width")
    private Integer griddedEPGMinimumCellWidth;

    @Key("player_hide_controls")
    private Boolean playerHideControls;

    @Key("section_pager_title_min_columns")
    private Integer sectionPagerTitleMinColumns;

    @Key("feed_cell_package_details_color")
    private String feedCellPackageDetailsColor;
    @Key("feed_cell_package_details_font_color")
    private String feedCellPackageDetailsFontColor;
    @Key("feed_cell_package_details_text_color")
    private String feedCellPackageDetailsTextColor;

    @Key("italic_content_fonts_enabled")
    private Boolean italicContentFontsEnabled;
    @Key("keyboard_background_color")
    private String keyboardBackgroundColor;
    @Key("keyboard_text_color")
    private String keyboardTextColor;
    @Key("news_type_icons_enabled")
    private Boolean newsTypeIconEnabled;

    @Key("tv_profile_background_color")
    private String tvProfileBackgroundColor;
    @Key("tv_settings_background_color")
    private String tvSettingsBackgroundColor;
    @Key("tv_side_menu_width")
    private Integer tvSideMenuWidth;
    @Key("tv_side_menu_active_width")
    private Integer tvSideMenuActiveWidth;
    @Key("tv_side_menu_inset")
    private Integer tvSideMenuInset;
    @Key("tv_side_menu_spacing")
    private Integer tvSideMenuSpacing;
    @Key("tv_side_menu_icon_width")
    private Float tvSideMenuIconWidth;
    @Key("tv_side_menu_enabled")
    private Boolean tvSideMenuEnabled;
    @Key("tv_assets_footer_height")
    private Integer tvAssetsFooterHeight;
    @Key("tv_assets_footer_color")
    private String tvAssetsFooterColor;
    @Key("tv_assets_footer_text_color")
    private String tvAssetsFooterTextColor;
    @Key("tv_form_background_color")
    private String tvFormBackgroundColor;
    @Key("tv_search_background_color")
    private String tvSearchBackgroundColor;
    @Key("tv_search_footer_color")
    private String tvSearchFooterColor;
    @Key("tv_search_footer_text_color")
    private String tvSearchFooterTextColor;
    @Key("tv_header_color")
    private String tvHeaderColor;
    @Key("tv_header_height")
    private Float tvHeaderHeight;
    @Key("tv_header_top_margin")
    private Float tvHeaderTopMargin;
    @Key("tv_header_divider_color")
    private String tvHeaderDividerColor;
    @Key("tv_footer_color")
    private String tvFooterColor;
    @Key("tv_footer_divider_color")
    private String tvFooterDividerColor;
    @Key("tv_footer_height")
    private Float tvFooterHeight;
    @Key("tv_profile_overlay_width")
    private Integer tvProfileOverlayWidth;
    @Key("tv_footer_text_color")
    private String tvFooterTextColor;
    @Key("tv_side_menu_vertical_alignment")
    private String tvSideMenuVerticalAlignment;
    @Key("tv_alert_background_color")
    private String tvAlertBackgroundColor;
    @Key("tv_static_content_background_color")
    private String tvStaticContentBackgroundColor;
    @Key("filter_cell_height_tablet")
    private Float filterCelHeightTablet;
    @Key("filter_cell_height")
    private Float filterCellHeight;

    public String getAppBackground(Context context) {
        return appBackground;
    }

    public String getBannerGradientColor(Context context) {
        // Only null is tested, so an empty bannerGradientColor is returned as it is, not replaced
        // by appBackground.
        return bannerGradientColor == null ? appBackground : bannerGradientColor;
    }

    public int getTextColor() {
        return UiUtils.toColor(textColor);
    }

    public int getTextColorLightStyle() {
        return UiUtils.toColor(textColorLightStyle);
    }

    public String getTextColorString() {
        // The unconverted string, which is null when the key is absent. getTextColor is the
        // converted form.
        return textColor;
    }

    public int getAssetsTextColor() {
        // The fallback to textColor happens at the string stage, so one toColor call covers both
        // cases. If both keys are unset, toColor receives null.
        String color = assetsTextColor != null ? assetsTextColor : textColor;
        return UiUtils.toColor(color);
    }

    public int getAssetsHeaderColor() {
        return UiUtils.toColor(assetsHeaderColor);
    }

    public int getAppColor() {
        return UiUtils.toColor(appColor);
    }

    public int getAppColorContrastingInt() {
        return UiUtils.toColor(appColorContrasting != null ? appColorContrasting : appColor);
    }

    public String getAppBannerFont() {
        return appBannerFont;
    }

    public String getAppBannerFontColor() {
        return appBannerFontColor;
    }

    public String getAppBannerFontSize() {
        return appBannerFontSize;
    }

    public String getAppBannerDetailsFont() {
        return appBannerDetailsFont;
    }

    public String getAppErrorFontColor() {
        return appErrorFontColor;
    }

    public String getAppErrorFontSize() {
        return appErrorFontSize;
    }

    public String getAppErrorFont() {
        return appErrorFont;
    }

    public int getAppPagerTitleFontSizePixels() {
        String size = appPagerTitleFontSize;
        // Trace: with the pager size null and the secondary size "14", size becomes "14", parseInt
        // gives 14, and toPixels(14) is returned.
        if (size == null) {
            // no pager title font size specified, use the secondary font size instead
            size = appSecondaryFontSize;
        }
        // If both keys are null, Integer.parseInt(null) throws NumberFormatException. Callers need
        // at least one of the two sizes set to a plain integer.
        return UiUtils.toPixels(Integer.parseInt(size));
    }

    public String getAppPagerTitleFontSize() {
        return appPagerTitleFontSize;
    }

    public String getAppPrimaryFont() {
        return appPrimaryFont;
    }

    public String getAppPrimaryFontColor() {
        return appPrimaryFontColor;
    }

    public String getAppPrimaryFontSize() {
        return appPrimaryFontSize;
    }

    public String getAppPrimaryItalicFont() {
        return appPrimaryItalicFont;
    }

    public int getAppSecondaryColorInt() {
        return UiUtils.toColor(appSecondaryColor);
    }

    public int getAppSecondaryColor() {
        return getAppSecondaryColorInt();
    }

    public String getAppSecondaryFont() {
        return appSecondaryFont;
    }

    public String getAppSecondaryFontColor() {
        return appSecondaryFontColor;
    }

    public String getAppSecondaryFontSize() {
        return appSecondaryFontSize;
    }

    public String getAppSecondaryItalicFont() {
        return appSecondaryItalicFont;
    }

    public int getAssetsBackgroundColor() {
        // Color.BLACK is passed as toColor's second argument together with the key, so the getter
        // always hands toColor a concrete colour int to work with.
        return UiUtils.toColor(assetsBackgroundColor, Color.BLACK);
    }

    public int getAssetsGroupBackgroundColor() {
        // 0xdd000000 is an ARGB int: black with alpha 0xdd, which is 221 of 255, or about 87%
        // opaque.
        return UiUtils.toColor(assetsGroupBackgroundColor, 0xdd000000);
    }

    public int getStatsBackgroundColor() {
        // getMenuBackgroundColor is an argument, so it runs on every call, even when
        // statsBackgroundColor is set. With the menu colour unset, that argument is 0x88000000.
        return UiUtils.toColor(statsBackgroundColor, this.getMenuBackgroundColor());
    }

    public boolean isStatsHeaderLevelNameDisabled() {
        // A missing key reads as false here. The same null-safe unboxing appears in most is*
        // getters below. The exceptions default to true or consult other state.
        return statsHeaderLevelNameDisabled != null && statsHeaderLevelNameDisabled;
    }

    public boolean isStatsHeaderProgressDetailsShown() {
        return statsHeaderProgressDetailsEnabled != null && statsHeaderProgressDetailsEnabled;
    }

    public boolean isStatsDividersEnabled() {
        return statsDividersEnabled != null && statsDividersEnabled;
    }

    public boolean isAssetUseLightStyle() {
        return assetUseLightStyle != null && assetUseLightStyle;
    }

    public boolean isAssetsShowDetails() {
        return assetsShowDetails != null && assetsShowDetails;
    }

    public boolean isLinearUseLightStyle() {
        return linearUseLightStyle != null && linearUseLightStyle;
    }

    public String getLinearHeaderBackgroundColor() {
        // Returns "" instead of null when the key is unset, so callers can use string methods
        // without a null check. A missing key and an explicitly empty value look the same to them.
        return linearHeaderBackgroundColor == null ? "" : linearHeaderBackgroundColor;
    }

    public boolean isTabUseOverlay() {
        return tabUseOverlay != null && tabUseOverlay;
    }

    public int getCollectionMargin() {
        // A size is scaled with UiUtils.toPixels only when it is present. An unset key returns a
        // plain 0 without scaling. The other "!= null ? toPixels : 0" size getters follow this
        // rule.
        return collectionMargin != null ? UiUtils.toPixels(collectionMargin) : 0;
    }

    public int getMenuAccountRowHeight() {
        return menuAccountRowHeight != null ? UiUtils.toPixels(menuAccountRowHeight) : 0;
    }

    public int getMenuAccountCellBackgroundColor() {
        return UiUtils.toColor(menuAccountCellBackGroundColor);
    }

    public boolean isLoginIconEnabled() {
        return loginIconEnabled != null && loginIconEnabled;
    }

    public boolean isDownloadsIconEnabled() {
        return downloadsIconEnabled != null && downloadsIconEnabled;
    }

    public int getMenuBackgroundColor() {
        // TextUtils.isEmpty treats null and "" alike, so both give 0x88000000: black with alpha
        // 0x88, which is 136 of 255, or about 53%.
        return TextUtils.isEmpty(menuBackgroundColor) ? 0x88000000 : UiUtils.toColor(menuBackgroundColor);
    }

    public int getMenuSectionDividerHeight() {
        return menuSectionDividerHeight != null ? UiUtils.toPixels(menuSectionDividerHeight) : 0;
    }

    public int getMenuSectionDividerColor() {
        return UiUtils.toColor(menuSectionDividerColor);
    }

    public int getMenuSectionTitleColor() {
        return UiUtils.toColor(menuSectionTitleColor);
    }

    public boolean isMenuTitleEnabled() {
        return menuTitleEnabled != null && menuTitleEnabled;
    }

    public String getMenuTitleFontSize() {
        return menuTitleFontSize;
    }

    public boolean isMenuSectionIconsEnabled() {
        return menuSectionIconsEnabled != null && menuSectionIconsEnabled;
    }

    public int getMenuRowHeight() {
        return menuRowHeight != null ? UiUtils.toPixels(menuRowHeight) : 0;
    }

    public String getMenuCellFontSize() {
        return menuCellFontSize;
    }

    public String getMenuCellFont() {
        // Falls back to the primary font name. The result is null only if both menuCellFont and
        // appPrimaryFont are unset.
        return menuCellFont != null ? menuCellFont : appPrimaryFont;
    }

    public int getMenuCellBackgroundColor() {
        return UiUtils.toColor(menuCellBackgroundColor);
    }

    public String getMenuCellTextColor() {
        return menuCellTextColor;
    }

    public s_2<String> getMenuCellTextColorOptional() {
        // Wraps the raw string with s_2.h. getProductTextColor and getMessageTextColor refer to
        // this method through a method reference.
        return s_2.h(menuCellTextColor);
    }

    public int getMenuIndicatorColor() {
        // As j's argument, getAppColor() is evaluated on every call, whether or not
        // menuIndicatorColor is set.
        return s_2.h(menuIndicatorColor).f(UiUtils::toColor).j(getAppColor());
    }

    public String getNavBackground() {
        return navBackground;
    }

    /** A nav button's width to the tool bar's height less 20 dp, or 0 for buttons sized by their content. */
    public float getNavIconRatio() {
        return navIconRatio != null ? navIconRatio : 0f;
    }

    public int getNavBackgroundHeight() {
        return navBackgroundHeight != null ? UiUtils.toPixels(navBackgroundHeight) : 0;
    }

    public String getNavTitleColor() {
        return navTitleColor;
    }

    public String getNavTitleFont() {
        return navTitleFont;
    }

    public String getNavTitleFontSize() {
        return navTitleFontSize;
    }

    public String getNavTitleAlignment() {
        return navTitleAlignment;
    }

    public String getNavLogoAlignment() {
        return navLogoAlignment;
    }

    public int getNavTint() {
        return UiUtils.toColor(navTint);
    }

    public int getNavStripeColor() {
        // A null or empty nav stripe colour takes the converted app colour. Any other value is
        // converted itself.
        return TextUtils.isEmpty(navStripeColor) ? getAppColor() : UiUtils.toColor(navStripeColor);
    }

    public int getNavStripeHeight() {
        // getDividerHeight() runs on every call as j's argument. With dividerHeight unset, that
        // argument is 0.
        return s_2.h(navStripeHeight).f(UiUtils::toPixels).j(getDividerHeight());
    }

    public boolean isNavStripeEnabled() {
        return navStripeEnabled != null && navStripeEnabled;
    }

    public String getTabBackground() {
        return tabBackground;
    }

    public int getTabHeight() {
        return tabHeight == null ? 0 : UiUtils.toPixels(tabHeight);
    }

    public int getTvSideMenuActiveWidth() {
        // The TV side menu sizes come back as raw numbers with no pixel scaling. Unset keys give
        // 50 for the active width, 0 for the inset, 1 for the spacing and 10 for the width.
        return tvSideMenuActiveWidth != null ? tvSideMenuActiveWidth : 50;
    }

    public int getTvSideMenuInset() {
        return tvSideMenuInset != null ? tvSideMenuInset : 0;
    }

    public int getTvSideMenuSpacing() {
        return tvSideMenuSpacing != null ? tvSideMenuSpacing : 1;
    }

    public int getTvSideMenuWidth() {
        return tvSideMenuWidth != null ? tvSideMenuWidth : 10;
    }

    public boolean isTabStripeEnabled() {
        return tabStripeEnabled != null && tabStripeEnabled;
    }

    public int getHomeItemDetailsColor() {
        // A set key wins. If it is null, the method uses getTextColor, so the details follow the
        // base text colour until configured.
        return homeItemDetailsColor != null ? UiUtils.toColor(homeItemDetailsColor) : getTextColor();
    }

    // the banner is always reported as disabled, whatever the configuration says
    public boolean isBannerEnabled() {
        return false;
    }

    public float getUserImagePercentRadius() {
        // Unset gives 50. This is a plain number, not scaled.
        return userImagePercentRadius != null ? userImagePercentRadius : 50;

    }

    public int getContentThumbWidth() {
        // The thumb width and radius are returned raw, not passed through toPixels, and are 0 when
        // unset. The same holds for the slider thumb width and radius.
        return contentThumbWidth != null ? contentThumbWidth : 0;
    }

    public int getContentThumbRadius() {
        return contentThumbRadius != null ? contentThumbRadius : 0;
    }

    public int getContentBorderColor() {
        return UiUtils.toColor(contentBorderColor);
    }

    public int getContentBorderThickness() {
        return contentBorderThickness != null ? UiUtils.toPixels(contentBorderThickness) : 0;
    }

    public int getContentHeaderBackgroundColor() {
        return UiUtils.toColor(contentHeaderBackgroundColor);
    }

    public boolean isContentBorderEnabled() {
        return contentBorderEnabled != null && contentBorderEnabled;
    }

    public boolean isForceUppercaseRowTitles() {
        return forceUppercaseRowTitles != null && forceUppercaseRowTitles;
    }

    public String getHomeRowTitleColorString() {
        // The raw string, which is null when unset. getHomeRowTitleColor below substitutes the
        // text colour instead.
        return homeRowTitleColor;
    }

    public int getHomeRowTitleColor() {
        return homeRowTitleColor != null ? UiUtils.toColor(homeRowTitleColor) : getTextColor();
    }

    public String getHomeRowTitleFont() {
        return homeRowTitleFont;
    }

    public String getHomeRowTitleFontSize() {
        return homeRowTitleFontSize;
    }

    public float getCollectionItemsPerRowSquare() {
        // The device check runs through App.instance on every call. A tablet reads only the
        // *Tablet field, so if that key is unset the tablet gets 0 even when the phone key is set.
        // Example: phone 3 with tablet unset gives 3 on a phone and 0 on a tablet.
        if (App.instance.services.getDeviceInfo().isTablet()) {
            return collectionItemsPerRowSquareTablet != null ? collectionItemsPerRowSquareTablet : 0;
        }
        return collectionItemsPerRowSquare != null ? collectionItemsPerRowSquare : 0;
    }

    public float getCollectionItemsPerRowStandard() {
        if (App.instance.services.getDeviceInfo().isTablet()) {
            return collectionItemsPerRowStandardTablet != null ? collectionItemsPerRowStandardTablet : 0;
        }
        return collectionItemsPerRowStandard != null ? collectionItemsPerRowStandard : 0;
    }

    public float getCollectionItemsPerRowWidescreen() {
        if (App.instance.services.getDeviceInfo().isTablet()) {
            return collectionItemsPerRowWidescreenTablet != null ? collectionItemsPerRowWidescreenTablet : 0;
        }
        return collectionItemsPerRowWidescreen != null ? collectionItemsPerRowWidescreen : 0;
    }

    public float getCollectionItemsPerRowPoster() {
        if (App.instance.services.getDeviceInfo().isTablet()) {
            return collectionItemsPerRowPosterTablet != null ? collectionItemsPerRowPosterTablet : 0;
        }
        return collectionItemsPerRowPoster != null ? collectionItemsPerRowPoster : 0;
    }

    public int getTableRowSquareHeight() {
        return (tableRowSquareHeight != null) ?
                UiUtils.toPixels(tableRowSquareHeight) :
                0;
    }

    public int getTableRowStandardHeight() {
        return (tableRowStandardHeight != null) ?
                UiUtils.toPixels(tableRowStandardHeight) :
                0;
    }

    public int getTableRowWideScreenHeight() {
        return (tableRowWideScreenHeight != null) ?
                UiUtils.toPixels(tableRowWideScreenHeight) :
                0;
    }

    public int getTableRowPosterHeight() {
        return (tableRowPosterHeight != null) ?
                UiUtils.toPixels(tableRowPosterHeight) :
                0;
    }

    /**
     * The tablet row heights do no device check of their own. The caller decides when to use them
     * instead of the phone getters above. Unset keys give 0.
     */
    public int getTableRowSquareHeightTablet() {
        return (tableRowSquareHeightTablet != null) ?
                UiUtils.toPixels(tableRowSquareHeightTablet) :
                0;
    }

    public int getTableRowStandardHeightTablet() {
        return (tableRowStandardHeightTablet != null) ?
                UiUtils.toPixels(tableRowStandardHeightTablet) :
                0;
    }

    public int getTableRowWideScreenHeightTablet() {
        return (tableRowWideScreenHeightTablet != null) ?
                UiUtils.toPixels(tableRowWideScreenHeightTablet) :
                0;
    }

    public int getTableRowPosterHeightTablet() {
        return (tableRowPosterHeightTablet != null) ?
                UiUtils.toPixels(tableRowPosterHeightTablet) :
                0;
    }

    public int getDividerHeight() {
        // Unset gives 0. This result is also the argument getNavStripeHeight hands to j.
        return dividerHeight != null ? UiUtils.toPixels(dividerHeight) : 0;
    }

    public int getShadowColor() {
        return UiUtils.toColor(shadowColor);
    }

    public String getSectionHeaderFont() {
        return sectionHeaderFont;
    }

    public String getSectionHeaderFontColor() {
        return sectionHeaderFontColor;
    }

    public String getSectionHeaderFontSize() {
        return sectionHeaderFontSize;
    }

    public int getSectionHeaderShadowColor() {
        // Color.BLACK is passed as toColor's second argument.
        return UiUtils.toColor(sectionHeaderShadowColor, Color.BLACK);
    }

    public boolean isSectionHeaderShadowDisabled() {
        return sectionHeaderShadowDisabled != null && sectionHeaderShadowDisabled;
    }

    public boolean isPagerHeaderHighlightBarEnabled() {
        return pagerHeaderHighlightBarEnabled != null && pagerHeaderHighlightBarEnabled;
    }

    public boolean isPagerForceUppercaseTitles() {
        return pagerForceUppercaseTitles != null && pagerForceUppercaseTitles;
    }

    public int getInlineTextBackgroundColor() {
        // 0xaa000000 is black with alpha 170 of 255, about 67%. getOverlayTextBackgroundColor uses
        // the same int, and getOverlayAlpha turns its alpha into a fraction.
        return UiUtils.toColor(inlineTextBackgroundColor, 0xaa000000);
    }

    public int getOverlayTextBackgroundColor() {
        return UiUtils.toColor(overlayTextBackgroundColor, 0xaa000000);
    }

    public String getOverlayTextFont() {
        return overlayTextFont;
    }

    public String getOverlayTextFontColor() {
        return overlayTextFontColor;
    }

    public String getOverlayTextFontSize() {
        return overlayTextFontSize;
    }

    public int getPagerHeaderColor() {
        return TextUtils.isEmpty(pagerHeaderColor) ? 0x88000000 :
                UiUtils.toColor(pagerHeaderColor);
    }

    public int getPagerHeaderDimmedTextColor() {
        // When the key is null or empty, the method returns the base text colour with alpha factor
        // .5 applied by UiUtils.withAlpha.
        return TextUtils.isEmpty(pagerHeaderDimmedTextColor) ?
                UiUtils.withAlpha(getTextColor(), .5f) :
                UiUtils.toColor(pagerHeaderDimmedTextColor);
    }

    public int getPagerHeaderDividerColor() {
        // As a colour int, 0 has every ARGB channel at zero, so an unset divider is fully
        // transparent.
        return TextUtils.isEmpty(pagerHeaderDividerColor) ? 0 :
                UiUtils.toColor(pagerHeaderDividerColor);
    }

    public int getPagerHeaderDividerHeight() {
        // Returned as a raw int, not scaled by toPixels, unlike getDividerHeight.
        return pagerHeaderDividerHeight != null ? pagerHeaderDividerHeight : 0;
    }

    public int getPagerHeaderTextColor() {
        // A null or empty key gives the base text colour.
        return TextUtils.isEmpty(pagerHeaderTextColor) ? getTextColor() :
                UiUtils.toColor(pagerHeaderTextColor);
    }

    public int getPagerHeaderShadowColor() {
        return UiUtils.toColor(pagerHeaderShadowColor);
    }

    public boolean isPagerHeaderArrowEnabled() {
        return pagerHeaderArrowEnabled != null && pagerHeaderArrowEnabled;
    }

    public int getShadowRadius() {
        // The shadow radius and opacity are returned raw. The offset below is the only shadow
        // value scaled to pixels.
        return shadowRadius == null ? 0 : shadowRadius;
    }

    public float getShadowOffset() {
        // toPixels gives an int, which the ternary widens to float. An unset key gives 0.
        return shadowOffset == null ? 0 : UiUtils.toPixels(shadowOffset);
    }

    public float getShadowOpacity() {
        return shadowOpacity == null ? 0 : shadowOpacity;
    }

    public float getLandscapeHeaderHeightFactor() {
        // 0.40 when unset.
        return landscapeHeaderHeightFactor != null ? landscapeHeaderHeightFactor : 0.40F;
    }

    public String getInlineTextFontColor() {
        return inlineTextFontColor;
    }

    public String getInlineTextFont() {
        return inlineTextFont;
    }

    public String getInlineTextFontSize() {
        return inlineTextFontSize;
    }

    public float getInlineTextRowHeightFactor() {
        // 2.0 when unset.
        return inlineTextRowHeightFactor != null ? inlineTextRowHeightFactor : 2.0f;
    }

    public boolean isEpgRowDividerEnabled() {
        return epgRowDividerEnabled != null && epgRowDividerEnabled;
    }

    public int getEpgRowDividerColor() {
        // Color.parseColor("#88ffffff") runs on every call, even when the key is set. Its
        // #AARRGGBB form reads as white with alpha 0x88.
        return UiUtils.toColor(epgRowDividerColor, Color.parseColor("#88ffffff"));
    }

    public boolean isEpgCellDividerEnabled() {
        return epgCellDividerEnabled != null && epgCellDividerEnabled;
    }

    public int getEpgCellDividerThickness() {
        // A set key is scaled, but an unset one gives exactly 5 without scaling. Example: a key of
        // 2 gives toPixels(2), and a missing key gives 5.
        return (epgCellDividerThickness != null) ? UiUtils.toPixels(epgCellDividerThickness) :
                5;
    }

    public boolean isRoundCorners() {
        return roundCorners != null && roundCorners;
    }

    public boolean isCategoryColorStripeEnabled() {
        // A missing key reads as true, unlike most flags here. Only an explicit false turns the
        // stripe off.
        return categoryColorStripeEnabled != null ? categoryColorStripeEnabled : true;
    }

    public int getPostSpacing() {
        // getEdgeMargin() is evaluated on every call as j's argument. With edgeMargin unset, that
        // argument is a bare 1.
        return s_2.h(postSpacing).f(UiUtils::toPixels).j(getEdgeMargin());
    }

    public int getEdgeMargin() {
        // Unset gives 1, not 0, and it is not scaled. A configured 0 still goes through toPixels.
        return edgeMargin != null ? UiUtils.toPixels(edgeMargin) : 1;
    }

    public boolean isDisableWaterMark() {
        return disableWaterMark != null && disableWaterMark;
    }

    public float getWaterMarkOpacity() {
        // 0.25 when unset.
        return waterMarkOpacity != null ? waterMarkOpacity : 0.25f;
    }

    public float getElementsCornerRadiusRatio() {
        return elementsCornerRadiusRatio != null ? elementsCornerRadiusRatio : 0;
    }

    public boolean isSliderDetailsEnabled() {
        return sliderDetailsEnabled != null && sliderDetailsEnabled;
    }

    public boolean isEnableQuickPost() {
        return enableQuickPost != null && enableQuickPost;
    }

    public float getFeatureButtonRatio() {
        return featureButtonRatio != null ? featureButtonRatio : 0;
    }

    public int getProductOfferingBackgroundColor() {
        // Only null gives Color.BLACK. An empty string is handed to toColor.
        return productOfferingBackgroundColor != null ?
                UiUtils.toColor(productOfferingBackgroundColor) :
                Color.BLACK;
    }

    public float getProductOfferingTermsFontFactor() {
        // 0.7 when unset.
        return productOfferingTermsFontFactor != null ? productOfferingTermsFontFactor : 0.7f;
    }

    public int getProductTextColor() {
        // The chain starts from productTextColor, refers to getMenuCellTextColorOptional, and
        // passes 0 to j.
        return s_2.h(productTextColor).i(this::getMenuCellTextColorOptional).f(UiUtils::toColor).j(0);
    }

    public int getProductOptionBackgroundColor() {
        // Color.WHITE is j's argument here.
        return s_2.h(productOptionBackgroundColor).f(UiUtils::toColor).j(Color.WHITE);
    }

    public int getProductOptionTextColor() {
        return s_2.h(productOptionTextColor).f(UiUtils::toColor).j(getAppColor());
    }

    public int getPostBackgroundColor() {
        // withAlpha(getTextColor(), .1f) is computed on every call as j's argument: the text
        // colour with alpha factor .1.
        return s_2.h(postBackgroundColor).f(UiUtils::toColor).j(UiUtils.withAlpha(getTextColor(), .1f));
    }

    public int getPostStatusAttributeColor() {
        return s_2.h(postStatusAttributeColor).f(UiUtils::toColor).j(getAppColor());
    }

    public boolean isPostReactionsBarEnabled() {
        // Defaults to true when the key is missing.
        return postReactionsBarEnabled != null ? postReactionsBarEnabled : true;
    }

    public boolean isCollectionCellDetailsEnabled() {
        return collectionCellDetailsEnabled != null && collectionCellDetailsEnabled;
    }

    public boolean isContentDetailsAsViewAllEnabled() {
        return contentDetailsAsViewAllEnabled != null && contentDetailsAsViewAllEnabled;
    }

    public boolean isContentDetailViewAllBorderEnabled() {
        return contentDetailViewAllBorderEnabled != null && contentDetailViewAllBorderEnabled;
    }

    public boolean isContentDetailsDisableProgressBar() {
        return contentDetailsDisableProgressBar != null && contentDetailsDisableProgressBar;
    }

    public boolean isContentDetailsDisableSubtitle() {
        return contentDetailsDisableSubtitle != null && contentDetailsDisableSubtitle;
    }

    public boolean isDetailsTitleAutoresizeDisabled() {
        return detailsTitleAutoresizeDisabled != null && detailsTitleAutoresizeDisabled;
    }

    public boolean isDisableFinishViewSuggestions() {
        return disableFinishViewSuggestions != null && disableFinishViewSuggestions;
    }

    public boolean isDisableFeatureNextPrevious() {
        // && binds tighter than ||, so this reads as (key set and true) || (an active playlist).
        // When the key part is true, SettingsStore is not queried. Otherwise any active playlist
        // makes the result true, whatever the key says.
        return disableFeatureNextPrevious != null && disableFeatureNextPrevious
                || SettingsStore.getActivePlaylist() != null;
    }

    public boolean isSearchDisableStaticBack() {
        return searchDisableStaticBack != null && searchDisableStaticBack;
    }

    public boolean isSearchShowDetails() {
        return searchShowDetails != null && searchShowDetails;
    }

    public int getSearchBarBackgroundColor() {
        // Color.WHITE is toColor's second argument.
        return UiUtils.toColor(searchBarBackgroundColor, Color.WHITE);
    }

    public int getSearchBarTextColor() {
        // Only null gives Color.BLACK. An empty string goes to toColor.
        return searchBarTextColor != null ? UiUtils.toColor(searchBarTextColor) : Color.BLACK;
    }

    public int getFormRowButtonHeight() {
        // The form row heights are scaled to pixels when set and are 0 when unset. getFieldHeight,
        // getTextMinHeight, getTextAreaHeight and getButtonCornerRadius pass these on.
        return formRowButtonHeight == null ? 0 : UiUtils.toPixels(formRowButtonHeight);
    }

    public int getFormRowFieldHeight() {
        return formRowFieldHeight == null ? 0 : UiUtils.toPixels(formRowFieldHeight);
    }

    public int getFormRowTextHeight() {
        return formRowTextHeight == null ? 0 : UiUtils.toPixels(formRowTextHeight);
    }

    public int getFormRowTextViewHeight() {
        return formRowTextViewHeight == null ? 0 : UiUtils.toPixels(formRowTextViewHeight);
    }

    public int getFormFieldBackgroundColor() {
        // The default "#777777" goes into the same toColor call as a configured value, so both
        // take the same conversion path.
        return UiUtils.toColor(formFieldBackgroundColor != null ? formFieldBackgroundColor :
                "#777777");
    }

    public int getFormSelectedTextColor() {
        // The default string "#0f0" goes into the same toColor call as a configured value.
        // getAccentColor returns this result.
        return UiUtils.toColor(formSelectedTextColor != null ? formSelectedTextColor : "#0f0");
    }

    public boolean isSliderTitleOverlayEnabled() {
        return sliderTitleOverlayEnabled != null && sliderTitleOverlayEnabled;
    }

    public int getSliderTitleOverlayColor() {
        return UiUtils.toColor(sliderTitleOverlayColor);
    }

    public float getSliderAsTableScaleFactor() {
        // 0 when unset. A raw factor, not scaled.
        return sliderAsTableScaleFactor != null ? sliderAsTableScaleFactor : 0;
    }

    public int getSliderWidthTablet() {
        // Scaled to pixels when set, unlike the raw slider thumb width and radius below.
        return sliderWidthTablet != null ? UiUtils.toPixels(sliderWidthTablet) : 0;
    }

    public int getContentThumbSliderRadius() {
        return contentThumbSliderRadius != null ? contentThumbSliderRadius : 0;
    }

    public int getContentThumbSliderWidth() {
        return contentThumbSliderWidth != null ? contentThumbSliderWidth : 0;
    }

    public float getFocusBorderThickness() {
        // Returned as the raw float, not scaled, unlike getContentBorderThickness.
        return focusBorderThickness != null ? focusBorderThickness : 0;
    }

    public int getFocusBorderColor() {
        return UiUtils.toColor(focusBorderColor);
    }

    public boolean isDisableContentImageShadows() {
        return disableContentImageShadows != null && disableContentImageShadows;
    }

    public boolean isDisableAssetsStripes() {
        return disableAssetsStripes != null && disableAssetsStripes;
    }

    public boolean isShowPlaylistOverlay() {
        return showPlaylistOverlay != null && showPlaylistOverlay;
    }

    public boolean isShowResultsPollStateOverlay() {
        return showResultsPollStateOverlay != null && showResultsPollStateOverlay;
    }

    public boolean isShowUserlistOverlay() {
        return showUserlistOverlay != null && showUserlistOverlay;
    }

    public boolean isGamificationStateOverlayEnabled() {
        return gamificationStateOverlayEnabled != null && gamificationStateOverlayEnabled;
    }

    public boolean isForceWideScreenAssetsThumbnails() {
        return forceWideScreenAssetsThumbnails != null && forceWideScreenAssetsThumbnails;
    }

    public boolean isPlayerRatingDisabled() {
        return playerRatingDisabled != null && playerRatingDisabled;
    }

    public int getMessageHeaderBackgroundColor() {
        // Color.WHITE is toColor's second argument.
        return UiUtils.toColor(messageHeaderBackgroundColor, Color.WHITE);
    }

    public int getMessageOptionsBackgroundColor() {
        // The second argument is the app colour at alpha factor .6, computed on every call.
        return UiUtils.toColor(messageOptionsBackgroundColor,
                UiUtils.withAlpha(getAppColor(), .6f));
    }

    public int getMessageTextColor() {
        // Built the same way as getProductTextColor, from messageTextColor, with 0 given to j.
        return s_2.h(messageTextColor).i(this::getMenuCellTextColorOptional).f(UiUtils::toColor).j(0);
    }

    public int getEmptyControllerIndicatorColor() {
        // getTextColor() is toColor's second argument.
        return UiUtils.toColor(emptyControllerIndicatorColor, getTextColor());
    }

    public boolean isAdsFullDurationEnabled() {
        return adsFullDurationEnabled != null && adsFullDurationEnabled;
    }

    public float getBannerHeight() {
        // Returned as a raw float, not scaled. 0 when unset.
        return bannerHeight != null ? bannerHeight : 0;
    }

    public boolean isBannerDetailsOpacityDisabled() {
        return bannerDetailsOpacityDisabled != null && bannerDetailsOpacityDisabled;
    }

    public boolean isVideoShowPauseOverlayOnLoad() {
        return videoShowPauseOverlayOnLoad != null && videoShowPauseOverlayOnLoad;
    }

    public int getVideoPauseOverlayBackgroundColor() {
        return UiUtils.toColor(videoPauseOverlayBackgroundColor);
    }

    public boolean isVideoDetailedPauseOverlayEnabled() {
        return videoDetailedPauseOverlayEnabled != null && videoDetailedPauseOverlayEnabled;
    }

    public int getVideoPlayerTextColor() {
        // Only null falls back to the text colour. An empty string is handed to toColor.
        return videoPlayerTextColor != null ? UiUtils.toColor(videoPlayerTextColor) :
                getTextColor();
    }

    public boolean isShowLanguage() {
        return showLanguage != null && showLanguage;
    }

    public boolean isShowSeasonEpisodeNum() {
        return showSeasonEpisodeNum != null && showSeasonEpisodeNum;
    }

    public boolean isButtonTextShadowEnabled() {
        return buttonTextShadowEnabled != null && buttonTextShadowEnabled;
    }

    public boolean isBufferingIndicatorEnabled() {
        return bufferingIndicatorEnabled != null && bufferingIndicatorEnabled;
    }

    public int getButtonDisabledLowerGradient() {
        return UiUtils.toColor(buttonDisabledLowerGradient);
    }

    public int getButtonDisabledUpperGradient() {
        return UiUtils.toColor(buttonDisabledUpperGradient);
    }

    public int getButtonEnabledLowerGradient() {
        return UiUtils.toColor(buttonEnabledLowerGradient);
    }

    public int getButtonEnabledUpperGradient() {
        return UiUtils.toColor(buttonEnabledUpperGradient);
    }

    public int getGriddedEpgChannelNumberWidth() {
        // The guide widths are raw ints with no pixel scaling. Unset keys give 15 and 50 for the
        // phone channel-number and hour widths, and 6 and 40 for the TV and tablet ones.
        return griddedEPGChannelNumberWidth != null ?
                griddedEPGChannelNumberWidth : 15;
    }

    public int getGriddedEpgHourWidth() {
        return griddedEPGHourWidth != null ? griddedEPGHourWidth :
                50;
    }

    public int getGriddedEpgChannelNumberWidthTv() {
        return griddedEPGChannelNumberWidthTV != null ? griddedEPGChannelNumberWidthTV :
                6;
    }

    public int getGriddedEpgHourWidthTv() {
        return griddedEPGHourWidthTV != null ? griddedEPGHourWidthTV :
                40;
    }

    public int getGriddedEpgChannelNumberWidthTablet() {
        return griddedEPGChannelNumberWidthTablet != null ? griddedEPGChannelNumberWidthTablet :
                6;
    }

    public int getGriddedEpgHourWidthTablet() {
        return griddedEPGHourWidthTablet != null ? griddedEPGHourWidthTablet :
                40;
    }

    public int getGriddedEpgMaxDays() {
        // 3 days when unset.
        return griddedEPGMaxDays != null ? griddedEPGMaxDays :
                3;
    }

    public int getGriddedEpgMaxRows() {
        // 100 rows when unset. getEpgRowLimit reports the same number.
        return griddedEPGMaxRows != null ? griddedEPGMaxRows :
                100;
    }

    /** Makes this style the app's current one again (the screens' colours are then made from it). */
    public void refresh() {
        SettingsStore.setStyle(this);
    }

    /** The most rows a programme-guide section shows (the guide's row limit). */
    public int getEpgRowLimit() {
        return getGriddedEpgMaxRows();
    }

    public int getGriddedEpgMaxScrollRows() {
        return griddedEPGMaxScrollRows != null ?
                griddedEPGMaxScrollRows : 10;
    }

    public int getGriddedEpgScheduleHeaderHeight() {
        // 5 when unset, unscaled.
        return griddedEPGScheduleHeaderHeight != null ? griddedEPGScheduleHeaderHeight : 5;
    }

    public int getGriddedEpgScheduleHeaderBlockDuration() {
        // 30 when unset.
        return griddedEPGScheduleHeaderBlockDuration != null ? griddedEPGScheduleHeaderBlockDuration : 30;
    }

    public int getGriddedEpgScheduleHeaderBlockFillColor() {
        // Color.parseColor("#555555") runs on every call as toColor's second argument.
        return UiUtils.toColor(griddedEPGScheduleHeaderBlockFillColor, Color.parseColor("#555555"));
    }

    public int getGriddedEpgScheduleHeaderBackgroundColor() {
        // Color.BLACK is toColor's second argument.
        return UiUtils.toColor(griddedEPGScheduleHeaderBackgroundColor, Color.BLACK);
    }

    public int getGriddedEpgMinimumCellWidth() {
        // The nested ternary gives a set key first. Otherwise the device type is checked on every
        // call: 10 on a tablet, 20 elsewhere. getMinInlineWidth passes this on.
        return griddedEPGMinimumCellWidth != null ? griddedEPGMinimumCellWidth :
                App.instance.services.getDeviceInfo().isTablet() ? 10 : 20;
    }

    public int getCuesHelpOverlayShowCount() {
        // 0 when unset.
        return cuesHelpOverlayShowCount != null ? cuesHelpOverlayShowCount :
                0;
    }

    public s_2<Integer> getBannerLogoHeight() {
        // In the unset branch, defaultSize 7 goes to s_2.g. The set branch goes through s_2.h and
        // Integer::new. Neither branch scales to pixels.
        int defaultSize = 7;

        if (bannerLogoHeight != null) {
            return s_2.h(bannerLogoHeight).f(Integer::new);
        }
        return s_2.g(defaultSize);
    }

    public boolean isPlayerHideControls() {
        return playerHideControls != null && playerHideControls;
    }

    public float getTvSideMenuIconWidth() {
        // 0.33 when unset.
        return tvSideMenuIconWidth != null ? tvSideMenuIconWidth :
                .33f;
    }

    public boolean isTvSideMenuEnabled() {
        return tvSideMenuEnabled != null && tvSideMenuEnabled;
    }

    public boolean isVideoSmallBackButtonEnabled() {
        return videoSmallBackButtonEnabled != null && videoSmallBackButtonEnabled;
    }

    public boolean isExitSmallEnabled() {
        // Just delegates to the small back button flag, so the two always agree.
        return isVideoSmallBackButtonEnabled();
    }

    /** Next and previous only for episodes. */
    public boolean isNextPrevEpisodeOnly() {
        return nextPrevEpisodeOnly != null && nextPrevEpisodeOnly;
    }

    /** Items may play free of the premium check for a while (free to play). */
    public boolean isFreeToPlayEnabled() {
        return freeToPlayEnabled != null && freeToPlayEnabled;
    }

    public int getShowcasePageSpacing() {
        // 25 when unset, unscaled.
        return showcasePageSpacing != null ? showcasePageSpacing :
                25;
    }

    public int getShowcasePageBackgroundColor() {
        return UiUtils.toColor(showcasePageBackgroundColor, Color.WHITE);
    }

    public int getShowcasePageTextColor() {
        return UiUtils.toColor(showcasePageTextColor, Color.BLACK);
    }

    public int getShowcasePageHeaderBackgroundColor() {
        // getAppColor() is toColor's second argument.
        return UiUtils.toColor(showcasePageHeaderBackgroundColor, getAppColor());
    }

    public int getShowcasePageHeaderTextColor() {
        return UiUtils.toColor(showcasePageHeaderTextColor, Color.WHITE);
    }

    public boolean isShowAdCount() {
        return showAdCount != null && showAdCount;
    }

    public int getTvSearchFooterColor() {
        // When tvSearchFooterColor is null, tvFooterColor is converted instead. An empty value is
        // not replaced, since only null is tested.
        return tvSearchFooterColor != null ? UiUtils.toColor(tvSearchFooterColor) :
                UiUtils.toColor(tvFooterColor);
    }

    public int getTvSearchFooterTextColor() {
        return tvSearchFooterTextColor != null ? UiUtils.toColor(tvSearchFooterTextColor) :
                getTextColor();
    }

    public String getTvHeaderColor() {
        return tvHeaderColor;
    }

    public float getTvHeaderHeight() {
        // Returned as a raw float, while getTvFooterHeight scales to pixels.
        return tvHeaderHeight != null ? tvHeaderHeight :
                0;
    }

    public int getTvHeaderTopMargin() {
        // Scaled when set and 0 when unset. getTvProfileOverlayWidth and getTvFooterHeight work
        // the same way.
        return tvHeaderTopMargin != null ? UiUtils.toPixels(tvHeaderTopMargin) : 0;
    }

    public int getTvHeaderDividerColor() {
        return UiUtils.toColor(tvHeaderDividerColor);
    }

    public int getTvFooterColor() {
        return UiUtils.toColor(tvFooterColor);
    }

    public int getTvFooterHeight() {
        return tvFooterHeight != null ? UiUtils.toPixels(tvFooterHeight) : 0;
    }

    public int getTvProfileOverlayWidth() {
        return tvProfileOverlayWidth != null ? UiUtils.toPixels(tvProfileOverlayWidth) : 0;
    }

    public int getTvFooterTextColor() {
        return tvFooterTextColor != null ? UiUtils.toColor(tvFooterTextColor) :
                getTextColor();
    }

    public int getTvAlertBackgroundColor() {
        // When the key is null, the default is an eight-hex-digit string handed to toColor.
        // getTvStaticContentBackgroundColor uses the same default but returns it unconverted.
        String color = tvAlertBackgroundColor == null ? "#000000d9" : tvAlertBackgroundColor;
        return UiUtils.toColor(color);
    }

    public String getTvSideMenuVerticalAlignment() {
        // "center" when unset.
        return tvSideMenuVerticalAlignment == null ? "center" : tvSideMenuVerticalAlignment;
    }

    public String getTvStaticContentBackgroundColor() {
        return tvStaticContentBackgroundColor == null ? "#000000d9" : tvStaticContentBackgroundColor;
    }

    public int getFeedCellPackageDetailsColor() {
        String feedCellPackageDetailsColor = this.feedCellPackageDetailsColor;
        // null and "" are told apart. A missing key gives the text colour at alpha factor 0.1.
        if (feedCellPackageDetailsColor == null) {
            return UiUtils.withAlpha(getTextColor(), 0.1F);
        }
        // A key present but empty gives 0, a fully transparent colour.
        if (TextUtils.isEmpty(feedCellPackageDetailsColor)) {
            return 0;
        }
        // The check trims spaces, strips every '#', and then needs exactly six characters.
        // "#1a2b3c" passes, while "#abc" and "#801a2b3c" throw IllegalArgumentException.
        if (feedCellPackageDetailsColor.trim().replaceAll("#", "").length() != 6) {
            throw new IllegalArgumentException("Unknown color: " + feedCellPackageDetailsColor
                    + ". Supported format are: #RRGGBB");
        }
        // the configured color at 10% opacity
        int alpha = Math.round(25.5F);
        // Color.parseColor gets the original, untrimmed string, so the value must itself be a
        // plain "#RRGGBB" for the parse to succeed.
        int color = Color.parseColor(feedCellPackageDetailsColor);
        // The configured colour's own alpha is replaced by 26, which is Math.round(25.5F), or
        // 26/255 ≈ 10.2%. Example: "#ff0000" becomes argb(26, 255, 0, 0).
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public int getFeedCellPackageDetailsTextColor() {
        // A null or empty key gives the converted app secondary colour.
        return TextUtils.isEmpty(feedCellPackageDetailsTextColor) ? getAppSecondaryColorInt() :
                UiUtils.toColor(feedCellPackageDetailsTextColor);
    }

    public int getEmphasizedTextUnderlineThickness() {
        // Scaled when set, 0 when unset. The underline getEmphasisThickness reads follows the same
        // rule.
        return emphasizedTextUnderlineThickness == null ? 0 : UiUtils.toPixels(emphasizedTextUnderlineThickness);
    }

    public boolean isItalicContentFontsEnabled() {
        return italicContentFontsEnabled != null && italicContentFontsEnabled;
    }

    public boolean isNewsTypeIconEnabled() {
        return newsTypeIconEnabled != null && newsTypeIconEnabled;
    }

    public boolean isLeaderboardShowLevel() {
        return leaderboardShowLevel != null && leaderboardShowLevel;
    }

    public boolean isLeaderboardShowRank() {
        return leaderboardShowRank != null && leaderboardShowRank;
    }

    public boolean isGeneralShowDetails() {
        // The product check comes first, so it wins over a key set to true.
        if (areDetailsHidden()) {
            return false;
        }
        return generalShowDetails != null && generalShowDetails;
    }

    public boolean isGeneralShowLimitedDetails() {
        if (areDetailsHidden()) {
            return false;
        }
        return generalShowLimitedDetails != null && generalShowLimitedDetails;
    }

    public boolean isGeneralShowMinimalDetails() {
        if (areDetailsHidden()) {
            return false;
        }
        return generalShowMinimalDetails != null && generalShowMinimalDetails;
    }

    // the current product can switch off all general details, overriding this style
    public final boolean areDetailsHidden() {
        // Called on every isGeneralShow* call, so a change of product in SettingsStore shows up at
        // the next call without changing this style. Boolean.FALSE is j's argument.
        return SettingsStore.getProduct().f(Product::hidesDetails).j(Boolean.FALSE);
    }

    public int getAppPrimaryColor() {
        return getAppColor();
    }

    public int getTableRowHeight() {
        // The phone standard row height, scaled, or 0 when unset.
        return getTableRowStandardHeight();
    }

    public String getWebTextColor() {
        return webTextColor;
    }

    public String getWebControlsBackground() {
        return webControlsBackground;
    }

    public int getWebControlsTint() {
        return UiUtils.toColor(webControlsTint);
    }

    public int getWebBackgroundColor() {
        return UiUtils.toColor(webBackgroundColor);
    }

    @Override
    public String toString() {
        // Gson serializes by Java field name, such as appColor rather than app_color, because @Key
        // is not a Gson annotation. By default Gson skips null fields and static fields, so unset
        // keys and the padding constant do not appear.
        return new Gson().toJson(this);
    }

    // the product offering screen's names for its colours and sizes
    @Key("emphasis_thickness")
    private Integer emphasisThickness;
    @Key("free_to_play_duration")
    private Integer freeToPlayDuration;

    public int getSecondaryColor() {
        return getAppSecondaryColor();
    }

    /** The thickness (px) of the line under the offering's featured text; 0 draws none. */
    public int getEmphasisThickness() {
        // Scaled when set, 0 when unset.
        return emphasisThickness != null ? UiUtils.toPixels(emphasisThickness) : 0;
    }

    public int getButtonBackgroundColor() {
        // The product option background, which is built with Color.WHITE as j's argument.
        return getProductOptionBackgroundColor();
    }

    public int getButtonTextColor() {
        // The product option text colour, which is built with the app colour as j's argument.
        return getProductOptionTextColor();
    }

    public float getTermsTextScale() {
        // The terms font factor, 0.7 when unset.
        return getProductOfferingTermsFontFactor();
    }

    /** Seconds of free play (free to play), or null when unset. */
    public Integer getFreeToPlayDuration() {
        return freeToPlayDuration;
    }

    @Key("button_highlight_enabled")
    private Boolean buttonHighlightEnabled;

    @Key("post_preview_enabled")
    private Boolean postPreviewEnabled;

    // a new post can be previewed before it is sent (the create-post screen's Post button sends it)
    public boolean isPreviewEnabled() {
        return postPreviewEnabled != null && postPreviewEnabled;
    }

    // the form's names for the values above
    public int getAccentColor() {
        // The form selected text colour. When that key is unset, this is toColor of "#0f0".
        return getFormSelectedTextColor();
    }

    public int getTextAreaHeight() {
        return getFormRowTextViewHeight();
    }

    public int getTextMinHeight() {
        return getFormRowTextHeight();
    }

    public int getFieldHeight() {
        return getFormRowFieldHeight();
    }

    // half of it rounds a button's ends
    public int getButtonCornerRadius() {
        return getFormRowButtonHeight();
    }

    public float getFieldCornerRadius() {
        // Returns the corner-radius ratio, not a pixel size.
        return getElementsCornerRadiusRatio();
    }

    public boolean isButtonHighlightEnabled() {
        return buttonHighlightEnabled != null && buttonHighlightEnabled;
    }

    // the main screen: layout variants, the video header's offset and its shadow (null = unset)
    @Key("alternate_layout")
    private Boolean alternateLayout;
    @Key("compact_layout")
    private Boolean compactLayout;
    @Key("video_header_offset")
    private Integer videoHeaderOffset;
    @Key("header_shadow_hidden")
    private Boolean headerShadowHidden;
    @Key("header_shadow_color")
    private String headerShadowColor;
    @Key("header_shadow_spread")
    private Float headerShadowSpread;
    @Key("header_shadow_height")
    private Integer headerShadowHeight;

    public Boolean isAlternateLayout() {
        // Returns the Boolean as it is, so null when unset. Unboxing it straight into a boolean or
        // an if condition throws NullPointerException. The same holds for isCompactLayout and
        // isHeaderShadowHidden.
        return alternateLayout;
    }

    public Boolean isCompactLayout() {
        return compactLayout;
    }

    /** The video header's distance from the top, in pixels. */
    public Integer getVideoHeaderOffset() {
        // Scaled when set, null when unset. Assigning the result directly to an int throws
        // NullPointerException if the key is missing.
        return videoHeaderOffset != null ? UiUtils.toPixels(videoHeaderOffset) : null;
    }

    public Boolean isHeaderShadowHidden() {
        return headerShadowHidden;
    }

    public String getHeaderShadowColor() {
        // The raw colour string, null when unset.
        return headerShadowColor;
    }

    public Float getHeaderShadowSpread() {
        // The raw Float, not scaled, null when unset.
        return headerShadowSpread;
    }

    /** The header shadow's height in dp. */
    public Integer getHeaderShadowHeight() {
        return headerShadowHeight;
    }

    // The feed holders read the item settings under their own names; each hands on to the key's getter.
    public boolean isWidescreenThumbnailEnabled() {
        // Returns the force-widescreen thumbnails flag, false when unset.
        return isForceWideScreenAssetsThumbnails();
    }

    public boolean isRoundCornersEnabled() {
        // Returns the round-corners flag, false when unset.
        return isRoundCorners();
    }

    public int getCornerRadius() {
        // The content thumb radius: a raw int, 0 when unset.
        return getContentThumbRadius();
    }

    public boolean isBorderEnabled() {
        // The content border flag, false when unset.
        return isContentBorderEnabled();
    }

    // the border's colour and thickness, in the order RoundRectLayout.setBorder takes them
    public int getBorderWidth() {
        return getContentBorderColor();
    }

    public int getBorderHeight() {
        // The content border thickness, scaled, 0 when unset.
        return getContentBorderThickness();
    }

    // the item frame (shadow): its radius, colour and opacity
    public int getPadding() {
        return getShadowRadius();
    }

    public int getAspectRatioId() {
        return getShadowColor();
    }

    public float getAspectRatio() {
        return getShadowOpacity();
    }

    public boolean isStretchImage() {
        return isDisableContentImageShadows();
    }

    public int getHeadingColor() {
        // The base text colour int.
        return getTextColor();
    }

    public int getDetailsColor() {
        // The inline text font colour string, with the base text colour as toColor's second
        // argument.
        return UiUtils.toColor(getInlineTextFontColor(), getTextColor());
    }

    public int getMargin() {
        // The edge margin: scaled when set, a bare 1 when unset.
        return getEdgeMargin();
    }

    // font sizes (sp); an unset or unreadable size gives 16 for titles and 14 for details
    public int getTitleSize() {
        // UiUtils.parseLong's result is narrowed with an int cast. getDetailsSize does the same
        // with the secondary size.
        return (int) UiUtils.parseLong(getAppPrimaryFontSize(), 16);
    }

    public int getDetailsSize() {
        return (int) UiUtils.parseLong(getAppSecondaryFontSize(), 14);
    }

    public float getOverlayAlpha() {
        // Color.alpha gives 0–255, and dividing by 255f maps that to 0–1. For example, 0xaa000000
        // gives 170/255 ≈ 0.667.
        return Color.alpha(getOverlayTextBackgroundColor()) / 255f;
    }

    public boolean isShowPlaylistTitle() {
        // The playlist overlay flag, false when unset.
        return isShowPlaylistOverlay();
    }

    public boolean isShowEpisodeTitle() {
        // The slider title overlay flag, false when unset.
        return isSliderTitleOverlayEnabled();
    }

    public int getOverlayColor() {
        // The same int as getOverlayTextBackgroundColor, with 0xaa000000 as toColor's second
        // argument.
        return getOverlayTextBackgroundColor();
    }

    public int getSurfaceColor() {
        // The inline text background colour, with 0xaa000000 as toColor's second argument.
        return getInlineTextBackgroundColor();
    }

    public boolean isShowInlineDivider() {
        // The guide cell divider flag, false when unset.
        return isEpgCellDividerEnabled();
    }

    public int getDividerWidth() {
        // The guide cell divider thickness: scaled when set, an unscaled 5 when unset.
        return getEpgCellDividerThickness();
    }

    public int getDividerColor() {
        // The guide row divider colour, which passes #88ffffff to toColor as its second argument.
        return getEpgRowDividerColor();
    }

    // an hour of a guide segment (dp), by device
    public int getSegmentWidth() {
        return getGriddedEpgHourWidth();
    }

    public int getTvSegmentWidth() {
        // The TV hour width, 40 when unset.
        return getGriddedEpgHourWidthTv();
    }

    public int getTabletSegmentWidth() {
        // The tablet hour width, 40 when unset.
        return getGriddedEpgHourWidthTablet();
    }

    public int getGridSpacing() {
        // The collection margin, scaled, 0 when unset.
        return getCollectionMargin();
    }

    public int getMinInlineWidth() {
        return getGriddedEpgMinimumCellWidth();
    }

    // dp; 100 when unset
    public int getCharacterThumbWidth() {
        return characterThumbWidth != null ? characterThumbWidth : 100;
    }

    // the player screen's box (the assets panels' background)
    public int getBackgroundColor() {
        // Resolved by getAssetsBackgroundColor, which passes Color.BLACK as toColor's second
        // argument.
        return getAssetsBackgroundColor();
    }
}
