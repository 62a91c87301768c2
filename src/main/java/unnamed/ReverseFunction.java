/*
 * Template function named reverse that slices a list from its last index toward -1 with step -1
 * via SliceFunction.sliceList. A null list is returned as is.
 */
package unnamed;

import java.util.List;

public class ReverseFunction extends SliceFunction
{
    @Override
    public Object resolveList(FilterContext context, List list, FunctionContext params)
    {
        if (list == null)
        {
            return list;
        }
        int size = list.size();
        return SliceFunction.sliceList(list, size - 1, -1, -1);
    }

    @Override
    public String getName()
    {
        return "reverse";
    }
}
