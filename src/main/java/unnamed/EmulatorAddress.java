/*
 * Host and port of a local emulator, which StorageOperation uses to build download URLs.
 */
package unnamed;

public class EmulatorAddress {
    public String host;
    public int port;

    public EmulatorAddress(String host, int port, int kind) {
        this.host = host;
        this.port = port;
    }
}
