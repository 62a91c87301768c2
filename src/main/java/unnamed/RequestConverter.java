/*
 * Converts an Intent into a BaseMessage3 request, and a BaseMessage3 into model and view task
 * objects.
 */
package unnamed;

import android.content.Intent;

public interface RequestConverter {

     PushTask2 toModel(BaseMessage3 intent);

     BaseTask toView(BaseMessage3 commandSerializer);

    BaseMessage3 toRequest(Intent task);
}
