/*
 * Holds a path as a name, an array of PathSegment objects and an int of flags, on top of
 * BinaryPredicateBase. The copy constructor and setPathData build fresh PathSegment instances
 * through PathSegment's copy constructor rather than keeping the caller's array. setPathData
 * instead writes into the existing segments when their shapes match.
 */
package unnamed;

public abstract class AbstractPath extends BinaryPredicateBase
{

    public String pathName;

    public PathSegment[] pathData;

    public int flags;

    public AbstractPath()
    {
        this.flags = 0;
        // Starting at null makes the first setPathData call take the copying branch.
        this.pathData = null;
    }


    public PathSegment[] getPathData()
    {
        return this.pathData;
    }

    public String getPathName()
    {
        return this.pathName;
    }

    public AbstractPath( AbstractPath p )
    {
        // Flags are reset to 0, not copied from p. p.pathData must be non-null, since its length
        // is read.
        this.flags = 0;
        this.pathName = p.pathName;
        this.pathData = new PathSegment[p.pathData.length];
        for ( int nIndex = 0; nIndex < p.pathData.length; nIndex++ )
        {
            this.pathData[nIndex] = new PathSegment( p.pathData[nIndex] );
        }

    }

    // Reuses the current segments in place when every type and value count matches; otherwise copies the new ones.
    public void setPathData( PathSegment[] pathData )
    {
        if ( this.pathData != null && pathData != null && this.pathData.length == pathData.length )
        {
            for ( int i = 0; i < this.pathData.length; ++i )
            {
                if ( this.pathData[i].type != pathData[i].type || this.pathData[i].values.length != pathData[i].values.length )
                {
                    this.pathData = new PathSegment[pathData.length];
                    for ( int j = 0; j < pathData.length; ++j )
                    {
                        this.pathData[j] = new PathSegment( pathData[j] );
                    }

                    return;
                }
            }

            // Every segment matched in type and value count, so the values are copied into the
            // existing arrays. For example, two segments holding 2 and 4 values are overwritten in
            // place and no new objects are made.
            for ( int i = 0; i < pathData.length; ++i )
            {
                this.pathData[i].type = pathData[i].type;
                for ( int j = 0; j < pathData[i].values.length; ++j )
                {
                    this.pathData[i].values[j] = pathData[i].values[j];
                }
            }
        }
        else
        {
            this.pathData = new PathSegment[pathData.length];
            for ( int i = 0; i < pathData.length; ++i )
            {
                this.pathData[i] = new PathSegment( pathData[i] );
            }

        }
    }
}
