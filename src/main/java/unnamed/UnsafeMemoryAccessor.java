/*
 * Reads and writes primitive values at a raw offset inside a target object through
 * sun.misc.Unsafe, adding float, double, byte and boolean access to MemoryAccessor. Floats and
 * doubles travel as raw bit patterns through getInt/putInt and getLong/putLong. Bytes and booleans
 * go through UnsafeMemory helpers chosen by its IS_BIG_ENDIAN flag. Getters take (offset, target)
 * while setters take (target, offset), so argument order differs by direction. Each method
 * switches on mode, but every branch performs the same access.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    /**
     * Set once in the constructor and used to select a switch branch; in every method here, mode 0
     * and all other values run identical code.
     */
    public final int mode;

    public UnsafeMemoryAccessor( Unsafe u , int i ) {
        super( u );
        this.mode = i;
    }

    @Override
    public final double getDouble( long offset , Object target ) {
        int mode = this.mode;
        // The inherited introspector field is cast to Unsafe on each call, so any other object
        // stored there fails with ClassCastException.
        Unsafe unsafe = (Unsafe) introspector;
        switch ( mode ) {
        case 0:
            // Reinterprets the 8 bytes as a double bit pattern rather than converting numerically:
            // bits 0x3FF0000000000000 read back as 1.0, whereas casting that long would give a
            // huge number.
            return Double.longBitsToDouble( unsafe.getLong( target , offset ) );
        default:
            return Double.longBitsToDouble( unsafe.getLong( target , offset ) );
        }
    }

    @Override
    public final float getFloat( long offset , Object target ) {
        switch ( this.mode ) {
        case 0:
            // The same reinterpretation at 4 bytes: int bits 0x3F800000 read back as 1.0f.
            return Float.intBitsToFloat( ( (Unsafe) introspector ).getInt( target , offset ) );
        default:
            return Float.intBitsToFloat( ( (Unsafe) introspector ).getInt( target , offset ) );
        }
    }

    @Override
    public final void putBoolean( Object target , long offset , boolean value ) {
        switch ( this.mode ) {
        case 0:
            // A boolean is stored as one byte, 1 for true and 0 for false. IS_BIG_ENDIAN picks
            // which UnsafeMemory writer handles it, and getBoolean tests the same flag so reads
            // use the matching reader.
            if ( UnsafeMemory.IS_BIG_ENDIAN ) {
                UnsafeMemory.putByteBigEndian( target , offset , value ? ( (byte) 1 ) : ( (byte) 0 ) );
            } else {
                UnsafeMemory.putByteLittleEndian( target , offset , value ? ( (byte) 1 ) : ( (byte) 0 ) );
            }
            return;
        default:
            if ( UnsafeMemory.IS_BIG_ENDIAN ) {
                UnsafeMemory.putByteBigEndian( target , offset , value ? ( (byte) 1 ) : ( (byte) 0 ) );
            } else {
                UnsafeMemory.putByteLittleEndian( target , offset , value ? ( (byte) 1 ) : ( (byte) 0 ) );
            }
            return;
        }
    }

    @Override
    public final void putByte( Object target , long offset , byte value ) {
        switch ( this.mode ) {
        case 0:
            // Uses the same endian-selected helpers as putBoolean, so a byte written here can be
            // read back through those helpers.
            if ( UnsafeMemory.IS_BIG_ENDIAN ) {
                UnsafeMemory.putByteBigEndian( target , offset , value );
            } else {
                UnsafeMemory.putByteLittleEndian( target , offset , value );
            }
            return;
        default:
            if ( UnsafeMemory.IS_BIG_ENDIAN ) {
                UnsafeMemory.putByteBigEndian( target , offset , value );
            } else {
                UnsafeMemory.putByteLittleEndian( target , offset , value );
            }
            return;
        }
    }

    @Override
    public final void putDouble( Object target , long offset , double d ) {
        int mode = this.mode;
        Unsafe unsafe = (Unsafe) introspector;
        switch ( mode ) {
        case 0:
            // doubleToLongBits folds every NaN into one canonical pattern, so a NaN written here
            // loses any distinct payload bits. All other values round-trip exactly through
            // getDouble.
            long doubleToLongBits = Double.doubleToLongBits( d );
            unsafe.putLong( target , offset , doubleToLongBits );
            return;
        default:
            long doubleToLongBits0 = Double.doubleToLongBits( d );
            unsafe.putLong( target , offset , doubleToLongBits0 );
            return;
        }
    }

    @Override
    public final void putFloat( Object target , long offset , float f ) {
        int mode = this.mode;
        Unsafe unsafe = (Unsafe) introspector;

        switch ( mode ) {
        case 0:
            // floatToIntBits likewise canonicalizes NaN; every non-NaN float round-trips exactly
            // through getFloat.
            int floatToIntBits = Float.floatToIntBits( f );
            unsafe.putInt( target , offset , floatToIntBits );
            return;
        default:
            int floatToIntBits0 = Float.floatToIntBits( f );
            unsafe.putInt( target , offset , floatToIntBits0 );
            return;
        }
    }

    @Override
    public final boolean getBoolean( long offset , Object target ) {
        switch ( this.mode ) {
        case 0:
            // Picks the reader by the same IS_BIG_ENDIAN test that putBoolean uses for its writer,
            // so reads and writes stay on matching helpers.
            return UnsafeMemory.IS_BIG_ENDIAN ? UnsafeMemory.getBooleanBigEndian( offset , target ) : UnsafeMemory.getBooleanLittleEndian( offset , target );
        default:
            return UnsafeMemory.IS_BIG_ENDIAN ? UnsafeMemory.getBooleanBigEndian( offset , target ) : UnsafeMemory.getBooleanLittleEndian( offset , target );
        }
    }

}
