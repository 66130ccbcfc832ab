package com.quaroria.library_exo;

public final class R {

    public static final class styleable {

        public static final int[] AspectRatioFrameLayout = {R.attr.resize_mode};

        public static final int AspectRatioFrameLayout_resize_mode = 0;

        public static final int[] PlaybackControlView = {R.attr.controller_layout_id,
                R.attr.fastforward_increment, R.attr.rewind_increment, R.attr.show_timeout};

        public static final int PlaybackControlView_controller_layout_id = 0;

        public static final int PlaybackControlView_fastforward_increment = 1;

        public static final int PlaybackControlView_rewind_increment = 2;

        public static final int PlaybackControlView_show_timeout = 3;

        public static final int[] SimpleExoPlayerView = {R.attr.controller_layout_id,
                R.attr.fastforward_increment, R.attr.player_layout_id, R.attr.resize_mode,
                R.attr.rewind_increment, R.attr.show_timeout, R.attr.surface_type,
                R.attr.use_artwork, R.attr.default_artwork, R.attr.use_controller};

        public static final int SimpleExoPlayerView_controller_layout_id = 0;

        public static final int SimpleExoPlayerView_fastforward_increment = 1;

        public static final int SimpleExoPlayerView_player_layout_id = 2;

        public static final int SimpleExoPlayerView_resize_mode = 3;

        public static final int SimpleExoPlayerView_rewind_increment = 4;

        public static final int SimpleExoPlayerView_show_timeout = 5;

        public static final int SimpleExoPlayerView_surface_type = 6;

        public static final int SimpleExoPlayerView_use_artwork = 7;

        public static final int SimpleExoPlayerView_default_artwork = 8;

        public static final int SimpleExoPlayerView_use_controller = 9;
    }

    public static final class style {

        public static final int ExoMediaButton = 2131427359;

        public static final int ExoMediaButton_FastForward = 2131427556;

        public static final int ExoMediaButton_Next = 2131427557;

        public static final int ExoMediaButton_Pause = 2131427558;

        public static final int ExoMediaButton_Play = 2131427559;

        public static final int ExoMediaButton_Previous = 2131427560;

        public static final int ExoMediaButton_Rewind = 2131427561;
    }

    public static final class string {

        public static final int app_name = 2131296317;

        public static final int exo_controls_fastforward_description = 2131296275;

        public static final int exo_controls_next_description = 2131296276;

        public static final int exo_controls_pause_description = 2131296277;

        public static final int exo_controls_play_description = 2131296278;

        public static final int exo_controls_previous_description = 2131296279;

        public static final int exo_controls_rewind_description = 2131296280;

        public static final int exo_controls_stop_description = 2131296281;
    }

    public static final class layout {

        public static final int exo_playback_control_view = 2130968702;

        public static final int exo_simple_player_view = 2130968703;
    }

    public static final class id {

        public static final int exo_artwork = 2131689482;

        public static final int exo_content_frame = 2131689483;

        public static final int exo_controller_placeholder = 2131689484;

        public static final int exo_duration = 2131689485;

        public static final int exo_ffwd = 2131689486;

        public static final int exo_next = 2131689487;

        public static final int exo_overlay = 2131689488;

        public static final int exo_pause = 2131689489;

        public static final int exo_play = 2131689490;

        public static final int exo_position = 2131689491;

        public static final int exo_prev = 2131689492;

        public static final int exo_progress = 2131689493;

        public static final int exo_rew = 2131689494;

        public static final int exo_shutter = 2131689495;

        public static final int exo_subtitles = 2131689496;

        public static final int fill = 2131689520;

        public static final int fit = 2131689521;

        public static final int fixed_height = 2131689522;

        public static final int fixed_width = 2131689523;

        public static final int none = 2131689524;

        public static final int surface_view = 2131689525;

        public static final int texture_view = 2131689526;
    }

    public static final class drawable {

        public static final int exo_controls_fastforward = 2130837634;

        public static final int exo_controls_next = 2130837635;

        public static final int exo_controls_pause = 2130837636;

        public static final int exo_controls_play = 2130837637;

        public static final int exo_controls_previous = 2130837638;

        public static final int exo_controls_rewind = 2130837639;
    }

    public static final class dimen {

        public static final int exo_media_button_height = 2131361920;

        public static final int exo_media_button_width = 2131361921;
    }

    public static final class attr {

        public static final int controller_layout_id = 2130771968;

        public static final int fastforward_increment = 2130771970;

        public static final int player_layout_id = 2130772009;

        public static final int resize_mode = 2130772010;

        public static final int rewind_increment = 2130772011;

        public static final int show_timeout = 2130772012;

        public static final int surface_type = 2130772013;

        public static final int use_artwork = 2130772329;

        public static final int default_artwork = 2130772330;

        public static final int use_controller = 2130772331;
    }
}
