/*
 * Wraps another SSLSocketFactory so each socket it creates gets a fixed set of TLS protocol
 * versions enabled. Every createSocket overload delegates to the wrapped factory and passes the
 * result through applyEnabledProtocols. Cipher suite queries pass straight through. The protocol
 * list is fixed once in init, where TLS 1.3 is dropped on devices older than Android 10.
 */
package app.tls

import android.os.Build
import org.acra.security.TLS
import java.io.IOException
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsProtocolSocketFactory constructor(
    private val delegate: SSLSocketFactory,
    protocols: List<TLS>
) : SSLSocketFactory() {
    private val enabledProtocols: List<String>

    private fun hasEnabledProtocol(socket: SSLSocket): Boolean {
        // True as soon as the socket supports at least one of the configured protocol names.
        return socket.supportedProtocols.any { protocol -> protocol in enabledProtocols }
    }

    private fun applyEnabledProtocols(socket: Socket): Socket {
        // Sockets that are not SSL, or that support none of the configured names, are returned
        // with their default protocols untouched.
        if (socket is SSLSocket && hasEnabledProtocol(socket)) {
            socket.enabledProtocols = enabledProtocols.toTypedArray()
        }
        return socket
    }

    @Throws(IOException::class)
    override fun createSocket(host: String, port: Int): Socket {
        return applyEnabledProtocols(delegate.createSocket(host, port))
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return delegate.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return delegate.supportedCipherSuites
    }

    @Throws(IOException::class)
    override fun createSocket(
        host: String,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return applyEnabledProtocols(
            delegate.createSocket(host, port, localAddress, localPort)
        )
    }

    @Throws(IOException::class)
    override fun createSocket(address: InetAddress, port: Int): Socket {
        return applyEnabledProtocols(delegate.createSocket(address, port))
    }

    @Throws(IOException::class)
    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        return applyEnabledProtocols(
            delegate.createSocket(address, port, localAddress, localPort)
        )
    }

    @Throws(IOException::class)
    override fun createSocket(
        socket: Socket,
        host: String,
        port: Int,
        autoClose: Boolean
    ): Socket {
        return applyEnabledProtocols(
            delegate.createSocket(socket, host, port, autoClose)
        )
    }

    init {
        val mapped = protocols.toMutableList()
        // TLS 1.3 is only available from Android 10 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mapped.remove(TLS.V1_3)
        }
        // For example, a list of V1_3 and V1_2 on Android 9 ends up holding only the id of V1_2.
        enabledProtocols = mapped.map { it.id }
    }
}
