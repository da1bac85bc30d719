/*
 * Holds drawable resource IDs as int constants that callers read directly, since the class has no
 * methods or instance state. Most fields carry fixed literal numbers, while the last four copy
 * their values from the generated R.drawable class, so only those four follow whatever that class
 * assigns at build time. The literal fields are static final ints with constant initializers, so
 * Java copies their values into every class that reads them, and a changed value takes effect
 * there only after those callers are recompiled.
 */
package app.resources.ids;

import com.selbetor.blink.android.R;

public final class DrawableResources {
    /**
     * Literal values rise strictly in declaration order, which is also the character-code order of
     * the names, so no two literal fields share a value.
     */
    public static final int app_launcher = 2131623936;
    public static final int ic_default_avatar = 2131623945;
    public static final int ic_default_man = 2131623946;
    public static final int ic_default_picture = 2131623947;
    public static final int ic_default_picture_error = 2131623948;
    public static final int ic_default_woman = 2131623949;
    /**
     * The numbering skips 2131623950 after ic_default_woman, so an ID cannot be worked out by
     * counting entries.
     */
    public static final int ic_launcher_round = 2131623951;
    public static final int ic_novip = 2131623955;
    public static final int ic_recording1 = 2131623956;
    public static final int ic_recording2 = 2131623957;
    public static final int ic_recording3 = 2131623958;
    public static final int ic_recording4 = 2131623959;
    public static final int ic_recording5 = 2131623960;
    public static final int icon_audio_talk = 2131623962;
    public static final int icon_av_audio = 2131623963;
    public static final int icon_av_robot = 2131623964;
    public static final int icon_av_robot_audio = 2131623965;
    public static final int icon_av_robot_video = 2131623966;
    public static final int icon_av_video = 2131623967;
    public static final int icon_back = 2131623968;
    public static final int icon_diamonds = 2131623969;
    public static final int icon_diamonds_small = 2131623970;
    public static final int icon_emoji_option = 2131623971;
    public static final int icon_keyboard_talk = 2131623972;
    public static final int icon_more_talk = 2131623973;
    public static final int icon_option = 2131623974;
    public static final int icon_picture_option = 2131623976;
    public static final int icon_qa = 2131623977;
    public static final int icon_record_cancel = 2131623978;
    public static final int icon_recording = 2131623979;
    public static final int icon_right = 2131623980;
    public static final int icon_right_white = 2131623981;
    public static final int icon_send = 2131623982;
    public static final int icon_send_error = 2131623983;
    public static final int icon_video_start = 2131623985;
    public static final int icon_video_talk = 2131623986;
    public static final int icon_vip_bubble = 2131623987;
    public static final int icon_voice_talk = 2131623988;
    public static final int img_nodata = 2131623989;
    /**
     * A step of 23, from 2131623989 to 2131624012, comes before the robot_ fields.
     */
    public static final int robot_timer_bg = 2131624012;
    public static final int robot_vip = 2131624013;
    public static final int robot_vip_bg = 2131624014;
    public static final int robot_watch = 2131624015;
    /**
     * From here on the values come from R.drawable rather than literals, so they fall outside the
     * ascending literal sequence above.
     */
    public static final int gift_ask_place_holder = R.drawable.gift_ask_place_holder;
    public static final int img_busy = R.drawable.img_busy;
    public static final int img_online = R.drawable.img_online;
    public static final int level_icon_place_holder = R.drawable.level_icon_place_holder;
}
