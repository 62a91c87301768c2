/*
 * Routing provider contract: process handles a routing Postcard and reports the outcome through
 * the given ResultCallback2.
 */
package unnamed;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;

public abstract interface RequestHandler2
        extends IProvider
{
    public abstract void process(Postcard request, ResultCallback2 callback);
}
