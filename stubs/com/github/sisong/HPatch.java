// Stand-in for the HPatch diff-patch library: applies the simple diff format written by stubserver.StubServer.
package com.github.sisong;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Applies a diff to an old file to make the new file.
 *
 * <p>Diff format (the same one stubserver.StubServer#makeDiff writes; integers big-endian):
 * <pre>
 *   magic      4 bytes  "SDF1"
 *   newLength  8 bytes  long, length of the new file
 *   oldLength  8 bytes  long, length of the old file the diff expects
 *   opCount    4 bytes  int
 *   ops, each:
 *     0x01 COPY: offset (8 bytes long, into the old file), length (4 bytes int)
 *     0x02 ADD:  length (4 bytes int), then length literal bytes
 * </pre>
 * The ops, applied in order, append to the new file; their lengths add up to newLength.
 */
public class HPatch {

    public static final int OK = 0;
    /** The old file is missing or unreadable. */
    public static final int ERR_OLD_FILE = 1;
    /** The diff file is missing or unreadable. */
    public static final int ERR_DIFF_FILE = 2;
    /** The diff does not start with the magic. */
    public static final int ERR_BAD_MAGIC = 3;
    /** The diff ends early. */
    public static final int ERR_SHORT_READ = 4;
    /** The diff is inconsistent: an unknown op, an op out of bounds, lengths that do not add up. */
    public static final int ERR_CORRUPT = 5;
    /** The old file is not the one the diff was made from (its length differs). */
    public static final int ERR_OLD_MISMATCH = 6;
    /** The new file could not be written. */
    public static final int ERR_WRITE = 7;

    private static final byte[] MAGIC = {'S', 'D', 'F', '1'};
    private static final int OP_COPY = 1;
    private static final int OP_ADD = 2;
    private static final long MAX_NEW_LENGTH = Integer.MAX_VALUE - 8;

    private HPatch() {
    }

    /**
     * Reads oldFileName and diffFileName and writes outNewFileName. cacheMemory is accepted for the
     * library's signature and not used (everything is done in memory). Returns 0 on success or one
     * of the ERR_ codes; the output file is only written when the whole diff applied.
     */
    public static int patch(String oldFileName, String diffFileName, String outNewFileName, long cacheMemory) {
        byte[] oldBytes = read(oldFileName);
        if (oldBytes == null) {
            return ERR_OLD_FILE;
        }
        byte[] diff = read(diffFileName);
        if (diff == null) {
            return ERR_DIFF_FILE;
        }
        byte[] newBytes;
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(diff));
            if (diff.length < MAGIC.length) {
                return ERR_SHORT_READ;
            }
            byte[] magic = new byte[MAGIC.length];
            in.readFully(magic);
            for (int i = 0; i < MAGIC.length; i++) {
                if (magic[i] != MAGIC[i]) {
                    return ERR_BAD_MAGIC;
                }
            }
            long newLength = in.readLong();
            long oldLength = in.readLong();
            int opCount = in.readInt();
            if (newLength < 0 || newLength > MAX_NEW_LENGTH || opCount < 0) {
                return ERR_CORRUPT;
            }
            if (oldLength != oldBytes.length) {
                return ERR_OLD_MISMATCH;
            }
            newBytes = new byte[(int) newLength];
            int pos = 0;
            for (int k = 0; k < opCount; k++) {
                int type = in.readUnsignedByte();
                if (type == OP_COPY) {
                    long offset = in.readLong();
                    int length = in.readInt();
                    if (length < 0 || offset < 0 || offset + length > oldBytes.length
                            || length > newBytes.length - pos) {
                        return ERR_CORRUPT;
                    }
                    System.arraycopy(oldBytes, (int) offset, newBytes, pos, length);
                    pos += length;
                } else if (type == OP_ADD) {
                    int length = in.readInt();
                    if (length < 0 || length > newBytes.length - pos) {
                        return ERR_CORRUPT;
                    }
                    in.readFully(newBytes, pos, length);
                    pos += length;
                } else {
                    return ERR_CORRUPT;
                }
            }
            if (pos != newBytes.length) {
                return ERR_CORRUPT;
            }
        } catch (EOFException e) {
            return ERR_SHORT_READ;
        } catch (IOException e) {
            // a byte array stream only fails at its end
            return ERR_SHORT_READ;
        }
        if (outNewFileName == null) {
            return ERR_WRITE;
        }
        try {
            Files.write(Paths.get(outNewFileName), newBytes);
        } catch (IOException | InvalidPathException | SecurityException e) {
            return ERR_WRITE;
        }
        return OK;
    }

    private static byte[] read(String fileName) {
        if (fileName == null) {
            return null;
        }
        try {
            Path path = Paths.get(fileName);
            if (!Files.isRegularFile(path)) {
                return null;
            }
            return Files.readAllBytes(path);
        } catch (IOException | InvalidPathException | SecurityException e) {
            return null;
        }
    }
}
