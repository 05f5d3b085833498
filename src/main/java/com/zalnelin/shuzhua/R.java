package com.zalnelin.shuzhua;

public final class R {

    public static final class anim {

        public static int push_bottom_in = 2130772035;

        public static int push_bottom_out = 2130772036;
    }

    public static final class attr {

        public static int fillType = 2130903501;

        public static int svColor = 2130904077;

        public static int svGradient = 2130904078;

        public static int svRaduis = 2130904079;

        public static int svShape = 2130904080;

        public static int svStroke = 2130904081;
    }

    public static final class color {

        public static int accent = 2131034137;

        public static int app_bg = 2131034142;

        public static int app_bg_light = 2131034143;

        public static int base_bg = 2131034148;

        public static int buttonAccent = 2131034155;

        public static int c_000000 = 2131034158;

        public static int c_001B1B = 2131034159;

        public static int c_0052D9 = 2131034160;

        public static int c_00972D = 2131034161;

        public static int c_00BAFF = 2131034162;

        public static int c_0C81B3 = 2131034163;

        public static int c_0F0F14 = 2131034164;

        public static int c_0F0F1466 = 2131034165;

        public static int c_16182399 = 2131034166;

        public static int c_1A0A00 = 2131034167;

        public static int c_1B1B1B = 2131034168;

        public static int c_262626 = 2131034169;

        public static int c_272727 = 2131034170;

        public static int c_28D20B = 2131034171;

        public static int c_29D2C5 = 2131034172;

        public static int c_2B2B2B = 2131034173;

        public static int c_2C1B03 = 2131034174;

        public static int c_2C2C2C = 2131034175;

        public static int c_2D2D2D = 2131034176;

        public static int c_303030 = 2131034177;

        public static int c_3268EB = 2131034178;

        public static int c_330F0F14 = 2131034179;

        public static int c_333333 = 2131034180;

        public static int c_343434 = 2131034181;

        public static int c_353535 = 2131034182;

        public static int c_39C800 = 2131034183;

        public static int c_3B3939 = 2131034184;

        public static int c_4DD865 = 2131034185;

        public static int c_522D2D2D = 2131034186;

        public static int c_555555 = 2131034187;

        public static int c_57ECB1 = 2131034188;

        public static int c_5B576E = 2131034189;

        public static int c_61000000 = 2131034190;

        public static int c_61A5FF = 2131034191;

        public static int c_626262 = 2131034192;

        public static int c_6379FF = 2131034193;

        public static int c_658DD2 = 2131034194;

        public static int c_66240E = 2131034195;

        public static int c_666666 = 2131034196;

        public static int c_676767 = 2131034197;

        public static int c_686470 = 2131034198;

        public static int c_686868 = 2131034199;

        public static int c_6D677D = 2131034200;

        public static int c_6E000000 = 2131034201;

        public static int c_6E6E6E = 2131034202;

        public static int c_6FB7FF = 2131034203;

        public static int c_716DF0 = 2131034204;

        public static int c_757575 = 2131034205;

        public static int c_777777 = 2131034206;

        public static int c_7F7F7F = 2131034207;

        public static int c_808080 = 2131034208;

        public static int c_848484 = 2131034209;

        public static int c_86868B = 2131034210;

        public static int c_8779FF = 2131034211;

        public static int c_878787 = 2131034212;

        public static int c_898989 = 2131034213;

        public static int c_8B8B8B = 2131034214;

        public static int c_8C8C8C = 2131034215;

        public static int c_909090 = 2131034216;

        public static int c_94BACA = 2131034217;

        public static int c_979797 = 2131034218;

        public static int c_999999 = 2131034219;

        public static int c_9A5D29 = 2131034220;

        public static int c_9B9B9B = 2131034221;

        public static int c_9CA1D9 = 2131034222;

        public static int c_9E7EF4 = 2131034223;

        public static int c_9E94EB = 2131034224;

        public static int c_A067FF = 2131034225;

        public static int c_A35A01 = 2131034226;

        public static int c_A87243 = 2131034227;

        public static int c_ACA037 = 2131034228;

        public static int c_ACA03A = 2131034229;

        public static int c_ACA03Aa = 2131034230;

        public static int c_ACACAC = 2131034231;

        public static int c_ADADAD = 2131034232;

