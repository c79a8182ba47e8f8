/*
 * Runtime exception that always carries one fixed message about required fields missing from a
 * message.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlg;

public final class MissingFieldsException extends RuntimeException {
    public MissingFieldsException(zzlg zzlgVar) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }
}
