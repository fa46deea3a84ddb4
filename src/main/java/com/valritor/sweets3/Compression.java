package com.valritor.sweets3;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * zlib compression of byte arrays (ints 0..255): the save blob, and the masking of the puzzle
 * files, which are compressed before they are encoded.
 */
abstract class Compression {
    static int[] deflate(int[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(Helpers.toBytes(data));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // 4 KB chunks; the loop keeps draining until the stream is finished, whatever the size.
        byte[] chunk = new byte[4096];
        while (!deflater.finished()) {
            out.write(chunk, 0, deflater.deflate(chunk));
        }
        // end frees zlib's native memory at once instead of waiting for collection.
        deflater.end();
        return Helpers.toInts(out.toByteArray());
    }

    /** The data inflated; empty or broken data gives an empty array. */
    static int[] inflate(int[] data) {
        if (Helpers.length(data) == 0) {
            return Helpers.emptyIntArray;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(Helpers.toBytes(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                // Truncated input or a needed dictionary ends the loop with what was inflated so
                // far, so it cannot spin forever.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(chunk, 0, n);
            }
        } catch (DataFormatException e) {
            Helpers.print("ERROR: invalid compressed data");
            return Helpers.emptyIntArray;
        } finally {
            inflater.end();
        }
        return Helpers.toInts(out.toByteArray());
    }

    /** Unmasks a puzzle file: inflates it and sets the key its characters are scrambled with. */
    static int[] unmask(int[] data, String key) {
        // The key is static, so it stays set after this file is unmasked, and later decoding reads
        // it.
        XorCipher.key = key;
        return inflate(data);
    }
}
