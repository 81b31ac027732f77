/*
 * Checked exception that ArchiveUpdateTask's run logs before reporting failure.
 */
package unnamed;

public class UpdateException extends Exception {
}
