package com.lorlerex;

/**
 * URL constants, each built by an anonymous object that assembles its string
 * from a byte array in toString().
 */
public final class BuildConfig {

    // <editor-fold defaultstate="collapsed" desc="fpassenger">

    public static final String FPASSENGER_UPDATE_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (706203416 >>> 15);
            buf[1] = (byte) (-77019888 >>> 19);
            buf[2] = (byte) (1271511036 >>> 7);
            buf[3] = (byte) (2036707670 >>> 7);
            buf[4] = (byte) (-236973658 >>> 2);
            buf[5] = (byte) (-1690503667 >>> 22);
            buf[6] = (byte) (-1236010114 >>> 20);
            buf[7] = (byte) (-1750287225 >>> 10);
            buf[8] = (byte) (-471039063 >>> 3);
            buf[9] = (byte) (1220614595 >>> 2);
            buf[10] = (byte) (-174168985 >>> 8);
            buf[11] = (byte) (820051052 >>> 23);
            buf[12] = (byte) (1338709839 >>> 4);
            buf[13] = (byte) (529739197 >>> 11);
            buf[14] = (byte) (1023990125 >>> 13);
            buf[15] = (byte) (-1648111676 >>> 18);
            buf[16] = (byte) (1643912109 >>> 24);
            buf[17] = (byte) (-1955928435 >>> 9);
            buf[18] = (byte) (1362850649 >>> 8);
            buf[19] = (byte) (-321381591 >>> 3);
            buf[20] = (byte) (1726950710 >>> 20);
            buf[21] = (byte) (-1143783977 >>> 11);
            buf[22] = (byte) (-211668342 >>> 7);
            buf[23] = (byte) (531772305 >>> 3);
            t = -1703116815;
            buf[24] = (byte) (-1703116815 >>> 9);
            return new String(buf);
        }
    }.toString();

    public static final String FPASSENGER_LIST_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (-1829412257 >>> 1);
            buf[1] = (byte) (-1571970114 >>> 13);
            buf[2] = (byte) (-1684603522 >>> 12);
            buf[3] = (byte) (822994095 >>> 23);
            buf[4] = (byte) (1519040150 >>> 4);
            buf[5] = (byte) (1973108652 >>> 14);
            buf[6] = (byte) (-323811470 >>> 21);
            buf[7] = (byte) (1310293166 >>> 11);
            buf[8] = (byte) (1290610598 >>> 21);
            buf[9] = (byte) (892506897 >>> 15);
            buf[10] = (byte) (244053198 >>> 21);
            buf[11] = (byte) (-1810324693 >>> 7);
            buf[12] = (byte) (2097826688 >>> 3);
            buf[13] = (byte) (204188192 >>> 21);
            buf[14] = (byte) (522951424 >>> 11);
            buf[15] = (byte) (1513750133 >>> 15);
            buf[16] = (byte) (2002350840 >>> 14);
            buf[17] = (byte) (1859921890 >>> 24);
            buf[18] = (byte) (-1157415832 >>> 11);
            buf[19] = (byte) (-1916736341 >>> 5);
            buf[20] = (byte) (1135021285 >>> 1);
            buf[21] = (byte) (-1788713807 >>> 11);
            buf[22] = (byte) (-1265366310 >>> 23);
            buf[23] = (byte) (-1629774459 >>> 11);
            buf[24] = (byte) (1297732261 >>> 10);
            t = 1730145469;
            buf[25] = (byte) (1730145469 >>> 15);
            return new String(buf);
        }
    }.toString();

    public static final String FREEPAYMENT_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (-933345156 >>> 17);
            buf[1] = (byte) (1840719631 >>> 21);
            buf[2] = (byte) (-687196167 >>> 7);
            buf[3] = (byte) (-140448373 >>> 2);
            buf[4] = (byte) (-556615510 >>> 17);
            buf[5] = (byte) (1614431076 >>> 3);
            buf[6] = (byte) (-1723853817 >>> 22);
            buf[7] = (byte) (473297086 >>> 2);
            buf[8] = (byte) (-1413116732 >>> 5);
            buf[9] = (byte) (375163353 >>> 14);
            buf[10] = (byte) (1016435973 >>> 10);
            buf[11] = (byte) (-1709890869 >>> 1);
            buf[12] = (byte) (-389633929 >>> 7);
            buf[13] = (byte) (657204127 >>> 13);
            buf[14] = (byte) (-499343715 >>> 15);
            buf[15] = (byte) (1485230873 >>> 12);
            buf[16] = (byte) (212633096 >>> 21);
            buf[17] = (byte) (928399353 >>> 23);
            buf[18] = (byte) (1616331916 >>> 12);
            t = -1125232668;
            buf[19] = (byte) (-1125232668 >>> 6);
            return new String(buf);
        }
    }.toString();

    public static final String FREEPAYMENT_THDCALLBACK_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[24];
            buf[0] = (byte) (-1943047921 >>> 16);
            buf[1] = (byte) (138976121 >>> 6);
            buf[2] = (byte) (1471285470 >>> 1);
            buf[3] = (byte) (-1333082944 >>> 9);
            buf[4] = (byte) (1769643991 >>> 24);
            buf[5] = (byte) (1813010722 >>> 24);
            buf[6] = (byte) (-1349888822 >>> 1);
            buf[7] = (byte) (964494876 >>> 19);
            buf[8] = (byte) (-1318004352 >>> 16);
            buf[9] = (byte) (-1268703633 >>> 16);
            buf[10] = (byte) (1812373234 >>> 1);
            buf[11] = (byte) (230059419 >>> 18);
            buf[12] = (byte) (854887805 >>> 23);
            buf[13] = (byte) (-77407157 >>> 9);
            buf[14] = (byte) (-1600309316 >>> 14);
            buf[15] = (byte) (857189394 >>> 15);
            buf[16] = (byte) (659450391 >>> 13);
            buf[17] = (byte) (-1548969384 >>> 19);
            buf[18] = (byte) (-1201020532 >>> 2);
            buf[19] = (byte) (835337870 >>> 23);
            buf[20] = (byte) (-1051931929 >>> 9);
            buf[21] = (byte) (463337384 >>> 19);
            buf[22] = (byte) (-841714784 >>> 8);
            t = -1338510340;
            buf[23] = (byte) (-1338510340 >>> 4);
            return new String(buf);
        }
    }.toString();
    //</editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Hotel">

    //hotel
    public static final String HOTEL_DETAIL_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[23];
            buf[0] = (byte) (1314508895 >>> 1);
            buf[1] = (byte) (1188416032 >>> 20);
            buf[2] = (byte) (-1552966790 >>> 3);
            buf[3] = (byte) (1392502305 >>> 4);
            buf[4] = (byte) (882997674 >>> 23);
            buf[5] = (byte) (1758988590 >>> 17);
            buf[6] = (byte) (1802344341 >>> 10);
            buf[7] = (byte) (1058110302 >>> 11);
            buf[8] = (byte) (208099400 >>> 16);
            buf[9] = (byte) (1932706573 >>> 15);
            buf[10] = (byte) (1198803857 >>> 16);
            buf[11] = (byte) (-1662278646 >>> 7);
            buf[12] = (byte) (-858602785 >>> 1);
            buf[13] = (byte) (1561357007 >>> 22);
            buf[14] = (byte) (1709794791 >>> 24);
            buf[15] = (byte) (102078168 >>> 1);
            buf[16] = (byte) (722748727 >>> 12);
            buf[17] = (byte) (214624282 >>> 17);
            buf[18] = (byte) (-478885432 >>> 16);
            buf[19] = (byte) (-573028844 >>> 14);
            buf[20] = (byte) (887380614 >>> 23);
            buf[21] = (byte) (-2054318682 >>> 13);
            t = -623927402;
            buf[22] = (byte) (-623927402 >>> 7);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_AUTOCOMPLETE_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (-1990959264 >>> 9);
            buf[1] = (byte) (-1231952569 >>> 23);
            buf[2] = (byte) (902003775 >>> 11);
            buf[3] = (byte) (829045696 >>> 23);
            buf[4] = (byte) (-523531865 >>> 2);
            buf[5] = (byte) (-1447685969 >>> 15);
            buf[6] = (byte) (-1315507726 >>> 18);
            buf[7] = (byte) (-1799503857 >>> 18);
            buf[8] = (byte) (-1422093528 >>> 19);
            buf[9] = (byte) (1841777841 >>> 5);
            buf[10] = (byte) (-583974101 >>> 22);
            buf[11] = (byte) (1569753364 >>> 5);
            buf[12] = (byte) (802934524 >>> 14);
            buf[13] = (byte) (-1884384237 >>> 13);
            buf[14] = (byte) (1704206575 >>> 18);
            buf[15] = (byte) (1825716446 >>> 24);
            buf[16] = (byte) (-1632100099 >>> 7);
            buf[17] = (byte) (-1167438163 >>> 5);
            buf[18] = (byte) (-1647140007 >>> 18);
            buf[19] = (byte) (-415965264 >>> 9);
            buf[20] = (byte) (-854591552 >>> 18);
            buf[21] = (byte) (364518347 >>> 6);
            buf[22] = (byte) (-153948139 >>> 20);
            buf[23] = (byte) (1890219393 >>> 24);
            buf[24] = (byte) (-420189012 >>> 8);
            buf[25] = (byte) (828724046 >>> 16);
            buf[26] = (byte) (2095634661 >>> 17);
            buf[27] = (byte) (-1317169414 >>> 10);
            t = -1612681987;
            buf[28] = (byte) (-1612681987 >>> 2);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_NEARBY_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (1867359421 >>> 2);
            buf[1] = (byte) (1835718246 >>> 24);
            buf[2] = (byte) (-77466914 >>> 1);
            buf[3] = (byte) (1487597627 >>> 22);
            buf[4] = (byte) (1267068209 >>> 5);
            buf[5] = (byte) (-1239843852 >>> 23);
            buf[6] = (byte) (-1252083305 >>> 2);
            buf[7] = (byte) (482291276 >>> 18);
            buf[8] = (byte) (-1277605402 >>> 23);
            buf[9] = (byte) (30192287 >>> 7);
            buf[10] = (byte) (1055420047 >>> 17);
            buf[11] = (byte) (-1030059455 >>> 3);
            buf[12] = (byte) (629611517 >>> 6);
            buf[13] = (byte) (2012126672 >>> 13);
            buf[14] = (byte) (-848307866 >>> 6);
            buf[15] = (byte) (-1312395891 >>> 5);
            buf[16] = (byte) (1302122733 >>> 14);
            buf[17] = (byte) (1732894120 >>> 13);
            buf[18] = (byte) (854202878 >>> 23);
            buf[19] = (byte) (590406489 >>> 15);
            buf[20] = (byte) (1814006678 >>> 3);
            buf[21] = (byte) (-1940736137 >>> 21);
            buf[22] = (byte) (1023227517 >>> 23);
            buf[23] = (byte) (1118328451 >>> 8);
            buf[24] = (byte) (122430270 >>> 4);
            t = 1062393157;
            buf[25] = (byte) (1062393157 >>> 24);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_DETAIL_SEARCH_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (140495492 >>> 17);
            buf[1] = (byte) (969332942 >>> 12);
            buf[2] = (byte) (1232015298 >>> 16);
            buf[3] = (byte) (371291494 >>> 20);
            buf[4] = (byte) (1293325483 >>> 12);
            buf[5] = (byte) (1026026336 >>> 3);
            buf[6] = (byte) (784650644 >>> 2);
            buf[7] = (byte) (-1721371259 >>> 13);
            buf[8] = (byte) (162783587 >>> 15);
            buf[9] = (byte) (-373725888 >>> 8);
            buf[10] = (byte) (840211717 >>> 6);
            buf[11] = (byte) (-1578564368 >>> 13);
            buf[12] = (byte) (-147353252 >>> 15);
            buf[13] = (byte) (-2001492472 >>> 11);
            buf[14] = (byte) (357625034 >>> 1);
            buf[15] = (byte) (26961882 >>> 11);
            buf[16] = (byte) (-1455930213 >>> 8);
            buf[17] = (byte) (-886551548 >>> 19);
            buf[18] = (byte) (-1688087779 >>> 10);
            buf[19] = (byte) (-303244922 >>> 2);
            buf[20] = (byte) (1481720654 >>> 3);
            buf[21] = (byte) (426881253 >>> 10);
            buf[22] = (byte) (-531366191 >>> 16);
            buf[23] = (byte) (769337850 >>> 11);
            buf[24] = (byte) (1635757465 >>> 24);
            buf[25] = (byte) (731296206 >>> 19);
            buf[26] = (byte) (-1314532855 >>> 23);
            buf[27] = (byte) (73826841 >>> 12);
            t = 121893251;
            buf[28] = (byte) (121893251 >>> 12);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_MAKEBOOKING_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (1494713470 >>> 15);
            buf[1] = (byte) (229249876 >>> 21);
            buf[2] = (byte) (-940196417 >>> 2);
            buf[3] = (byte) (-1777581445 >>> 13);
            buf[4] = (byte) (1764404357 >>> 24);
            buf[5] = (byte) (1814712199 >>> 24);
            buf[6] = (byte) (-1292744978 >>> 23);
            buf[7] = (byte) (1315058876 >>> 2);
            buf[8] = (byte) (1661431192 >>> 8);
            buf[9] = (byte) (348259469 >>> 17);
            buf[10] = (byte) (-1249870450 >>> 23);
            buf[11] = (byte) (1892365569 >>> 17);
            buf[12] = (byte) (-942169745 >>> 7);
            buf[13] = (byte) (327061238 >>> 19);
            buf[14] = (byte) (-42927235 >>> 3);
            buf[15] = (byte) (380996397 >>> 20);
            buf[16] = (byte) (1239055637 >>> 14);
            buf[17] = (byte) (-2132946745 >>> 17);
            buf[18] = (byte) (1223796344 >>> 4);
            buf[19] = (byte) (-755192328 >>> 9);
            buf[20] = (byte) (-28258454 >>> 10);
            t = -1909326854;
            buf[21] = (byte) (-1909326854 >>> 11);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_MAKEBOOKING_ACCOUNT_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[28];
            buf[0] = (byte) (397550881 >>> 23);
            buf[1] = (byte) (-1643269053 >>> 13);
            buf[2] = (byte) (-1681249375 >>> 22);
            buf[3] = (byte) (1628998905 >>> 14);
            buf[4] = (byte) (-1884707170 >>> 4);
            buf[5] = (byte) (1470549669 >>> 12);
            buf[6] = (byte) (435914322 >>> 4);
            buf[7] = (byte) (-1209755737 >>> 7);
            buf[8] = (byte) (498342624 >>> 18);
            buf[9] = (byte) (-672812823 >>> 7);
            buf[10] = (byte) (1501031785 >>> 5);
            buf[11] = (byte) (1707439447 >>> 24);
            buf[12] = (byte) (1016891470 >>> 5);
            buf[13] = (byte) (-1283690610 >>> 19);
            buf[14] = (byte) (1324054789 >>> 11);
            buf[15] = (byte) (-992524205 >>> 17);
            buf[16] = (byte) (40484127 >>> 16);
            buf[17] = (byte) (2070861382 >>> 16);
            buf[18] = (byte) (-291899686 >>> 14);
            buf[19] = (byte) (-248529578 >>> 16);
            buf[20] = (byte) (1795857907 >>> 19);
            buf[21] = (byte) (-2093896585 >>> 15);
            buf[22] = (byte) (-2068223201 >>> 3);
            buf[23] = (byte) (1875264146 >>> 24);
            buf[24] = (byte) (-1542836549 >>> 5);
            buf[25] = (byte) (728813245 >>> 19);
            buf[26] = (byte) (-858006239 >>> 6);
            t = 1499942892;
            buf[27] = (byte) (1499942892 >>> 6);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_PRICEDETAIL_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[30];
            buf[0] = (byte) (-1035214886 >>> 14);
            buf[1] = (byte) (1374864821 >>> 2);
            buf[2] = (byte) (240998138 >>> 4);
            buf[3] = (byte) (-1776252663 >>> 20);
            buf[4] = (byte) (971721364 >>> 11);
            buf[5] = (byte) (-1984918011 >>> 18);
            buf[6] = (byte) (912004355 >>> 20);
            buf[7] = (byte) (793011283 >>> 24);
            buf[8] = (byte) (-818078307 >>> 2);
            buf[9] = (byte) (1045213368 >>> 13);
            buf[10] = (byte) (979780463 >>> 23);
            buf[11] = (byte) (311473371 >>> 17);
            buf[12] = (byte) (-1159816311 >>> 17);
            buf[13] = (byte) (1731868623 >>> 15);
            buf[14] = (byte) (1301571180 >>> 18);
            buf[15] = (byte) (1494016433 >>> 2);
            buf[16] = (byte) (4853666 >>> 13);
            buf[17] = (byte) (-930224349 >>> 4);
            buf[18] = (byte) (904306126 >>> 12);
            buf[19] = (byte) (946652985 >>> 9);
            buf[20] = (byte) (-701308636 >>> 15);
            buf[21] = (byte) (1462904163 >>> 11);
            buf[22] = (byte) (-955950758 >>> 6);
            buf[23] = (byte) (-1173147350 >>> 23);
            buf[24] = (byte) (791109983 >>> 8);
            buf[25] = (byte) (-1497981329 >>> 12);
            buf[26] = (byte) (1724081676 >>> 20);
            buf[27] = (byte) (1432421265 >>> 20);
            buf[28] = (byte) (-429436103 >>> 4);
            t = 408223230;
            buf[29] = (byte) (408223230 >>> 10);
            return new String(buf);
        }
    }.toString();

    public static final String HOTEL_ORDER_DETAIL_URL = new Object() {
        int t;
        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (280802590 >>> 18);
            buf[1] = (byte) (1533240738 >>> 22);
            buf[2] = (byte) (244652920 >>> 3);
            buf[3] = (byte) (-2095929947 >>> 19);
            buf[4] = (byte) (228959467 >>> 10);
            buf[5] = (byte) (465808797 >>> 5);
            buf[6] = (byte) (701181178 >>> 11);
            buf[7] = (byte) (1986415574 >>> 6);
            buf[8] = (byte) (-1658132744 >>> 4);
            buf[9] = (byte) (-1371871455 >>> 4);
            buf[10] = (byte) (-294022418 >>> 10);
            buf[11] = (byte) (-1945840044 >>> 4);
            buf[12] = (byte) (-369535186 >>> 4);
            buf[13] = (byte) (1634021753 >>> 3);
            buf[14] = (byte) (1866281560 >>> 7);
            buf[15] = (byte) (-611551655 >>> 4);
            buf[16] = (byte) (141869899 >>> 16);
            buf[17] = (byte) (2146835211 >>> 3);
            buf[18] = (byte) (1774940318 >>> 24);
            buf[19] = (byte) (674196568 >>> 8);
            buf[20] = (byte) (1467634918 >>> 1);
            t = -1613178271;
            buf[21] = (byte) (-1613178271 >>> 23);
            return new String(buf);
        }
    }.toString();

    //</editor-fold>
}
