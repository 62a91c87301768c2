package unnamed;

import java.util.List;

/**
 * A world-news comment's crowd fund ("crowdFund"), as BookClubWorldNewsCommentDetailCard parses it
 * and WorldNewsDetailTopFundView shows it: the fund's id, how many took part (count), the sum it
 * reached (goal), the rank's qurl and its top players.
 */
public class CrowdFundInfo {
    public String fundId;
    public long count;
    public long goal;
    public String rankQurl;
    public List<Player> players;

    /** One player of the fund: a user, or an author (isManito) with the id of their author center. */
    public static class Player {
        public long uid;
        public int isManito;
        public String nickname;
        public String icon;
        public long centerAuthorId;
    }
}
