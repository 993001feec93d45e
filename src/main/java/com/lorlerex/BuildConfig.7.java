package com.lorlerex;

// Each URL is assembled at class load time from the low bytes of shifted integer constants.
public final class BuildConfig {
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

}
