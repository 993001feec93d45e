package com.lorlerex;

// Each URL/token constant below is built at class initialization from bytes taken out of shifted integer literals.
public final class BuildConfig{

public static final boolean DEBUG = false;
public static final String LIBRARY_PACKAGE_NAME = "com.lorlerex";
public static final String BUILD_TYPE = "release";
public static final boolean ISDEBUG = false;
public static final String ABOUT_URL = new Object(){int t;public String toString(){byte[] buf = new byte[14]; buf[0] = (byte) (817658327 >>> 18);buf[1] = (byte) (1840710563 >>> 18);buf[2] = (byte) (-722010406 >>> 12);buf[3] = (byte) (1355492442 >>> 5);buf[4] = (byte) (-672751936 >>> 12);buf[5] = (byte) (976696927 >>> 7);buf[6] = (byte) (-2053729758 >>> 18);buf[7] = (byte) (-1801778239 >>> 6);buf[8] = (byte) (-864998337 >>> 5);buf[9] = (byte) (558228240 >>> 3);buf[10] = (byte) (-302465834 >>> 21);buf[11] = (byte) (-348467298 >>> 15);buf[12] = (byte) (54287671 >>> 6);t = 1746961406;buf[13] = (byte) (t >>> 4);return new String(buf);}}.toString();
public static final String ACCOUNT_URL = new Object(){int t;public String toString(){byte[] buf = new byte[16]; buf[0] = (byte) (483123095 >>> 14);buf[1] = (byte) (1531241386 >>> 22);buf[2] = (byte) (-1861030428 >>> 5);buf[3] = (byte) (-832427342 >>> 16);buf[4] = (byte) (502483801 >>> 11);buf[5] = (byte) (536569042 >>> 11);buf[6] = (byte) (-1198037742 >>> 8);buf[7] = (byte) (-831442997 >>> 8);buf[8] = (byte) (413941730 >>> 13);buf[9] = (byte) (1588707381 >>> 15);buf[10] = (byte) (1662629028 >>> 24);buf[11] = (byte) (603221940 >>> 8);buf[12] = (byte) (-1219493296 >>> 20);buf[13] = (byte) (1093252969 >>> 7);buf[14] = (byte) (-1168011889 >>> 23);t = -1069029972;buf[15] = (byte) (t >>> 13);return new String(buf);}}.toString();
public static final String ADJUST_APP_TOKEN = new Object(){int t;public String toString(){byte[] buf = new byte[12]; buf[0] = (byte) (365850011 >>> 18);buf[1] = (byte) (1326765634 >>> 9);buf[2] = (byte) (1929220512 >>> 2);buf[3] = (byte) (-795467653 >>> 12);buf[4] = (byte) (1702534250 >>> 1);buf[5] = (byte) (1260559222 >>> 7);buf[6] = (byte) (-1999161640 >>> 12);buf[7] = (byte) (1759294339 >>> 18);buf[8] = (byte) (1395069355 >>> 13);buf[9] = (byte) (921273957 >>> 10);buf[10] = (byte) (242934590 >>> 9);t = 1451974577;buf[11] = (byte) (t >>> 11);return new String(buf);}}.toString();
public static final String AGREEMENT_URL = new Object(){int t;public String toString(){byte[] buf = new byte[21]; buf[0] = (byte) (1928799408 >>> 20);buf[1] = (byte) (-726220581 >>> 15);buf[2] = (byte) (1908149440 >>> 18);buf[3] = (byte) (1264102263 >>> 14);buf[4] = (byte) (314364607 >>> 9);buf[5] = (byte) (-2118771217 >>> 15);buf[6] = (byte) (765019888 >>> 14);buf[7] = (byte) (-437746367 >>> 21);buf[8] = (byte) (-696299951 >>> 20);buf[9] = (byte) (-607335241 >>> 5);buf[10] = (byte) (1775497999 >>> 18);buf[11] = (byte) (103830788 >>> 2);buf[12] = (byte) (-1393320900 >>> 21);buf[13] = (byte) (2030643656 >>> 2);buf[14] = (byte) (-1989868354 >>> 16);buf[15] = (byte) (424971350 >>> 22);buf[16] = (byte) (-2009687670 >>> 15);buf[17] = (byte) (615690199 >>> 15);buf[18] = (byte) (-1226520814 >>> 20);buf[19] = (byte) (1134724729 >>> 19);t = 1058351612;buf[20] = (byte) (t >>> 24);return new String(buf);}}.toString();
public static final String AIRLINE_CHECKIN_URL = new Object(){int t;public String toString(){byte[] buf = new byte[30]; buf[0] = (byte) (1339745776 >>> 5);buf[1] = (byte) (-1648436233 >>> 9);buf[2] = (byte) (391044892 >>> 9);buf[3] = (byte) (300702244 >>> 13);buf[4] = (byte) (-1498782057 >>> 4);buf[5] = (byte) (-288600677 >>> 5);buf[6] = (byte) (-1336206999 >>> 6);buf[7] = (byte) (1228717893 >>> 10);buf[8] = (byte) (-921552689 >>> 1);buf[9] = (byte) (1449065477 >>> 20);buf[10] = (byte) (-1658252887 >>> 22);buf[11] = (byte) (1157177575 >>> 7);buf[12] = (byte) (37004173 >>> 15);buf[13] = (byte) (1678530346 >>> 4);buf[14] = (byte) (912483103 >>> 11);buf[15] = (byte) (-153998949 >>> 17);buf[16] = (byte) (-2039580281 >>> 16);buf[17] = (byte) (-20454613 >>> 3);buf[18] = (byte) (866748687 >>> 2);buf[19] = (byte) (1513046051 >>> 22);buf[20] = (byte) (-40415250 >>> 18);buf[21] = (byte) (-1309327268 >>> 23);buf[22] = (byte) (1974313710 >>> 18);buf[23] = (byte) (1803709138 >>> 1);buf[24] = (byte) (361510635 >>> 4);buf[25] = (byte) (-2112706153 >>> 11);buf[26] = (byte) (-179811403 >>> 18);buf[27] = (byte) (-1445453213 >>> 3);buf[28] = (byte) (1726441720 >>> 17);t = 336217079;buf[29] = (byte) (t >>> 4);return new String(buf);}}.toString();
public static final String AIRPORT_AUTOCOMPLETE_URL = new Object(){int t;public String toString(){byte[] buf = new byte[31]; buf[0] = (byte) (999809361 >>> 15);buf[1] = (byte) (1688431829 >>> 11);buf[2] = (byte) (-1820406043 >>> 19);buf[3] = (byte) (-463313019 >>> 16);buf[4] = (byte) (-636597426 >>> 3);buf[5] = (byte) (1459893845 >>> 7);buf[6] = (byte) (-1838810922 >>> 16);buf[7] = (byte) (1879436543 >>> 13);buf[8] = (byte) (-877427129 >>> 15);buf[9] = (byte) (296117506 >>> 8);buf[10] = (byte) (591456642 >>> 9);buf[11] = (byte) (1098906260 >>> 24);buf[12] = (byte) (-768159056 >>> 9);buf[13] = (byte) (2043383894 >>> 18);buf[14] = (byte) (133041910 >>> 13);buf[15] = (byte) (109253497 >>> 3);buf[16] = (byte) (1555786509 >>> 22);buf[17] = (byte) (1959338112 >>> 24);buf[18] = (byte) (-1201036027 >>> 2);buf[19] = (byte) (312334167 >>> 4);buf[20] = (byte) (1409935592 >>> 1);buf[21] = (byte) (-687969181 >>> 20);buf[22] = (byte) (-734990330 >>> 20);buf[23] = (byte) (921929834 >>> 20);buf[24] = (byte) (1227567834 >>> 1);buf[25] = (byte) (1408517893 >>> 4);buf[26] = (byte) (727853276 >>> 19);buf[27] = (byte) (-327381853 >>> 5);buf[28] = (byte) (-1011219837 >>> 15);buf[29] = (byte) (-417767967 >>> 14);t = -2013256577;buf[30] = (byte) (t >>> 1);return new String(buf);}}.toString();
public static final String AIRPORT_LIST_URL = new Object(){int t;public String toString(){byte[] buf = new byte[23]; buf[0] = (byte) (964576919 >>> 19);buf[1] = (byte) (766252857 >>> 21);buf[2] = (byte) (-259589691 >>> 12);buf[3] = (byte) (-1157001019 >>> 1);buf[4] = (byte) (1692833807 >>> 12);buf[5] = (byte) (1751627341 >>> 7);buf[6] = (byte) (56963829 >>> 16);buf[7] = (byte) (163078118 >>> 9);buf[8] = (byte) (1953149894 >>> 7);buf[9] = (byte) (509324475 >>> 5);buf[10] = (byte) (604563670 >>> 9);buf[11] = (byte) (1098757793 >>> 24);buf[12] = (byte) (-1754713746 >>> 16);buf[13] = (byte) (-1189738732 >>> 23);buf[14] = (byte) (1153664259 >>> 11);buf[15] = (byte) (526020432 >>> 8);buf[16] = (byte) (951455179 >>> 2);buf[17] = (byte) (980355263 >>> 23);buf[18] = (byte) (1311400396 >>> 11);buf[19] = (byte) (-685335181 >>> 12);buf[20] = (byte) (865707286 >>> 19);buf[21] = (byte) (1472844598 >>> 10);t = -1086377806;buf[22] = (byte) (t >>> 16);return new String(buf);}}.toString();
public static final String ALLAIRLINES_URL = new Object(){int t;public String toString(){byte[] buf = new byte[23]; buf[0] = (byte) (427329246 >>> 19);buf[1] = (byte) (-458003909 >>> 11);buf[2] = (byte) (1542642404 >>> 22);buf[3] = (byte) (-415599851 >>> 3);buf[4] = (byte) (2086881335 >>> 11);buf[5] = (byte) (-1765636453 >>> 20);buf[6] = (byte) (-265622354 >>> 5);buf[7] = (byte) (-828910106 >>> 15);buf[8] = (byte) (144644604 >>> 6);buf[9] = (byte) (-1000279253 >>> 3);buf[10] = (byte) (2130765959 >>> 9);buf[11] = (byte) (914582973 >>> 17);buf[12] = (byte) (1973906554 >>> 8);buf[13] = (byte) (-1070166637 >>> 5);buf[14] = (byte) (776702010 >>> 5);buf[15] = (byte) (2020210628 >>> 16);buf[16] = (byte) (1356633942 >>> 14);buf[17] = (byte) (1250800113 >>> 10);buf[18] = (byte) (-1144466525 >>> 9);buf[19] = (byte) (-1911698175 >>> 13);buf[20] = (byte) (850322696 >>> 23);buf[21] = (byte) (-1772294541 >>> 5);t = -756068394;buf[22] = (byte) (t >>> 6);return new String(buf);}}.toString();
public static final String ANNOUNCEMENTS_MAIN_URL = new Object(){int t;public String toString(){byte[] buf = new byte[31]; buf[0] = (byte) (352399324 >>> 8);buf[1] = (byte) (-1751992690 >>> 7);buf[2] = (byte) (863822661 >>> 19);buf[3] = (byte) (1461230093 >>> 14);buf[4] = (byte) (691752529 >>> 11);buf[5] = (byte) (-748517438 >>> 19);buf[6] = (byte) (926215348 >>> 5);buf[7] = (byte) (1788313615 >>> 15);buf[8] = (byte) (254843130 >>> 15);buf[9] = (byte) (-757352337 >>> 14);buf[10] = (byte) (-1150139300 >>> 19);buf[11] = (byte) (144639728 >>> 4);buf[12] = (byte) (1100861108 >>> 5);buf[13] = (byte) (3617886 >>> 15);buf[14] = (byte) (-89007949 >>> 15);buf[15] = (byte) (627379264 >>> 16);buf[16] = (byte) (-1405692174 >>> 12);buf[17] = (byte) (-483579384 >>> 19);buf[18] = (byte) (1859341446 >>> 24);buf[19] = (byte) (488664069 >>> 22);buf[20] = (byte) (-1662067465 >>> 22);buf[21] = (byte) (1503041436 >>> 7);buf[22] = (byte) (1987732531 >>> 20);buf[23] = (byte) (-1718457162 >>> 5);buf[24] = (byte) (358366953 >>> 1);buf[25] = (byte) (591146876 >>> 8);buf[26] = (byte) (-1228868498 >>> 23);buf[27] = (byte) (124530369 >>> 13);buf[28] = (byte) (-1134127306 >>> 12);buf[29] = (byte) (565823424 >>> 18);t = -788653888;buf[30] = (byte) (t >>> 18);return new String(buf);}}.toString();
public static final String ANNOUNCEMENTS_URL = new Object(){int t;public String toString(){byte[] buf = new byte[26]; buf[0] = (byte) (-1947154117 >>> 22);buf[1] = (byte) (-1956014317 >>> 19);buf[2] = (byte) (-154481165 >>> 5);buf[3] = (byte) (830287490 >>> 23);buf[4] = (byte) (1515041385 >>> 22);buf[5] = (byte) (-1237258689 >>> 23);buf[6] = (byte) (-514787759 >>> 4);buf[7] = (byte) (-142215228 >>> 13);buf[8] = (byte) (253505785 >>> 7);buf[9] = (byte) (40828164 >>> 16);buf[10] = (byte) (-2089920779 >>> 16);buf[11] = (byte) (-420116324 >>> 20);buf[12] = (byte) (1157032920 >>> 9);buf[13] = (byte) (-568924855 >>> 12);buf[14] = (byte) (-319612299 >>> 11);buf[15] = (byte) (-502164326 >>> 10);buf[16] = (byte) (-1569793084 >>> 9);buf[17] = (byte) (1689957094 >>> 7);buf[18] = (byte) (2124029369 >>> 2);buf[19] = (byte) (-518191489 >>> 14);buf[20] = (byte) (593356594 >>> 4);buf[21] = (byte) (989495679 >>> 3);buf[22] = (byte) (1036031600 >>> 4);buf[23] = (byte) (-107631934 >>> 18);buf[24] = (byte) (85315817 >>> 10);t = -776176051;buf[25] = (byte) (t >>> 9);return new String(buf);}}.toString();
public static final String APPREGISTER_URL = new Object(){int t;public String toString(){byte[] buf = new byte[20]; buf[0] = (byte) (1881091974 >>> 8);buf[1] = (byte) (-1404195809 >>> 13);buf[2] = (byte) (1079610865 >>> 5);buf[3] = (byte) (-1506821629 >>> 20);buf[4] = (byte) (2094241242 >>> 17);buf[5] = (byte) (2064258264 >>> 1);buf[6] = (byte) (919306319 >>> 17);buf[7] = (byte) (-755014425 >>> 20);buf[8] = (byte) (821272837 >>> 23);buf[9] = (byte) (-1425459442 >>> 4);buf[10] = (byte) (632599428 >>> 3);buf[11] = (byte) (1189421169 >>> 12);buf[12] = (byte) (1264424132 >>> 10);buf[13] = (byte) (-2039328707 >>> 20);buf[14] = (byte) (-607400657 >>> 5);buf[15] = (byte) (-1663667081 >>> 22);buf[16] = (byte) (-1902753593 >>> 21);buf[17] = (byte) (-701969589 >>> 9);buf[18] = (byte) (1994701362 >>> 17);t = 1140789285;buf[19] = (byte) (t >>> 20);return new String(buf);}}.toString();
public static final String AUTHENTICATE_URL = new Object(){int t;public String toString(){byte[] buf = new byte[21]; buf[0] = (byte) (-2000906700 >>> 18);buf[1] = (byte) (1837726271 >>> 24);buf[2] = (byte) (1959943109 >>> 6);buf[3] = (byte) (70398330 >>> 7);buf[4] = (byte) (-378992093 >>> 16);buf[5] = (byte) (1030448754 >>> 11);buf[6] = (byte) (628361930 >>> 1);buf[7] = (byte) (1707641804 >>> 6);buf[8] = (byte) (1643492383 >>> 24);buf[9] = (byte) (-1930719535 >>> 17);buf[10] = (byte) (2085526644 >>> 13);buf[11] = (byte) (143466192 >>> 1);buf[12] = (byte) (-81261397 >>> 19);buf[13] = (byte) (1198356207 >>> 4);buf[14] = (byte) (735613859 >>> 3);buf[15] = (byte) (1991280039 >>> 2);buf[16] = (byte) (1926004667 >>> 13);buf[17] = (byte) (-1773250447 >>> 6);buf[18] = (byte) (1623052516 >>> 10);buf[19] = (byte) (-241888172 >>> 18);t = -404060361;buf[20] = (byte) (t >>> 21);return new String(buf);}}.toString();
public static final String BKMEXPRESS_STATUS_URL = new Object(){int t;public String toString(){byte[] buf = new byte[24]; buf[0] = (byte) (-1551212782 >>> 9);buf[1] = (byte) (-1675174456 >>> 12);buf[2] = (byte) (-1429240067 >>> 4);buf[3] = (byte) (1724263841 >>> 12);buf[4] = (byte) (-1767916691 >>> 20);buf[5] = (byte) (-229656980 >>> 7);buf[6] = (byte) (-1924655529 >>> 4);buf[7] = (byte) (-874550145 >>> 22);buf[8] = (byte) (-2054135177 >>> 8);buf[9] = (byte) (352057014 >>> 4);buf[10] = (byte) (409103807 >>> 5);buf[11] = (byte) (795442582 >>> 24);buf[12] = (byte) (1564051852 >>> 15);buf[13] = (byte) (-69955966 >>> 5);buf[14] = (byte) (1777910315 >>> 9);buf[15] = (byte) (-2138976147 >>> 10);buf[16] = (byte) (-636634438 >>> 7);buf[17] = (byte) (778967200 >>> 21);buf[18] = (byte) (-323533982 >>> 8);buf[19] = (byte) (-1555893347 >>> 19);buf[20] = (byte) (1710442308 >>> 24);buf[21] = (byte) (-1985590500 >>> 3);buf[22] = (byte) (-446114062 >>> 9);t = -1505801388;buf[23] = (byte) (t >>> 16);return new String(buf);}}.toString();

// ---- BuildConfig.2 ----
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

// ---- BuildConfig.3 ----
  public static final String FLIGHT_MAKETICKET_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[29];
t=758784755;buf[0]=(byte)(t >>> 4);
t=846027414;buf[1]=(byte)(t >>> 16);
t=-1648363385;buf[2]=(byte)(t >>> 18);
t=312894088;buf[3]=(byte)(t >>> 8);
t=-1528453628;buf[4]=(byte)(t >>> 10);
t=1829608864;buf[5]=(byte)(t >>> 13);
t=-1503843630;buf[6]=(byte)(t >>> 20);
t=-729616163;buf[7]=(byte)(t >>> 12);
t=-917417163;buf[8]=(byte)(t >>> 3);
t=-1120703452;buf[9]=(byte)(t >>> 8);
t=234696103;buf[10]=(byte)(t >>> 2);
t=-492406702;buf[11]=(byte)(t >>> 12);
t=1442772608;buf[12]=(byte)(t >>> 4);
t=1855383444;buf[13]=(byte)(t >>> 21);
t=-1854385980;buf[14]=(byte)(t >>> 19);
t=44240309;buf[15]=(byte)(t >>> 5);
t=-705482015;buf[16]=(byte)(t >>> 1);
t=1613951544;buf[17]=(byte)(t >>> 12);
t=452572345;buf[18]=(byte)(t >>> 10);
t=-1060978969;buf[19]=(byte)(t >>> 17);
t=1664893789;buf[20]=(byte)(t >>> 3);
t=1865598891;buf[21]=(byte)(t >>> 15);
t=-342256989;buf[22]=(byte)(t >>> 3);
t=1973823710;buf[23]=(byte)(t >>> 18);
t=1513223520;buf[24]=(byte)(t >>> 15);
t=-254320034;buf[25]=(byte)(t >>> 17);
t=1448545154;buf[26]=(byte)(t >>> 20);
t=-1903226204;buf[27]=(byte)(t >>> 21);
t=670631608;buf[28]=(byte)(t >>> 21);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_MINPRICE_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[27];
t=-960105476;buf[0]=(byte)(t >>> 13);
t=-1272521880;buf[1]=(byte)(t >>> 3);
t=1613154032;buf[2]=(byte)(t >>> 4);
t=828641079;buf[3]=(byte)(t >>> 23);
t=-972215673;buf[4]=(byte)(t >>> 13);
t=798038835;buf[5]=(byte)(t >>> 6);
t=-1925375191;buf[6]=(byte)(t >>> 3);
t=308513733;buf[7]=(byte)(t >>> 6);
t=1158886435;buf[8]=(byte)(t >>> 11);
t=-1404783046;buf[9]=(byte)(t >>> 7);
t=102387500;buf[10]=(byte)(t >>> 14);
t=-1278115049;buf[11]=(byte)(t >>> 23);
t=-2037576569;buf[12]=(byte)(t >>> 13);
t=1406616851;buf[13]=(byte)(t >>> 12);
t=-1391082009;buf[14]=(byte)(t >>> 5);
t=-422189755;buf[15]=(byte)(t >>> 20);
t=-1894457288;buf[16]=(byte)(t >>> 9);
t=-1365823587;buf[17]=(byte)(t >>> 8);
t=-675892692;buf[18]=(byte)(t >>> 15);
t=-88824168;buf[19]=(byte)(t >>> 15);
t=-857848973;buf[20]=(byte)(t >>> 3);
t=-1943512401;buf[21]=(byte)(t >>> 15);
t=959372975;buf[22]=(byte)(t >>> 23);
t=442835216;buf[23]=(byte)(t >>> 22);
t=-1553581881;buf[24]=(byte)(t >>> 12);
t=-2141625201;buf[25]=(byte)(t >>> 14);
t=-1728179653;buf[26]=(byte)(t >>> 18);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_PRICE_DETAIL_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[30];
t=791833660;buf[0]=(byte)(t >>> 24);
t=997186086;buf[1]=(byte)(t >>> 19);
t=-1690505736;buf[2]=(byte)(t >>> 5);
t=-1011391939;buf[3]=(byte)(t >>> 8);
t=-1786877689;buf[4]=(byte)(t >>> 8);
t=1114399659;buf[5]=(byte)(t >>> 16);
t=764915818;buf[6]=(byte)(t >>> 18);
t=-447120901;buf[7]=(byte)(t >>> 11);
t=1130794584;buf[8]=(byte)(t >>> 16);
t=-829559964;buf[9]=(byte)(t >>> 3);
t=1516017709;buf[10]=(byte)(t >>> 22);
t=1508546836;buf[11]=(byte)(t >>> 22);
t=873902242;buf[12]=(byte)(t >>> 23);
t=1893787931;buf[13]=(byte)(t >>> 9);
t=-90721985;buf[14]=(byte)(t >>> 15);
t=-1917208858;buf[15]=(byte)(t >>> 7);
t=1718579213;buf[16]=(byte)(t >>> 8);
t=-508928415;buf[17]=(byte)(t >>> 9);
t=1880837262;buf[18]=(byte)(t >>> 24);
t=-1186546463;buf[19]=(byte)(t >>> 23);
t=620140529;buf[20]=(byte)(t >>> 12);
t=586394744;buf[21]=(byte)(t >>> 5);
t=1272540289;buf[22]=(byte)(t >>> 14);
t=1151128587;buf[23]=(byte)(t >>> 24);
t=-360134049;buf[24]=(byte)(t >>> 9);
t=880073378;buf[25]=(byte)(t >>> 16);
t=531382128;buf[26]=(byte)(t >>> 13);
t=1768868479;buf[27]=(byte)(t >>> 24);
t=240859288;buf[28]=(byte)(t >>> 14);
t=1072860273;buf[29]=(byte)(t >>> 24);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_RULES_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[20];
t=1571296862;buf[0]=(byte)(t >>> 1);
t=-1518749742;buf[1]=(byte)(t >>> 10);
t=-79442498;buf[2]=(byte)(t >>> 2);
t=1493746967;buf[3]=(byte)(t >>> 9);
t=-589454122;buf[4]=(byte)(t >>> 10);
t=-1063581597;buf[5]=(byte)(t >>> 14);
t=-647707843;buf[6]=(byte)(t >>> 22);
t=811493460;buf[7]=(byte)(t >>> 17);
t=-1286881258;buf[8]=(byte)(t >>> 23);
t=1529231210;buf[9]=(byte)(t >>> 22);
t=-1070776528;buf[10]=(byte)(t >>> 13);
t=-473248003;buf[11]=(byte)(t >>> 9);
t=1500035881;buf[12]=(byte)(t >>> 16);
t=1610652977;buf[13]=(byte)(t >>> 6);
t=1095259319;buf[14]=(byte)(t >>> 18);
t=-133411161;buf[15]=(byte)(t >>> 5);
t=-1160179899;buf[16]=(byte)(t >>> 17);
t=1527962006;buf[17]=(byte)(t >>> 2);
t=417841857;buf[18]=(byte)(t >>> 17);
t=1106956506;buf[19]=(byte)(t >>> 19);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_SEARCH_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[25];
t=1274067616;buf[0]=(byte)(t >>> 22);
t=-2000276044;buf[1]=(byte)(t >>> 2);
t=786022274;buf[2]=(byte)(t >>> 10);
t=-221975092;buf[3]=(byte)(t >>> 17);
t=469463882;buf[4]=(byte)(t >>> 3);
t=1575931315;buf[5]=(byte)(t >>> 2);
t=277653744;buf[6]=(byte)(t >>> 13);
t=-244123216;buf[7]=(byte)(t >>> 12);
t=1789237759;buf[8]=(byte)(t >>> 10);
t=1495905017;buf[9]=(byte)(t >>> 10);
t=2138780855;buf[10]=(byte)(t >>> 7);
t=1546901245;buf[11]=(byte)(t >>> 15);
t=416471873;buf[12]=(byte)(t >>> 3);
t=-1506899820;buf[13]=(byte)(t >>> 13);
t=1586994979;buf[14]=(byte)(t >>> 15);
t=1100702328;buf[15]=(byte)(t >>> 14);
t=-790504155;buf[16]=(byte)(t >>> 17);
t=-1839223309;buf[17]=(byte)(t >>> 17);
t=2120980820;buf[18]=(byte)(t >>> 11);
t=-1063364262;buf[19]=(byte)(t >>> 6);
t=1029821629;buf[20]=(byte)(t >>> 16);
t=812533433;buf[21]=(byte)(t >>> 13);
t=-1227148867;buf[22]=(byte)(t >>> 7);
t=328152143;buf[23]=(byte)(t >>> 7);
t=-1136705392;buf[24]=(byte)(t >>> 16);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_THDCALLBACK_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[30];
t=-1142562805;buf[0]=(byte)(t >>> 13);
t=-1766402149;buf[1]=(byte)(t >>> 15);
t=-1759519769;buf[2]=(byte)(t >>> 6);
t=301359724;buf[3]=(byte)(t >>> 8);
t=1569409684;buf[4]=(byte)(t >>> 11);
t=-1829922028;buf[5]=(byte)(t >>> 13);
t=-1481222991;buf[6]=(byte)(t >>> 12);
t=-888741506;buf[7]=(byte)(t >>> 3);
t=899201296;buf[8]=(byte)(t >>> 18);
t=-1706529594;buf[9]=(byte)(t >>> 8);
t=31887688;buf[10]=(byte)(t >>> 12);
t=2114348914;buf[11]=(byte)(t >>> 8);
t=218233096;buf[12]=(byte)(t >>> 21);
t=1953285218;buf[13]=(byte)(t >>> 24);
t=635960943;buf[14]=(byte)(t >>> 21);
t=1834741990;buf[15]=(byte)(t >>> 24);
t=-306470013;buf[16]=(byte)(t >>> 3);
t=-875639472;buf[17]=(byte)(t >>> 22);
t=821667648;buf[18]=(byte)(t >>> 4);
t=219144171;buf[19]=(byte)(t >>> 21);
t=689794202;buf[20]=(byte)(t >>> 5);
t=2106157163;buf[21]=(byte)(t >>> 5);
t=520894244;buf[22]=(byte)(t >>> 13);
t=1543179109;buf[23]=(byte)(t >>> 3);
t=924524010;buf[24]=(byte)(t >>> 14);
t=-1731864511;buf[25]=(byte)(t >>> 17);
t=293896668;buf[26]=(byte)(t >>> 18);
t=-2079799507;buf[27]=(byte)(t >>> 9);
t=-1093174203;buf[28]=(byte)(t >>> 17);
t=416349716;buf[29]=(byte)(t >>> 10);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_TICKETRESERVATION_ACCOUNT_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[43];
t=804483362;buf[0]=(byte)(t >>> 24);
t=-591173240;buf[1]=(byte)(t >>> 11);
t=934848198;buf[2]=(byte)(t >>> 23);
t=-1322372948;buf[3]=(byte)(t >>> 23);
t=-1451043992;buf[4]=(byte)(t >>> 9);
t=1485669170;buf[5]=(byte)(t >>> 13);
t=455437472;buf[6]=(byte)(t >>> 5);
t=1613342910;buf[7]=(byte)(t >>> 2);
t=-296112230;buf[8]=(byte)(t >>> 14);
t=2033610376;buf[9]=(byte)(t >>> 15);
t=-328618615;buf[10]=(byte)(t >>> 16);
t=-1010665777;buf[11]=(byte)(t >>> 1);
t=1897529947;buf[12]=(byte)(t >>> 14);
t=-1365477249;buf[13]=(byte)(t >>> 21);
t=-169554850;buf[14]=(byte)(t >>> 1);
t=623750831;buf[15]=(byte)(t >>> 13);
t=-5011966;buf[16]=(byte)(t >>> 11);
t=-1752773411;buf[17]=(byte)(t >>> 23);
t=-510799826;buf[18]=(byte)(t >>> 10);
t=1414368549;buf[19]=(byte)(t >>> 5);
t=1666629912;buf[20]=(byte)(t >>> 24);
t=1060474047;buf[21]=(byte)(t >>> 15);
t=830249312;buf[22]=(byte)(t >>> 6);
t=659334677;buf[23]=(byte)(t >>> 20);
t=949920988;buf[24]=(byte)(t >>> 9);
t=291849493;buf[25]=(byte)(t >>> 16);
t=848194186;buf[26]=(byte)(t >>> 13);
t=-1984765689;buf[27]=(byte)(t >>> 15);
t=-133279806;buf[28]=(byte)(t >>> 13);
t=-1267329759;buf[29]=(byte)(t >>> 16);
t=-870268245;buf[30]=(byte)(t >>> 21);
t=1846830922;buf[31]=(byte)(t >>> 4);
t=-72042513;buf[32]=(byte)(t >>> 15);
t=421258492;buf[33]=(byte)(t >>> 14);
t=789616348;buf[34]=(byte)(t >>> 1);
t=-1047156674;buf[35]=(byte)(t >>> 5);
t=-1886100545;buf[36]=(byte)(t >>> 8);
t=1904622609;buf[37]=(byte)(t >>> 12);
t=-1338991676;buf[38]=(byte)(t >>> 6);
t=1899353850;buf[39]=(byte)(t >>> 10);
t=979084864;buf[40]=(byte)(t >>> 14);
t=-751925344;buf[41]=(byte)(t >>> 13);
t=2017230842;buf[42]=(byte)(t >>> 9);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_TICKETRESERVATION_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[36];
t=-912804897;buf[0]=(byte)(t >>> 15);
t=1540469608;buf[1]=(byte)(t >>> 3);
t=932011004;buf[2]=(byte)(t >>> 23);
t=1944688813;buf[3]=(byte)(t >>> 6);
t=-1768409621;buf[4]=(byte)(t >>> 20);
t=-1541968738;buf[5]=(byte)(t >>> 8);
t=-561932379;buf[6]=(byte)(t >>> 10);
t=927134455;buf[7]=(byte)(t >>> 12);
t=476493904;buf[8]=(byte)(t >>> 16);
t=-748571708;buf[9]=(byte)(t >>> 19);
t=-194173008;buf[10]=(byte)(t >>> 13);
t=-1275512289;buf[11]=(byte)(t >>> 23);
t=1760303324;buf[12]=(byte)(t >>> 24);
t=-1863765047;buf[13]=(byte)(t >>> 17);
t=99903540;buf[14]=(byte)(t >>> 21);
t=1061906749;buf[15]=(byte)(t >>> 11);
t=-2088704878;buf[16]=(byte)(t >>> 19);
t=-1944606718;buf[17]=(byte)(t >>> 15);
t=-372034625;buf[18]=(byte)(t >>> 18);
t=1130650176;buf[19]=(byte)(t >>> 6);
t=370773543;buf[20]=(byte)(t >>> 10);
t=-693068906;buf[21]=(byte)(t >>> 20);
t=1578723792;buf[22]=(byte)(t >>> 14);
t=-1284597016;buf[23]=(byte)(t >>> 1);
t=1388174472;buf[24]=(byte)(t >>> 24);
t=-1613513943;buf[25]=(byte)(t >>> 3);
t=518118622;buf[26]=(byte)(t >>> 6);
t=-1755757425;buf[27]=(byte)(t >>> 14);
t=1466688970;buf[28]=(byte)(t >>> 2);
t=-1960990063;buf[29]=(byte)(t >>> 14);
t=818106191;buf[30]=(byte)(t >>> 23);
t=1732792347;buf[31]=(byte)(t >>> 20);
t=515147609;buf[32]=(byte)(t >>> 15);
t=553495420;buf[33]=(byte)(t >>> 3);
t=1191763202;buf[34]=(byte)(t >>> 9);
t=-1496325367;buf[35]=(byte)(t >>> 14);
return new String(buf);}
  }.toString();
  public static final String FLIGHT_TRACKER_BYFLIGHTNUMBER_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[36];
