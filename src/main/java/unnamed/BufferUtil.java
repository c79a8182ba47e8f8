/*
 * Static helpers that read directly from a buffered source made of segments linked in a ring that
 * starts at head. readLine consumes one line whose newline offset is already known, by reading the
 * text and then skipping the terminator. selectPrefix only inspects the buffered bytes and
 * consumes nothing. It walks an options trie across segment boundaries and reports which option
 * the leading bytes match.
 */
package unnamed;

public abstract class BufferUtil {

    /**
     * Index i holds the ASCII byte of hex digit i in lower case, for i from 0 to 15.
     */
    public static final byte[] HEX_DIGITS = "0123456789abcdef".getBytes(Charsets.UTF_8);

    // Reads up to the newline at the given index and drops "\n" or "\r\n".
    public static final String readLine(BufferedSource2 _this, long newline) {
        String string;
        // The newline check needs newline > 0 because at offset 0 there is no earlier byte to test
        // for 13 (CR); for "ab\r\n" with newline 3, byte 2 is 13, so "ab" is read and 2 bytes are
        // skipped.
        if (newline <= 0 || _this.getByte(newline - 1) != 13) {
            string = _this.readString(newline, Charsets.UTF_8);
            // Only the '\n' remains after readString, so one byte is skipped.
            _this.skip(1L);
        } else {
            string = _this.readString(newline - 1, Charsets.UTF_8);
            _this.skip(2L);
        }
        return string;
    }

    // Walks the options trie over the buffered bytes and returns the index of the matched option,
    // -1 if none matches, or -2 if the buffer ran out and truncated matches are to be reported.
    public static final int selectPrefix(BufferedSource2 _this, Options options, boolean selectTruncated) {
        // A null head means nothing is buffered, which is handled by the final return.
        Segment segment = _this.head;
        if (segment != null) {
            byte[] data = segment.data;
            int pos = segment.pos;
            int limit = segment.limit;
            int[] trie = options.trie;
            Segment current = segment;
            // Holds the most recent option index reached whose whole byte string has matched; it
            // is returned when a later byte fails to match.
            int prefixIndex = -1;
            int triePos = 0;
            search:
            while (true) {
                // Each node starts with two ints: a negative first int gives the length of a scan
                // run, and a non-negative one gives the number of select alternatives; the second
                // int is the option ending at this node, or -1.
                int scanOrSelect = trie[triePos];
                int possiblePrefixIndex = trie[triePos + 1];
                triePos += 2;
                if (possiblePrefixIndex != -1) {
                    prefixIndex = possiblePrefixIndex;
                }
                // A null current means the previous step used the last buffered byte, so the loop
                // stops only after that node's prefix index is recorded.
                if (current == null) {
                    break;
                }
                int nextPos;
                int nextStep;
                if (scanOrSelect < 0) {
                    // Scan: a run of bytes that must all match
                    int scanEnd = triePos + scanOrSelect * -1;
                    while (true) {
                        nextPos = pos + 1;
                        int b = data[pos] & 255;
                        int next = triePos + 1;
                        // The first mismatching byte ends the search with the longest option
                        // matched so far.
                        if (b != trie[triePos]) {
                            return prefixIndex;
                        }
                        boolean scanComplete = next == scanEnd;
                        // When the segment ends, the walk moves to the next one, and coming back
                        // round to head means every buffered byte has been read.
                        if (nextPos == limit) {
                            current = current.next;
                            nextPos = current.pos;
                            data = current.data;
                            limit = current.limit;
                            if (current == segment) {
                                // Data ran out in the middle of a scan run, so the match is
                                // truncated.
                                if (!scanComplete) {
                                    break search;
                                }
                                current = null;
                            }
                        }
                        if (scanComplete) {
                            nextStep = trie[next];
                            break;
                        }
                        pos = nextPos;
                        triePos = next;
                    }
                } else {
                    // Select: one byte chosen among the listed alternatives
                    nextPos = pos + 1;
                    int b = data[pos] & 255;
                    // Alternatives sit at triePos..selectEnd-1, and each one's next step sits
                    // scanOrSelect slots later; with 2 alternatives at 20 and 21, a match at 21
                    // reads its step from 23.
                    int selectEnd = triePos + scanOrSelect;
                    while (true) {
                        if (triePos == selectEnd) {
                            return prefixIndex;
                        }
                        if (b == trie[triePos]) {
                            nextStep = trie[triePos + scanOrSelect];
                            if (nextPos == limit) {
                                current = current.next;
                                nextPos = current.pos;
                                data = current.data;
                                limit = current.limit;
                                if (current == segment) {
                                    current = null;
                                }
                            }
                            break;
                        }
                        triePos++;
                    }
                }
                // A non-negative step is a finished option index; a negative step is the negated
                // trie position of the next node.
                if (nextStep >= 0) {
                    return nextStep;
                }
                triePos = -nextStep;
                pos = nextPos;
            }
            // Reaching here means the bytes ran out before the trie did.
            if (selectTruncated) {
                return -2;
            }
            return prefixIndex;
        }
        // With an empty buffer nothing can match, so the result is -2 when truncation is reported
        // and -1 otherwise.
        return selectTruncated ? -2 : -1;
    }

}
