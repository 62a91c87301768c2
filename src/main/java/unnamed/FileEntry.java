package unnamed;

/**
 * 文件条目，通用抽象文件与目录。
 */
public interface FileEntry {
    /**
     * 获取文件名称。
     *
     * @return 文件名称
     */
    String getName();

    /**
     * 判断是否为目录。
     *
     * @return 若为目录则返回 true，否则返回 false
     */
    boolean isDirectory();
}
