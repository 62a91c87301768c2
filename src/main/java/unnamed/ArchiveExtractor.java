/*
 * Lists and extracts the entries of a zip-type archive, which is opened with the charset name
 * "gbk". listArchiveEntries reads every entry once. getChildName maps each entry to the name of
 * the immediate child under folderPath, and each distinct child becomes one FileItem.
 * isDirectChild then decides whether the entry is that child itself or lies deeper inside it.
 * extractEntry takes a path shaped like the items' mAbsolutePath, copies that entry into the temp
 * directory the static block creates, and names the copy partly after getBaseName's last segment.
 */
package unnamed;

import format.archive.FileItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ArchiveExtractor
{
  /**
   * Runs once at class load so extractEntry has a directory to write into; mkdir creates only the
   * last path level.
   */
  static
  {
    File tempDir = new File(AppConfig.qtempDir);
    if (!tempDir.exists())
      tempDir.mkdir();
  }

  /**
   * Returns the immediate children of folderPath, where "" means the archive root. For example,
   * folderPath "a" with entries "a/b/", "a/b/c.txt" and "a/d.txt" gives item b (a directory with
   * mSubFileNum 1) and item d.txt. Any failure yields an empty list.
   */
  public static List<FileItem> listArchiveEntries(String archivePath, String folderPath, boolean showHidden)
  {
    ArrayList<FileItem> items = new ArrayList<>();
    boolean success = false;
    // Keyed by child name, so every entry under the same child updates one shared FileItem; mId
    // numbers items in first-seen order.
    HashMap<String, FileItem> itemMap = new HashMap<>();
    ArchiveFile archiveFile = null;
    try
    {
      archiveFile = new ArchiveFile(archivePath, "gbk");
      Enumeration entries = archiveFile.entries();
      int i = 0;
      while (entries.hasMoreElements())
      {
        ArchiveEntry entry = (ArchiveEntry)entries.nextElement();
        String entryName = getEntryName(entry);
        String childName = getChildName(folderPath, entryName, showHidden);
        if (childName == null)
          continue;
        if (BookFileUtils.isIgnored(childName))
          continue;
        FileItem item = itemMap.get(childName);
        if (item == null)
        {
          item = new FileItem();
          item.mCompressType = "zip";
          item.mId = i;
          i++;
          item.mFileName = childName;
          item.mArchivePath = archivePath;
          // mInterfolderPath is the child's path inside the archive, "a/b" or just "b" at the
          // root. mAbsolutePath appends it to the archive path, which is the shape extractEntry
          // later splits apart.
          if (folderPath.length() > 0)
            item.mInterfolderPath = (folderPath.replace('/', '/') + "/" + childName);
          else
            item.mInterfolderPath = (folderPath.replace('/', '/') + childName);
          item.mAbsolutePath = (archivePath + File.separator + item.mInterfolderPath);
          item.mSubFileNum = 0;
          items.add(item);
          itemMap.put(childName, item);
        }
        // Only the child's own entry supplies size and time; "a/b/" is direct under "a" because
        // its only further slash is the trailing one.
        if (isDirectChild(folderPath, entryName, showHidden))
        {
          item.mFileSize = entry.getSize();
          item.mFileTime = entry.getTime();
          if (!entry.isDirectory())
            continue;
          item.isDirectory = true;
          continue;
        }
        // a deeper entry counts towards every listed item that directly contains it
        Iterator<FileItem> iterator = items.iterator();
        while (iterator.hasNext())
        {
          FileItem other = iterator.next();
          if (other.mSubFileNum < 0)
            continue;
          // Rebuilds the item's in-archive path so that only entries sitting directly inside that
          // item are counted. With "a/b/c.txt", item b gives stmp "a/b" and matches; "a/b/x/y.txt"
          // does not.
          String stmp = other.mFileName;
          if (folderPath.length() > 0)
            stmp = folderPath + "/" + other.mFileName;
          if (!isDirectChild(stmp, entryName, showHidden))
            continue;
          other.mSubFileNum += 1;
          other.isDirectory = true;
        }
      }
      // Set only after the whole loop finishes, so any exception leaves it false.
      success = true;
    }
    catch (IOException e)
    {
      String message = "Error while reading compress file - " + e;
    }
    catch (OutOfMemoryError e)
    {
      String message = "OOM while reading compress file - " + e;
    }
    catch (Exception e)
    {
      String message = "Error while reading compress file - " + e;
    }
    finally
    {
      // All handlers above swallow the failure, so clearing the partial list here is how the
      // caller learns of it.
      if (!success)
        items.clear();
      // Closing in finally releases the archive on success and failure alike; a close error is
      // printed and the list is still returned.
      if (archiveFile != null)
      {
        try
        {
          archiveFile.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    return items;
  }

  // Extracts the entry into the temp directory and returns the output path, or null when the
  // copy fails with an I/O error.
  public static String extractEntry(String archivePath, String entryPath)
  {
    int i = entryPath.length();
    int j = archivePath.length();
    String outputPath = null;
    FileOutputStream outputStream = null;
    // entryPath must be longer than archivePath, otherwise null comes back without opening
    // anything.
    if (i > j)
    {
      // Strips archivePath and one separator character: "/sd/b.zip/a/c.txt" with archive
      // "/sd/b.zip" gives "a/c.txt".
      String sname = entryPath.substring(archivePath.length() + 1);
      sname = sname.replace('/', '/');
      String hashName = sname.replace('/', '/');
      InputStream inputStream = null;
      ArchiveFile archiveFile = null;
      try
      {
        archiveFile = new ArchiveFile(new File(archivePath), "gbk");
        ArchiveReader reader = archiveFile;
        ArchiveEntry entry = reader.getEntry(sname);
        if (entry == null)
          return null;
        // Joins the two hashCode ints in decimal (either may be negative) with the base name.
        // Hashes 12 and -5 with "a/c.txt" give qtempDir/12-5c.txt, keeping equal base names from
        // different archives or folders apart unless hashes collide.
        outputPath = AppConfig.qtempDir + File.separator + archivePath.hashCode() + hashName.hashCode() + getBaseName(sname);
        if (entry.isDirectory())
        {
          FileSizeUtil.ensureExists(new File(outputPath));
        }
        else
        {
          inputStream = reader.openEntry(entry);
          // Copies in 4096-byte chunks until read returns -1, then flushes and closes the buffered
          // stream.
          byte[] buffer = new byte[4096];
          int k = 0;
          outputStream = new FileOutputStream(outputPath);
          BufferedOutputStream bufferedStream = new BufferedOutputStream(outputStream, 4096);
          while (true)
          {
            k = inputStream.read(buffer, 0, 4096);
            if (k == -1)
              break;
            bufferedStream.write(buffer, 0, k);
          }
          bufferedStream.flush();
          bufferedStream.close();
        }
      }
      catch (IOException e)
      {
        // a truncated or missing copy is not returned
        outputPath = null;
      }
      catch (OutOfMemoryError e)
      {
        String message = "OOM while extracting compress file - " + e;
      }
      catch (Exception e)
      {
        String message = "Error while reading compress file - " + e;
      }
      finally
      {
        try
        {
          if (outputStream != null)
            outputStream.close();
          if (inputStream != null)
            inputStream.close();
          if (archiveFile != null)
            archiveFile.close();
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    return outputPath;
  }

  /**
   * Text after the last '/', or the whole string when there is none: "a/c.txt" gives "c.txt",
   * "a/b/" gives "".
   */
  public static String getBaseName(String path)
  {
    int i = path.lastIndexOf('/');
    int j = 0;
    if (i > -1)
      j = i + 1;
    return path.substring(j);
  }

  /**
   * True when entryName lies directly under prefix, with a slash appended to the prefix if
   * missing. No further '/' may follow, except a trailing one. For prefix "a", "a/b" and "a/b/"
   * pass, "a/b/c" fails, and ".x" names fail unless includeHidden is set.
   */
  public static boolean isDirectChild(String prefix, String entryName, boolean includeHidden)
  {
    int i = prefix.length();
    if ((i > 0) && (prefix.charAt(i - 1) != '/'))
    {
      prefix = prefix + "/";
      ++i;
    }
    boolean bool = false;
    if (entryName.startsWith(prefix))
      if ((includeHidden) || (!entryName.substring(i).startsWith(".")))
      {
        int j = entryName.indexOf('/', i);
        if ((j < 0) || (j == entryName.length() - 1))
          bool = true;
      }
    return bool;
  }

  public static String getEntryName(ArchiveEntry entry)
    throws UnsupportedEncodingException
  {
    String str = entry.getName();
    return str;
  }

  /**
   * Returns the first path segment after folderPath. It returns null when the entry is outside the
   * folder, when it is the folder's own entry ("a/" under "a", where i equals j), or when the
   * segment is hidden and showHidden is false. "a/b/c.txt" under "a" gives "b".
   */
  public static String getChildName(String folderPath, String entryName, boolean showHidden)
  {
    int i = folderPath.length();
    if ((i > 0) && (folderPath.charAt(i - 1) != '/'))
    {
      folderPath = folderPath + '/';
      ++i;
    }
    if (entryName.startsWith(folderPath))
    {
      int j = entryName.indexOf('/', i);
      if (j <= -1)
        j = entryName.length();
      if (i < j)
      {
        String s = entryName.substring(i, j);
        if ((showHidden) || (!s.startsWith(".")))
          return s;
      }
    }
    return null;
  }
}
