package com.fenneren.player;

public final class R {

    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static int ic_queue = 2131231441;
    }

    public static final class string {
        private string() {
        }

        public static int delete_status = 2131886302;
        public static int downloaded_status = 2131886479;
        public static int share_status = 2131886767;
        public static int player_screen_live = 2131886740;
        public static int stop_casting_title = 2131886777;
        public static int stop_casting_action = 2131886776;
        public static int show_more = 2131886769;
        public static int ads_playing = 2131886108;
    }
}