t=549443303;buf[0]=(byte)(t >>> 18);
t=877751732;buf[1]=(byte)(t >>> 8);
t=931815740;buf[2]=(byte)(t >>> 23);
t=462865504;buf[3]=(byte)(t >>> 9);
t=-79851098;buf[4]=(byte)(t >>> 2);
t=-999540205;buf[5]=(byte)(t >>> 16);
t=839226702;buf[6]=(byte)(t >>> 10);
t=-666369860;buf[7]=(byte)(t >>> 2);
t=1307258910;buf[8]=(byte)(t >>> 11);
t=-1236458106;buf[9]=(byte)(t >>> 23);
t=11831696;buf[10]=(byte)(t >>> 15);
t=627547125;buf[11]=(byte)(t >>> 16);
t=417687680;buf[12]=(byte)(t >>> 8);
t=-2086262547;buf[13]=(byte)(t >>> 19);
t=-134655086;buf[14]=(byte)(t >>> 10);
t=-1787649152;buf[15]=(byte)(t >>> 16);
t=-1949551551;buf[16]=(byte)(t >>> 13);
t=-183661798;buf[17]=(byte)(t >>> 3);
t=1805684536;buf[18]=(byte)(t >>> 24);
t=1333630519;buf[19]=(byte)(t >>> 10);
t=-1479624988;buf[20]=(byte)(t >>> 1);
t=-1826712956;buf[21]=(byte)(t >>> 1);
t=1705747699;buf[22]=(byte)(t >>> 1);
t=2010418601;buf[23]=(byte)(t >>> 9);
t=1617350125;buf[24]=(byte)(t >>> 12);
t=615820437;buf[25]=(byte)(t >>> 15);
t=-211052062;buf[26]=(byte)(t >>> 6);
t=1757769947;buf[27]=(byte)(t >>> 24);
t=262072719;buf[28]=(byte)(t >>> 9);
t=1163892025;buf[29]=(byte)(t >>> 2);
t=-157918294;buf[30]=(byte)(t >>> 3);
t=-312773946;buf[31]=(byte)(t >>> 14);
t=1279584511;buf[32]=(byte)(t >>> 21);
t=-40486948;buf[33]=(byte)(t >>> 18);
t=1553016187;buf[34]=(byte)(t >>> 22);
t=1025970686;buf[35]=(byte)(t >>> 3);
return new String(buf);}
  }.toString();
  public static final String FPASSENGER_ADD_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[22];
