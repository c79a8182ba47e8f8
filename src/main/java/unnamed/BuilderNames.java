/*
 * Reads the build method name and the with-prefix from a builder annotation once, so later code
 * reads two plain strings instead of the annotation.
 */
package unnamed;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;

public final class BuilderNames {
    public final String buildMethodName;
    public final String prefix;

    public BuilderNames(JsonPOJOBuilder jsonPOJOBuilder) {
        String buildMethodName = jsonPOJOBuilder.buildMethodName();
        String withPrefix = jsonPOJOBuilder.withPrefix();
        this.buildMethodName = buildMethodName;
        this.prefix = withPrefix;
    }
}
