/*
 * Decompresses gzip data held in memory, reading 256 bytes at a time into a growing output buffer.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class GzipUtils {
    private static final String TAG = GzipUtils.class.getSimpleName();

    public static byte[] decompress(byte[] data) {
        Logger.debug(TAG, "unCompress()");
        // Null input returns null rather than an empty array.
        if (data == null)
            return null;

        ByteArrayOutputStream bout = new ByteArrayOutputStream();

        ByteArrayInputStream bin = new ByteArrayInputStream(data);
        GZIPInputStream ungzip;
        try {
            ungzip = new GZIPInputStream(bin);
            byte[] buff = new byte[256];
            int n;
            while ((n = ungzip.read(buff)) >= 0) {
                bout.write(buff, 0, n);
                bout.flush();
            }
            ungzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bout.toByteArray();
    }
}
