package unnamed;

/**
 * Type id resolver that writes class names relative to the package of the
 * base type, so ids of classes in that package start with a dot.
 */
public final class RelativeClassNameResolver extends ClassNameTypeIdResolver
{
    public final String packageName, packagePrefix;
    public RelativeClassNameResolver(JavaType baseType, TypeConfig config,
            SubtypeValidator subtypes)
    {
        super(baseType, config, subtypes);
        String clsName = baseType.getRawClass().getName();
        int ix = clsName.lastIndexOf('.');
        // With an empty package name, typeFromId strips the leading dot instead of prepending a
        // package.
        if (ix < 0) { // class in the default package
            packageName = "";
            packagePrefix = ".";
        } else {
            packagePrefix = clsName.substring(0, ix+1);
            packageName = clsName.substring(0, ix);
        }
    }
    
    @Override
    public final String idFromValue(Object value)
    {
        String fullName = value.getClass().getName();
        String prefix = packagePrefix;
        if (fullName.startsWith(prefix)) {
            // The dot before the simple name is kept, so with prefix "com.x." the class
            // "com.x.Foo" gets the id ".Foo".
            return fullName.substring(prefix.length() - 1);
        }
        return fullName;
    }

    @Override
    public final JavaType typeFromId(String id, ResolutionContext context) throws TypeResolutionException {
        // Only ids starting with a dot are relative; any other id reaches the base resolver as a
        // full class name.
        if (id.startsWith(".")) {
            int length = id.length();
            int plen = packageName.length();
            StringBuilder sb = new StringBuilder(length + plen);
            if (plen == 0) {
                sb.append(id.substring(1));
            } else {
                // The id keeps its leading dot, so "com.x" plus ".Foo" gives "com.x.Foo".
                sb.append(packageName).append(id);
            }
            id = sb.toString();
        }
        return super.typeFromId(id, context);
    }
}
