package com.lorlerex;

// URL string constants, each built at class load time by an anonymous object that assembles
// its characters from bytes.
public final class BuildConfig {
    // Yacht
    public static final String YACHT_SEARCH_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            t = -1206411920;
            buf[0] = (byte) (t >>> 15);
            t = 899003574;
            buf[1] = (byte) (t >>> 10);
            t = -1530807283;
            buf[2] = (byte) (t >>> 10);
            t = -2063103215;
            buf[3] = (byte) (t >>> 3);
            t = -447338857;
            buf[4] = (byte) (t >>> 4);
            t = -1405822926;
            buf[5] = (byte) (t >>> 9);
            t = -221637672;
            buf[6] = (byte) (t >>> 17);
            t = 1655858681;
            buf[7] = (byte) (t >>> 5);
            t = 1072141443;
            buf[8] = (byte) (t >>> 12);
            t = 1279030737;
            buf[9] = (byte) (t >>> 21);
            t = 1153535529;
            buf[10] = (byte) (t >>> 10);
            t = -1272989085;
            buf[11] = (byte) (t >>> 23);
            t = -1330431366;
            buf[12] = (byte) (t >>> 7);
            t = -1451731185;
            buf[13] = (byte) (t >>> 19);
            t = -2117084625;
            buf[14] = (byte) (t >>> 18);
            t = 1629775051;
            buf[15] = (byte) (t >>> 1);
            t = 537137934;
            buf[16] = (byte) (t >>> 3);
            t = 1210748645;
            buf[17] = (byte) (t >>> 1);
            t = 416556398;
            buf[18] = (byte) (t >>> 22);
            t = 349281815;
            buf[19] = (byte) (t >>> 17);
            t = 530403316;
            buf[20] = (byte) (t >>> 23);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_AUTOCOMPLETE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[27];
            t = 1457937952;
            buf[0] = (byte) (t >>> 9);
            t = -307397020;
            buf[1] = (byte) (t >>> 21);
            t = 467594906;
            buf[2] = (byte) (t >>> 22);
            t = 461999059;
            buf[3] = (byte) (t >>> 10);
            t = -632513927;
            buf[4] = (byte) (t >>> 22);
            t = -1959946451;
            buf[5] = (byte) (t >>> 13);
            t = 1091843665;
            buf[6] = (byte) (t >>> 4);
            t = -219113488;
            buf[7] = (byte) (t >>> 20);
            t = -677965779;
            buf[8] = (byte) (t >>> 20);
            t = -676268193;
            buf[9] = (byte) (t >>> 15);
            t = -188849154;
            buf[10] = (byte) (t >>> 8);
            t = -1690250347;
            buf[11] = (byte) (t >>> 19);
            t = -980179889;
            buf[12] = (byte) (t >>> 11);
            t = 805103580;
            buf[13] = (byte) (t >>> 24);
            t = -1719208835;
            buf[14] = (byte) (t >>> 18);
            t = -629651617;
            buf[15] = (byte) (t >>> 4);
            t = -628907610;
            buf[16] = (byte) (t >>> 11);
            t = -984256675;
            buf[17] = (byte) (t >>> 8);
            t = 209145504;
            buf[18] = (byte) (t >>> 21);
            t = 628048255;
            buf[19] = (byte) (t >>> 16);
            t = 1980774061;
            buf[20] = (byte) (t >>> 7);
            t = -859803411;
            buf[21] = (byte) (t >>> 8);
            t = -1227956884;
            buf[22] = (byte) (t >>> 20);
            t = 2123732861;
            buf[23] = (byte) (t >>> 10);
            t = -2134571199;
            buf[24] = (byte) (t >>> 4);
            t = 643275628;
            buf[25] = (byte) (t >>> 20);
            t = 346008280;
            buf[26] = (byte) (t >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_DETAIL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            t = -1745364233;
            buf[0] = (byte) (t >>> 23);
            t = -1303978392;
            buf[1] = (byte) (t >>> 12);
            t = 2078465631;
            buf[2] = (byte) (t >>> 9);
            t = 10142724;
            buf[3] = (byte) (t >>> 9);
            t = 1006574175;
            buf[4] = (byte) (t >>> 6);
            t = -1690399306;
            buf[5] = (byte) (t >>> 22);
            t = 884125483;
            buf[6] = (byte) (t >>> 15);
            t = -2138689639;
            buf[7] = (byte) (t >>> 8);
            t = 1672428930;
            buf[8] = (byte) (t >>> 13);
            t = -2029130700;
            buf[9] = (byte) (t >>> 5);
            t = 1983751554;
            buf[10] = (byte) (t >>> 20);
            t = -1859899695;
            buf[11] = (byte) (t >>> 1);
            t = -1903922824;
            buf[12] = (byte) (t >>> 21);
            t = 796620514;
            buf[13] = (byte) (t >>> 24);
            t = -1899197834;
            buf[14] = (byte) (t >>> 13);
            t = -1990646993;
            buf[15] = (byte) (t >>> 3);
            t = -1020341343;
            buf[16] = (byte) (t >>> 3);
            t = -1233572814;
            buf[17] = (byte) (t >>> 5);
            t = 884259178;
            buf[18] = (byte) (t >>> 23);
            t = 1837520438;
            buf[19] = (byte) (t >>> 21);
            t = -1879148204;
            buf[20] = (byte) (t >>> 22);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_DETAIL_CALENDAR_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[23];
            t = -1711263785;
            buf[0] = (byte) (t >>> 8);
            t = 115204000;
            buf[1] = (byte) (t >>> 20);
            t = 1450172225;
            buf[2] = (byte) (t >>> 16);
            t = -1403169791;
            buf[3] = (byte) (t >>> 21);
            t = -1637263139;
            buf[4] = (byte) (t >>> 16);
            t = 732541790;
            buf[5] = (byte) (t >>> 10);
            t = 1705080302;
            buf[6] = (byte) (t >>> 24);
            t = -1748987109;
            buf[7] = (byte) (t >>> 23);
            t = 555877326;
            buf[8] = (byte) (t >>> 3);
            t = -1642683709;
            buf[9] = (byte) (t >>> 1);
            t = 1668829315;
            buf[10] = (byte) (t >>> 24);
            t = -541843419;
            buf[11] = (byte) (t >>> 15);
            t = 222195345;
            buf[12] = (byte) (t >>> 5);
            t = 1340466265;
            buf[13] = (byte) (t >>> 13);
            t = 1795366608;
            buf[14] = (byte) (t >>> 11);
            t = -1260026593;
            buf[15] = (byte) (t >>> 10);
            t = -712313138;
            buf[16] = (byte) (t >>> 4);
            t = -644430028;
            buf[17] = (byte) (t >>> 18);
            t = -287555626;
            buf[18] = (byte) (t >>> 17);
            t = 1495646301;
            buf[19] = (byte) (t >>> 22);
            t = 1636613281;
            buf[20] = (byte) (t >>> 24);
            t = -2028217213;
            buf[21] = (byte) (t >>> 6);
            t = 1865175548;
            buf[22] = (byte) (t >>> 3);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_THDCALLBACK_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[26];
            t = -507633473;
            buf[0] = (byte) (t >>> 2);
            t = -1725126220;
            buf[1] = (byte) (t >>> 2);
            t = -1095373317;
            buf[2] = (byte) (t >>> 5);
            t = 1781449950;
            buf[3] = (byte) (t >>> 9);
            t = 746694163;
            buf[4] = (byte) (t >>> 10);
            t = -170938958;
            buf[5] = (byte) (t >>> 2);
            t = 851350398;
            buf[6] = (byte) (t >>> 23);
            t = 684683358;
            buf[7] = (byte) (t >>> 1);
            t = -2032891661;
            buf[8] = (byte) (t >>> 1);
            t = -1920579646;
            buf[9] = (byte) (t >>> 18);
            t = 104777664;
            buf[10] = (byte) (t >>> 20);
            t = -369254254;
            buf[11] = (byte) (t >>> 10);
            t = -2030170475;
            buf[12] = (byte) (t >>> 5);
            t = 205879487;
            buf[13] = (byte) (t >>> 2);
            t = 1958309951;
            buf[14] = (byte) (t >>> 24);
            t = -1710600513;
            buf[15] = (byte) (t >>> 22);
            t = -1079530342;
            buf[16] = (byte) (t >>> 5);
            t = -1657727945;
            buf[17] = (byte) (t >>> 4);
            t = 1278026347;
            buf[18] = (byte) (t >>> 21);
            t = 1819235209;
            buf[19] = (byte) (t >>> 24);
            t = 2083924837;
            buf[20] = (byte) (t >>> 3);
            t = 1817988834;
            buf[21] = (byte) (t >>> 21);
            t = -666315702;
            buf[22] = (byte) (t >>> 22);
            t = 208214913;
            buf[23] = (byte) (t >>> 21);
            t = 382421853;
            buf[24] = (byte) (t >>> 3);
            t = 650936285;
            buf[25] = (byte) (t >>> 9);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_TICKET_ACCOUNT_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[28];
            t = 1990882037;
            buf[0] = (byte) (t >>> 4);
            t = -1227746231;
            buf[1] = (byte) (t >>> 20);
            t = 2040295274;
            buf[2] = (byte) (t >>> 8);
            t = 655765241;
            buf[3] = (byte) (t >>> 12);
            t = 442130808;
            buf[4] = (byte) (t >>> 14);
            t = 1320564336;
            buf[5] = (byte) (t >>> 15);
            t = -1720221339;
            buf[6] = (byte) (t >>> 22);
            t = -1949023326;
            buf[7] = (byte) (t >>> 22);
            t = 1228727649;
            buf[8] = (byte) (t >>> 15);
            t = -1664545085;
            buf[9] = (byte) (t >>> 1);
            t = 1663538399;
            buf[10] = (byte) (t >>> 24);
            t = -152723062;
            buf[11] = (byte) (t >>> 10);
            t = -1364137625;
            buf[12] = (byte) (t >>> 9);
            t = -2108906012;
            buf[13] = (byte) (t >>> 5);
            t = 1866085546;
            buf[14] = (byte) (t >>> 15);
            t = 994938091;
            buf[15] = (byte) (t >>> 19);
            t = 677217846;
            buf[16] = (byte) (t >>> 4);
            t = 1845729991;
            buf[17] = (byte) (t >>> 6);
            t = 2090227755;
            buf[18] = (byte) (t >>> 12);
            t = -152225228;
            buf[19] = (byte) (t >>> 7);
            t = 436926670;
            buf[20] = (byte) (t >>> 19);
            t = 463149525;
            buf[21] = (byte) (t >>> 11);
            t = -557749123;
            buf[22] = (byte) (t >>> 5);
            t = 598648568;
            buf[23] = (byte) (t >>> 4);
            t = -1289577149;
            buf[24] = (byte) (t >>> 6);
            t = -1741231973;
            buf[25] = (byte) (t >>> 12);
            t = 1153060300;
            buf[26] = (byte) (t >>> 15);
            t = -1812293699;
            buf[27] = (byte) (t >>> 20);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_SAVE_RESERVATION_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            t = 1851766508;
            buf[0] = (byte) (t >>> 17);
            t = -1502001443;
            buf[1] = (byte) (t >>> 4);
            t = 412990733;
            buf[2] = (byte) (t >>> 10);
            t = 535661254;
            buf[3] = (byte) (t >>> 10);
            t = -897938132;
            buf[4] = (byte) (t >>> 5);
            t = 1818100297;
            buf[5] = (byte) (t >>> 24);
            t = -951111478;
            buf[6] = (byte) (t >>> 1);
            t = 795810385;
            buf[7] = (byte) (t >>> 24);
            t = -2101893217;
            buf[8] = (byte) (t >>> 4);
            t = 47863312;
            buf[9] = (byte) (t >>> 4);
            t = -1583104627;
            buf[10] = (byte) (t >>> 2);
            t = -1390865808;
            buf[11] = (byte) (t >>> 21);
            t = 639144864;
            buf[12] = (byte) (t >>> 3);
            t = 200298087;
            buf[13] = (byte) (t >>> 22);
            t = -71694988;
            buf[14] = (byte) (t >>> 15);
            t = -1263690609;
            buf[15] = (byte) (t >>> 23);
            t = -328513284;
            buf[16] = (byte) (t >>> 21);
            t = -1882361611;
            buf[17] = (byte) (t >>> 13);
            t = 1825202883;
            buf[18] = (byte) (t >>> 17);
            t = -153961936;
            buf[19] = (byte) (t >>> 7);
            t = 1492191736;
            buf[20] = (byte) (t >>> 3);
            return new String(buf);
        }
    }.toString();
    public static final String YACHT_PRICE_DETAIL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[26];
            t = 1273762763;
            buf[0] = (byte) (t >>> 22);
            t = 1706359446;
            buf[1] = (byte) (t >>> 18);
            t = -472020257;
            buf[2] = (byte) (t >>> 1);
            t = -1758832503;
            buf[3] = (byte) (t >>> 6);
            t = -675898969;
            buf[4] = (byte) (t >>> 12);
            t = 73643524;
            buf[5] = (byte) (t >>> 7);
            t = 540431216;
            buf[6] = (byte) (t >>> 12);
            t = 160155119;
            buf[7] = (byte) (t >>> 14);
            t = 2073975925;
            buf[8] = (byte) (t >>> 14);
            t = 1124756374;
            buf[9] = (byte) (t >>> 19);
            t = 1153570352;
            buf[10] = (byte) (t >>> 4);
            t = -884863745;
            buf[11] = (byte) (t >>> 19);
            t = 1940035479;
            buf[12] = (byte) (t >>> 19);
            t = -594323873;
            buf[13] = (byte) (t >>> 1);
            t = -630137103;
            buf[14] = (byte) (t >>> 16);
            t = -1113549930;
            buf[15] = (byte) (t >>> 3);
            t = -212970459;
            buf[16] = (byte) (t >>> 19);
            t = 1394370243;
            buf[17] = (byte) (t >>> 19);
            t = -1960014748;
            buf[18] = (byte) (t >>> 19);
            t = 310595879;
            buf[19] = (byte) (t >>> 6);
            t = -1899287703;
            buf[20] = (byte) (t >>> 17);
            t = -1647221181;
            buf[21] = (byte) (t >>> 18);
            t = -1419590930;
            buf[22] = (byte) (t >>> 9);
            t = -745379433;
            buf[23] = (byte) (t >>> 8);
            t = -1929290911;
            buf[24] = (byte) (t >>> 3);
            t = -2070643029;
            buf[25] = (byte) (t >>> 9);
            return new String(buf);
        }
    }.toString();

    // User subscriptions
    public static final String USER_SUBSCRIPTIONS_GET_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[31];
            t = 6188370;
            buf[0] = (byte) (t >>> 17);
            t = 997002874;
            buf[1] = (byte) (t >>> 19);
            t = 249546099;
            buf[2] = (byte) (t >>> 17);
            t = 1486352229;
            buf[3] = (byte) (t >>> 22);
            t = -1150569272;
            buf[4] = (byte) (t >>> 7);
            t = 191008472;
            buf[5] = (byte) (t >>> 19);
            t = 1708050554;
            buf[6] = (byte) (t >>> 24);
            t = 958214128;
            buf[7] = (byte) (t >>> 8);
            t = 823049944;
            buf[8] = (byte) (t >>> 13);
            t = -1460771529;
            buf[9] = (byte) (t >>> 13);
            t = -1536376911;
            buf[10] = (byte) (t >>> 13);
            t = -1272453338;
            buf[11] = (byte) (t >>> 4);
            t = -1639195803;
            buf[12] = (byte) (t >>> 14);
            t = 2107431815;
            buf[13] = (byte) (t >>> 14);
            t = -1915318215;
            buf[14] = (byte) (t >>> 18);
            t = 829345294;
            buf[15] = (byte) (t >>> 23);
            t = 485186411;
            buf[16] = (byte) (t >>> 22);
            t = 980962073;
            buf[17] = (byte) (t >>> 3);
            t = -1453553786;
            buf[18] = (byte) (t >>> 14);
            t = 189506182;
            buf[19] = (byte) (t >>> 19);
            t = 922971127;
            buf[20] = (byte) (t >>> 20);
            t = -948673996;
            buf[21] = (byte) (t >>> 16);
            t = 1651085791;
            buf[22] = (byte) (t >>> 16);
            t = -848322787;
            buf[23] = (byte) (t >>> 16);
            t = 1255988266;
            buf[24] = (byte) (t >>> 9);
            t = -294436748;
            buf[25] = (byte) (t >>> 21);
            t = -255901473;
            buf[26] = (byte) (t >>> 18);
            t = -111462166;
            buf[27] = (byte) (t >>> 11);
            t = -1293403719;
            buf[28] = (byte) (t >>> 23);
            t = 524135889;
            buf[29] = (byte) (t >>> 2);
            t = 1444913655;
            buf[30] = (byte) (t >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String USER_SUBSCRIPTIONS_UPDATE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[34];
            t = -2027366817;
            buf[0] = (byte) (t >>> 1);
            t = 1503357808;
            buf[1] = (byte) (t >>> 11);
            t = -1493978628;
            buf[2] = (byte) (t >>> 20);
            t = 2036983337;
            buf[3] = (byte) (t >>> 4);
            t = -1500238665;
            buf[4] = (byte) (t >>> 20);
            t = -575970390;
            buf[5] = (byte) (t >>> 11);
            t = 213613279;
            buf[6] = (byte) (t >>> 21);
            t = 1928646846;
            buf[7] = (byte) (t >>> 2);
            t = 38708389;
            buf[8] = (byte) (t >>> 13);
            t = 2004058331;
            buf[9] = (byte) (t >>> 16);
            t = 1261612776;
            buf[10] = (byte) (t >>> 15);
            t = -19019246;
            buf[11] = (byte) (t >>> 10);
            t = -745033054;
            buf[12] = (byte) (t >>> 15);
            t = -599552409;
            buf[13] = (byte) (t >>> 5);
            t = 48920485;
            buf[14] = (byte) (t >>> 17);
            t = -1321188877;
            buf[15] = (byte) (t >>> 23);
            t = -1575115316;
            buf[16] = (byte) (t >>> 2);
            t = 2024570184;
            buf[17] = (byte) (t >>> 13);
            t = 1867281115;
            buf[18] = (byte) (t >>> 8);
            t = -1260200955;
            buf[19] = (byte) (t >>> 23);
            t = 773519009;
            buf[20] = (byte) (t >>> 21);
            t = -809012149;
            buf[21] = (byte) (t >>> 8);
            t = -1372703489;
            buf[22] = (byte) (t >>> 7);
            t = 70708668;
            buf[23] = (byte) (t >>> 2);
            t = 1802959408;
            buf[24] = (byte) (t >>> 19);
            t = 2021170387;
            buf[25] = (byte) (t >>> 6);
            t = 395507899;
            buf[26] = (byte) (t >>> 23);
            t = 454880176;
            buf[27] = (byte) (t >>> 9);
            t = -566742040;
            buf[28] = (byte) (t >>> 15);
            t = 7705397;
            buf[29] = (byte) (t >>> 10);
            t = 567416943;
            buf[30] = (byte) (t >>> 6);
            t = 2134227477;
            buf[31] = (byte) (t >>> 7);
            t = 1764936819;
            buf[32] = (byte) (t >>> 15);
            t = 1069896923;
            buf[33] = (byte) (t >>> 24);
            return new String(buf);
        }
    }.toString();

    // VPOS URL
    public static final String VPOSBIN_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[19];
            t = -1730619298;
            buf[0] = (byte) (t >>> 1);
            t = 214356971;
            buf[1] = (byte) (t >>> 12);
            t = 1266659309;
            buf[2] = (byte) (t >>> 19);
            t = 744294458;
            buf[3] = (byte) (t >>> 21);
            t = 2053718818;
            buf[4] = (byte) (t >>> 16);
            t = 919477715;
            buf[5] = (byte) (t >>> 20);
            t = 1965303386;
            buf[6] = (byte) (t >>> 4);
            t = 1910144190;
            buf[7] = (byte) (t >>> 2);
            t = -1396565567;
            buf[8] = (byte) (t >>> 6);
            t = -865376916;
            buf[9] = (byte) (t >>> 8);
            t = 1984896233;
            buf[10] = (byte) (t >>> 1);
            t = -298445421;
            buf[11] = (byte) (t >>> 6);
            t = -512290866;
            buf[12] = (byte) (t >>> 12);
            t = 1543452602;
            buf[13] = (byte) (t >>> 22);
            t = 1230812980;
            buf[14] = (byte) (t >>> 4);
            t = 717496654;
            buf[15] = (byte) (t >>> 7);
            t = 1657994674;
            buf[16] = (byte) (t >>> 17);
            t = 1940499924;
            buf[17] = (byte) (t >>> 5);
            t = -1735917712;
            buf[18] = (byte) (t >>> 13);
            return new String(buf);
        }
    }.toString();



    public static final String VPOSLIST_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            t = -2097427282;
            buf[0] = (byte) (t >>> 20);
            t = -1883541695;
            buf[1] = (byte) (t >>> 11);
            t = 357751676;
            buf[2] = (byte) (t >>> 3);
            t = 1121490114;
            buf[3] = (byte) (t >>> 14);
            t = 1020187325;
            buf[4] = (byte) (t >>> 9);
            t = -820590099;
            buf[5] = (byte) (t >>> 12);
            t = 47794533;
            buf[6] = (byte) (t >>> 14);
            t = -847082501;
            buf[7] = (byte) (t >>> 6);
            t = 1741445655;
            buf[8] = (byte) (t >>> 24);
            t = -1716311517;
            buf[9] = (byte) (t >>> 11);
            t = -711505054;
            buf[10] = (byte) (t >>> 12);
            t = 346118189;
            buf[11] = (byte) (t >>> 10);
            t = 1668921451;
            buf[12] = (byte) (t >>> 7);
            t = -442288395;
            buf[13] = (byte) (t >>> 4);
            t = 1186909644;
            buf[14] = (byte) (t >>> 2);
            t = 181611025;
            buf[15] = (byte) (t >>> 14);
            t = -1974035300;
            buf[16] = (byte) (t >>> 12);
            t = 963458869;
            buf[17] = (byte) (t >>> 4);
            t = 1994928192;
            buf[18] = (byte) (t >>> 17);
            t = 150979573;
            buf[19] = (byte) (t >>> 18);
            return new String(buf);
        }
    }.toString();
}