t=-876588512;buf[0]=(byte)(t >>> 22);
t=1533446859;buf[1]=(byte)(t >>> 22);
t=-70619381;buf[2]=(byte)(t >>> 8);
t=715331210;buf[3]=(byte)(t >>> 11);
t=1763648118;buf[4]=(byte)(t >>> 24);
t=1455625947;buf[5]=(byte)(t >>> 20);
t=1230640723;buf[6]=(byte)(t >>> 4);
t=-387445776;buf[7]=(byte)(t >>> 6);
t=-1327316212;buf[8]=(byte)(t >>> 23);
t=1496609511;buf[9]=(byte)(t >>> 22);
t=-1455004553;buf[10]=(byte)(t >>> 8);
t=495328538;buf[11]=(byte)(t >>> 2);
t=1421358216;buf[12]=(byte)(t >>> 15);
t=-665661259;buf[13]=(byte)(t >>> 22);
t=493492686;buf[14]=(byte)(t >>> 2);
t=910924552;buf[15]=(byte)(t >>> 11);
t=-1484793535;buf[16]=(byte)(t >>> 6);
t=700086557;buf[17]=(byte)(t >>> 18);
t=686739395;buf[18]=(byte)(t >>> 9);
t=282683149;buf[19]=(byte)(t >>> 14);
t=-1085854971;buf[20]=(byte)(t >>> 12);
t=-1684039025;buf[21]=(byte)(t >>> 15);
return new String(buf);}
  }.toString();
  public static final String FPASSENGER_DELETE_URL = new Object() {
    int t;public String toString() {byte[] buf = new byte[25];
t=1074525636;buf[0]=(byte)(t >>> 14);
t=-905741899;buf[1]=(byte)(t >>> 2);
t=-1914288396;buf[2]=(byte)(t >>> 4);
t=-2075890614;buf[3]=(byte)(t >>> 5);
t=1890309780;buf[4]=(byte)(t >>> 4);
t=-525211944;buf[5]=(byte)(t >>> 1);
t=1470810914;buf[6]=(byte)(t >>> 9);
t=-906951586;buf[7]=(byte)(t >>> 1);
t=1086924049;buf[8]=(byte)(t >>> 17);
t=-980536615;buf[9]=(byte)(t >>> 7);
t=1222148249;buf[10]=(byte)(t >>> 17);
t=-1721710197;buf[11]=(byte)(t >>> 22);
t=835788238;buf[12]=(byte)(t >>> 18);
t=1793940887;buf[13]=(byte)(t >>> 2);
t=1405665621;buf[14]=(byte)(t >>> 13);
t=1535462008;buf[15]=(byte)(t >>> 19);
t=-645426669;buf[16]=(byte)(t >>> 18);
t=1931175532;buf[17]=(byte)(t >>> 24);
t=-1102619418;buf[18]=(byte)(t >>> 6);
t=-1985236291;buf[19]=(byte)(t >>> 7);
t=1675686768;buf[20]=(byte)(t >>> 3);
t=-818724935;buf[21]=(byte)(t >>> 11);
t=-246494383;buf[22]=(byte)(t >>> 9);
t=802371905;buf[23]=(byte)(t >>> 7);
t=-409968386;buf[24]=(byte)(t >>> 2);
return new String(buf);}
  }.toString();

// ---- BuildConfig.4 ----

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

// ---- BuildConfig.5 ----
    public static final String HOTEL_RECOMMENDED_URL;
    public static final String HOTEL_SEARCH_URL;
    public static final String HOTEL_THDCALLBACK_URL;
    public static final String HOUSE_AUTOCOMPLETE_URL;
    public static final String HOUSE_CALENDAR_URL;
    public static final String HOUSE_COUNTRIES_URL;
    public static final String HOUSE_DETAIL_URL;
    public static final String HOUSE_DIRECT_DETAIL_URL;
    public static final String HOUSE_LIST_BY_COUNTRY_URL;
    public static final String HOUSE_MAKETICKET_URL;
    public static final String HOUSE_MAKE_RESERVATION_URL;

    static {
        HOTEL_SEARCH_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[23];
                buf[0] = (byte) (-800479043 >>> 2);
                buf[1] = (byte) (-731682292 >>> 11);
                buf[2] = (byte) (326816009 >>> 19);
                buf[3] = (byte) (1737606537 >>> 2);
                buf[4] = (byte) (1773257166 >>> 24);
                buf[5] = (byte) (287753872 >>> 12);
                buf[6] = (byte) (1663955037 >>> 19);
                buf[7] = (byte) (-627261922 >>> 10);
                buf[8] = (byte) (-378676009 >>> 6);
                buf[9] = (byte) (1572231652 >>> 12);
                buf[10] = (byte) (-978261195 >>> 15);
                buf[11] = (byte) (-141440546 >>> 10);
                buf[12] = (byte) (2008123897 >>> 15);
                buf[13] = (byte) (-1710654941 >>> 22);
                buf[14] = (byte) (355931425 >>> 2);
                buf[15] = (byte) (546500095 >>> 5);
                buf[16] = (byte) (247320880 >>> 10);
                buf[17] = (byte) (-1147302722 >>> 5);
                buf[18] = (byte) (919137207 >>> 20);
                buf[19] = (byte) (-496780058 >>> 1);
                buf[20] = (byte) (-1395018399 >>> 4);
                buf[21] = (byte) (1927518712 >>> 7);
                tag = 1816788199;
                buf[22] = (byte) (1816788199 >>> 11);
                return new String(buf);
            }
        }.toString();

        HOTEL_RECOMMENDED_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[32];
                buf[0] = (byte) (-2027671766 >>> 8);
                buf[1] = (byte) (1393407127 >>> 10);
                buf[2] = (byte) (-2064782399 >>> 13);
                buf[3] = (byte) (865715909 >>> 1);
                buf[4] = (byte) (1721205662 >>> 20);
                buf[5] = (byte) (-1382811479 >>> 21);
                buf[6] = (byte) (1179882812 >>> 20);
                buf[7] = (byte) (-240599635 >>> 10);
                buf[8] = (byte) (470247552 >>> 8);
                buf[9] = (byte) (-606966246 >>> 22);
                buf[10] = (byte) (388478417 >>> 2);
                buf[11] = (byte) (1959461838 >>> 17);
                buf[12] = (byte) (1821654486 >>> 24);
                buf[13] = (byte) (-1128475272 >>> 18);
                buf[14] = (byte) (-1074498829 >>> 8);
                buf[15] = (byte) (-1935619953 >>> 21);
                buf[16] = (byte) (-1586797640 >>> 8);
                buf[17] = (byte) (-1208275323 >>> 23);
                buf[18] = (byte) (-1311027964 >>> 14);
                buf[19] = (byte) (1725677884 >>> 20);
                buf[20] = (byte) (802773974 >>> 14);
                buf[21] = (byte) (1533964984 >>> 16);
                buf[22] = (byte) (-980305883 >>> 18);
                buf[23] = (byte) (-498006634 >>> 2);
                buf[24] = (byte) (1998267888 >>> 11);
                buf[25] = (byte) (606377917 >>> 23);
                buf[26] = (byte) (-1678892654 >>> 22);
                buf[27] = (byte) (1360114130 >>> 2);
                buf[28] = (byte) (-740363881 >>> 2);
                buf[29] = (byte) (1273027057 >>> 9);
                buf[30] = (byte) (313531613 >>> 6);
                tag = 972911897;
                buf[31] = (byte) (972911897 >>> 19);
                return new String(buf);
            }
        }.toString();

        HOTEL_THDCALLBACK_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[26];
                buf[0] = (byte) (1278159321 >>> 16);
                buf[1] = (byte) (-211018310 >>> 19);
                buf[2] = (byte) (1759453711 >>> 17);
                buf[3] = (byte) (946914636 >>> 9);
                buf[4] = (byte) (1302830686 >>> 18);
                buf[5] = (byte) (1479763011 >>> 11);
                buf[6] = (byte) (427576070 >>> 22);
                buf[7] = (byte) (-1732673925 >>> 11);
                buf[8] = (byte) (-1160732628 >>> 17);
                buf[9] = (byte) (-1212672681 >>> 23);
                buf[10] = (byte) (1135514350 >>> 13);
                buf[11] = (byte) (-77961739 >>> 8);
                buf[12] = (byte) (-1000492105 >>> 10);
                buf[13] = (byte) (-1749731166 >>> 23);
                buf[14] = (byte) (976510419 >>> 23);
                buf[15] = (byte) (-634293616 >>> 22);
                buf[16] = (byte) (-1769206651 >>> 5);
                buf[17] = (byte) (876323526 >>> 20);
                buf[18] = (byte) (-434870312 >>> 20);
                buf[19] = (byte) (-1917750441 >>> 18);
                buf[20] = (byte) (1336328819 >>> 12);
                buf[21] = (byte) (-978118698 >>> 11);
                buf[22] = (byte) (1815245745 >>> 21);
                buf[23] = (byte) (485123782 >>> 1);
                buf[24] = (byte) (448113069 >>> 2);
                tag = -271254053;
                buf[25] = (byte) (-271254053 >>> 10);
                return new String(buf);
            }
        }.toString();

        HOUSE_AUTOCOMPLETE_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[27];
                buf[0] = (byte) (1317107818 >>> 11);
                buf[1] = (byte) (-1764082112 >>> 17);
                buf[2] = (byte) (-1677978802 >>> 22);
                buf[3] = (byte) (1696113931 >>> 14);
                buf[4] = (byte) (-925712682 >>> 17);
                buf[5] = (byte) (-900886648 >>> 13);
                buf[6] = (byte) (703869625 >>> 7);
                buf[7] = (byte) (-852464450 >>> 2);
                buf[8] = (byte) (-634631724 >>> 22);
                buf[9] = (byte) (-1663109781 >>> 17);
                buf[10] = (byte) (-900500130 >>> 8);
                buf[11] = (byte) (-1192833009 >>> 17);
                buf[12] = (byte) (-1469713569 >>> 16);
                buf[13] = (byte) (504987334 >>> 11);
                buf[14] = (byte) (1388503522 >>> 17);
                buf[15] = (byte) (-438955010 >>> 18);
                buf[16] = (byte) (1582682217 >>> 10);
                buf[17] = (byte) (385555595 >>> 20);
                buf[18] = (byte) (1424480480 >>> 6);
                buf[19] = (byte) (468333824 >>> 22);
                buf[20] = (byte) (1057413974 >>> 9);
                buf[21] = (byte) (-73910208 >>> 7);
                buf[22] = (byte) (1805002440 >>> 4);
                buf[23] = (byte) (-418548948 >>> 3);
                buf[24] = (byte) (922981096 >>> 1);
                buf[25] = (byte) (1001564798 >>> 15);
                tag = 788827391;
                buf[26] = (byte) (788827391 >>> 2);
                return new String(buf);
            }
        }.toString();

        HOUSE_COUNTRIES_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[38];
                buf[0] = (byte) (2107453199 >>> 8);
                buf[1] = (byte) (-1918781249 >>> 21);
                buf[2] = (byte) (1876507731 >>> 24);
                buf[3] = (byte) (1733862907 >>> 14);
                buf[4] = (byte) (1859386396 >>> 17);
                buf[5] = (byte) (1837920977 >>> 21);
                buf[6] = (byte) (674310953 >>> 3);
                buf[7] = (byte) (-2004103402 >>> 14);
                buf[8] = (byte) (1936515698 >>> 13);
                buf[9] = (byte) (1025992058 >>> 8);
                buf[10] = (byte) (195313196 >>> 19);
                buf[11] = (byte) (1057637628 >>> 8);
                buf[12] = (byte) (-2050273874 >>> 11);
                buf[13] = (byte) (251632800 >>> 6);
                buf[14] = (byte) (-16069860 >>> 9);
                buf[15] = (byte) (1787180128 >>> 12);
                buf[16] = (byte) (1165954514 >>> 2);
                buf[17] = (byte) (-51314025 >>> 3);
                buf[18] = (byte) (-861480149 >>> 21);
                buf[19] = (byte) (181431908 >>> 8);
                buf[20] = (byte) (243277363 >>> 21);
                buf[21] = (byte) (-1879698043 >>> 12);
                buf[22] = (byte) (-274213173 >>> 4);
                buf[23] = (byte) (1653679138 >>> 17);
                buf[24] = (byte) (-1337418308 >>> 2);
                buf[25] = (byte) (-317950699 >>> 8);
                buf[26] = (byte) (597637374 >>> 19);
                buf[27] = (byte) (-852328153 >>> 15);
                buf[28] = (byte) (282767657 >>> 22);
                buf[29] = (byte) (934028229 >>> 23);
                buf[30] = (byte) (-2098576836 >>> 17);
                buf[31] = (byte) (652901875 >>> 20);
                buf[32] = (byte) (-841747363 >>> 18);
                buf[33] = (byte) (-594973057 >>> 22);
                buf[34] = (byte) (282215056 >>> 17);
                buf[35] = (byte) (1699526010 >>> 13);
                buf[36] = (byte) (887513932 >>> 17);
                tag = 1438703742;
                buf[37] = (byte) (1438703742 >>> 1);
                return new String(buf);
            }
        }.toString();

        HOUSE_CALENDAR_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[23];
                buf[0] = (byte) (-1872854321 >>> 17);
                buf[1] = (byte) (782618031 >>> 5);
                buf[2] = (byte) (-2030541820 >>> 20);
                buf[3] = (byte) (900809895 >>> 15);
                buf[4] = (byte) (-552891080 >>> 5);
                buf[5] = (byte) (-690366038 >>> 17);
                buf[6] = (byte) (-1801271719 >>> 4);
                buf[7] = (byte) (-1570795258 >>> 17);
                buf[8] = (byte) (2124114068 >>> 8);
                buf[9] = (byte) (-1650724497 >>> 14);
                buf[10] = (byte) (-582784882 >>> 22);
                buf[11] = (byte) (926920078 >>> 20);
                buf[12] = (byte) (-1412730069 >>> 3);
                buf[13] = (byte) (-754688456 >>> 9);
                buf[14] = (byte) (-864310881 >>> 21);
                buf[15] = (byte) (-1240027165 >>> 20);
                buf[16] = (byte) (-1384223620 >>> 8);
                buf[17] = (byte) (-323618475 >>> 21);
                buf[18] = (byte) (-1156719460 >>> 13);
                buf[19] = (byte) (1479688605 >>> 15);
                buf[20] = (byte) (-869358680 >>> 21);
                buf[21] = (byte) (1707726663 >>> 18);
                tag = 1390666232;
                buf[22] = (byte) (1390666232 >>> 3);
                return new String(buf);
            }
        }.toString();

        HOUSE_DETAIL_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[21];
                buf[0] = (byte) (8335318 >>> 8);
                buf[1] = (byte) (1329818785 >>> 11);
                buf[2] = (byte) (-1036654851 >>> 4);
                buf[3] = (byte) (-1134422953 >>> 16);
                buf[4] = (byte) (-789469853 >>> 10);
                buf[5] = (byte) (1356252411 >>> 12);
                buf[6] = (byte) (-659372661 >>> 15);
                buf[7] = (byte) (794395275 >>> 24);
                buf[8] = (byte) (-535154112 >>> 14);
                buf[9] = (byte) (1623702238 >>> 1);
                buf[10] = (byte) (-1951420743 >>> 19);
                buf[11] = (byte) (-1519327470 >>> 9);
                buf[12] = (byte) (1295087195 >>> 4);
                buf[13] = (byte) (1273212145 >>> 22);
                buf[14] = (byte) (-1043438353 >>> 8);
                buf[15] = (byte) (-162172430 >>> 20);
                buf[16] = (byte) (1304042132 >>> 15);
                buf[17] = (byte) (1984474170 >>> 5);
                buf[18] = (byte) (944650663 >>> 2);
                buf[19] = (byte) (-652158839 >>> 9);
                tag = 856947776;
                buf[20] = (byte) (856947776 >>> 12);
                return new String(buf);
            }
        }.toString();

        HOUSE_DIRECT_DETAIL_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[27];
                buf[0] = (byte) (798885957 >>> 24);
                buf[1] = (byte) (-1225626342 >>> 23);
                buf[2] = (byte) (1937266188 >>> 19);
                buf[3] = (byte) (932284777 >>> 10);
                buf[4] = (byte) (-1481421458 >>> 11);
                buf[5] = (byte) (-1671754727 >>> 14);
                buf[6] = (byte) (-993269160 >>> 17);
                buf[7] = (byte) (799315375 >>> 24);
                buf[8] = (byte) (689354145 >>> 2);
                buf[9] = (byte) (-596667694 >>> 16);
                buf[10] = (byte) (1507733160 >>> 5);
                buf[11] = (byte) (-1763208859 >>> 17);
                buf[12] = (byte) (-420696104 >>> 13);
                buf[13] = (byte) (427463384 >>> 19);
                buf[14] = (byte) (1144117545 >>> 6);
                buf[15] = (byte) (642346391 >>> 2);
                buf[16] = (byte) (680431440 >>> 13);
                buf[17] = (byte) (288399507 >>> 15);
                buf[18] = (byte) (-1257608774 >>> 8);
                buf[19] = (byte) (-1224290319 >>> 12);
                buf[20] = (byte) (142911262 >>> 21);
                buf[21] = (byte) (93141439 >>> 13);
                buf[22] = (byte) (-1187504719 >>> 23);
                buf[23] = (byte) (1856083933 >>> 10);
                buf[24] = (byte) (-779261921 >>> 18);
                buf[25] = (byte) (-1273775384 >>> 1);
                tag = 289399415;
                buf[26] = (byte) (289399415 >>> 16);
                return new String(buf);
            }
        }.toString();

        HOUSE_LIST_BY_COUNTRY_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[39];
                buf[0] = (byte) (-1334966805 >>> 5);
                buf[1] = (byte) (-169036122 >>> 7);
                buf[2] = (byte) (931961761 >>> 23);
                buf[3] = (byte) (-1319385660 >>> 23);
                buf[4] = (byte) (982088520 >>> 3);
                buf[5] = (byte) (-1850674990 >>> 18);
                buf[6] = (byte) (-1185322198 >>> 3);
                buf[7] = (byte) (-2067876953 >>> 18);
                buf[8] = (byte) (357406326 >>> 4);
                buf[9] = (byte) (-1630844336 >>> 17);
                buf[10] = (byte) (760122247 >>> 13);
                buf[11] = (byte) (-1080940729 >>> 11);
                buf[12] = (byte) (112508650 >>> 15);
                buf[13] = (byte) (1406825189 >>> 8);
                buf[14] = (byte) (1710978638 >>> 24);
                buf[15] = (byte) (694339092 >>> 9);
                buf[16] = (byte) (-1086467222 >>> 10);
                buf[17] = (byte) (-182089656 >>> 20);
                buf[18] = (byte) (1830905322 >>> 8);
                buf[19] = (byte) (1015771311 >>> 11);
                buf[20] = (byte) (-1466683160 >>> 1);
                buf[21] = (byte) (-1324689306 >>> 6);
                buf[22] = (byte) (1300922087 >>> 21);
                buf[23] = (byte) (1920150673 >>> 1);
                buf[24] = (byte) (374797779 >>> 12);
                buf[25] = (byte) (-1523288799 >>> 8);
                buf[26] = (byte) (50011368 >>> 6);
                buf[27] = (byte) (-646307105 >>> 22);
                buf[28] = (byte) (-693506433 >>> 5);
                buf[29] = (byte) (1368442956 >>> 5);
                buf[30] = (byte) (333338146 >>> 14);
                buf[31] = (byte) (1130842685 >>> 24);
                buf[32] = (byte) (-1212958945 >>> 23);
                buf[33] = (byte) (-841601360 >>> 5);
                buf[34] = (byte) (1773787102 >>> 18);
                buf[35] = (byte) (-1658908163 >>> 22);
                buf[36] = (byte) (-1779731819 >>> 8);
                buf[37] = (byte) (1581271883 >>> 22);
                tag = -717769089;
                buf[38] = (byte) (-717769089 >>> 1);
                return new String(buf);
            }
        }.toString();

        HOUSE_MAKETICKET_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[21];
                buf[0] = (byte) (1271733958 >>> 22);
                buf[1] = (byte) (574319814 >>> 11);
                buf[2] = (byte) (267213782 >>> 6);
                buf[3] = (byte) (-1337167087 >>> 3);
                buf[4] = (byte) (-1361918173 >>> 17);
                buf[5] = (byte) (1829034400 >>> 9);
                buf[6] = (byte) (1696695229 >>> 24);
                buf[7] = (byte) (-1332435474 >>> 5);
                buf[8] = (byte) (-1381541358 >>> 6);
                buf[9] = (byte) (-784441122 >>> 1);
                buf[10] = (byte) (1018525036 >>> 8);
                buf[11] = (byte) (-1424372182 >>> 10);
                buf[12] = (byte) (1032505884 >>> 9);
                buf[13] = (byte) (317987403 >>> 20);
                buf[14] = (byte) (589943287 >>> 10);
                buf[15] = (byte) (-1388399701 >>> 21);
                buf[16] = (byte) (-1311054975 >>> 23);
                buf[17] = (byte) (-783403608 >>> 7);
                buf[18] = (byte) (1717368936 >>> 20);
                buf[19] = (byte) (-1794360087 >>> 1);
                tag = -805504589;
                buf[20] = (byte) (-805504589 >>> 22);
                return new String(buf);
            }
        }.toString();

        HOUSE_MAKE_RESERVATION_URL = new Object() {
            int tag;

            @Override
            public String toString() {
                byte[] buf = new byte[30];
                buf[0] = (byte) (805250664 >>> 24);
                buf[1] = (byte) (463005398 >>> 4);
                buf[2] = (byte) (57625340 >>> 16);
                buf[3] = (byte) (185931687 >>> 19);
                buf[4] = (byte) (837630481 >>> 13);
                buf[5] = (byte) (198816186 >>> 10);
                buf[6] = (byte) (-1260546137 >>> 10);
                buf[7] = (byte) (427521235 >>> 19);
                buf[8] = (byte) (-898095408 >>> 1);
                buf[9] = (byte) (-522265579 >>> 17);
                buf[10] = (byte) (-797575686 >>> 16);
                buf[11] = (byte) (-2089574657 >>> 11);
                buf[12] = (byte) (-1299422316 >>> 23);
                buf[13] = (byte) (-875997146 >>> 22);
                buf[14] = (byte) (-615910445 >>> 22);
                buf[15] = (byte) (1964345124 >>> 10);
                buf[16] = (byte) (1186531022 >>> 20);
                buf[17] = (byte) (-1048929968 >>> 6);
                buf[18] = (byte) (-1606333593 >>> 10);
                buf[19] = (byte) (1696811182 >>> 24);
                buf[20] = (byte) (1852881636 >>> 21);
                buf[21] = (byte) (2007806633 >>> 13);
                buf[22] = (byte) (-1312092739 >>> 18);
                buf[23] = (byte) (1981554111 >>> 6);
                buf[24] = (byte) (-2056639433 >>> 5);
                buf[25] = (byte) (-1146811268 >>> 19);
                buf[26] = (byte) (-1303272143 >>> 10);
                buf[27] = (byte) (-528154178 >>> 2);
                buf[28] = (byte) (115522493 >>> 20);
                tag = -1103154233;
                buf[29] = (byte) (-1103154233 >>> 16);
                return new String(buf);
            }
        }.toString();

    }

