// Stand-in for the Yandex Metrica SDK's internal collection helpers.
package com.yandex.metrica.impl;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class bv {
    public static boolean a(Map map) {
        return map == null || map.isEmpty();
    }

    public static boolean a(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean a(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static <T> List<T> a(List<T> list, int n) {
        return list.size() > n ? list.subList(0, n) : list;
    }
}
