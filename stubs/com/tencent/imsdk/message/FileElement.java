// Stand-in for the Tencent IM SDK (not served): file body element. The private field names are
// the ones the app writes by reflection.
package com.tencent.imsdk.message;

public class FileElement extends MessageBaseElement {
    private String fileUUID;
    private int fileDownloadFlag;
    private String fileDownloadUrl;
    private int fileSize;
    private String fileName;
    private String filePath;

    public String getFileUUID() { return fileUUID; }
    public String getFileDownloadUrl() { return fileDownloadUrl; }
    public int getFileSize() { return fileSize; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getFilePath() { return filePath; }
    public void setFilePath(String filePath) { this.filePath = filePath; }

    public void setUploaded(String uuid, String url, int size) {
        fileUUID = uuid;
        fileDownloadUrl = url;
        fileSize = size;
        fileDownloadFlag = 2;
    }

    @Override
    public int getElementType() { return 6; }
}
