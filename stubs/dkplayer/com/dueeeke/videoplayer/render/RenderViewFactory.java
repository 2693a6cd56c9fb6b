/* Stand-in for dkplayer (not served): makes the render view of a VideoView, one per start. */
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {

    public abstract IRenderView createRenderView(Context context);
}
