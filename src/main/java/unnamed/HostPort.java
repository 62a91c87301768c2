/*
 * Splits an address string into host and port and formats a HostPort back into that text form.
 */
package unnamed;

import java.net.InetSocketAddress;

public final class HostPort {
    public String host;
    public int port;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public static HostPort parse(String address, int defaultPort) {
        // Splits at the last colon: "host:8080" gives host "host" and port 8080, while a string
        // with no colon is used whole as the host with defaultPort kept.
        int lastIndexOf = address.lastIndexOf(":");
        if (lastIndexOf != -1) {
            String host = address.substring(0, lastIndexOf);
            int portStart = lastIndexOf + 1;
            try {
                int port = Integer.parseInt(address.substring(portStart));
                // A port that is zero, negative or not a number leaves defaultPort in place, but
                // the text before the colon still becomes the host, so "h:x" gives host "h".
                if (port > 0) {
                    defaultPort = port;
                }
            } catch (NumberFormatException unused) {
            }
            address = host;
        }
        return new HostPort(address, defaultPort);
    }

    public static InetSocketAddress toSocketAddress(String address, int defaultPort) {
        HostPort hostPort = parse(address, defaultPort);
        return new InetSocketAddress(hostPort.getHost(), hostPort.getPort());
    }

    public int getPort() {
        return this.port;
    }

    public String getHost() {
        return this.host;
    }

    @Override
    public String toString() {
        // A port of zero or below prints the host alone, with no colon.
        if (this.port > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.host);
            sb.append(":");
            sb.append(this.port);
            return sb.toString();
        }
        return this.host;
    }
}
