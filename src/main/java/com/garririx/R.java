package com.garririx;

/**
 * Class containing the R.* structure for the Android application.
 *
 * This is a special class that the Android SDK tools use to provide
 * access to resources (drawables, layouts, etc.) defined in the
 * app build. It is generated during the build process and is used
 * at runtime to find referenced UI elements and assets.
 */
public final class R {
    private R () {}

    /**
     * Resource (value) type: `R.color` refers to color resources.
     */
    public static final class color {
        private color () {}

        public static int back_color = 2131099677;

        public static int black = 2131099682;

        public static int green = 2131099798;

        public static int mtrl_textinput_default_box_stroke_color = 2131100625;

        public static int red = 2131100733;

        public static int theme_color = 2131100746;

        public static int white = 2131100749;
    }

    /**
     * Resource (value) type: `R.drawable` refers to drawable resources.
     */
    public static final class drawable {
        private drawable () {}

        public static int add = 2131230879;

        public static int add2 = 2131230880;

        public static int back_arrow = 2131230885;

        public static int button_back = 2131230898;

        public static int calendar = 2131230899;

        public static int chart = 2131230935;

        public static int copy = 2131230957;

        public static int download = 2131230964;

        public static int gpay = 2131230969;

        public static int ic_launcher_background = 2131230994;

        public static int ic_launcher_foreground = 2131230995;

        public static int idea = 2131231018;

        public static int language = 2131231026;

        public static int logo = 2131231027;

        public static int logo2 = 2131231028;

        public static int logout = 2131231030;

        public static int menu = 2131231053;

        public static int paytm = 2131231114;

        public static int phonepay = 2131231371;

        public static int play = 2131231372;

        public static int playg = 2131231373;

        public static int pt = 2131231375;

        public static int rate = 2131231378;

        public static int rate2 = 2131231379;

        public static int round = 2131231383;

        public static int round_back = 2131231384;

        public static int sd = 2131231387;

        public static int send = 2131231388;

        public static int share1 = 2131231393;

        public static int telegram = 2131231398;

        public static int time = 2131231400;

        public static int transactions = 2131231404;

        public static int wallet = 2131231410;

        public static int whatsapp = 2131231411;

        public static int whistory = 2131231412;

        public static int widr = 2131231413;

        public static int widr2 = 2131231414;
    }

    /**
     * Resource (value) type: `R.id` refers to resources that are given explicit IDs in layout
     * XML files. Reference them in code with `findViewById()` or bind them in adapters.
     */
    public static final class id {
        private id () {}

        public static int amount = 2131361873;

        public static int atNumber = 2131361883;

        public static int banner = 2131361894;

        public static int btnAdd = 2131361922;

        public static int btnCall = 2131361924;

        public static int btnDownload = 2131361926;

        public static int btnLogin = 2131361927;

        public static int btnPlay = 2131361932;

        public static int btnRegister = 2131361937;

        public static int btnShare = 2131361940;

        public static int btnSubmit = 2131361941;

        public static int btnSubmitFinal = 2131361942;

        public static int btnUpdate = 2131361947;

        public static int btnWhatsapp = 2131361951;

        public static int btnWithdraw = 2131361952;

        public static int cvCard = 2131362027;

        public static int digitRate = 2131362049;

        public static int etAccount = 2131362096;

        public static int etBank = 2131362098;

        public static int etIfsc = 2131362108;

        public static int etMobile = 2131362109;

        public static int etName = 2131362111;

        public static int etPassword = 2131362117;

        public static int etPoints = 2131362122;

        public static int flipper = 2131362150;

        public static int gameName = 2131362159;

        public static int gameRecycle = 2131362160;

        public static int header = 2131362178;

        public static int imageQr = 2131362197;

        public static int ivAccount = 2131362211;

        public static int ivBack = 2131362213;

        public static int ivGpay = 2131362229;

        public static int ivMenu = 2131362242;

        public static int ivPaytm = 2131362250;

        public static int ivPhonepe = 2131362252;

