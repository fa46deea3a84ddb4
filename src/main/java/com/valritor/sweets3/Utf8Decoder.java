/*
 * Decodes an array of byte values into code points, letting each lead byte's high bits choose a
 * sequence of one to six bytes. Any other lead byte, including 10xxxxxx, is read as a six-byte
 * sequence. If the input ends inside a sequence, decoding stops, prints an error and returns the
 * empty array; otherwise the result is trimmed to the number decoded.
 */
package com.valritor.sweets3;

abstract class Utf8Decoder {
    public static int[] decode(int[] str) {
        // Each code point takes at least one byte, so the output never needs more slots than the
        // input.
        int[] result = new int[Lang.length(str)];

        int i = 0;
        int j = 0;

        for (; i < Lang.length(str);) {
            int q = str[i];

            if ((q & 0x80) == 0x00) {
                result[j] = q;
                i++;
            } else if ((q & 0xE0) == 0xC0) {

                // Too few bytes left: stop with i short of the end, so the error path runs.
                if (i + 1 >= Lang.length(str)) {
                    break;
                }

                // 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
                result[j] = ((q & 0x1F) << 6) | (str[i + 1] & 0x3F);
                i += 2;
            } else if ((q & 0xF0) == 0xE0) {

                if (i + 2 >= Lang.length(str)) {
                    break;
                }

                // 0xE2 0x82 0xAC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
                result[j] = ((q & 0x0F) << 12) | ((str[i + 1] & 0x3F) << 6) | (str[i + 2] & 0x3F);
                i += 3;
            } else if ((q & 0xF8) == 0xF0) {

                if (i + 3 >= Lang.length(str)) {
                    break;
                }

                result[j] = ((q & 0x07) << 18) | ((str[i + 1] & 0x3F) << 12) | ((str[i + 2] & 0x3F) << 6) | (str[i + 3] & 0x3F);
                i += 4;
            } else if ((q & 0xFC) == 0xF8) {

                if (i + 4 >= Lang.length(str)) {
                    break;
                }

                result[j] = ((q & 0x03) << 24) | ((str[i + 1] & 0x3F) << 18) | ((str[i + 2] & 0x3F) << 12) | ((str[i + 3] & 0x3F) << 6) | (str[i + 4] & 0x3F);
                i += 5;
            } else {

                if (i + 5 >= Lang.length(str)) {
                    break;
                }

                result[j] = ((q & 0x03) << 30) | ((str[i + 1] & 0x3F) << 24) | ((str[i + 2] & 0x3F) << 18) | ((str[i + 3] & 0x3F) << 12) | ((str[i + 4] & 0x3F) << 6) | (str[i + 5] & 0x3F);
                i += 6;
            }

            j += 1;
        }

        // i equals the length only when the loop reached the end without a cut-off sequence.
        if (i == Lang.length(str)) {
            // shrink the buffer to the number of characters successfully decoded
            result = (int[]) Lang.resize(result, j, Integer.TYPE);
            return result;
        }

        Lang.print("ERROR: invalid UTF in UTF8.decode");
        return Lang.emptyIntArray;
    }
}
