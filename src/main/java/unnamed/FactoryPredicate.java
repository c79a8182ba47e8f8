/*
 * Tests an Apache POI provider object against a fixed target class. The test hands both to the
 * matching POI factory helper. The kind value given at construction fixes which provider family
 * the predicate expects: extractors, slide shows or workbooks.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.ExtractorProvider;
import org.apache.poi.sl.usermodel.SlideShowFactory;
import org.apache.poi.sl.usermodel.SlideShowProvider;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.usermodel.WorkbookProvider;

public final class FactoryPredicate implements Predicate {
    public final int kind;
    public final Class targetClass;

    public FactoryPredicate(Class targetClass, int kind) {
        this.kind = kind;
        this.targetClass = targetClass;
    }

    @Override
    public final boolean test(Object object) {
        int kind = this.kind;
        Class targetClass = this.targetClass;
        // Only 0 and 1 select the extractor and slide-show branches; every other kind, including
        // negatives, takes the workbook branch. Each cast throws ClassCastException when the
        // tested object is not that branch's provider type.
        switch (kind) {
            case 0:
                ExtractorProvider extractorProvider = (ExtractorProvider) object;
                return ExtractorFactory.i(targetClass, extractorProvider);
            case 1:
                SlideShowProvider slideShowProvider = (SlideShowProvider) object;
                return SlideShowFactory.f(targetClass, slideShowProvider);
            default:
                WorkbookProvider workbookProvider = (WorkbookProvider) object;
                return WorkbookFactory.e(targetClass, workbookProvider);
        }
    }
}
