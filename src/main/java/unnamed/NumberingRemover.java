/*
 * Consumer that removes the child at an Integer index from one stored CTNumberingImpl. Kind 0
 * removes an abstract numbering definition, kind 1 removes a picture bullet, and any other kind
 * removes a numbering instance. Input that is not an Integer fails the cast.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumberingImpl;

public final class NumberingRemover implements Consumer<Object> {
    public final int kind;
    public final CTNumberingImpl numbering;

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                this.numbering.removeNum(((Integer)object).intValue());
                return;
            }
            case 0: {
                this.numbering.removeAbstractNum(((Integer)object).intValue());
                return;
            }
            case 1: 
        }
        this.numbering.removeNumPicBullet(((Integer)object).intValue());
    }

    public NumberingRemover(CTNumberingImpl cTNumberingImpl, int n) {
        this.kind = n;
        this.numbering = cTNumberingImpl;
    }
}
