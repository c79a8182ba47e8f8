/*
 * Supplies one value from a custom-view begin record on each get: kind 0 gives its GUID, and any
 * other kind gives UserSViewBegin.a applied to the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.UserSViewBegin;

public final class UserSViewSupplier
implements Supplier {
    public final int kind;
    public final UserSViewBegin begin;

    public final Object get() {
        switch (this.kind) {
            case 0: {
                return this.begin.getGuid();
            }
        }
        return UserSViewBegin.a(this.begin);
    }

    public UserSViewSupplier(UserSViewBegin userSViewBegin, int n) {
        this.kind = n;
        this.begin = userSViewBegin;
    }
}
