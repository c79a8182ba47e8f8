/*
 * Two-argument callback that forwards each key and value, together with a map fixed at
 * construction, to one of two POI helpers.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.BiConsumer;

import org.apache.poi.poifs.crypt.dsig.SignatureInfo;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFCreationHelper;

public final class MapEntryConsumer implements BiConsumer {
    public final HashMap map;

    /**
     * 0 passes the value as a String to SignatureInfo.b; any other value passes it as a Workbook
     * to XSSFCreationHelper.a, so a value of the wrong type throws ClassCastException.
     */
    public final int kind;

    @Override
    public final void accept(Object obj1, Object obj2) {
        switch (kind) {
            case 0:
                SignatureInfo.b(map, (String) obj1, (String) obj2);
                return;
            default:
                XSSFCreationHelper.a(map, (String) obj1, (Workbook) obj2);
                return;
        }
    }

    public MapEntryConsumer(HashMap map2, int i) {
        this.kind = i;
        map = map2;
    }
}
