/*
 * Set up once with a Context, then lists the ServiceDescriptor entries for a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ServiceProvider {
   void initialize(Context context);

   List<ServiceDescriptor> getServices(Context context);
}
