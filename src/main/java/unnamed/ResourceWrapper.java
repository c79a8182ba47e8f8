/*
 * Adapts a byte array, any object or a Bitmap to Glide's Resource interface, with the constructor
 * recording which kind in mode. Each method switches on mode. The class is byte[], the object's
 * runtime class or Bitmap. The size is the array length, a flat 1, or the bitmap's byte count from
 * ResourceUtils. recycle releases nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;

public final class ResourceWrapper implements Resource {
    public final int mode;
    public final Object data;

    /**
     * Java picks this overload for a byte[] argument because it is more specific than Object, so
     * arrays get mode 0.
     */
    public ResourceWrapper(byte[] bArr) {
        this.mode = 0;
        com.bumptech.glide.util.Preconditions.checkNotNull(bArr, "Argument must not be null");
        this.data = bArr;
    }

    private final void recycleBytes() {
    }

    private final void recycleObject() {
    }

    private final void recycleBitmap() {
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public Class getResourceClass() {
        switch (this.mode) {
            case 0:
                return byte[].class;
            case 1:
                return this.data.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public Object get() {
        switch (this.mode) {
            case 0:
                return (byte[]) this.data;
            case 1:
                return this.data;
            default:
                return (Bitmap) this.data;
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public int getSize() {
        switch (this.mode) {
            case 0:
                return ((byte[]) this.data).length;
            case 1:
                // Any wrapped object counts as size 1, whatever its real memory use.
                return 1;
            default:
                return ResourceUtils.getBitmapByteCount((Bitmap) this.data);
        }
    }

    @Override // com.bumptech.glide.load.engine.Resource
    public void recycle() {
    }

    public ResourceWrapper(Object obj) {
        this.mode = 1;
        com.bumptech.glide.util.Preconditions.checkNotNull(obj, "Argument must not be null");
        this.data = obj;
    }

    /**
     * Unlike the other two constructors, this one runs no checkNotNull on its argument.
     */
    public ResourceWrapper(Bitmap bitmap) {
        this.mode = 2;
        this.data = bitmap;
    }
}
