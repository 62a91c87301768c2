/*
 * Returns PrimaryProvider if supported, else SecondaryProvider if supported, else an EmptyConfig
 * cast to Provider.
 */
package unnamed;

import android.content.Context;

public class ProviderFactory {
   public static Provider create(Context context) {
      return (Provider)(PrimaryProvider.isSupported(context)?new PrimaryProvider(context):(SecondaryProvider.isSupported(context)?new SecondaryProvider(context):new EmptyConfig()));
   }
}
