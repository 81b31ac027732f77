/*
 * Summarizes one route for listing at a stop. It holds the route's id, code, kind and order and
 * the part of its localized name after the first dash, plus a distance set later. Entries sort by
 * order, then by route code read as a number.
 */
package unnamed;

public class StopEntry implements Comparable {

    @Override
    public int compareTo(Object other) {
        return compareOrder((StopEntry) other);
    }

    private Integer id;
    private String suffix = "";
    private String code = "";
    /**
     * Stays -1 until setDistance is called.
     */
    private Integer distance = -1;
    private String name = "";
    private Integer order = -1;

    public StopEntry(Route route) {
        this.id = route.getId();
        // Only the second dash-separated part is kept, e.g. "12-Centre-North" gives "Centre"; a
        // name without a dash leaves the suffix empty.
        String[] nameSplit = route.getLocalizedName().split("-");
        if (nameSplit.length > 1) {
            this.suffix = nameSplit[1];
        }
        this.code = route.getCode();
        this.name = route.getKind();
        this.order = route.getOrder();
    }

    public Integer getId() {
        return id;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getCode() {
        return code;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StopEntry stopEntry = (StopEntry) o;

        // Equal when codes and orders match and GridCodec.matchesPattern accepts the two names;
        // id, suffix and distance play no part.
        return !(!code.equals(stopEntry.getCode()) ||
                !GridCodec.matchesPattern(name, stopEntry.getName()) ||
                !order.equals(stopEntry.getOrder()));
    }

    /**
     * Lower order sorts first; on a tie codes compare as numbers after trailing non-digits are
     * dropped, so "7" sorts before "12a" because 7 < 12. If either code then fails to parse, such
     * as "N5", or "ab" trimmed to "", plain string order decides.
     */
    public int compareOrder(StopEntry stop) {
        if (order > stop.getOrder()) return 1;
        if (order < stop.getOrder()) return -1;
        try {
            return Integer.valueOf(Integer.parseInt(trimToDigits(code))).compareTo(Integer.valueOf(Integer.parseInt(trimToDigits(stop.getCode()))));
        } catch (NumberFormatException e) {
            return code.compareTo(stop.getCode());
        }
    }

    /**
     * Drops characters from the end until the last one is a digit, e.g. "12ab" becomes "12" and
     * "ab" becomes "".
     */
    private String trimToDigits(String str) {
        while (str.length() > 0) {
            char curChar = str.charAt(str.length() - 1);
            if (curChar >= '0' && curChar <= '9') {
                break;
            } else {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }
}
