/*
 * Holds defaultTables, a copy of HashrateFormatter.baseTables made when the class loads.
 */
package unnamed;

public abstract class MatrixDefaults {
    public static final double[][] defaultTables;

    static {
        // clone copies only the outer array, so the inner rows are shared with baseTables.
        defaultTables = HashrateFormatter.baseTables.clone();
    }
}
