/* Stand-in for the Tencent LiteAV SDK (not served): a VOD player's events (event codes as the SDK's). */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {

    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