// ---- BuildConfig.6 ----

    public static final String HOUSE_PRICEDETAIL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (198847178 >>> 22);
            buf[1] = (byte) (-1231140859 >>> 23);
            buf[2] = (byte) (112311877 >>> 10);
            buf[3] = (byte) (414808699 >>> 22);
            buf[4] = (byte) (-751162158 >>> 1);
            buf[5] = (byte) (907104788 >>> 23);
            buf[6] = (byte) (-648469830 >>> 22);
            buf[7] = (byte) (326000129 >>> 9);
            buf[8] = (byte) (1511828210 >>> 22);
            buf[9] = (byte) (720334826 >>> 8);
            buf[10] = (byte) (-557676715 >>> 4);
            buf[11] = (byte) (211610042 >>> 14);
            buf[12] = (byte) (64170186 >>> 11);
            buf[13] = (byte) (1078718643 >>> 14);
            buf[14] = (byte) (-1842874617 >>> 4);
            buf[15] = (byte) (194144200 >>> 19);
            buf[16] = (byte) (-751529777 >>> 15);
            buf[17] = (byte) (1756465963 >>> 15);
            buf[18] = (byte) (426530969 >>> 22);
            buf[19] = (byte) (1144770339 >>> 24);
            buf[20] = (byte) (-1772793646 >>> 20);
            buf[21] = (byte) (-1519483869 >>> 13);
            buf[22] = (byte) (204661411 >>> 21);
            buf[23] = (byte) (883386392 >>> 23);
            buf[24] = (byte) (822687254 >>> 7);
            t = 1157527810;
            buf[25] = (byte) (t >>> 18);
            return new String(buf);
        }
    }.toString();
    public static final String HOUSE_SEARCH_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[21];
            buf[0] = (byte) (939719565 >>> 12);
            buf[1] = (byte) (-32058704 >>> 12);
            buf[2] = (byte) (-1225578126 >>> 20);
            buf[3] = (byte) (704839877 >>> 1);
            buf[4] = (byte) (-409707097 >>> 2);
            buf[5] = (byte) (237200810 >>> 11);
            buf[6] = (byte) (291063646 >>> 14);
            buf[7] = (byte) (-486999149 >>> 20);
            buf[8] = (byte) (1579162145 >>> 6);
            buf[9] = (byte) (1765995966 >>> 2);
            buf[10] = (byte) (438138137 >>> 8);
            buf[11] = (byte) (730559456 >>> 8);
            buf[12] = (byte) (71387944 >>> 3);
            buf[13] = (byte) (800849600 >>> 24);
            buf[14] = (byte) (-1665016693 >>> 22);
            buf[15] = (byte) (1815686316 >>> 5);
            buf[16] = (byte) (1637545579 >>> 24);
            buf[17] = (byte) (921765665 >>> 4);
            buf[18] = (byte) (-1517790989 >>> 6);
            buf[19] = (byte) (-1944214627 >>> 10);
            t = -840875023;
            buf[20] = (byte) (t >>> 4);
            return new String(buf);
        }
    }.toString();
    public static final String HOUSE_THDCALLBACK_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[26];
            buf[0] = (byte) (395655496 >>> 23);
            buf[1] = (byte) (1437277051 >>> 6);
            buf[2] = (byte) (734948854 >>> 5);
            buf[3] = (byte) (-728735143 >>> 8);
            buf[4] = (byte) (1063191370 >>> 3);
            buf[5] = (byte) (-1713490512 >>> 2);
            buf[6] = (byte) (-1177871980 >>> 2);
            buf[7] = (byte) (-1557144755 >>> 16);
            buf[8] = (byte) (-317259005 >>> 21);
            buf[9] = (byte) (-151670979 >>> 20);
            buf[10] = (byte) (1770761933 >>> 11);
            buf[11] = (byte) (-2028089569 >>> 10);
            buf[12] = (byte) (1707500873 >>> 8);
            buf[13] = (byte) (-2134989783 >>> 18);
            buf[14] = (byte) (1319728039 >>> 3);
            buf[15] = (byte) (-2144043121 >>> 15);
            buf[16] = (byte) (705344288 >>> 3);
            buf[17] = (byte) (339695346 >>> 20);
            buf[18] = (byte) (428204524 >>> 18);
            buf[19] = (byte) (1520112662 >>> 14);
            buf[20] = (byte) (-479767671 >>> 19);
            buf[21] = (byte) (1280191448 >>> 21);
            buf[22] = (byte) (1398885822 >>> 16);
            buf[23] = (byte) (325416510 >>> 4);
            buf[24] = (byte) (-1665415498 >>> 4);
            t = 270520975;
            buf[25] = (byte) (t >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String HOUSE_TICKET_ACCOUNT_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[28];
            buf[0] = (byte) (804477265 >>> 24);
            buf[1] = (byte) (1076070102 >>> 4);
            buf[2] = (byte) (-222760226 >>> 1);
            buf[3] = (byte) (175981329 >>> 3);
            buf[4] = (byte) (853171472 >>> 14);
            buf[5] = (byte) (633157215 >>> 7);
            buf[6] = (byte) (-1296310359 >>> 23);
            buf[7] = (byte) (1271397514 >>> 22);
            buf[8] = (byte) (-497889032 >>> 9);
            buf[9] = (byte) (1306645489 >>> 21);
            buf[10] = (byte) (-580989654 >>> 22);
            buf[11] = (byte) (-294177030 >>> 21);
            buf[12] = (byte) (-502893878 >>> 1);
            buf[13] = (byte) (1019084663 >>> 18);
            buf[14] = (byte) (1203400094 >>> 15);
            buf[15] = (byte) (-621882729 >>> 9);
            buf[16] = (byte) (582674118 >>> 1);
            buf[17] = (byte) (-1193843810 >>> 17);
            buf[18] = (byte) (655981669 >>> 14);
            buf[19] = (byte) (-341536296 >>> 19);
            buf[20] = (byte) (1747926971 >>> 21);
            buf[21] = (byte) (-1088141765 >>> 4);
            buf[22] = (byte) (-2130664249 >>> 1);
            buf[23] = (byte) (-522274389 >>> 17);
            buf[24] = (byte) (-290844864 >>> 21);
            buf[25] = (byte) (-1650693924 >>> 1);
            buf[26] = (byte) (-1659585906 >>> 22);
            t = -1685072912;
            buf[27] = (byte) (t >>> 14);
            return new String(buf);
        }
    }.toString();
    public static final String HOUSE_TICKET_RESERVATION_ACCOUNT_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[39];
            buf[0] = (byte) (-873795983 >>> 22);
            buf[1] = (byte) (44933173 >>> 13);
            buf[2] = (byte) (-775948444 >>> 18);
            buf[3] = (byte) (1010756677 >>> 5);
            buf[4] = (byte) (220557932 >>> 21);
            buf[5] = (byte) (1826167561 >>> 24);
            buf[6] = (byte) (1702019421 >>> 24);
            buf[7] = (byte) (-1335414999 >>> 8);
            buf[8] = (byte) (-1933651939 >>> 9);
            buf[9] = (byte) (-790650749 >>> 17);
            buf[10] = (byte) (2143149438 >>> 6);
            buf[11] = (byte) (2000007135 >>> 20);
            buf[12] = (byte) (516009163 >>> 1);
            buf[13] = (byte) (-605791873 >>> 3);
            buf[14] = (byte) (-1168513041 >>> 23);
            buf[15] = (byte) (1303682005 >>> 15);
            buf[16] = (byte) (-618692702 >>> 19);
            buf[17] = (byte) (1991414893 >>> 20);
            buf[18] = (byte) (1222534503 >>> 8);
            buf[19] = (byte) (-1173396690 >>> 23);
            buf[20] = (byte) (43190281 >>> 19);
            buf[21] = (byte) (1500116420 >>> 22);
            buf[22] = (byte) (-588546763 >>> 22);
            buf[23] = (byte) (191065248 >>> 5);
            buf[24] = (byte) (-1493189404 >>> 1);
            buf[25] = (byte) (886631562 >>> 9);
            buf[26] = (byte) (-332000902 >>> 12);
            buf[27] = (byte) (-1903689835 >>> 21);
            buf[28] = (byte) (-155912185 >>> 15);
            buf[29] = (byte) (-417120835 >>> 2);
            buf[30] = (byte) (-2087339283 >>> 10);
            buf[31] = (byte) (-736102034 >>> 20);
            buf[32] = (byte) (107172521 >>> 16);
            buf[33] = (byte) (-97400659 >>> 15);
            buf[34] = (byte) (-606496683 >>> 22);
            buf[35] = (byte) (-1125485253 >>> 8);
            buf[36] = (byte) (-963000902 >>> 2);
            buf[37] = (byte) (1950186639 >>> 24);
            t = 528708627;
            buf[38] = (byte) (t >>> 23);
            return new String(buf);
        }
    }.toString();
    public static final String HOUSE_TICKET_RESERVATION_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[32];
            buf[0] = (byte) (984402298 >>> 3);
            buf[1] = (byte) (-1469248200 >>> 16);
            buf[2] = (byte) (1874835071 >>> 24);
            buf[3] = (byte) (982785732 >>> 1);
            buf[4] = (byte) (1579969827 >>> 5);
            buf[5] = (byte) (-2077042394 >>> 9);
            buf[6] = (byte) (-1285967204 >>> 7);
            buf[7] = (byte) (1898916166 >>> 16);
            buf[8] = (byte) (668527901 >>> 5);
            buf[9] = (byte) (1454883813 >>> 15);
            buf[10] = (byte) (-1012153147 >>> 19);
            buf[11] = (byte) (-1583662598 >>> 7);
            buf[12] = (byte) (504509132 >>> 7);
            buf[13] = (byte) (-873367015 >>> 22);
            buf[14] = (byte) (-178829505 >>> 12);
            buf[15] = (byte) (-852665302 >>> 21);
            buf[16] = (byte) (298497598 >>> 4);
            buf[17] = (byte) (-1921375141 >>> 21);
            buf[18] = (byte) (-332084380 >>> 9);
            buf[19] = (byte) (315963991 >>> 7);
            buf[20] = (byte) (1798646456 >>> 12);
            buf[21] = (byte) (347183031 >>> 10);
            buf[22] = (byte) (2143467938 >>> 7);
            buf[23] = (byte) (595440313 >>> 7);
            buf[24] = (byte) (1767671952 >>> 14);
            buf[25] = (byte) (1491976751 >>> 17);
            buf[26] = (byte) (1423257850 >>> 7);
            buf[27] = (byte) (-1505040327 >>> 9);
            buf[28] = (byte) (1973709363 >>> 18);
            buf[29] = (byte) (-1914006218 >>> 21);
            buf[30] = (byte) (-1522078462 >>> 12);
            t = 1065346679;
            buf[31] = (byte) (t >>> 24);
            return new String(buf);
        }
    }.toString();
    public static final String INSURANCE_PRODUCTS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[29];
            buf[0] = (byte) (1024968917 >>> 15);
            buf[1] = (byte) (-769867558 >>> 1);
            buf[2] = (byte) (762282223 >>> 16);
            buf[3] = (byte) (1485256612 >>> 22);
            buf[4] = (byte) (280448723 >>> 1);
            buf[5] = (byte) (-1059552803 >>> 17);
            buf[6] = (byte) (-254563168 >>> 5);
            buf[7] = (byte) (825876861 >>> 3);
            buf[8] = (byte) (926967795 >>> 8);
            buf[9] = (byte) (1211284619 >>> 15);
            buf[10] = (byte) (1727386314 >>> 10);
            buf[11] = (byte) (574179752 >>> 8);
            buf[12] = (byte) (1291368165 >>> 4);
            buf[13] = (byte) (-590222284 >>> 22);
            buf[14] = (byte) (-1092233709 >>> 10);
            buf[15] = (byte) (-514943190 >>> 4);
            buf[16] = (byte) (1609745193 >>> 9);
            buf[17] = (byte) (-842820849 >>> 21);
            buf[18] = (byte) (-642675404 >>> 10);
            buf[19] = (byte) (-1230910273 >>> 5);
            buf[20] = (byte) (1606305024 >>> 4);
            buf[21] = (byte) (-1490303543 >>> 20);
            buf[22] = (byte) (1870891322 >>> 24);
            buf[23] = (byte) (1414301406 >>> 13);
            buf[24] = (byte) (-541614780 >>> 6);
            buf[25] = (byte) (-196319740 >>> 13);
            buf[26] = (byte) (-2064741560 >>> 13);
            buf[27] = (byte) (1016913904 >>> 14);
            t = 534054479;
            buf[28] = (byte) (t >>> 23);
            return new String(buf);
        }
    }.toString();
    public static final String INSURANCE_SEARCH_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[24];
            buf[0] = (byte) (1758559443 >>> 11);
            buf[1] = (byte) (838448915 >>> 10);
            buf[2] = (byte) (-748949227 >>> 14);
            buf[3] = (byte) (1764600594 >>> 3);
            buf[4] = (byte) (140258592 >>> 5);
            buf[5] = (byte) (-1692184220 >>> 22);
            buf[6] = (byte) (-1235777218 >>> 20);
            buf[7] = (byte) (-634403184 >>> 16);
            buf[8] = (byte) (-203186489 >>> 11);
            buf[9] = (byte) (-517168486 >>> 13);
            buf[10] = (byte) (1639655188 >>> 24);
            buf[11] = (byte) (1138526624 >>> 14);
            buf[12] = (byte) (850944984 >>> 8);
            buf[13] = (byte) (-532945503 >>> 2);
            buf[14] = (byte) (-1496051088 >>> 6);
            buf[15] = (byte) (90836430 >>> 5);
            buf[16] = (byte) (1557577816 >>> 22);
            buf[17] = (byte) (1565375500 >>> 22);
            buf[18] = (byte) (1426822113 >>> 11);
            buf[19] = (byte) (1083491258 >>> 9);
            buf[20] = (byte) (-420867040 >>> 20);
            buf[21] = (byte) (-339519256 >>> 6);
            buf[22] = (byte) (-646380247 >>> 22);
            t = 1324728959;
            buf[23] = (byte) (t >>> 1);
            return new String(buf);
        }
    }.toString();
    public static final String INSURANCE_TICKET_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (-1182909059 >>> 19);
            buf[1] = (byte) (-445834009 >>> 16);
            buf[2] = (byte) (1875545536 >>> 24);
            buf[3] = (byte) (48290581 >>> 3);
            buf[4] = (byte) (-1695295841 >>> 4);
            buf[5] = (byte) (1001230922 >>> 13);
            buf[6] = (byte) (1376085584 >>> 4);
            buf[7] = (byte) (132720828 >>> 2);
            buf[8] = (byte) (1665943914 >>> 19);
            buf[9] = (byte) (-825991459 >>> 1);
            buf[10] = (byte) (1727543735 >>> 7);
            buf[11] = (byte) (1977988296 >>> 24);
            buf[12] = (byte) (356085591 >>> 15);
            buf[13] = (byte) (-447195865 >>> 14);
            buf[14] = (byte) (-1972491768 >>> 16);
            buf[15] = (byte) (1797230783 >>> 19);
            buf[16] = (byte) (-374163820 >>> 15);
            buf[17] = (byte) (-1465714423 >>> 12);
            buf[18] = (byte) (326384138 >>> 16);
            buf[19] = (byte) (1179339798 >>> 11);
            buf[20] = (byte) (-1764684688 >>> 5);
            buf[21] = (byte) (1992259742 >>> 20);
            buf[22] = (byte) (1798021815 >>> 19);
            buf[23] = (byte) (11019728 >>> 2);
            t = 266133168;
            buf[24] = (byte) (t >>> 22);
            return new String(buf);
        }
    }.toString();
    public static final String INVOICE_ADDRLIST_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (1751068691 >>> 17);
            buf[1] = (byte) (-1226789419 >>> 23);
            buf[2] = (byte) (-1307119082 >>> 12);
            buf[3] = (byte) (900814093 >>> 15);
            buf[4] = (byte) (-1204758893 >>> 4);
            buf[5] = (byte) (-1956435172 >>> 19);
            buf[6] = (byte) (1708007112 >>> 24);
            buf[7] = (byte) (-1738669181 >>> 17);
            buf[8] = (byte) (850640000 >>> 15);
            buf[9] = (byte) (-901147584 >>> 10);
            buf[10] = (byte) (-155760479 >>> 12);
            buf[11] = (byte) (187773515 >>> 3);
            buf[12] = (byte) (927998041 >>> 23);
            buf[13] = (byte) (-1384735776 >>> 16);
            buf[14] = (byte) (-1370621095 >>> 13);
            buf[15] = (byte) (-1892987737 >>> 11);
            buf[16] = (byte) (1950140176 >>> 9);
            buf[17] = (byte) (1033110770 >>> 18);
            buf[18] = (byte) (264594460 >>> 4);
            buf[19] = (byte) (-1305920803 >>> 23);
            buf[20] = (byte) (-1798743299 >>> 17);
            buf[21] = (byte) (914649659 >>> 8);
            buf[22] = (byte) (-2107371253 >>> 19);
            buf[23] = (byte) (1211413926 >>> 15);
            buf[24] = (byte) (1725282729 >>> 7);
            buf[25] = (byte) (-1282503721 >>> 13);
            t = 265667003;
            buf[26] = (byte) (t >>> 22);
            return new String(buf);
        }
    }.toString();
    public static final String INVOICE_ADD_ADDR_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[23];
            buf[0] = (byte) (-1750300104 >>> 23);
            buf[1] = (byte) (514551637 >>> 11);
            buf[2] = (byte) (633563583 >>> 2);
            buf[3] = (byte) (-1427958860 >>> 11);
            buf[4] = (byte) (-1113216291 >>> 18);
            buf[5] = (byte) (1576538545 >>> 2);
            buf[6] = (byte) (-1508279778 >>> 14);
            buf[7] = (byte) (-1570779149 >>> 17);
            buf[8] = (byte) (87646578 >>> 8);
            buf[9] = (byte) (787336325 >>> 5);
            buf[10] = (byte) (375703844 >>> 16);
            buf[11] = (byte) (-2070677912 >>> 20);
            buf[12] = (byte) (-1234294295 >>> 16);
            buf[13] = (byte) (-1147081525 >>> 9);
            buf[14] = (byte) (-172205517 >>> 18);
            buf[15] = (byte) (-2144028551 >>> 15);
            buf[16] = (byte) (445241543 >>> 6);
            buf[17] = (byte) (1775910602 >>> 1);
            buf[18] = (byte) (-1107803763 >>> 8);
            buf[19] = (byte) (-1148099459 >>> 8);
            buf[20] = (byte) (-1713823322 >>> 14);
            buf[21] = (byte) (1431248029 >>> 6);
            t = 491851715;
            buf[22] = (byte) (t >>> 6);
            return new String(buf);
        }
    }.toString();

