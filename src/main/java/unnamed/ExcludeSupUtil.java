package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExcludeSupUtil
{
    /**
     * Maps the given code (1, 2, 3, 5, 6) to its value (44, 42, 4, 9, 6).
     * @param timeSupCode Input code
     * @return Mapped value, or 43 for any other code
     */
    public static int mapSupportCode(int timeSupCode)
    {
        switch(timeSupCode)
        {
            case 1:
                return 44;
            case 2:
                return 42;
            case 3:
                return 4;
            case 5:
                return 9;
            case 6:
                return 6;
            default:
                return 43;
        }
    }

    /**
     * Starts from all flags and clears the flag of each code (0, 1, 2)
     * listed in the "excludeSup" array; other codes are ignored.
     * @param resultObject The data to parse from
     * @return Returns the remaining flags
     */
    public static int parseExcludeFlags(JSONObject resultObject)
    {
        int output = CardConstants.ALL_FLAGS;
        JSONArray excludeArray = resultObject.optJSONArray("excludeSup");

        if (excludeArray == null)
        {
            return output;
        }

        int size = excludeArray.length();

        if (size <= 0)
        {
            return output;
        }

        for (int i = 0; i < size; i++)
        {
            int current = excludeArray.optInt(i);
            if (current == 0)
            {
                output = output & ~(CardConstants.CODE_0_FLAG);
            }
            else if (current == 1)
            {
                output = output & ~(CardConstants.CODE_1_FLAG);
            }
            else if (current == 2)
            {
                output = output & ~(CardConstants.CODE_2_FLAG);
            }
        }
        return output;
    }
}
