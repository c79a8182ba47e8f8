/*
 * Deserializes the current JSON content into a TokenBuffer obtained from the context, and reports
 * its logical type as Untyped. When the parser stands on a FIELD_NAME, buf.p0 runs once and then
 * buf.V0 runs for each field, with p.B0 fetching the next token, until a token that is not a field
 * name appears. That token must be END_OBJECT or a wrong-token error is reported; buf.y then runs.
 * Any other starting token gets a single buf.V0 call.
 */
package unnamed;

public class TokenBufferDeserializer extends ScalarDeserializerBase
{
	private static final long serialVersionUID = 1L;

    public TokenBufferDeserializer() { super(TokenBuffer.class); }

    @Override
    public TokenBuffer deserialize(JsonParser p, DeserializationContext ctxt)
    {
        TokenBuffer buf = ctxt.bufferForInputBuffering(p);

        // A sequence of fields is wrapped into an object of its own
        if (p.hasToken(JsonToken.FIELD_NAME)) {
            buf.p0();
            JsonToken t;
            do {
                buf.V0(p);
            } while ((t = p.B0()) == JsonToken.FIELD_NAME);
            if (t != JsonToken.END_OBJECT) {
                ctxt.reportWrongTokenException(TokenBuffer.class, JsonToken.END_OBJECT,
                        "Expected END_OBJECT after copying contents of a JsonParser into TokenBuffer, got "+String.valueOf(t));
            }
            buf.y();
        } else {
            // Any other token is handed to V0 once, with no p0 or y around it.
            buf.V0(p);
        }
        return buf;
    }

    @Override
    public LogicalType logicalType() {
        return LogicalType.Untyped;
    }
}
