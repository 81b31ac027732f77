/*
 * Single operation, apply, taking an input byte array and an output one.
 */
package unnamed;

interface Transform {
    void apply(byte[] in, byte[] out);
}
