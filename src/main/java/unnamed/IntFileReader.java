/*
 * Reads the first whitespace-separated integer in a file with a default Scanner. Any failure, such
 * as a missing file, an empty file or a non-numeric first token, returns -1. The scanner is closed
 * whenever it was opened.
 */
package unnamed;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import java.io.File;
import java.util.Scanner;

public class IntFileReader {

    private static String delimiter = "\\|";

    private static String charsetName = "UTF-8";

    private final static Logger log = LoggerFactory.getLogger(IntFileReader.class);

    public static Integer readIntFile(String pathToFile) {
        Integer result = 0;
        File file = new File(pathToFile);
        Scanner scanner = null;
        try {
            scanner = new Scanner(file);

            result = scanner.nextInt();

        } catch (Exception ex) {
            result = -1;
        } finally {
            if (scanner != null) {
                scanner.close();
            }
        }
        return result;
    }
}