        public static int c_B1B1B1 = 2131034233;

        public static int c_B3B3B3 = 2131034234;

        public static int c_B4B4B4 = 2131034235;

        public static int c_B845F8 = 2131034236;

        public static int c_BB83FF = 2131034237;

        public static int c_BCBBC3 = 2131034238;

        public static int c_BCBCBC = 2131034239;

        public static int c_BEBEBE = 2131034240;

        public static int c_BFBFBF = 2131034241;

        public static int c_C15DF8 = 2131034242;

        public static int c_C29800 = 2131034243;

        public static int c_C73C46 = 2131034244;

        public static int c_CACACA = 2131034245;

        public static int c_CCCCCC = 2131034246;

        public static int c_D0D0D0 = 2131034247;

        public static int c_D43BFF = 2131034248;

        public static int c_D8D6D6 = 2131034249;

        public static int c_D93200 = 2131034250;

        public static int c_DBDBDB = 2131034251;

        public static int c_DEDEDE = 2131034252;

        public static int c_E08C2A = 2131034253;

        public static int c_E2E2E2 = 2131034254;

        public static int c_E5E5E5 = 2131034255;

        public static int c_E5E7E9 = 2131034256;

        public static int c_E6E6E6 = 2131034257;

        public static int c_E7E7E7 = 2131034258;

        public static int c_E9E9E9 = 2131034259;

        public static int c_EAEAEA = 2131034260;

        public static int c_EBEBED = 2131034261;

        public static int c_ECEFF1 = 2131034262;

        public static int c_EFEFEF = 2131034263;

        public static int c_F0F0F0 = 2131034264;

        public static int c_F1F1F1 = 2131034265;

        public static int c_F3F3F3 = 2131034266;

        public static int c_F4F6F7 = 2131034267;

        public static int c_F5F5F5 = 2131034268;

        public static int c_F64E07 = 2131034269;

        public static int c_F7F7F7 = 2131034270;

        public static int c_F7F7F8 = 2131034271;

        public static int c_F8E71C = 2131034272;

        public static int c_F8F8FA = 2131034273;

        public static int c_F9F9F9 = 2131034274;

        public static int c_FAFAFA = 2131034275;

        public static int c_FBFBFA = 2131034276;

        public static int c_FBFBFB = 2131034277;

        public static int c_FDEB31 = 2131034278;

        public static int c_FDFDFD = 2131034279;

        public static int c_FEBB1E = 2131034280;

        public static int c_FF0000 = 2131034281;

        public static int c_FF2323 = 2131034282;

        public static int c_FF2993 = 2131034283;

        public static int c_FF303030 = 2131034284;

        public static int c_FF3939 = 2131034285;

        public static int c_FF3B3A = 2131034286;

        public static int c_FF3E4C = 2131034287;

        public static int c_FF421F = 2131034288;

        public static int c_FF4D00 = 2131034289;

        public static int c_FF4E2E = 2131034290;

        public static int c_FF4E4E = 2131034291;

        public static int c_FF5050 = 2131034292;

        public static int c_FF5E4B = 2131034293;

        public static int c_FF5E4C = 2131034294;

        public static int c_FF6144 = 2131034295;

        public static int c_FF6149 = 2131034296;

        public static int c_FF624D = 2131034297;

        public static int c_FF66B2 = 2131034298;

        public static int c_FF6969 = 2131034299;

        public static int c_FF74B8 = 2131034300;

        public static int c_FF7B00 = 2131034301;

        public static int c_FF8000 = 2131034302;

        public static int c_FF8800 = 2131034303;

        public static int c_FF8E65 = 2131034304;

        public static int c_FF9617 = 2131034305;

        public static int c_FF9800 = 2131034306;

        public static int c_FF9900 = 2131034307;

        public static int c_FF9F00 = 2131034308;

        public static int c_FFA40D = 2131034309;

        public static int c_FFA607 = 2131034310;

        public static int c_FFA91B = 2131034311;

        public static int c_FFAB2E = 2131034312;

        public static int c_FFBB4A = 2131034313;

        public static int c_FFCF15 = 2131034314;

        public static int c_FFDD60 = 2131034315;

        public static int c_FFE200 = 2131034316;

        public static int c_FFE667 = 2131034317;

        public static int c_FFE742 = 2131034318;

        public static int c_FFED35 = 2131034319;

