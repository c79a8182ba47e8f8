/*
 * Turns a CTSingleXmlCellsImpl into a Function of an Integer index. Mode 0 returns the existing
 * single XML cell at that index; any other mode inserts a new cell there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;

public final class SingleXmlCellFunction implements Function {
    public final int mode;
    public final CTSingleXmlCellsImpl cells;

    public SingleXmlCellFunction(CTSingleXmlCellsImpl XmlCells, int mode) {
        super();
        this.cells = XmlCells;
        this.mode = mode;
    }

    @Override
    public final Object apply(Object value) {
        final CTSingleXmlCellsImpl xmlCells = this.cells;
        // A non-Integer argument fails here with ClassCastException, and a null one with
        // NullPointerException on unboxing.
        final int index = (Integer) value;
        return switch (mode) {
            case 0 -> xmlCells.getSingleXmlCellArray(index);
            default -> xmlCells.insertNewSingleXmlCell(index);
        };
    }
}
