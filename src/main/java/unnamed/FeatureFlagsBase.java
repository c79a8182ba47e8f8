package unnamed;

public abstract class FeatureFlagsBase
{
    /**
     * Computed once at class load. The instance flag fields below start at zero and are not set
     * from these here.
     */
    public final static int GENERATOR_FEATURES = GeneratorFeatures.collectDefaults();
    public final static int JSON_READ_FEATURES = JsonReadFeatures.collectDefaults();
    public final static int PARSER_FEATURES = ParserFeatures.collectDefaults();

    /*
    /**********************************************************
    /* Flags for enabled features of different types
    /**********************************************************
     */

    public int parserFlags;

    public int generatorFlags;

    public int jsonFlags;
}
