package unnamed;

/**
 * A volume of an online book (BookInfo2.getVolumes); the reader only passes them on.
 */
public class VolumeInfo {
}