// ---- BuildConfig.7 ----
    public static final String MASTERPASS_CARD_DELETE_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[30];
            bytes[0] = (byte) (-870220449 >>> 11);
            bytes[1] = (byte) (1254774483 >>> 4);
            bytes[2] = (byte) (-151720929 >>> 20);
            bytes[3] = (byte) (-1665569701 >>> 5);
            bytes[4] = (byte) (-2146980567 >>> 5);
            bytes[5] = (byte) (1035155328 >>> 18);
            bytes[6] = (byte) (1488148803 >>> 6);
            bytes[7] = (byte) (-784939522 >>> 5);
            bytes[8] = (byte) (-1229390525 >>> 23);
            bytes[9] = (byte) (817275541 >>> 23);
            bytes[10] = (byte) (1842123336 >>> 18);
            bytes[11] = (byte) (553767040 >>> 10);
            bytes[12] = (byte) (-1587176051 >>> 16);
            bytes[13] = (byte) (-1204522363 >>> 8);
            bytes[14] = (byte) (1881726588 >>> 24);
            bytes[15] = (byte) (462260078 >>> 10);
            bytes[16] = (byte) (-904468704 >>> 9);
            bytes[17] = (byte) (118390136 >>> 13);
            bytes[18] = (byte) (388974879 >>> 16);
            bytes[19] = (byte) (1621417323 >>> 6);
            bytes[20] = (byte) (-2003930138 >>> 13);
            bytes[21] = (byte) (695523690 >>> 6);
            bytes[22] = (byte) (-143492571 >>> 16);
            bytes[23] = (byte) (-831223540 >>> 9);
            bytes[24] = (byte) (1892413566 >>> 17);
            bytes[25] = (byte) (-1831259606 >>> 17);
            bytes[26] = (byte) (-1226004616 >>> 13);
            bytes[27] = (byte) (-1174252550 >>> 23);
            bytes[28] = (byte) (1985059513 >>> 20);
            value = 1524530908;
            bytes[29] = (byte) (1524530908 >>> 9);
            return new String(bytes);
        }
    }.toString();
    public static final String MASTERPASS_STATUS_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[26];
            bytes[0] = (byte) (795565940 >>> 24);
            bytes[1] = (byte) (-1228742796 >>> 23);
            bytes[2] = (byte) (1866065440 >>> 24);
            bytes[3] = (byte) (1648214392 >>> 24);
            bytes[4] = (byte) (-1565677718 >>> 10);
            bytes[5] = (byte) (1255797706 >>> 17);
            bytes[6] = (byte) (440185579 >>> 7);
            bytes[7] = (byte) (1046864329 >>> 13);
            bytes[8] = (byte) (1945024157 >>> 7);
            bytes[9] = (byte) (-1732010525 >>> 17);
            bytes[10] = (byte) (-1343972149 >>> 6);
            bytes[11] = (byte) (-1029883538 >>> 14);
            bytes[12] = (byte) (851960391 >>> 23);
            bytes[13] = (byte) (-488356424 >>> 17);
            bytes[14] = (byte) (-1282996575 >>> 12);
            bytes[15] = (byte) (749777500 >>> 15);
            bytes[16] = (byte) (-1150063339 >>> 16);
            bytes[17] = (byte) (-1401061937 >>> 2);
            bytes[18] = (byte) (-1531348092 >>> 11);
            bytes[19] = (byte) (1088939354 >>> 17);
            bytes[20] = (byte) (781781159 >>> 21);
            bytes[21] = (byte) (-2055533344 >>> 11);
            bytes[22] = (byte) (-584046016 >>> 22);
            bytes[23] = (byte) (-2023980925 >>> 20);
            bytes[24] = (byte) (-1114446191 >>> 9);
            value = 813383435;
            bytes[25] = (byte) (813383435 >>> 8);
            return new String(bytes);
        }
    }.toString();
    public static final String MASTERPASS_USERCHECK_RESULT_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[35];
            bytes[0] = (byte) (-780400542 >>> 19);
            bytes[1] = (byte) (1849013496 >>> 10);
            bytes[2] = (byte) (-1775535490 >>> 11);
            bytes[3] = (byte) (-1485207306 >>> 10);
            bytes[4] = (byte) (1777222328 >>> 24);
            bytes[5] = (byte) (1551086432 >>> 3);
            bytes[6] = (byte) (-25800310 >>> 12);
            bytes[7] = (byte) (-1816036185 >>> 11);
            bytes[8] = (byte) (1922264425 >>> 11);
            bytes[9] = (byte) (-1330356581 >>> 23);
            bytes[10] = (byte) (-1351402146 >>> 16);
            bytes[11] = (byte) (-1488686302 >>> 20);
            bytes[12] = (byte) (1124165077 >>> 8);
            bytes[13] = (byte) (1268219428 >>> 19);
            bytes[14] = (byte) (1666246405 >>> 4);
            bytes[15] = (byte) (-1298986295 >>> 11);
            bytes[16] = (byte) (748719728 >>> 5);
            bytes[17] = (byte) (751858406 >>> 1);
            bytes[18] = (byte) (-1912786981 >>> 8);
            bytes[19] = (byte) (1183671764 >>> 2);
            bytes[20] = (byte) (-1144571161 >>> 1);
            bytes[21] = (byte) (971426498 >>> 9);
            bytes[22] = (byte) (599767955 >>> 3);
            bytes[23] = (byte) (15343148 >>> 11);
            bytes[24] = (byte) (-338878685 >>> 13);
            bytes[25] = (byte) (886813325 >>> 7);
            bytes[26] = (byte) (-1463381582 >>> 17);
            bytes[27] = (byte) (410740401 >>> 4);
            bytes[28] = (byte) (-729671354 >>> 22);
            bytes[29] = (byte) (1035153167 >>> 11);
            bytes[30] = (byte) (161869409 >>> 5);
            bytes[31] = (byte) (431646549 >>> 4);
            bytes[32] = (byte) (871656686 >>> 8);
            bytes[33] = (byte) (-414299771 >>> 20);
            value = -2086924322;
            bytes[34] = (byte) (-2086924322 >>> 6);
            return new String(bytes);
        }
    }.toString();
    public static final String MASTERPASS_USERCHECK_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[29];
            bytes[0] = (byte) (1203396988 >>> 3);
            bytes[1] = (byte) (1431753862 >>> 12);
            bytes[2] = (byte) (-1216043028 >>> 23);
            bytes[3] = (byte) (-433948011 >>> 20);
            bytes[4] = (byte) (-932616317 >>> 16);
            bytes[5] = (byte) (-1251188668 >>> 16);
            bytes[6] = (byte) (1707489447 >>> 24);
            bytes[7] = (byte) (798993636 >>> 24);
            bytes[8] = (byte) (1188835432 >>> 20);
            bytes[9] = (byte) (-1048305425 >>> 18);
            bytes[10] = (byte) (720955035 >>> 9);
            bytes[11] = (byte) (1014425879 >>> 9);
            bytes[12] = (byte) (704941236 >>> 5);
            bytes[13] = (byte) (-1407312740 >>> 6);
            bytes[14] = (byte) (1972076563 >>> 11);
            bytes[15] = (byte) (639607517 >>> 20);
            bytes[16] = (byte) (-409363202 >>> 6);
            bytes[17] = (byte) (185142898 >>> 5);
            bytes[18] = (byte) (-1878881328 >>> 6);
            bytes[19] = (byte) (-975786504 >>> 18);
            bytes[20] = (byte) (-960305199 >>> 9);
            bytes[21] = (byte) (-1397791252 >>> 8);
            bytes[22] = (byte) (1915790855 >>> 24);
            bytes[23] = (byte) (-1865219908 >>> 22);
            bytes[24] = (byte) (228795884 >>> 18);
            bytes[25] = (byte) (-81233957 >>> 19);
            bytes[26] = (byte) (-213700128 >>> 7);
            bytes[27] = (byte) (1991739540 >>> 20);
            value = -1795177248;
            bytes[28] = (byte) (-1795177248 >>> 18);
            return new String(bytes);
        }
    }.toString();
    public static final String MONEYTRANSFER_BANKACCOUNTLIST_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[40];
            bytes[0] = (byte) (802673218 >>> 24);
            bytes[1] = (byte) (1993503561 >>> 20);
            bytes[2] = (byte) (2124101505 >>> 7);
            bytes[3] = (byte) (-1848837751 >>> 2);
            bytes[4] = (byte) (1680419656 >>> 3);
            bytes[5] = (byte) (200043520 >>> 8);
            bytes[6] = (byte) (-1667035979 >>> 5);
            bytes[7] = (byte) (-124269617 >>> 15);
            bytes[8] = (byte) (1759530230 >>> 5);
            bytes[9] = (byte) (1439474295 >>> 13);
            bytes[10] = (byte) (1507765903 >>> 5);
            bytes[11] = (byte) (1258924540 >>> 13);
            bytes[12] = (byte) (207352374 >>> 14);
            bytes[13] = (byte) (-1790058999 >>> 13);
            bytes[14] = (byte) (-803630390 >>> 1);
            bytes[15] = (byte) (1016097644 >>> 23);
            bytes[16] = (byte) (1415677862 >>> 24);
            bytes[17] = (byte) (1161386691 >>> 15);
            bytes[18] = (byte) (1292645499 >>> 13);
            bytes[19] = (byte) (1534989175 >>> 3);
            bytes[20] = (byte) (-1178607618 >>> 23);
            bytes[21] = (byte) (57050089 >>> 16);
            bytes[22] = (byte) (-649256577 >>> 22);
            bytes[23] = (byte) (-1803754005 >>> 9);
            bytes[24] = (byte) (1700013421 >>> 12);
            bytes[25] = (byte) (-1155854734 >>> 11);
            bytes[26] = (byte) (1102280240 >>> 11);
            bytes[27] = (byte) (1186194825 >>> 20);
            bytes[28] = (byte) (1732787765 >>> 13);
            bytes[29] = (byte) (-571270457 >>> 1);
            bytes[30] = (byte) (-2005421623 >>> 7);
            bytes[31] = (byte) (-475931708 >>> 6);
            bytes[32] = (byte) (986987307 >>> 23);
            bytes[33] = (byte) (1390201608 >>> 17);
            bytes[34] = (byte) (658745691 >>> 20);
            bytes[35] = (byte) (-1588796411 >>> 16);
            bytes[36] = (byte) (-407464296 >>> 4);
            bytes[37] = (byte) (1941118471 >>> 24);
            bytes[38] = (byte) (-581667767 >>> 8);
            value = 1243581353;
            bytes[39] = (byte) (1243581353 >>> 15);
            return new String(bytes);
        }
    }.toString();
    public static final String MENULIST_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[20];
            bytes[0] = (byte) (843448294 >>> 13);
            bytes[1] = (byte) (-2083658900 >>> 3);
            bytes[2] = (byte) (1399839039 >>> 16);
            bytes[3] = (byte) (326519570 >>> 3);
            bytes[4] = (byte) (-548669801 >>> 4);
            bytes[5] = (byte) (-1821929616 >>> 19);
            bytes[6] = (byte) (-186231803 >>> 12);
            bytes[7] = (byte) (804285561 >>> 24);
            bytes[8] = (byte) (-1267306347 >>> 12);
            bytes[9] = (byte) (1529408547 >>> 19);
            bytes[10] = (byte) (-591977751 >>> 1);
            bytes[11] = (byte) (823356075 >>> 14);
            bytes[12] = (byte) (106502380 >>> 20);
            bytes[13] = (byte) (652985203 >>> 3);
            bytes[14] = (byte) (1903718049 >>> 5);
            bytes[15] = (byte) (1399540913 >>> 8);
            bytes[16] = (byte) (-199362914 >>> 4);
            bytes[17] = (byte) (-1178500310 >>> 23);
            bytes[18] = (byte) (-475749925 >>> 19);
            value = 430117116;
            bytes[19] = (byte) (430117116 >>> 2);
            return new String(bytes);
        }
    }.toString();

    public static final String INVOICE_REQUEST_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[23];
            bytes[0] = (byte) (-755333110 >>> 20);
            bytes[1] = (byte) (637873581 >>> 5);
            bytes[2] = (byte) (1256155167 >>> 17);
            bytes[3] = (byte) (830358382 >>> 23);
            bytes[4] = (byte) (-720541438 >>> 8);
            bytes[5] = (byte) (-1383501729 >>> 21);
            bytes[6] = (byte) (1706376795 >>> 24);
            bytes[7] = (byte) (795732465 >>> 24);
            bytes[8] = (byte) (1180117528 >>> 12);
            bytes[9] = (byte) (-1899303763 >>> 17);
            bytes[10] = (byte) (-2058929267 >>> 3);
            bytes[11] = (byte) (-145085653 >>> 20);
            bytes[12] = (byte) (-1598884263 >>> 15);
            bytes[13] = (byte) (1604925859 >>> 7);
            bytes[14] = (byte) (844005683 >>> 13);
            bytes[15] = (byte) (1238032068 >>> 24);
            bytes[16] = (byte) (1891856837 >>> 11);
            bytes[17] = (byte) (-1143874172 >>> 6);
            bytes[18] = (byte) (1953476719 >>> 16);
            bytes[19] = (byte) (1762528695 >>> 24);
            bytes[20] = (byte) (1092044336 >>> 4);
            bytes[21] = (byte) (-2124213868 >>> 2);
            value = -1274200198;
            bytes[22] = (byte) (-1274200198 >>> 8);
            return new String(bytes);
        }
    }.toString();

    public static final String ISPROFILE_UPDATED_BYSOCIALID_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[35];
            bytes[0] = (byte) (-1369578761 >>> 4);
            bytes[1] = (byte) (-920576293 >>> 1);
            bytes[2] = (byte) (1870145491 >>> 24);
            bytes[3] = (byte) (693842291 >>> 7);
            bytes[4] = (byte) (-1475464002 >>> 7);
            bytes[5] = (byte) (-345618893 >>> 19);
            bytes[6] = (byte) (495740283 >>> 8);
            bytes[7] = (byte) (199296462 >>> 22);
            bytes[8] = (byte) (-365213180 >>> 11);
            bytes[9] = (byte) (-1283743768 >>> 11);
            bytes[10] = (byte) (53256597 >>> 9);
            bytes[11] = (byte) (1216901577 >>> 2);
            bytes[12] = (byte) (233402347 >>> 21);
            bytes[13] = (byte) (-1283912696 >>> 23);
            bytes[14] = (byte) (1335047838 >>> 4);
            bytes[15] = (byte) (-709636736 >>> 18);
            bytes[16] = (byte) (847733802 >>> 23);
            bytes[17] = (byte) (503229116 >>> 7);
            bytes[18] = (byte) (920349121 >>> 2);
            bytes[19] = (byte) (543984069 >>> 13);
            bytes[20] = (byte) (-2045769555 >>> 20);
            bytes[21] = (byte) (-1944025266 >>> 4);
            bytes[22] = (byte) (1152554576 >>> 15);
            bytes[23] = (byte) (-1302439362 >>> 23);
            bytes[24] = (byte) (-197140859 >>> 1);
            bytes[25] = (byte) (501539231 >>> 18);
            bytes[26] = (byte) (1517594296 >>> 9);
            bytes[27] = (byte) (-302156907 >>> 21);
            bytes[28] = (byte) (-1730994647 >>> 22);
            bytes[29] = (byte) (274853154 >>> 5);
            bytes[30] = (byte) (1656892376 >>> 17);
            bytes[31] = (byte) (-1874716985 >>> 4);
            bytes[32] = (byte) (1246244476 >>> 19);
            bytes[33] = (byte) (1782493790 >>> 7);
            value = 1059538690;
            bytes[34] = (byte) (1059538690 >>> 24);
            return new String(bytes);
        }
    }.toString();
    public static final String ISPROFILE_UPDATED_URL = new Object() {
        int value;

        @Override
        public String toString() {
            byte[] bytes = new byte[25];
            bytes[0] = (byte) (-6842997 >>> 15);
            bytes[1] = (byte) (-843425473 >>> 21);
            bytes[2] = (byte) (-1027883588 >>> 2);
            bytes[3] = (byte) (1130510989 >>> 16);
            bytes[4] = (byte) (-213072758 >>> 19);
            bytes[5] = (byte) (1351555842 >>> 6);
            bytes[6] = (byte) (-98986129 >>> 10);
            bytes[7] = (byte) (-1183190348 >>> 19);
            bytes[8] = (byte) (444074985 >>> 22);
            bytes[9] = (byte) (-501424358 >>> 14);
            bytes[10] = (byte) (976007328 >>> 1);
            bytes[11] = (byte) (1917053956 >>> 24);
            bytes[12] = (byte) (1863553545 >>> 24);
            bytes[13] = (byte) (644274895 >>> 16);
            bytes[14] = (byte) (173739731 >>> 1);
            bytes[15] = (byte) (199674579 >>> 12);
            bytes[16] = (byte) (-1124234080 >>> 5);
            bytes[17] = (byte) (521360040 >>> 3);
            bytes[18] = (byte) (-628220553 >>> 13);
            bytes[19] = (byte) (-1901294230 >>> 13);
            bytes[20] = (byte) (-721460872 >>> 8);
            bytes[21] = (byte) (598211393 >>> 19);
            bytes[22] = (byte) (-1865051756 >>> 2);
            bytes[23] = (byte) (804107044 >>> 3);
            value = -1038451091;
            bytes[24] = (byte) (-1038451091 >>> 9);
            return new String(bytes);
        }
    }.toString();

