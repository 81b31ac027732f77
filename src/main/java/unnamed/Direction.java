/*
 * Two directions, FROM and TO, which RouteGroup stores through setDirection.
 */
package unnamed;

public enum Direction {
    FROM,
    TO
}
