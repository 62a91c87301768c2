/*
 * Declares certificate operations keyed by user id and PIN: download, import, query the download
 * result, and sign data. Three of them report through a ResultCallback3, and a debug switch
 * completes the set.
 */
package unnamed;

import com.haitaichina.softchiper.bean.CertDownloadResult;

public interface CertClient {

    void downloadCert(String userId, String pin, ResultCallback3<String> resultCallback);

    void importCert(String userId, String pin, String cert);

    void downloadCertResult(String userId, String pin, ResultCallback3<CertDownloadResult> resultCallback);

    void signData(String userId, String pin, String data, ResultCallback3<String> resultCallback);

    void setDebug(boolean debug);

}
