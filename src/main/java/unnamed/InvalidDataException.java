/*
 * Checked exception for invalid data, with or without a message.
 */
package unnamed;

@SuppressWarnings("serial")
public class InvalidDataException extends Exception {
    public InvalidDataException(String message) {
        super(message);
    }

    public InvalidDataException() {
    }
}