        public static int c_FFEE00 = 2131034320;

        public static int c_FFF5F5 = 2131034321;

        public static int c_FFFF00 = 2131034322;

        public static int c_ff4B4B = 2131034323;

        public static int c_ffffff = 2131034324;

        public static int c_shadow_bg = 2131034325;

        public static int c_shadow_invite_bg = 2131034326;

        public static int chuck_colorPrimary = 2131034333;

        public static int colorControlNormal = 2131034334;

        public static int colorwhite = 2131034335;

        public static int dialog_text_color = 2131034377;

        public static int divider = 2131034382;

        public static int dollNotice = 2131034383;

        public static int holo_red_light = 2131034392;

        public static int live_bg = 2131034408;

        public static int page_bg = 2131035041;

        public static int textAccent = 2131035062;

        public static int title_color = 2131035063;

        public static int transparent = 2131035067;

        public static int white = 2131035078;
    }

    public static final class dimen {

        public static int common_margin = 2131099734;

        public static int s0 = 2131100442;

        public static int s0_1 = 2131100444;

        public static int s0_5 = 2131100443;

        public static int s1 = 2131100445;

        public static int s10 = 2131100446;

        public static int s100 = 2131100448;

        public static int s101 = 2131100449;

        public static int s102 = 2131100450;

        public static int s103 = 2131100451;

        public static int s104 = 2131100452;

        public static int s105 = 2131100453;

        public static int s106 = 2131100454;

        public static int s107 = 2131100455;

        public static int s108 = 2131100456;

        public static int s109 = 2131100457;

        public static int s10_5 = 2131100447;

        public static int s11 = 2131100458;

        public static int s110 = 2131100460;

        public static int s111 = 2131100461;

        public static int s112 = 2131100462;

        public static int s113 = 2131100463;

        public static int s114 = 2131100464;

        public static int s115 = 2131100465;

        public static int s116 = 2131100466;

        public static int s117 = 2131100467;

        public static int s118 = 2131100468;

        public static int s119 = 2131100469;

        public static int s11_5 = 2131100459;

        public static int s12 = 2131100470;

        public static int s120 = 2131100471;

        public static int s121 = 2131100472;

        public static int s122 = 2131100473;

        public static int s123 = 2131100474;

        public static int s124 = 2131100475;

        public static int s125 = 2131100476;

        public static int s126 = 2131100477;

        public static int s127 = 2131100478;

        public static int s128 = 2131100479;

        public static int s129 = 2131100480;

        public static int s13 = 2131100481;

        public static int s130 = 2131100483;

        public static int s131 = 2131100484;

        public static int s132 = 2131100485;

        public static int s133 = 2131100486;

        public static int s134 = 2131100487;

        public static int s135 = 2131100488;

        public static int s136 = 2131100489;

        public static int s137 = 2131100490;

        public static int s138 = 2131100491;

        public static int s139 = 2131100492;

        public static int s13_5 = 2131100482;

        public static int s14 = 2131100493;

        public static int s140 = 2131100495;

        public static int s141 = 2131100496;

        public static int s142 = 2131100497;

        public static int s143 = 2131100498;

        public static int s144 = 2131100499;

        public static int s145 = 2131100500;

        public static int s146 = 2131100501;

        public static int s147 = 2131100502;

        public static int s148 = 2131100503;

        public static int s149 = 2131100504;

        public static int s14_5 = 2131100494;

        public static int s15 = 2131100505;

        public static int s150 = 2131100507;

        public static int s151 = 2131100508;

        public static int s152 = 2131100509;

        public static int s153 = 2131100510;

        public static int s154 = 2131100511;

        public static int s155 = 2131100512;

        public static int s156 = 2131100513;

        public static int s157 = 2131100514;

        public static int s158 = 2131100515;

        public static int s159 = 2131100516;

        public static int s15_5 = 2131100506;

        public static int s16 = 2131100517;

        public static int s160 = 2131100518;

        public static int s161 = 2131100519;

        public static int s162 = 2131100520;

        public static int s163 = 2131100521;

        public static int s164 = 2131100522;

        public static int s165 = 2131100523;

        public static int s166 = 2131100524;

        public static int s167 = 2131100525;

        public static int s168 = 2131100526;

        public static int s169 = 2131100527;

