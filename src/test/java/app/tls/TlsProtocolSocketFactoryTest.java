/*
 * Checks that TlsProtocolSocketFactory wraps the platform's default SSL socket factory and leaves
 * enabled only the TLS versions it was given on each socket it creates.
 */
package app.tls;

import static org.junit.Assert.assertEquals;

import org.acra.security.TLS;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

@RunWith(RobolectricTestRunner.class)
public class TlsProtocolSocketFactoryTest {

    @Test
    public void socketsAreLimitedToTheGivenProtocols() throws Exception {
        TlsProtocolSocketFactory factory = new TlsProtocolSocketFactory(
                SSLContext.getDefault().getSocketFactory(), Arrays.asList(TLS.V1_2));
        // A loopback server on a free port (port 0) with a backlog of 1 gives createSocket an
        // endpoint to connect to. The enabled protocols are read before any handshake happens.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
             SSLSocket socket = (SSLSocket) factory.createSocket(server.getInetAddress(), server.getLocalPort())) {
            // TLS.V1_2 must come out as the single JSSE protocol name "TLSv1.2".
            assertEquals(Arrays.asList("TLSv1.2"), Arrays.asList(socket.getEnabledProtocols()));
        }
    }
}