        public static int ivRotate = 2131362256;

        public static int ivSupport = 2131362261;

        public static int ivWallet = 2131362269;

        public static int list = 2131362305;

        public static int llAdd = 2131362309;

        public static int llBottom = 2131362313;

        public static int llCard = 2131362315;

        public static int llStatus = 2131362339;

        public static int llTitle = 2131362341;

        public static int llWhatsapp = 2131362348;

        public static int llWithdraw = 2131362349;

        public static int main = 2131362366;

        public static int my_drawer_layout = 2131362429;

        public static int navView = 2131362430;

        public static int pattiRate = 2131362502;

        public static int radioGroup = 2131362534;

        public static int rbBn = 2131362536;

        public static int rbEn = 2131362537;

        public static int rbHi = 2131362538;

        public static int rvHistory = 2131362649;

        public static int sideAdd = 2131362693;

        public static int sideBids = 2131362694;

        public static int sideChart = 2131362695;

        public static int sideLanguage = 2131362696;

        public static int sideLogout = 2131362697;

        public static int sideRates = 2131362698;

        public static int sideWins = 2131362699;

        public static int sideWithdraw = 2131362700;

        public static int spRemark = 2131362714;

        public static int swipeRefresh = 2131362745;

        public static int totalPt = 2131362804;

        public static int tv1 = 2131362821;

        public static int tv2 = 2131362822;

        public static int tv3 = 2131362823;

        public static int tv4 = 2131362824;

        public static int tv5 = 2131362825;

        public static int tv6 = 2131362826;

        public static int tvAddMessage = 2131362833;

        public static int tvAmount = 2131362836;

        public static int tvBaji = 2131362838;

        public static int tvBlink = 2131362850;

        public static int tvCalendar = 2131362852;

        public static int tvClose = 2131362861;

        public static int tvDate = 2131362871;

        public static int tvDelete = 2131362872;

        public static int tvDigit = 2131362875;

        public static int tvGame = 2131362903;

        public static int tvMax = 2131362927;

        public static int tvMin = 2131362931;

        public static int tvMobile = 2131362932;

        public static int tvName = 2131362935;

        public static int tvNumber = 2131362944;

        public static int tvPana = 2131362968;

        public static int tvPoints = 2131362982;

        public static int tvResult = 2131362999;

        public static int tvStatus = 2131363020;

        public static int tvTime = 2131363029;

        public static int tvTitle = 2131363031;

        public static int tvUserName = 2131363054;

        public static int tvWallet = 2131363073;

        public static int tvWelcome = 2131363076;

        public static int tvWhatsapp = 2131363077;

        public static int tvWithdrawMessage = 2131363078;

        public static int tvWon = 2131363079;

        public static int typeVal = 2131363117;

        public static int webView = 2131363158;

        public static int wvResult = 2131363169;
    }

    /**
     * Resource (value) type: `R.layout` refers to XML layout resources under res/layout.
     * Use them with inflaters (`LayoutInflater`) or `Activity.setContentView`/fragments.
     */
    public static final class layout {
        private layout () {}

        public static int activity_account = 2131558429;

        public static int activity_add = 2131558430;

        public static int activity_bid_history = 2131558431;

        public static int activity_chart = 2131558432;

        public static int activity_chat_support = 2131558433;

        public static int activity_gpay = 2131558435;

        public static int activity_home = 2131558436;

        public static int activity_language = 2131558440;

        public static int activity_login = 2131558441;

        public static int activity_main = 2131558442;

        public static int activity_number_play = 2131558444;

        public static int activity_pana_play = 2131558445;

        public static int activity_paytm = 2131558448;

        public static int activity_phonepe = 2131558449;

        public static int activity_qr_payment = 2131558450;

        public static int activity_rates = 2131558451;

        public static int activity_register = 2131558452;

        public static int activity_result_chart = 2131558453;

        public static int activity_select_game = 2131558454;

        public static int activity_select_type = 2131558455;

