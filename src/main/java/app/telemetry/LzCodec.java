/*
 * Compresses strings with an LZW-style dictionary coder and decodes them again, packing
 * variable-width codes six bits per output character. compress grows a dictionary of seen
 * sequences, writes each new character once as a literal with code 0 (8-bit) or 1 (16-bit), and
 * ends with code 2. decompress rebuilds the same dictionary from the stream in the same order.
 * Code widths grow by one each time the enlargeIn countdown runs out, and both sides must grow at
 * the same points. BitReader and EncodedInput carry the reader's position between readBits calls.
 */
package app.telemetry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

// LZ-style compression that writes 6-bit groups using a custom 65-character alphabet
public abstract class LzCodec {
    public final static char[] alphabet = "aKAmRIHjBy37LlMCTzxtpgVQb0DfU98wkdPJecYGFNhu6-so2+Er$S15viOZqn4XW".toCharArray();
    /**
     * Reverse lookup from character to its 6-bit value; a character missing from it yields null,
     * and unboxing that null throws NullPointerException in readBits and decompress.
     */
    public final static HashMap alphabetIndex = new HashMap(alphabet.length);

    static {
        for (int i = 0; i < alphabet.length; i++) {
            alphabetIndex.put(alphabet[i], i);
        }
    }

    // reads the given number of bits, least significant first
    public static char readBits(int bits, BitReader ref, EncodedInput input) {
        // bitsLeft is a one-bit mask, not a count: it starts at 32, the top bit of a 6-bit group,
        // and shifts right on each read; at zero the next character's value is loaded and the mask
        // resets. Past the end of input, zeros are read.
        int maxBits = 1 << bits;
        int value = 0;
        // Assembles the value least significant bit first, so reading the bits 1 then 0 yields 1.
        for (int count = 1; count != maxBits; count <<= 1) {
            int state = ref.value & ref.bitsLeft;
            ref.bitsLeft >>= 1;
            if (ref.bitsLeft == 0) {
                ref.bitsLeft = 32;
                ref.value = ref.position < input.input.length() ? (char) ((Integer) alphabetIndex.get(input.input.charAt(ref.position))).intValue() : 0;
                ref.position++;
            }
            value |= (state > 0 ? 1 : 0) * count;
        }
        return (char) value;
    }

