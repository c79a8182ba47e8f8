/*
 * Supplies Glide's GIF decoder with bitmaps and scratch arrays, borrowing them from pools and
 * handing them back on release. Bitmaps always go through the BitmapPool. Byte and int arrays use
 * the ArrayPool when one is present; with a null ArrayPool they are freshly allocated, and their
 * release calls do nothing.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class GifBitmapProvider implements GifDecoder.BitmapProvider {

    public final ArrayPool arrayPool;

    public final BitmapPool bitmapPool;

    public GifBitmapProvider( BitmapPool bitmapPool , ArrayPool arrayPool ) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public final byte[] obtainByteArray( int i ) {
        ArrayPool pool = this.arrayPool;
        // ArrayPool.get returns an array of at least the requested length, so callers must not
        // assume the length equals i.
        if ( pool == null ) {
            return new byte[ i ];
        }
        return pool.get( i , byte[].class );
    }

    @Override
    public final Bitmap obtain( int i , int i2 , Bitmap.Config config ) {
        // getDirty can return a reused bitmap whose pixels are not cleared, so whatever draws into
        // it must overwrite them.
        return bitmapPool.getDirty( i , i2 , config );
    }

    @Override
    public final void release( Bitmap bitmap ) {
        bitmapPool.put( bitmap );
    }

    @Override
    public final int[] obtainIntArray( int i ) {
        ArrayPool pool = this.arrayPool;
        if ( pool == null ) {
            return new int[ i ];
        }
        return pool.get( i , int[].class );
    }

    @Override
    public final void release( byte[] bArr ) {
        ArrayPool pool = this.arrayPool;
        if ( pool == null ) {
            // Without a pool there is nowhere to return the array, so it is dropped and left to
            // the garbage collector.
            return;
        }
        pool.put( bArr );
    }

    @Override
    public final void release( int[] iArr ) {
        ArrayPool pool = this.arrayPool;
        if ( pool == null ) {
            return;
        }
        pool.put( iArr );
    }

}
