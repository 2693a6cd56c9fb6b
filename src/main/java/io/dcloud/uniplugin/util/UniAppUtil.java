/*
 * Turns a UniAppEvent into a map and fires it on a Weex WXComponent under the event name onTel,
 * wrapped in a detail entry. The EVENT_TYPE constants are the strings callers pass as the event
 * type.
 */
package io.dcloud.uniplugin.util;

import com.taobao.weex.ui.component.WXComponent;

import java.util.HashMap;
import java.util.Map;

public class UniAppUtil {

    public static final String EVENT_TYPE_GOODS_DETAIL = "pushToGoodsDetailPage";
    public static final String EVENT_TYPE_BUY = "pushToDetermineBillPage";
    public static final String EVENT_TYPE_SHARE = "openShare";
    public static final String EVENT_TYPE_RECHARGE = "pushToRechargePage";
    public static final String EVENT_TYPE_COLSE = "pushToLiveEndPage";
    public static final String EVENT_TYPE_PIP_BACK = "clickMiniVideoPushToLivePage";
    public static final String EVENT_TYPE_BACK = "goBack";
    public static final String EVENT_TYPE_BIG_TURNTABLE = "pushToLuckyTurntablePage";
    public static final String EVENT_TYPE_RED_ENVELOPE = "pushToRedPacketPage";

    /**
     * room_id and type are always sent. A what of 2001 or 2002 adds goods_id and goodsNum, and
     * 2003 or 2004 adds goods_id only. 2007 adds the turntable id and 2008 the red envelope id,
     * both under the key id. Any other what sends only room_id and type.
     */
    public static void uniAppEvent(WXComponent wxComponent, UniAppEvent uniAppEvent) {
        Map<String, Object> detail = new HashMap<>();
        detail.put("room_id", uniAppEvent.getRoomId());
        detail.put("type", uniAppEvent.getType());
        switch (uniAppEvent.getWhat()) {
            case 2001:
            case 2002:
                detail.put("goods_id", uniAppEvent.getGoodsId());
                detail.put("goodsNum", uniAppEvent.getGoodsNum());
                break;
            case 2003:
            case 2004:
                detail.put("goods_id", uniAppEvent.getGoodsId());
                break;
            case 2007:
                detail.put("id", uniAppEvent.getBigTurntableId());
                break;
            case 2008:
                detail.put("id", uniAppEvent.getRedEnvelopeId());
                break;
            default:
                break;
        }
        postFireEvent(wxComponent, detail);
    }

    /**
     * The fired payload has the form {detail: {...}}, so listeners read the fields under the
     * detail key.
     */
    public static void postFireEvent(WXComponent wxComponent, Map<String, Object> detail) {
        Map<String, Object> result = new HashMap<>();
        result.put("detail", detail);
        wxComponent.fireEvent("onTel", result);
    }
}
