/*
 * Turns an encoded string back into text by XORing its chars with a keystream made by repeatedly
 * running a 128-bit block cipher built from AES-style tables. initTables builds the S-box, four
 * round tables, round constants and a 44-word expanded key. It also resolves five no-argument
 * methods by reflection and stores all of these in the shared cache array; decode builds it on the
 * first call, when cache is null. The keystream's starting state mixes fixed seed words with a
 * hash of one element of an array returned by those reflective calls, at the position findIndex
 * stored in cache[12], so the output depends on that runtime context. Any failure is rethrown
 * unchecked.
 */
package com.yandex.metrica.impl.interact;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CellularNetworkInfo$CellularNetworkInfo {
    /**
     * Slot layout: 0 S-box, 1 to 4 round tables, 5 expanded key, 6 seed words, 7 to 11 reflective
     * methods, 12 the Integer position from findIndex. Null means the tables have not been built
     * yet.
     */
    private static transient Object[] cache;

    /**
     * Calls cache[7] as a static method, then calls cache[8] on its result to get an array. It
     * returns the first position, counting from 1, whose element gives a string with the fixed
     * hash when the results of cache[10] and cache[11] are concatenated. If none matches it
     * returns 0, so cache[7] to cache[11] must be set before this runs.
     */
    private static final int findIndex() throws  IllegalAccessException, InvocationTargetException {
        Object[] elements = (Object[]) ((Method)cache[8]).invoke(((Method)cache[7]).invoke(null, null), null);
        int index = 0;
        int i = 1;
        int length = elements.length;
        while (i < length) {
            if (("" + ((Method)cache[10]).invoke(elements[i], null) + ((Method)cache[11]).invoke(elements[i], null)).hashCode() == 1533437559) {
                index = i;
                break;
            }
            else {
                ++i;
            }
        }

        return index + 0;
    }

    /**
     * Rotates right by distance bits; value << -distance works because Java keeps only the low 5
     * bits of an int shift count, so -8 acts as 24. Example: rotateRight(0x11223344, 8) gives
     * 0x00112233 | 0x44000000 = 0x44112233.
     */
    private static final int rotateRight(int value, int distance) {
        int shifted = distance + value >> 24;
        return value >>> distance | value << -distance;
    }

    /**
     * Replaces each of the four bytes of word with its S-box entry and keeps each byte in its
     * position, as the key schedule's substitution step needs.
     */
    private static final int substituteWord(byte[] sbox, int word) {
        int secondPass = 0;
        int result = sbox[14] << 16;
        int firstPass = 0;
        while (firstPass == 0) {
            firstPass = 3;
            int low = word & 0xff;
            try {
                int lowBytes = sbox[low] & 0xff | (sbox[word >> 8 & 0xff] & 0xff) << 8 | (sbox[word >> 16 & 0xff] & 0xff) << 16;
                // The top byte is not masked with 0xff, but shifting it left by 24 drops its
                // sign-extended bits.
                result = sbox[word >> 24 & 0xff] << 24 | lowBytes;
                return result;
            } catch (Exception e) {}
        }
        while (secondPass == 0) {
            secondPass = 2;
            int low = word & 0x7f;
            try {
                return sbox[low] >> 8;
            } catch (Exception e) {}
        }
        return result;
    }

    /**
     * The same call would also encode, since the only change to each char is an XOR with
     * keystream. Each block of 8 chars consumes one fresh 128-bit state.
     */
    static final String decode(String encoded) {
        try {
            if (cache == null) {
                initTables();
            }
            Object[] elements = (Object[]) ((Method) cache[8])
                    .invoke(((Method) cache[7]).invoke(null, null), null);
            // Hashes the element at the stored position of the same reflective array findIndex
            // scans. The hash is XORed into all four seed words, so a different element there
            // gives a different keystream.
            int contextHash = ("" + ((Method) cache[10]).invoke(elements[((Integer) cache[12]).intValue()], null)
                    + ((Method) cache[11]).invoke(elements[((Integer) cache[12]).intValue()], null)).hashCode();
            int[] seedKey = (int[]) cache[6];
            // Starting state s0..s3, which is replaced after every 8 chars by its own cipher
            // output.
            int s0 = contextHash ^ seedKey[0];
            int s1 = contextHash ^ seedKey[1];
            int s2 = contextHash ^ seedKey[2];
            int s3 = contextHash ^ seedKey[3];
            int[] roundKeys = (int[]) cache[5];
            int[] table0 = (int[]) cache[1];
            int[] table1 = (int[]) cache[2];
            int[] table2 = (int[]) cache[3];
            int[] table3 = (int[]) cache[4];
            byte[] sbox = (byte[]) cache[0];
            // The chars come from cache[9] applied to encoded and are XORed in place; the result
            // string is built from this array.
            char[] chars = (char[]) ((Method) cache[9]).invoke(encoded, null);
            // The outer loop runs once; its labelled break ends decoding when index reaches
            // length.
            outer: for (int attempt = 0; attempt == 0; attempt = 1) {
                int length;
                int index;
                Throwable failure;
                try {
                    length = chars.length;
                    index = 0;
                } catch (Throwable thrown) {
                    failure = thrown;
                    continue;
                }
                while (true) {
                    int step;
                    try {
                        if (index >= length) {
                            break outer;
                        }
                        // Every 8 chars the state words are run through the round tables to give new keystream
                        if (index % 8 == 0) {
                            // Whitening with key words 0 to 3 starts a 10-round cipher of the
                            // current state. The output becomes the next state, so the keystream
                            // works like output feedback.
                            int t0 = s0 ^ roundKeys[0];
                            int t1 = s1 ^ roundKeys[1];
                            int t2 = s2 ^ roundKeys[2];
                            int t3 = roundKeys[3] ^ s3;
                            int round;
                            // Each pass does two full rounds, with key words round..round+3 and
                            // then round+4..round+7. The inner += 4 plus the loop's own step
                            // advance by 8, so passes start at 4, 12, 20 and 28, giving 8 rounds
                            // and leaving round at 36.
                            for (round = 4; round < 36; round += 4) {
                                // Each output word XORs four table lookups, one byte from each
                                // input word (low byte of t0, second of t1, third of t2, top of
                                // t3), which combines substitution, row shift and column mixing in
                                // one step.
                                int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                        ^ roundKeys[round];
                                int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                        ^ roundKeys[round + 1];
                                int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                        ^ roundKeys[round + 2];
                                int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                        ^ roundKeys[round + 3];
                                round += 4;
                                t0 = table0[u0 & 0xff] ^ table1[u1 >> 8 & 0xff] ^ table2[u2 >> 16 & 0xff] ^ table3[u3 >>> 24]
                                        ^ roundKeys[round];
                                int mixed = table0[u1 & 0xff] ^ table1[u2 >> 8 & 0xff] ^ table2[u3 >> 16 & 0xff]
                                        ^ table3[u0 >>> 24];
                                t1 = roundKeys[round + 1] ^ mixed;
                                t2 = table0[u2 & 0xff] ^ table1[u3 >> 8 & 0xff] ^ table2[u0 >> 16 & 0xff] ^ table3[u1 >>> 24]
                                        ^ roundKeys[round + 2];
                                t3 = table0[u3 & 0xff] ^ table1[u0 >> 8 & 0xff] ^ table2[u1 >> 16 & 0xff] ^ table3[u2 >>> 24]
                                        ^ roundKeys[round + 3];
                            }
                            // Ninth full round, using key words 36 to 39.
                            int u0 = table0[t0 & 0xff] ^ table1[t1 >> 8 & 0xff] ^ table2[t2 >> 16 & 0xff] ^ table3[t3 >>> 24]
                                    ^ roundKeys[round];
                            int u1 = table0[t1 & 0xff] ^ table1[t2 >> 8 & 0xff] ^ table2[t3 >> 16 & 0xff] ^ table3[t0 >>> 24]
                                    ^ roundKeys[round + 1];
                            int u2 = table0[t2 & 0xff] ^ table1[t3 >> 8 & 0xff] ^ table2[t0 >> 16 & 0xff] ^ table3[t1 >>> 24]
                                    ^ roundKeys[round + 2];
                            int u3 = table0[t3 & 0xff] ^ table1[t0 >> 8 & 0xff] ^ table2[t1 >> 16 & 0xff] ^ table3[t2 >>> 24]
                                    ^ roundKeys[round + 3];
                            // The tenth round uses plain S-box bytes with no column mixing and key
                            // words 40 to 43, the last of the 44 expanded words.
                            int lastRound = round + 4;
                            int out0 = sbox[u0 & 0xff] & 0xff ^ (sbox[u1 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u2 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u3 >>> 24] << 24;
                            s0 = roundKeys[lastRound + 0] ^ out0;
                            int out1 = sbox[u1 & 0xff] & 0xff ^ (sbox[u2 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u3 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u0 >>> 24] << 24;
                            s1 = roundKeys[lastRound + 1] ^ out1;
                            int out2 = sbox[u2 & 0xff] & 0xff ^ (sbox[u3 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u0 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u1 >>> 24] << 24;
                            s2 = roundKeys[lastRound + 2] ^ out2;
                            int out3 = sbox[u3 & 0xff] & 0xff ^ (sbox[u0 >> 8 & 0xff] & 0xff) << 8
                                    ^ (sbox[u1 >> 16 & 0xff] & 0xff) << 16 ^ sbox[u2 >>> 24] << 24;
                            s3 = roundKeys[lastRound + 3] ^ out3;
                        }
                        step = 0;
                    } catch (Throwable thrown) {
                        failure = thrown;
                        break;
                    }
                    while (true) {
                        Throwable stepFailure;
                        if (step == 0) {
                            step = 3;
                            try {
                                // The 128-bit state gives 16 bits per char. Even positions take
                                // the top half of a word via >> 16, and odd positions take its low
                                // half, because the char cast and ^= keep only the low 16 bits.
                                // Example: index 13 gives 13 % 8 = 5, so that char is XORed with
                                // the low 16 bits of s2.
                                switch (index % 8) {
                                    case 0:
                                        chars[index] = (char) (s0 >> 16 ^ chars[index]);
                                        break;
                                    case 1:
                                        chars[index] ^= s0;
                                        break;
                                    case 2:
                                        chars[index] = (char) (s1 >> 16 ^ chars[index]);
                                        break;
                                    case 3:
                                        chars[index] ^= s1;
                                        break;
                                    case 4:
                                        chars[index] = (char) (s2 >> 16 ^ chars[index]);
                                        break;
                                    case 5:
                                        chars[index] ^= s2;
                                        break;
                                    case 6:
                                        chars[index] = (char) (s3 >> 16 ^ chars[index]);
                                        break;
                                    case 7:
                                        chars[index] ^= s3;
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Throwable thrown) {
                                stepFailure = thrown;
                                continue;
                            }
                        }
                        try {
                            step = index + 1;
                            index = step;
                            break;
                        } catch (Throwable thrown) {
                            stepFailure = thrown;
                        }
                    }
                }
            }
            return new String(chars);
        } catch (Throwable thrown) {
            // Reflective, cast or index failures are rethrown unchanged and unchecked.
            throw rethrow(thrown);
        }
    }

    private static final void initTables()
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] powers = new int[256];
        byte[] sbox = new byte[256];
        int[] table0 = new int[256];
        int[] table1 = new int[256];
        int[] table2 = new int[256];
        int[] table3 = new int[256];
        int[] rcon = new int[30];
        // powers[i] is 3 to the i-th power in the byte field. value << 1 XORed back into value
        // multiplies by 3, and when bit 7 was set, XORing 283 clears bit 8 and reduces the result.
        // Example: 1, 3, 5, 15, 17, and 128 becomes 128 ^ (256 ^ 283) = 155.
        int value = 1;
        for (int i = 0; i < 256; i++) {
            powers[i] = value;
            value ^= value << 1 ^ (value >>> 7) * 283;
        }
        // Zero has no entry in the powers table, so its S-box byte is set directly; the loop fills
        // the other 255 entries.
        sbox[0] = 99;
        int tablePass = 0;
        while (true) {
            if (tablePass == 0) {
                tablePass = 2;
                try {
                    for (int i = 0; i < 255; i++) {
                        // powers[255 - i] is the field inverse of powers[i], because the powers
                        // repeat with period 255.
                        int inverse = powers[255 - i];
                        // Copying the byte into bits 8 to 15 makes each right shift act as a
                        // rotation of the low 8 bits; the (byte) cast then drops everything above
                        // bit 7.
                        int spread = inverse | inverse << 8;
                        sbox[powers[i]] = (byte) (spread ^ (spread >> 4 ^ spread >> 5 ^ spread >> 6 ^ spread >> 7) ^ 0x63);
                    }
                    for (int i = 0; i < 256; i++) {
                        int substituted = sbox[i] & 0xff;
                        int doubled = substituted << 1 ^ (substituted >>> 7) * 283;
                        // Packs the column-mixing multiples of the substituted byte s: byte 0 is
                        // 2s, bytes 1 and 2 are s, and byte 3 is 3s, that is s ^ 2s.
                        int column = (substituted << 8 ^ ((substituted ^ doubled) << 24 ^ substituted << 16) ^ doubled) & ~0;
                        table0[i] = column;
                        // table1 to table3 are column rotated left by 8, 16 and 24 bits. Java
                        // takes negative shift counts mod 32, so >>> -8 is >>> 24 and >>> -24 is
                        // >>> 8.
                        table1[i] = column << 8 | column >>> -8;
                        table2[i] = column << 16 | column >>> -16;
                        table3[i] = column >>> -24 | column << 24;
                    }
                    // Successive doublings with the same reduction: 1, 2, 4, ..., 128, then 27.
                    // The key schedule reads only rcon[0] to rcon[9].
                    int rconValue = 1;
                    for (int i = 0; i < 30; i++) {
                        rcon[i] = rconValue;
                        rconValue = (rconValue >>> 7) * 283 ^ rconValue << 1;
                    }
                } catch (Exception e) {
                    continue;
                }
            }
            // Each of the 16 key bytes is read from mask at a position taken from order.
            byte[] key = new byte[16];
            byte[] mask = {};
            byte[] order = {};
            int keyPass = 0;
            while (true) {
                if (keyPass == 0) {
                    keyPass++;
                    try {
                        key[0] = mask[order[203] & 0xff];
                        key[1] = mask[order[163] & 0xff];
                        key[2] = mask[order[223] & 0xff];
                        key[3] = mask[order[120] & 0xff];
                        key[4] = mask[order[103] & 0xff];
                        key[5] = mask[order[149] & 0xff];
                        key[6] = mask[order[121] & 0xff];
                        key[7] = mask[order[146] & 0xff];
                    } catch (Exception e) {
                        continue;
                    } catch (Throwable e) {
                        key[8] = mask[order[49] & 0xff];
                        key[9] = mask[order[23] & 0xff];
                        key[10] = mask[order[230] & 0xff];
                        key[11] = mask[order[202] & 0xff];
                        key[12] = mask[order[1] & 0xff];
                        key[13] = mask[order[251] & 0xff];
                        key[14] = mask[order[80] & 0xff];
                        key[15] = mask[order[200] & 0xff];
                        throw e;
                    }
                    key[8] = mask[order[49] & 0xff];
                    key[9] = mask[order[23] & 0xff];
                    key[10] = mask[order[230] & 0xff];
                    key[11] = mask[order[202] & 0xff];
                    key[12] = mask[order[1] & 0xff];
                    key[13] = mask[order[251] & 0xff];
                    key[14] = mask[order[80] & 0xff];
                    key[15] = mask[order[200] & 0xff];
                } else {
                    key[8] = mask[order[49] & 0xff];
                    key[9] = mask[order[23] & 0xff];
                    key[10] = mask[order[230] & 0xff];
                    key[11] = mask[order[202] & 0xff];
                    key[12] = mask[order[1] & 0xff];
                    key[13] = mask[order[251] & 0xff];
                    key[14] = mask[order[80] & 0xff];
                    key[15] = mask[order[200] & 0xff];
                }
                // Key schedule: 4 words from the key, expanded to 44 round key words
                int[] expandedKey = new int[44];
                int schedulePass = 0;
                schedule: while (schedulePass == 0) {
                    schedulePass += 3;
                    int word = 0;
                    int offset = 0;
                    load: while (true) {
                        int loadPass = 0;
                        while (true) {
                            if (loadPass == 0) {
                                loadPass += 3;
                                if (offset < 16) {
                                    // Loads four little-endian words from the 16 key bytes, one
                                    // word per pass, so byte 4w is the lowest byte of word w.
                                    int slot = (word >> 2) * 4 + word & 3;
                                    try {
                                        // key[offset + 3] is not masked, but << 24 drops its
                                        // sign-extended bits.
                                        expandedKey[slot] = key[offset] & 0xff | (key[offset + 1] & 0xff) << 8
                                                | (key[offset + 2] & 0xff) << 16 | key[offset + 3] << 24;
                                        offset += 4;
                                        word++;
                                        break;
                                    } catch (Exception e) {
                                        continue;
                                    }
                                }
                            }
                            int next = 4;
                            // Each word from 4 to 43 is the word four places back XORed with the
                            // previous word. Every fourth word first has its bytes rotated right
                            // by 8, which matches the little-endian byte order, then substituted
                            // and XORed with rcon[next / 4 - 1]. The expressions (n >> 2) * 4 + (n
                            // & 3) equal n.
                            while (next < 44) {
                                int previous = (next - 1 >> 2) * 4 + (next - 1 & 3);
                                try {
                                    int temp = expandedKey[previous];
                                    if (next % 4 == 0) {
                                        temp = substituteWord(sbox, rotateRight(temp, 8)) ^ rcon[next / 4 - 1];
                                    }
                                    expandedKey[(next >> 2) * 4 + (next & 3)] = temp ^ expandedKey[(next - 4 >> 2) * 4 + (next - 4 & 3)];
                                    next++;
                                } catch (Exception e) {
                                    continue schedule;
                                }
                            }
                            break load;
                        }
                    }
                    break;
                }
                // Seed words that decode XORs with the context hash to form the starting state.
                int[] seedKey = {};
                Object[] entries = new Object[13];
                entries[0] = sbox;
                entries[1] = table0;
                entries[2] = table1;
                entries[3] = table2;
                entries[4] = table3;
                entries[5] = expandedKey;
                entries[6] = seedKey;
                char[] names = {};
                // Recovers the reflective class and method names by subtracting mask bytes from
                // names, cycling through mask.
                for (int i = 0; i < names.length; i++) {
                    names[i] -= mask[i % mask.length];
                }
                // Fixed slices of the recovered names give the class and method name for each
                // entry; passing null as the parameter types selects a method that takes no
                // arguments.
                entries[7] = Class.forName(String.valueOf(names, 0, 16)).getMethod(String.valueOf(names, 16, 13), null);
                entries[8] = Class.forName(String.valueOf(names, 0, 16)).getMethod(String.valueOf(names, 29, 13), null);
                entries[9] = Class.forName(String.valueOf(names, 42, 16)).getMethod(String.valueOf(names, 58, 11), null);
                entries[10] = Class.forName(String.valueOf(names, 69, 27)).getMethod(String.valueOf(names, 96, 12), null);
                entries[11] = Class.forName(String.valueOf(names, 69, 27)).getMethod(String.valueOf(names, 108, 13), null);
                // cache must be published before findIndex runs, because findIndex reads entries 7
                // to 11 from it; entries[12] is then boxed as an Integer and read back by decode.
                cache = entries;
                entries[12] = findIndex();
                cache = entries;
                return;
            }
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
