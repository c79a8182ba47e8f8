/*
 * Adapts an XMLBeans files element to a Function of an Integer index: mode 0 reads the file entry
 * at that index, and any other mode inserts a new entry there and returns it. The argument must be
 * a non-null Integer because it is cast and unboxed before the switch.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.ltgfmt.impl.TestCaseImpl;

public final class FileAccessor implements Function
{
    public final int                             mode;
    public final TestCaseImpl.FilesImpl files;

    public FileAccessor(final TestCaseImpl.FilesImpl files, final int mode)
    {
        this.mode = mode;
        this.files = files;
    }

    @Override
    public final Object apply(final Object value)
    {
        final int mode = this.mode;
        final TestCaseImpl.FilesImpl files = this.files;
        final int intValue = (Integer) value;
        switch (mode)
        {
            case  0: return files.getFileArray(intValue);
            default: return files.insertNewFile(intValue);
        }
    }
}
