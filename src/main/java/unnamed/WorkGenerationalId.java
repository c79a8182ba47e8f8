/*
 * Identifies one generation of a work spec by pairing its id string with an int generation,
 * compared and hashed by both values.
 */
package unnamed;

public final class WorkGenerationalId {
    public final String workSpecId;
    public final int generation;

    public WorkGenerationalId(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkGenerationalId)) return false;

        WorkGenerationalId that = (WorkGenerationalId) o;

        if (!StringUtils2.areEqual(workSpecId, that.workSpecId)) return false;
        return generation == that.generation;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31 multiplier, e.g. id "a" (hash 97) with generation 2 gives 31 * 97 + 2
        // = 3009.
        int result = workSpecId.hashCode();
        result = 31 * result + generation;
        return result;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ')';
    }
}
