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

   // A feed book's dislike reason (the guess-like card's menu): its text, its id for the report, and the toast shown after it.
   public String reasonName;
   public int reasonId;
   public String toast;

   public String getReasonText() {
      return reasonName;
   }

   public void setReasonName(String reasonName) {
      this.reasonName = reasonName;
   }

   public int getReasonId() {
      return reasonId;
   }

   public void setReasonId(int reasonId) {
      this.reasonId = reasonId;
   }

   public String getFeedbackText() {
      return toast;
   }

   public void setToast(String toast) {
      this.toast = toast;
   }

}
