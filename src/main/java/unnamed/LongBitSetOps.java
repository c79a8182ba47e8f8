package unnamed;

public final class LongBitSetOps
  extends BitOperationKernel
{
  @Override
  public final int getType()
  {
    return 9;
  }
  
  /**
   * Only the word at index paramInt2 is changed, ORed with the masked source word. Returns true
   * when the result is zero.
   */
  @Override
  public final boolean orMasked(int paramInt1, int paramInt2, long[] paramArrayOfLong1, long[] paramArrayOfLong2, long paramLong)
  {
    return (paramArrayOfLong1[paramInt2] |= paramArrayOfLong2[paramInt2] & paramLong) == 0L;
  }
  
  // ORs the source words into the target over [from, to); true if every resulting word is zero
  @Override
  public final boolean orRange(int paramInt1, int paramInt2, int paramInt3, long[] paramArrayOfLong1, long[] paramArrayOfLong2)
  {
    // Starts true, so an empty range where from equals to reports true. The loop needs from at or
    // below to.
    boolean bool = true;
    for (; paramInt2 != paramInt3; paramInt2++) {
      bool &= (paramArrayOfLong1[paramInt2] |= paramArrayOfLong2[paramInt2]) == 0L;
    }
    return bool;
  }
  
  @Override
  public final boolean supportsAll(IntSet paramIntSet)
  {
    return true;
  }
}
