/*
 * Consumer that passes each slide ID-list entry, together with the shared slide show and ID map,
 * to an XMLSlideShow static helper. It uses d for master entries when mapKind is 0, and m for
 * slide entries otherwise.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Consumer;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;

public final  class SlideIdMapper implements Consumer {
    public final int mapKind;
    public final XMLSlideShow slideShow;
    public final HashMap idMap;

    public SlideIdMapper(XMLSlideShow slideShow, HashMap idMap, int mapKind) {
        this.mapKind = mapKind;
        this.slideShow = slideShow;
        this.idMap = idMap;
    }


    /**
     * The item is cast to the entry type of the chosen helper, so a wrong type throws
     * ClassCastException.
     */
    public final void accept(Object item) {
        switch (mapKind) {
            case 0:
                XMLSlideShow.d(slideShow, idMap, (CTSlideMasterIdListEntry) item);
                break;
            default:
                XMLSlideShow.m(slideShow, idMap, (CTSlideIdListEntry) item);
                break;
        }
    }
}
