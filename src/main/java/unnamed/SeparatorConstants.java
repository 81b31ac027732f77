/*
 * Supplies two fixed pair strings, "a-b" and its reverse "b-a".
 */
package unnamed;

public abstract class SeparatorConstants {

    public static String pairAB() {
        return "a-b";
    }

    public static String pairBA() {
        return "b-a";
    }
}
