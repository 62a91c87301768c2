// Stand-in for the PIN-certificate SDK (com.haitaichina.softchiper, not served): a downloaded certificate.
package com.haitaichina.softchiper.bean;

public class CertDownloadResult {
    private int statusCode;
    private String message, data, signCertificate, encCertificate, partialDeviceKeySign, partialDeviceKeyEnc;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getSignCertificate() {
        return signCertificate;
    }

    public void setSignCertificate(String signCertificate) {
        this.signCertificate = signCertificate;
    }

    public String getEncCertificate() {
        return encCertificate;
    }

    public void setEncCertificate(String encCertificate) {
        this.encCertificate = encCertificate;
    }

    public String getPartialDeviceKeySign() {
        return partialDeviceKeySign;
    }

    public void setPartialDeviceKeySign(String partialDeviceKeySign) {
        this.partialDeviceKeySign = partialDeviceKeySign;
    }

    public String getPartialDeviceKeyEnc() {
        return partialDeviceKeyEnc;
    }

    public void setPartialDeviceKeyEnc(String partialDeviceKeyEnc) {
        this.partialDeviceKeyEnc = partialDeviceKeyEnc;
    }
}
