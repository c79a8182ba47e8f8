/*
 * Mutable holder for a WriteContext, a root value separator, an indent level and a quote
 * character.
 */
package unnamed;

import com.fasterxml.jackson.core.SerializableString;

public final class CharacterEscapingGenerator extends FeatureFlagsBase {
    public WriteContext generator;
    public SerializableString rootValueSeparator;
    public int indentLevel;
    public char quoteChar;
}
