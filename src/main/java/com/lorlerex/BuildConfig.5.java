package com.lorlerex;

/**
 * Hotel and house URL constants, each built from a byte array assembled by an
 * anonymous object.
 */
public final class BuildConfig {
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
}