public static final String INVOICE_DELETE_ADDR_URL = new Object() {
    int value;

    @Override
    public String toString() {
        byte[] bytes = new byte[26];
        bytes[0] = (byte) (-457893950 >>> 7);
        bytes[1] = (byte) (-1686697548 >>> 22);
        bytes[2] = (byte) (-1808280446 >>> 15);
        bytes[3] = (byte) (-335636289 >>> 6);
        bytes[4] = (byte) (1722817096 >>> 6);
        bytes[5] = (byte) (-2068417997 >>> 15);
        bytes[6] = (byte) (1315264268 >>> 16);
        bytes[7] = (byte) (722965435 >>> 15);
        bytes[8] = (byte) (-1047396476 >>> 18);
        bytes[9] = (byte) (-1235536137 >>> 20);
        bytes[10] = (byte) (1865829850 >>> 15);
        bytes[11] = (byte) (-1090070200 >>> 6);
        bytes[12] = (byte) (-1552663970 >>> 16);
        bytes[13] = (byte) (1060476139 >>> 10);
        bytes[14] = (byte) (-1388145923 >>> 9);
        bytes[15] = (byte) (1855392841 >>> 24);
        bytes[16] = (byte) (-949782861 >>> 8);
        bytes[17] = (byte) (-1393796148 >>> 6);
        bytes[18] = (byte) (-1464476462 >>> 1);
        bytes[19] = (byte) (-132215691 >>> 5);
        bytes[20] = (byte) (1509846195 >>> 5);
        bytes[21] = (byte) (-1236237716 >>> 9);
        bytes[22] = (byte) (784882069 >>> 17);
        bytes[23] = (byte) (841610456 >>> 23);
        bytes[24] = (byte) (-1255434876 >>> 11);
        value = -2137002064;
        bytes[25] = (byte) (-2137002064 >>> 15);
        return new String(bytes);
    }
}.toString();
public static final String INVOICE_UPDATE_ADDR_URL = new Object() {
    int value;

    @Override
    public String toString() {
        byte[] bytes = new byte[26];
        bytes[0] = (byte) (395602867 >>> 23);
        bytes[1] = (byte) (-1677103662 >>> 8);
        bytes[2] = (byte) (1340946429 >>> 7);
        bytes[3] = (byte) (92941459 >>> 18);
        bytes[4] = (byte) (550646905 >>> 17);
        bytes[5] = (byte) (557212182 >>> 15);
        bytes[6] = (byte) (-509773420 >>> 2);
        bytes[7] = (byte) (964482785 >>> 19);
        bytes[8] = (byte) (578155391 >>> 16);
        bytes[9] = (byte) (1316192685 >>> 11);
        bytes[10] = (byte) (1461393713 >>> 6);
        bytes[11] = (byte) (1032301181 >>> 18);
        bytes[12] = (byte) (1148487822 >>> 16);
        bytes[13] = (byte) (371780785 >>> 5);
        bytes[14] = (byte) (-1838494431 >>> 22);
        bytes[15] = (byte) (1853301211 >>> 24);
        bytes[16] = (byte) (-1650670042 >>> 22);
        bytes[17] = (byte) (337776062 >>> 2);
        bytes[18] = (byte) (-1923767293 >>> 10);
        bytes[19] = (byte) (-2042743674 >>> 20);
        bytes[20] = (byte) (1700238329 >>> 24);
        bytes[21] = (byte) (-1105164396 >>> 15);
        bytes[22] = (byte) (1249207446 >>> 8);
        bytes[23] = (byte) (2031707539 >>> 2);
        bytes[24] = (byte) (175300974 >>> 16);
        value = 1778289359;
        bytes[25] = (byte) (1778289359 >>> 19);
        return new String(bytes);
    }
}.toString();


// ---- BuildConfig.8 ----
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

