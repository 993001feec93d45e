package com.lorlerex;

public final class BuildConfig {
    // Each value is assembled byte by byte from shifted integer constants when the class is initialized.
    public static final String FLIGHT_DEALS_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (535394706 >>> 11);
            buf[1] = (byte) (384490115 >>> 9);
            buf[2] = (byte) (-604105282 >>> 22);
            buf[3] = (byte) (-835644414 >>> 15);
            buf[4] = (byte) (-1260004247 >>> 23);
            buf[5] = (byte) (896302809 >>> 16);
            buf[6] = (byte) (-1235434968 >>> 20);
            buf[7] = (byte) (799189180 >>> 2);
            buf[8] = (byte) (-1691106573 >>> 19);
            buf[9] = (byte) (-1758060011 >>> 15);
            buf[10] = (byte) (-1129499365 >>> 13);
            buf[11] = (byte) (-131459465 >>> 4);
            buf[12] = (byte) (211210619 >>> 9);
            buf[13] = (byte) (-853736173 >>> 14);
            buf[14] = (byte) (-301424915 >>> 13);
            buf[15] = (byte) (-387291671 >>> 8);
            buf[16] = (byte) (-2082164481 >>> 7);
            buf[17] = (byte) (1078777986 >>> 9);
            buf[18] = (byte) (1212082151 >>> 9);
            t = 1912089372;
            buf[19] = (byte) (1912089372 >>> 19);
            return new String(buf);
        }
    }.toString();

    public static final String DIRECT_HOTEL_COUNTRIES_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[32];
            buf[0] = (byte) (-375931517 >>> 15);
            buf[1] = (byte) (2045617895 >>> 13);
            buf[2] = (byte) (934418918 >>> 23);
            buf[3] = (byte) (-433470714 >>> 20);
            buf[4] = (byte) (-1870026909 >>> 10);
            buf[5] = (byte) (650747877 >>> 20);
            buf[6] = (byte) (1593474250 >>> 1);
            buf[7] = (byte) (557291435 >>> 7);
            buf[8] = (byte) (1907959502 >>> 1);
            buf[9] = (byte) (1100246119 >>> 18);
            buf[10] = (byte) (-1660944019 >>> 22);
            buf[11] = (byte) (478700428 >>> 17);
            buf[12] = (byte) (499476778 >>> 8);
            buf[13] = (byte) (1402070171 >>> 19);
            buf[14] = (byte) (1231406676 >>> 16);
            buf[15] = (byte) (494363425 >>> 8);
            buf[16] = (byte) (-1382553792 >>> 4);
            buf[17] = (byte) (957488100 >>> 14);
            buf[18] = (byte) (-1679615790 >>> 22);
            buf[19] = (byte) (1103340889 >>> 11);
            buf[20] = (byte) (848505646 >>> 11);
            buf[21] = (byte) (-282225832 >>> 13);
            buf[22] = (byte) (603038189 >>> 7);
            buf[23] = (byte) (769863186 >>> 21);
            buf[24] = (byte) (1320579780 >>> 21);
            buf[25] = (byte) (-344744894 >>> 19);
            buf[26] = (byte) (580659011 >>> 4);
            buf[27] = (byte) (867813538 >>> 10);
            buf[28] = (byte) (1516899882 >>> 22);
            buf[29] = (byte) (994466464 >>> 12);
            buf[30] = (byte) (1632037326 >>> 2);
            t = -985676207;
            buf[31] = (byte) (-985676207 >>> 16);
            return new String(buf);
        }
    }.toString();

    public static final String DIRECT_HOTEL_BY_COUNTRY_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[33];
            buf[0] = (byte) (-1862059425 >>> 1);
            buf[1] = (byte) (916780965 >>> 23);
            buf[2] = (byte) (1024320557 >>> 13);
            buf[3] = (byte) (-1391480484 >>> 7);
            buf[4] = (byte) (1831018525 >>> 21);
            buf[5] = (byte) (2073605688 >>> 7);
            buf[6] = (byte) (1498213021 >>> 22);
            buf[7] = (byte) (341770484 >>> 17);
            buf[8] = (byte) (-1502477830 >>> 20);
            buf[9] = (byte) (-323024012 >>> 21);
            buf[10] = (byte) (-597871682 >>> 14);
            buf[11] = (byte) (1325295889 >>> 2);
            buf[12] = (byte) (999863492 >>> 7);
            buf[13] = (byte) (-153437914 >>> 7);
            buf[14] = (byte) (-1594661490 >>> 8);
            buf[15] = (byte) (1617153616 >>> 16);
            buf[16] = (byte) (-1043157419 >>> 18);
            buf[17] = (byte) (1150244946 >>> 20);
            buf[18] = (byte) (-2011578783 >>> 10);
            buf[19] = (byte) (-2086280647 >>> 19);
            buf[20] = (byte) (1500394267 >>> 22);
            buf[21] = (byte) (1301634479 >>> 21);
            buf[22] = (byte) (1402578783 >>> 19);
            buf[23] = (byte) (-1868964359 >>> 22);
            buf[24] = (byte) (-201526377 >>> 9);
            buf[25] = (byte) (-1470049754 >>> 21);
            buf[26] = (byte) (939662276 >>> 6);
            buf[27] = (byte) (-1559798139 >>> 12);
            buf[28] = (byte) (-1640557473 >>> 15);
            buf[29] = (byte) (284572115 >>> 2);
            buf[30] = (byte) (412912544 >>> 14);
            buf[31] = (byte) (-2031424563 >>> 3);
            t = -2059141348;
            buf[32] = (byte) (-2059141348 >>> 12);
            return new String(buf);
        }
    }.toString();

    public static final String FLIGHT_MAKERESERVATION_MONEYTRANSFER_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[48];
            buf[0] = (byte) (-1005535646 >>> 10);
            buf[1] = (byte) (-1992915235 >>> 15);
            buf[2] = (byte) (-1433053986 >>> 1);
            buf[3] = (byte) (464467496 >>> 4);
            buf[4] = (byte) (-645854385 >>> 3);
            buf[5] = (byte) (862193289 >>> 19);
            buf[6] = (byte) (195867700 >>> 13);
            buf[7] = (byte) (421350370 >>> 6);
            buf[8] = (byte) (-321517618 >>> 21);
            buf[9] = (byte) (-1694021669 >>> 22);
            buf[10] = (byte) (-1265134239 >>> 23);
            buf[11] = (byte) (593808962 >>> 9);
            buf[12] = (byte) (-1150755249 >>> 16);
            buf[13] = (byte) (-897247419 >>> 4);
            buf[14] = (byte) (238497606 >>> 8);
            buf[15] = (byte) (1188951699 >>> 20);
            buf[16] = (byte) (-531706342 >>> 5);
            buf[17] = (byte) (-1510953392 >>> 21);
            buf[18] = (byte) (1391309844 >>> 10);
            buf[19] = (byte) (-1740610616 >>> 22);
            buf[20] = (byte) (-2141529239 >>> 14);
            buf[21] = (byte) (1564889975 >>> 12);
            buf[22] = (byte) (1576838510 >>> 9);
            buf[23] = (byte) (653366951 >>> 10);
            buf[24] = (byte) (97502187 >>> 18);
            buf[25] = (byte) (764876618 >>> 18);
            buf[26] = (byte) (-879697681 >>> 19);
            buf[27] = (byte) (496839945 >>> 22);
            buf[28] = (byte) (-663749629 >>> 22);
            buf[29] = (byte) (-1170581604 >>> 23);
            buf[30] = (byte) (-1190997342 >>> 9);
            buf[31] = (byte) (498584156 >>> 15);
            buf[32] = (byte) (1632035816 >>> 12);
            buf[33] = (byte) (1854037782 >>> 9);
            buf[34] = (byte) (326042504 >>> 19);
            buf[35] = (byte) (-604064223 >>> 22);
            buf[36] = (byte) (-558419965 >>> 15);
            buf[37] = (byte) (1529373106 >>> 19);
            buf[38] = (byte) (1016743446 >>> 23);
            buf[39] = (byte) (-1434088850 >>> 21);
            buf[40] = (byte) (-804365453 >>> 13);
            buf[41] = (byte) (-698011456 >>> 7);
            buf[42] = (byte) (-514276492 >>> 3);
            buf[43] = (byte) (1361883596 >>> 2);
            buf[44] = (byte) (571159180 >>> 11);
            buf[45] = (byte) (-341918932 >>> 3);
            buf[46] = (byte) (-1612923841 >>> 14);
            t = -100697894;
            buf[47] = (byte) (-100697894 >>> 19);
            return new String(buf);
        }
    }.toString();

    public static final String FLIGHT_MAKERESERVATION_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[34];
            buf[0] = (byte) (-1150609497 >>> 7);
            buf[1] = (byte) (-1496189335 >>> 20);
            buf[2] = (byte) (1547220723 >>> 4);
            buf[3] = (byte) (-329518003 >>> 21);
            buf[4] = (byte) (-1388387736 >>> 21);
            buf[5] = (byte) (-347239924 >>> 13);
            buf[6] = (byte) (2028575099 >>> 6);
            buf[7] = (byte) (792765170 >>> 24);
            buf[8] = (byte) (153623349 >>> 3);
            buf[9] = (byte) (455828028 >>> 22);
            buf[10] = (byte) (-1428630737 >>> 9);
            buf[11] = (byte) (1450895598 >>> 20);
            buf[12] = (byte) (313747530 >>> 8);
            buf[13] = (byte) (-106330672 >>> 2);
            buf[14] = (byte) (1312998129 >>> 4);
            buf[15] = (byte) (-44405465 >>> 8);
            buf[16] = (byte) (85164209 >>> 11);
            buf[17] = (byte) (-2135134334 >>> 18);
            buf[18] = (byte) (1289451512 >>> 17);
            buf[19] = (byte) (-2109508852 >>> 3);
            buf[20] = (byte) (-1556604181 >>> 6);
            buf[21] = (byte) (-2129873498 >>> 13);
            buf[22] = (byte) (814827982 >>> 10);
            buf[23] = (byte) (-1220175489 >>> 6);
            buf[24] = (byte) (-598558274 >>> 7);
            buf[25] = (byte) (1500671863 >>> 22);
            buf[26] = (byte) (-1069080079 >>> 12);
            buf[27] = (byte) (-1362781303 >>> 21);
            buf[28] = (byte) (-1364205178 >>> 2);
            buf[29] = (byte) (643420205 >>> 10);
            buf[30] = (byte) (-1706721466 >>> 22);
            buf[31] = (byte) (-1376530522 >>> 21);
            buf[32] = (byte) (-1219574397 >>> 23);
            t = 1268600792;
            buf[33] = (byte) (1268600792 >>> 6);
            return new String(buf);
        }
    }.toString();

    public static final String FLIGHT_CHARTER_PRICEDETAIL_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[38];
            buf[0] = (byte) (-174491637 >>> 11);
            buf[1] = (byte) (-1687437712 >>> 19);
            buf[2] = (byte) (416146680 >>> 13);
            buf[3] = (byte) (1651262922 >>> 24);
            buf[4] = (byte) (647371534 >>> 20);
            buf[5] = (byte) (911608594 >>> 23);
            buf[6] = (byte) (-1408955204 >>> 5);
            buf[7] = (byte) (-929905935 >>> 4);
            buf[8] = (byte) (-1374955079 >>> 6);
            buf[9] = (byte) (-1692341623 >>> 22);
            buf[10] = (byte) (-1203476840 >>> 4);
            buf[11] = (byte) (-616911319 >>> 19);
            buf[12] = (byte) (2013751385 >>> 8);
            buf[13] = (byte) (-210495358 >>> 16);
            buf[14] = (byte) (2053035137 >>> 17);
            buf[15] = (byte) (1654156715 >>> 5);
            buf[16] = (byte) (80613933 >>> 13);
            buf[17] = (byte) (-588274208 >>> 5);
            buf[18] = (byte) (-865905436 >>> 16);
            buf[19] = (byte) (-906822847 >>> 3);
            buf[20] = (byte) (-1419695124 >>> 16);
            buf[21] = (byte) (1589205400 >>> 15);
            buf[22] = (byte) (-1178980354 >>> 15);
            buf[23] = (byte) (1700155643 >>> 24);
            buf[24] = (byte) (884571964 >>> 15);
            buf[25] = (byte) (-625804684 >>> 12);
            buf[26] = (byte) (-703052030 >>> 4);
            buf[27] = (byte) (810148757 >>> 3);
            buf[28] = (byte) (-1196352092 >>> 2);
            buf[29] = (byte) (411930193 >>> 10);
            buf[30] = (byte) (1701934167 >>> 24);
            buf[31] = (byte) (2000823103 >>> 11);
            buf[32] = (byte) (-440809893 >>> 4);
            buf[33] = (byte) (-1837253912 >>> 1);
            buf[34] = (byte) (1342560344 >>> 6);
            buf[35] = (byte) (-2048994420 >>> 9);
            buf[36] = (byte) (1931550424 >>> 1);
            t = -469925912;
            buf[37] = (byte) (-469925912 >>> 20);
            return new String(buf);
        }
    }.toString();

    public static final String FLIGHT_DEALS_FILTER_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (1728674739 >>> 11);
            buf[1] = (byte) (458321766 >>> 22);
            buf[2] = (byte) (-258718852 >>> 3);
            buf[3] = (byte) (-2095901427 >>> 19);
            buf[4] = (byte) (-1265096836 >>> 23);
            buf[5] = (byte) (-2121426538 >>> 13);
            buf[6] = (byte) (883710766 >>> 3);
            buf[7] = (byte) (1003236958 >>> 1);
            buf[8] = (byte) (-1715827082 >>> 22);
            buf[9] = (byte) (1484872511 >>> 6);
            buf[10] = (byte) (887179873 >>> 23);
            buf[11] = (byte) (-1283153020 >>> 23);
            buf[12] = (byte) (711788911 >>> 13);
            buf[13] = (byte) (-1193468833 >>> 14);
            buf[14] = (byte) (681715550 >>> 11);
            buf[15] = (byte) (-483752023 >>> 19);
            buf[16] = (byte) (-18675607 >>> 11);
            buf[17] = (byte) (-2107188917 >>> 9);
            buf[18] = (byte) (-2010585158 >>> 9);
            buf[19] = (byte) (1531756491 >>> 10);
            buf[20] = (byte) (1726594332 >>> 24);
            buf[21] = (byte) (917426985 >>> 9);
            buf[22] = (byte) (498335732 >>> 18);
            buf[23] = (byte) (244356332 >>> 21);
            buf[24] = (byte) (-695919413 >>> 1);
            buf[25] = (byte) (-1258901929 >>> 5);
            t = -771918846;
            buf[26] = (byte) (-771918846 >>> 19);
            return new String(buf);
        }
    }.toString();

    public static final String COUPON_USER_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (110935858 >>> 10);
            buf[1] = (byte) (-1959335516 >>> 15);
            buf[2] = (byte) (1796986802 >>> 14);
            buf[3] = (byte) (-1221520223 >>> 15);
            buf[4] = (byte) (-1768004494 >>> 20);
            buf[5] = (byte) (-2056454951 >>> 1);
            buf[6] = (byte) (16077204 >>> 2);
            buf[7] = (byte) (784752291 >>> 9);
            buf[8] = (byte) (2026265602 >>> 17);
            buf[9] = (byte) (1340112094 >>> 1);
            buf[10] = (byte) (-418948587 >>> 12);
            buf[11] = (byte) (-899663813 >>> 7);
            buf[12] = (byte) (1692357075 >>> 17);
            buf[13] = (byte) (1857599987 >>> 24);
            buf[14] = (byte) (-436981969 >>> 21);
            buf[15] = (byte) (-611406641 >>> 13);
            buf[16] = (byte) (-1925596563 >>> 15);
            buf[17] = (byte) (1261417550 >>> 19);
            buf[18] = (byte) (-1357459000 >>> 2);
            t = 352236470;
            buf[19] = (byte) (352236470 >>> 18);
            return new String(buf);
        }
    }.toString();

    public static final String COUPON_USER_AVAILABLE_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[38];
            buf[0] = (byte) (-1510246131 >>> 21);
            buf[1] = (byte) (-1229283096 >>> 23);
            buf[2] = (byte) (1366253053 >>> 16);
            buf[3] = (byte) (1935247914 >>> 10);
            buf[4] = (byte) (2098017469 >>> 7);
            buf[5] = (byte) (1216244854 >>> 8);
            buf[6] = (byte) (-1721984512 >>> 22);
            buf[7] = (byte) (-191047490 >>> 2);
            buf[8] = (byte) (-1729767229 >>> 6);
            buf[9] = (byte) (1501309818 >>> 3);
            buf[10] = (byte) (-689382487 >>> 3);
            buf[11] = (byte) (1624116702 >>> 13);
            buf[12] = (byte) (1863929155 >>> 24);
            buf[13] = (byte) (901210926 >>> 15);
            buf[14] = (byte) (2091247173 >>> 13);
            buf[15] = (byte) (1758943904 >>> 12);
            buf[16] = (byte) (-806643403 >>> 11);
            buf[17] = (byte) (1135802883 >>> 15);
            buf[18] = (byte) (1554594581 >>> 22);
            buf[19] = (byte) (1208926396 >>> 2);
            buf[20] = (byte) (1691186882 >>> 1);
            buf[21] = (byte) (2057150303 >>> 14);
            buf[22] = (byte) (-374775376 >>> 8);
            buf[23] = (byte) (1294149148 >>> 21);
            buf[24] = (byte) (-1688528272 >>> 14);
            buf[25] = (byte) (-14075126 >>> 3);
            buf[26] = (byte) (-2077139440 >>> 15);
            buf[27] = (byte) (-1389827226 >>> 3);
            buf[28] = (byte) (1702702412 >>> 24);
            buf[29] = (byte) (1930644416 >>> 6);
            buf[30] = (byte) (1622307608 >>> 3);
            buf[31] = (byte) (1541355590 >>> 22);
            buf[32] = (byte) (490746304 >>> 22);
            buf[33] = (byte) (1882135186 >>> 24);
            buf[34] = (byte) (-1085161883 >>> 10);
            buf[35] = (byte) (946771654 >>> 16);
            buf[36] = (byte) (-757596721 >>> 2);
            t = 843685829;
            buf[37] = (byte) (843685829 >>> 7);
            return new String(buf);
        }
    }.toString();

    public static final String FLIGHT_MAKETICKET_ACCOUNT_URL = new Object() {
        int t;

        public String toString() {
            byte[] buf = new byte[36];
            buf[0] = (byte) (1239062420 >>> 7);
            buf[1] = (byte) (-1917119781 >>> 21);
            buf[2] = (byte) (-126165098 >>> 9);
            buf[3] = (byte) (-1736311484 >>> 22);
            buf[4] = (byte) (1101398884 >>> 18);
            buf[5] = (byte) (-2140405306 >>> 16);
            buf[6] = (byte) (-1397088987 >>> 21);
            buf[7] = (byte) (-1926892834 >>> 13);
            buf[8] = (byte) (2085303355 >>> 11);
            buf[9] = (byte) (-1352847143 >>> 1);
            buf[10] = (byte) (409376088 >>> 12);
            buf[11] = (byte) (255043093 >>> 15);
            buf[12] = (byte) (755625047 >>> 21);
            buf[13] = (byte) (-1056170725 >>> 6);
            buf[14] = (byte) (724760905 >>> 12);
            buf[15] = (byte) (1919005868 >>> 10);
            buf[16] = (byte) (-1200651571 >>> 23);
            buf[17] = (byte) (731289514 >>> 7);
            buf[18] = (byte) (475641252 >>> 10);
            buf[19] = (byte) (1665057305 >>> 9);
            buf[20] = (byte) (2019571075 >>> 7);
            buf[21] = (byte) (-751645354 >>> 15);
            buf[22] = (byte) (1153673771 >>> 7);
            buf[23] = (byte) (464817447 >>> 5);
            buf[24] = (byte) (-684618825 >>> 15);
            buf[25] = (byte) (1798972435 >>> 24);
            buf[26] = (byte) (-904303308 >>> 14);
            buf[27] = (byte) (74682004 >>> 5);
            buf[28] = (byte) (-249637626 >>> 2);
            buf[29] = (byte) (-1927185637 >>> 3);
            buf[30] = (byte) (-1692567511 >>> 19);
            buf[31] = (byte) (-1208019948 >>> 23);
            buf[32] = (byte) (-1163803354 >>> 23);
            buf[33] = (byte) (994956890 >>> 13);
            buf[34] = (byte) (661081095 >>> 12);
            t = 1110160380;
            buf[35] = (byte) (1110160380 >>> 4);
            return new String(buf);
        }
    }.toString();
}
