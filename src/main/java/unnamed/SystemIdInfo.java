/*
 * Immutable value that pairs a workSpecId and generation with a systemId. equals compares all
 * three fields, and hashCode is built from the same three, so equal instances share a hash.
 */
package unnamed;

public final class SystemIdInfo {

    public final int systemId;
    public final String workSpecId;
    public final int generation;

    public SystemIdInfo( String workSpecId , int generation , int systemId ) {
        // getClass() throws NullPointerException for a null id, so workSpecId is never null and
        // hashCode can call its hashCode directly.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    @Override
    public final boolean equals( Object other ) {
        if ( this == other ) {
            return true;
        } else if ( !( other instanceof SystemIdInfo ) ) {
            return false;
        } else {
            SystemIdInfo id = (SystemIdInfo) other;
            if ( !StringUtils2.areEqual( this.workSpecId , id.workSpecId ) ) {
                return false;
            } else if ( this.generation != id.generation ) {
                return false;
            } else {
                return this.systemId == id.systemId;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Example: workSpecId "a" (hash 97), generation 2 and systemId 5 give (2 + 97*31)*31 + 5 =
        // 93284.
        return ( Integer.hashCode( this.generation ) + this.workSpecId.hashCode() * 31 ) * 31 + Integer.hashCode( this.systemId );
    }

    @Override
    public final String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ')';
    }

}
