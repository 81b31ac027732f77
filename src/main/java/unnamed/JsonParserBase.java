package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonParserBase<Data> implements ElementParser<Data> {
    /**
     * A missing or non-primitive node gives 0, which cannot be told apart from a real 0.
     */
    protected long parseLong(JsonValueNode dateNode) {
        return dateNode != null && dateNode.isPrimitive() ? dateNode.asLong()
                : 0;
    }

    protected String parseString(JsonValueNode titleNode) {
        return titleNode != null && titleNode.isPrimitive() ? titleNode.asString() : null;
    }

    protected <Item> List<Item> parseList(DeserializeContext context, JsonValueNode itemsNode, Class<Item> cazz) {
        List<Item> items = new ArrayList<>();
        // A missing node or JSON null gives null rather than an empty list. An empty array gives
        // an empty list.
        if (itemsNode == null || itemsNode.isNull()) {
            return null;
        }
        if (itemsNode.isArray()) {
            for (JsonValueNode itemNode : itemsNode.asArray()) {
                items.add(context.deserialize(itemNode, cazz));
            }
        } else if (itemsNode.isObject()) {
            // A single object is wrapped as a one-element list. Any primitive value throws.
            items.add(context.deserialize(itemsNode, cazz));
        } else {
            throw new IllegalStateException("Can't parse element to list of " + cazz.toString());
        }
        return items;
    }
}