        public static int s17 = 2131100528;

        public static int s170 = 2131100530;

        public static int s171 = 2131100531;

        public static int s172 = 2131100532;

        public static int s173 = 2131100533;

        public static int s174 = 2131100534;

        public static int s175 = 2131100535;

        public static int s176 = 2131100536;

        public static int s177 = 2131100537;

        public static int s178 = 2131100538;

        public static int s179 = 2131100539;

        public static int s17_5 = 2131100529;

        public static int s18 = 2131100540;

        public static int s180 = 2131100542;

        public static int s181 = 2131100543;

        public static int s182 = 2131100544;

        public static int s183 = 2131100545;

        public static int s184 = 2131100546;

        public static int s185 = 2131100547;

        public static int s186 = 2131100548;

        public static int s187 = 2131100549;

        public static int s188 = 2131100550;

        public static int s189 = 2131100551;

        public static int s18_5 = 2131100541;

        public static int s19 = 2131100552;

        public static int s190 = 2131100554;

        public static int s191 = 2131100555;

        public static int s192 = 2131100556;

        public static int s193 = 2131100557;

        public static int s194 = 2131100558;

        public static int s195 = 2131100559;

        public static int s196 = 2131100560;

        public static int s197 = 2131100561;

        public static int s198 = 2131100562;

        public static int s199 = 2131100563;

        public static int s19_5 = 2131100553;

        public static int s1_5 = 2131100564;

        public static int s2 = 2131100565;

        public static int s20 = 2131100566;

        public static int s200 = 2131100567;

        public static int s201 = 2131100568;

        public static int s202 = 2131100569;

        public static int s203 = 2131100570;

        public static int s204 = 2131100571;

        public static int s205 = 2131100572;

        public static int s206 = 2131100573;

        public static int s207 = 2131100574;

        public static int s208 = 2131100575;

        public static int s209 = 2131100576;

        public static int s21 = 2131100577;

        public static int s210 = 2131100579;

        public static int s211 = 2131100580;

        public static int s212 = 2131100581;

        public static int s213 = 2131100582;

        public static int s214 = 2131100583;

        public static int s215 = 2131100584;

        public static int s216 = 2131100585;

        public static int s217 = 2131100586;

        public static int s218 = 2131100587;

        public static int s219 = 2131100588;

        public static int s21_5 = 2131100578;

        public static int s22 = 2131100589;

        public static int s220 = 2131100590;

        public static int s221 = 2131100591;

        public static int s222 = 2131100592;

        public static int s223 = 2131100593;

        public static int s224 = 2131100594;

        public static int s225 = 2131100595;

        public static int s226 = 2131100596;

        public static int s227 = 2131100597;

        public static int s228 = 2131100598;

        public static int s229 = 2131100599;

        public static int s23 = 2131100600;

        public static int s230 = 2131100601;

        public static int s231 = 2131100602;

        public static int s232 = 2131100603;

        public static int s233 = 2131100604;

        public static int s234 = 2131100605;

        public static int s235 = 2131100606;

        public static int s236 = 2131100607;

        public static int s237 = 2131100608;

        public static int s238 = 2131100609;

        public static int s239 = 2131100610;

        public static int s24 = 2131100611;

        public static int s240 = 2131100612;

        public static int s241 = 2131100613;

        public static int s242 = 2131100614;

        public static int s243 = 2131100615;

        public static int s244 = 2131100616;

        public static int s245 = 2131100617;

        public static int s246 = 2131100618;

        public static int s247 = 2131100619;

        public static int s248 = 2131100620;

        public static int s249 = 2131100621;

        public static int s25 = 2131100622;

        public static int s250 = 2131100623;

        public static int s251 = 2131100624;

        public static int s252 = 2131100625;

        public static int s253 = 2131100626;

        public static int s254 = 2131100627;

        public static int s255 = 2131100628;

        public static int s256 = 2131100629;

        public static int s257 = 2131100630;

        public static int s258 = 2131100631;

        public static int s259 = 2131100632;

        public static int s26 = 2131100633;

        public static int s260 = 2131100634;

        public static int s261 = 2131100635;

        public static int s262 = 2131100636;

        public static int s263 = 2131100637;

        public static int s264 = 2131100638;

        public static int s265 = 2131100639;

        public static int s266 = 2131100640;

        public static int s267 = 2131100641;

