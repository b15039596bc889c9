/*
 * Wraps an SSLSocketFactory and forwards every createSocket overload to it. Each resulting
 * SSLSocket then has only TLSv1.2 enabled, while non-SSL sockets pass through unchanged. Cipher
 * suite queries go straight to the delegate.
 */
package app.network2;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends javax.net.ssl.SSLSocketFactory {

    /**
     * This one array is passed to every socket this factory restricts.
     */
    public static final String[] TLS_PROTOCOLS = {"TLSv1.2"};
    public final SSLSocketFactory delegate;

    public TlsSocketFactory(SSLSocketFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; autoClose decides whether closing the new
        // socket also closes the underlying one.
        return this.enableTlsProtocols(this.delegate.createSocket(socket, host, port, autoClose));
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(address, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localAddress, final int localPort) throws IOException {
        return this.enableTlsProtocols(this.delegate.createSocket(host, port, localAddress, localPort));
    }

    /**
     * setEnabledProtocols throws IllegalArgumentException if the socket does not support TLSv1.2.
     */
    public final Socket enableTlsProtocols(final Socket socket) {
        if (socket instanceof SSLSocket)
            ((SSLSocket) socket).setEnabledProtocols(TLS_PROTOCOLS);
        return socket;
    }
}
