package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Glide's factory of byte-array model loaders. Copied from glide internals; needs
 * ByteArrayModelLoader, which the app does not have. Moved out of FunctionHandler with its
 * lines; stays out of the build.
 */
public class ByteArrayLoaderFactory implements ModelLoaderFactory {
   public final int mode;

   public ByteArrayLoaderFactory(final int mode) {
      this.mode = mode;
   }

   @Override
   public ModelLoader build(MultiModelLoaderFactory multiFactory) {
      // The multi-model factory is ignored, and every call returns a new loader.
      return new ByteArrayModelLoader(1);
   }

   @Override
   public void teardown() {
   }
}
