/*
 * Maps book error codes 1001 to 1010 to fixed Chinese user-facing messages. They cover an empty
 * chapter file, failed reads, missing files, encoding, storage card, decompression, database,
 * configuration and epub opening.
 */
package unnamed;

public final class BookErrorMessages {

    public static String getErrorMessage(int code) {
        switch (code) {
            case 1001:
                return "获取章节文件为空";
            case 1002:
                return "文件读取失败，请重新下载！";
            case 1003:
                return "无法找到文件，请重新下载！";
            case 1004:
                return "文件异常，请重新下载！";
            case 1005:
                return "编码异常";
            case 1006:
                return "存储卡当前不可用";
            case 1007:
                return "解压缩失败";
            case 1008:
                return "数据库访问失败，已经尝试修复，请重新打开本书";
            case 1009:
                return "系统配置错误";
            case 1010:
                return "打开epub图书失败";
            // Any code outside 1001 to 1010 yields null, so callers must handle a missing message.
            default:
                return null;
        }
    }
}
