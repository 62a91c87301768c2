/*
 * Accepts a TLS host only when the first certificate the server presents passes CertChecker's host
 * check for the requested hostname.
 */
package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * 自定义主机名校验：即根据客户端请求域名检验是否是预想的服务器
 *
 */

public class PinnedHostnameVerifier implements HostnameVerifier {

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        try {
            X509Certificate cert = (X509Certificate) session.getPeerCertificates()[0];

            SecurityLogger.logVerbose("", "verify: certificate is : " + cert.getSubjectDN().getName());
            // Returns true only if checkHost completes; an SSLException from it or from
            // getPeerCertificates gives false.
            CertChecker.checkHost(hostname, cert, true);
            return true;
        } catch (SSLException e) {
            SecurityLogger.warn("", "SSLException : " + e.getMessage());

            return false;
        }
    }
}
