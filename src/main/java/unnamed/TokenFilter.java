/*
 * Base filter that passes everything: a() returns true, and b, c, d and e return this same filter
 * unchanged.
 */
package unnamed;

public class TokenFilter
{
    public final static TokenFilter INCLUDE_ALL = new TokenFilter();

    public boolean a() { return true; }

    public TokenFilter b() {
        return this;
    }

    public TokenFilter c() {
        return this;
    }

    public TokenFilter e(String name) {
        return this;
    }

    public TokenFilter d(int index) {
        return this;
    }

    @Override
    public String toString() 
    {
        // Only the shared INCLUDE_ALL instance prints this label; any other instance falls back to
        // Object's identity string.
        if (this == INCLUDE_ALL) {
            return "TokenFilter.INCLUDE_ALL";
        }
        return super.toString();
    }
}
