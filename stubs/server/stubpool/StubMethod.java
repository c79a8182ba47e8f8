package stubpool;

/**
 * One API method of the stub pool server ("mininguser", "passwordsignin" ...). What call returns
 * (JsonNode, Map, List, String, Number, Boolean or null) becomes the answer's "result"; a thrown
 * StubError becomes an error answer.
 */
public interface StubMethod {
    Object call(StubState state, StubRequest req) throws StubError;
}
