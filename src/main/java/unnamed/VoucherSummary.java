package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's vouchers: how many there are, used and left, the bills they came with, a note on
 * them (comment) and how many others the user may use elsewhere (otherAvailableCount).
 */
public class VoucherSummary {
    public int remainCount;
    public int totalCount;
    public int usedCount;
    public List<BillInfo> billList = new ArrayList<BillInfo>();
    public String comment;
    public int otherAvailableCount;
}
