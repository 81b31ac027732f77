/*
 * Declares one abstract dump method, which takes a prefix, a file descriptor, a writer and
 * arguments.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class Dumpable {
    public abstract void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
}
