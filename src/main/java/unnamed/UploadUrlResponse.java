/*
 * Gson model for a list of upload URLs; buildUploadItems turns each URL into an UploadItem that
 * holds the URL and its scheme-plus-host origin.
 */
package unnamed;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UploadUrlResponse {
   @SerializedName("uploadUrlList")
   private List<String> uploadUrls;
   public List<UploadUrlResponse.UploadItem> uploadItems;


   /**
    * Must run after deserialization and before uploadItems is read. It clears earlier items, so
    * repeated calls don't duplicate them, and it leaves the list empty when no URLs were received.
    */
   public void buildUploadItems() {

      if (uploadItems == null) {
         uploadItems = new ArrayList();
      } else {
         uploadItems.clear();
      }

      if (this.uploadUrls != null) {
         for(int i = 0; i < this.uploadUrls.size(); ++i) {
            String url = this.uploadUrls.get(i);
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String scheme = uri.getScheme();
            UploadItem item = new UploadItem();
            item.host = scheme + "://" + host;
            item.url = url;
            this.uploadItems.add(item);
         }
      }

   }
    public final class UploadItem {
        public String host;

        public UploadItem() {
        }

        public String getHost() {
            return this.host;
        }

        public String getUrl() {
            return this.url;
        }

        public String url;

    }
}