        public static int s268 = 2131100642;

        public static int s269 = 2131100643;

        public static int s27 = 2131100644;

        public static int s270 = 2131100646;

        public static int s271 = 2131100647;

        public static int s272 = 2131100648;

        public static int s273 = 2131100649;

        public static int s274 = 2131100650;

        public static int s275 = 2131100651;

        public static int s276 = 2131100652;

        public static int s277 = 2131100653;

        public static int s278 = 2131100654;

        public static int s279 = 2131100655;

        public static int s27_5 = 2131100645;

        public static int s28 = 2131100656;

        public static int s280 = 2131100657;

        public static int s281 = 2131100658;

        public static int s282 = 2131100659;

        public static int s283 = 2131100660;

        public static int s284 = 2131100661;

        public static int s285 = 2131100662;

        public static int s286 = 2131100663;

        public static int s287 = 2131100664;

        public static int s288 = 2131100665;

        public static int s289 = 2131100666;

        public static int s29 = 2131100667;

        public static int s290 = 2131100668;

        public static int s291 = 2131100669;

        public static int s292 = 2131100670;

        public static int s293 = 2131100671;

        public static int s294 = 2131100672;

        public static int s295 = 2131100673;

        public static int s296 = 2131100674;

        public static int s297 = 2131100675;

        public static int s298 = 2131100676;

        public static int s299 = 2131100677;

        public static int s2_5 = 2131100678;

        public static int s3 = 2131100679;

        public static int s30 = 2131100680;

        public static int s300 = 2131100681;

        public static int s301 = 2131100682;

        public static int s302 = 2131100683;

        public static int s303 = 2131100684;

        public static int s304 = 2131100685;

        public static int s305 = 2131100686;

        public static int s306 = 2131100687;

        public static int s307 = 2131100688;

        public static int s308 = 2131100689;

        public static int s309 = 2131100690;

        public static int s31 = 2131100691;

        public static int s310 = 2131100692;

        public static int s311 = 2131100693;

        public static int s312 = 2131100694;

        public static int s313 = 2131100695;

        public static int s314 = 2131100696;

        public static int s315 = 2131100697;

        public static int s316 = 2131100698;

        public static int s317 = 2131100699;

        public static int s318 = 2131100700;

        public static int s319 = 2131100701;

        public static int s32 = 2131100702;

        public static int s320 = 2131100703;

        public static int s321 = 2131100704;

        public static int s322 = 2131100705;

        public static int s323 = 2131100706;

        public static int s324 = 2131100707;

        public static int s325 = 2131100708;

        public static int s326 = 2131100709;

        public static int s327 = 2131100710;

        public static int s328 = 2131100711;

        public static int s329 = 2131100712;

        public static int s33 = 2131100713;

        public static int s330 = 2131100715;

        public static int s331 = 2131100716;

        public static int s332 = 2131100717;

        public static int s333 = 2131100718;

        public static int s334 = 2131100719;

        public static int s335 = 2131100720;

        public static int s336 = 2131100721;

        public static int s337 = 2131100722;

        public static int s338 = 2131100723;

        public static int s339 = 2131100724;

        public static int s33_5 = 2131100714;

        public static int s34 = 2131100725;

        public static int s340 = 2131100726;

        public static int s341 = 2131100727;

        public static int s342 = 2131100728;

        public static int s343 = 2131100729;

        public static int s344 = 2131100730;

        public static int s345 = 2131100731;

        public static int s346 = 2131100732;

        public static int s347 = 2131100733;

        public static int s348 = 2131100734;

        public static int s349 = 2131100735;

        public static int s35 = 2131100736;

        public static int s350 = 2131100738;

        public static int s351 = 2131100739;

        public static int s352 = 2131100740;

        public static int s353 = 2131100741;

        public static int s354 = 2131100742;

        public static int s355 = 2131100743;

        public static int s356 = 2131100744;

        public static int s357 = 2131100745;

        public static int s358 = 2131100746;

        public static int s359 = 2131100747;

        public static int s35_5 = 2131100737;

        public static int s36 = 2131100748;

        public static int s360 = 2131100749;

        public static int s365 = 2131100750;

        public static int s37 = 2131100751;

        public static int s370 = 2131100752;

        public static int s38 = 2131100753;

        public static int s39 = 2131100754;

