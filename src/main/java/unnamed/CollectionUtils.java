/*
 * Static list helpers: map builds a new ArrayList by applying a Transformer to each array element
 * in order, and isNullOrEmpty treats null the same as an empty list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for working with collections
 */

public class CollectionUtils {

    public static <Input, Output> List<Output> map(Input[] items, Transformer<Input, Output> transformer) {
        List<Output> list = new ArrayList<>();
        // A null array throws NullPointerException here; an empty array gives an empty list.
        for (Input item : items) {
            Output outputItem = transformer.transform(item);
            list.add(outputItem);
        }
        return list;
    }

    public static <Data> boolean isNullOrEmpty(List<Data> data) {
        return data == null || data.isEmpty();
    }
}
