/*
 * Holds, in final fields, a model class, a data class and the Glide ModelLoaderFactory registered
 * for that pair; it carries no behavior.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class ModelLoaderEntry {
    public final Class dataClass;
    public final ModelLoaderFactory factory;
    public final Class modelClass;

    public ModelLoaderEntry(Class modelClass, Class dataClass, ModelLoaderFactory factory) {
        this.modelClass = modelClass;
        this.dataClass = dataClass;
        this.factory = factory;
    }
}