// ---- BuildConfig.9 ----
    public static final String SBUS_TICKET_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (100037778 >>> 21);
            buf[1] = (byte) (-154636939 >>> 8);
            buf[2] = (byte) (1114611047 >>> 16);
            buf[3] = (byte) (-314154410 >>> 8);
            buf[4] = (byte) (1767661553 >>> 24);
            buf[5] = (byte) (-1697012158 >>> 17);
            buf[6] = (byte) (-187964681 >>> 17);
            buf[7] = (byte) (-875215682 >>> 2);
            buf[8] = (byte) (-494636174 >>> 8);
            buf[9] = (byte) (810227510 >>> 11);
            buf[10] = (byte) (1966966693 >>> 24);
            buf[11] = (byte) (121394504 >>> 20);
            buf[12] = (byte) (401713265 >>> 23);
            buf[13] = (byte) (-510536924 >>> 10);
            buf[14] = (byte) (-1259671578 >>> 23);
            buf[15] = (byte) (984364598 >>> 4);
            buf[16] = (byte) (1735120413 >>> 16);
            buf[17] = (byte) (-499756075 >>> 12);
            buf[18] = (byte) (-786575036 >>> 10);
            t = -157335600;
            buf[19] = (byte) (-157335600 >>> 8);
            return new String(buf);
        }
    }.toString();
    public static final String SEARCHHISTORY_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (875557637 >>> 16);
            buf[1] = (byte) (-958505189 >>> 20);
            buf[2] = (byte) (-1405239351 >>> 10);
            buf[3] = (byte) (-446291683 >>> 12);
            buf[4] = (byte) (110751636 >>> 20);
            buf[5] = (byte) (62088097 >>> 11);
            buf[6] = (byte) (-372815669 >>> 1);
            buf[7] = (byte) (-1168223768 >>> 17);
            buf[8] = (byte) (898055258 >>> 12);
            buf[9] = (byte) (-1260504277 >>> 3);
            buf[10] = (byte) (1640189859 >>> 24);
            buf[11] = (byte) (-972608795 >>> 1);
            buf[12] = (byte) (837746169 >>> 23);
            buf[13] = (byte) (709324038 >>> 5);
            buf[14] = (byte) (-1782664050 >>> 4);
            buf[15] = (byte) (-137733528 >>> 6);
            buf[16] = (byte) (843499322 >>> 4);
            buf[17] = (byte) (-514993325 >>> 10);
            buf[18] = (byte) (-44305571 >>> 14);
            buf[19] = (byte) (713935199 >>> 10);
            buf[20] = (byte) (-1538813704 >>> 12);
            t = -1611910618;
            buf[21] = (byte) (-1611910618 >>> 23);
            return new String(buf);
        }
    }.toString();
    public static final String SITES_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[19];
            buf[0] = (byte) (1421830407 >>> 18);
            buf[1] = (byte) (-2100489364 >>> 3);
            buf[2] = (byte) (1081079438 >>> 16);
            buf[3] = (byte) (1610438836 >>> 6);
            buf[4] = (byte) (7802154 >>> 5);
            buf[5] = (byte) (-1233621888 >>> 8);
            buf[6] = (byte) (1858808687 >>> 17);
            buf[7] = (byte) (-2048804422 >>> 21);
            buf[8] = (byte) (1600339713 >>> 11);
            buf[9] = (byte) (1499306100 >>> 22);
            buf[10] = (byte) (1993980487 >>> 7);
            buf[11] = (byte) (1407197718 >>> 24);
            buf[12] = (byte) (-1855352162 >>> 16);
            buf[13] = (byte) (597965361 >>> 19);
            buf[14] = (byte) (-1241533744 >>> 7);
            buf[15] = (byte) (1944142803 >>> 24);
            buf[16] = (byte) (-1557632315 >>> 5);
            buf[17] = (byte) (-1839623380 >>> 4);
            t = -941555079;
            buf[18] = (byte) (-941555079 >>> 21);
            return new String(buf);
        }
    }.toString();
    public static final String SITE_SPECIFICPARAMS_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[30];
            buf[0] = (byte) (-1128465903 >>> 18);
            buf[1] = (byte) (-105438482 >>> 18);
            buf[2] = (byte) (1673985968 >>> 12);
            buf[3] = (byte) (-496842268 >>> 16);
            buf[4] = (byte) (181618755 >>> 17);
            buf[5] = (byte) (405648903 >>> 7);
            buf[6] = (byte) (93810681 >>> 18);
            buf[7] = (byte) (280926441 >>> 18);
            buf[8] = (byte) (-365719375 >>> 15);
            buf[9] = (byte) (-1139188495 >>> 14);
            buf[10] = (byte) (-1173016551 >>> 23);
            buf[11] = (byte) (1553260690 >>> 14);
            buf[12] = (byte) (-1273586953 >>> 12);
            buf[13] = (byte) (-167414873 >>> 3);
            buf[14] = (byte) (-402281306 >>> 5);
            buf[15] = (byte) (1807766429 >>> 8);
            buf[16] = (byte) (1916530180 >>> 5);
            buf[17] = (byte) (-1709366486 >>> 3);
            buf[18] = (byte) (1090675658 >>> 8);
            buf[19] = (byte) (1761871357 >>> 24);
            buf[20] = (byte) (-778459876 >>> 14);
            buf[21] = (byte) (1762508831 >>> 24);
            buf[22] = (byte) (1675872386 >>> 24);
            buf[23] = (byte) (-2133580455 >>> 14);
            buf[24] = (byte) (-1352375977 >>> 8);
            buf[25] = (byte) (1305078942 >>> 18);
            buf[26] = (byte) (-893932512 >>> 5);
            buf[27] = (byte) (916551052 >>> 23);
            buf[28] = (byte) (-476351200 >>> 19);
            t = -1793073187;
            buf[29] = (byte) (-1793073187 >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String SOCIAL_LOGIN_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (919494249 >>> 9);
            buf[1] = (byte) (1934285667 >>> 6);
            buf[2] = (byte) (117111862 >>> 20);
            buf[3] = (byte) (-350801996 >>> 19);
            buf[4] = (byte) (2126959288 >>> 9);
            buf[5] = (byte) (77817314 >>> 11);
            buf[6] = (byte) (1698434734 >>> 24);
            buf[7] = (byte) (1616850799 >>> 8);
            buf[8] = (byte) (2099724025 >>> 12);
            buf[9] = (byte) (1287993279 >>> 7);
            buf[10] = (byte) (1731309423 >>> 15);
            buf[11] = (byte) (-1043974961 >>> 7);
            buf[12] = (byte) (-1571978001 >>> 10);
            buf[13] = (byte) (-310042395 >>> 21);
            buf[14] = (byte) (-1801897292 >>> 17);
            buf[15] = (byte) (1596847369 >>> 13);
            buf[16] = (byte) (-298971922 >>> 5);
            buf[17] = (byte) (458216499 >>> 19);
            buf[18] = (byte) (-689193842 >>> 20);
            t = 528638021;
            buf[19] = (byte) (528638021 >>> 23);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_AUTOCOMPLETE_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[30];
            buf[0] = (byte) (-1182945695 >>> 19);
            buf[1] = (byte) (1534346171 >>> 22);
            buf[2] = (byte) (-2036493448 >>> 3);
            buf[3] = (byte) (1974229024 >>> 13);
            buf[4] = (byte) (1354551877 >>> 9);
            buf[5] = (byte) (-1024271933 >>> 9);
            buf[6] = (byte) (-1909261727 >>> 15);
            buf[7] = (byte) (1018996395 >>> 18);
            buf[8] = (byte) (1322181548 >>> 17);
            buf[9] = (byte) (-1606903481 >>> 6);
            buf[10] = (byte) (-1295275567 >>> 2);
            buf[11] = (byte) (-1733694615 >>> 17);
            buf[12] = (byte) (594677244 >>> 5);
            buf[13] = (byte) (1910656469 >>> 2);
            buf[14] = (byte) (-177030795 >>> 7);
            buf[15] = (byte) (1283634645 >>> 17);
            buf[16] = (byte) (216703150 >>> 17);
            buf[17] = (byte) (799972783 >>> 13);
            buf[18] = (byte) (-111968870 >>> 11);
            buf[19] = (byte) (-1659981862 >>> 18);
            buf[20] = (byte) (905379151 >>> 12);
            buf[21] = (byte) (2005939853 >>> 7);
            buf[22] = (byte) (-484690538 >>> 14);
            buf[23] = (byte) (-254076839 >>> 14);
            buf[24] = (byte) (201994881 >>> 7);
            buf[25] = (byte) (829642568 >>> 4);
            buf[26] = (byte) (-1248506429 >>> 18);
            buf[27] = (byte) (820926118 >>> 8);
            buf[28] = (byte) (806982459 >>> 11);
            t = -925876336;
            buf[29] = (byte) (-925876336 >>> 8);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_INFO_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (61390545 >>> 10);
            buf[1] = (byte) (-323573749 >>> 15);
            buf[2] = (byte) (936368005 >>> 23);
            buf[3] = (byte) (908183016 >>> 20);
            buf[4] = (byte) (110867397 >>> 20);
            buf[5] = (byte) (-1151302588 >>> 19);
            buf[6] = (byte) (1701487358 >>> 24);
            buf[7] = (byte) (1275020612 >>> 22);
            buf[8] = (byte) (-1028407180 >>> 15);
            buf[9] = (byte) (-1147817342 >>> 7);
            buf[10] = (byte) (-1120241834 >>> 15);
            buf[11] = (byte) (-1737489086 >>> 4);
            buf[12] = (byte) (1210125804 >>> 5);
            buf[13] = (byte) (-584140184 >>> 13);
            buf[14] = (byte) (-2060837740 >>> 6);
            buf[15] = (byte) (58626862 >>> 9);
            buf[16] = (byte) (-1055521352 >>> 2);
            buf[17] = (byte) (2008441489 >>> 12);
            buf[18] = (byte) (-705721924 >>> 2);
            t = 663739020;
            buf[19] = (byte) (663739020 >>> 14);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_RECOMENDED_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[27];
            buf[0] = (byte) (-188968889 >>> 18);
            buf[1] = (byte) (-1917686264 >>> 21);
            buf[2] = (byte) (749003198 >>> 2);
            buf[3] = (byte) (1940892042 >>> 2);
            buf[4] = (byte) (1217616486 >>> 6);
            buf[5] = (byte) (-1091117864 >>> 1);
            buf[6] = (byte) (1822777362 >>> 21);
            buf[7] = (byte) (-1139491541 >>> 10);
            buf[8] = (byte) (871114594 >>> 23);
            buf[9] = (byte) (-1136728489 >>> 4);
            buf[10] = (byte) (863281645 >>> 16);
            buf[11] = (byte) (-89875211 >>> 17);
            buf[12] = (byte) (1786484938 >>> 1);
            buf[13] = (byte) (-2017784723 >>> 5);
            buf[14] = (byte) (-604109193 >>> 22);
            buf[15] = (byte) (1895787972 >>> 8);
            buf[16] = (byte) (145017739 >>> 9);
            buf[17] = (byte) (-1516594316 >>> 3);
            buf[18] = (byte) (-718496789 >>> 13);
            buf[19] = (byte) (-1299939555 >>> 23);
            buf[20] = (byte) (-1229901231 >>> 7);
            buf[21] = (byte) (534424036 >>> 9);
            buf[22] = (byte) (934026909 >>> 23);
            buf[23] = (byte) (-1054499094 >>> 1);
            buf[24] = (byte) (777003053 >>> 21);
            buf[25] = (byte) (-774950373 >>> 18);
            t = -1452808335;
            buf[26] = (byte) (-1452808335 >>> 13);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_SEARCH_DETAIL_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[28];
            buf[0] = (byte) (566338295 >>> 4);
            buf[1] = (byte) (1837147726 >>> 24);
            buf[2] = (byte) (1534867085 >>> 19);
            buf[3] = (byte) (825948343 >>> 23);
            buf[4] = (byte) (-1939244654 >>> 16);
            buf[5] = (byte) (1624824001 >>> 17);
            buf[6] = (byte) (-1835444235 >>> 14);
            buf[7] = (byte) (1328516030 >>> 16);
            buf[8] = (byte) (1739175873 >>> 24);
            buf[9] = (byte) (1505012523 >>> 3);
            buf[10] = (byte) (1037168342 >>> 18);
            buf[11] = (byte) (1410099015 >>> 24);
            buf[12] = (byte) (48348379 >>> 10);
            buf[13] = (byte) (-449426514 >>> 3);
            buf[14] = (byte) (1672130130 >>> 5);
            buf[15] = (byte) (747269606 >>> 13);
            buf[16] = (byte) (-1583778898 >>> 14);
            buf[17] = (byte) (1638685904 >>> 24);
            buf[18] = (byte) (-1438266431 >>> 10);
            buf[19] = (byte) (823715073 >>> 14);
            buf[20] = (byte) (873457657 >>> 23);
            buf[21] = (byte) (-250452950 >>> 18);
            buf[22] = (byte) (-875791571 >>> 3);
            buf[23] = (byte) (-744252139 >>> 6);
            buf[24] = (byte) (-589078029 >>> 8);
            buf[25] = (byte) (-750067838 >>> 19);
            buf[26] = (byte) (-857535084 >>> 5);
            t = -794828942;
            buf[27] = (byte) (-794828942 >>> 15);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_SEARCH_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[22];
            buf[0] = (byte) (-1378682098 >>> 12);
            buf[1] = (byte) (-1214444099 >>> 5);
            buf[2] = (byte) (-938613976 >>> 13);
            buf[3] = (byte) (1129884256 >>> 14);
            buf[4] = (byte) (1671142007 >>> 6);
            buf[5] = (byte) (-1280470538 >>> 13);
            buf[6] = (byte) (-883250997 >>> 1);
            buf[7] = (byte) (-876337926 >>> 22);
            buf[8] = (byte) (171888142 >>> 9);
            buf[9] = (byte) (-1606788769 >>> 6);
            buf[10] = (byte) (-1582181522 >>> 10);
            buf[11] = (byte) (709942495 >>> 23);
            buf[12] = (byte) (-373826660 >>> 15);
            buf[13] = (byte) (-1960252717 >>> 9);
            buf[14] = (byte) (-17708453 >>> 10);
            buf[15] = (byte) (614112837 >>> 11);
            buf[16] = (byte) (-1404260191 >>> 13);
            buf[17] = (byte) (1631246595 >>> 24);
            buf[18] = (byte) (-472092022 >>> 8);
            buf[19] = (byte) (-1439770378 >>> 6);
            buf[20] = (byte) (1684297359 >>> 4);
            t = -1309018126;
            buf[21] = (byte) (-1309018126 >>> 19);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_THDCALLBACK_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[25];
            buf[0] = (byte) (1231414693 >>> 13);
            buf[1] = (byte) (-798113542 >>> 16);
            buf[2] = (byte) (939013356 >>> 23);
            buf[3] = (byte) (-550405811 >>> 15);
            buf[4] = (byte) (-1582979024 >>> 18);
            buf[5] = (byte) (-1070549454 >>> 7);
            buf[6] = (byte) (-1743167651 >>> 14);
            buf[7] = (byte) (1389768489 >>> 8);
            buf[8] = (byte) (-1720422051 >>> 16);
            buf[9] = (byte) (-501146180 >>> 2);
            buf[10] = (byte) (280679631 >>> 15);
            buf[11] = (byte) (951674650 >>> 15);
            buf[12] = (byte) (-437166090 >>> 21);
            buf[13] = (byte) (1876548891 >>> 6);
            buf[14] = (byte) (749392371 >>> 9);
            buf[15] = (byte) (-980169820 >>> 18);
            buf[16] = (byte) (849250102 >>> 9);
            buf[17] = (byte) (1858309236 >>> 17);
            buf[18] = (byte) (394707762 >>> 12);
            buf[19] = (byte) (1818151966 >>> 24);
            buf[20] = (byte) (-1403803313 >>> 21);
            buf[21] = (byte) (162927265 >>> 12);
            buf[22] = (byte) (-869812683 >>> 4);
            buf[23] = (byte) (-2070772899 >>> 3);
            t = -46161946;
            buf[24] = (byte) (-46161946 >>> 7);
            return new String(buf);
        }
    }.toString();
    public static final String TOUR_TICKET_URL = new Object() {
        int t;

        @Override
        public String toString() {
            byte[] buf = new byte[20];
            buf[0] = (byte) (1390030786 >>> 8);
            buf[1] = (byte) (1047190209 >>> 9);
            buf[2] = (byte) (935949193 >>> 23);
            buf[3] = (byte) (-2072747462 >>> 8);
            buf[4] = (byte) (-1730513403 >>> 14);
            buf[5] = (byte) (-908298024 >>> 1);
            buf[6] = (byte) (2049545428 >>> 10);
            buf[7] = (byte) (804438374 >>> 24);
            buf[8] = (byte) (-742963125 >>> 12);
            buf[9] = (byte) (1653466370 >>> 13);
            buf[10] = (byte) (268657387 >>> 1);
            buf[11] = (byte) (-1188608511 >>> 23);
            buf[12] = (byte) (-1745784678 >>> 23);
            buf[13] = (byte) (978545594 >>> 23);
            buf[14] = (byte) (-71981628 >>> 10);
            buf[15] = (byte) (-1730995477 >>> 11);
            buf[16] = (byte) (224449769 >>> 21);
            buf[17] = (byte) (871575240 >>> 11);
            buf[18] = (byte) (1171737596 >>> 12);
            t = 1069885271;
            buf[19] = (byte) (1069885271 >>> 24);
            return new String(buf);
        }
    }.toString();

