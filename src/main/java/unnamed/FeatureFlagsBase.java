/*
 * Keeps Jackson's default generator, JSON-read and parser feature bitmasks, each computed once
 * from its enum's collectDefaults. Per-instance int fields hold the enabled flags of each kind.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.json.JsonReadFeature;

public abstract class FeatureFlagsBase
{
    public final static int GENERATOR_FEATURES = JsonGenerator.Feature.collectDefaults();
    public final static int JSON_READ_FEATURES = JsonReadFeature.collectDefaults();
    public final static int PARSER_FEATURES = JsonParser.Feature.collectDefaults();

    /*
    /**********************************************************
    /* Flags for enabled features of different types
    /**********************************************************
     */

    public int parserFlags;

    /**
     * A bitmask of generator features, the same kind of value as GENERATOR_FEATURES.
     */
    public int generatorFlags;

    public int jsonFlags;
}
