/*
 * Success result that carries its output data, with equality based on the exact class and the
 * wrapped data.
 */
package unnamed;

/**
 * A finished {@link Result} which indicates success and carries its {@link OutputData}.
 */
public final class SuccessResult extends Result {

  public final OutputData mOutputData;

  public SuccessResult(OutputData outputData) {
    mOutputData = outputData;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final SuccessResult that = (SuccessResult) o;
    return mOutputData.equals(that.mOutputData);
  }

  @Override
  public final int hashCode() {
    // Seeding with the class name separates this hash from other classes; mOutputData must be
    // non-null here and in equals.
    int result = getClass().getName().hashCode();
    result = 31 * result + mOutputData.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "Success {"
        + "mOutputData=" + mOutputData
        + '}';
  }
}
