/*
 * Both the constructor and extract have empty bodies, so creating one or calling extract with any
 * mode does nothing.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.cservice.onlineread.OnlineTag;

import java.io.IOException;

import org.apache.commons.compress.archivers.ArchiveException;

public class OnlineTagUnpacker {
    public OnlineTagUnpacker(Context context, OnlineTag onlineTag) {
    }

    public void extract(int mode) throws IOException, ArchiveException {
    }
}
