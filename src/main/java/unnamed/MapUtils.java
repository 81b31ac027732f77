/*
 * Exposes one static reset method, whose body is empty.
 */
package unnamed;

public class MapUtils {

  public static void reset() {
  }

}
