/*
 * Returns, as a boxed Integer, the size of one array in a Word settings object chosen by kind: 0
 * gives attached schemas, 1 gives active writing styles, and any other value gives smart tag
 * types.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSettingsImpl;

public final class CountSupplier implements Supplier
{
    public final int kind;
    public final CTSettingsImpl settings;


    public CountSupplier(CTSettingsImpl settings, int i)
    {
        kind = i;
        this.settings = settings;
    }



    @Override
    public final Object get()
    {
        switch (kind)
        {
        case 0:
            return Integer.valueOf(settings.sizeOfAttachedSchemaArray());

        case 1:
            return Integer.valueOf(settings.sizeOfActiveWritingStyleArray());
        }
        return Integer.valueOf(settings.sizeOfSmartTagTypeArray());
    }
}
