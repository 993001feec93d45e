package com.lorlerex;

/**
 * URL string constants, each built at class initialisation by an anonymous object that
 * assembles its characters from byte values.
 */
public final class BuildConfig {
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
}
