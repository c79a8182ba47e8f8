/*
 * Adapts a boolean Consumer to one of four visibility flags on a presentation header/footer
 * element. The mode picks the flag: 0 header, 1 footer, 2 date, and any other value the slide
 * number.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTHeaderFooter;

public final class HeaderFooterFlagSetter implements Consumer {
    public final int mode;
    public final CTHeaderFooter footer;

    public HeaderFooterFlagSetter(CTHeaderFooter headerFooter, int mode) {
        this.mode = mode;
        this.footer = headerFooter;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        CTHeaderFooter headerFooter = this.footer;
        // The argument must be a Boolean; null or any other type throws on the cast or the
        // unboxing.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        switch (mode) {
            case 0:
                headerFooter.setHdr(booleanValue);
                return;
            case 1:
                headerFooter.setFtr(booleanValue);
                return;
            case 2:
                headerFooter.setDt(booleanValue);
                return;
            default:
                headerFooter.setSldNum(booleanValue);
                return;
        }
    }
}