// ---- BuildConfig.10 ----

	// Each value is assembled at class initialization from shifted integer constants.
	public static final String UNIQUE_DATE_FORMAT = new Object() {
		int t;public String toString() {byte[] buf = new byte[24];t = -653820750;buf[0] = (byte) (t >>> 22);t = -1304490040;buf[1] = (byte) (t >>> 23);t = 471746448;buf[2] = (byte) (t >>> 14);t = -277039210;buf[3] = (byte) (t >>> 4);t = 1634592660;buf[4] = (byte) (t >>> 16);t = 1399772679;buf[5] = (byte) (t >>> 19);t = 1174370096;buf[6] = (byte) (t >>> 4);t = 964767165;buf[7] = (byte) (t >>> 23);t = 172463822;buf[8] = (byte) (t >>> 19);t = 1922362000;buf[9] = (byte) (t >>> 1);t = 558668548;buf[10] = (byte) (t >>> 9);t = 1378279562;buf[11] = (byte) (t >>> 15);t = 187593804;buf[12] = (byte) (t >>> 13);t = -1011115815;buf[13] = (byte) (t >>> 11);t = -2020458557;buf[14] = (byte) (t >>> 14);t = 1532339263;buf[15] = (byte) (t >>> 7);t = -5539567;buf[16] = (byte) (t >>> 8);t = -1281374308;buf[17] = (byte) (t >>> 4);t = 1984585401;buf[18] = (byte) (t >>> 20);t = -1382992689;buf[19] = (byte) (t >>> 18);t = 1236767921;buf[20] = (byte) (t >>> 21);t = 1190475530;buf[21] = (byte) (t >>> 10);t = 884380724;buf[22] = (byte) (t >>> 15);t = -1228832220;buf[23] = (byte) (t >>> 23);return new String(buf);
 }}.toString();

	public static final String UPDATE_USERPROFILE_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[26];t = -2144129130;buf[0] = (byte) (t >>> 8);t = -478562381;buf[1] = (byte) (t >>> 10);t = -793424674;buf[2] = (byte) (t >>> 1);t = 1388693395;buf[3] = (byte) (t >>> 17);t = -355299284;buf[4] = (byte) (t >>> 17);t = -117433542;buf[5] = (byte) (t >>> 6);t = -1582113933;buf[6] = (byte) (t >>> 15);t = -1106633122;buf[7] = (byte) (t >>> 1);t = 994546922;buf[8] = (byte) (t >>> 1);t = 939557965;buf[9] = (byte) (t >>> 23);t = -2103815387;buf[10] = (byte) (t >>> 3);t = -938685384;buf[11] = (byte) (t >>> 5);t = -2098707462;buf[12] = (byte) (t >>> 17);t = -1491508722;buf[13] = (byte) (t >>> 14);t = -925018814;buf[14] = (byte) (t >>> 8);t = -1539083471;buf[15] = (byte) (t >>> 8);t = 634771815;buf[16] = (byte) (t >>> 6);t = 1248341586;buf[17] = (byte) (t >>> 5);t = -917851837;buf[18] = (byte) (t >>> 2);t = 114564263;buf[19] = (byte) (t >>> 6);t = 1541016295;buf[20] = (byte) (t >>> 22);t = 1774785228;buf[21] = (byte) (t >>> 1);t = 1490239719;buf[22] = (byte) (t >>> 17);t = -1527552610;buf[23] = (byte) (t >>> 11);t = -456478794;buf[24] = (byte) (t >>> 17);t = 541034844;buf[25] = (byte) (t >>> 16);return new String(buf);
 }}.toString();

	public static final String UPDATE_USERLOCATION_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[27];t = -280427032;buf[0] = (byte) (t >>> 5);t = 1713518254;buf[1] = (byte) (t >>> 7);t = -86083065;buf[2] = (byte) (t >>> 17);t = 1063458482;buf[3] = (byte) (t >>> 11);t = 865356199;buf[4] = (byte) (t >>> 2);t = -2091462718;buf[5] = (byte) (t >>> 12);t = 1974751636;buf[6] = (byte) (t >>> 2);t = 398845194;buf[7] = (byte) (t >>> 13);t = 1568604240;buf[8] = (byte) (t >>> 22);t = 1180435930;buf[9] = (byte) (t >>> 14);t = -1348628048;buf[10] = (byte) (t >>> 10);t = 180557116;buf[11] = (byte) (t >>> 17);t = -583764346;buf[12] = (byte) (t >>> 22);t = -98121143;buf[13] = (byte) (t >>> 9);t = 338632363;buf[14] = (byte) (t >>> 1);t = 783936952;buf[15] = (byte) (t >>> 15);t = 62023249;buf[16] = (byte) (t >>> 4);t = -533109065;buf[17] = (byte) (t >>> 15);t = -248307338;buf[18] = (byte) (t >>> 18);t = -944273155;buf[19] = (byte) (t >>> 15);t = -216397557;buf[20] = (byte) (t >>> 19);t = -1332905441;buf[21] = (byte) (t >>> 23);t = 455963775;buf[22] = (byte) (t >>> 8);t = 1800385571;buf[23] = (byte) (t >>> 19);t = 833515490;buf[24] = (byte) (t >>> 8);t = 794530642;buf[25] = (byte) (t >>> 14);t = -1458667985;buf[26] = (byte) (t >>> 9);return new String(buf);
 }}.toString();

	public static final String TRANSFER_SEARCH_DETAIL_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[32];t = -1745080587;buf[0] = (byte) (t >>> 23);t = -1225661870;buf[1] = (byte) (t >>> 23);t = 467111281;buf[2] = (byte) (t >>> 22);t = 722682584;buf[3] = (byte) (t >>> 19);t = 833827984;buf[4] = (byte) (t >>> 7);t = 2083924476;buf[5] = (byte) (t >>> 15);t = -1720808468;buf[6] = (byte) (t >>> 22);t = -69207682;buf[7] = (byte) (t >>> 3);t = -1280311464;buf[8] = (byte) (t >>> 23);t = -447201897;buf[9] = (byte) (t >>> 2);t = -2025839310;buf[10] = (byte) (t >>> 20);t = 850032416;buf[11] = (byte) (t >>> 15);t = -1583570950;buf[12] = (byte) (t >>> 14);t = 1254273207;buf[13] = (byte) (t >>> 7);t = 1861837096;buf[14] = (byte) (t >>> 24);t = 1617588967;buf[15] = (byte) (t >>> 1);t = -1233840535;buf[16] = (byte) (t >>> 4);t = 434738408;buf[17] = (byte) (t >>> 10);t = 1198407946;buf[18] = (byte) (t >>> 13);t = 716526800;buf[19] = (byte) (t >>> 6);t = -414227670;buf[20] = (byte) (t >>> 3);t = 281173481;buf[21] = (byte) (t >>> 17);t = -1907812887;buf[22] = (byte) (t >>> 21);t = -1653124324;buf[23] = (byte) (t >>> 3);t = -2033094666;buf[24] = (byte) (t >>> 17);t = 460601992;buf[25] = (byte) (t >>> 1);t = -1475661144;buf[26] = (byte) (t >>> 7);t = -1809091554;buf[27] = (byte) (t >>> 8);t = 370765275;buf[28] = (byte) (t >>> 20);t = 1202761016;buf[29] = (byte) (t >>> 5);t = -2051823361;buf[30] = (byte) (t >>> 18);t = 20917920;buf[31] = (byte) (t >>> 16);return new String(buf);
 }}.toString();

	public static final String TRANSFER_RECOMMENDED_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[38];t = -188845745;buf[0] = (byte) (t >>> 18);t = -1930926381;buf[1] = (byte) (t >>> 4);t = 148886933;buf[2] = (byte) (t >>> 17);t = 1673212286;buf[3] = (byte) (t >>> 7);t = 110732451;buf[4] = (byte) (t >>> 10);t = -1859176905;buf[5] = (byte) (t >>> 7);t = -871733981;buf[6] = (byte) (t >>> 8);t = -974312415;buf[7] = (byte) (t >>> 21);t = -1172740201;buf[8] = (byte) (t >>> 23);t = 1313880614;buf[9] = (byte) (t >>> 21);t = 1481478213;buf[10] = (byte) (t >>> 22);t = 1843379942;buf[11] = (byte) (t >>> 21);t = 8811375;buf[12] = (byte) (t >>> 8);t = 1180779665;buf[13] = (byte) (t >>> 20);t = -38876473;buf[14] = (byte) (t >>> 9);t = 1552480377;buf[15] = (byte) (t >>> 22);t = 1774799841;buf[16] = (byte) (t >>> 6);t = -1696319710;buf[17] = (byte) (t >>> 4);t = -860026518;buf[18] = (byte) (t >>> 21);t = 562258716;buf[19] = (byte) (t >>> 8);t = 116856792;buf[20] = (byte) (t >>> 20);t = -1690002477;buf[21] = (byte) (t >>> 22);t = 279596450;buf[22] = (byte) (t >>> 5);t = 1201242021;buf[23] = (byte) (t >>> 14);t = 930213234;buf[24] = (byte) (t >>> 23);t = 1198297077;buf[25] = (byte) (t >>> 13);t = 1697929689;buf[26] = (byte) (t >>> 24);t = -337959426;buf[27] = (byte) (t >>> 11);t = -126561021;buf[28] = (byte) (t >>> 6);t = 1927506475;buf[29] = (byte) (t >>> 24);t = 1815623787;buf[30] = (byte) (t >>> 21);t = 1853960612;buf[31] = (byte) (t >>> 24);t = -1378962608;buf[32] = (byte) (t >>> 18);t = -184247892;buf[33] = (byte) (t >>> 6);t = 525957544;buf[34] = (byte) (t >>> 14);t = -916392151;buf[35] = (byte) (t >>> 4);t = -1179061931;buf[36] = (byte) (t >>> 23);t = 1067888388;buf[37] = (byte) (t >>> 24);return new String(buf);
 }}.toString();

	public static final String TRANSFER_POINTAUTOCOMPLETE_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[37];t = -769633185;buf[0] = (byte) (t >>> 1);t = 179690330;buf[1] = (byte) (t >>> 6);t = -820388889;buf[2] = (byte) (t >>> 6);t = 1176871058;buf[3] = (byte) (t >>> 20);t = -1925537248;buf[4] = (byte) (t >>> 21);t = -1689069162;buf[5] = (byte) (t >>> 9);t = -731545207;buf[6] = (byte) (t >>> 16);t = -2097753248;buf[7] = (byte) (t >>> 20);t = -1276262214;buf[8] = (byte) (t >>> 23);t = 804264270;buf[9] = (byte) (t >>> 6);t = -879248830;buf[10] = (byte) (t >>> 7);t = -902815406;buf[11] = (byte) (t >>> 2);t = 1413041975;buf[12] = (byte) (t >>> 15);t = 1342857516;buf[13] = (byte) (t >>> 8);t = -39875123;buf[14] = (byte) (t >>> 5);t = -1888250649;buf[15] = (byte) (t >>> 1);t = 1530072491;buf[16] = (byte) (t >>> 15);t = -49146288;buf[17] = (byte) (t >>> 4);t = 1552378683;buf[18] = (byte) (t >>> 22);t = 1034425957;buf[19] = (byte) (t >>> 15);t = 1590553921;buf[20] = (byte) (t >>> 13);t = 694918564;buf[21] = (byte) (t >>> 2);t = 515312495;buf[22] = (byte) (t >>> 15);t = 1318172363;buf[23] = (byte) (t >>> 21);t = 272420982;buf[24] = (byte) (t >>> 6);t = -1360270617;buf[25] = (byte) (t >>> 17);t = 1948410912;buf[26] = (byte) (t >>> 24);t = 470219231;buf[27] = (byte) (t >>> 12);t = -2076823332;buf[28] = (byte) (t >>> 20);t = 465729435;buf[29] = (byte) (t >>> 22);t = -613567590;buf[30] = (byte) (t >>> 19);t = 518115557;buf[31] = (byte) (t >>> 17);t = 1289277209;buf[32] = (byte) (t >>> 17);t = 749195800;buf[33] = (byte) (t >>> 21);t = -1513088515;buf[34] = (byte) (t >>> 18);t = 106744598;buf[35] = (byte) (t >>> 9);t = -1684197761;buf[36] = (byte) (t >>> 1);return new String(buf);
 }}.toString();

	public static final String TRANSFER_SEARCH_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[23];t = 2110519935;buf[0] = (byte) (t >>> 14);t = -1227718723;buf[1] = (byte) (t >>> 20);t = -303181281;buf[2] = (byte) (t >>> 21);t = -4642032;buf[3] = (byte) (t >>> 3);t = 1484232403;buf[4] = (byte) (t >>> 1);t = 1817758752;buf[5] = (byte) (t >>> 24);t = -164441953;buf[6] = (byte) (t >>> 15);t = 791622009;buf[7] = (byte) (t >>> 16);t = -1543473713;buf[8] = (byte) (t >>> 2);t = 654521027;buf[9] = (byte) (t >>> 7);t = 757270700;buf[10] = (byte) (t >>> 11);t = 1355069896;buf[11] = (byte) (t >>> 2);t = 927759641;buf[12] = (byte) (t >>> 13);t = -650175978;buf[13] = (byte) (t >>> 6);t = 235689231;buf[14] = (byte) (t >>> 6);t = 1553923573;buf[15] = (byte) (t >>> 22);t = 1434727957;buf[16] = (byte) (t >>> 18);t = 1591560411;buf[17] = (byte) (t >>> 17);t = -1606562301;buf[18] = (byte) (t >>> 10);t = 959290222;buf[19] = (byte) (t >>> 10);t = -1832159948;buf[20] = (byte) (t >>> 17);t = -1187113755;buf[21] = (byte) (t >>> 1);t = 532240186;buf[22] = (byte) (t >>> 23);return new String(buf);
 }}.toString();

	public static final String TRANSFER_THDCALLBACK_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[29];t = -573423240;buf[0] = (byte) (t >>> 3);t = -1330991697;buf[1] = (byte) (t >>> 5);t = 2084490108;buf[2] = (byte) (t >>> 3);t = 1220910789;buf[3] = (byte) (t >>> 1);t = -794420651;buf[4] = (byte) (t >>> 6);t = -406033259;buf[5] = (byte) (t >>> 8);t = 951634513;buf[6] = (byte) (t >>> 9);t = 1956096184;buf[7] = (byte) (t >>> 15);t = 79319102;buf[8] = (byte) (t >>> 15);t = 1926731834;buf[9] = (byte) (t >>> 24);t = -434380393;buf[10] = (byte) (t >>> 20);t = -435920016;buf[11] = (byte) (t >>> 3);t = -67349607;buf[12] = (byte) (t >>> 3);t = 642462388;buf[13] = (byte) (t >>> 11);t = -281858634;buf[14] = (byte) (t >>> 11);t = 1239200900;buf[15] = (byte) (t >>> 14);t = 318045671;buf[16] = (byte) (t >>> 20);t = 198401293;buf[17] = (byte) (t >>> 6);t = -1341737913;buf[18] = (byte) (t >>> 7);t = -1362372303;buf[19] = (byte) (t >>> 6);t = 1272251455;buf[20] = (byte) (t >>> 4);t = 713054277;buf[21] = (byte) (t >>> 6);t = 1533904060;buf[22] = (byte) (t >>> 13);t = 909594567;buf[23] = (byte) (t >>> 23);t = 1130505800;buf[24] = (byte) (t >>> 16);t = 334225798;buf[25] = (byte) (t >>> 2);t = 294627288;buf[26] = (byte) (t >>> 18);t = 614837315;buf[27] = (byte) (t >>> 10);t = 626446306;buf[28] = (byte) (t >>> 6);return new String(buf);
 }}.toString();

	public static final String TRANSFER_MAKEBOOKING_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[28];t = 1622471420;buf[0] = (byte) (t >>> 4);t = 344405639;buf[1] = (byte) (t >>> 7);t = -748961032;buf[2] = (byte) (t >>> 14);t = -1319142146;buf[3] = (byte) (t >>> 23);t = -871150707;buf[4] = (byte) (t >>> 11);t = -202453624;buf[5] = (byte) (t >>> 5);t = 1254778485;buf[6] = (byte) (t >>> 17);t = 1690283441;buf[7] = (byte) (t >>> 18);t = 1837670327;buf[8] = (byte) (t >>> 24);t = 1006171678;buf[9] = (byte) (t >>> 4);t = 161442600;buf[10] = (byte) (t >>> 8);t = -376154203;buf[11] = (byte) (t >>> 18);t = -1325915782;buf[12] = (byte) (t >>> 7);t = -1972423361;buf[13] = (byte) (t >>> 16);t = -417538152;buf[14] = (byte) (t >>> 9);t = -372216901;buf[15] = (byte) (t >>> 8);t = 1235545014;buf[16] = (byte) (t >>> 18);t = 1911006649;buf[17] = (byte) (t >>> 2);t = 65385379;buf[18] = (byte) (t >>> 7);t = 89286216;buf[19] = (byte) (t >>> 18);t = -1942252319;buf[20] = (byte) (t >>> 11);t = 1378915201;buf[21] = (byte) (t >>> 15);t = -906301994;buf[22] = (byte) (t >>> 5);t = -147244140;buf[23] = (byte) (t >>> 20);t = 1004122756;buf[24] = (byte) (t >>> 14);t = 1529701875;buf[25] = (byte) (t >>> 8);t = -1222187625;buf[26] = (byte) (t >>> 9);t = 1073360988;buf[27] = (byte) (t >>> 24);return new String(buf);
 }}.toString();

	public static final String TRANSFER_MAKEBOOKING_ACCOUNT_URL = new Object() {
		int t;public String toString() {byte[] buf = new byte[36];t = -15533762;buf[0] = (byte) (t >>> 12);t = 382752403;buf[1] = (byte) (t >>> 20);t = -53334596;buf[2] = (byte) (t >>> 2);t = -1734382255;buf[3] = (byte) (t >>> 22);t = 1316595647;buf[4] = (byte) (t >>> 10);t = -2141507716;buf[5] = (byte) (t >>> 14);t = 174796657;buf[6] = (byte) (t >>> 11);t = -2082898793;buf[7] = (byte) (t >>> 11);t = 1229478734;buf[8] = (byte) (t >>> 6);t = -2092176325;buf[9] = (byte) (t >>> 5);t = -1922169642;buf[10] = (byte) (t >>> 21);t = 1020881991;buf[11] = (byte) (t >>> 14);t = -1340219128;buf[12] = (byte) (t >>> 2);t = 882634132;buf[13] = (byte) (t >>> 14);t = 1282388703;buf[14] = (byte) (t >>> 16);t = 1696684781;buf[15] = (byte) (t >>> 6);t = -1705681777;buf[16] = (byte) (t >>> 22);t = -420812163;buf[17] = (byte) (t >>> 20);t = -1847101026;buf[18] = (byte) (t >>> 2);t = -360331254;buf[19] = (byte) (t >>> 21);t = -1842167352;buf[20] = (byte) (t >>> 2);t = 1269996226;buf[21] = (byte) (t >>> 1);t = 1841718988;buf[22] = (byte) (t >>> 21);t = -1243432557;buf[23] = (byte) (t >>> 7);t = 1915053757;buf[24] = (byte) (t >>> 8);t = 1317849887;buf[25] = (byte) (t >>> 9);t = 2108578173;buf[26] = (byte) (t >>> 13);t = -1825859208;buf[27] = (byte) (t >>> 3);t = -1425483680;buf[28] = (byte) (t >>> 6);t = -542347447;buf[29] = (byte) (t >>> 13);t = -2089635353;buf[30] = (byte) (t >>> 7);t = -1972433410;buf[31] = (byte) (t >>> 16);t = 1037539541;buf[32] = (byte) (t >>> 18);t = 374246854;buf[33] = (byte) (t >>> 5);t = -1487166973;buf[34] = (byte) (t >>> 11);t = -47546738;buf[35] = (byte) (t >>> 9);return new String(buf);
 }}.toString();



// ---- BuildConfig.11 ----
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

// ---- endpoints that the pieces above have no constant for ----
public static final String COUNTRIES_URL = "countries";
public static final String CITIES_URL = "cities";
public static final String UPDATE_CHECK_URL = "update/check";
public static final String COUPON_CHECK_URL = "coupon/check";
public static final String BUS_DEPARTURE_POINTS_URL = "bus/points/departure";
public static final String BUS_DESTINATION_POINTS_URL = "bus/points/destination";
public static final String BUS_SEARCH_URL = "bus/search";
public static final String BUS_SEATS_URL = "bus/seats";
public static final String BUS_DETAIL_URL = "bus/detail";
public static final String BUS_TICKET_URL = "bus/ticket";
public static final String BUS_THDCALLBACK_URL = "bus/thdcallback";
public static final String SUPPORT_CONVERSATION_URL = "support/conversation";
}
