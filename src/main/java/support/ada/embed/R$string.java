/*
 * Maps string resource names to int identifiers, one public static field each, with no methods or
 * other logic.
 */
package support.ada.embed;

/**
 * The class is final, so no subclass can add to or shadow these fields, and all access goes
 * through static members.
 */
public final class R$string {
	
	/**
	 * The private constructor blocks instantiation, since only the static fields carry data.
	 */
	private R$string() {}
	
	/* compatibility strings */
	public static int abc_action_bar_home_description = 2131821969;
	/**
	 * These fields are not final, so any code can reassign an identifier at runtime; values in
	 * this group rise by one per field in declaration order.
	 */
	public static int abc_action_bar_up_description = 2131821970;
	public static int abc_action_menu_overflow_description = 2131821971;
	public static int abc_action_mode_done = 2131821972;
	public static int abc_activity_chooser_view_see_all = 2131821973;
	public static int abc_activitychooserview_choose_application = 2131821974;
	public static int abc_capital_off = 2131821975;
	public static int abc_capital_on = 2131821976;
	public static int abc_menu_alt_shortcut_label = 2131821977;
	public static int abc_menu_ctrl_shortcut_label = 2131821978;
	public static int abc_menu_delete_shortcut_label = 2131821979;
	public static int abc_menu_enter_shortcut_label = 2131821980;
	public static int abc_menu_function_shortcut_label = 2131821981;
	public static int abc_menu_meta_shortcut_label = 2131821982;
	public static int abc_menu_shift_shortcut_label = 2131821983;
	public static int abc_menu_space_shortcut_label = 2131821984;
	public static int abc_menu_sym_shortcut_label = 2131821985;
	public static int abc_prepend_shortcut_label = 2131821986;
	public static int abc_search_hint = 2131821987;
	public static int abc_searchview_description_clear = 2131821988;
	public static int abc_searchview_description_query = 2131821989;
	public static int abc_searchview_description_search = 2131821990;
	public static int abc_searchview_description_submit = 2131821991;
	public static int abc_searchview_description_voice = 2131821992;
	public static int abc_shareactionprovider_share_with = 2131821993;
	public static int abc_shareactionprovider_share_with_application = 2131821994;
	public static int abc_toolbar_collapse_description = 2131821995;
	/* ada-embed strings */
	public static int ada_dismiss_button_content_description = 2131821996;
	/**
	 * From here the values stop being consecutive: this one sits four above the previous field,
	 * and the later ones jump further.
	 */
	public static int app_name = 2131822000;
	public static int search_menu_title = 2131822186;
	/**
	 * This is the last field, and its value is the largest in the class.
	 */
	public static int status_bar_notification_info_overflow = 2131822193;
}
