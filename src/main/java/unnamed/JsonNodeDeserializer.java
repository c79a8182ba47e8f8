/*
 * Turns parser tokens into a tree of JSON nodes. The general deserializer picks a path from the
 * current token id and treats any other token as a scalar. The nested array and object
 * deserializers accept only their own container shape and send anything else to the context's
 * unexpected-token handler. All of them build nodes with the context's node factory and fill
 * containers through the base class's non-recursive loop, giving each call a fresh ItemBuffer.
 * getDeserializer maps a requested node class to one of three shared singletons.
 */
package unnamed;

public class JsonNodeDeserializer extends BaseNodeDeserializer {
    public static final JsonNodeDeserializer INSTANCE = new JsonNodeDeserializer();

    public JsonNodeDeserializer() {
        // The two container deserializers below pass Boolean.TRUE as this second argument, while
        // this general one passes null.
        super(JsonNode.class, (Boolean) null);
    }

    /**
     * Only an exact class match counts, so a subclass of ObjectNode or ArrayNode, or JsonNode
     * itself, gets the general INSTANCE.
     */
    public static ValueDeserializer getDeserializer(Class<?> cls) {
        return cls == ObjectNode.class ? ObjectNodeDeserializer.getInstance()
                : cls == ArrayNode.class ? ArrayNodeDeserializer.getInstance() : INSTANCE;
    }

    @Override
    public JsonNode deserialize(ParseErrorSource parseErrorSource, DeserializationContext context) {
        // The buffer is local to this call and goes only to whichever container path runs.
        ItemBuffer itemBuffer = new ItemBuffer();
        NodeFactory nodeFactory = context.getNodeFactory();
        int j = parseErrorSource.currentTokenId();
        // Id 1 fills a new object node and id 3 fills a new array node, both without recursion. Id
        // 2 returns an empty object node, id 5 reads fields starting at the current name, and
        // every other id is handled as a scalar.
        return (j != 1 ? (j != 2 ? (j != 3
                ? (j != 5 ? _deserializeAnyScalar(parseErrorSource, context)
                        : _deserializeObjectAtName(parseErrorSource, context, nodeFactory, itemBuffer))
                : _deserializeContainerNoRecursion(parseErrorSource, context, nodeFactory, itemBuffer, nodeFactory.arrayNode()))
                : nodeFactory.objectNode())
                : _deserializeContainerNoRecursion(parseErrorSource, context, nodeFactory, itemBuffer, nodeFactory.objectNode()));
    }

    @Override
    public Object getAbsentValue(DeserializationContext context) {
        // An absent value comes back as plain Java null, while an explicit null token maps to the
        // factory's null node below.
        return null;
    }

    @Override
    public JsonNode getNullValue(DeserializationContext context) {
        return context.getNodeFactory().nullNode_2();
    }

    /**
     * Accepts only arrays. The constructor is public, but getInstance and getDeserializer hand out
     * the one shared _instance.
     */
    public static final class ArrayNodeDeserializer extends BaseNodeDeserializer {
        private static final long serialVersionUID = 1;
        protected static final ArrayNodeDeserializer _instance = new ArrayNodeDeserializer();

        public ArrayNodeDeserializer() {
            super(ArrayNode.class, Boolean.TRUE);
        }

        public static ArrayNodeDeserializer getInstance() {
            return _instance;
        }

        @Override
        public ArrayNode deserialize(ParseErrorSource parseErrorSource, DeserializationContext context) {
            // Any token other than a start-array goes to handleUnexpectedToken, and the cast fails
            // if that handler returns something other than an ArrayNode.
            if (parseErrorSource.isExpectedStartArrayToken()) {
                NodeFactory nodeFactory = context.getNodeFactory();
                ArrayNode arrayNode = nodeFactory.arrayNode();
                _deserializeContainerNoRecursion(parseErrorSource, context, nodeFactory, new ItemBuffer(), arrayNode);
                return arrayNode;
            }
            return (ArrayNode) context.handleUnexpectedToken(ArrayNode.class, parseErrorSource);
        }

        /**
         * Handles the generic update call: the target must already be an ArrayNode, and elements
         * are read into that given node, which is then returned.
         */
        @Override
        public Object deserialize(ParseErrorSource parseErrorSource, DeserializationContext context, Object obj) {
            return deserialize(parseErrorSource, context, (ArrayNode) obj);
        }

        public ArrayNode deserialize(ParseErrorSource parseErrorSource, DeserializationContext context, ArrayNode arrayNode) {
            if (parseErrorSource.isExpectedStartArrayToken()) {
                _deserializeContainerNoRecursion(parseErrorSource, context, context.getNodeFactory(), new ItemBuffer(),
                        arrayNode);
                return arrayNode;
            }
            return (ArrayNode) context.handleUnexpectedToken(ArrayNode.class, parseErrorSource);
        }
    }

    public static final class ObjectNodeDeserializer extends BaseNodeDeserializer {
        private static final long serialVersionUID = 1;
        protected static final ObjectNodeDeserializer _instance = new ObjectNodeDeserializer();

        public ObjectNodeDeserializer() {
            super(ObjectNode.class, Boolean.TRUE);
        }

        public static ObjectNodeDeserializer getInstance() {
            return _instance;
        }

        @Override
        public ObjectNode deserialize(ParseErrorSource parseErrorSource, DeserializationContext context) {
            NodeFactory nodeFactory = context.getNodeFactory();
            // Besides a start-object, a field-name token is accepted so reading can begin inside
            // an object, and an end-object token yields an empty object.
            if (parseErrorSource.isExpectedStartObjectToken()) {
                ObjectNode objectNode = nodeFactory.objectNode();
                _deserializeContainerNoRecursion(parseErrorSource, context, nodeFactory, new ItemBuffer(), objectNode);
                return objectNode;
            } else if (parseErrorSource.hasToken(RequestManager.FIELD_NAME)) {
                return _deserializeObjectAtName(parseErrorSource, context, nodeFactory, new ItemBuffer());
            } else {
                if (parseErrorSource.hasToken(RequestManager.END_OBJECT))
                    return nodeFactory.objectNode();
                return (ObjectNode) context.handleUnexpectedToken(ObjectNode.class, parseErrorSource);
            }
        }

        @Override
        public Object deserialize(ParseErrorSource parseErrorSource, DeserializationContext context, Object obj) {
            return deserialize(parseErrorSource, context, (ObjectNode) obj);
        }

        /**
         * An update takes the same start tokens except end-object, and hands the existing node to
         * updateObject instead of building a new one.
         */
        public ObjectNode deserialize(ParseErrorSource parseErrorSource, DeserializationContext context, ObjectNode objectNode) {
            if (parseErrorSource.isExpectedStartObjectToken() || parseErrorSource.hasToken(RequestManager.FIELD_NAME))
                return (ObjectNode) updateObject(parseErrorSource, context, objectNode, new ItemBuffer());
            return (ObjectNode) context.handleUnexpectedToken(ObjectNode.class, parseErrorSource);
        }
    }
}
