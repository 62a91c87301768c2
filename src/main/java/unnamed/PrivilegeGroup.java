package unnamed;

import java.util.List;

/** The privileges of one user grade (level 1 to 6), as the grade page lists them. */
public class PrivilegeGroup {
    public int level;
    public List<PrivilegeItem> items;
}
