/*
 * Base for Gson deserializers that gives subclasses lenient readers for a JSON tree. Missing, null
 * or non-primitive nodes yield 0 or null rather than throwing, and list nodes are decoded item by
 * item through the deserialization context.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public abstract class JsonParserBase<Data> implements JsonDeserializer<Data> {
    /**
     * A real 0 and an absent node both give 0. A primitive that isn't numeric, such as a word
     * string, still makes getAsLong throw.
     */
    protected long parseLong(JsonElement dateNode) {
        return dateNode != null && dateNode.isJsonPrimitive() ? dateNode.getAsLong()
                : 0;
    }

    protected String parseString(JsonElement titleNode) {
        return titleNode != null && titleNode.isJsonPrimitive() ? titleNode.getAsString() : null;
    }

    protected <Item> List<Item> parseList(JsonDeserializationContext context, JsonElement itemsNode, Class<Item> cazz) {
        List<Item> items = new ArrayList<>();
        // Absent or JSON-null input returns null, not the empty list built above; an empty array
        // returns an empty list.
        if (itemsNode == null || itemsNode.isJsonNull()) {
            return null;
        }
        if (itemsNode.isJsonArray()) {
            for (JsonElement itemNode : itemsNode.getAsJsonArray()) {
                items.add(context.deserialize(itemNode, cazz));
            }
        } else if (itemsNode.isJsonObject()) {
            // A lone object is accepted as a one-item list, while a primitive such as 5 reaches
            // the throw below.
            items.add(context.deserialize(itemsNode, cazz));
        } else {
            throw new IllegalStateException("Can't parse element to list of " + cazz.toString());
        }
        return items;
    }
}