    public static String compress(String input) {
        if (input == null) {
            return "";
        }
        // Codes 0, 1 and 2 are reserved for the 8-bit literal, 16-bit literal and end markers, so
        // sequences are numbered from 3.
        int dictSize = 3;
        // Countdown of codes until the width must grow; when it hits zero the width rises by one
        // and the countdown is reset to 2 to the power of the old width.
        int enlargeIn = 2;
        // n counts the bits already in val, the 6-bit group being built; at the sixth bit the
        // group is written as one alphabet character.
        int n = 0;
        int numBits = 2;
        StringBuilder result = new StringBuilder(input.length() / 3);
        int val = 0;
        HashMap<String, Integer> dictionary = new HashMap<>();
        // Single characters that have a dictionary number but have not yet been written; their
        // first emission writes the literal instead of the number.
        HashSet<String> dictionaryToCreate = new HashSet<>();
        String w = "";
        for (int i3 = 0; i3 < input.length(); i3++) {
            String c = String.valueOf(input.charAt(i3));
            if (!dictionary.containsKey(c)) {
                dictionary.put(c, dictSize);
                dictSize++;
                dictionaryToCreate.add(c);
            }
            String newSequence = w + c;
            // Greedy matching: w keeps growing while w plus the next character is a known
            // sequence.
            if (dictionary.containsKey(newSequence)) {
                w = newSequence;
            } else {
                if (dictionaryToCreate.contains(w)) {
                    // Characters below 256 go out as code 0 plus 8 bits, others as code 1 plus 16
                    // bits, each written least significant bit first.
                    if (w.charAt(0) < 256) {
                        for (int n2 = 0; n2 < numBits; n2++) {
                            val <<= 1;
                            if (n == 5) {
                                n = 0;
                                result.append(alphabet[val]);
                                val = 0;
                            } else {
                                n++;
                            }
                        }
                        char chr = w.charAt(0);
                        int n3 = 0;
                        while (n3 < 8) {
                            val = (val << 1) | (chr & 1);
                            if (n == 5) {
                                n = 0;
                                result.append(alphabet[val]);
                                val = 0;
                            } else {
                                n++;
                            }
                            n3++;
                            chr = (char) (chr >> 1);
                        }
                    } else {
                        int value2 = 1;
                        for (int n4 = 0; n4 < numBits; n4++) {
                            val = (val << 1) | value2;
                            if (n == 5) {
                                n = 0;
                                result.append(alphabet[val]);
                                val = 0;
                            } else {
                                n++;
                            }
                            value2 = 0;
                        }
                        char chr2 = w.charAt(0);
                        for (int n5 = 0; n5 < 16; n5++) {
                            val = (val << 1) | (chr2 & 1);
                            if (n == 5) {
                                n = 0;
                                result.append(alphabet[val]);
                                val = 0;
                            } else {
                                n++;
                            }
                            chr2 = (char) (chr2 >> 1);
                        }
                    }
                    // A literal costs an extra countdown step, matching the decoder, which counts
                    // down once for adding the literal and once more for the new sequence.
                    enlargeIn--;
                    if (enlargeIn == 0) {
                        enlargeIn = 1 << numBits;
                        numBits++;
                    }
                    // From here on the decoder knows this character, so later uses write its
                    // dictionary number.
                    dictionaryToCreate.remove(w);
                } else {
                    int value3 = dictionary.get(w);
                    for (int n6 = 0; n6 < numBits; n6++) {
                        val = (val << 1) | (value3 & 1);
                        if (n == 5) {
                            n = 0;
                            result.append(alphabet[val]);
                            val = 0;
                        } else {
                            n++;
                        }
                        value3 = value3 >> 1;
                    }
                }
                // Every emitted token also defines w plus c as a new sequence, which takes one
                // more countdown step.
                int remaining = enlargeIn - 1;
                if (remaining == 0) {
                    enlargeIn = 1 << numBits;
                    numBits++;
                } else {
                    enlargeIn = remaining;
                }
                // The new sequence gets the next free number, and matching restarts from the
                // current character.
                dictionary.put(newSequence, dictSize);
                int nextSize = dictSize + 1;
                w = c;
                dictSize = nextSize;
            }
        }
        // Flushes the last pending match with the same literal or number rules; an empty input
        // skips this and writes only the end marker.
        if (!w.isEmpty()) {
            if (dictionaryToCreate.contains(w)) {
                if (w.charAt(0) < 256) {
                    for (int n7 = 0; n7 < numBits; n7++) {
                        val <<= 1;
                        if (n == 5) {
                            n = 0;
                            result.append(alphabet[val]);
                            val = 0;
                        } else {
                            n++;
                        }
                    }
                    char chr3 = w.charAt(0);
                    int n8 = 0;
                    while (n8 < 8) {
                        val = (val << 1) | (chr3 & 1);
                        if (n == 5) {
                            n = 0;
                            result.append(alphabet[val]);
                            val = 0;
                        } else {
                            n++;
                        }
                        n8++;
                        chr3 = (char) (chr3 >> 1);
                    }
                } else {
                    int value4 = 1;
                    for (int n9 = 0; n9 < numBits; n9++) {
                        val = (val << 1) | value4;
                        if (n == 5) {
                            n = 0;
                            result.append(alphabet[val]);
                            val = 0;
                        } else {
                            n++;
                        }
                        value4 = 0;
                    }
                    char chr4 = w.charAt(0);
                    for (int n10 = 0; n10 < 16; n10++) {
                        val = (val << 1) | (chr4 & 1);
                        if (n == 5) {
                            n = 0;
                            result.append(alphabet[val]);
                            val = 0;
                        } else {
                            n++;
                        }
                        chr4 = (char) (chr4 >> 1);
                    }
                }
                enlargeIn--;
                if (enlargeIn == 0) {
                    enlargeIn = 1 << numBits;
                    numBits++;
                }
                dictionaryToCreate.remove(w);
            } else {
                int n11 = dictionary.get(w);
                for (int n12 = 0; n12 < numBits; n12++) {
                    val = (val << 1) | (n11 & 1);
                    if (n == 5) {
                        n = 0;
                        result.append(alphabet[val]);
                        val = 0;
                    } else {
                        n++;
                    }
                    n11 = n11 >> 1;
                }
            }
            // Only the width matters after this, since the end marker is the last code written.
            enlargeIn--;
            if (enlargeIn == 0) {
                numBits++;
            }
        }
        // end-of-stream marker
        int value5 = 2;
        // Code 2 in the current width, least significant bit first.
        for (int n13 = 0; n13 < numBits; n13++) {
            val = (val << 1) | (value5 & 1);
            if (n == 5) {
                n = 0;
                result.append(alphabet[val]);
                val = 0;
            } else {
                n++;
            }
            value5 = value5 >> 1;
        }
        // Pads the last group with zero bits up to six and writes it; if the group is empty, a
        // full zero group is still written. Example: "a" gives 2 plus 8 literal bits and a 3-bit
        // end marker, 13 bits padded to 18, so three output characters; an empty input gives one.
        while (true) {
            val <<= 1;
            if (n != 5) {
                n++;
            } else {
                result.append(alphabet[val]);
                return result.toString();
            }
        }
    }

