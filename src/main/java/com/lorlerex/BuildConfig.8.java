package com.lorlerex;

/**
 * URL string constants, each one decoded at class load from a byte array built inside an anonymous object.
 */
public final class BuildConfig {
    public static final String REGISTER_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[17];
            buf[0] = (byte) (-973600594 >>> 21);
            buf[1] = (byte) (1484003025 >>> 4);
            buf[2] = (byte) (1287100610 >>> 15);
            buf[3] = (byte) (300543053 >>> 5);
            buf[4] = (byte) (-94932569 >>> 2);
            buf[5] = (byte) (-2090637210 >>> 19);
            buf[6] = (byte) (857183836 >>> 4);
            buf[7] = (byte) (964258041 >>> 19);
            buf[8] = (byte) (208583015 >>> 7);
            buf[9] = (byte) (-1114262798 >>> 18);
            buf[10] = (byte) (871127039 >>> 23);
            buf[11] = (byte) (-1010528961 >>> 5);
            buf[12] = (byte) (1853853203 >>> 21);
            buf[13] = (byte) (118964613 >>> 12);
            buf[14] = (byte) (1633247869 >>> 14);
            buf[15] = (byte) (-683833561 >>> 4);
            t = 1246742930;
            buf[16] = (byte) (1246742930 >>> 14);
            return new String(buf);
        }
    }.toString();
    public static final String REGISTER_PASSWORD = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            buf[0] = (byte) (-2035442106 >>> 13);
            buf[1] = (byte) (1313305947 >>> 8);
            buf[2] = (byte) (-75731746 >>> 9);
            buf[3] = (byte) (-2025284467 >>> 7);
            buf[4] = (byte) (1475497780 >>> 5);
            buf[5] = (byte) (-114448162 >>> 2);
            buf[6] = (byte) (1650448644 >>> 16);
            buf[7] = (byte) (1227631347 >>> 24);
            buf[8] = (byte) (-1839484791 >>> 7);
            buf[9] = (byte) (1035579257 >>> 18);
            buf[10] = (byte) (1155900335 >>> 18);
            buf[11] = (byte) (-1301944942 >>> 17);
            buf[12] = (byte) (-534032252 >>> 2);
            buf[13] = (byte) (217287072 >>> 12);
            buf[14] = (byte) (-1690846703 >>> 23);
            buf[15] = (byte) (-470246162 >>> 7);
            buf[16] = (byte) (512431100 >>> 22);
            buf[17] = (byte) (1916469709 >>> 24);
            buf[18] = (byte) (-213025008 >>> 16);
            buf[19] = (byte) (830582111 >>> 11);
            t = 165833576;
            buf[20] = (byte) (165833576 >>> 5);
            return new String(buf);
        }
    }.toString();
    public static final String NOTIFICATIONS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (-487554854 >>> 20);
            buf[1] = (byte) (-1361376950 >>> 17);
            buf[2] = (byte) (461261003 >>> 19);
            buf[3] = (byte) (830426625 >>> 23);
            buf[4] = (byte) (-43433309 >>> 16);
            buf[5] = (byte) (-1439295539 >>> 15);
            buf[6] = (byte) (848259307 >>> 23);
            buf[7] = (byte) (-2097584368 >>> 20);
            buf[8] = (byte) (-1026644039 >>> 17);
            buf[9] = (byte) (629980478 >>> 13);
            buf[10] = (byte) (1564073098 >>> 22);
            buf[11] = (byte) (-441130287 >>> 12);
            buf[12] = (byte) (1787690837 >>> 13);
            buf[13] = (byte) (1106931328 >>> 5);
            buf[14] = (byte) (-1266071332 >>> 23);
            buf[15] = (byte) (-895903825 >>> 14);
            buf[16] = (byte) (-704550492 >>> 2);
            buf[17] = (byte) (-864090584 >>> 21);
            buf[18] = (byte) (1159145666 >>> 1);
            buf[19] = (byte) (-1638448885 >>> 12);
            buf[20] = (byte) (-1313811607 >>> 9);
            buf[21] = (byte) (-1480212733 >>> 10);
            buf[22] = (byte) (-90466039 >>> 14);
            buf[23] = (byte) (-953062982 >>> 20);
            t = 762778617;
            buf[24] = (byte) (762778617 >>> 4);
            return new String(buf);
        }
    }.toString();
    public static final String NOTIFICATION_UPDATE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (683563609 >>> 18);
            buf[1] = (byte) (1853057540 >>> 11);
            buf[2] = (byte) (-606258004 >>> 22);
            buf[3] = (byte) (-1239161060 >>> 20);
            buf[4] = (byte) (642701949 >>> 6);
            buf[5] = (byte) (619674471 >>> 3);
            buf[6] = (byte) (2041345616 >>> 4);
            buf[7] = (byte) (1586173858 >>> 7);
            buf[8] = (byte) (1065592918 >>> 11);
            buf[9] = (byte) (-507412473 >>> 18);
            buf[10] = (byte) (-1398843518 >>> 21);
            buf[11] = (byte) (-1405741962 >>> 21);
            buf[12] = (byte) (1957790300 >>> 24);
            buf[13] = (byte) (-483586516 >>> 19);
            buf[14] = (byte) (-1951763754 >>> 11);
            buf[15] = (byte) (-2021115948 >>> 7);
            buf[16] = (byte) (1632394524 >>> 6);
            buf[17] = (byte) (-529160972 >>> 10);
            buf[18] = (byte) (1077111408 >>> 15);
            buf[19] = (byte) (-754358631 >>> 4);
            buf[20] = (byte) (-87641995 >>> 17);
            buf[21] = (byte) (638654359 >>> 20);
            buf[22] = (byte) (-1312834998 >>> 7);
            buf[23] = (byte) (89345306 >>> 11);
            buf[24] = (byte) (936861978 >>> 23);
            buf[25] = (byte) (1160798648 >>> 2);
            t = -658524033;
            buf[26] = (byte) (-658524033 >>> 1);
            return new String(buf);
        }
    }.toString();
    public static final String NOTIFICATION_REGISTER_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (845143694 >>> 17);
            buf[1] = (byte) (-1260723345 >>> 17);
            buf[2] = (byte) (-1418119548 >>> 19);
            buf[3] = (byte) (-2122665667 >>> 7);
            buf[4] = (byte) (-1934726788 >>> 8);
            buf[5] = (byte) (-915656545 >>> 16);
            buf[6] = (byte) (-625056346 >>> 8);
            buf[7] = (byte) (1395965588 >>> 10);
            buf[8] = (byte) (835447860 >>> 18);
            buf[9] = (byte) (2094372079 >>> 10);
            buf[10] = (byte) (481538129 >>> 15);
            buf[11] = (byte) (-1009994082 >>> 4);
            buf[12] = (byte) (1942995281 >>> 24);
            buf[13] = (byte) (963939339 >>> 16);
            buf[14] = (byte) (-1044986475 >>> 2);
            buf[15] = (byte) (-1830754926 >>> 9);
            buf[16] = (byte) (1554452512 >>> 15);
            buf[17] = (byte) (1863772019 >>> 24);
            buf[18] = (byte) (-2144478488 >>> 1);
            buf[19] = (byte) (1246301497 >>> 5);
            buf[20] = (byte) (1788765733 >>> 8);
            buf[21] = (byte) (-1848820486 >>> 13);
            buf[22] = (byte) (747928350 >>> 3);
            buf[23] = (byte) (-668454736 >>> 7);
            buf[24] = (byte) (-271341930 >>> 11);
            buf[25] = (byte) (2054187336 >>> 8);
            buf[26] = (byte) (-1746027143 >>> 10);
            buf[27] = (byte) (1537182106 >>> 22);
            t = -948831522;
            buf[28] = (byte) (-948831522 >>> 11);
            return new String(buf);
        }
    }.toString();
    public static final String PASSWORD_RESET_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (-1760039194 >>> 15);
            buf[1] = (byte) (-889599121 >>> 3);
            buf[2] = (byte) (-1215238061 >>> 23);
            buf[3] = (byte) (1280214227 >>> 21);
            buf[4] = (byte) (545999131 >>> 11);
            buf[5] = (byte) (1811438358 >>> 6);
            buf[6] = (byte) (566453535 >>> 8);
            buf[7] = (byte) (759761087 >>> 2);
            buf[8] = (byte) (1267145619 >>> 19);
            buf[9] = (byte) (429267994 >>> 12);
            buf[10] = (byte) (-1777396840 >>> 3);
            buf[11] = (byte) (-684673406 >>> 20);
            buf[12] = (byte) (1108589928 >>> 11);
            buf[13] = (byte) (594593534 >>> 4);
            buf[14] = (byte) (-483389861 >>> 5);
            buf[15] = (byte) (965745294 >>> 18);
            buf[16] = (byte) (-515165368 >>> 18);
            buf[17] = (byte) (-2069679464 >>> 7);
            buf[18] = (byte) (1550743558 >>> 13);
            buf[19] = (byte) (424109591 >>> 22);
            buf[20] = (byte) (-452430604 >>> 8);
            t = 797196211;
            buf[21] = (byte) (797196211 >>> 8);
            return new String(buf);
        }
    }.toString();
    public static final String ORDERS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[15];
            buf[0] = (byte) (1391913211 >>> 20);
            buf[1] = (byte) (140073811 >>> 6);
            buf[2] = (byte) (234406930 >>> 21);
            buf[3] = (byte) (-1735684599 >>> 22);
            buf[4] = (byte) (1719502245 >>> 2);
            buf[5] = (byte) (-315830861 >>> 2);
            buf[6] = (byte) (-9536727 >>> 3);
            buf[7] = (byte) (794600389 >>> 24);
            buf[8] = (byte) (-1174643847 >>> 3);
            buf[9] = (byte) (119729219 >>> 20);
            buf[10] = (byte) (-1067152523 >>> 16);
            buf[11] = (byte) (765659951 >>> 3);
            buf[12] = (byte) (2082251190 >>> 14);
            buf[13] = (byte) (-610387538 >>> 19);
            t = 447303627;
            buf[14] = (byte) (447303627 >>> 6);
            return new String(buf);
        }
    }.toString();
    public static final String REFUND_CALCULATE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (-523477828 >>> 2);
            buf[1] = (byte) (-2059478292 >>> 9);
            buf[2] = (byte) (1215269230 >>> 16);
            buf[3] = (byte) (46519451 >>> 17);
            buf[4] = (byte) (-1884477970 >>> 13);
            buf[5] = (byte) (-1236858502 >>> 23);
            buf[6] = (byte) (919386974 >>> 13);
            buf[7] = (byte) (1045416318 >>> 3);
            buf[8] = (byte) (1828080534 >>> 3);
            buf[9] = (byte) (-465970838 >>> 6);
            buf[10] = (byte) (1214659665 >>> 16);
            buf[11] = (byte) (1981670122 >>> 1);
            buf[12] = (byte) (96695791 >>> 11);
            buf[13] = (byte) (1689084427 >>> 24);
            buf[14] = (byte) (884913049 >>> 18);
            buf[15] = (byte) (280811736 >>> 6);
            buf[16] = (byte) (-665039218 >>> 22);
            buf[17] = (byte) (2010755618 >>> 10);
            buf[18] = (byte) (-818672516 >>> 5);
            buf[19] = (byte) (-450726569 >>> 8);
            buf[20] = (byte) (1869357689 >>> 16);
            buf[21] = (byte) (629466216 >>> 18);
            buf[22] = (byte) (1855762387 >>> 21);
            buf[23] = (byte) (1348884229 >>> 12);
            t = -391667804;
            buf[24] = (byte) (-391667804 >>> 7);
            return new String(buf);
        }
    }.toString();
    public static final String REFUND_APPLY_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            buf[0] = (byte) (-1416673186 >>> 1);
            buf[1] = (byte) (-1050224931 >>> 12);
            buf[2] = (byte) (-729368701 >>> 7);
            buf[3] = (byte) (-217006531 >>> 19);
            buf[4] = (byte) (-144071208 >>> 10);
            buf[5] = (byte) (1814291703 >>> 24);
            buf[6] = (byte) (-1036854006 >>> 15);
            buf[7] = (byte) (-875781719 >>> 22);
            buf[8] = (byte) (-42738511 >>> 6);
            buf[9] = (byte) (1499680914 >>> 22);
            buf[10] = (byte) (-1288237141 >>> 19);
            buf[11] = (byte) (-1355640363 >>> 2);
            buf[12] = (byte) (-1618093229 >>> 13);
            buf[13] = (byte) (1821715968 >>> 21);
            buf[14] = (byte) (-1990003725 >>> 12);
            buf[15] = (byte) (408411445 >>> 22);
            buf[16] = (byte) (1491118198 >>> 17);
            buf[17] = (byte) (-343761815 >>> 19);
            buf[18] = (byte) (-2018665119 >>> 13);
            buf[19] = (byte) (597095235 >>> 9);
            t = 248930812;
            buf[20] = (byte) (248930812 >>> 3);
            return new String(buf);
        }
    }.toString();
    public static final String RESERVATION_CANCEL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (-80923915 >>> 4);
            buf[1] = (byte) (-1994688965 >>> 14);
            buf[2] = (byte) (-1730056270 >>> 8);
            buf[3] = (byte) (1279470020 >>> 21);
            buf[4] = (byte) (-219978541 >>> 1);
            buf[5] = (byte) (-562974476 >>> 10);
            buf[6] = (byte) (-179526671 >>> 13);
            buf[7] = (byte) (1679263325 >>> 15);
            buf[8] = (byte) (1940229343 >>> 10);
            buf[9] = (byte) (-2000502284 >>> 17);
            buf[10] = (byte) (450607275 >>> 14);
            buf[11] = (byte) (-1973010973 >>> 12);
            buf[12] = (byte) (-532468538 >>> 11);
            buf[13] = (byte) (-1183096675 >>> 11);
            buf[14] = (byte) (-1284057940 >>> 6);
            buf[15] = (byte) (131685427 >>> 14);
            buf[16] = (byte) (-2016781099 >>> 6);
            buf[17] = (byte) (1717412582 >>> 20);
            buf[18] = (byte) (553958116 >>> 1);
            buf[19] = (byte) (993931516 >>> 23);
            buf[20] = (byte) (823026055 >>> 2);
            buf[21] = (byte) (-1150013482 >>> 16);
            buf[22] = (byte) (615836332 >>> 15);
            buf[23] = (byte) (1914189762 >>> 7);
            buf[24] = (byte) (-546490500 >>> 7);
            t = 1140386318;
            buf[25] = (byte) (1140386318 >>> 20);
            return new String(buf);
        }
    }.toString();
    public static final String SBUS_SEARCH_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (1747927306 >>> 16);
            buf[1] = (byte) (-378742197 >>> 9);
            buf[2] = (byte) (1959894008 >>> 6);
            buf[3] = (byte) (-30573176 >>> 2);
            buf[4] = (byte) (1410149672 >>> 13);
            buf[5] = (byte) (-1100818137 >>> 9);
            buf[6] = (byte) (-822562053 >>> 7);
            buf[7] = (byte) (482237487 >>> 18);
            buf[8] = (byte) (727500118 >>> 14);
            buf[9] = (byte) (1959089051 >>> 17);
            buf[10] = (byte) (-681983731 >>> 20);
            buf[11] = (byte) (-933524582 >>> 3);
            buf[12] = (byte) (-83744673 >>> 1);
            buf[13] = (byte) (932499059 >>> 5);
            buf[14] = (byte) (-348464800 >>> 6);
            buf[15] = (byte) (-113897381 >>> 12);
            buf[16] = (byte) (1495040123 >>> 14);
            buf[17] = (byte) (-216488438 >>> 19);
            buf[18] = (byte) (209093018 >>> 12);
            t = -713228661;
            buf[19] = (byte) (-713228661 >>> 10);
            return new String(buf);
        }
    }.toString();
    public static final String SBUS_DETAIL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (-155300897 >>> 6);
            buf[1] = (byte) (1925366635 >>> 3);
            buf[2] = (byte) (49425119 >>> 1);
            buf[3] = (byte) (208500933 >>> 1);
            buf[4] = (byte) (708111150 >>> 15);
            buf[5] = (byte) (29378264 >>> 1);
            buf[6] = (byte) (-967753756 >>> 20);
            buf[7] = (byte) (2068364985 >>> 10);
            buf[8] = (byte) (-1176154047 >>> 23);
            buf[9] = (byte) (-1127884378 >>> 17);
            buf[10] = (byte) (-1817233338 >>> 19);
            buf[11] = (byte) (-294160502 >>> 21);
            buf[12] = (byte) (-1292135068 >>> 20);
            buf[13] = (byte) (1033033335 >>> 18);
            buf[14] = (byte) (1641637426 >>> 14);
            buf[15] = (byte) (-2079528847 >>> 9);
            buf[16] = (byte) (1684385987 >>> 1);
            buf[17] = (byte) (-1552419177 >>> 4);
            buf[18] = (byte) (364029906 >>> 18);
            t = -674238681;
            buf[19] = (byte) (-674238681 >>> 14);
            return new String(buf);
        }
    }.toString();
    public static final String SBUS_SEATS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[19];
            buf[0] = (byte) (1893826131 >>> 11);
            buf[1] = (byte) (591349978 >>> 1);
            buf[2] = (byte) (967588734 >>> 3);
            buf[3] = (byte) (-946348661 >>> 2);
            buf[4] = (byte) (661245052 >>> 16);
            buf[5] = (byte) (-1785514411 >>> 7);
            buf[6] = (byte) (-877369888 >>> 8);
            buf[7] = (byte) (-986731878 >>> 16);
            buf[8] = (byte) (-590971793 >>> 22);
            buf[9] = (byte) (1662238328 >>> 19);
            buf[10] = (byte) (-1437647401 >>> 2);
            buf[11] = (byte) (619152368 >>> 17);
            buf[12] = (byte) (1824508350 >>> 18);
            buf[13] = (byte) (967125035 >>> 23);
            buf[14] = (byte) (106087893 >>> 20);
            buf[15] = (byte) (321968462 >>> 15);
            buf[16] = (byte) (-689857235 >>> 6);
            buf[17] = (byte) (-1378406126 >>> 12);
            t = 998220793;
            buf[18] = (byte) (998220793 >>> 4);
            return new String(buf);
        }
    }.toString();
    public static final String SBUS_THDCALLBACK_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (-1996988423 >>> 9);
            buf[1] = (byte) (-378685562 >>> 16);
            buf[2] = (byte) (-701440292 >>> 9);
            buf[3] = (byte) (2062750923 >>> 11);
            buf[4] = (byte) (819116383 >>> 17);
            buf[5] = (byte) (1587917672 >>> 10);
            buf[6] = (byte) (-1508485665 >>> 12);
            buf[7] = (byte) (-874751405 >>> 22);
            buf[8] = (byte) (1890787788 >>> 2);
            buf[9] = (byte) (-2043753377 >>> 5);
            buf[10] = (byte) (244230164 >>> 13);
            buf[11] = (byte) (867814325 >>> 15);
            buf[12] = (byte) (1154684869 >>> 7);
            buf[13] = (byte) (-1169956284 >>> 23);
            buf[14] = (byte) (1389414996 >>> 17);
            buf[15] = (byte) (-1536389003 >>> 13);
            buf[16] = (byte) (-1864102118 >>> 22);
            buf[17] = (byte) (1857446371 >>> 8);
            buf[18] = (byte) (-1241196275 >>> 23);
            buf[19] = (byte) (1423404234 >>> 8);
            buf[20] = (byte) (-1051217635 >>> 7);
            buf[21] = (byte) (1498515454 >>> 10);
            buf[22] = (byte) (-655481664 >>> 22);
            buf[23] = (byte) (1541999997 >>> 5);
            t = 67066699;
            buf[24] = (byte) (67066699 >>> 20);
            return new String(buf);
        }
    }.toString();
}
