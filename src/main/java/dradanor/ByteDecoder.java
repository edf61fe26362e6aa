/*
 * Reads one byte of a buffer as an on/off flag. A null buffer, or an offset outside the array, is
 * rejected with an IOException.
 */
package dradanor;

import java.io.IOException;

public class ByteDecoder {

    /**
     * offset 处的字节不为 0 即为开；数据不够长时抛出 IOException
     */
    public static boolean readFlag(byte[] data, int offset) throws IOException {
        if (data == null || offset < 0 || offset >= data.length) {
            throw new IOException("data too short for offset " + offset);
        }
        return data[offset] != 0;
    }
}
