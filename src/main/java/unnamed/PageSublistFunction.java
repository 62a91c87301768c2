/*
 * Implements the $page list function. It returns one page of a list as a slice, by default page 1
 * with 10 items, and each argument may be a literal number or a context variable prefixed with $
 * or ~.
 */
package unnamed;

import java.util.List;

/**
 * 翻页器函数$page函数
 * $page(pageid) 取第pageid页数据 每页10条数据
 * $page(pageid, pagesize) 取第pageid页数据 每页pagesize条数据
 */
public class PageSublistFunction extends ObjectListResolver {

    @Override
    public Object resolveList(FilterContext context, List list, FunctionContext fc) {
        if (list == null) {
            return list;
        }
        int pageNo = 1;
        int pagesize = 10;
        String[] args = fc.getArguments(context);
        if (args.length>0){
            pageNo = parsePageArg(context, args[0], pageNo);
            if (args.length>1){
                pagesize = parsePageArg(context, args[1], pagesize);
            }
        }
        // Example: page 2, size 10, list of 15 gives start 10 and end min(20, 15) = 15. Page 3
        // gives start 20 > end 15, so both reset to 0 and an empty slice is returned.
        int end = pageNo * pagesize;
        int start = (pageNo - 1) * pagesize;
        // Page 0 or a negative page would give a negative start, which is clamped to 0 here.
        start = Math.max(start, 0);
        end = Math.min(end, list.size());
        if (start>end) {
            end = 0;
            start = 0;
        }

        return SliceFunction.sliceList(list, start, end, 1);
    }

    public final int parsePageArg(FilterContext context, String argStr, int defVal) {
        // A leading $ or ~ means the rest of the string is a context key, and that key's value is
        // parsed instead.
        if (argStr.charAt(0)=='$'||argStr.charAt(0)=='~'){
            Object value = context.get(argStr.substring(1));
            if (value == null) {
                return defVal;
            } else if (value instanceof String) {
                argStr = (String)value;
            } else {
                argStr = value.toString();
            }
        }
        try {
            int v = Integer.parseInt(argStr.trim());
            return v;
        } catch (NumberFormatException e) {
            // An unparseable argument falls back to the default, 1 for the page or 10 for the
            // size.
            return defVal;
        }
    }

    @Override
    public String getTypeName() {
        return "page";
    }

}
