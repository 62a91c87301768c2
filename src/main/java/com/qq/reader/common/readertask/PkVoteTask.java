package com.qq.reader.common.readertask;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/** A reader's vote for one side (red or blue) of a store PK (PkBaseCard.doPkVotes). */
public class PkVoteTask extends ReaderProtocolJSONTask {

    public PkVoteTask(String pkId, int voteType, ProtocolTaskListener listener) {
        super(listener);
        this.mUrl = UrlConfig.PK_VOTE_URL + "pkId=" + pkId + "&voteType=" + voteType;
    }
}
