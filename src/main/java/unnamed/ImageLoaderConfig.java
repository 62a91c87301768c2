/*
 * Holds the HTTP client and executor that an image loader is created with. The Builder fills in a
 * default OkHttpClient and a factory-made executor for whichever was not set, and createLoader
 * hands this config to ImageLoader's factory.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class ImageLoaderConfig {
   public OkHttpClient client;
   public Executor executor;

   public OkHttpClient getClient() {
      return client;
   }

   public ImageLoader createLoader(Context cxt) {
      return ImageLoader.Companion.create(cxt, this);
   }

   public Executor getExecutor() {
      return executor;
   }

   public ImageLoaderConfig(OkHttpClient client, Executor executor) {
      this.client = client;
      this.executor = executor;
   }

   public static final class Builder {
      public OkHttpClient client;
      public Executor executor;

      public ImageLoaderConfig build() {
         // Defaults are written back into the builder, so a second build reuses the same client
         // and executor.
         if (client == null) {
            client = new OkHttpClient();
         }

         if(executor == null){
            executor = ExecutorFactory.Companion.create();
         }

         return new ImageLoaderConfig(client, executor);
      }

      public Builder setClient(OkHttpClient client) {
         this.client = client;
         return this;
      }
   }
}