        public static int s3_5 = 2131100755;

        public static int s4 = 2131100756;

        public static int s40 = 2131100757;

        public static int s400 = 2131100758;

        public static int s41 = 2131100759;

        public static int s410 = 2131100760;

        public static int s42 = 2131100761;

        public static int s422 = 2131100762;

        public static int s43 = 2131100763;

        public static int s44 = 2131100764;

        public static int s45 = 2131100765;

        public static int s46 = 2131100766;

        public static int s47 = 2131100767;

        public static int s472 = 2131100768;

        public static int s48 = 2131100769;

        public static int s49 = 2131100770;

        public static int s4_5 = 2131100771;

        public static int s5 = 2131100772;

        public static int s50 = 2131100774;

        public static int s500 = 2131100775;

        public static int s51 = 2131100776;

        public static int s52 = 2131100777;

        public static int s53 = 2131100778;

        public static int s54 = 2131100779;

        public static int s54_5 = 2131100780;

        public static int s55 = 2131100781;

        public static int s56 = 2131100782;

        public static int s57 = 2131100783;

        public static int s58 = 2131100784;

        public static int s59 = 2131100785;

        public static int s5_5 = 2131100773;

        public static int s6 = 2131100786;

        public static int s60 = 2131100788;

        public static int s600 = 2131100789;

        public static int s61 = 2131100790;

        public static int s62 = 2131100791;

        public static int s63 = 2131100792;

        public static int s64 = 2131100793;

        public static int s640 = 2131100794;

        public static int s65 = 2131100795;

        public static int s66 = 2131100796;

        public static int s67 = 2131100797;

        public static int s68 = 2131100798;

        public static int s69 = 2131100799;

        public static int s6_5 = 2131100787;

        public static int s7 = 2131100800;

        public static int s70 = 2131100802;

        public static int s71 = 2131100803;

        public static int s72 = 2131100804;

        public static int s720 = 2131100805;

        public static int s73 = 2131100806;

        public static int s74 = 2131100807;

        public static int s75 = 2131100808;

        public static int s76 = 2131100809;

        public static int s77 = 2131100810;

        public static int s78 = 2131100811;

        public static int s79 = 2131100812;

        public static int s7_5 = 2131100801;

        public static int s8 = 2131100813;

        public static int s80 = 2131100815;

        public static int s81 = 2131100816;

        public static int s82 = 2131100817;

        public static int s83 = 2131100818;

        public static int s84 = 2131100819;

        public static int s85 = 2131100820;

        public static int s86 = 2131100821;

        public static int s87 = 2131100822;

        public static int s88 = 2131100823;

        public static int s89 = 2131100824;

        public static int s8_5 = 2131100814;

        public static int s9 = 2131100825;

        public static int s90 = 2131100826;

        public static int s91 = 2131100827;

        public static int s92 = 2131100828;

        public static int s93 = 2131100829;

        public static int s94 = 2131100830;

        public static int s95 = 2131100831;

        public static int s96 = 2131100832;

        public static int s97 = 2131100833;

        public static int s98 = 2131100834;

        public static int s99 = 2131100835;
    }

    public static final class drawable {

        public static int bg_btn_agree = 2131165306;

        public static int bg_btn_disagree = 2131165307;

        public static int ic_back = 2131165390;

        public static int ic_launcher_background = 2131165400;

        public static int ic_launcher_foreground = 2131165401;

        public static int progress_horizontal = 2131165492;

        public static int welcome = 2131165561;

        public static int window_background_white = 2131165562;
    }

    public static final class id {

        public static int across_ing = 2131230768;

        public static int banner_border_color = 2131230804;

        public static int base = 2131230807;

        public static int bn_huawei = 2131230814;

        public static int botRound = 2131230815;

        public static int btnAgree = 2131230819;

        public static int btnConfirm = 2131230820;

        public static int btnDisagree = 2131230821;

        public static int circle = 2131230853;

        public static int close = 2131230859;

        public static int countDownBrowse = 2131230870;

        public static int divider = 2131230938;

        public static int exceptBLRound = 2131230961;

        public static int fill = 2131230967;

        public static int fillAndStroke = 2131230968;

        public static int gifHeader_image = 2131230993;

        public static int gift_anim_end_tag = 2131230995;

        public static int gift_bar_view_key = 2131230996;

