/*
 * Builds a fixed 1253-byte array at run time from the loop bounds and 32-bit hash targets written
 * into the code. A() starts from a zero-filled buffer and settles one index at a time in ascending
 * order. After each candidate write it calls sha1_32 on the entire buffer, so every test sees the
 * bytes already chosen followed by the still-zero tail. sha1_32 keeps no state and works only on
 * the array it is given. Nothing carries over between calls: each call to A() allocates, rebuilds
 * and returns its own array, so calling it twice repeats the whole search.
 */
package com.vellavo.faceunity;

import java.security.MessageDigest;

/**
 * Has only static members and no fields, so nothing needs constructing or initializing before A()
 * is called, and no state survives from one call to the next.
 */
public class authpack {
    // Rebuilds the buffer byte by byte: each position takes the first value in its range
    // for which the SHA-1 prefix of the whole buffer matches the expected constant.
    public static byte[] A() {
        // The length is part of every digest, because SHA-1 runs over all 1253 bytes on each test,
        // including the positions not yet chosen, which Java sets to zero. Every expected constant
        // below is therefore checked against a buffer of exactly this length whose unchosen part
        // is zero. Resizing the array or prefilling it changes the input of every comparison, so
        // loops would stop matching and each byte would fall back to its range's last value.
        byte[] b = new byte[1253];
        // Index 0 is searched over 97 through 101, five candidates. Trace: the buffer becomes 97
        // followed by 1252 zeros and is hashed; if the prefix equals 983064175 the loop stops with
        // b[0] = 97, otherwise 98 is written and hashed, and so on. If none of the five matches,
        // b[0] keeps 101, the last value written, and no error is raised.
        for (int i = 97; i < 102; i++) {
            // The byte is written into the shared buffer before hashing, so the digest always
            // covers the candidate under test. The array is changed in place rather than copied
            // for each candidate, which is why a failed candidate is simply overwritten by the
            // next one.
            b[0] = (byte) i;
            // The int comparison checks only the first 32 bits of the 160-bit digest, so a match
            // means those bits agree, not the whole digest. Because the loop counts upward and
            // breaks at once, the lowest matching candidate in the range is kept. The constant
            // here is positive, so the digest's first byte must be below 0x80.
            if (sha1_32(b) == 983064175) break;
        }
        // Negative bounds are how byte values of 0x80 and above are written: the cast keeps the
        // low eight bits, so -37 is stored as 0xDB. This range tries -37 up to -16, 22 candidates;
        // the exclusive end, -15, is never tried.
        for (int i = -37; i < -15; i++) {
            b[1] = (byte) i;
            // This digest covers b[0] as the previous loop left it, plus the candidate in b[1]. A
            // match here therefore depends on b[0] already holding its final value. The loops
            // cannot be reordered or run on their own, because each expected constant is a hash
            // over every earlier byte as well.
            if (sha1_32(b) == 66953385) break;
        }
        // -79 through -60, 20 candidates. Every cast in the method is lossless: no loop starts
        // below -128 or tries anything above 127, so (byte) i never wraps to a different value.
        for (int i = -79; i < -59; i++) {
            b[2] = (byte) i;
            // The constant is negative, so a match needs the digest's first byte to be 0x80 or
            // higher. sha1_32 places that byte in the top eight bits of the int, including the
            // sign bit.
            if (sha1_32(b) == -1845390713) break;
        }
        // Six candidates, 97 through 102 exclusive. The cost is one SHA-1 over the full 1253 bytes
        // per candidate tried, so at most six here. The digest always covers the whole array
        // rather than just the bytes set so far, so the work per test stays the same whatever the
        // index.
        for (int i = 97; i < 103; i++) {
            b[3] = (byte) i;
            if (sha1_32(b) == 1696102661) break;
        }
        // The range 0 through 20 includes 0. Writing 0 leaves the buffer exactly as it was after
        // the previous loop, because b[4] was already zero. If b[3] matched, that buffer hashes to
        // 1696102661, which differs from the 2067308630 expected here. So 0 cannot match, and the
        // loop goes on to 1 through 20.
        for (int i = 0; i < 21; i++) {
            b[4] = (byte) i;
            if (sha1_32(b) == 2067308630) break;
        }
        // Eight candidates, -118 through -111, stored as the bytes 0x8A through 0x91. A miss is
        // silent: if none matches, b[5] is left at -111 and the method carries on. A problem here
        // shows up only as a different returned array, never as an exception.
        for (int i = -118; i < -110; i++) {
            b[5] = (byte) i;
            if (sha1_32(b) == -1712092304) break;
        }
        // Twenty candidates, 91 through 110. The constant tested here, -1708507434, is tested
        // again by the next loop. That pairing is what lets b[7] settle by writing 0, so b[7]'s
        // result also depends on b[6] ending on the value that matched.
        for (int i = 91; i < 111; i++) {
            b[6] = (byte) i;
            if (sha1_32(b) == -1708507434) break;
        }
        // This loop expects -1708507434, the same constant as the loop for b[6]. Writing 0 into
        // b[7] gives back the exact buffer whose prefix matched for b[6], so once the scan from -6
        // reaches 0, its seventh candidate, the test succeeds and b[7] ends as 0. One of -6
        // through -1 is kept instead only if its own prefix also happens to equal that constant.
        for (int i = -6; i < 5; i++) {
            b[7] = (byte) i;
            if (sha1_32(b) == -1708507434) break;
        }
        // Twenty candidates, starting at -128, the smallest value a Java byte holds (0x80), and
        // running up to -109.
        for (int i = -128; i < -108; i++) {
            b[8] = (byte) i;
            if (sha1_32(b) == 859863386) break;
        }
        // Ten candidates, 56 through 65. Only the value that ends in b[9] affects later loops. The
        // failed candidates before it leave no trace, because each one is overwritten before the
        // next digest.
        for (int i = 56; i < 66; i++) {
            b[9] = (byte) i;
            if (sha1_32(b) == -1527740221) break;
        }
        for (int i = -121; i < -106; i++) {
            b[10] = (byte) i;
            if (sha1_32(b) == -2078812969) break;
        }
        for (int i = -82; i < -69; i++) {
            b[11] = (byte) i;
            if (sha1_32(b) == -1528535665) break;
        }
        // Index 12 gets one fixed value, -23 (0xE9), without a search. It still counts in every
        // later digest, so the constant checked by the loop for b[13] is tested against a buffer
        // that already holds -23 here.
        b[12] = (byte) -23;
        sha1_32(b);
        // The first search after the fixed byte: 27 candidates, 74 through 100. From this point on
        // every digest includes b[12] = -23 as well as the twelve searched bytes before it.
        for (int i = 74; i < 101; i++) {
            b[13] = (byte) i;
            if (sha1_32(b) == -1631013510) break;
        }
        // Ten candidates, 2 through 11 (0x02 to 0x0B). The range does not include 0, so the
        // zero-candidate case seen at b[4] cannot arise here.
        for (int i = 2; i < 12; i++) {
            b[14] = (byte) i;
            if (sha1_32(b) == 457587056) break;
        }
        for (int i = 12; i < 23; i++) {
            b[15] = (byte) i;
            if (sha1_32(b) == -894428344) break;
        }
        for (int i = 93; i < 102; i++) {
            b[16] = (byte) i;
            if (sha1_32(b) == -1142437729) break;
        }
        for (int i = 61; i < 74; i++) {
            b[17] = (byte) i;
            if (sha1_32(b) == 1847434691) break;
        }
        for (int i = 60; i < 85; i++) {
            b[18] = (byte) i;
            if (sha1_32(b) == -501668352) break;
        }
        // Thirty candidates, 49 through 78. A full miss costs thirty SHA-1 computations over 1253
        // bytes and leaves b[19] at 78. Wide ranges like this one are where most of the method's
        // digest work is spent.
        for (int i = 49; i < 79; i++) {
            b[19] = (byte) i;
            if (sha1_32(b) == 1855402082) break;
        }
        for (int i = -102; i < -87; i++) {
            b[20] = (byte) i;
            if (sha1_32(b) == 1547165581) break;
        }
        for (int i = -123; i < -116; i++) {
            b[21] = (byte) i;
            if (sha1_32(b) == 1029381416) break;
        }
        for (int i = -11; i < -2; i++) {
            b[22] = (byte) i;
            if (sha1_32(b) == 1950661629) break;
        }
        // 26 candidates, 47 through 72. The cast matters only for negative bounds; positive values
        // up to 127, as here, are stored unchanged.
        for (int i = 47; i < 73; i++) {
            b[23] = (byte) i;
            if (sha1_32(b) == -17890453) break;
        }
        for (int i = 42; i < 53; i++) {
            b[24] = (byte) i;
            if (sha1_32(b) == 1234935809) break;
        }
        for (int i = 56; i < 79; i++) {
            b[25] = (byte) i;
            if (sha1_32(b) == -1903655238) break;
        }
        for (int i = 117; i < 128; i++) {
            b[26] = (byte) i;
            if (sha1_32(b) == -156069924) break;
        }
        for (int i = 55; i < 70; i++) {
            b[27] = (byte) i;
            if (sha1_32(b) == 1658847548) break;
        }
        // Seven candidates, -128 through -122. Like every loop, this one writes b[28] once per
        // candidate, so when it exits the array holds either the first matching value or -122.
        for (int i = -128; i < -121; i++) {
            b[28] = (byte) i;
            if (sha1_32(b) == 460025627) break;
        }
        for (int i = 28; i < 41; i++) {
            b[29] = (byte) i;
            if (sha1_32(b) == -391042872) break;
        }
        for (int i = -114; i < -98; i++) {
            b[30] = (byte) i;
            if (sha1_32(b) == 933642571) break;
        }
        for (int i = -120; i < -97; i++) {
            b[31] = (byte) i;
            if (sha1_32(b) == -610929565) break;
        }
        for (int i = -67; i < -56; i++) {
            b[32] = (byte) i;
            if (sha1_32(b) == 1366360872) break;
        }
        for (int i = -82; i < -76; i++) {
            b[33] = (byte) i;
            if (sha1_32(b) == 1739265324) break;
        }
        for (int i = -119; i < -108; i++) {
            b[34] = (byte) i;
            if (sha1_32(b) == 1307891570) break;
        }
        for (int i = 21; i < 27; i++) {
            b[35] = (byte) i;
            if (sha1_32(b) == 462809132) break;
        }
        // Same range as the loop for b[3], 97 through 102 exclusive, but with a different
        // constant. The digest here covers 36 earlier bytes as well, so sharing a range does not
        // mean the two positions end with the same value.
        for (int i = 97; i < 103; i++) {
            b[36] = (byte) i;
            if (sha1_32(b) == 1101793376) break;
        }
        for (int i = -96; i < -82; i++) {
            b[37] = (byte) i;
            if (sha1_32(b) == -1321080491) break;
        }
        for (int i = -55; i < -47; i++) {
            b[38] = (byte) i;
            if (sha1_32(b) == 1549434448) break;
        }
        for (int i = -51; i < -37; i++) {
            b[39] = (byte) i;
            if (sha1_32(b) == -909534170) break;
        }
        for (int i = -108; i < -93; i++) {
            b[40] = (byte) i;
            if (sha1_32(b) == -320592233) break;
        }
        for (int i = 92; i < 113; i++) {
            b[41] = (byte) i;
            if (sha1_32(b) == -1817893503) break;
        }
        for (int i = -13; i < -1; i++) {
            b[42] = (byte) i;
            if (sha1_32(b) == 772439824) break;
        }
        for (int i = 9; i < 35; i++) {
            b[43] = (byte) i;
            if (sha1_32(b) == 55678256) break;
        }
        for (int i = -51; i < -39; i++) {
            b[44] = (byte) i;
            if (sha1_32(b) == 1460485851) break;
        }
        // Four candidates, 124 through 127. 128 is the highest exclusive bound used anywhere in
        // the method, which keeps 127, the largest byte value, as the last value written.
        for (int i = 124; i < 128; i++) {
            b[45] = (byte) i;
            if (sha1_32(b) == 156228162) break;
        }
        // Only two candidates, -128 and -127. Trace: -128 is written and hashed, and on a match
        // the loop ends. Otherwise -127 is written and kept whether or not it matches, because the
        // loop then exits by its bound.
        for (int i = -128; i < -126; i++) {
            b[46] = (byte) i;
            if (sha1_32(b) == -1673434912) break;
        }
        for (int i = 21; i < 27; i++) {
            b[47] = (byte) i;
            if (sha1_32(b) == 1602019334) break;
        }
        for (int i = -128; i < -118; i++) {
            b[48] = (byte) i;
            if (sha1_32(b) == -991136967) break;
        }
        for (int i = -25; i < 0; i++) {
            b[49] = (byte) i;
            if (sha1_32(b) == -1305064346) break;
        }
        for (int i = -56; i < -38; i++) {
            b[50] = (byte) i;
            if (sha1_32(b) == 728392004) break;
        }
        for (int i = 12; i < 36; i++) {
            b[51] = (byte) i;
            if (sha1_32(b) == -1677044727) break;
        }
        for (int i = 61; i < 72; i++) {
            b[52] = (byte) i;
            if (sha1_32(b) == -1540845461) break;
        }
        for (int i = -102; i < -85; i++) {
            b[53] = (byte) i;
            if (sha1_32(b) == 1883245447) break;
        }
        for (int i = -82; i < -52; i++) {
            b[54] = (byte) i;
            if (sha1_32(b) == 2044864922) break;
        }
        for (int i = -59; i < -48; i++) {
            b[55] = (byte) i;
            if (sha1_32(b) == -936585011) break;
        }
        // The range -2 through 7 includes 0. A zero in b[56] leaves the buffer that matched for
        // b[55], whose prefix is -936585011, not the -2036356851 wanted here. So once b[55]
        // matched, 0 cannot match, and the scan passes it after trying -2 and -1.
        for (int i = -2; i < 8; i++) {
            b[56] = (byte) i;
            if (sha1_32(b) == -2036356851) break;
        }
        for (int i = -57; i < -37; i++) {
            b[57] = (byte) i;
            if (sha1_32(b) == -1110929843) break;
        }
        for (int i = -23; i < -3; i++) {
            b[58] = (byte) i;
            if (sha1_32(b) == 707151009) break;
        }
        for (int i = 48; i < 62; i++) {
            b[59] = (byte) i;
            if (sha1_32(b) == -2015470732) break;
        }
        for (int i = -103; i < -90; i++) {
            b[60] = (byte) i;
            if (sha1_32(b) == 1946926577) break;
        }
        // 23 candidates, -52 through -30 (0xCC to 0xE2). Each test hashes the whole buffer again,
        // so one search over this range can cost up to 23 digests of 1253 bytes.
        for (int i = -52; i < -29; i++) {
            b[61] = (byte) i;
            if (sha1_32(b) == -1713471922) break;
        }
        for (int i = 46; i < 59; i++) {
            b[62] = (byte) i;
            if (sha1_32(b) == 1439879893) break;
        }
        for (int i = 98; i < 118; i++) {
            b[63] = (byte) i;
            if (sha1_32(b) == -724672031) break;
        }
        for (int i = 24; i < 37; i++) {
            b[64] = (byte) i;
            if (sha1_32(b) == -216157525) break;
        }
        for (int i = 116; i < 128; i++) {
            b[65] = (byte) i;
            if (sha1_32(b) == 861539679) break;
        }
        for (int i = 65; i < 87; i++) {
            b[66] = (byte) i;
            if (sha1_32(b) == -1141453393) break;
        }
        for (int i = -128; i < -123; i++) {
            b[67] = (byte) i;
            if (sha1_32(b) == 2072579129) break;
        }
        for (int i = -46; i < -28; i++) {
            b[68] = (byte) i;
            if (sha1_32(b) == 678128579) break;
        }
        for (int i = 102; i < 124; i++) {
            b[69] = (byte) i;
            if (sha1_32(b) == -1290332651) break;
        }
        for (int i = 115; i < 128; i++) {
            b[70] = (byte) i;
            if (sha1_32(b) == 1628835694) break;
        }
        for (int i = -124; i < -105; i++) {
            b[71] = (byte) i;
            if (sha1_32(b) == 488513392) break;
        }
        // 27 candidates, -15 through 11, with 0 as the sixteenth. Given a match for b[71], a zero
        // here reproduces a buffer whose prefix is 488513392, not the 1161316836 expected, so 0 is
        // ruled out in the same way as for b[56].
        for (int i = -15; i < 12; i++) {
            b[72] = (byte) i;
            if (sha1_32(b) == 1161316836) break;
        }
        for (int i = 61; i < 69; i++) {
            b[73] = (byte) i;
            if (sha1_32(b) == -904808224) break;
        }
        // Four candidates, 104 through 107. A short range means a small search, not a stronger
        // check; the test is still a 32-bit prefix match, as in every other loop.
        for (int i = 104; i < 108; i++) {
            b[74] = (byte) i;
            if (sha1_32(b) == -1135717122) break;
        }
        // Thirty candidates, 32 through 61. b[75]'s value is fixed once this loop exits; no later
        // loop writes index 75 again.
        for (int i = 32; i < 62; i++) {
            b[75] = (byte) i;
            if (sha1_32(b) == 1208225549) break;
        }
        for (int i = 64; i < 83; i++) {
            b[76] = (byte) i;
            if (sha1_32(b) == 1485122577) break;
        }
        for (int i = -54; i < -44; i++) {
            b[77] = (byte) i;
            if (sha1_32(b) == 953001757) break;
        }
        // 24 candidates, -1 through 22, so 0 is the second one tried. With b[77] matched, 0
        // reproduces a buffer whose prefix is 953001757, not the -2130777031 wanted, so it fails
        // and the scan moves on to 1.
        for (int i = -1; i < 23; i++) {
            b[78] = (byte) i;
            if (sha1_32(b) == -2130777031) break;
        }
        for (int i = -23; i < -16; i++) {
            b[79] = (byte) i;
            if (sha1_32(b) == 1854765672) break;
        }
        for (int i = 46; i < 62; i++) {
            b[80] = (byte) i;
            if (sha1_32(b) == -1971137953) break;
        }
        for (int i = 95; i < 107; i++) {
            b[81] = (byte) i;
            if (sha1_32(b) == -1393507959) break;
        }
        for (int i = -9; i < 14; i++) {
            b[82] = (byte) i;
            if (sha1_32(b) == -222093715) break;
        }
        // Fourteen candidates, 14 through 27. The constant 579890157 is expected again by the next
        // loop, which settles b[84] in the same way as b[7].
        for (int i = 14; i < 28; i++) {
            b[83] = (byte) i;
            if (sha1_32(b) == 579890157) break;
        }
        // The constant 579890157 repeats the one for b[83]. The range -13 through 1 puts 0 at the
        // fourteenth of fifteen candidates. If none of -13 through -1 matches, writing 0 restores
        // the buffer that matched for b[83] and the loop ends there, so the final candidate, 1, is
        // tried only if b[83] itself did not match.
        for (int i = -13; i < 2; i++) {
            b[84] = (byte) i;
            if (sha1_32(b) == 579890157) break;
        }
        for (int i = 70; i < 86; i++) {
            b[85] = (byte) i;
            if (sha1_32(b) == -1708469848) break;
        }
        for (int i = 96; i < 112; i++) {
            b[86] = (byte) i;
            if (sha1_32(b) == 392293829) break;
        }
        for (int i = 111; i < 128; i++) {
            b[87] = (byte) i;
            if (sha1_32(b) == 380642108) break;
        }
        for (int i = -112; i < -87; i++) {
            b[88] = (byte) i;
            if (sha1_32(b) == -823293184) break;
        }
        for (int i = 9; i < 23; i++) {
            b[89] = (byte) i;
            if (sha1_32(b) == -443042550) break;
        }
        for (int i = -103; i < -88; i++) {
            b[90] = (byte) i;
            if (sha1_32(b) == -1546868633) break;
        }
        for (int i = 23; i < 40; i++) {
            b[91] = (byte) i;
            if (sha1_32(b) == -1549380075) break;
        }
        // Two candidates, -44 and -43. As with any two-value range, -44 is kept only on a match,
        // and -43 is kept either way.
        for (int i = -44; i < -42; i++) {
            b[92] = (byte) i;
            if (sha1_32(b) == 2056519112) break;
        }
        for (int i = -35; i < -14; i++) {
            b[93] = (byte) i;
            if (sha1_32(b) == 1404548917) break;
        }
        for (int i = -128; i < -110; i++) {
            b[94] = (byte) i;
            if (sha1_32(b) == -440015141) break;
        }
        for (int i = 9; i < 17; i++) {
            b[95] = (byte) i;
            if (sha1_32(b) == 750852452) break;
        }
        for (int i = -95; i < -73; i++) {
            b[96] = (byte) i;
            if (sha1_32(b) == 348453833) break;
        }
        for (int i = 20; i < 40; i++) {
            b[97] = (byte) i;
            if (sha1_32(b) == 721758198) break;
        }
        // Thirteen candidates, -66 through -54, stored as 0xBE through 0xCA. The unsigned form is
        // what SHA-1 sees; the signed loop variable is only how the code spells those bytes.
        for (int i = -66; i < -53; i++) {
            b[98] = (byte) i;
            if (sha1_32(b) == 138775628) break;
        }
        for (int i = 100; i < 112; i++) {
            b[99] = (byte) i;
            if (sha1_32(b) == 671848886) break;
        }
        for (int i = -68; i < -53; i++) {
            b[100] = (byte) i;
            if (sha1_32(b) == 812163359) break;
        }
        for (int i = -3; i < 14; i++) {
            b[101] = (byte) i;
            if (sha1_32(b) == 782201062) break;
        }
        // 25 candidates, 85 through 109. A match is decided purely on the digest prefix of the
        // full buffer; nothing else about the candidate is checked.
        for (int i = 85; i < 110; i++) {
            b[102] = (byte) i;
            if (sha1_32(b) == -1923416073) break;
        }
        for (int i = -21; i < 4; i++) {
            b[103] = (byte) i;
            if (sha1_32(b) == -1826332444) break;
        }
        for (int i = 107; i < 123; i++) {
            b[104] = (byte) i;
            if (sha1_32(b) == -674814544) break;
        }
        for (int i = -87; i < -64; i++) {
            b[105] = (byte) i;
            if (sha1_32(b) == -1267676688) break;
        }
        for (int i = 115; i < 128; i++) {
            b[106] = (byte) i;
            if (sha1_32(b) == 535085797) break;
        }
        for (int i = 96; i < 118; i++) {
            b[107] = (byte) i;
            if (sha1_32(b) == 816874976) break;
        }
        for (int i = 18; i < 35; i++) {
            b[108] = (byte) i;
            if (sha1_32(b) == 1242543038) break;
        }
        for (int i = 60; i < 80; i++) {
            b[109] = (byte) i;
            if (sha1_32(b) == -1347022733) break;
        }
        for (int i = 14; i < 36; i++) {
            b[110] = (byte) i;
            if (sha1_32(b) == -1919329237) break;
        }
        for (int i = -128; i < -114; i++) {
            b[111] = (byte) i;
            if (sha1_32(b) == -1141023670) break;
        }
        for (int i = 100; i < 123; i++) {
            b[112] = (byte) i;
            if (sha1_32(b) == 1947606606) break;
        }
        for (int i = -104; i < -92; i++) {
            b[113] = (byte) i;
            if (sha1_32(b) == -1918892987) break;
        }
        // Fourteen candidates, -7 through 6, with 0 as the eighth. If b[113] matched, a zero here
        // gives a buffer with prefix -1918892987 rather than the -542508484 expected, so 0 is
        // passed over.
        for (int i = -7; i < 7; i++) {
            b[114] = (byte) i;
            if (sha1_32(b) == -542508484) break;
        }
        for (int i = -127; i < -118; i++) {
            b[115] = (byte) i;
            if (sha1_32(b) == -1281433279) break;
        }
        for (int i = 68; i < 80; i++) {
            b[116] = (byte) i;
            if (sha1_32(b) == 1081124325) break;
        }
        for (int i = 102; i < 119; i++) {
            b[117] = (byte) i;
            if (sha1_32(b) == -1800084097) break;
        }
        for (int i = 9; i < 21; i++) {
            b[118] = (byte) i;
            if (sha1_32(b) == 627117767) break;
        }
        // 27 candidates, 25 through 51. The loops sit one after another in the method body, so
        // each search runs only after the one for index 118 has ended, however that search came
        // out.
        for (int i = 25; i < 52; i++) {
            b[119] = (byte) i;
            if (sha1_32(b) == -2132439943) break;
        }
        for (int i = 3; i < 28; i++) {
            b[120] = (byte) i;
            if (sha1_32(b) == 1413610847) break;
        }
        for (int i = -70; i < -60; i++) {
            b[121] = (byte) i;
            if (sha1_32(b) == 1732629845) break;
        }
        for (int i = -79; i < -56; i++) {
            b[122] = (byte) i;
            if (sha1_32(b) == -772321257) break;
        }
        for (int i = -27; i < -16; i++) {
            b[123] = (byte) i;
            if (sha1_32(b) == -1826702979) break;
        }
        for (int i = -70; i < -50; i++) {
            b[124] = (byte) i;
            if (sha1_32(b) == -360275994) break;
        }
        for (int i = 107; i < 118; i++) {
            b[125] = (byte) i;
            if (sha1_32(b) == -793298602) break;
        }
        for (int i = 36; i < 58; i++) {
            b[126] = (byte) i;
            if (sha1_32(b) == 1952730050) break;
        }
        for (int i = 1; i < 13; i++) {
            b[127] = (byte) i;
            if (sha1_32(b) == 1620259366) break;
        }
        // Five candidates, -26 through -22. The index, 128, is only a position in the array and is
        // unrelated to the byte range; positions run from 0 to 1252.
        for (int i = -26; i < -21; i++) {
            b[128] = (byte) i;
            if (sha1_32(b) == 950111916) break;
        }
        for (int i = 117; i < 128; i++) {
            b[129] = (byte) i;
            if (sha1_32(b) == -728621855) break;
        }
        for (int i = -22; i < 1; i++) {
            b[130] = (byte) i;
            if (sha1_32(b) == 101309181) break;
        }
        for (int i = 28; i < 54; i++) {
            b[131] = (byte) i;
            if (sha1_32(b) == 888360353) break;
        }
        for (int i = -17; i < -8; i++) {
            b[132] = (byte) i;
            if (sha1_32(b) == -2125197760) break;
        }
        // Sixteen candidates, -105 through -90. As everywhere, the loop variable is an int and
        // only its cast reaches the array, so values stay within a byte.
        for (int i = -105; i < -89; i++) {
            b[133] = (byte) i;
            if (sha1_32(b) == -609570151) break;
        }
        for (int i = 111; i < 128; i++) {
            b[134] = (byte) i;
            if (sha1_32(b) == 1936907594) break;
        }
        for (int i = -125; i < -111; i++) {
            b[135] = (byte) i;
            if (sha1_32(b) == -808777066) break;
        }
        for (int i = 18; i < 31; i++) {
            b[136] = (byte) i;
            if (sha1_32(b) == -474570289) break;
        }
        for (int i = -103; i < -77; i++) {
            b[137] = (byte) i;
            if (sha1_32(b) == 460809591) break;
        }
        for (int i = 65; i < 83; i++) {
            b[138] = (byte) i;
            if (sha1_32(b) == -1467191022) break;
        }
        for (int i = -80; i < -74; i++) {
            b[139] = (byte) i;
            if (sha1_32(b) == 584986625) break;
        }
        for (int i = 19; i < 31; i++) {
            b[140] = (byte) i;
            if (sha1_32(b) == 328663454) break;
        }
        for (int i = -35; i < -14; i++) {
            b[141] = (byte) i;
            if (sha1_32(b) == -1651178348) break;
        }
        for (int i = -62; i < -51; i++) {
            b[142] = (byte) i;
            if (sha1_32(b) == -1666579490) break;
        }
        for (int i = 3; i < 24; i++) {
            b[143] = (byte) i;
            if (sha1_32(b) == 1525115788) break;
        }
        for (int i = -128; i < -121; i++) {
            b[144] = (byte) i;
            if (sha1_32(b) == 1526777120) break;
        }
        for (int i = 105; i < 122; i++) {
            b[145] = (byte) i;
            if (sha1_32(b) == -2076142798) break;
        }
        for (int i = -50; i < -45; i++) {
            b[146] = (byte) i;
            if (sha1_32(b) == 440629769) break;
        }
        for (int i = -47; i < -20; i++) {
            b[147] = (byte) i;
            if (sha1_32(b) == 248325172) break;
        }
        for (int i = -35; i < -11; i++) {
            b[148] = (byte) i;
            if (sha1_32(b) == 951464969) break;
        }
        for (int i = 97; i < 114; i++) {
            b[149] = (byte) i;
            if (sha1_32(b) == 2019736155) break;
        }
        for (int i = 52; i < 63; i++) {
            b[150] = (byte) i;
            if (sha1_32(b) == 1010928902) break;
        }
        for (int i = -127; i < -117; i++) {
            b[151] = (byte) i;
            if (sha1_32(b) == -1988293388) break;
        }
        for (int i = -114; i < -97; i++) {
            b[152] = (byte) i;
            if (sha1_32(b) == 27627611) break;
        }
        for (int i = 25; i < 51; i++) {
            b[153] = (byte) i;
            if (sha1_32(b) == -457490863) break;
        }
        for (int i = -62; i < -43; i++) {
            b[154] = (byte) i;
            if (sha1_32(b) == 1273008826) break;
        }
        for (int i = 99; i < 118; i++) {
            b[155] = (byte) i;
            if (sha1_32(b) == -1656867002) break;
        }
        // 26 candidates, 102 through 127, ending at the largest byte value. If none matches, 127
        // is left in b[156].
        for (int i = 102; i < 128; i++) {
            b[156] = (byte) i;
            if (sha1_32(b) == 129044263) break;
        }
        for (int i = -96; i < -70; i++) {
            b[157] = (byte) i;
            if (sha1_32(b) == -211399986) break;
        }
        for (int i = -75; i < -56; i++) {
            b[158] = (byte) i;
            if (sha1_32(b) == 872470570) break;
        }
        for (int i = -72; i < -52; i++) {
            b[159] = (byte) i;
            if (sha1_32(b) == -995326815) break;
        }
        for (int i = 110; i < 120; i++) {
            b[160] = (byte) i;
            if (sha1_32(b) == 1944002765) break;
        }
        for (int i = 90; i < 108; i++) {
            b[161] = (byte) i;
            if (sha1_32(b) == 418727541) break;
        }
        for (int i = 61; i < 79; i++) {
            b[162] = (byte) i;
            if (sha1_32(b) == 661397578) break;
        }
        for (int i = -33; i < -24; i++) {
            b[163] = (byte) i;
            if (sha1_32(b) == 647242959) break;
        }
        for (int i = 37; i < 51; i++) {
            b[164] = (byte) i;
            if (sha1_32(b) == 1546312845) break;
        }
        for (int i = -116; i < -106; i++) {
            b[165] = (byte) i;
            if (sha1_32(b) == -781301081) break;
        }
        for (int i = 95; i < 100; i++) {
            b[166] = (byte) i;
            if (sha1_32(b) == 132194690) break;
        }
        for (int i = 33; i < 45; i++) {
            b[167] = (byte) i;
            if (sha1_32(b) == 955083081) break;
        }
        for (int i = -89; i < -81; i++) {
            b[168] = (byte) i;
            if (sha1_32(b) == 835559155) break;
        }
        for (int i = 29; i < 55; i++) {
            b[169] = (byte) i;
            if (sha1_32(b) == 1141812971) break;
        }
        for (int i = -87; i < -69; i++) {
            b[170] = (byte) i;
            if (sha1_32(b) == 2072933200) break;
        }
        for (int i = -32; i < -17; i++) {
            b[171] = (byte) i;
            if (sha1_32(b) == 336276094) break;
        }
        for (int i = 101; i < 107; i++) {
            b[172] = (byte) i;
            if (sha1_32(b) == 2040009233) break;
        }
        // 24 candidates, -85 through -62. A wrong value left here would not stop later loops from
        // running; they would go on testing against a buffer that differs at index 173.
        for (int i = -85; i < -61; i++) {
            b[173] = (byte) i;
            if (sha1_32(b) == -173362611) break;
        }
        for (int i = -19; i < 0; i++) {
            b[174] = (byte) i;
            if (sha1_32(b) == -1292599517) break;
        }
        for (int i = 3; i < 16; i++) {
            b[175] = (byte) i;
            if (sha1_32(b) == -538771818) break;
        }
        for (int i = -54; i < -34; i++) {
            b[176] = (byte) i;
            if (sha1_32(b) == -982911706) break;
        }
        for (int i = -128; i < -113; i++) {
            b[177] = (byte) i;
            if (sha1_32(b) == 1557530529) break;
        }
        for (int i = -28; i < -11; i++) {
            b[178] = (byte) i;
            if (sha1_32(b) == 2002293659) break;
        }
        for (int i = -78; i < -72; i++) {
            b[179] = (byte) i;
            if (sha1_32(b) == -82056169) break;
        }
        for (int i = 20; i < 34; i++) {
            b[180] = (byte) i;
            if (sha1_32(b) == -1821870939) break;
        }
        for (int i = 87; i < 107; i++) {
            b[181] = (byte) i;
            if (sha1_32(b) == 910032130) break;
        }
        for (int i = -76; i < -51; i++) {
            b[182] = (byte) i;
            if (sha1_32(b) == 1111730213) break;
        }
        for (int i = -106; i < -94; i++) {
            b[183] = (byte) i;
            if (sha1_32(b) == 710716090) break;
        }
        // Four candidates, 67 through 70. The method keeps no record of which loops matched; only
        // the bytes in the returned array are left.
        for (int i = 67; i < 71; i++) {
            b[184] = (byte) i;
            if (sha1_32(b) == -1033052442) break;
        }
        for (int i = 113; i < 121; i++) {
            b[185] = (byte) i;
            if (sha1_32(b) == 954384712) break;
        }
        for (int i = -3; i < 19; i++) {
            b[186] = (byte) i;
            if (sha1_32(b) == -822837184) break;
        }
        for (int i = 28; i < 49; i++) {
            b[187] = (byte) i;
            if (sha1_32(b) == 1283453059) break;
        }
        for (int i = 17; i < 27; i++) {
            b[188] = (byte) i;
            if (sha1_32(b) == 1225312520) break;
        }
        for (int i = 30; i < 43; i++) {
            b[189] = (byte) i;
            if (sha1_32(b) == 1152489103) break;
        }
        for (int i = 73; i < 92; i++) {
            b[190] = (byte) i;
            if (sha1_32(b) == -1691590163) break;
        }
        for (int i = -12; i < 5; i++) {
            b[191] = (byte) i;
            if (sha1_32(b) == -296169361) break;
        }
        for (int i = 103; i < 121; i++) {
            b[192] = (byte) i;
            if (sha1_32(b) == 1064171828) break;
        }
        for (int i = -112; i < -98; i++) {
            b[193] = (byte) i;
            if (sha1_32(b) == 980972106) break;
        }
        for (int i = -126; i < -107; i++) {
            b[194] = (byte) i;
            if (sha1_32(b) == 660724774) break;
        }
        for (int i = 95; i < 120; i++) {
            b[195] = (byte) i;
            if (sha1_32(b) == -1830558059) break;
        }
        for (int i = -111; i < -103; i++) {
            b[196] = (byte) i;
            if (sha1_32(b) == 729736979) break;
        }
        for (int i = -97; i < -85; i++) {
            b[197] = (byte) i;
            if (sha1_32(b) == 2087051165) break;
        }
        for (int i = 106; i < 120; i++) {
            b[198] = (byte) i;
            if (sha1_32(b) == -1849204647) break;
        }
        for (int i = 34; i < 55; i++) {
            b[199] = (byte) i;
            if (sha1_32(b) == -47161888) break;
        }
        for (int i = -97; i < -77; i++) {
            b[200] = (byte) i;
            if (sha1_32(b) == 667139206) break;
        }
        for (int i = 122; i < 128; i++) {
            b[201] = (byte) i;
            if (sha1_32(b) == 436045772) break;
        }
        for (int i = -124; i < -108; i++) {
            b[202] = (byte) i;
            if (sha1_32(b) == -444750567) break;
        }
        for (int i = 112; i < 128; i++) {
            b[203] = (byte) i;
            if (sha1_32(b) == -122156730) break;
        }
        // Three candidates, 114 through 116. On a miss of the first two, 116 is kept without
        // needing its own match.
        for (int i = 114; i < 117; i++) {
            b[204] = (byte) i;
            if (sha1_32(b) == 1862395065) break;
        }
        for (int i = 94; i < 111; i++) {
            b[205] = (byte) i;
            if (sha1_32(b) == -66776230) break;
        }
        for (int i = -25; i < -4; i++) {
            b[206] = (byte) i;
            if (sha1_32(b) == -618518831) break;
        }
        for (int i = 27; i < 39; i++) {
            b[207] = (byte) i;
            if (sha1_32(b) == 672581484) break;
        }
        for (int i = -21; i < 2; i++) {
            b[208] = (byte) i;
            if (sha1_32(b) == 1850740549) break;
        }
        for (int i = -24; i < -7; i++) {
            b[209] = (byte) i;
            if (sha1_32(b) == 2035058583) break;
        }
        for (int i = -128; i < -120; i++) {
            b[210] = (byte) i;
            if (sha1_32(b) == -1434254807) break;
        }
        // 28 candidates, -110 through -83. Up to 28 digests of 1253 bytes for this one index.
        for (int i = -110; i < -82; i++) {
            b[211] = (byte) i;
            if (sha1_32(b) == -1775686370) break;
        }
        for (int i = 4; i < 28; i++) {
            b[212] = (byte) i;
            if (sha1_32(b) == 527757206) break;
        }
        for (int i = 78; i < 100; i++) {
            b[213] = (byte) i;
            if (sha1_32(b) == -1646230515) break;
        }
        for (int i = -77; i < -72; i++) {
            b[214] = (byte) i;
            if (sha1_32(b) == 647667383) break;
        }
        for (int i = -51; i < -26; i++) {
            b[215] = (byte) i;
            if (sha1_32(b) == 164195277) break;
        }
        for (int i = -64; i < -58; i++) {
            b[216] = (byte) i;
            if (sha1_32(b) == 1162049010) break;
        }
        for (int i = 57; i < 78; i++) {
            b[217] = (byte) i;
            if (sha1_32(b) == -1413735831) break;
        }
        for (int i = 13; i < 29; i++) {
            b[218] = (byte) i;
            if (sha1_32(b) == -896313612) break;
        }
        for (int i = -123; i < -99; i++) {
            b[219] = (byte) i;
            if (sha1_32(b) == -134009870) break;
        }
        // This range starts at 0, so the very first test hashes the buffer exactly as the b[219]
        // loop left it. Given a match for b[219], that prefix is -134009870, not the -395896345
        // wanted here, so 0 fails and the scan continues from 1 up to 16.
        for (int i = 0; i < 17; i++) {
            b[220] = (byte) i;
            if (sha1_32(b) == -395896345) break;
        }
        for (int i = -55; i < -31; i++) {
            b[221] = (byte) i;
            if (sha1_32(b) == -427678434) break;
        }
        for (int i = -21; i < -7; i++) {
            b[222] = (byte) i;
            if (sha1_32(b) == -1186457157) break;
        }
        for (int i = -30; i < -19; i++) {
            b[223] = (byte) i;
            if (sha1_32(b) == -602919823) break;
        }
        for (int i = 97; i < 115; i++) {
            b[224] = (byte) i;
            if (sha1_32(b) == 1575602566) break;
        }
        for (int i = 35; i < 62; i++) {
            b[225] = (byte) i;
            if (sha1_32(b) == -672118926) break;
        }
        for (int i = -33; i < -6; i++) {
            b[226] = (byte) i;
            if (sha1_32(b) == 1451702052) break;
        }
        for (int i = -26; i < -10; i++) {
            b[227] = (byte) i;
            if (sha1_32(b) == 104921388) break;
        }
        for (int i = 66; i < 77; i++) {
            b[228] = (byte) i;
            if (sha1_32(b) == -1052080935) break;
        }
        for (int i = -8; i < 14; i++) {
            b[229] = (byte) i;
            if (sha1_32(b) == -227330664) break;
        }
        for (int i = 92; i < 99; i++) {
            b[230] = (byte) i;
            if (sha1_32(b) == -1163348924) break;
        }
        for (int i = 22; i < 42; i++) {
            b[231] = (byte) i;
            if (sha1_32(b) == -282194263) break;
        }
        for (int i = -11; i < 5; i++) {
            b[232] = (byte) i;
            if (sha1_32(b) == -2097582125) break;
        }
        for (int i = 109; i < 128; i++) {
            b[233] = (byte) i;
            if (sha1_32(b) == 1931148593) break;
        }
        for (int i = 57; i < 83; i++) {
            b[234] = (byte) i;
            if (sha1_32(b) == -577809127) break;
        }
        for (int i = 82; i < 97; i++) {
            b[235] = (byte) i;
            if (sha1_32(b) == 870006405) break;
        }
        for (int i = 36; i < 52; i++) {
            b[236] = (byte) i;
            if (sha1_32(b) == 828908558) break;
        }
        for (int i = -77; i < -55; i++) {
            b[237] = (byte) i;
            if (sha1_32(b) == 1186398214) break;
        }
        // Nineteen candidates, 11 through 29. Each test writes b[238] and then hashes, in that
        // order; hashing before the write would test the previous candidate.
        for (int i = 11; i < 30; i++) {
            b[238] = (byte) i;
            if (sha1_32(b) == 1562065501) break;
        }
        for (int i = 113; i < 118; i++) {
            b[239] = (byte) i;
            if (sha1_32(b) == 2044846650) break;
        }
        for (int i = -97; i < -81; i++) {
            b[240] = (byte) i;
            if (sha1_32(b) == -622852306) break;
        }
        for (int i = 104; i < 126; i++) {
            b[241] = (byte) i;
            if (sha1_32(b) == 927228868) break;
        }
        for (int i = -82; i < -56; i++) {
            b[242] = (byte) i;
            if (sha1_32(b) == 1578930269) break;
        }
        // Also starts at 0. After a match for b[242], a zero here reproduces a buffer with prefix
        // 1578930269, while 1566383154 is wanted, so 0 is ruled out and 1 through 12 are tried
        // next.
        for (int i = 0; i < 13; i++) {
            b[243] = (byte) i;
            if (sha1_32(b) == 1566383154) break;
        }
        for (int i = -37; i < -24; i++) {
            b[244] = (byte) i;
            if (sha1_32(b) == 510481537) break;
        }
        for (int i = -74; i < -56; i++) {
            b[245] = (byte) i;
            if (sha1_32(b) == 522685289) break;
        }
        for (int i = -109; i < -81; i++) {
            b[246] = (byte) i;
            if (sha1_32(b) == 1625811507) break;
        }
        for (int i = 116; i < 128; i++) {
            b[247] = (byte) i;
            if (sha1_32(b) == -1209771760) break;
        }
        for (int i = -46; i < -42; i++) {
            b[248] = (byte) i;
            if (sha1_32(b) == 533695531) break;
        }
        for (int i = 8; i < 31; i++) {
            b[249] = (byte) i;
            if (sha1_32(b) == -714794845) break;
        }
        for (int i = 74; i < 84; i++) {
            b[250] = (byte) i;
            if (sha1_32(b) == 947690301) break;
        }
        for (int i = 38; i < 63; i++) {
            b[251] = (byte) i;
            if (sha1_32(b) == 1679121011) break;
        }
        // Eighteen candidates, 5 through 22. Its constant, -1564318865, is expected again for
        // b[253], which therefore settles by writing 0 as long as this loop matched.
        for (int i = 5; i < 23; i++) {
            b[252] = (byte) i;
            if (sha1_32(b) == -1564318865) break;
        }
        // A repeat of the b[252] constant, -1564318865. Trace: -2 and -1 are tried and normally
        // miss. Writing 0 then restores the buffer that matched for b[252], so the loop stops with
        // b[253] = 0, the third of five candidates, and 1 and 2 are not tried.
        for (int i = -2; i < 3; i++) {
            b[253] = (byte) i;
            if (sha1_32(b) == -1564318865) break;
        }
        for (int i = 60; i < 78; i++) {
            b[254] = (byte) i;
            if (sha1_32(b) == 1316966836) break;
        }
        for (int i = 109; i < 128; i++) {
            b[255] = (byte) i;
            if (sha1_32(b) == 48885331) break;
        }
        for (int i = 75; i < 90; i++) {
            b[256] = (byte) i;
            if (sha1_32(b) == 1378157970) break;
        }
        for (int i = -32; i < -27; i++) {
            b[257] = (byte) i;
            if (sha1_32(b) == 1485429876) break;
        }
        for (int i = 86; i < 101; i++) {
            b[258] = (byte) i;
            if (sha1_32(b) == -283544994) break;
        }
        for (int i = 43; i < 64; i++) {
            b[259] = (byte) i;
            if (sha1_32(b) == -625037025) break;
        }
        for (int i = 76; i < 84; i++) {
            b[260] = (byte) i;
            if (sha1_32(b) == 143707328) break;
        }
        for (int i = 88; i < 114; i++) {
            b[261] = (byte) i;
            if (sha1_32(b) == 214869220) break;
        }
        for (int i = 30; i < 40; i++) {
            b[262] = (byte) i;
            if (sha1_32(b) == -1224580553) break;
        }
        for (int i = -80; i < -76; i++) {
            b[263] = (byte) i;
            if (sha1_32(b) == 69651970) break;
        }
        for (int i = 87; i < 102; i++) {
            b[264] = (byte) i;
            if (sha1_32(b) == -1503584175) break;
        }
        for (int i = 101; i < 118; i++) {
            b[265] = (byte) i;
            if (sha1_32(b) == 1777117048) break;
        }
        for (int i = 31; i < 51; i++) {
            b[266] = (byte) i;
            if (sha1_32(b) == -235812287) break;
        }
        for (int i = 111; i < 121; i++) {
            b[267] = (byte) i;
            if (sha1_32(b) == 1770513768) break;
        }
        for (int i = 23; i < 35; i++) {
            b[268] = (byte) i;
            if (sha1_32(b) == 1225740097) break;
        }
        // Three candidates, 36 through 38. Small ranges still compute the digest over the full
        // 1253 bytes, so each test costs the same as in any wide range.
        for (int i = 36; i < 39; i++) {
            b[269] = (byte) i;
            if (sha1_32(b) == 2034766043) break;
        }
        for (int i = -4; i < 14; i++) {
            b[270] = (byte) i;
            if (sha1_32(b) == -1038667361) break;
        }
        for (int i = 100; i < 113; i++) {
            b[271] = (byte) i;
            if (sha1_32(b) == 830983041) break;
        }
        for (int i = -94; i < -82; i++) {
            b[272] = (byte) i;
            if (sha1_32(b) == 1476918329) break;
        }
        for (int i = -98; i < -72; i++) {
            b[273] = (byte) i;
            if (sha1_32(b) == -1244743912) break;
        }
        for (int i = -55; i < -48; i++) {
            b[274] = (byte) i;
            if (sha1_32(b) == -651974133) break;
        }
        for (int i = 73; i < 92; i++) {
            b[275] = (byte) i;
            if (sha1_32(b) == 687727729) break;
        }
        for (int i = 21; i < 42; i++) {
            b[276] = (byte) i;
            if (sha1_32(b) == 1030827041) break;
        }
        for (int i = 56; i < 62; i++) {
            b[277] = (byte) i;
            if (sha1_32(b) == -721682422) break;
        }
        for (int i = 30; i < 36; i++) {
            b[278] = (byte) i;
            if (sha1_32(b) == -1324754910) break;
        }
        for (int i = 68; i < 86; i++) {
            b[279] = (byte) i;
            if (sha1_32(b) == 653501608) break;
        }
        for (int i = -55; i < -39; i++) {
            b[280] = (byte) i;
            if (sha1_32(b) == -2016719676) break;
        }
        for (int i = 107; i < 121; i++) {
            b[281] = (byte) i;
            if (sha1_32(b) == 1422841955) break;
        }
        for (int i = 83; i < 93; i++) {
            b[282] = (byte) i;
            if (sha1_32(b) == -596680152) break;
        }
        // 25 candidates, -93 through -69. Its position in the method is what matters: by the time
        // it runs, indices 0 through 282 have their final values and everything after 283 is still
        // zero.
        for (int i = -93; i < -68; i++) {
            b[283] = (byte) i;
            if (sha1_32(b) == -498245676) break;
        }
        for (int i = -76; i < -55; i++) {
            b[284] = (byte) i;
            if (sha1_32(b) == 1594747438) break;
        }
        for (int i = 101; i < 123; i++) {
            b[285] = (byte) i;
            if (sha1_32(b) == -1891487097) break;
        }
        for (int i = 9; i < 29; i++) {
            b[286] = (byte) i;
            if (sha1_32(b) == -1765487065) break;
        }
        for (int i = 40; i < 66; i++) {
            b[287] = (byte) i;
            if (sha1_32(b) == -646713643) break;
        }
        for (int i = -100; i < -86; i++) {
            b[288] = (byte) i;
            if (sha1_32(b) == -2116640686) break;
        }
        for (int i = -117; i < -110; i++) {
            b[289] = (byte) i;
            if (sha1_32(b) == -1305646174) break;
        }
        // Four candidates, -29 through -26 (0xE3 to 0xE6).
        for (int i = -29; i < -25; i++) {
            b[290] = (byte) i;
            if (sha1_32(b) == -1373146987) break;
        }
        for (int i = -124; i < -101; i++) {
            b[291] = (byte) i;
            if (sha1_32(b) == -636027746) break;
        }
        for (int i = -59; i < -44; i++) {
            b[292] = (byte) i;
            if (sha1_32(b) == -1664808570) break;
        }
        for (int i = -124; i < -115; i++) {
            b[293] = (byte) i;
            if (sha1_32(b) == 931978730) break;
        }
        for (int i = -10; i < 7; i++) {
            b[294] = (byte) i;
            if (sha1_32(b) == -1871304886) break;
        }
        for (int i = -79; i < -59; i++) {
            b[295] = (byte) i;
            if (sha1_32(b) == -1028683699) break;
        }
        for (int i = 31; i < 41; i++) {
            b[296] = (byte) i;
            if (sha1_32(b) == 2024796813) break;
        }
        for (int i = -128; i < -116; i++) {
            b[297] = (byte) i;
            if (sha1_32(b) == 1737243605) break;
        }
        for (int i = -14; i < 0; i++) {
            b[298] = (byte) i;
            if (sha1_32(b) == -1848681452) break;
        }
        for (int i = -105; i < -97; i++) {
            b[299] = (byte) i;
            if (sha1_32(b) == -1532793485) break;
        }
        for (int i = 52; i < 71; i++) {
            b[300] = (byte) i;
            if (sha1_32(b) == 235395199) break;
        }
        for (int i = -128; i < -110; i++) {
            b[301] = (byte) i;
            if (sha1_32(b) == 1207674725) break;
        }
        for (int i = 29; i < 39; i++) {
            b[302] = (byte) i;
            if (sha1_32(b) == -1123427847) break;
        }
        for (int i = 70; i < 91; i++) {
            b[303] = (byte) i;
            if (sha1_32(b) == 944395651) break;
        }
        for (int i = 16; i < 33; i++) {
            b[304] = (byte) i;
            if (sha1_32(b) == 769692754) break;
        }
        for (int i = 28; i < 34; i++) {
            b[305] = (byte) i;
            if (sha1_32(b) == 1062938365) break;
        }
        // Thirty candidates, 50 through 79. A full miss leaves 79 in b[306] after thirty digests.
        for (int i = 50; i < 80; i++) {
            b[306] = (byte) i;
            if (sha1_32(b) == -334785002) break;
        }
        for (int i = 26; i < 34; i++) {
            b[307] = (byte) i;
            if (sha1_32(b) == -1602108668) break;
        }
        for (int i = -90; i < -74; i++) {
            b[308] = (byte) i;
            if (sha1_32(b) == 392715574) break;
        }
        for (int i = 73; i < 91; i++) {
            b[309] = (byte) i;
            if (sha1_32(b) == -993006779) break;
        }
        for (int i = 83; i < 97; i++) {
            b[310] = (byte) i;
            if (sha1_32(b) == 230176617) break;
        }
        for (int i = -91; i < -76; i++) {
            b[311] = (byte) i;
            if (sha1_32(b) == -1216101662) break;
        }
        for (int i = 0; i < 17; i++) {
            b[312] = (byte) i;
            if (sha1_32(b) == 1114336456) break;
        }
        for (int i = -96; i < -71; i++) {
            b[313] = (byte) i;
            if (sha1_32(b) == -485942001) break;
        }
        for (int i = -16; i < -8; i++) {
            b[314] = (byte) i;
            if (sha1_32(b) == 1736359126) break;
        }
        for (int i = -30; i < 0; i++) {
            b[315] = (byte) i;
            if (sha1_32(b) == 1917874539) break;
        }
        for (int i = 97; i < 121; i++) {
            b[316] = (byte) i;
            if (sha1_32(b) == 328486429) break;
        }
        for (int i = 40; i < 49; i++) {
            b[317] = (byte) i;
            if (sha1_32(b) == -223763275) break;
        }
        for (int i = 124; i < 128; i++) {
            b[318] = (byte) i;
            if (sha1_32(b) == 1758445409) break;
        }
        for (int i = 0; i < 18; i++) {
            b[319] = (byte) i;
            if (sha1_32(b) == 1364221856) break;
        }
        // Thirty candidates, -80 through -51. The test compares with ==, so the constant must
        // match all 32 bits of the prefix exactly, sign bit included.
        for (int i = -80; i < -50; i++) {
            b[320] = (byte) i;
            if (sha1_32(b) == -1456988052) break;
        }
        // Twelve candidates, 39 through 50. The constant 3233069 is below 2^24, so a match needs
        // the digest's first byte to be 0x00 as well as the next three bytes to line up.
        for (int i = 39; i < 51; i++) {
            b[321] = (byte) i;
            if (sha1_32(b) == 3233069) break;
        }
        for (int i = 78; i < 88; i++) {
            b[322] = (byte) i;
            if (sha1_32(b) == -969706991) break;
        }
        for (int i = -18; i < -2; i++) {
            b[323] = (byte) i;
            if (sha1_32(b) == -475141377) break;
        }
        for (int i = 54; i < 59; i++) {
            b[324] = (byte) i;
            if (sha1_32(b) == -338032557) break;
        }
        for (int i = -60; i < -40; i++) {
            b[325] = (byte) i;
            if (sha1_32(b) == 851839158) break;
        }
        for (int i = -80; i < -76; i++) {
            b[326] = (byte) i;
            if (sha1_32(b) == -829349381) break;
        }
        for (int i = 36; i < 43; i++) {
            b[327] = (byte) i;
            if (sha1_32(b) == -1866331613) break;
        }
        for (int i = -97; i < -82; i++) {
            b[328] = (byte) i;
            if (sha1_32(b) == -2010399252) break;
        }
        for (int i = 110; i < 124; i++) {
            b[329] = (byte) i;
            if (sha1_32(b) == -123938431) break;
        }
        for (int i = -56; i < -41; i++) {
            b[330] = (byte) i;
            if (sha1_32(b) == -417168063) break;
        }
        for (int i = -78; i < -54; i++) {
            b[331] = (byte) i;
            if (sha1_32(b) == -627359734) break;
        }
        for (int i = -60; i < -45; i++) {
            b[332] = (byte) i;
            if (sha1_32(b) == -1610424728) break;
        }
        for (int i = -13; i < -3; i++) {
            b[333] = (byte) i;
            if (sha1_32(b) == 1192993140) break;
        }
        // Twenty candidates, -10 through 9, with 0 as the eleventh. With b[333] matched, a zero
        // here gives a buffer whose prefix is 1192993140, while 1473637312 is wanted, so 0 is
        // rejected.
        for (int i = -10; i < 10; i++) {
            b[334] = (byte) i;
            if (sha1_32(b) == 1473637312) break;
        }
        for (int i = -74; i < -67; i++) {
            b[335] = (byte) i;
            if (sha1_32(b) == 402215857) break;
        }
        for (int i = 100; i < 123; i++) {
            b[336] = (byte) i;
            if (sha1_32(b) == -673925539) break;
        }
        for (int i = 85; i < 113; i++) {
            b[337] = (byte) i;
            if (sha1_32(b) == -1110854856) break;
        }
        for (int i = 23; i < 46; i++) {
            b[338] = (byte) i;
            if (sha1_32(b) == -355399335) break;
        }
        for (int i = 27; i < 54; i++) {
            b[339] = (byte) i;
            if (sha1_32(b) == 1933831784) break;
        }
        for (int i = 66; i < 85; i++) {
            b[340] = (byte) i;
            if (sha1_32(b) == 1334031428) break;
        }
        for (int i = 27; i < 45; i++) {
            b[341] = (byte) i;
            if (sha1_32(b) == -1882877574) break;
        }
        for (int i = 52; i < 64; i++) {
            b[342] = (byte) i;
            if (sha1_32(b) == -1731884797) break;
        }
        for (int i = 44; i < 64; i++) {
            b[343] = (byte) i;
            if (sha1_32(b) == 555918477) break;
        }
        for (int i = 89; i < 104; i++) {
            b[344] = (byte) i;
            if (sha1_32(b) == 823408274) break;
        }
        for (int i = -28; i < -5; i++) {
            b[345] = (byte) i;
            if (sha1_32(b) == 939758358) break;
        }
        for (int i = -59; i < -38; i++) {
            b[346] = (byte) i;
            if (sha1_32(b) == 246546483) break;
        }
        // Index 347 gets the fixed value -115 (0x8D) with no search. Later digests include it, so
        // the loop for b[348] is tested against a buffer that already holds it.
        b[347] = (byte) -115;
        sha1_32(b);
        // Five candidates, 71 through 75, the first search after the fixed value at b[347]. Its
        // digest covers that fixed byte together with every searched byte before it.
        for (int i = 71; i < 76; i++) {
            b[348] = (byte) i;
            if (sha1_32(b) == 1053650129) break;
        }
        for (int i = 46; i < 59; i++) {
            b[349] = (byte) i;
            if (sha1_32(b) == 352334335) break;
        }
        // Three candidates, -12 through -10. A Java byte array gives SHA-1 the unsigned bytes 0xF4
        // through 0xF6.
        for (int i = -12; i < -9; i++) {
            b[350] = (byte) i;
            if (sha1_32(b) == -1423942674) break;
        }
        for (int i = -61; i < -38; i++) {
            b[351] = (byte) i;
            if (sha1_32(b) == 837613198) break;
        }
        for (int i = -2; i < 9; i++) {
            b[352] = (byte) i;
            if (sha1_32(b) == 1137899879) break;
        }
        for (int i = -1; i < 24; i++) {
            b[353] = (byte) i;
            if (sha1_32(b) == -1093842792) break;
        }
        // Index 354 is set to -125 (0x83) outright. As with the other fixed positions, only the
        // stored value matters to later digests.
        b[354] = (byte) -125;
        sha1_32(b);
        // Four candidates, -10 through -7, searched against a buffer that now includes the fixed
        // b[354].
        for (int i = -10; i < -6; i++) {
            b[355] = (byte) i;
            if (sha1_32(b) == 272873061) break;
        }
        for (int i = -81; i < -61; i++) {
            b[356] = (byte) i;
            if (sha1_32(b) == -1391581414) break;
        }
        for (int i = -128; i < -105; i++) {
            b[357] = (byte) i;
            if (sha1_32(b) == 230004525) break;
        }
        // 31 candidates, -25 through 5, one of the widest ranges in the method. 0 is the 26th
        // candidate; with b[357] matched, its buffer hashes to 230004525, not 1925555539, so 0
        // cannot end the search.
        for (int i = -25; i < 6; i++) {
            b[358] = (byte) i;
            if (sha1_32(b) == 1925555539) break;
        }
        for (int i = -107; i < -89; i++) {
            b[359] = (byte) i;
            if (sha1_32(b) == 802356777) break;
        }
        for (int i = 111; i < 128; i++) {
            b[360] = (byte) i;
            if (sha1_32(b) == 335640471) break;
        }
        for (int i = -41; i < -14; i++) {
            b[361] = (byte) i;
            if (sha1_32(b) == -1313662716) break;
        }
        for (int i = -62; i < -40; i++) {
            b[362] = (byte) i;
            if (sha1_32(b) == -1494228415) break;
        }
        for (int i = 14; i < 23; i++) {
            b[363] = (byte) i;
            if (sha1_32(b) == 682865357) break;
        }
        for (int i = 123; i < 128; i++) {
            b[364] = (byte) i;
            if (sha1_32(b) == 199105638) break;
        }
        for (int i = 73; i < 98; i++) {
            b[365] = (byte) i;
            if (sha1_32(b) == 64094446) break;
        }
        for (int i = -69; i < -53; i++) {
            b[366] = (byte) i;
            if (sha1_32(b) == -1155469497) break;
        }
        for (int i = -36; i < -21; i++) {
            b[367] = (byte) i;
            if (sha1_32(b) == -1706997714) break;
        }
        for (int i = 25; i < 42; i++) {
            b[368] = (byte) i;
            if (sha1_32(b) == 2039695879) break;
        }
        for (int i = 48; i < 62; i++) {
            b[369] = (byte) i;
            if (sha1_32(b) == -1530650661) break;
        }
        for (int i = 3; i < 21; i++) {
            b[370] = (byte) i;
            if (sha1_32(b) == -837449366) break;
        }
        for (int i = 68; i < 95; i++) {
            b[371] = (byte) i;
            if (sha1_32(b) == -808743322) break;
        }
        for (int i = -15; i < -6; i++) {
            b[372] = (byte) i;
            if (sha1_32(b) == 1412142751) break;
        }
        for (int i = 99; i < 118; i++) {
            b[373] = (byte) i;
            if (sha1_32(b) == -2136581621) break;
        }
        for (int i = -112; i < -94; i++) {
            b[374] = (byte) i;
            if (sha1_32(b) == 941838067) break;
        }
        // Thirteen candidates, 105 through 117. Its constant, -370878088, is expected again by the
        // next loop.
        for (int i = 105; i < 118; i++) {
            b[375] = (byte) i;
            if (sha1_32(b) == -370878088) break;
        }
        // Same constant as for b[375]. The range -1 through 3 makes 0 the second candidate. Once
        // -1 misses, writing 0 restores the buffer that matched for b[375], so b[376] normally
        // ends as 0 after just two digests.
        for (int i = -1; i < 4; i++) {
            b[376] = (byte) i;
            if (sha1_32(b) == -370878088) break;
        }
        for (int i = -106; i < -86; i++) {
            b[377] = (byte) i;
            if (sha1_32(b) == -1920522617) break;
        }
        for (int i = 53; i < 62; i++) {
            b[378] = (byte) i;
            if (sha1_32(b) == 610125170) break;
        }
        for (int i = 15; i < 25; i++) {
            b[379] = (byte) i;
            if (sha1_32(b) == 1786000752) break;
        }
        for (int i = -95; i < -79; i++) {
            b[380] = (byte) i;
            if (sha1_32(b) == 535195740) break;
        }
        for (int i = -49; i < -25; i++) {
            b[381] = (byte) i;
            if (sha1_32(b) == -1335120484) break;
        }
        // 25 candidates, 53 through 77. The work done for each index is independent of later
        // indices, which are still zero and play no part in choosing this value.
        for (int i = 53; i < 78; i++) {
            b[382] = (byte) i;
            if (sha1_32(b) == 789454838) break;
        }
        for (int i = -76; i < -69; i++) {
            b[383] = (byte) i;
            if (sha1_32(b) == 2084876291) break;
        }
        for (int i = -29; i < -23; i++) {
            b[384] = (byte) i;
            if (sha1_32(b) == 2140164234) break;
        }
        for (int i = -1; i < 5; i++) {
            b[385] = (byte) i;
            if (sha1_32(b) == -1545693442) break;
        }
        for (int i = -19; i < 4; i++) {
            b[386] = (byte) i;
            if (sha1_32(b) == -636846830) break;
        }
        for (int i = 46; i < 62; i++) {
            b[387] = (byte) i;
            if (sha1_32(b) == 725496661) break;
        }
        for (int i = -14; i < 8; i++) {
            b[388] = (byte) i;
            if (sha1_32(b) == 1980684579) break;
        }
        for (int i = -25; i < -4; i++) {
            b[389] = (byte) i;
            if (sha1_32(b) == -444561260) break;
        }
        for (int i = 8; i < 27; i++) {
            b[390] = (byte) i;
            if (sha1_32(b) == 244246020) break;
        }
        for (int i = -88; i < -77; i++) {
            b[391] = (byte) i;
            if (sha1_32(b) == -588574235) break;
        }
        for (int i = 75; i < 94; i++) {
            b[392] = (byte) i;
            if (sha1_32(b) == 1579102052) break;
        }
        for (int i = -128; i < -119; i++) {
            b[393] = (byte) i;
            if (sha1_32(b) == -510544415) break;
        }
        for (int i = 61; i < 79; i++) {
            b[394] = (byte) i;
            if (sha1_32(b) == -2057866175) break;
        }
        for (int i = 59; i < 68; i++) {
            b[395] = (byte) i;
            if (sha1_32(b) == -398953080) break;
        }
        for (int i = -95; i < -67; i++) {
            b[396] = (byte) i;
            if (sha1_32(b) == -1879982028) break;
        }
        for (int i = 106; i < 120; i++) {
            b[397] = (byte) i;
            if (sha1_32(b) == -1395664684) break;
        }
        for (int i = 79; i < 96; i++) {
            b[398] = (byte) i;
            if (sha1_32(b) == 601406714) break;
        }
        for (int i = -5; i < 15; i++) {
            b[399] = (byte) i;
            if (sha1_32(b) == 1501525872) break;
        }
        for (int i = 106; i < 125; i++) {
            b[400] = (byte) i;
            if (sha1_32(b) == -1050458362) break;
        }
        for (int i = -113; i < -95; i++) {
            b[401] = (byte) i;
            if (sha1_32(b) == 1228236614) break;
        }
        for (int i = 105; i < 124; i++) {
            b[402] = (byte) i;
            if (sha1_32(b) == 151609512) break;
        }
        for (int i = 90; i < 119; i++) {
            b[403] = (byte) i;
            if (sha1_32(b) == 1358531262) break;
        }
        for (int i = -125; i < -105; i++) {
            b[404] = (byte) i;
            if (sha1_32(b) == 308741044) break;
        }
        for (int i = 75; i < 89; i++) {
            b[405] = (byte) i;
            if (sha1_32(b) == -1547578743) break;
        }
        for (int i = -42; i < -26; i++) {
            b[406] = (byte) i;
            if (sha1_32(b) == -574440894) break;
        }
        for (int i = 5; i < 31; i++) {
            b[407] = (byte) i;
            if (sha1_32(b) == 2091661800) break;
        }
        for (int i = 34; i < 49; i++) {
            b[408] = (byte) i;
            if (sha1_32(b) == -1466083538) break;
        }
        for (int i = 108; i < 128; i++) {
            b[409] = (byte) i;
            if (sha1_32(b) == -613408029) break;
        }
        for (int i = 82; i < 103; i++) {
            b[410] = (byte) i;
            if (sha1_32(b) == 1481887603) break;
        }
        for (int i = -80; i < -64; i++) {
            b[411] = (byte) i;
            if (sha1_32(b) == 382710687) break;
        }
        for (int i = -33; i < -28; i++) {
            b[412] = (byte) i;
            if (sha1_32(b) == -962094312) break;
        }
        for (int i = 95; i < 108; i++) {
            b[413] = (byte) i;
            if (sha1_32(b) == 574003777) break;
        }
        // Three candidates, -59 through -57. A miss of the first two leaves -57 whether or not it
        // matches.
        for (int i = -59; i < -56; i++) {
            b[414] = (byte) i;
            if (sha1_32(b) == -32229182) break;
        }
        for (int i = -101; i < -85; i++) {
            b[415] = (byte) i;
            if (sha1_32(b) == 2098339392) break;
        }
        for (int i = -66; i < -44; i++) {
            b[416] = (byte) i;
            if (sha1_32(b) == -1225827324) break;
        }
        for (int i = -73; i < -56; i++) {
            b[417] = (byte) i;
            if (sha1_32(b) == -1218603635) break;
        }
        // Two candidates, 43 and 44. If 43 misses, 44 is written, hashed and kept, because the
        // loop exits by its bound either way.
        for (int i = 43; i < 45; i++) {
            b[418] = (byte) i;
            if (sha1_32(b) == -524035202) break;
        }
        for (int i = -111; i < -85; i++) {
            b[419] = (byte) i;
            if (sha1_32(b) == -271202205) break;
        }
        for (int i = -33; i < -9; i++) {
            b[420] = (byte) i;
            if (sha1_32(b) == -709538422) break;
        }
        for (int i = -110; i < -90; i++) {
            b[421] = (byte) i;
            if (sha1_32(b) == -993504182) break;
        }
        for (int i = -120; i < -110; i++) {
            b[422] = (byte) i;
            if (sha1_32(b) == -1791037725) break;
        }
        for (int i = 111; i < 117; i++) {
            b[423] = (byte) i;
            if (sha1_32(b) == 1024089159) break;
        }
        for (int i = -126; i < -112; i++) {
            b[424] = (byte) i;
            if (sha1_32(b) == -1083184794) break;
        }
        for (int i = -128; i < -120; i++) {
            b[425] = (byte) i;
            if (sha1_32(b) == -22286065) break;
        }
        for (int i = 109; i < 118; i++) {
            b[426] = (byte) i;
            if (sha1_32(b) == -990731326) break;
        }
        for (int i = 88; i < 94; i++) {
            b[427] = (byte) i;
            if (sha1_32(b) == -1894248550) break;
        }
        for (int i = 5; i < 18; i++) {
            b[428] = (byte) i;
            if (sha1_32(b) == 1549847738) break;
        }
        for (int i = -104; i < -91; i++) {
            b[429] = (byte) i;
            if (sha1_32(b) == -670719911) break;
        }
        for (int i = 112; i < 126; i++) {
            b[430] = (byte) i;
            if (sha1_32(b) == 864091910) break;
        }
        for (int i = -85; i < -71; i++) {
            b[431] = (byte) i;
            if (sha1_32(b) == 1594426756) break;
        }
        for (int i = -78; i < -68; i++) {
            b[432] = (byte) i;
            if (sha1_32(b) == 274789484) break;
        }
        for (int i = -36; i < -9; i++) {
            b[433] = (byte) i;
            if (sha1_32(b) == -1799471109) break;
        }
        for (int i = -77; i < -67; i++) {
            b[434] = (byte) i;
            if (sha1_32(b) == -856818479) break;
        }
        for (int i = -52; i < -37; i++) {
            b[435] = (byte) i;
            if (sha1_32(b) == 750720245) break;
        }
        for (int i = -105; i < -95; i++) {
            b[436] = (byte) i;
            if (sha1_32(b) == -453013149) break;
        }
        for (int i = -64; i < -47; i++) {
            b[437] = (byte) i;
            if (sha1_32(b) == -297638332) break;
        }
        for (int i = -113; i < -102; i++) {
            b[438] = (byte) i;
            if (sha1_32(b) == -1472818701) break;
        }
        for (int i = 100; i < 118; i++) {
            b[439] = (byte) i;
            if (sha1_32(b) == 866593084) break;
        }
        for (int i = -15; i < -3; i++) {
            b[440] = (byte) i;
            if (sha1_32(b) == -162400294) break;
        }
        for (int i = 52; i < 73; i++) {
            b[441] = (byte) i;
            if (sha1_32(b) == 624719184) break;
        }
        for (int i = 58; i < 84; i++) {
            b[442] = (byte) i;
            if (sha1_32(b) == -859134830) break;
        }
        for (int i = 102; i < 122; i++) {
            b[443] = (byte) i;
            if (sha1_32(b) == -1627038948) break;
        }
        for (int i = -127; i < -117; i++) {
            b[444] = (byte) i;
            if (sha1_32(b) == 697530263) break;
        }
        for (int i = -78; i < -64; i++) {
            b[445] = (byte) i;
            if (sha1_32(b) == 1920298235) break;
        }
        // Seven candidates, -122 through -116 (0x86 to 0x8C).
        for (int i = -122; i < -115; i++) {
            b[446] = (byte) i;
            if (sha1_32(b) == 947170120) break;
        }
        for (int i = 82; i < 98; i++) {
            b[447] = (byte) i;
            if (sha1_32(b) == -1131914545) break;
        }
        for (int i = -108; i < -90; i++) {
            b[448] = (byte) i;
            if (sha1_32(b) == 6099160) break;
        }
        for (int i = 20; i < 39; i++) {
            b[449] = (byte) i;
            if (sha1_32(b) == 1466774809) break;
        }
        for (int i = -31; i < -15; i++) {
            b[450] = (byte) i;
            if (sha1_32(b) == -584071887) break;
        }
        for (int i = -63; i < -53; i++) {
            b[451] = (byte) i;
            if (sha1_32(b) == 68977532) break;
        }
        for (int i = 107; i < 128; i++) {
            b[452] = (byte) i;
            if (sha1_32(b) == 588910444) break;
        }
        for (int i = 27; i < 48; i++) {
            b[453] = (byte) i;
            if (sha1_32(b) == 514791034) break;
        }
        for (int i = 79; i < 96; i++) {
            b[454] = (byte) i;
            if (sha1_32(b) == -925102931) break;
        }
        for (int i = -28; i < -11; i++) {
            b[455] = (byte) i;
            if (sha1_32(b) == -1181918859) break;
        }
        // Two candidates, -50 and -49. The smallest range a search loop uses here; the six fixed
        // positions skip the search altogether.
        for (int i = -50; i < -48; i++) {
            b[456] = (byte) i;
            if (sha1_32(b) == -2109506755) break;
        }
        for (int i = -51; i < -30; i++) {
            b[457] = (byte) i;
            if (sha1_32(b) == 224835137) break;
        }
        for (int i = -123; i < -113; i++) {
            b[458] = (byte) i;
            if (sha1_32(b) == -1223990432) break;
        }
        for (int i = 50; i < 60; i++) {
            b[459] = (byte) i;
            if (sha1_32(b) == -1896417772) break;
        }
        for (int i = 110; i < 126; i++) {
            b[460] = (byte) i;
            if (sha1_32(b) == 1525429250) break;
        }
        for (int i = 33; i < 44; i++) {
            b[461] = (byte) i;
            if (sha1_32(b) == 145035072) break;
        }
        for (int i = 29; i < 45; i++) {
            b[462] = (byte) i;
            if (sha1_32(b) == 32687784) break;
        }
        for (int i = -4; i < 8; i++) {
            b[463] = (byte) i;
            if (sha1_32(b) == 160715228) break;
        }
        for (int i = 48; i < 66; i++) {
            b[464] = (byte) i;
            if (sha1_32(b) == -725590030) break;
        }
        for (int i = -85; i < -54; i++) {
            b[465] = (byte) i;
            if (sha1_32(b) == -702413997) break;
        }
        for (int i = 54; i < 70; i++) {
            b[466] = (byte) i;
            if (sha1_32(b) == -1841476150) break;
        }
        for (int i = -114; i < -93; i++) {
            b[467] = (byte) i;
            if (sha1_32(b) == -1344142607) break;
        }
        for (int i = -67; i < -50; i++) {
            b[468] = (byte) i;
            if (sha1_32(b) == 623550744) break;
        }
        for (int i = 60; i < 78; i++) {
            b[469] = (byte) i;
            if (sha1_32(b) == -975178585) break;
        }
        for (int i = 82; i < 91; i++) {
            b[470] = (byte) i;
            if (sha1_32(b) == 1039889444) break;
        }
        for (int i = 12; i < 26; i++) {
            b[471] = (byte) i;
            if (sha1_32(b) == 1932132051) break;
        }
        for (int i = -22; i < 2; i++) {
            b[472] = (byte) i;
            if (sha1_32(b) == 1555841883) break;
        }
        for (int i = -128; i < -113; i++) {
            b[473] = (byte) i;
            if (sha1_32(b) == -1491183900) break;
        }
        for (int i = 105; i < 111; i++) {
            b[474] = (byte) i;
            if (sha1_32(b) == -86768159) break;
        }
        for (int i = -88; i < -72; i++) {
            b[475] = (byte) i;
            if (sha1_32(b) == 12333338) break;
        }
        for (int i = -80; i < -69; i++) {
            b[476] = (byte) i;
            if (sha1_32(b) == -2037828775) break;
        }
        for (int i = -29; i < -19; i++) {
            b[477] = (byte) i;
            if (sha1_32(b) == -975634451) break;
        }
        for (int i = -14; i < -4; i++) {
            b[478] = (byte) i;
            if (sha1_32(b) == -121453804) break;
        }
        for (int i = -7; i < 7; i++) {
            b[479] = (byte) i;
            if (sha1_32(b) == -418356630) break;
        }
        for (int i = 12; i < 25; i++) {
            b[480] = (byte) i;
            if (sha1_32(b) == -1206802456) break;
        }
        for (int i = -55; i < -42; i++) {
            b[481] = (byte) i;
            if (sha1_32(b) == 77039726) break;
        }
        for (int i = 55; i < 74; i++) {
            b[482] = (byte) i;
            if (sha1_32(b) == -893218868) break;
        }
        for (int i = 2; i < 15; i++) {
            b[483] = (byte) i;
            if (sha1_32(b) == -1238675147) break;
        }
        for (int i = 26; i < 39; i++) {
            b[484] = (byte) i;
            if (sha1_32(b) == 947215434) break;
        }
        // Two candidates, -65 and -64. Index 485 is settled after at most two digests.
        for (int i = -65; i < -63; i++) {
            b[485] = (byte) i;
            if (sha1_32(b) == 1948259282) break;
        }
        for (int i = -6; i < 12; i++) {
            b[486] = (byte) i;
            if (sha1_32(b) == 751579358) break;
        }
        for (int i = -14; i < 7; i++) {
            b[487] = (byte) i;
            if (sha1_32(b) == -864247054) break;
        }
        for (int i = 38; i < 48; i++) {
            b[488] = (byte) i;
            if (sha1_32(b) == -235522049) break;
        }
        for (int i = -106; i < -87; i++) {
            b[489] = (byte) i;
            if (sha1_32(b) == -1684601460) break;
        }
        for (int i = -23; i < 5; i++) {
            b[490] = (byte) i;
            if (sha1_32(b) == 380102590) break;
        }
        for (int i = -23; i < -5; i++) {
            b[491] = (byte) i;
            if (sha1_32(b) == 2115958225) break;
        }
        for (int i = -17; i < -4; i++) {
            b[492] = (byte) i;
            if (sha1_32(b) == -2100412540) break;
        }
        for (int i = -17; i < -7; i++) {
            b[493] = (byte) i;
            if (sha1_32(b) == 1120523234) break;
        }
        for (int i = -111; i < -105; i++) {
            b[494] = (byte) i;
            if (sha1_32(b) == -307633512) break;
        }
        for (int i = -57; i < -44; i++) {
            b[495] = (byte) i;
            if (sha1_32(b) == -1562479142) break;
        }
        for (int i = 6; i < 21; i++) {
            b[496] = (byte) i;
            if (sha1_32(b) == -978491856) break;
        }
        // Seventeen candidates, 56 through 72. Like every loop, this one leaves no record of how
        // many tries it took; callers get only the final byte.
        for (int i = 56; i < 73; i++) {
            b[497] = (byte) i;
            if (sha1_32(b) == 997285486) break;
        }
        for (int i = 108; i < 120; i++) {
            b[498] = (byte) i;
            if (sha1_32(b) == 1503169928) break;
        }
        for (int i = 74; i < 87; i++) {
            b[499] = (byte) i;
            if (sha1_32(b) == -1430903310) break;
        }
        for (int i = -64; i < -40; i++) {
            b[500] = (byte) i;
            if (sha1_32(b) == -485531005) break;
        }
        for (int i = 19; i < 27; i++) {
            b[501] = (byte) i;
            if (sha1_32(b) == -114943257) break;
        }
        for (int i = -98; i < -82; i++) {
            b[502] = (byte) i;
            if (sha1_32(b) == -2072955381) break;
        }
        for (int i = -128; i < -115; i++) {
            b[503] = (byte) i;
            if (sha1_32(b) == -379533094) break;
        }
        for (int i = 51; i < 70; i++) {
            b[504] = (byte) i;
            if (sha1_32(b) == 505823428) break;
        }
        for (int i = -48; i < -40; i++) {
            b[505] = (byte) i;
            if (sha1_32(b) == -1629112178) break;
        }
        for (int i = 48; i < 66; i++) {
            b[506] = (byte) i;
            if (sha1_32(b) == -55913721) break;
        }
        for (int i = 103; i < 116; i++) {
            b[507] = (byte) i;
            if (sha1_32(b) == -477062655) break;
        }
        for (int i = 0; i < 12; i++) {
            b[508] = (byte) i;
            if (sha1_32(b) == 2136472085) break;
        }
        for (int i = -56; i < -30; i++) {
            b[509] = (byte) i;
            if (sha1_32(b) == 1636609741) break;
        }
        for (int i = -34; i < -23; i++) {
            b[510] = (byte) i;
            if (sha1_32(b) == 2100875128) break;
        }
        for (int i = -122; i < -119; i++) {
            b[511] = (byte) i;
            if (sha1_32(b) == -625668685) break;
        }
        for (int i = 110; i < 128; i++) {
            b[512] = (byte) i;
            if (sha1_32(b) == -2047296768) break;
        }
        for (int i = -28; i < -5; i++) {
            b[513] = (byte) i;
            if (sha1_32(b) == -1720464294) break;
        }
        for (int i = 107; i < 126; i++) {
            b[514] = (byte) i;
            if (sha1_32(b) == -1756398897) break;
        }
        for (int i = -16; i < -3; i++) {
            b[515] = (byte) i;
            if (sha1_32(b) == 1330764355) break;
        }
        for (int i = -117; i < -96; i++) {
            b[516] = (byte) i;
            if (sha1_32(b) == 1584201972) break;
        }
        for (int i = -30; i < -22; i++) {
            b[517] = (byte) i;
            if (sha1_32(b) == -1036306813) break;
        }
        for (int i = 16; i < 30; i++) {
            b[518] = (byte) i;
            if (sha1_32(b) == 576256860) break;
        }
        for (int i = -76; i < -62; i++) {
            b[519] = (byte) i;
            if (sha1_32(b) == -559275264) break;
        }
        // Two candidates, 126 and 127. A miss on 126 leaves 127, the largest byte value, in
        // b[520].
        for (int i = 126; i < 128; i++) {
            b[520] = (byte) i;
            if (sha1_32(b) == -1517937498) break;
        }
        for (int i = -75; i < -55; i++) {
            b[521] = (byte) i;
            if (sha1_32(b) == 537350659) break;
        }
        for (int i = 77; i < 98; i++) {
            b[522] = (byte) i;
            if (sha1_32(b) == 200145921) break;
        }
        for (int i = 43; i < 53; i++) {
            b[523] = (byte) i;
            if (sha1_32(b) == -1564567879) break;
        }
        for (int i = 99; i < 117; i++) {
            b[524] = (byte) i;
            if (sha1_32(b) == 853504430) break;
        }
        for (int i = 83; i < 112; i++) {
            b[525] = (byte) i;
            if (sha1_32(b) == -456201821) break;
        }
        for (int i = 91; i < 100; i++) {
            b[526] = (byte) i;
            if (sha1_32(b) == -1893710608) break;
        }
        for (int i = 40; i < 48; i++) {
            b[527] = (byte) i;
            if (sha1_32(b) == 830881899) break;
        }
        for (int i = 113; i < 128; i++) {
            b[528] = (byte) i;
            if (sha1_32(b) == 2085799613) break;
        }
        for (int i = 16; i < 27; i++) {
            b[529] = (byte) i;
            if (sha1_32(b) == -117191204) break;
        }
        for (int i = -55; i < -25; i++) {
            b[530] = (byte) i;
            if (sha1_32(b) == 200859240) break;
        }
        for (int i = -62; i < -50; i++) {
            b[531] = (byte) i;
            if (sha1_32(b) == 81614689) break;
        }
        for (int i = -83; i < -67; i++) {
            b[532] = (byte) i;
            if (sha1_32(b) == -1323812628) break;
        }
        for (int i = 26; i < 44; i++) {
            b[533] = (byte) i;
            if (sha1_32(b) == 1948902606) break;
        }
        for (int i = -79; i < -51; i++) {
            b[534] = (byte) i;
            if (sha1_32(b) == -170641231) break;
        }
        for (int i = 82; i < 98; i++) {
            b[535] = (byte) i;
            if (sha1_32(b) == -1236903099) break;
        }
        for (int i = -78; i < -62; i++) {
            b[536] = (byte) i;
            if (sha1_32(b) == 1560916971) break;
        }
        for (int i = 84; i < 96; i++) {
            b[537] = (byte) i;
            if (sha1_32(b) == 1041430440) break;
        }
        for (int i = -6; i < 0; i++) {
            b[538] = (byte) i;
            if (sha1_32(b) == 446162732) break;
        }
        for (int i = -64; i < -50; i++) {
            b[539] = (byte) i;
            if (sha1_32(b) == -315863563) break;
        }
        for (int i = -114; i < -89; i++) {
            b[540] = (byte) i;
            if (sha1_32(b) == -1874349526) break;
        }
        for (int i = 2; i < 19; i++) {
            b[541] = (byte) i;
            if (sha1_32(b) == 148378871) break;
        }
        for (int i = 61; i < 92; i++) {
            b[542] = (byte) i;
            if (sha1_32(b) == -820189781) break;
        }
        // 23 candidates, -4 through 18. Its constant, 788333421, is expected again for b[544]. 0
        // is ruled out here if b[542] matched, because a zero would reproduce that loop's prefix,
        // -820189781.
        for (int i = -4; i < 19; i++) {
            b[543] = (byte) i;
            if (sha1_32(b) == 788333421) break;
        }
        // Repeats the b[543] constant. Across -13 through 4, 0 is the fourteenth candidate. If
        // none of -13 through -1 matches, 0 restores the buffer that matched for b[543] and ends
        // the loop, so 1 through 4 are tried only if that earlier loop did not match.
        for (int i = -13; i < 5; i++) {
            b[544] = (byte) i;
            if (sha1_32(b) == 788333421) break;
        }
        for (int i = 15; i < 25; i++) {
            b[545] = (byte) i;
            if (sha1_32(b) == -744406209) break;
        }
        for (int i = -21; i < -2; i++) {
            b[546] = (byte) i;
            if (sha1_32(b) == 1938111350) break;
        }
        for (int i = -54; i < -38; i++) {
            b[547] = (byte) i;
            if (sha1_32(b) == -1799890839) break;
        }
        for (int i = -86; i < -71; i++) {
            b[548] = (byte) i;
            if (sha1_32(b) == 863193616) break;
        }
        for (int i = 101; i < 117; i++) {
            b[549] = (byte) i;
            if (sha1_32(b) == -1664362481) break;
        }
        for (int i = -124; i < -97; i++) {
            b[550] = (byte) i;
            if (sha1_32(b) == -1344507422) break;
        }
        for (int i = -104; i < -90; i++) {
            b[551] = (byte) i;
            if (sha1_32(b) == 1849659821) break;
        }
        for (int i = -44; i < -38; i++) {
            b[552] = (byte) i;
            if (sha1_32(b) == 1435340913) break;
        }
        for (int i = -45; i < -36; i++) {
            b[553] = (byte) i;
            if (sha1_32(b) == 980021914) break;
        }
        for (int i = 65; i < 71; i++) {
            b[554] = (byte) i;
            if (sha1_32(b) == 1779514952) break;
        }
        for (int i = -65; i < -53; i++) {
            b[555] = (byte) i;
            if (sha1_32(b) == -1359366739) break;
        }
        for (int i = -6; i < 18; i++) {
            b[556] = (byte) i;
            if (sha1_32(b) == -1095573429) break;
        }
        for (int i = 102; i < 124; i++) {
            b[557] = (byte) i;
            if (sha1_32(b) == 994843595) break;
        }
        for (int i = 16; i < 34; i++) {
            b[558] = (byte) i;
            if (sha1_32(b) == 881123369) break;
        }
        for (int i = -62; i < -46; i++) {
            b[559] = (byte) i;
            if (sha1_32(b) == -816253297) break;
        }
        for (int i = 96; i < 111; i++) {
            b[560] = (byte) i;
            if (sha1_32(b) == 1713210895) break;
        }
        for (int i = -40; i < -17; i++) {
            b[561] = (byte) i;
            if (sha1_32(b) == 1254436214) break;
        }
        // 26 candidates, -100 through -75. The full array is rehashed on each try, so the 673
        // trailing zeros at this point are hashed every time as well.
        for (int i = -100; i < -74; i++) {
            b[562] = (byte) i;
            if (sha1_32(b) == 1555342923) break;
        }
        for (int i = 68; i < 74; i++) {
            b[563] = (byte) i;
            if (sha1_32(b) == 408132427) break;
        }
        for (int i = -123; i < -109; i++) {
            b[564] = (byte) i;
            if (sha1_32(b) == 730288250) break;
        }
        for (int i = -22; i < -7; i++) {
            b[565] = (byte) i;
            if (sha1_32(b) == 1076944420) break;
        }
        for (int i = -25; i < -11; i++) {
            b[566] = (byte) i;
            if (sha1_32(b) == -1783371323) break;
        }
        for (int i = 94; i < 101; i++) {
            b[567] = (byte) i;
            if (sha1_32(b) == -1199765185) break;
        }
        for (int i = 107; i < 128; i++) {
            b[568] = (byte) i;
            if (sha1_32(b) == -1034658332) break;
        }
        for (int i = -56; i < -35; i++) {
            b[569] = (byte) i;
            if (sha1_32(b) == -593392823) break;
        }
        for (int i = -98; i < -82; i++) {
            b[570] = (byte) i;
            if (sha1_32(b) == -1229548597) break;
        }
        for (int i = 74; i < 99; i++) {
            b[571] = (byte) i;
            if (sha1_32(b) == -112109361) break;
        }
        for (int i = -30; i < -24; i++) {
            b[572] = (byte) i;
            if (sha1_32(b) == 1880068451) break;
        }
        for (int i = -59; i < -44; i++) {
            b[573] = (byte) i;
            if (sha1_32(b) == -780539506) break;
        }
        for (int i = 14; i < 28; i++) {
            b[574] = (byte) i;
            if (sha1_32(b) == -349822823) break;
        }
        for (int i = -101; i < -84; i++) {
            b[575] = (byte) i;
            if (sha1_32(b) == -1476704722) break;
        }
        for (int i = -113; i < -97; i++) {
            b[576] = (byte) i;
            if (sha1_32(b) == 1693943839) break;
        }
        for (int i = -82; i < -65; i++) {
            b[577] = (byte) i;
            if (sha1_32(b) == 577670856) break;
        }
        for (int i = -38; i < -34; i++) {
            b[578] = (byte) i;
            if (sha1_32(b) == 1713143488) break;
        }
        for (int i = -92; i < -72; i++) {
            b[579] = (byte) i;
            if (sha1_32(b) == -425115040) break;
        }
        for (int i = 32; i < 40; i++) {
            b[580] = (byte) i;
            if (sha1_32(b) == 1946980014) break;
        }
        // Three candidates, 51 through 53.
        for (int i = 51; i < 54; i++) {
            b[581] = (byte) i;
            if (sha1_32(b) == -1927255645) break;
        }
        for (int i = -97; i < -78; i++) {
            b[582] = (byte) i;
            if (sha1_32(b) == -1098280980) break;
        }
        for (int i = -49; i < -43; i++) {
            b[583] = (byte) i;
            if (sha1_32(b) == 995377383) break;
        }
        for (int i = 74; i < 102; i++) {
            b[584] = (byte) i;
            if (sha1_32(b) == 1521294381) break;
        }
        for (int i = -100; i < -97; i++) {
            b[585] = (byte) i;
            if (sha1_32(b) == -1019487276) break;
        }
        for (int i = 17; i < 35; i++) {
            b[586] = (byte) i;
            if (sha1_32(b) == 1450473723) break;
        }
        for (int i = -77; i < -68; i++) {
            b[587] = (byte) i;
            if (sha1_32(b) == 1866455395) break;
        }
        for (int i = -30; i < -19; i++) {
            b[588] = (byte) i;
            if (sha1_32(b) == -1787267205) break;
        }
        for (int i = -29; i < -13; i++) {
            b[589] = (byte) i;
            if (sha1_32(b) == -721420659) break;
        }
        for (int i = 101; i < 118; i++) {
            b[590] = (byte) i;
            if (sha1_32(b) == -1103134929) break;
        }
        for (int i = -93; i < -81; i++) {
            b[591] = (byte) i;
            if (sha1_32(b) == 2008301703) break;
        }
        for (int i = -54; i < -40; i++) {
            b[592] = (byte) i;
            if (sha1_32(b) == -823388681) break;
        }
        for (int i = -67; i < -56; i++) {
            b[593] = (byte) i;
            if (sha1_32(b) == -1868345852) break;
        }
        for (int i = 20; i < 33; i++) {
            b[594] = (byte) i;
            if (sha1_32(b) == 1442397950) break;
        }
        for (int i = -73; i < -53; i++) {
            b[595] = (byte) i;
            if (sha1_32(b) == -210185771) break;
        }
        for (int i = -16; i < -7; i++) {
            b[596] = (byte) i;
            if (sha1_32(b) == -1847665492) break;
        }
        for (int i = -32; i < -25; i++) {
            b[597] = (byte) i;
            if (sha1_32(b) == -994431282) break;
        }
        for (int i = -89; i < -70; i++) {
            b[598] = (byte) i;
            if (sha1_32(b) == 1612387650) break;
        }
        for (int i = -88; i < -66; i++) {
            b[599] = (byte) i;
            if (sha1_32(b) == -476234853) break;
        }
        for (int i = -128; i < -114; i++) {
            b[600] = (byte) i;
            if (sha1_32(b) == 1703275351) break;
        }
        for (int i = 105; i < 120; i++) {
            b[601] = (byte) i;
            if (sha1_32(b) == -815005233) break;
        }
        for (int i = -113; i < -91; i++) {
            b[602] = (byte) i;
            if (sha1_32(b) == -801404997) break;
        }
        for (int i = -23; i < -15; i++) {
            b[603] = (byte) i;
            if (sha1_32(b) == 451317640) break;
        }
        for (int i = -26; i < -15; i++) {
            b[604] = (byte) i;
            if (sha1_32(b) == 1259027247) break;
        }
        for (int i = -21; i < -4; i++) {
            b[605] = (byte) i;
            if (sha1_32(b) == 8208398) break;
        }
        for (int i = -107; i < -92; i++) {
            b[606] = (byte) i;
            if (sha1_32(b) == 1033165420) break;
        }
        for (int i = -92; i < -71; i++) {
            b[607] = (byte) i;
            if (sha1_32(b) == 1801748146) break;
        }
        for (int i = -124; i < -103; i++) {
            b[608] = (byte) i;
            if (sha1_32(b) == 1233812178) break;
        }
        for (int i = 9; i < 19; i++) {
            b[609] = (byte) i;
            if (sha1_32(b) == -212277455) break;
        }
        for (int i = 88; i < 104; i++) {
            b[610] = (byte) i;
            if (sha1_32(b) == 1147573341) break;
        }
        for (int i = 18; i < 26; i++) {
            b[611] = (byte) i;
            if (sha1_32(b) == 1201572322) break;
        }
        for (int i = -42; i < -14; i++) {
            b[612] = (byte) i;
            if (sha1_32(b) == -385174451) break;
        }
        // Ten candidates, 6 through 15. The digest is over the array object itself, so any other
        // code holding a reference to b during this search would see, and could change, the bytes
        // being hashed.
        for (int i = 6; i < 16; i++) {
            b[613] = (byte) i;
            if (sha1_32(b) == 1768774576) break;
        }
        for (int i = -21; i < -2; i++) {
            b[614] = (byte) i;
            if (sha1_32(b) == -721262497) break;
        }
        for (int i = -50; i < -34; i++) {
            b[615] = (byte) i;
            if (sha1_32(b) == -707394612) break;
        }
        for (int i = -23; i < -15; i++) {
            b[616] = (byte) i;
            if (sha1_32(b) == -384857102) break;
        }
        for (int i = -103; i < -84; i++) {
            b[617] = (byte) i;
            if (sha1_32(b) == 1994514788) break;
        }
        for (int i = 108; i < 123; i++) {
            b[618] = (byte) i;
            if (sha1_32(b) == -1030799214) break;
        }
        for (int i = -20; i < -5; i++) {
            b[619] = (byte) i;
            if (sha1_32(b) == -825001433) break;
        }
        for (int i = -51; i < -43; i++) {
            b[620] = (byte) i;
            if (sha1_32(b) == -806325235) break;
        }
        for (int i = -14; i < -3; i++) {
            b[621] = (byte) i;
            if (sha1_32(b) == 1504695474) break;
        }
        for (int i = 5; i < 19; i++) {
            b[622] = (byte) i;
            if (sha1_32(b) == 2033114835) break;
        }
        for (int i = 53; i < 75; i++) {
            b[623] = (byte) i;
            if (sha1_32(b) == 1403945762) break;
        }
        for (int i = -117; i < -98; i++) {
            b[624] = (byte) i;
            if (sha1_32(b) == 222127905) break;
        }
        for (int i = -33; i < -7; i++) {
            b[625] = (byte) i;
            if (sha1_32(b) == 1477413072) break;
        }
        for (int i = 99; i < 116; i++) {
            b[626] = (byte) i;
            if (sha1_32(b) == 1646723933) break;
        }
        for (int i = -19; i < 4; i++) {
            b[627] = (byte) i;
            if (sha1_32(b) == 1022187953) break;
        }
        for (int i = -15; i < 12; i++) {
            b[628] = (byte) i;
            if (sha1_32(b) == -915918572) break;
        }
        for (int i = 38; i < 50; i++) {
            b[629] = (byte) i;
            if (sha1_32(b) == 1373994836) break;
        }
        for (int i = 71; i < 80; i++) {
            b[630] = (byte) i;
            if (sha1_32(b) == -2104578674) break;
        }
        for (int i = 4; i < 31; i++) {
            b[631] = (byte) i;
            if (sha1_32(b) == 817883913) break;
        }
        for (int i = -43; i < -34; i++) {
            b[632] = (byte) i;
            if (sha1_32(b) == -1576023910) break;
        }
        for (int i = 31; i < 39; i++) {
            b[633] = (byte) i;
            if (sha1_32(b) == -2016549999) break;
        }
        for (int i = -97; i < -90; i++) {
            b[634] = (byte) i;
            if (sha1_32(b) == 581282329) break;
        }
        for (int i = 79; i < 89; i++) {
            b[635] = (byte) i;
            if (sha1_32(b) == 148646978) break;
        }
        for (int i = -2; i < 5; i++) {
            b[636] = (byte) i;
            if (sha1_32(b) == -434234135) break;
        }
        for (int i = 36; i < 63; i++) {
            b[637] = (byte) i;
            if (sha1_32(b) == 1422643846) break;
        }
        for (int i = 75; i < 89; i++) {
            b[638] = (byte) i;
            if (sha1_32(b) == 709295289) break;
        }
        for (int i = 63; i < 77; i++) {
            b[639] = (byte) i;
            if (sha1_32(b) == -1568620442) break;
        }
        for (int i = -81; i < -55; i++) {
            b[640] = (byte) i;
            if (sha1_32(b) == 1518762057) break;
        }
        for (int i = -116; i < -100; i++) {
            b[641] = (byte) i;
            if (sha1_32(b) == 1286099443) break;
        }
        for (int i = 38; i < 60; i++) {
            b[642] = (byte) i;
            if (sha1_32(b) == -1321912848) break;
        }
        for (int i = 13; i < 36; i++) {
            b[643] = (byte) i;
            if (sha1_32(b) == 599817171) break;
        }
        for (int i = -28; i < -13; i++) {
            b[644] = (byte) i;
            if (sha1_32(b) == -160150941) break;
        }
        for (int i = -18; i < 6; i++) {
            b[645] = (byte) i;
            if (sha1_32(b) == -448024952) break;
        }
        for (int i = 75; i < 97; i++) {
            b[646] = (byte) i;
            if (sha1_32(b) == 676413914) break;
        }
        for (int i = -55; i < -43; i++) {
            b[647] = (byte) i;
            if (sha1_32(b) == -893171652) break;
        }
        // Three candidates, -101 through -99.
        for (int i = -101; i < -98; i++) {
            b[648] = (byte) i;
            if (sha1_32(b) == 1994660948) break;
        }
        for (int i = 35; i < 58; i++) {
            b[649] = (byte) i;
            if (sha1_32(b) == 1758262166) break;
        }
        for (int i = 38; i < 57; i++) {
            b[650] = (byte) i;
            if (sha1_32(b) == 1497996356) break;
        }
        for (int i = 58; i < 65; i++) {
            b[651] = (byte) i;
            if (sha1_32(b) == 151909224) break;
        }
        for (int i = 1; i < 14; i++) {
            b[652] = (byte) i;
            if (sha1_32(b) == 616025527) break;
        }
        for (int i = -96; i < -80; i++) {
            b[653] = (byte) i;
            if (sha1_32(b) == 2025096820) break;
        }
        for (int i = -80; i < -67; i++) {
            b[654] = (byte) i;
            if (sha1_32(b) == 447466256) break;
        }
        for (int i = 19; i < 30; i++) {
            b[655] = (byte) i;
            if (sha1_32(b) == 115394466) break;
        }
        for (int i = 32; i < 52; i++) {
            b[656] = (byte) i;
            if (sha1_32(b) == 1132126215) break;
        }
        for (int i = -90; i < -77; i++) {
            b[657] = (byte) i;
            if (sha1_32(b) == 161545710) break;
        }
        // Range 0 through 6, starting at 0. After a match for b[657], a zero here hashes to
        // 161545710, not the -1091847867 expected, so the first try always misses in that case.
        for (int i = 0; i < 7; i++) {
            b[658] = (byte) i;
            if (sha1_32(b) == -1091847867) break;
        }
        for (int i = 38; i < 49; i++) {
            b[659] = (byte) i;
            if (sha1_32(b) == -2070728558) break;
        }
        for (int i = -28; i < -6; i++) {
            b[660] = (byte) i;
            if (sha1_32(b) == 1426453001) break;
        }
        for (int i = -95; i < -79; i++) {
            b[661] = (byte) i;
            if (sha1_32(b) == -403803844) break;
        }
        for (int i = -126; i < -110; i++) {
            b[662] = (byte) i;
            if (sha1_32(b) == -1595843092) break;
        }
        for (int i = 70; i < 86; i++) {
            b[663] = (byte) i;
            if (sha1_32(b) == 384191777) break;
        }
        for (int i = 102; i < 127; i++) {
            b[664] = (byte) i;
            if (sha1_32(b) == 1598703137) break;
        }
        for (int i = 105; i < 122; i++) {
            b[665] = (byte) i;
            if (sha1_32(b) == 1210459825) break;
        }
        for (int i = -18; i < -1; i++) {
            b[666] = (byte) i;
            if (sha1_32(b) == -1228990452) break;
        }
        for (int i = -88; i < -70; i++) {
            b[667] = (byte) i;
            if (sha1_32(b) == 1428493429) break;
        }
        for (int i = -92; i < -71; i++) {
            b[668] = (byte) i;
            if (sha1_32(b) == 1015108209) break;
        }
        for (int i = -50; i < -32; i++) {
            b[669] = (byte) i;
            if (sha1_32(b) == 902405974) break;
        }
        for (int i = -34; i < -13; i++) {
            b[670] = (byte) i;
            if (sha1_32(b) == -1136676913) break;
        }
        // Three candidates, 24 through 26.
        for (int i = 24; i < 27; i++) {
            b[671] = (byte) i;
            if (sha1_32(b) == -1031381065) break;
        }
        for (int i = 66; i < 82; i++) {
            b[672] = (byte) i;
            if (sha1_32(b) == -1250521047) break;
        }
        for (int i = 38; i < 52; i++) {
            b[673] = (byte) i;
            if (sha1_32(b) == 1553388286) break;
        }
        for (int i = -32; i < -11; i++) {
            b[674] = (byte) i;
            if (sha1_32(b) == -497172765) break;
        }
        for (int i = -116; i < -90; i++) {
            b[675] = (byte) i;
            if (sha1_32(b) == -974804503) break;
        }
        for (int i = 98; i < 117; i++) {
            b[676] = (byte) i;
            if (sha1_32(b) == -1659700839) break;
        }
        for (int i = 110; i < 128; i++) {
            b[677] = (byte) i;
            if (sha1_32(b) == -1091542264) break;
        }
        for (int i = -92; i < -68; i++) {
            b[678] = (byte) i;
            if (sha1_32(b) == -1971842909) break;
        }
        for (int i = -101; i < -79; i++) {
            b[679] = (byte) i;
            if (sha1_32(b) == -1511909664) break;
        }
        for (int i = 36; i < 53; i++) {
            b[680] = (byte) i;
            if (sha1_32(b) == 247646995) break;
        }
        for (int i = 90; i < 112; i++) {
            b[681] = (byte) i;
            if (sha1_32(b) == 1638270677) break;
        }
        for (int i = 114; i < 120; i++) {
            b[682] = (byte) i;
            if (sha1_32(b) == -29372243) break;
        }
        for (int i = -119; i < -104; i++) {
            b[683] = (byte) i;
            if (sha1_32(b) == -64986485) break;
        }
        for (int i = -18; i < 4; i++) {
            b[684] = (byte) i;
            if (sha1_32(b) == -260612763) break;
        }
        // Ten candidates, -53 through -44 (0xCB to 0xD4).
        for (int i = -53; i < -43; i++) {
            b[685] = (byte) i;
            if (sha1_32(b) == 1257518850) break;
        }
        for (int i = 63; i < 75; i++) {
            b[686] = (byte) i;
            if (sha1_32(b) == -1876578557) break;
        }
        for (int i = 68; i < 84; i++) {
            b[687] = (byte) i;
            if (sha1_32(b) == -1085650972) break;
        }
        for (int i = -30; i < -13; i++) {
            b[688] = (byte) i;
            if (sha1_32(b) == -1126073874) break;
        }
        for (int i = 92; i < 111; i++) {
            b[689] = (byte) i;
            if (sha1_32(b) == -211904957) break;
        }
        for (int i = 82; i < 100; i++) {
            b[690] = (byte) i;
            if (sha1_32(b) == 2079620995) break;
        }
        for (int i = 11; i < 18; i++) {
            b[691] = (byte) i;
            if (sha1_32(b) == -651684664) break;
        }
        for (int i = 65; i < 81; i++) {
            b[692] = (byte) i;
            if (sha1_32(b) == -1677593753) break;
        }
        for (int i = -44; i < -38; i++) {
            b[693] = (byte) i;
            if (sha1_32(b) == 1987820200) break;
        }
        for (int i = -126; i < -107; i++) {
            b[694] = (byte) i;
            if (sha1_32(b) == -1656191487) break;
        }
        for (int i = 60; i < 70; i++) {
            b[695] = (byte) i;
            if (sha1_32(b) == -1433330916) break;
        }
        for (int i = -73; i < -49; i++) {
            b[696] = (byte) i;
            if (sha1_32(b) == -656430824) break;
        }
        // Three candidates, 34 through 36.
        for (int i = 34; i < 37; i++) {
            b[697] = (byte) i;
            if (sha1_32(b) == -588989534) break;
        }
        for (int i = 120; i < 127; i++) {
            b[698] = (byte) i;
            if (sha1_32(b) == -753501066) break;
        }
        for (int i = 5; i < 23; i++) {
            b[699] = (byte) i;
            if (sha1_32(b) == -1619857592) break;
        }
        for (int i = 90; i < 104; i++) {
            b[700] = (byte) i;
            if (sha1_32(b) == -1456624908) break;
        }
        for (int i = -56; i < -30; i++) {
            b[701] = (byte) i;
            if (sha1_32(b) == 1348240405) break;
        }
        for (int i = 101; i < 110; i++) {
            b[702] = (byte) i;
            if (sha1_32(b) == 1832903568) break;
        }
        for (int i = -73; i < -55; i++) {
            b[703] = (byte) i;
            if (sha1_32(b) == -1931035471) break;
        }
        for (int i = -36; i < -21; i++) {
            b[704] = (byte) i;
            if (sha1_32(b) == 1884711949) break;
        }
        for (int i = 53; i < 72; i++) {
            b[705] = (byte) i;
            if (sha1_32(b) == -635677602) break;
        }
        for (int i = -128; i < -111; i++) {
            b[706] = (byte) i;
            if (sha1_32(b) == 194983180) break;
        }
        for (int i = 4; i < 18; i++) {
            b[707] = (byte) i;
            if (sha1_32(b) == 1831354480) break;
        }
        for (int i = -98; i < -79; i++) {
            b[708] = (byte) i;
            if (sha1_32(b) == -675423333) break;
        }
        for (int i = -22; i < -2; i++) {
            b[709] = (byte) i;
            if (sha1_32(b) == -1720749060) break;
        }
        for (int i = 63; i < 73; i++) {
            b[710] = (byte) i;
            if (sha1_32(b) == -1002154612) break;
        }
        for (int i = -71; i < -56; i++) {
            b[711] = (byte) i;
            if (sha1_32(b) == -327008568) break;
        }
        for (int i = -63; i < -47; i++) {
            b[712] = (byte) i;
            if (sha1_32(b) == -571754353) break;
        }
        for (int i = -20; i < -7; i++) {
            b[713] = (byte) i;
            if (sha1_32(b) == 987788885) break;
        }
        for (int i = 6; i < 22; i++) {
            b[714] = (byte) i;
            if (sha1_32(b) == 674264546) break;
        }
        for (int i = 59; i < 80; i++) {
            b[715] = (byte) i;
            if (sha1_32(b) == 18045913) break;
        }
        for (int i = -5; i < 8; i++) {
            b[716] = (byte) i;
            if (sha1_32(b) == 1605887948) break;
        }
        for (int i = 98; i < 109; i++) {
            b[717] = (byte) i;
            if (sha1_32(b) == 510809154) break;
        }
        for (int i = -38; i < -13; i++) {
            b[718] = (byte) i;
            if (sha1_32(b) == -1055122180) break;
        }
        for (int i = 40; i < 66; i++) {
            b[719] = (byte) i;
            if (sha1_32(b) == 2095545838) break;
        }
        for (int i = -128; i < -113; i++) {
            b[720] = (byte) i;
            if (sha1_32(b) == 650872043) break;
        }
        for (int i = 116; i < 128; i++) {
            b[721] = (byte) i;
            if (sha1_32(b) == -318043477) break;
        }
        // Three candidates, -11 through -9.
        for (int i = -11; i < -8; i++) {
            b[722] = (byte) i;
            if (sha1_32(b) == 926935006) break;
        }
        for (int i = 56; i < 80; i++) {
            b[723] = (byte) i;
            if (sha1_32(b) == -1670971752) break;
        }
        for (int i = 38; i < 57; i++) {
            b[724] = (byte) i;
            if (sha1_32(b) == -1123063572) break;
        }
        for (int i = 63; i < 90; i++) {
            b[725] = (byte) i;
            if (sha1_32(b) == 2057093856) break;
        }
        for (int i = 85; i < 106; i++) {
            b[726] = (byte) i;
            if (sha1_32(b) == 1727377929) break;
        }
        for (int i = -96; i < -82; i++) {
            b[727] = (byte) i;
            if (sha1_32(b) == 1005269297) break;
        }
        for (int i = -47; i < -26; i++) {
            b[728] = (byte) i;
            if (sha1_32(b) == 1790322644) break;
        }
        for (int i = 11; i < 17; i++) {
            b[729] = (byte) i;
            if (sha1_32(b) == 1098147723) break;
        }
        for (int i = -87; i < -81; i++) {
            b[730] = (byte) i;
            if (sha1_32(b) == -1871186203) break;
        }
        for (int i = 109; i < 123; i++) {
            b[731] = (byte) i;
            if (sha1_32(b) == -735824361) break;
        }
        for (int i = -36; i < -13; i++) {
            b[732] = (byte) i;
            if (sha1_32(b) == 1169239733) break;
        }
        for (int i = 71; i < 83; i++) {
            b[733] = (byte) i;
            if (sha1_32(b) == -1245370155) break;
        }
        for (int i = 26; i < 44; i++) {
            b[734] = (byte) i;
            if (sha1_32(b) == 1425887980) break;
        }
        for (int i = -127; i < -120; i++) {
            b[735] = (byte) i;
            if (sha1_32(b) == -1004683916) break;
        }
        for (int i = -19; i < 3; i++) {
            b[736] = (byte) i;
            if (sha1_32(b) == 857808467) break;
        }
        for (int i = 33; i < 58; i++) {
            b[737] = (byte) i;
            if (sha1_32(b) == 648656989) break;
        }
        for (int i = -3; i < 16; i++) {
            b[738] = (byte) i;
            if (sha1_32(b) == -1756739782) break;
        }
        for (int i = -25; i < -10; i++) {
            b[739] = (byte) i;
            if (sha1_32(b) == 559496151) break;
        }
        for (int i = 71; i < 82; i++) {
            b[740] = (byte) i;
            if (sha1_32(b) == 1007903662) break;
        }
        for (int i = 102; i < 122; i++) {
            b[741] = (byte) i;
            if (sha1_32(b) == 265305050) break;
        }
        for (int i = -17; i < 5; i++) {
            b[742] = (byte) i;
            if (sha1_32(b) == -985602789) break;
        }
        for (int i = 44; i < 56; i++) {
            b[743] = (byte) i;
            if (sha1_32(b) == 955467029) break;
        }
        // Nine candidates, -74 through -66. Index 744 sits a little past the middle of the
        // 1253-byte array; 508 zeros still follow it when this loop runs.
        for (int i = -74; i < -65; i++) {
            b[744] = (byte) i;
            if (sha1_32(b) == 1365416469) break;
        }
        for (int i = 117; i < 128; i++) {
            b[745] = (byte) i;
            if (sha1_32(b) == 422348947) break;
        }
        for (int i = -1; i < 8; i++) {
            b[746] = (byte) i;
            if (sha1_32(b) == 1015208327) break;
        }
        for (int i = 49; i < 65; i++) {
            b[747] = (byte) i;
            if (sha1_32(b) == 1583438685) break;
        }
        for (int i = 108; i < 117; i++) {
            b[748] = (byte) i;
            if (sha1_32(b) == 1972939133) break;
        }
        for (int i = -117; i < -93; i++) {
            b[749] = (byte) i;
            if (sha1_32(b) == -1656336221) break;
        }
        for (int i = -126; i < -100; i++) {
            b[750] = (byte) i;
            if (sha1_32(b) == 1998930666) break;
        }
        for (int i = 37; i < 54; i++) {
            b[751] = (byte) i;
            if (sha1_32(b) == 889824359) break;
        }
        for (int i = 8; i < 27; i++) {
            b[752] = (byte) i;
            if (sha1_32(b) == -1037585441) break;
        }
        for (int i = -120; i < -102; i++) {
            b[753] = (byte) i;
            if (sha1_32(b) == -1682429929) break;
        }
        for (int i = 105; i < 128; i++) {
            b[754] = (byte) i;
            if (sha1_32(b) == 1587108999) break;
        }
        for (int i = 64; i < 88; i++) {
            b[755] = (byte) i;
            if (sha1_32(b) == 1578252724) break;
        }
        for (int i = 54; i < 65; i++) {
            b[756] = (byte) i;
            if (sha1_32(b) == -695668787) break;
        }
        for (int i = -50; i < -32; i++) {
            b[757] = (byte) i;
            if (sha1_32(b) == 799358796) break;
        }
        for (int i = 24; i < 34; i++) {
            b[758] = (byte) i;
            if (sha1_32(b) == -1892183233) break;
        }
        for (int i = -76; i < -60; i++) {
            b[759] = (byte) i;
            if (sha1_32(b) == 1001298462) break;
        }
        for (int i = -125; i < -115; i++) {
            b[760] = (byte) i;
            if (sha1_32(b) == 1023647918) break;
        }
        for (int i = 48; i < 71; i++) {
            b[761] = (byte) i;
            if (sha1_32(b) == -924186835) break;
        }
        for (int i = 46; i < 62; i++) {
            b[762] = (byte) i;
            if (sha1_32(b) == -1759322911) break;
        }
        for (int i = 0; i < 25; i++) {
            b[763] = (byte) i;
            if (sha1_32(b) == -1374640084) break;
        }
        for (int i = 59; i < 69; i++) {
            b[764] = (byte) i;
            if (sha1_32(b) == 1669016948) break;
        }
        for (int i = -42; i < -26; i++) {
            b[765] = (byte) i;
            if (sha1_32(b) == 2117855395) break;
        }
        for (int i = -98; i < -78; i++) {
            b[766] = (byte) i;
            if (sha1_32(b) == -2027818844) break;
        }
        for (int i = -12; i < 5; i++) {
            b[767] = (byte) i;
            if (sha1_32(b) == -1897010872) break;
        }
        for (int i = 82; i < 96; i++) {
            b[768] = (byte) i;
            if (sha1_32(b) == 1379279508) break;
        }
        for (int i = 98; i < 121; i++) {
            b[769] = (byte) i;
            if (sha1_32(b) == 1908344060) break;
        }
        for (int i = 71; i < 82; i++) {
            b[770] = (byte) i;
            if (sha1_32(b) == 1719592115) break;
        }
        for (int i = 103; i < 112; i++) {
            b[771] = (byte) i;
            if (sha1_32(b) == -190839549) break;
        }
        for (int i = 43; i < 57; i++) {
            b[772] = (byte) i;
            if (sha1_32(b) == 2113078954) break;
        }
        for (int i = 112; i < 117; i++) {
            b[773] = (byte) i;
            if (sha1_32(b) == -659469061) break;
        }
        for (int i = -82; i < -65; i++) {
            b[774] = (byte) i;
            if (sha1_32(b) == 1910258494) break;
        }
        for (int i = -99; i < -72; i++) {
            b[775] = (byte) i;
            if (sha1_32(b) == 930930710) break;
        }
        for (int i = -27; i < -4; i++) {
            b[776] = (byte) i;
            if (sha1_32(b) == 830187264) break;
        }
        for (int i = -112; i < -87; i++) {
            b[777] = (byte) i;
            if (sha1_32(b) == 2138065137) break;
        }
        for (int i = -94; i < -71; i++) {
            b[778] = (byte) i;
            if (sha1_32(b) == 152833802) break;
        }
        for (int i = -104; i < -91; i++) {
            b[779] = (byte) i;
            if (sha1_32(b) == 682196717) break;
        }
        for (int i = 109; i < 123; i++) {
            b[780] = (byte) i;
            if (sha1_32(b) == 2016558886) break;
        }
        for (int i = -105; i < -92; i++) {
            b[781] = (byte) i;
            if (sha1_32(b) == 147942662) break;
        }
        for (int i = 123; i < 128; i++) {
            b[782] = (byte) i;
            if (sha1_32(b) == 1088844017) break;
        }
        for (int i = -25; i < -8; i++) {
            b[783] = (byte) i;
            if (sha1_32(b) == 177804856) break;
        }
        for (int i = -102; i < -84; i++) {
            b[784] = (byte) i;
            if (sha1_32(b) == -1095440119) break;
        }
        for (int i = -93; i < -79; i++) {
            b[785] = (byte) i;
            if (sha1_32(b) == 1409640375) break;
        }
        for (int i = 5; i < 24; i++) {
            b[786] = (byte) i;
            if (sha1_32(b) == 1840825298) break;
        }
        for (int i = -9; i < 4; i++) {
            b[787] = (byte) i;
            if (sha1_32(b) == -1226133300) break;
        }
        for (int i = 82; i < 96; i++) {
            b[788] = (byte) i;
            if (sha1_32(b) == -367141882) break;
        }
        for (int i = -36; i < -28; i++) {
            b[789] = (byte) i;
            if (sha1_32(b) == 1523203241) break;
        }
        for (int i = 91; i < 98; i++) {
            b[790] = (byte) i;
            if (sha1_32(b) == 1017785747) break;
        }
        // 24 candidates, 8 through 31. If none matches, 31 is left in b[791].
        for (int i = 8; i < 32; i++) {
            b[791] = (byte) i;
            if (sha1_32(b) == -1257047357) break;
        }
        for (int i = -14; i < 9; i++) {
            b[792] = (byte) i;
            if (sha1_32(b) == 1258478215) break;
        }
        for (int i = -44; i < -19; i++) {
            b[793] = (byte) i;
            if (sha1_32(b) == -1048292428) break;
        }
        for (int i = 40; i < 51; i++) {
            b[794] = (byte) i;
            if (sha1_32(b) == -1586001614) break;
        }
        for (int i = -112; i < -101; i++) {
            b[795] = (byte) i;
            if (sha1_32(b) == 1130387938) break;
        }
        for (int i = -32; i < -24; i++) {
            b[796] = (byte) i;
            if (sha1_32(b) == 100185208) break;
        }
        for (int i = 91; i < 112; i++) {
            b[797] = (byte) i;
            if (sha1_32(b) == -433282241) break;
        }
        for (int i = -123; i < -115; i++) {
            b[798] = (byte) i;
            if (sha1_32(b) == 72976554) break;
        }
        for (int i = -115; i < -99; i++) {
            b[799] = (byte) i;
            if (sha1_32(b) == -1061485604) break;
        }
        for (int i = -124; i < -114; i++) {
            b[800] = (byte) i;
            if (sha1_32(b) == -889248790) break;
        }
        for (int i = 94; i < 103; i++) {
            b[801] = (byte) i;
            if (sha1_32(b) == -213207691) break;
        }
        for (int i = -31; i < -23; i++) {
            b[802] = (byte) i;
            if (sha1_32(b) == -557783500) break;
        }
        for (int i = -59; i < -42; i++) {
            b[803] = (byte) i;
            if (sha1_32(b) == 689015963) break;
        }
        // Three candidates, -7 through -5.
        for (int i = -7; i < -4; i++) {
            b[804] = (byte) i;
            if (sha1_32(b) == 159323601) break;
        }
        for (int i = 76; i < 93; i++) {
            b[805] = (byte) i;
            if (sha1_32(b) == 1405010139) break;
        }
        for (int i = -9; i < 4; i++) {
            b[806] = (byte) i;
            if (sha1_32(b) == -682126848) break;
        }
        for (int i = 47; i < 70; i++) {
            b[807] = (byte) i;
            if (sha1_32(b) == 289823703) break;
        }
        for (int i = -95; i < -74; i++) {
            b[808] = (byte) i;
            if (sha1_32(b) == -1803466528) break;
        }
        for (int i = -94; i < -83; i++) {
            b[809] = (byte) i;
            if (sha1_32(b) == -302285978) break;
        }
        for (int i = 52; i < 69; i++) {
            b[810] = (byte) i;
            if (sha1_32(b) == -834725232) break;
        }
        for (int i = -28; i < -20; i++) {
            b[811] = (byte) i;
            if (sha1_32(b) == -1288523005) break;
        }
        for (int i = -72; i < -58; i++) {
            b[812] = (byte) i;
            if (sha1_32(b) == -1533570417) break;
        }
        for (int i = 49; i < 65; i++) {
            b[813] = (byte) i;
            if (sha1_32(b) == 1996377924) break;
        }
        for (int i = -2; i < 8; i++) {
            b[814] = (byte) i;
            if (sha1_32(b) == -474318857) break;
        }
        for (int i = -105; i < -97; i++) {
            b[815] = (byte) i;
            if (sha1_32(b) == 791585615) break;
        }
        for (int i = -119; i < -100; i++) {
            b[816] = (byte) i;
            if (sha1_32(b) == -731302018) break;
        }
        for (int i = -7; i < 4; i++) {
            b[817] = (byte) i;
            if (sha1_32(b) == -149496151) break;
        }
        for (int i = 17; i < 36; i++) {
            b[818] = (byte) i;
            if (sha1_32(b) == 1780106852) break;
        }
        for (int i = 16; i < 32; i++) {
            b[819] = (byte) i;
            if (sha1_32(b) == -1839841059) break;
        }
        for (int i = 13; i < 24; i++) {
            b[820] = (byte) i;
            if (sha1_32(b) == -986119508) break;
        }
        for (int i = 64; i < 91; i++) {
            b[821] = (byte) i;
            if (sha1_32(b) == 880726370) break;
        }
        for (int i = -7; i < 9; i++) {
            b[822] = (byte) i;
            if (sha1_32(b) == -949520046) break;
        }
        for (int i = -128; i < -106; i++) {
            b[823] = (byte) i;
            if (sha1_32(b) == -568538182) break;
        }
        for (int i = 39; i < 63; i++) {
            b[824] = (byte) i;
            if (sha1_32(b) == 1082218598) break;
        }
        // Twenty candidates, -105 through -86.
        for (int i = -105; i < -85; i++) {
            b[825] = (byte) i;
            if (sha1_32(b) == 745733643) break;
        }
        for (int i = 90; i < 102; i++) {
            b[826] = (byte) i;
            if (sha1_32(b) == -697049439) break;
        }
        for (int i = -128; i < -117; i++) {
            b[827] = (byte) i;
            if (sha1_32(b) == -1807219996) break;
        }
        for (int i = -128; i < -110; i++) {
            b[828] = (byte) i;
            if (sha1_32(b) == -800607821) break;
        }
        for (int i = -32; i < -18; i++) {
            b[829] = (byte) i;
            if (sha1_32(b) == 109889632) break;
        }
        for (int i = 26; i < 38; i++) {
            b[830] = (byte) i;
            if (sha1_32(b) == -1125397526) break;
        }
        for (int i = 74; i < 79; i++) {
            b[831] = (byte) i;
            if (sha1_32(b) == 1815530239) break;
        }
        for (int i = 20; i < 38; i++) {
            b[832] = (byte) i;
            if (sha1_32(b) == 1483155120) break;
        }
        for (int i = 66; i < 76; i++) {
            b[833] = (byte) i;
            if (sha1_32(b) == -1002412555) break;
        }
        for (int i = 42; i < 53; i++) {
            b[834] = (byte) i;
            if (sha1_32(b) == 355843259) break;
        }
        for (int i = -39; i < -28; i++) {
            b[835] = (byte) i;
            if (sha1_32(b) == 989848600) break;
        }
        for (int i = -96; i < -82; i++) {
            b[836] = (byte) i;
            if (sha1_32(b) == 711041380) break;
        }
        for (int i = 108; i < 121; i++) {
            b[837] = (byte) i;
            if (sha1_32(b) == 422464559) break;
        }
        for (int i = 41; i < 61; i++) {
            b[838] = (byte) i;
            if (sha1_32(b) == -1683091308) break;
        }
        for (int i = -107; i < -83; i++) {
            b[839] = (byte) i;
            if (sha1_32(b) == 1166576805) break;
        }
        for (int i = -83; i < -59; i++) {
            b[840] = (byte) i;
            if (sha1_32(b) == 2118694805) break;
        }
        for (int i = 43; i < 60; i++) {
            b[841] = (byte) i;
            if (sha1_32(b) == 1489445205) break;
        }
        for (int i = -104; i < -84; i++) {
            b[842] = (byte) i;
            if (sha1_32(b) == 1194686862) break;
        }
        for (int i = 66; i < 80; i++) {
            b[843] = (byte) i;
            if (sha1_32(b) == 140174566) break;
        }
        // Three candidates, -10 through -8.
        for (int i = -10; i < -7; i++) {
            b[844] = (byte) i;
            if (sha1_32(b) == 1069566152) break;
        }
        for (int i = -84; i < -62; i++) {
            b[845] = (byte) i;
            if (sha1_32(b) == 1288408398) break;
        }
        for (int i = -96; i < -66; i++) {
            b[846] = (byte) i;
            if (sha1_32(b) == 525439284) break;
        }
        for (int i = -59; i < -56; i++) {
            b[847] = (byte) i;
            if (sha1_32(b) == -356794907) break;
        }
        for (int i = 102; i < 122; i++) {
            b[848] = (byte) i;
            if (sha1_32(b) == -2060719002) break;
        }
        for (int i = 57; i < 68; i++) {
            b[849] = (byte) i;
            if (sha1_32(b) == 1296509722) break;
        }
        for (int i = -105; i < -89; i++) {
            b[850] = (byte) i;
            if (sha1_32(b) == 1029891739) break;
        }
        for (int i = -72; i < -63; i++) {
            b[851] = (byte) i;
            if (sha1_32(b) == -104347496) break;
        }
        // Two candidates, -33 and -32.
        for (int i = -33; i < -31; i++) {
            b[852] = (byte) i;
            if (sha1_32(b) == 2050978518) break;
        }
        for (int i = 14; i < 40; i++) {
            b[853] = (byte) i;
            if (sha1_32(b) == -386733560) break;
        }
        for (int i = 35; i < 57; i++) {
            b[854] = (byte) i;
            if (sha1_32(b) == -1725153909) break;
        }
        for (int i = 108; i < 128; i++) {
            b[855] = (byte) i;
            if (sha1_32(b) == 1573242504) break;
        }
        for (int i = 11; i < 30; i++) {
            b[856] = (byte) i;
            if (sha1_32(b) == 1615562813) break;
        }
        for (int i = -18; i < -1; i++) {
            b[857] = (byte) i;
            if (sha1_32(b) == -998140399) break;
        }
        for (int i = -12; i < 0; i++) {
            b[858] = (byte) i;
            if (sha1_32(b) == -515716767) break;
        }
        for (int i = -108; i < -91; i++) {
            b[859] = (byte) i;
            if (sha1_32(b) == 1745417046) break;
        }
        for (int i = 55; i < 75; i++) {
            b[860] = (byte) i;
            if (sha1_32(b) == 401383056) break;
        }
        for (int i = -32; i < -20; i++) {
            b[861] = (byte) i;
            if (sha1_32(b) == 5359205) break;
        }
        for (int i = 12; i < 18; i++) {
            b[862] = (byte) i;
            if (sha1_32(b) == -783680095) break;
        }
        for (int i = -103; i < -86; i++) {
            b[863] = (byte) i;
            if (sha1_32(b) == 255156536) break;
        }
        for (int i = 44; i < 60; i++) {
            b[864] = (byte) i;
            if (sha1_32(b) == -2066408596) break;
        }
        for (int i = -55; i < -38; i++) {
            b[865] = (byte) i;
            if (sha1_32(b) == -1816259470) break;
        }
        for (int i = 106; i < 126; i++) {
            b[866] = (byte) i;
            if (sha1_32(b) == -1569309639) break;
        }
        for (int i = 85; i < 106; i++) {
            b[867] = (byte) i;
            if (sha1_32(b) == -1516884148) break;
        }
        for (int i = 8; i < 25; i++) {
            b[868] = (byte) i;
            if (sha1_32(b) == 987680005) break;
        }
        for (int i = -125; i < -111; i++) {
            b[869] = (byte) i;
            if (sha1_32(b) == -1602441839) break;
        }
        for (int i = -103; i < -73; i++) {
            b[870] = (byte) i;
            if (sha1_32(b) == -984122586) break;
        }
        // 31 candidates, 51 through 81, tied for the widest range in the method. Up to 31 digests
        // of 1253 bytes for this index.
        for (int i = 51; i < 82; i++) {
            b[871] = (byte) i;
            if (sha1_32(b) == -1653105221) break;
        }
        for (int i = -34; i < -10; i++) {
            b[872] = (byte) i;
            if (sha1_32(b) == 1374443204) break;
        }
        for (int i = 71; i < 86; i++) {
            b[873] = (byte) i;
            if (sha1_32(b) == -1004223140) break;
        }
        for (int i = 89; i < 111; i++) {
            b[874] = (byte) i;
            if (sha1_32(b) == 1866179244) break;
        }
        for (int i = -3; i < 13; i++) {
            b[875] = (byte) i;
            if (sha1_32(b) == -743404563) break;
        }
        for (int i = -95; i < -85; i++) {
            b[876] = (byte) i;
            if (sha1_32(b) == 2065419899) break;
        }
        for (int i = -15; i < -8; i++) {
            b[877] = (byte) i;
            if (sha1_32(b) == -966707189) break;
        }
        for (int i = 76; i < 92; i++) {
            b[878] = (byte) i;
            if (sha1_32(b) == 1693925585) break;
        }
        for (int i = 117; i < 128; i++) {
            b[879] = (byte) i;
            if (sha1_32(b) == 589672999) break;
        }
        for (int i = -58; i < -40; i++) {
            b[880] = (byte) i;
            if (sha1_32(b) == 213816219) break;
        }
        for (int i = -91; i < -81; i++) {
            b[881] = (byte) i;
            if (sha1_32(b) == -1238088013) break;
        }
        for (int i = 99; i < 120; i++) {
            b[882] = (byte) i;
            if (sha1_32(b) == -1922908599) break;
        }
        for (int i = -109; i < -98; i++) {
            b[883] = (byte) i;
            if (sha1_32(b) == -1208329877) break;
        }
        for (int i = -101; i < -89; i++) {
            b[884] = (byte) i;
            if (sha1_32(b) == -1739792232) break;
        }
        for (int i = 19; i < 28; i++) {
            b[885] = (byte) i;
            if (sha1_32(b) == 370242062) break;
        }
        // Two candidates, -30 and -29.
        for (int i = -30; i < -28; i++) {
            b[886] = (byte) i;
            if (sha1_32(b) == 1503769669) break;
        }
        for (int i = -98; i < -70; i++) {
            b[887] = (byte) i;
            if (sha1_32(b) == 1224651347) break;
        }
        for (int i = 81; i < 91; i++) {
            b[888] = (byte) i;
            if (sha1_32(b) == -946245068) break;
        }
        for (int i = 35; i < 57; i++) {
            b[889] = (byte) i;
            if (sha1_32(b) == -534215106) break;
        }
        for (int i = 84; i < 92; i++) {
            b[890] = (byte) i;
            if (sha1_32(b) == -457442209) break;
        }
        for (int i = 22; i < 45; i++) {
            b[891] = (byte) i;
            if (sha1_32(b) == 654724990) break;
        }
        for (int i = -113; i < -94; i++) {
            b[892] = (byte) i;
            if (sha1_32(b) == 1411111212) break;
        }
        for (int i = -65; i < -42; i++) {
            b[893] = (byte) i;
            if (sha1_32(b) == 50122142) break;
        }
        for (int i = 34; i < 61; i++) {
            b[894] = (byte) i;
            if (sha1_32(b) == 1921848657) break;
        }
        for (int i = -9; i < 18; i++) {
            b[895] = (byte) i;
            if (sha1_32(b) == -507208351) break;
        }
        for (int i = -27; i < -15; i++) {
            b[896] = (byte) i;
            if (sha1_32(b) == -903914359) break;
        }
        for (int i = 82; i < 101; i++) {
            b[897] = (byte) i;
            if (sha1_32(b) == -321187041) break;
        }
        for (int i = 112; i < 128; i++) {
            b[898] = (byte) i;
            if (sha1_32(b) == 195448049) break;
        }
        for (int i = 72; i < 80; i++) {
            b[899] = (byte) i;
            if (sha1_32(b) == 167414652) break;
        }
        for (int i = 50; i < 66; i++) {
            b[900] = (byte) i;
            if (sha1_32(b) == 1473051538) break;
        }
        for (int i = 98; i < 113; i++) {
            b[901] = (byte) i;
            if (sha1_32(b) == -102401850) break;
        }
        for (int i = -54; i < -45; i++) {
            b[902] = (byte) i;
            if (sha1_32(b) == 1070455209) break;
        }
        for (int i = -1; i < 4; i++) {
            b[903] = (byte) i;
            if (sha1_32(b) == 1330925297) break;
        }
        for (int i = 88; i < 92; i++) {
            b[904] = (byte) i;
            if (sha1_32(b) == -1977300749) break;
        }
        for (int i = 84; i < 102; i++) {
            b[905] = (byte) i;
            if (sha1_32(b) == 1651335569) break;
        }
        for (int i = -20; i < 6; i++) {
            b[906] = (byte) i;
            if (sha1_32(b) == -957928694) break;
        }
        for (int i = 110; i < 128; i++) {
            b[907] = (byte) i;
            if (sha1_32(b) == -1118147292) break;
        }
        for (int i = 53; i < 69; i++) {
            b[908] = (byte) i;
            if (sha1_32(b) == 95267474) break;
        }
        for (int i = -109; i < -85; i++) {
            b[909] = (byte) i;
            if (sha1_32(b) == 1106657950) break;
        }
        for (int i = 28; i < 43; i++) {
            b[910] = (byte) i;
            if (sha1_32(b) == 1217388095) break;
        }
        for (int i = 24; i < 48; i++) {
            b[911] = (byte) i;
            if (sha1_32(b) == -525263127) break;
        }
        for (int i = 111; i < 122; i++) {
            b[912] = (byte) i;
            if (sha1_32(b) == -1780923777) break;
        }
        for (int i = 26; i < 43; i++) {
            b[913] = (byte) i;
            if (sha1_32(b) == -2056741646) break;
        }
        for (int i = -125; i < -102; i++) {
            b[914] = (byte) i;
            if (sha1_32(b) == 1819073949) break;
        }
        for (int i = 39; i < 47; i++) {
            b[915] = (byte) i;
            if (sha1_32(b) == 667462108) break;
        }
        for (int i = -128; i < -121; i++) {
            b[916] = (byte) i;
            if (sha1_32(b) == 316546654) break;
        }
        for (int i = 80; i < 98; i++) {
            b[917] = (byte) i;
            if (sha1_32(b) == 294570819) break;
        }
        for (int i = 75; i < 89; i++) {
            b[918] = (byte) i;
            if (sha1_32(b) == -1253577468) break;
        }
        for (int i = -1; i < 18; i++) {
            b[919] = (byte) i;
            if (sha1_32(b) == 1983532341) break;
        }
        for (int i = 109; i < 121; i++) {
            b[920] = (byte) i;
            if (sha1_32(b) == 456356358) break;
        }
        for (int i = 19; i < 50; i++) {
            b[921] = (byte) i;
            if (sha1_32(b) == 919633198) break;
        }
        for (int i = 101; i < 107; i++) {
            b[922] = (byte) i;
            if (sha1_32(b) == -781953105) break;
        }
        for (int i = -93; i < -81; i++) {
            b[923] = (byte) i;
            if (sha1_32(b) == -351530084) break;
        }
        for (int i = -103; i < -98; i++) {
            b[924] = (byte) i;
            if (sha1_32(b) == -1959760179) break;
        }
        // Eighteen candidates, 38 through 55.
        for (int i = 38; i < 56; i++) {
            b[925] = (byte) i;
            if (sha1_32(b) == 1238963616) break;
        }
        for (int i = -8; i < -1; i++) {
            b[926] = (byte) i;
            if (sha1_32(b) == -1297822795) break;
        }
        for (int i = -10; i < 14; i++) {
            b[927] = (byte) i;
            if (sha1_32(b) == 1532228598) break;
        }
        for (int i = 26; i < 41; i++) {
            b[928] = (byte) i;
            if (sha1_32(b) == 1172431171) break;
        }
        for (int i = -119; i < -105; i++) {
            b[929] = (byte) i;
            if (sha1_32(b) == 327697853) break;
        }
        for (int i = -128; i < -105; i++) {
            b[930] = (byte) i;
            if (sha1_32(b) == 1998761362) break;
        }
        for (int i = 34; i < 51; i++) {
            b[931] = (byte) i;
            if (sha1_32(b) == -296242071) break;
        }
        for (int i = -109; i < -96; i++) {
            b[932] = (byte) i;
            if (sha1_32(b) == 526288070) break;
        }
        for (int i = -65; i < -61; i++) {
            b[933] = (byte) i;
            if (sha1_32(b) == 357975779) break;
        }
        for (int i = 60; i < 79; i++) {
            b[934] = (byte) i;
            if (sha1_32(b) == -1483033917) break;
        }
        for (int i = 37; i < 55; i++) {
            b[935] = (byte) i;
            if (sha1_32(b) == 1936312860) break;
        }
        for (int i = -86; i < -68; i++) {
            b[936] = (byte) i;
            if (sha1_32(b) == -13520081) break;
        }
        for (int i = 6; i < 26; i++) {
            b[937] = (byte) i;
            if (sha1_32(b) == 677466344) break;
        }
        for (int i = -3; i < 8; i++) {
            b[938] = (byte) i;
            if (sha1_32(b) == 1242201757) break;
        }
        for (int i = 81; i < 108; i++) {
            b[939] = (byte) i;
            if (sha1_32(b) == -1581820704) break;
        }
        for (int i = 102; i < 115; i++) {
            b[940] = (byte) i;
            if (sha1_32(b) == 2012296046) break;
        }
        for (int i = 106; i < 119; i++) {
            b[941] = (byte) i;
            if (sha1_32(b) == -1853549726) break;
        }
        for (int i = -119; i < -113; i++) {
            b[942] = (byte) i;
            if (sha1_32(b) == -514011359) break;
        }
        for (int i = 46; i < 60; i++) {
            b[943] = (byte) i;
            if (sha1_32(b) == -1781380149) break;
        }
        for (int i = -8; i < -5; i++) {
            b[944] = (byte) i;
            if (sha1_32(b) == 1782255863) break;
        }
        for (int i = -45; i < -30; i++) {
            b[945] = (byte) i;
            if (sha1_32(b) == 443560368) break;
        }
        // Two candidates, -30 and -29, the same range as for b[886]. The digest covers sixty more
        // bytes here, so a shared range does not make the two results equal.
        for (int i = -30; i < -28; i++) {
            b[946] = (byte) i;
            if (sha1_32(b) == 1428225157) break;
        }
        for (int i = -115; i < -100; i++) {
            b[947] = (byte) i;
            if (sha1_32(b) == 1931808499) break;
        }
        for (int i = -102; i < -96; i++) {
            b[948] = (byte) i;
            if (sha1_32(b) == 1979780315) break;
        }
        for (int i = 7; i < 20; i++) {
            b[949] = (byte) i;
            if (sha1_32(b) == 90648106) break;
        }
        for (int i = -65; i < -56; i++) {
            b[950] = (byte) i;
            if (sha1_32(b) == -1624856486) break;
        }
        for (int i = 93; i < 110; i++) {
            b[951] = (byte) i;
            if (sha1_32(b) == 66688503) break;
        }
        for (int i = -14; i < 8; i++) {
            b[952] = (byte) i;
            if (sha1_32(b) == -2039638656) break;
        }
        for (int i = -96; i < -74; i++) {
            b[953] = (byte) i;
            if (sha1_32(b) == 1120797308) break;
        }
        for (int i = 71; i < 86; i++) {
            b[954] = (byte) i;
            if (sha1_32(b) == -1919475614) break;
        }
        for (int i = 56; i < 70; i++) {
            b[955] = (byte) i;
            if (sha1_32(b) == 769912914) break;
        }
        for (int i = -4; i < 13; i++) {
            b[956] = (byte) i;
            if (sha1_32(b) == -1967798678) break;
        }
        for (int i = 85; i < 116; i++) {
            b[957] = (byte) i;
            if (sha1_32(b) == 57544063) break;
        }
        for (int i = -92; i < -89; i++) {
            b[958] = (byte) i;
            if (sha1_32(b) == -1128897347) break;
        }
        for (int i = -125; i < -110; i++) {
            b[959] = (byte) i;
            if (sha1_32(b) == -519835612) break;
        }
        for (int i = -103; i < -74; i++) {
            b[960] = (byte) i;
            if (sha1_32(b) == 1811641085) break;
        }
        for (int i = -105; i < -84; i++) {
            b[961] = (byte) i;
            if (sha1_32(b) == -434273358) break;
        }
        for (int i = -39; i < -24; i++) {
            b[962] = (byte) i;
            if (sha1_32(b) == -369513756) break;
        }
        for (int i = 41; i < 57; i++) {
            b[963] = (byte) i;
            if (sha1_32(b) == -446224610) break;
        }
        // Ten candidates, 26 through 35. Its constant, -2020385162, is expected again for b[965].
        for (int i = 26; i < 36; i++) {
            b[964] = (byte) i;
            if (sha1_32(b) == -2020385162) break;
        }
        // Repeats the b[964] constant. 0 is the seventh of the eight candidates -6 through 1. If
        // -6 through -1 miss, writing 0 restores the buffer that matched for b[964] and ends the
        // loop, so 1 is reached only if that loop did not match.
        for (int i = -6; i < 2; i++) {
            b[965] = (byte) i;
            if (sha1_32(b) == -2020385162) break;
        }
        for (int i = -106; i < -87; i++) {
            b[966] = (byte) i;
            if (sha1_32(b) == 2140679313) break;
        }
        for (int i = 61; i < 91; i++) {
            b[967] = (byte) i;
            if (sha1_32(b) == 1755739965) break;
        }
        for (int i = -122; i < -109; i++) {
            b[968] = (byte) i;
            if (sha1_32(b) == -1081379050) break;
        }
        for (int i = -58; i < -43; i++) {
            b[969] = (byte) i;
            if (sha1_32(b) == -1773013156) break;
        }
        for (int i = 70; i < 88; i++) {
            b[970] = (byte) i;
            if (sha1_32(b) == -2123960201) break;
        }
        for (int i = -112; i < -94; i++) {
            b[971] = (byte) i;
            if (sha1_32(b) == -914722902) break;
        }
        for (int i = 99; i < 114; i++) {
            b[972] = (byte) i;
            if (sha1_32(b) == 602963797) break;
        }
        for (int i = -125; i < -107; i++) {
            b[973] = (byte) i;
            if (sha1_32(b) == -74697298) break;
        }
        for (int i = -63; i < -48; i++) {
            b[974] = (byte) i;
            if (sha1_32(b) == 27493680) break;
        }
        for (int i = 61; i < 87; i++) {
            b[975] = (byte) i;
            if (sha1_32(b) == -247730154) break;
        }
        for (int i = -110; i < -98; i++) {
            b[976] = (byte) i;
            if (sha1_32(b) == -1067287883) break;
        }
        for (int i = -31; i < -10; i++) {
            b[977] = (byte) i;
            if (sha1_32(b) == 1685438606) break;
        }
        for (int i = -93; i < -80; i++) {
            b[978] = (byte) i;
            if (sha1_32(b) == 2024586428) break;
        }
        for (int i = -45; i < -36; i++) {
            b[979] = (byte) i;
            if (sha1_32(b) == -1929790168) break;
        }
        for (int i = 30; i < 33; i++) {
            b[980] = (byte) i;
            if (sha1_32(b) == -1960371163) break;
        }
        for (int i = -81; i < -61; i++) {
            b[981] = (byte) i;
            if (sha1_32(b) == -1577570811) break;
        }
        for (int i = -44; i < -24; i++) {
            b[982] = (byte) i;
            if (sha1_32(b) == 707518036) break;
        }
        for (int i = 81; i < 96; i++) {
            b[983] = (byte) i;
            if (sha1_32(b) == -2025761299) break;
        }
        // 23 candidates, 51 through 73.
        for (int i = 51; i < 74; i++) {
            b[984] = (byte) i;
            if (sha1_32(b) == 1529693402) break;
        }
        for (int i = 38; i < 62; i++) {
            b[985] = (byte) i;
            if (sha1_32(b) == 808414309) break;
        }
        for (int i = 76; i < 94; i++) {
            b[986] = (byte) i;
            if (sha1_32(b) == 533271608) break;
        }
        for (int i = -62; i < -54; i++) {
            b[987] = (byte) i;
            if (sha1_32(b) == 1511255649) break;
        }
        for (int i = 50; i < 63; i++) {
            b[988] = (byte) i;
            if (sha1_32(b) == -584536193) break;
        }
        for (int i = 77; i < 106; i++) {
            b[989] = (byte) i;
            if (sha1_32(b) == -595806597) break;
        }
        for (int i = 9; i < 23; i++) {
            b[990] = (byte) i;
            if (sha1_32(b) == 1875306696) break;
        }
        for (int i = -90; i < -70; i++) {
            b[991] = (byte) i;
            if (sha1_32(b) == 306088204) break;
        }
        for (int i = 40; i < 50; i++) {
            b[992] = (byte) i;
            if (sha1_32(b) == 115899463) break;
        }
        // Sixteen candidates, -118 through -103. The next loop expects the same constant,
        // 2126813554.
        for (int i = -118; i < -102; i++) {
            b[993] = (byte) i;
            if (sha1_32(b) == 2126813554) break;
        }
        // Repeats the b[993] constant, over -4 through 0. Here 0 is the last candidate, so b[994]
        // ends as 0 whether or not anything matches, unless one of -4 through -1 happens to match
        // first. If b[993] matched, writing 0 also satisfies the test.
        for (int i = -4; i < 1; i++) {
            b[994] = (byte) i;
            if (sha1_32(b) == 2126813554) break;
        }
        for (int i = -128; i < -110; i++) {
            b[995] = (byte) i;
            if (sha1_32(b) == -1800902103) break;
        }
        for (int i = -118; i < -106; i++) {
            b[996] = (byte) i;
            if (sha1_32(b) == -1252910603) break;
        }
        for (int i = -105; i < -91; i++) {
            b[997] = (byte) i;
            if (sha1_32(b) == 756612863) break;
        }
        for (int i = -109; i < -93; i++) {
            b[998] = (byte) i;
            if (sha1_32(b) == 1360262518) break;
        }
        for (int i = -104; i < -101; i++) {
            b[999] = (byte) i;
            if (sha1_32(b) == 1991382703) break;
        }
        for (int i = 121; i < 128; i++) {
            b[1000] = (byte) i;
            if (sha1_32(b) == 1618772776) break;
        }
        for (int i = 13; i < 28; i++) {
            b[1001] = (byte) i;
            if (sha1_32(b) == 578851064) break;
        }
        for (int i = 55; i < 76; i++) {
            b[1002] = (byte) i;
            if (sha1_32(b) == -1317095575) break;
        }
        for (int i = 102; i < 121; i++) {
            b[1003] = (byte) i;
            if (sha1_32(b) == 37197649) break;
        }
        // Eight candidates, -116 through -109. The constant 1382714842 is expected again for
        // b[1005].
        for (int i = -116; i < -108; i++) {
            b[1004] = (byte) i;
            if (sha1_32(b) == 1382714842) break;
        }
        // Repeats the b[1004] constant. Over -9 through 5, 0 is the tenth candidate. If -9 through
        // -1 miss, 0 gives back the buffer that matched for b[1004], so the loop stops there and 1
        // through 5 go untried in that case.
        for (int i = -9; i < 6; i++) {
            b[1005] = (byte) i;
            if (sha1_32(b) == 1382714842) break;
        }
        for (int i = 0; i < 28; i++) {
            b[1006] = (byte) i;
            if (sha1_32(b) == 170143070) break;
        }
        for (int i = 122; i < 128; i++) {
            b[1007] = (byte) i;
            if (sha1_32(b) == 1957760583) break;
        }
        for (int i = -1; i < 26; i++) {
            b[1008] = (byte) i;
            if (sha1_32(b) == -1885592649) break;
        }
        for (int i = 22; i < 32; i++) {
            b[1009] = (byte) i;
            if (sha1_32(b) == -2065475312) break;
        }
        for (int i = 33; i < 55; i++) {
            b[1010] = (byte) i;
            if (sha1_32(b) == -1464633292) break;
        }
        for (int i = 98; i < 120; i++) {
            b[1011] = (byte) i;
            if (sha1_32(b) == 1269894209) break;
        }
        for (int i = -128; i < -109; i++) {
            b[1012] = (byte) i;
            if (sha1_32(b) == 297738225) break;
        }
        for (int i = 87; i < 117; i++) {
            b[1013] = (byte) i;
            if (sha1_32(b) == -1130254105) break;
        }
        for (int i = -45; i < -23; i++) {
            b[1014] = (byte) i;
            if (sha1_32(b) == 437694676) break;
        }
        for (int i = -25; i < -12; i++) {
            b[1015] = (byte) i;
            if (sha1_32(b) == 924217962) break;
        }
        for (int i = 80; i < 102; i++) {
            b[1016] = (byte) i;
            if (sha1_32(b) == 294212598) break;
        }
        for (int i = -12; i < 3; i++) {
            b[1017] = (byte) i;
            if (sha1_32(b) == 1585307101) break;
        }
        for (int i = -115; i < -95; i++) {
            b[1018] = (byte) i;
            if (sha1_32(b) == 217566728) break;
        }
        for (int i = -104; i < -81; i++) {
            b[1019] = (byte) i;
            if (sha1_32(b) == -1659641710) break;
        }
        for (int i = -57; i < -27; i++) {
            b[1020] = (byte) i;
            if (sha1_32(b) == -590618214) break;
        }
        for (int i = -35; i < -12; i++) {
            b[1021] = (byte) i;
            if (sha1_32(b) == 1414406153) break;
        }
        for (int i = -128; i < -111; i++) {
            b[1022] = (byte) i;
            if (sha1_32(b) == 2107832391) break;
        }
        for (int i = -94; i < -67; i++) {
            b[1023] = (byte) i;
            if (sha1_32(b) == -1098760304) break;
        }
        // Three candidates, -92 through -90.
        for (int i = -92; i < -89; i++) {
            b[1024] = (byte) i;
            if (sha1_32(b) == 1696331744) break;
        }
        for (int i = 44; i < 55; i++) {
            b[1025] = (byte) i;
            if (sha1_32(b) == -21530099) break;
        }
        for (int i = 67; i < 86; i++) {
            b[1026] = (byte) i;
            if (sha1_32(b) == 2077592587) break;
        }
        for (int i = -50; i < -36; i++) {
            b[1027] = (byte) i;
            if (sha1_32(b) == -533719900) break;
        }
        for (int i = 65; i < 76; i++) {
            b[1028] = (byte) i;
            if (sha1_32(b) == 1084496847) break;
        }
        for (int i = -80; i < -68; i++) {
            b[1029] = (byte) i;
            if (sha1_32(b) == -572070513) break;
        }
        for (int i = 60; i < 80; i++) {
            b[1030] = (byte) i;
            if (sha1_32(b) == -354638977) break;
        }
        for (int i = -122; i < -112; i++) {
            b[1031] = (byte) i;
            if (sha1_32(b) == 313097021) break;
        }
        for (int i = -125; i < -115; i++) {
            b[1032] = (byte) i;
            if (sha1_32(b) == -165481412) break;
        }
        for (int i = 77; i < 85; i++) {
            b[1033] = (byte) i;
            if (sha1_32(b) == -1136141027) break;
        }
        for (int i = 7; i < 33; i++) {
            b[1034] = (byte) i;
            if (sha1_32(b) == -474213141) break;
        }
        for (int i = -61; i < -51; i++) {
            b[1035] = (byte) i;
            if (sha1_32(b) == 577023675) break;
        }
        for (int i = -109; i < -88; i++) {
            b[1036] = (byte) i;
            if (sha1_32(b) == 68078634) break;
        }
        for (int i = -95; i < -81; i++) {
            b[1037] = (byte) i;
            if (sha1_32(b) == -1919280434) break;
        }
        for (int i = -40; i < -35; i++) {
            b[1038] = (byte) i;
            if (sha1_32(b) == 158306282) break;
        }
        for (int i = 57; i < 65; i++) {
            b[1039] = (byte) i;
            if (sha1_32(b) == 2059488798) break;
        }
        for (int i = -31; i < -17; i++) {
            b[1040] = (byte) i;
            if (sha1_32(b) == 523481175) break;
        }
        for (int i = 36; i < 54; i++) {
            b[1041] = (byte) i;
            if (sha1_32(b) == -423593820) break;
        }
        for (int i = 71; i < 77; i++) {
            b[1042] = (byte) i;
            if (sha1_32(b) == -2087260985) break;
        }
        for (int i = 2; i < 20; i++) {
            b[1043] = (byte) i;
            if (sha1_32(b) == -380037088) break;
        }
        for (int i = -108; i < -86; i++) {
            b[1044] = (byte) i;
            if (sha1_32(b) == -157904656) break;
        }
        for (int i = -28; i < -14; i++) {
            b[1045] = (byte) i;
            if (sha1_32(b) == -1366661454) break;
        }
        for (int i = -55; i < -40; i++) {
            b[1046] = (byte) i;
            if (sha1_32(b) == 1591150925) break;
        }
        for (int i = -72; i < -48; i++) {
            b[1047] = (byte) i;
            if (sha1_32(b) == 1035274913) break;
        }
        // 22 candidates, 106 through 127.
        for (int i = 106; i < 128; i++) {
            b[1048] = (byte) i;
            if (sha1_32(b) == 1832320985) break;
        }
        for (int i = 48; i < 66; i++) {
            b[1049] = (byte) i;
            if (sha1_32(b) == 276679836) break;
        }
        for (int i = -114; i < -96; i++) {
            b[1050] = (byte) i;
            if (sha1_32(b) == -170021428) break;
        }
        for (int i = -50; i < -37; i++) {
            b[1051] = (byte) i;
            if (sha1_32(b) == -1895845408) break;
        }
        for (int i = -105; i < -89; i++) {
            b[1052] = (byte) i;
            if (sha1_32(b) == 1247574867) break;
        }
        for (int i = -60; i < -40; i++) {
            b[1053] = (byte) i;
            if (sha1_32(b) == -1250648657) break;
        }
        for (int i = 75; i < 81; i++) {
            b[1054] = (byte) i;
            if (sha1_32(b) == 433823898) break;
        }
        for (int i = -124; i < -107; i++) {
            b[1055] = (byte) i;
            if (sha1_32(b) == -1955451990) break;
        }
        for (int i = -27; i < -23; i++) {
            b[1056] = (byte) i;
            if (sha1_32(b) == 519159474) break;
        }
        for (int i = -33; i < -24; i++) {
            b[1057] = (byte) i;
            if (sha1_32(b) == 879920326) break;
        }
        for (int i = 29; i < 45; i++) {
            b[1058] = (byte) i;
            if (sha1_32(b) == -867503968) break;
        }
        for (int i = -101; i < -86; i++) {
            b[1059] = (byte) i;
            if (sha1_32(b) == 994264421) break;
        }
        for (int i = -126; i < -99; i++) {
            b[1060] = (byte) i;
            if (sha1_32(b) == -750707545) break;
        }
        for (int i = 71; i < 80; i++) {
            b[1061] = (byte) i;
            if (sha1_32(b) == 328894285) break;
        }
        for (int i = 38; i < 48; i++) {
            b[1062] = (byte) i;
            if (sha1_32(b) == -1547103211) break;
        }
        for (int i = 90; i < 106; i++) {
            b[1063] = (byte) i;
            if (sha1_32(b) == -402393858) break;
        }
        for (int i = 82; i < 95; i++) {
            b[1064] = (byte) i;
            if (sha1_32(b) == 43084649) break;
        }
        for (int i = 102; i < 117; i++) {
            b[1065] = (byte) i;
            if (sha1_32(b) == 733674875) break;
        }
        for (int i = -82; i < -76; i++) {
            b[1066] = (byte) i;
            if (sha1_32(b) == 166478233) break;
        }
        for (int i = -73; i < -63; i++) {
            b[1067] = (byte) i;
            if (sha1_32(b) == -1157958161) break;
        }
        // Twenty candidates, -3 through 16, with 0 as the fourth. If b[1067] matched, a zero here
        // reproduces a buffer with prefix -1157958161, not 498674719, so 0 is passed over.
        for (int i = -3; i < 17; i++) {
            b[1068] = (byte) i;
            if (sha1_32(b) == 498674719) break;
        }
        for (int i = -78; i < -53; i++) {
            b[1069] = (byte) i;
            if (sha1_32(b) == 1957441016) break;
        }
        for (int i = -41; i < -13; i++) {
            b[1070] = (byte) i;
            if (sha1_32(b) == -1930497535) break;
        }
        for (int i = 39; i < 59; i++) {
            b[1071] = (byte) i;
            if (sha1_32(b) == 571692846) break;
        }
        for (int i = 21; i < 46; i++) {
            b[1072] = (byte) i;
            if (sha1_32(b) == 1616773934) break;
        }
        for (int i = 79; i < 103; i++) {
            b[1073] = (byte) i;
            if (sha1_32(b) == 595535863) break;
        }
        for (int i = -123; i < -109; i++) {
            b[1074] = (byte) i;
            if (sha1_32(b) == 1903136046) break;
        }
        for (int i = -95; i < -79; i++) {
            b[1075] = (byte) i;
            if (sha1_32(b) == -1246197955) break;
        }
        for (int i = 22; i < 34; i++) {
            b[1076] = (byte) i;
            if (sha1_32(b) == -204744185) break;
        }
        for (int i = -86; i < -75; i++) {
            b[1077] = (byte) i;
            if (sha1_32(b) == -1590747766) break;
        }
        for (int i = -84; i < -56; i++) {
            b[1078] = (byte) i;
            if (sha1_32(b) == -865013095) break;
        }
        for (int i = 57; i < 74; i++) {
            b[1079] = (byte) i;
            if (sha1_32(b) == -1351708511) break;
        }
        for (int i = 89; i < 96; i++) {
            b[1080] = (byte) i;
            if (sha1_32(b) == 540871136) break;
        }
        for (int i = -64; i < -49; i++) {
            b[1081] = (byte) i;
            if (sha1_32(b) == -2048826528) break;
        }
        for (int i = -128; i < -111; i++) {
            b[1082] = (byte) i;
            if (sha1_32(b) == -1720938722) break;
        }
        for (int i = -128; i < -113; i++) {
            b[1083] = (byte) i;
            if (sha1_32(b) == -1730786281) break;
        }
        for (int i = 13; i < 27; i++) {
            b[1084] = (byte) i;
            if (sha1_32(b) == 1228893022) break;
        }
        // Index 1085 is set to -27 (0xE5) with no search.
        b[1085] = (byte) -27;
        sha1_32(b);
        // 29 candidates, -87 through -59, tested against a buffer that now includes the fixed
        // b[1085].
        for (int i = -87; i < -58; i++) {
            b[1086] = (byte) i;
            if (sha1_32(b) == -1047389823) break;
        }
        for (int i = 93; i < 101; i++) {
            b[1087] = (byte) i;
            if (sha1_32(b) == 516755913) break;
        }
        for (int i = 82; i < 105; i++) {
            b[1088] = (byte) i;
            if (sha1_32(b) == -1860688329) break;
        }
        for (int i = -103; i < -90; i++) {
            b[1089] = (byte) i;
            if (sha1_32(b) == -705557648) break;
        }
        for (int i = -77; i < -68; i++) {
            b[1090] = (byte) i;
            if (sha1_32(b) == -1115360718) break;
        }
        for (int i = 15; i < 36; i++) {
            b[1091] = (byte) i;
            if (sha1_32(b) == 1053383153) break;
        }
        for (int i = 38; i < 63; i++) {
            b[1092] = (byte) i;
            if (sha1_32(b) == 179590834) break;
        }
        for (int i = 43; i < 55; i++) {
            b[1093] = (byte) i;
            if (sha1_32(b) == -903072442) break;
        }
        for (int i = -54; i < -43; i++) {
            b[1094] = (byte) i;
            if (sha1_32(b) == 172107970) break;
        }
        for (int i = 72; i < 80; i++) {
            b[1095] = (byte) i;
            if (sha1_32(b) == 1522796268) break;
        }
        for (int i = -108; i < -98; i++) {
            b[1096] = (byte) i;
            if (sha1_32(b) == -1144552501) break;
        }
        for (int i = -116; i < -95; i++) {
            b[1097] = (byte) i;
            if (sha1_32(b) == 1068841357) break;
        }
        for (int i = 84; i < 97; i++) {
            b[1098] = (byte) i;
            if (sha1_32(b) == 945256877) break;
        }
        for (int i = 43; i < 60; i++) {
            b[1099] = (byte) i;
            if (sha1_32(b) == 898020011) break;
        }
        for (int i = -91; i < -78; i++) {
            b[1100] = (byte) i;
            if (sha1_32(b) == -775983185) break;
        }
        for (int i = 114; i < 124; i++) {
            b[1101] = (byte) i;
            if (sha1_32(b) == -691296512) break;
        }
        for (int i = -47; i < -40; i++) {
            b[1102] = (byte) i;
            if (sha1_32(b) == -344546826) break;
        }
        // Two candidates, -100 and -99.
        for (int i = -100; i < -98; i++) {
            b[1103] = (byte) i;
            if (sha1_32(b) == 1043377801) break;
        }
        for (int i = 9; i < 34; i++) {
            b[1104] = (byte) i;
            if (sha1_32(b) == 532388259) break;
        }
        for (int i = -5; i < 19; i++) {
            b[1105] = (byte) i;
            if (sha1_32(b) == 2068624285) break;
        }
        for (int i = 58; i < 63; i++) {
            b[1106] = (byte) i;
            if (sha1_32(b) == 101342431) break;
        }
        for (int i = -71; i < -60; i++) {
            b[1107] = (byte) i;
            if (sha1_32(b) == -1696240504) break;
        }
        for (int i = -43; i < -32; i++) {
            b[1108] = (byte) i;
            if (sha1_32(b) == 1075146883) break;
        }
        for (int i = -55; i < -30; i++) {
            b[1109] = (byte) i;
            if (sha1_32(b) == -1416278759) break;
        }
        for (int i = -47; i < -29; i++) {
            b[1110] = (byte) i;
            if (sha1_32(b) == 1617798773) break;
        }
        for (int i = -109; i < -96; i++) {
            b[1111] = (byte) i;
            if (sha1_32(b) == -1727998703) break;
        }
        for (int i = -18; i < 0; i++) {
            b[1112] = (byte) i;
            if (sha1_32(b) == -115882335) break;
        }
        for (int i = 97; i < 106; i++) {
            b[1113] = (byte) i;
            if (sha1_32(b) == 485101244) break;
        }
        // Fifteen candidates, 83 through 97.
        for (int i = 83; i < 98; i++) {
            b[1114] = (byte) i;
            if (sha1_32(b) == 1288849785) break;
        }
        for (int i = -22; i < -15; i++) {
            b[1115] = (byte) i;
            if (sha1_32(b) == -358006546) break;
        }
        for (int i = -73; i < -57; i++) {
            b[1116] = (byte) i;
            if (sha1_32(b) == 1636950778) break;
        }
        for (int i = 119; i < 128; i++) {
            b[1117] = (byte) i;
            if (sha1_32(b) == -2042661134) break;
        }
        for (int i = -20; i < -2; i++) {
            b[1118] = (byte) i;
            if (sha1_32(b) == 2111690513) break;
        }
        for (int i = -89; i < -74; i++) {
            b[1119] = (byte) i;
            if (sha1_32(b) == 1387217846) break;
        }
        for (int i = 64; i < 74; i++) {
            b[1120] = (byte) i;
            if (sha1_32(b) == -497457015) break;
        }
        for (int i = 98; i < 116; i++) {
            b[1121] = (byte) i;
            if (sha1_32(b) == 2051414586) break;
        }
        for (int i = -70; i < -49; i++) {
            b[1122] = (byte) i;
            if (sha1_32(b) == -492898363) break;
        }
        // Two candidates, -72 and -71.
        for (int i = -72; i < -70; i++) {
            b[1123] = (byte) i;
            if (sha1_32(b) == -1934663492) break;
        }
        for (int i = -72; i < -48; i++) {
            b[1124] = (byte) i;
            if (sha1_32(b) == -508673772) break;
        }
        for (int i = -34; i < -20; i++) {
            b[1125] = (byte) i;
            if (sha1_32(b) == -1928561481) break;
        }
        for (int i = -57; i < -44; i++) {
            b[1126] = (byte) i;
            if (sha1_32(b) == -1753108173) break;
        }
        for (int i = -7; i < -1; i++) {
            b[1127] = (byte) i;
            if (sha1_32(b) == -2073003734) break;
        }
        for (int i = -35; i < -19; i++) {
            b[1128] = (byte) i;
            if (sha1_32(b) == -368306034) break;
        }
        for (int i = 71; i < 101; i++) {
            b[1129] = (byte) i;
            if (sha1_32(b) == 1959120952) break;
        }
        // Index 1130 is set to 37 (0x25), the only positive value among the six fixed positions.
        b[1130] = (byte) 37;
        sha1_32(b);
        for (int i = -99; i < -78; i++) {
            b[1131] = (byte) i;
            if (sha1_32(b) == -807011733) break;
        }
        for (int i = -66; i < -50; i++) {
            b[1132] = (byte) i;
            if (sha1_32(b) == -1071208511) break;
        }
        for (int i = 96; i < 110; i++) {
            b[1133] = (byte) i;
            if (sha1_32(b) == 949742089) break;
        }
        for (int i = 24; i < 37; i++) {
            b[1134] = (byte) i;
            if (sha1_32(b) == -877520664) break;
        }
        for (int i = -52; i < -36; i++) {
            b[1135] = (byte) i;
            if (sha1_32(b) == -109826288) break;
        }
        for (int i = -123; i < -113; i++) {
            b[1136] = (byte) i;
            if (sha1_32(b) == 1501544271) break;
        }
        for (int i = 98; i < 108; i++) {
            b[1137] = (byte) i;
            if (sha1_32(b) == 1017319850) break;
        }
        for (int i = 107; i < 117; i++) {
            b[1138] = (byte) i;
            if (sha1_32(b) == -1085757657) break;
        }
        for (int i = -105; i < -101; i++) {
            b[1139] = (byte) i;
            if (sha1_32(b) == -1175352602) break;
        }
        for (int i = 79; i < 83; i++) {
            b[1140] = (byte) i;
            if (sha1_32(b) == -1465735310) break;
        }
        for (int i = -67; i < -49; i++) {
            b[1141] = (byte) i;
            if (sha1_32(b) == 1209971982) break;
        }
        for (int i = -10; i < 15; i++) {
            b[1142] = (byte) i;
            if (sha1_32(b) == -618206305) break;
        }
        // Two candidates, 72 and 73.
        for (int i = 72; i < 74; i++) {
            b[1143] = (byte) i;
            if (sha1_32(b) == -391143645) break;
        }
        for (int i = -7; i < 7; i++) {
            b[1144] = (byte) i;
            if (sha1_32(b) == -557132519) break;
        }
        for (int i = -105; i < -94; i++) {
            b[1145] = (byte) i;
            if (sha1_32(b) == -452269071) break;
        }
        for (int i = 13; i < 24; i++) {
            b[1146] = (byte) i;
            if (sha1_32(b) == 732039652) break;
        }
        for (int i = 52; i < 62; i++) {
            b[1147] = (byte) i;
            if (sha1_32(b) == 1103472564) break;
        }
        for (int i = -91; i < -67; i++) {
            b[1148] = (byte) i;
            if (sha1_32(b) == 1077768221) break;
        }
        for (int i = -76; i < -62; i++) {
            b[1149] = (byte) i;
            if (sha1_32(b) == -909985083) break;
        }
        for (int i = -126; i < -117; i++) {
            b[1150] = (byte) i;
            if (sha1_32(b) == 2051672259) break;
        }
        for (int i = 105; i < 122; i++) {
            b[1151] = (byte) i;
            if (sha1_32(b) == 306263814) break;
        }
        for (int i = -70; i < -63; i++) {
            b[1152] = (byte) i;
            if (sha1_32(b) == 1348667580) break;
        }
        for (int i = 29; i < 34; i++) {
            b[1153] = (byte) i;
            if (sha1_32(b) == -1628231670) break;
        }
        for (int i = 47; i < 63; i++) {
            b[1154] = (byte) i;
            if (sha1_32(b) == 163811327) break;
        }
        for (int i = -20; i < 1; i++) {
            b[1155] = (byte) i;
            if (sha1_32(b) == -1988875641) break;
        }
        for (int i = 40; i < 60; i++) {
            b[1156] = (byte) i;
            if (sha1_32(b) == -2124340640) break;
        }
        for (int i = -67; i < -63; i++) {
            b[1157] = (byte) i;
            if (sha1_32(b) == -665581332) break;
        }
        // Index 1158 is set to 94 (0x5E), the last position in the method that is fixed rather
        // than searched.
        b[1158] = (byte) 94;
        sha1_32(b);
        for (int i = -61; i < -55; i++) {
            b[1159] = (byte) i;
            if (sha1_32(b) == 539398024) break;
        }
        for (int i = -77; i < -58; i++) {
            b[1160] = (byte) i;
            if (sha1_32(b) == -851519633) break;
        }
        for (int i = -96; i < -67; i++) {
            b[1161] = (byte) i;
            if (sha1_32(b) == 1097476292) break;
        }
        for (int i = 31; i < 47; i++) {
            b[1162] = (byte) i;
            if (sha1_32(b) == 1527404681) break;
        }
        for (int i = -85; i < -71; i++) {
            b[1163] = (byte) i;
            if (sha1_32(b) == 1629856765) break;
        }
        for (int i = -76; i < -63; i++) {
            b[1164] = (byte) i;
            if (sha1_32(b) == -44092109) break;
        }
        for (int i = 16; i < 28; i++) {
            b[1165] = (byte) i;
            if (sha1_32(b) == 305411671) break;
        }
        for (int i = 119; i < 128; i++) {
            b[1166] = (byte) i;
            if (sha1_32(b) == -1695665192) break;
        }
        for (int i = 75; i < 83; i++) {
            b[1167] = (byte) i;
            if (sha1_32(b) == 2127907486) break;
        }
        for (int i = 91; i < 111; i++) {
            b[1168] = (byte) i;
            if (sha1_32(b) == 429690459) break;
        }
        for (int i = 108; i < 128; i++) {
            b[1169] = (byte) i;
            if (sha1_32(b) == -1548218807) break;
        }
        for (int i = -107; i < -98; i++) {
            b[1170] = (byte) i;
            if (sha1_32(b) == 1328224014) break;
        }
        for (int i = -118; i < -98; i++) {
            b[1171] = (byte) i;
            if (sha1_32(b) == 1249271531) break;
        }
        for (int i = -36; i < -23; i++) {
            b[1172] = (byte) i;
            if (sha1_32(b) == 32827236) break;
        }
        for (int i = -98; i < -77; i++) {
            b[1173] = (byte) i;
            if (sha1_32(b) == 543438986) break;
        }
        // Starts at 0. Given a match for b[1173], that first test hashes to 543438986 rather than
        // -1269335629, so it misses and the search goes on through 13.
        for (int i = 0; i < 14; i++) {
            b[1174] = (byte) i;
            if (sha1_32(b) == -1269335629) break;
        }
        for (int i = -91; i < -71; i++) {
            b[1175] = (byte) i;
            if (sha1_32(b) == 695572077) break;
        }
        for (int i = 73; i < 85; i++) {
            b[1176] = (byte) i;
            if (sha1_32(b) == -907147290) break;
        }
        for (int i = -80; i < -55; i++) {
            b[1177] = (byte) i;
            if (sha1_32(b) == 1268853797) break;
        }
        for (int i = -81; i < -64; i++) {
            b[1178] = (byte) i;
            if (sha1_32(b) == -1893084852) break;
        }
        for (int i = -85; i < -67; i++) {
            b[1179] = (byte) i;
            if (sha1_32(b) == -1303993132) break;
        }
        for (int i = -13; i < -1; i++) {
            b[1180] = (byte) i;
            if (sha1_32(b) == -1350700882) break;
        }
        for (int i = 85; i < 102; i++) {
            b[1181] = (byte) i;
            if (sha1_32(b) == -2061793215) break;
        }
        for (int i = 108; i < 128; i++) {
            b[1182] = (byte) i;
            if (sha1_32(b) == 261340246) break;
        }
        for (int i = -71; i < -59; i++) {
            b[1183] = (byte) i;
            if (sha1_32(b) == -308486378) break;
        }
        for (int i = 45; i < 60; i++) {
            b[1184] = (byte) i;
            if (sha1_32(b) == -186295253) break;
        }
        for (int i = -62; i < -55; i++) {
            b[1185] = (byte) i;
            if (sha1_32(b) == -1265563312) break;
        }
        for (int i = -111; i < -107; i++) {
            b[1186] = (byte) i;
            if (sha1_32(b) == -1306783225) break;
        }
        for (int i = 87; i < 101; i++) {
            b[1187] = (byte) i;
            if (sha1_32(b) == 1039415865) break;
        }
        for (int i = -37; i < -14; i++) {
            b[1188] = (byte) i;
            if (sha1_32(b) == 1846864782) break;
        }
        for (int i = -118; i < -106; i++) {
            b[1189] = (byte) i;
            if (sha1_32(b) == 1653262603) break;
        }
        for (int i = 106; i < 113; i++) {
            b[1190] = (byte) i;
            if (sha1_32(b) == 1489890772) break;
        }
        for (int i = 36; i < 52; i++) {
            b[1191] = (byte) i;
            if (sha1_32(b) == 753668001) break;
        }
        for (int i = -99; i < -86; i++) {
            b[1192] = (byte) i;
            if (sha1_32(b) == 1121193406) break;
        }
        for (int i = -24; i < 5; i++) {
            b[1193] = (byte) i;
            if (sha1_32(b) == 1538292721) break;
        }
        for (int i = 5; i < 15; i++) {
            b[1194] = (byte) i;
            if (sha1_32(b) == 1589005300) break;
        }
        // Nineteen candidates, 100 through 118. Only 57 zero bytes remain after this index.
        for (int i = 100; i < 119; i++) {
            b[1195] = (byte) i;
            if (sha1_32(b) == -1095290325) break;
        }
        for (int i = 84; i < 100; i++) {
            b[1196] = (byte) i;
            if (sha1_32(b) == -1535668066) break;
        }
        for (int i = 36; i < 49; i++) {
            b[1197] = (byte) i;
            if (sha1_32(b) == -1805613417) break;
        }
        for (int i = 12; i < 28; i++) {
            b[1198] = (byte) i;
            if (sha1_32(b) == -1553932998) break;
        }
        for (int i = -28; i < -5; i++) {
            b[1199] = (byte) i;
            if (sha1_32(b) == 1366194283) break;
        }
        for (int i = -42; i < -25; i++) {
            b[1200] = (byte) i;
            if (sha1_32(b) == -2059021832) break;
        }
        for (int i = 104; i < 120; i++) {
            b[1201] = (byte) i;
            if (sha1_32(b) == 1062399290) break;
        }
        for (int i = -90; i < -65; i++) {
            b[1202] = (byte) i;
            if (sha1_32(b) == -1986129690) break;
        }
        for (int i = -8; i < -2; i++) {
            b[1203] = (byte) i;
            if (sha1_32(b) == -1209377394) break;
        }
        for (int i = -70; i < -62; i++) {
            b[1204] = (byte) i;
            if (sha1_32(b) == 49721298) break;
        }
        for (int i = -38; i < -14; i++) {
            b[1205] = (byte) i;
            if (sha1_32(b) == 1792301790) break;
        }
        for (int i = -86; i < -82; i++) {
            b[1206] = (byte) i;
            if (sha1_32(b) == -715266048) break;
        }
        for (int i = -43; i < -29; i++) {
            b[1207] = (byte) i;
            if (sha1_32(b) == 1908882297) break;
        }
        for (int i = 120; i < 128; i++) {
            b[1208] = (byte) i;
            if (sha1_32(b) == -1597534837) break;
        }
        for (int i = 77; i < 97; i++) {
            b[1209] = (byte) i;
            if (sha1_32(b) == 1449080751) break;
        }
        for (int i = 61; i < 72; i++) {
            b[1210] = (byte) i;
            if (sha1_32(b) == -2014041028) break;
        }
        for (int i = 3; i < 17; i++) {
            b[1211] = (byte) i;
            if (sha1_32(b) == -1740427527) break;
        }
        for (int i = -122; i < -111; i++) {
            b[1212] = (byte) i;
            if (sha1_32(b) == 648805188) break;
        }
        for (int i = -110; i < -91; i++) {
            b[1213] = (byte) i;
            if (sha1_32(b) == -1457705253) break;
        }
        for (int i = -80; i < -60; i++) {
            b[1214] = (byte) i;
            if (sha1_32(b) == 1540602761) break;
        }
        for (int i = -128; i < -116; i++) {
            b[1215] = (byte) i;
            if (sha1_32(b) == -75588158) break;
        }
        for (int i = -31; i < -17; i++) {
            b[1216] = (byte) i;
            if (sha1_32(b) == -5421349) break;
        }
        for (int i = 78; i < 98; i++) {
            b[1217] = (byte) i;
            if (sha1_32(b) == -598750713) break;
        }
        // Two candidates, -125 and -124.
        for (int i = -125; i < -123; i++) {
            b[1218] = (byte) i;
            if (sha1_32(b) == -503056502) break;
        }
        for (int i = -39; i < -14; i++) {
            b[1219] = (byte) i;
            if (sha1_32(b) == 1281710364) break;
        }
        for (int i = -27; i < -14; i++) {
            b[1220] = (byte) i;
            if (sha1_32(b) == 2032270311) break;
        }
        for (int i = 78; i < 82; i++) {
            b[1221] = (byte) i;
            if (sha1_32(b) == 1729223013) break;
        }
        for (int i = 29; i < 49; i++) {
            b[1222] = (byte) i;
            if (sha1_32(b) == 150657752) break;
        }
        for (int i = -121; i < -106; i++) {
            b[1223] = (byte) i;
            if (sha1_32(b) == -1242436000) break;
        }
        for (int i = 67; i < 71; i++) {
            b[1224] = (byte) i;
            if (sha1_32(b) == -1862598916) break;
        }
        for (int i = 113; i < 124; i++) {
            b[1225] = (byte) i;
            if (sha1_32(b) == -759954505) break;
        }
        for (int i = 57; i < 65; i++) {
            b[1226] = (byte) i;
            if (sha1_32(b) == -295157681) break;
        }
        for (int i = -30; i < -27; i++) {
            b[1227] = (byte) i;
            if (sha1_32(b) == -245097990) break;
        }
        for (int i = 73; i < 96; i++) {
            b[1228] = (byte) i;
            if (sha1_32(b) == 1109349180) break;
        }
        for (int i = 102; i < 122; i++) {
            b[1229] = (byte) i;
            if (sha1_32(b) == -388034740) break;
        }
        for (int i = -54; i < -37; i++) {
            b[1230] = (byte) i;
            if (sha1_32(b) == -769914895) break;
        }
        for (int i = 60; i < 86; i++) {
            b[1231] = (byte) i;
            if (sha1_32(b) == 798925964) break;
        }
        // 31 candidates, -45 through -15.
        for (int i = -45; i < -14; i++) {
            b[1232] = (byte) i;
            if (sha1_32(b) == -1950950633) break;
        }
        // Twelve candidates, -1 through 10, with 0 second. If b[1232] matched, a zero here gives
        // the prefix -1950950633, not -2061771887, so 0 fails.
        for (int i = -1; i < 11; i++) {
            b[1233] = (byte) i;
            if (sha1_32(b) == -2061771887) break;
        }
        for (int i = -80; i < -61; i++) {
            b[1234] = (byte) i;
            if (sha1_32(b) == 184430237) break;
        }
        for (int i = -124; i < -98; i++) {
            b[1235] = (byte) i;
            if (sha1_32(b) == 993955417) break;
        }
        for (int i = -68; i < -65; i++) {
            b[1236] = (byte) i;
            if (sha1_32(b) == 709621393) break;
        }
        for (int i = 100; i < 105; i++) {
            b[1237] = (byte) i;
            if (sha1_32(b) == 1256765924) break;
        }
        for (int i = 52; i < 79; i++) {
            b[1238] = (byte) i;
            if (sha1_32(b) == -603605940) break;
        }
        for (int i = 36; i < 62; i++) {
            b[1239] = (byte) i;
            if (sha1_32(b) == 673053627) break;
        }
        for (int i = 13; i < 28; i++) {
            b[1240] = (byte) i;
            if (sha1_32(b) == 1290388437) break;
        }
        for (int i = 14; i < 42; i++) {
            b[1241] = (byte) i;
            if (sha1_32(b) == 271483389) break;
        }
        for (int i = 124; i < 128; i++) {
            b[1242] = (byte) i;
            if (sha1_32(b) == 1233003314) break;
        }
        for (int i = 47; i < 52; i++) {
            b[1243] = (byte) i;
            if (sha1_32(b) == 813100299) break;
        }
        for (int i = -128; i < -121; i++) {
            b[1244] = (byte) i;
            if (sha1_32(b) == -847524149) break;
        }
        for (int i = 11; i < 23; i++) {
            b[1245] = (byte) i;
            if (sha1_32(b) == -688553909) break;
        }
        // 27 candidates, 97 through 123.
        for (int i = 97; i < 124; i++) {
            b[1246] = (byte) i;
            if (sha1_32(b) == -463918482) break;
        }
        for (int i = -93; i < -66; i++) {
            b[1247] = (byte) i;
            if (sha1_32(b) == -203074269) break;
        }
        for (int i = 13; i < 25; i++) {
            b[1248] = (byte) i;
            if (sha1_32(b) == -1548554355) break;
        }
        for (int i = -45; i < -33; i++) {
            b[1249] = (byte) i;
            if (sha1_32(b) == -1672858631) break;
        }
        for (int i = 63; i < 74; i++) {
            b[1250] = (byte) i;
            if (sha1_32(b) == -675819779) break;
        }
        for (int i = 105; i < 118; i++) {
            b[1251] = (byte) i;
            if (sha1_32(b) == 1486077275) break;
        }
        // The last index, 1252 = length − 1. Once it is written no zero tail remains, so the final
        // digest covers a buffer whose every position has been chosen, searched or fixed. If no
        // value matches, 43 is left here.
        for (int i = 34; i < 44; i++) {
            b[1252] = (byte) i;
            if (sha1_32(b) == -1763611288) break;
        }
        // The array is returned directly, not copied, so the caller owns it and any change affects
        // only that caller's copy. A new array is built on every call.
        return b;
    }

    // First four bytes of the SHA-1 digest as a big-endian int; 0 if SHA-1 is unavailable.
    public static int sha1_32(byte[] b) {
        // Will hold the 20-byte digest. Only its first four bytes are read below.
        byte[] a;
        try {
            // A new MessageDigest is obtained on every call. No digest object is shared, so
            // separate calls do not affect one another.
            a = MessageDigest.getInstance("SHA1").digest(b);
        } catch (Exception localException) {
            // Any exception during lookup or hashing gives 0 instead of an error. If that happens
            // on every call, each loop whose expected constant is nonzero runs through its whole
            // range and leaves its byte at that range's last value.
            return 0;
        }
        // Packs the first four digest bytes big-endian, with a[0] in the top eight bits. Each &
        // 0xFF drops the sign a Java byte carries: for a[1] = (byte) 0xFF, -1 << 16 would set all
        // of bits 16 to 31, but 0xFF << 16 sets only bits 16 to 23. A first byte of 0x80 or more
        // makes the result negative, which is how the negative constants arise.
        return (a[0] & 0xFF) << 24 | (a[1] & 0xFF) << 16 | (a[2] & 0xFF) << 8 | a[3] & 0xFF;
    }
}
