/*
 * A list filter named "slice" with start:end:step rules. The arguments come either as one
 * "start:end[:step]" string or as up to three separate arguments. parseIndex maps negative indices
 * onto positions counted from the end, resolveList defaults and clamps the bounds, and sliceList
 * pulls out the elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class SliceFunction extends ObjectListResolver {

    /**
     * A blank or non-numeric text gives defaultV. A negative value with size >= 0 becomes size +
     * value, floored at 0: "-2" with size 5 gives 3, and "-9" gives 0. A size below 0 turns off
     * this wrap, and positive values are never clamped here.
     */
    public static int parseIndex(String text, int defaultV, int size) {
        int result = defaultV;
        if (text != null && text.trim().length() > 0) {
            try {
                result = Integer.parseInt(text.trim());
                if (size >= 0) {
                    if (result < 0) {
                        result = size + result;
                        if (result < 0) {
                            result = 0;
                        }
                    }
                }
            } catch (NumberFormatException e) {
            }
        }

        return result;
    }

    /**
     * Step 1 returns a subList view of the given list; other steps copy into a new list. With size
     * 5, start 4, end -1 and step -2, the result takes indexes 4, 2 and 0.
     */
    public static Object sliceList(List value, int start, int end, int step) {
        if (step == 1) {
            return value.subList(start, end);
        }

        List list = new ArrayList();
        for (int i = start; step > 0 ? i < end : i > end; i += step) {
            list.add(value.get(i));
        }
        return list;
    }

    @Override
    public Object resolveList(FilterContext context, List value, FunctionContext functionContext) {
        if (value == null) {
            return value;
        }

        int len = value.size();

        int start = 0;
        int end = len;
        int step = 1;

        String[] args = functionContext.resolveArgs(context);
        int argLen = args.length;
        if (argLen > 0) {
            String stepStr = "";
            String endStr = "";
            String startStr;
            String[] withColn = StringSplitter.split(args[0], ":");
            if (withColn.length > 1) {
                startStr = withColn[0];
                endStr = withColn[1];
                if (withColn.length > 2) {
                    stepStr = withColn[2];
                }
            } else {
                startStr = withColn[0];
                if (args.length > 1) {
                    endStr = args[1];
                    if (args.length > 2) {
                        stepStr = args[2];
                    }
                }
            }
            // The step is parsed with size -1, so a negative step keeps its sign instead of being
            // wrapped.
            step = parseIndex(stepStr, 1, -1);

            // 如果指定的的步长值小于0:
            if (step < 0) {
                start = len - 1;
            }
            start = parseIndex(startStr, start, len);
            // For a negative step the default end is -1, so the walk runs through index 0. An
            // explicit "-1" is wrapped to len - 1 instead.
            end = parseIndex(endStr, step >= 0 ? len : -1, len);

            if (step < 0 && start >= len) {
                start = len - 1;
            } else if (start > len) {
                start = len;
            }
            // A step of 0 gives an empty slice.
            if (step == 0) {
                end = start;
                step = 1;
            }

            // Bounds that run against the step direction give an empty slice.
            if ((step > 0 && end < start) || (step < 0 && end > start)) {
                end = start;
            }

            if (end > len) {
                end = len;
            }
        }

        return sliceList(value, start, end, step);
    }

    @Override
    public String getName() {
        return "slice";
    }

}
