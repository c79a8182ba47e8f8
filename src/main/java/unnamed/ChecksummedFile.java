/*
 * A File that also carries a CRC value, which stays -1 until something assigns one.
 */
package unnamed;

import java.io.File;

public class ChecksummedFile extends File
{
    public long crc = -1;

    public ChecksummedFile(final java.io.File parent, final String child) {
        super(parent, child);
    }
}
