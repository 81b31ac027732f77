package unnamed;

/**
 * Passed to the drawer's listener and handler constructors; carries nothing.
 */
public final class DrawerAccessTag {
}