    public static String decompress(String compressed) {
        // Null and empty input come back unchanged.
        if (compressed == null || "".equals(compressed)) {
            return compressed;
        }
        // A space is not in the alphabet, so spaces are read as '+' instead of failing the lookup.
        String input = compressed.replace(' ', '+');
        int length = input.length();
        EncodedInput encodedInput = new EncodedInput(input);
        ValueList list = new ValueList();
        StringBuilder builder = new StringBuilder();
        BitReader reader = new BitReader();
        // The first character is loaded up front with the mask at its top bit, and position points
        // at the next one.
        reader.value = (char) ((Integer) alphabetIndex.get(input.charAt(0))).intValue();
        reader.bitsLeft = 32;
        reader.position = 1;
        // The first code is always 2 bits wide and must be a literal or the end marker; a value of
        // 3 makes the result null.
        char ch = readBits(2, reader, encodedInput);
        String w;
        if (ch == 0) {
            w = String.valueOf(readBits(8, reader, encodedInput));
        } else if (ch == 1) {
            w = String.valueOf(readBits(16, reader, encodedInput));
        } else if (ch == 2) {
            return "";
        } else {
            w = null;
        }
        if (w != null) {
            int numBits = 3;
            // The first literal takes number 3, after which codes are 3 bits wide with a countdown
            // of 4, the same state compress reaches after its first literal.
            list.add(3, w);
            builder.append(w);
            int nextCode = 4;
            int enlargeIn = 4;
            // Stops once every input character has been loaded; a stream that ends without code 2
            // yields an empty string rather than the partial text.
            while (reader.position <= length) {
                int code = readBits(numBits, reader, encodedInput);
                literal:
                {
                    char literal;
                    // A literal is stored as its own entry and then decoded as a reference to that
                    // entry, so the steps below treat it like any other code.
                    if (code == 0) {
                        literal = readBits(8, reader, encodedInput);
                    } else if (code == 1) {
                        literal = readBits(16, reader, encodedInput);
                    } else if (code == 2) {
                        return builder.toString();
                    } else {
                        // Codes above 2 skip the literal step and refer to the dictionary
                        // directly.
                        break literal;
                    }
                    list.add(nextCode, String.valueOf(literal));
                    code = nextCode;
                    nextCode++;
                    enlargeIn--;
                }
                if (enlargeIn == 0) {
                    enlargeIn = 1 << numBits;
                    numBits++;
                }
                String entry;
                if (code < list.size() && list.get(code) != null) {
                    entry = (String) list.get(code);
                } else {
                    // The only unknown code allowed is the one about to be defined, where a
                    // sequence repeats its own start: e.g. previous "ab" and code nextCode decode
                    // as "aba". Any other unknown code makes the result null.
                    if (code != nextCode) {
                        return null;
                    }
                    entry = w + w.charAt(0);
                }
                builder.append(entry);
                // Mirrors compress: each token defines the previous output plus the first
                // character of the current one.
                list.add(nextCode, w + entry.charAt(0));
                nextCode++;
                enlargeIn--;
                if (enlargeIn == 0) {
                    enlargeIn = 1 << numBits;
                    numBits++;
                }
                w = entry;
            }
            return "";
        }
        return null;
    }

    /**
     * Provides a no-argument constructor and one whose int argument is ignored.
     */
    public abstract static class CompressorBase {
        public CompressorBase() {
        }

        public CompressorBase(int i) {
            this();
        }
    }

    // source text that readBits pulls characters from
    public static final class EncodedInput extends CompressorBase {
        public final String input;

        public EncodedInput(String input) {
            super(0);
            this.input = input;
        }
    }

    /**
     * Read state shared across readBits calls: value is the 6-bit value of the current character,
     * bitsLeft the mask for the next bit, position the index of the next character to load.
     */
    public static final class BitReader {
        public char value;
        public int bitsLeft;
        public int position;
    }
}
