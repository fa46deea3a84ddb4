/*
 * Converts between int arrays that hold one byte value each and standard Base64 text that uses '+'
 * and '/'. decode fills decodeTable from the alphabet on first use if the shared lookup is empty,
 * then turns each group of four characters into up to three bytes. encode packs three bytes into
 * four characters and marks a short final group with '=' padding.
 */
package com.valritor.sweets3;

abstract class Base64
{
    static int[] decodeTable = Helpers.base64Lookup;
    static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    public static int[] decode (String s) {
        boolean bad;
        int p2 = 0;
        // initTable runs only while the table is empty, so the later lookups can index into it.
        if (Base64.decodeTable.length == 0) {
            Base64.initTable();
        }

        if (s.endsWith("==")) {
            p2 = 2;
        } else if (s.endsWith("=")) {
            p2 = 1;
        } else {
            p2 = 0;
        }

        // The output size is three quarters of the input length, less one byte per trailing '=';
        // "TWE=" gives 3 - 1 = 2 bytes. Because the loop returns as soon as the array is full, the
        // padding characters are never looked up.
        int[] output = new int[(3 * s.length()) / 4 - p2];
        int c1 = 0;
        int c2 = 0;
        int p = 0;
        int op = 0;
        bad = false;
        // Each pass reads up to four characters. Input that ends inside a group before the output
        // is full sets bad and yields Helpers.emptyIntArray.
        while (p < s.length()) {
            if (p + 1 >= s.length()) {
                bad = true;
                break;
            }

            c1 = Base64.decodeTable[s.charAt(p)];
            c2 = Base64.decodeTable[s.charAt(p + 1)];
            // The first byte is the six bits of the first character followed by the top two bits
            // of the second.
            output[op] = (c1 << 2 | c2 >> 4) & 0xff;
            op++;
            if (op >= Helpers.length(output)) {
                return output;
            }

            if (p + 2 >= s.length()) {
                bad = true;
                break;
            }

            int c3 = Base64.decodeTable[s.charAt(p + 2)];
            output[op] = (c2 << 4 | c3 >> 2) & 0xff;
            op++;
            if (op >= Helpers.length(output)) {
                return output;
            }

            if (p + 3 >= s.length()) {
                bad = true;
                break;
            }

            c1 = Base64.decodeTable[s.charAt(p + 3)];
            // c1 is reused for the fourth character; the third byte is the low two bits of c3
            // followed by its six bits.
            output[op] = (c3 << 6 | c1) & 0xff;
            op++;
            p += 4;
        }

        if (bad) {
            Helpers.print("ERROR: invalid base64 data in Base64.decode");
            return Helpers.emptyIntArray;
        }

        return output;
    }
    public static String encode (int[] in) {
        int inLen = Helpers.length(in);
        // Four characters for every started group of three bytes, so 4 bytes give 8 characters.
        int[] out = new int[4 * ((inLen + 2) / 3)];
        int p = 0;
        int op = 0;
        while (p < inLen) {
            int i = in[p];
            p++;
            int j = 0;
            // Missing trailing bytes count as 0. The characters they produce are overwritten with
            // '=' after the loop.
            if (p < inLen) {
                j = in[p];
                p++;
            }

            int k = 0;
            if (p < inLen) {
                k = in[p];
                p++;
            }

            int i2 = (i >> 2) & 0x3f;
            int i3 = ((i << 4) | (j & 0xff) >> 4) & 0x3f;
            int i4 = ((j << 2) | (k & 0xff) >> 6) & 0x3f;
            int i5 = k & 0x3f;
            out[op] = (int)Base64.alphabet.charAt(i2);
            op++;
            out[op] = (int)Base64.alphabet.charAt(i3);
            op++;
            out[op] = (int)Base64.alphabet.charAt(i4);
            op++;
            out[op] = (int)Base64.alphabet.charAt(i5);
            op++;
        }

        // One leftover byte leaves two unused characters and two leftovers leave one; these are
        // replaced with '=' (code 61). So 4 bytes end in "==".
        int odd = inLen % 3;
        if (odd == 1) {
            out[op - 1] = 61;
            out[op - 2] = 61;
        } else if (odd == 2) {
            out[op - 1] = 61;
        }

        String result = Helpers.fromChars(out);
        return result;
    }
    public static void initTable () {
        // The table covers the 128 ASCII codes, and every character outside the alphabet,
        // including '=', maps to 0.
        Base64.decodeTable = new int[128];
        for (int i = 0; i < Base64.alphabet.length(); i++) {
            char c = Base64.alphabet.charAt(i);
            Base64.decodeTable[(int)c] = i;
        }

    }
}
