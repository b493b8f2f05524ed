/*
 * Holds integer resource identifiers for configuration integers such as animation durations, line
 * limits and counts.
 */
package com.dralatia.splashrestaurant;

public final class IntegerRes {
    public final static int abc_config_activityDefaultDur = 0x7f0a0001;
    public final static int abc_config_activityShortDur = 0x7f0a0002;
    public final static int app_bar_elevation_anim_duration = 0x7f0a0003;
    public final static int bottom_sheet_slide_duration = 0x7f0a0004;
    public final static int cancel_button_image_alpha = 0x7f0a0005;
    /**
     * Identifiers are listed by name, not in numeric order.
     */
    public final static int design_snackbar_text_max_lines = 0x7f0a0000;
    public final static int status_bar_notification_info_maxnum = 0x7f0a0006;
}