        public static int indicator_img = 2131231026;

        public static int iv_customer = 2131231035;

        public static int leftRound = 2131231052;

        public static int line = 2131231055;

        public static int message = 2131231098;

        public static int mobike_body_tag = 2131231102;

        public static int mobike_view_circle_tag = 2131231103;

        public static int negative = 2131231143;

        public static int neutral = 2131231144;

        public static int positive = 2131231188;

        public static int progressBar = 2131231192;

        public static int rightRound = 2131231209;

        public static int round = 2131231215;

        public static int stroke = 2131231288;

        public static int title = 2131231335;

        public static int tlbrRound = 2131231338;

        public static int toolbar = 2131231340;

        public static int topRound = 2131231343;

        public static int trblRound = 2131231352;

        public static int tvContent = 2131231354;

        public static int tvTitle = 2131231355;

        public static int tv_appeal_record_hint = 2131231357;

        public static int txPlayer = 2131231376;

        public static int txPlayerUrl = 2131231377;

        public static int webView = 2131231396;
    }

    public static final class layout {

        public static int ac_welcome = 2131427356;

        public static int activity_web_view = 2131427357;

        public static int activity_welcome = 2131427358;

        public static int dialog_permission_statement = 2131427408;

        public static int dialog_privacy = 2131427409;
    }

    public static final class mipmap {

        public static int app_logo = 2131623936;
    }

    public static final class string {

        public static int app_name = 2131755036;

        public static int appname = 2131755038;

        public static int privacy_agree = 2131755455;

        public static int privacy_content = 2131755456;

        public static int privacy_disagree = 2131755457;

        public static int privacy_policy = 2131755458;

        public static int privacy_title = 2131755459;

        public static int user_agreement = 2131755468;
    }

    public static final class style {

        public static int ActionButton = 2131820544;

        public static int AnnounceFrame = 2131820558;

        public static int CompatDialog = 2131820839;

        public static int CompatDialog_NoDim = 2131820840;

        public static int CompatTheme = 2131820841;

        public static int CompatTheme_Appbar = 2131820842;

        public static int CompatTheme_Base = 2131820843;

        public static int DialogActivityStyle = 2131820849;

        public static int DialogStyle = 2131820850;

        public static int MatchConsWidth = 2131820855;

        public static int MatchConstraint = 2131820856;

        public static int MatchParent = 2131820857;

        public static int MyDialog = 2131820878;

        public static int MyDialogTranslucent = 2131820879;

        public static int PayBottomDialog = 2131820886;

        public static int PayBottomDialogNew = 2131820887;

        public static int PayInOutAnimation = 2131820888;

        public static int ShadowText = 2131820921;

        public static int TextView = 2131821109;

        public static int TextView_L = 2131821110;

        public static int TextView_S = 2131821111;

        public static int TextView_SubGray = 2131821112;

        public static int TextView_SubGray_S = 2131821113;

        public static int TextView_XS = 2131821114;

        public static int TitleTextStyle = 2131821332;

        public static int ToolbarStyle = 2131821333;

        public static int WidthFill = 2131821716;

        public static int WidthFill_Linear = 2131821717;

        public static int WrapContent = 2131821718;

        public static int act_animation = 2131821719;

        public static int dialogTextStyle = 2131821722;

        public static int fit_status_bar_ui_style = 2131821725;

        public static int fit_status_bar_ui_style_transparent_activity = 2131821726;

        public static int fit_status_bar_ui_style_welcome = 2131821727;

        public static int fit_status_bar_ui_styletranslucent = 2131821728;

        public static int menuCircleIconStyle = 2131821729;

        public static int noCardBackground = 2131821730;

        public static int text_wrap_15sp_30 = 2131821734;
    }

    public static final class styleable {

        public static int ShapeView_fillType = 0;

        public static int ShapeView_svColor = 1;

        public static int ShapeView_svGradient = 2;

        public static int ShapeView_svRaduis = 3;

        public static int ShapeView_svShape = 4;

        public static int ShapeView_svStroke = 5;

        public static int[] ShapeView = {
                2130903501, 2130904077, 2130904078, 2130904079, 2130904080, 2130904081
        };
    }

    public static final class xml {

        public static int filepaths = 2131951617;

        public static int network_security_config = 2131951618;
    }
}
