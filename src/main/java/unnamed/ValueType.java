/*
 * Nine value categories: containers, scalars, binary data, null and missing.
 */
package unnamed;

public enum ValueType {
    ARRAY,
    BINARY,
    BOOLEAN,
    MISSING,
    NULL,
    NUMBER,
    OBJECT,
    POJO,
    STRING;

    ValueType() {
    }
}
