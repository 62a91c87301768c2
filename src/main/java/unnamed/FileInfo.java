package unnamed;

/**
 * size is an int, so sizes above Integer.MAX_VALUE, about 2 GiB, cannot be held.
 */
public class FileInfo {
   public int size;
   public String name;
   public String path;

   public int getSize() {
      return size;
   }
   public String getName() {
      return name;
   }
   public String getPath() {
      return path;
   }

   public void setSize(int size) {
      this.size = size;
   }

   public void setName(String name) {
      this.name = name;
   }
   public void setPath(String path) {
      this.path = path;
   }

}
