/*
 * Turns one read of a FeatProtection record into a Supplier, with $r8$classId, set at
 * construction, choosing which value get returns.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.FeatProtection;

public final /* synthetic */ class FeatProtectionSupplier implements Supplier {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ FeatProtection f$0;

    public FeatProtectionSupplier(FeatProtection FeatProtection, int i) {
        this.$r8$classId = i;
        this.f$0 = FeatProtection;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Ids 0 and 1 box the FSD and the password verifier as Integer, id 2 returns the title,
        // and any other id defers to FeatProtection.a.
        switch (this.$r8$classId) {
            case 0:
                return Integer.valueOf(this.f$0.getFSD());
            case 1:
                return Integer.valueOf(this.f$0.getPasswordVerifier());
            case 2:
                return this.f$0.getTitle();
            default:
                return FeatProtection.a(this.f$0);
        }
    }
}
