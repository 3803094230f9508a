package com.evretor.craft;

public final class R {
    private R() {}
    public static final class color {
        
        public static int black = 2131034145;
        
        public static int ic_launcher_background = 2131034223;
        
        public static int purple_200 = 2131034888;
        
        public static int purple_500 = 2131034889;
        
        public static int purple_700 = 2131034890;
        
        public static int teal_200 = 2131034903;
        
        public static int teal_700 = 2131034904;
        
        public static int white = 2131034961;
        
        private color() {}
    }

    public static final class drawable {
        
        public static int ic_baseline_arrow_back_ios_24 = 2131165341;
        
        public static int ic_baseline_done_24 = 2131165342;
        
        public static int ic_baseline_done_outline_24 = 2131165343;
        
        public static int ic_baseline_open_in_full_24 = 2131165344;
        
        public static int ic_baseline_settings_24 = 2131165345;
        
        public static int ic_launcher_background = 2131165355;
        
        public static int ic_launcher_foreground = 2131165356;
        
        public static int resourcepack = 2131165438;
        
        public static int resourcepackk = 2131165439;
        
        public static int screenshotaedition = 2131165440;
        
        public static int screenshotbedition = 2131165441;
        
        public static int screenshotcedition = 2131165442;
        
        public static int screenshotdedition = 2131165443;
        
        public static int shap = 2131165444;
        
        private drawable() {}
    }

    public static final class font {
        
        public static int rakkas = 2131230720;
        
        private font() {}
    }

    public static final class id {
        
        public static int ImageView = 2131296261;
        
        public static int afddfqew463areths498 = 2131296330;
        
        public static int erouqyurtyiueuyiwuuww = 2131296445;
        
        public static int eryeue1 = 2131296446;
        
        public static int etry5 = 2131296448;
        
        public static int ewrrewewr1 = 2131296449;
        
        public static int f3fwwfwfe = 2131296453;
        
        public static int fggfssshyuk45 = 2131296455;
        
        public static int gdshkkjg = 2131296472;
        
        public static int iuiouoi3 = 2131296503;
        
        public static int iwiwtiuooiqrqrrq = 2131296504;
        
        public static int iwoqoqtipou = 2131296505;
        
        public static int oiuoiuoiyty = 2131296598;
        
        public static int pewrywtq = 2131296629;
        
        public static int ppoopiutrrtfuiiuytrew = 2131296633;
        
        public static int pppuuiiiiuyyuio = 2131296634;
        
        public static int qqoorrrr = 2131296639;
        
        public static int qwrrrqqrqw = 2131296640;
        
        public static int rtyewry6 = 2131296652;
        
        public static int sdfgdf = 2131296663;
        
        public static int terurt2 = 2131296729;
        
        public static int tet = 2131296730;
        
        public static int tryrtewr2 = 2131296766;
        
        public static int tyiuoiuoi4 = 2131296769;
        
        public static int tyiyuouipu = 2131296770;
        
        public static int tyuitir5 = 2131296771;
        
        public static int ueerery7 = 2131296772;
        
        public static int uititi4 = 2131296773;
        
        public static int ute6 = 2131296779;
        
        public static int uuewyrtytu = 2131296780;
        
        public static int uyytyuyee = 2131296781;
        
        public static int wuopypypi = 2131296799;
        
        public static int yiti3 = 2131296802;
        
        public static int yttyewwq7 = 2131296803;
        
        public static int yuiereryyiere = 2131296804;
        
        private id() {}
    }

    public static final class layout {
        
        public static int activity_tools_fragment = 2131492892;
        
        public static int activity_tools_fragment0 = 2131492893;
        
        public static int activity_tools_fragment2 = 2131492894;
        
        public static int activity_tools_fragment2b = 2131492895;
        
        public static int activity_tools_fragment2c = 2131492896;
        
        public static int activity_tools_fragment2d = 2131492897;
        
        public static int activity_tools_fragment3 = 2131492898;
        
        public static int activity_tools_fragment4 = 2131492899;
        
        public static int tools_alert = 2131492981;
        
        public static int tools_alert_okey = 2131492982;
        
        public static int tools_alert_okey_2 = 2131492983;
        
        public static int tools_alert_okey_3 = 2131492984;
        
        private layout() {}
    }

    public static final class mipmap {
        
        public static int ic_launcher = 2131623936;
        
        public static int ic_launcher_foreground = 2131623937;
        
        public static int ic_launcher_round = 2131623938;
        
        private mipmap() {}
    }

    public static final class string {
        
        public static int app_name = 2131820573;
        
        public static int app_nameps = 2131820574;
        
        public static int firstscreen = 2131820620;
        
        public static int firstscreen2 = 2131820621;
        
        public static int firstscreen3 = 2131820622;
        
        private string() {}
    }

    public static final class style {
        
        public static int Theme_BEvretor = 2131886625;
        
        public static int pqpqpwppe = 2131887207;
        
        public static int pqpqpwppe2 = 2131887208;
        
        private style() {}
    }

    public static final class xml {
        
        public static int settingsxml = 2132017153;
        
        private xml() {}
    }
}
