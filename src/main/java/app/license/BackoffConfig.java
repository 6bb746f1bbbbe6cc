package app.license;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;

import codec.Base64Table;
import util.FieldValidator;

public final class BackoffConfig {
    /**
     * Backoff steps in milliseconds. The leading zeros in 05 and 01 make them octal literals,
     * which equal 5 and 1 only because those digits are below 8.
     */
    private static final int CYCLE_10SEC = 10 * 1000;
    private static final int CYCLE_5SEC = 05 * 1000;
    private static final int CYCLE_1SEC = 01 * 1000;

    /**
     * Starts at the first and longest step, 10000 ms.
     */
    public  int currentBackoffMillis = 10000;
    public  final int[] backoffMillis = {CYCLE_10SEC, CYCLE_5SEC, CYCLE_1SEC};

    public  int requestCount = 0;
    public  int errorCount = 0;

    /**
     * Holds the decoded bytes, inflated if they are gzip data, or null when a character is
     * rejected.
     */
    public static final byte[] decodedData;
    static {
        String start ="DQoNCllvdSBhcmUgdXNpbmcgaVRleHQgdW5kZXIgdGhlIEFHUEwuDQoNCklmIHRoaXMgaXMgeW91ciBpbnRlbnRpb24sIHlvdSBoYXZlIHB1Ymxpc2hlZCB5b3VyIG93biBzb3VyY2UgY29kZSBhcyBBR1BMIHNvZnR3YXJlIHRvby4NClBsZWFzZSBsZXQgdXMga25vdyB3aGVyZSB0byBmaW5kIHlvdXIgc291cmNlIGNvZGUgYnkgc2VuZGluZyBhIG1haWwgdG8gYWdwbEBpdGV4dHBkZi5jb20NCldlJ2QgYmUgaG9ub3JlZCB0byBhZGQgaXQgdG8gb3VyIGxpc3Qgb2YgQUdQTCBwcm9qZWN0cyBidWlsdCBvbiB0b3Agb2YgaVRleHQgb3IgaVRleHRTaGFycA0KYW5kIHdlJ2xsIGV4cGxhaW4gaG93IHRvIHJlbW92ZSB0aGlzIG1lc3NhZ2UgZnJvbSB5b3VyIGVycm9yIGxvZ3MuDQoNCklmIHRoaXMgd2Fzbid0IHlvdXIgaW50ZW50aW9uLCB5b3UgYXJlIHByb2JhYmx5IHVzaW5nIGlUZXh0IGluIGEgbm9uLWZyZWUgZW52aXJvbm1lbnQuDQpJbiB0aGlzIGNhc2UsIHBsZWFzZSBjb250YWN0IHVzIGJ5IGZpbGxpbmcgb3V0IHRoaXMgZm9ybTogaHR0cDovL2l0ZXh0cGRmLmNvbS9zYWxlcw0KSWYgeW91IGFyZSBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIGhvdyB0byBpbnN0YWxsIHlvdXIgbGljZW5zZSBrZXkgdG8gYXZvaWQgdGhpcyBtZXNzYWdlLg0KSWYgeW91J3JlIG5vdCBhIGN1c3RvbWVyLCB3ZSdsbCBleHBsYWluIHRoZSBiZW5lZml0cyBvZiBiZWNvbWluZyBhIGN1c3RvbWVyLg0KDQo=";
        byte[] decoded = null;
        byte[] startUtf8;
        try {
            // UTF-8 is a charset every JVM must support, so the platform-charset fallback is not
            // expected to run.
            startUtf8 = start.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            startUtf8 = start.getBytes();
        }

        // Base64-decode the bytes, four input characters at a time
        int length = startUtf8.length;
        // Every four Base64 characters yield at most three bytes, so length * 3 / 4 bounds the
        // output. For example, 8 characters leave room for 6 bytes.
        byte[] output = new byte[length * 3 / 4];
        byte[] quad = new byte[4];
        int quadPos = 0;
        int outPos = 0;
        boolean failed = false;
        for (int i = 0; i < length; i++) {
            // Masking to seven bits keeps the table index in 0..127.
            byte cropped = (byte) (startUtf8[i] & 0x7f);
            byte[] table = Base64Table.decodeTable;
            byte value = table[cropped];
            // A table value below -5 counts as an invalid character. The loop stops, and decoded
            // stays null.
            if (value < -5) {
                System.err.println(FieldValidator.buildMessage(i, "Bad Base64 input character at ", ": ").append(startUtf8[i])
                        .append("(decimal)").toString());
                failed = true;
                break;
            }
            // Values from -5 to -2 are skipped without taking a slot in the quad.
            if (value < -1) {
                // ignorable character
                continue;
            }
            // The raw character is stored, not its table value, so that '=' padding can be
            // recognised below.
            quad[quadPos++] = cropped;
            if (quadPos <= 3) {
                continue;
            }
            int count;
            // '=' in the third slot means one byte. Two characters give 12 bits, and shifting the
            // 24-bit group down by 16 keeps the top 8.
            if (quad[2] == '=') {
                output[outPos] = (byte) (((table[quad[0]] & 0xff) << 18 | (table[quad[1]] & 0xff) << 12) >>> 16);
                count = 1;
            } else if (quad[3] == '=') {
                int bits = (table[quad[2]] & 0xff) << 6 | (table[quad[0]] & 0xff) << 18 | (table[quad[1]] & 0xff) << 12;
                output[outPos] = (byte) (bits >>> 16);
                output[outPos + 1] = (byte) (bits >>> 8);
                count = 2;
            } else {
                try {
                    // Each character adds six bits from the top: character 0 fills bits 18-23 and
                    // character 3 fills bits 0-5.
                    int bits = (table[quad[2]] & 0xff) << 6 | (table[quad[0]] & 0xff) << 18 | (table[quad[1]] & 0xff) << 12
                            | table[quad[3]] & 0xff;
                    output[outPos] = (byte) (bits >> 16);
                    output[outPos + 1] = (byte) (bits >> 8);
                    output[outPos + 2] = (byte) bits;
                    count = 3;
                } catch (Exception e) {
                    System.out.println((int) quad[0] + ": " + (int) table[quad[0]]);
                    System.out.println((int) quad[1] + ": " + (int) table[quad[1]]);
                    System.out.println((int) quad[2] + ": " + (int) table[quad[2]]);
                    System.out.println((int) quad[3] + ": " + (int) table[quad[3]]);
                    count = -1;
                }
            }
            outPos += count;
            quadPos = 0;
            // padding ends the input
            if (cropped == '=') {
                break;
            }
        }
        if (!failed) {
            // Trim to the bytes actually written. Skipped characters and padding leave the output
            // shorter than the estimate.
            decoded = new byte[outPos];
            System.arraycopy(output, 0, decoded, 0, outPos);
        }

        if (decoded != null && decoded.length >= 4) {
            // The gzip magic number is stored little-endian, so byte 0 is the low half of the
            // compared value.
            int head = ((int)decoded[0] & 0xff) | ((decoded[1] << 8) & 0xff00);
            if (GZIPInputStream.GZIP_MAGIC == head) {

                GZIPInputStream gis = null;
                ByteArrayOutputStream baos = null;
                ByteArrayInputStream bais = null;
                final int buflen = 2048;
                byte[] buf = new byte[buflen];
                try {
                    baos = new ByteArrayOutputStream();
                    int count;
                    bais = new ByteArrayInputStream(decoded);
                    gis = new GZIPInputStream(bais);
                    while ((count = gis.read(buf)) >= 0 ) {
                        baos.write(buf, 0, count);
                    }
                    // The decoded bytes are replaced only after the whole stream inflates. An
                    // IOException leaves the compressed bytes in place.
                    decoded = baos.toByteArray();
                }
                catch( IOException e ) {}
                finally {
                    // Each close is guarded on its own, so a null stream or a failing close does
                    // not skip the others.
                    try {
                        baos.close();
                    } catch (Exception e) {
                    }
                    try {
                        gis.close();
                    } catch (Exception e) {
                    }
                    try {
                        bais.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        decodedData = decoded;
    }
}
