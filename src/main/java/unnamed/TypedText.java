/*
 * An object built from a type string and an optional description, both passed to the base class,
 * that requires the type to be non-empty. getType returns the stored type.
 */
package unnamed;

public final class TypedText extends CredentialException2
{
    
    private final String type;
    
    public TypedText(String type, CharSequence description)
    {
        super(type, description);
        this.type = type;
        // A null type fails here with NullPointerException; an empty one is reported through
        // ErrorReporter2.fail and then throw null raises a NullPointerException.
        if(getType().length() <= 0)
        {
            ErrorReporter2.fail("type must not be empty");
            throw null;
        }
    }

    public TypedText(String type)
    {
        // No description is passed on; null goes to the main constructor.
        this(type, null);
    }

    @Override
    public String getType()
    {
        return this.type;
    }
}