        public static int activity_sme_pay = 2131558456;

        public static int activity_win_history = 2131558459;

        public static int activity_withdraw = 2131558460;

        public static int bid_design = 2131558468;

        public static int chart_design = 2131558492;

        public static int game_design = 2131558529;

        public static int play_design = 2131558700;

        public static int sidebar = 2131558710;

        public static int sub_game_design = 2131558712;

        public static int win_design = 2131558718;
    }

    /**
     * Resource (value) type: `R.mipmap` refers to launcher icon bitmaps under res/mipmap.
     */
    public static final class mipmap {
        private mipmap () {}

        public static int ic_launcher = 2131689472;

        public static int ic_launcher_round = 2131689473;
    }

    /**
     * Resource (value) type: `R.string` refers to string resources declared in res/values.
     * Use these IDs with `getString(R.string.some_id)` or in XML with `@string/some_id`.
     */
    public static final class string {
        private string () {}

        public static int add_account = 2131886113;

        public static int add_balance = 2131886114;

        public static int add_fund = 2131886115;

        public static int add_gpay = 2131886116;

        public static int add_paytm = 2131886117;

        public static int add_phonepe = 2131886118;

        public static int add_point = 2131886119;

        public static int amount = 2131886120;

        public static int app_name = 2131886124;

        public static int baji = 2131886128;

        public static int call = 2131886135;

        public static int click_here_to_see_result_chart = 2131886285;

        public static int create_an_account = 2131886309;

        public static int date = 2131886316;

        public static int digit = 2131886321;

        public static int digit_rate = 2131886322;

        public static int enter_account_number = 2131886326;

        public static int enter_amount = 2131886327;

        public static int enter_bank_name = 2131886328;

        public static int enter_ifsc = 2131886330;

        public static int enter_mobile_number = 2131886332;

        public static int enter_name = 2131886334;

        public static int enter_phonepe_number = 2131886337;

        public static int enter_points = 2131886338;

        public static int enter_withdraw_point = 2131886339;

        public static int for_fund_query_s_please_call_or_whatsapp = 2131886350;

        public static int for_withdraw_please_add_bank_details_first = 2131886351;

        public static int game_rates = 2131886353;

        public static int gcm_defaultSenderId = 2131886354;

        public static int google_api_key = 2131886355;

        public static int google_app_id = 2131886356;

        public static int google_crash_reporting_api_key = 2131886357;

        public static int google_storage_bucket = 2131886358;

        public static int language = 2131886367;

        public static int language_settings = 2131886368;

        public static int login = 2131886380;

        public static int login_now = 2131886382;

        public static int logout = 2131886383;

        public static int mobile_number = 2131886423;

        public static int password = 2131886501;

        public static int patti = 2131886507;

        public static int patti_rate = 2131886508;

        public static int play_history = 2131886988;

        public static int points = 2131886994;

        public static int project_id = 2131886997;

        public static int register = 2131887002;

        public static int result_chart = 2131887006;

        public static int select_patti = 2131887012;

        public static int select_single = 2131887013;

        public static int single = 2131887019;

        public static int submit = 2131887026;

        public static int submit_game = 2131887027;

        public static int telegram = 2131887029;

        public static int total_points = 2131887034;

        public static int whatsapp = 2131887042;

        public static int win_history = 2131887043;

        public static int withdraw = 2131887044;

        public static int withdraw_balance = 2131887045;

        public static int withdraw_points = 2131887046;

        public static int won = 2131887047;
    }

    /**
     * Resource (value) type: `R.style` refers to UI style/theme definitions.
     */
    public static final class style {
        private style () {}

        public static int Base_Theme_KolkataFatafat = 2131951705;

        public static int Theme_KolkataFatafat = 2131952330;
    }

    /**
     * Resource (value) type: `R.xml` refers to XML resources under res/xml.
     */
    public static final class xml {
        private xml () {}

        public static int backup_rules = 2132082688;

        public static int data_extraction_rules = 2132082689;
    }
}
