package com.lorlerex;

/**
 * Public string constants, each built at runtime from a byte array, holding URLs for the
 * house, insurance and invoice features.
 */
public final class BuildConfig {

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
}
