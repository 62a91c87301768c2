package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The user's vouchers: how many there are, used and left, and the bills they came with. */
public class VoucherSummary {
    public int remainCount;
    public int totalCount;
    public int usedCount;
    public List<String> billList = new ArrayList<String>();
}
